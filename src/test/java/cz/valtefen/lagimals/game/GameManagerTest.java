/*
 * Builds a GameManager for each level from 1 to 8 and checks its buildings, decorations and
 * animals, then checks CollisionManager against the world edge and a building.
 */
package cz.valtefen.lagimals.game;

import static org.junit.Assert.*;

import com.badlogic.gdx.math.Rectangle;

import cz.valtefen.lagimals.TestGdx;
import cz.valtefen.lagimals.elements.Animal;
import cz.valtefen.lagimals.elements.Building;
import cz.valtefen.lagimals.elements.Decoration;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class GameManagerTest
{
    @Test
    public void levelLayoutAndAnimalsFollowTheLevel()
    {
        TestGdx.start();
        for (int level = 1; level <= 8; level++)
        {
            GameManager manager = new GameManager(level, null);
            Map<String, Integer> kinds = new HashMap<>();
            for (int i = 0; i < manager.objects.size; i++)
            {
                Decoration o = manager.objects.get(i);
                // Digits are stripped so tree1 to tree5, house1 and house2, and sign1, sign3 and
                // sign5 are counted by kind.
                kinds.merge(TestGdx.region(o.sprite).replaceAll("\\d", ""), 1, Integer::sum);
                for (int j = i + 1; j < manager.objects.size; j++)
                {
                    assertFalse(o.checkCollision(manager.objects.get(j).bounds));
                    // No two objects may overlap, and the list must run from the highest y down.
                    assertTrue(o.position.y >= manager.objects.get(j).position.y);
                }
            }
            int trees = kinds.getOrDefault("tree", 0), fences = kinds.getOrDefault("fence", 0);
            // Level 4, for example, expects one sign, two houses, three trees and one fence; from
            // level 6 there is no sign, and the tree and fence counts may vary within a range.
            assertEquals(level <= 5 ? 1 : 0, (int) kinds.getOrDefault("sign", 0));
            assertEquals(level >= 4 ? 2 : 1, (int) kinds.get("house"));
            if (level <= 5)
            {
                assertEquals(level >= 2 ? 3 : 2, trees);
                assertEquals(level >= 4 ? 1 : 0, fences);
            }
            else
            {
                assertTrue(trees >= 3 && trees <= 5 && fences >= 1 && fences <= 2);
            }

            assertEquals(level, manager.animals.size);
            for (Animal a : manager.animals)
            {
                assertFalse(manager.collisionManager.check(a.bounds));
                // Level n places n animals, none inside a collidable, each with a lag time of n.
                assertEquals(level, a.lagTime, 0);
            }
        }
    }

    @Test
    public void collisionHitsBuildingsBelowTheirTrimAndShapesNotInsideTheWorld()
    {
        TestGdx.start();
        CollisionManager manager = new CollisionManager();
        assertFalse(manager.check(new Rectangle(10, 10, 64, 64)));
        // A box at x 1180 runs past the 1200-wide world and is a hit only while the edge check is
        // on; the false argument turns that check off.
        assertTrue(manager.check(new Rectangle(1180, 10, 64, 64)));
        assertFalse(manager.check(new Rectangle(1180, 10, 64, 64), false));

        Building tree = new Building("tree1", 150);
        tree.position.set(100, 100);
        tree.update(0);
        manager.collidables.add(tree);
        // With the tree at y 100, a box from y 120 hits it and one from y 160 does not, so only
        // its lower part blocks.
        assertTrue(manager.check(new Rectangle(150, 120, 64, 64)));
        assertFalse(manager.check(new Rectangle(150, 160, 64, 64)));
    }
}
