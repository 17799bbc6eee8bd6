/*
 * A footprint copied from an animal's footstep sprite at the animal's current position and
 * heading. It starts invisible, fades in after a delay and fades out in the last second of its
 * 30-second life.
 */
package cz.valtefen.lagimals.elements;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;

/**
 * One single step
 */
public class Footstep extends Element
{
    float lagTime = 1;
    float disappearTime = 30;

    Animal parent;
    public Footstep(Animal animal, float lagTime)
    {
        parent = animal;
        sprite = new Sprite(animal.footstepSprite);
        position.set(animal.position);
        sprite.setAlpha(0);
        sprite.setRotation(animal.behaviour.getDirection());
        this.lagTime = lagTime;
    }

    @Override
    public void update(float delta)
    {
        super.update(delta);

        disappearTime -= delta;
        // The fade-out takes priority. With lagTime 1, alpha rises from 0 to 1 over the first
        // second. A larger lagTime stays invisible until it drops below 1.
        if (disappearTime < 1)
            sprite.setAlpha(MathUtils.clamp(disappearTime, 0, 1));
        else if (lagTime > 0)
        {
            lagTime -= delta;
            if (lagTime < 1)
                sprite.setAlpha(MathUtils.clamp(1 - lagTime, 0, 1));
        }
    }

    public boolean shouldBeRemoved()
    {
        return disappearTime <= 0;
    }
}
