/*
 * An animal built from a named atlas sprite at a random position, with a gray footstep sprite for
 * its trail.
 */
package cz.valtefen.lagimals.elements;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;

import cz.valtefen.lagimals.GdxGame;
import cz.valtefen.lagimals.game.CollisionManager;

public class WalkingAnimal extends Animal
{

    protected WalkingAnimal(CollisionManager manager, String image)
    {
        super(GdxGame.assets.createSprite(image), manager);
        // x is drawn from 0 to 1200 and y from 0 to 680.
        position.set(MathUtils.random(1200), MathUtils.random(680));
        footstepSprite = GdxGame.assets.createSprite("footstep");
        footstepSprite.setColor(Color.GRAY);
    }

    @Override
    public void update(float delta)
    {
        super.update(delta);
    }
}
