package cz.valtefen.lagimals.game;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;

import cz.valtefen.lagimals.elements.Collidable;

public class CollisionManager {
    public Array<Collidable> collidables;
    public Rectangle worldBounds;

    public CollisionManager() {
        collidables = new Array<Collidable>();
        worldBounds = new Rectangle();

        worldBounds.setSize(1200f, 680f);
    }

    public boolean checkWorldBoundaries(Rectangle bounds) {
        // The world rectangle sits at the origin and is 1200x680. Bounds not wholly inside it
        // count as a hit, so nothing walks out of the world.
        return !worldBounds.contains(bounds);
    }

    public boolean check(Rectangle bounds) {
        return check(bounds, true);
    }

    /**
     * With boundaries false only obstacles are tested. This is used when placing buildings, which
     * may stick out past the world edge.
     */
    public boolean check(Rectangle bounds, boolean boundaries) {
        if (boundaries) {
            if (checkWorldBoundaries(bounds)) return true;
        }

        for (Collidable obstacle: collidables) {
            if (obstacle.checkCollision(bounds))
                return true;
        }

        return false;
    }
}
