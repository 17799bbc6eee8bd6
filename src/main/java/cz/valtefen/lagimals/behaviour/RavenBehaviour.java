/*
 * Alternates a raven between walking and flying on a random timer of 5 to 20 seconds, swapping its
 * sprite, speed and footstep emission at each switch. While flying it moves with walk but ignores
 * obstacles and turns only at world boundaries. While walking it defers entirely to RandomWalker.
 */
package cz.valtefen.lagimals.behaviour;

import com.badlogic.gdx.math.MathUtils;

import cz.valtefen.lagimals.GdxGame;
import cz.valtefen.lagimals.elements.Animal;

/**
 * Flying and walking logic in one
 */
public class RavenBehaviour extends RandomWalker
{
    /**
     * Starts at 0, so the first update with a positive delta already switches away from the state
     * chosen in the constructor.
     */
    float flyChangeTime;
    boolean flying = false;

    public RavenBehaviour(Animal animal)
    {
        super(animal);
        flying = MathUtils.randomBoolean();
    }

    @Override
    public boolean isFlying()
    {
        return flying;
    }

    @Override
    public void customBehaviour(float delta)
    {
        flyChangeTime -= delta;
        if (flyChangeTime < 0)
        {
            if (!flying) {
                flying = true;
                disableEmitter();
                speed = 70;
                animal.sprite = GdxGame.assets.createSprite("raven_flying");
                animal.sprite.setPosition(animal.position.x, animal.position.y);
                flyChangeTime = MathUtils.random(15f) + 5;
            }
            else
            {
                // Landing is allowed only when the raven's current bounds are clear of obstacles.
                // Otherwise it keeps flying and retries after half a second.
                if (!animal.collisionManager.check(animal.bounds))
                {
                    flying = false;
                    enableEmitter();
                    speed = 30;
                    animal.sprite = GdxGame.assets.createSprite("raven");
                    animal.sprite.setPosition(animal.position.x, animal.position.y);
                    flyChangeTime = MathUtils.random(15f) + 5;
                }
                else
                    flyChangeTime = .5f;
            }
        }

        if (flying)
        {
            walk(delta);
            if (animal.collisionManager.checkWorldBoundaries(rectangle))
            {
                direction.setToRandomDirection();
                walkTimeCounter = 0;
            }
            else
                animal.position.set(walkVector);
            return;
        }
        super.customBehaviour(delta);
    }
}
