/*
 * Bounces a sprite by adding a swing-eased form of the base effect's value to its y position on
 * each update.
 */
package cz.valtefen.lagimals.effects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Interpolation;

/**
 * Jumping is the same as swing
 */
public class JumpingEffect extends Effect
{
    final Interpolation swing;
    public JumpingEffect(Sprite sprite, float scale)
    {
        super(sprite);
        swing = new Interpolation.Swing(scale);
    }

    @Override
    public float value()
    {
        return swing.apply(super.value());
    }

    @Override
    protected void apply()
    {
        // Adds the offset to whatever y the sprite already has, which relies on Element.update
        // resetting the position earlier in the same frame.
        sprite.setPosition(sprite.getX(), sprite.getY() + value());
    }
}
