/*
 * Lets an object report whether a rectangle overlaps it or a point lies inside it.
 */
package cz.valtefen.lagimals.elements;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public interface Collidable
{
    boolean checkCollision(Rectangle rectangle);
    boolean checkCollision(Vector2 vector2);
}
