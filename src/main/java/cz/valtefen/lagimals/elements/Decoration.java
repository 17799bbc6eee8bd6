/*
 * Scenery element whose collision bounds are the sprite size, minus offTop in height, and which
 * answers Collidable queries against them. Instances sort so that a larger y comes first.
 */
package cz.valtefen.lagimals.elements;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * Decorative background item used mostly as scenery or backgroud interaction pieces.
 */
public abstract class Decoration extends Element implements Collidable, Comparable<Decoration>
{
    float offTop = 0;

    protected Decoration(Sprite sprite, float offTop)
    {
        this.sprite = sprite;
        this.offTop = offTop;
    }

    @Override
    public void update(float delta)
    {
        super.update(delta);
        // Replaces the height Element just set. With a 100-high sprite and offTop 40, the bounds
        // are 60 high from position.y, so the top 40 units never collide.
        bounds.setSize(sprite.getWidth(), sprite.getHeight() - offTop);
    }

    @Override
    public boolean checkCollision(Vector2 position)
    {
        return bounds.contains(position);
    }

    @Override
    public boolean checkCollision(Rectangle rectangle)
    {
        return bounds.overlaps(rectangle);
    }

    @Override
    public int compareTo(Decoration o)
    {
        return Float.compare(o.position.y, position.y);
    }
}
