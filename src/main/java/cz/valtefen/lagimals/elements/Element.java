/*
 * Base for drawable game objects. update copies position into the sprite and bounds, sizes the
 * bounds to the sprite, then updates each attached effect in order.
 */
package cz.valtefen.lagimals.elements;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import cz.valtefen.lagimals.effects.Effect;
import cz.valtefen.lagimals.game.CollisionManager;

/**
 * The basic element with both position and drawable instances.
 */
public abstract class Element
{
    public Sprite sprite;
    public Vector2 position = new Vector2();
    public Rectangle bounds = new Rectangle();
    public Array<Effect> effects = new Array<>();
    public CollisionManager collisionManager;

    public Element()
    {

    }

    public Element(CollisionManager collisionManager)
    {
        this.collisionManager = collisionManager;
    }

    public void update(float delta)
    {
        // Resets the sprite position every frame before effects run, so sprite offsets from
        // effects apply on top of position instead of piling up.
        sprite.setPosition(position.x, position.y);
        this.bounds.setPosition(position);
        this.bounds.setSize(sprite.getWidth(), sprite.getHeight());

        applyEffects(delta);
    }

    protected void applyEffects(float delta)
    {
        for (Effect effect : effects)
            effect.update(delta);
    }

}
