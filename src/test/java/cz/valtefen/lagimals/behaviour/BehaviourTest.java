/*
 * Drives animal behaviour without a screen, by calling GameManager.update, Animal.update and
 * Footstep.update with fixed time steps. It checks that grounded animals keep clear of collidables
 * and drop footsteps where they stood, facing the way they headed, that the raven lands only where
 * the ground is free, and that a footstep's alpha follows the animal's lag time.
 */
package cz.valtefen.lagimals.behaviour;

import static org.junit.Assert.*;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import cz.valtefen.lagimals.GdxGame;
import cz.valtefen.lagimals.TestGdx;
import cz.valtefen.lagimals.elements.Animal;
import cz.valtefen.lagimals.elements.Building;
import cz.valtefen.lagimals.elements.Footstep;
import cz.valtefen.lagimals.game.CollisionManager;
import cz.valtefen.lagimals.game.GameManager;
import cz.valtefen.lagimals.screens.GameScreen;

import org.junit.Test;

public class BehaviourTest
{
    @Test
    public void animalsRoamClearOfBuildingsAndLayFootstepsAlongTheirHeading()
    {
        TestGdx.start();
        GameManager manager = new GameManager(7, null);
        Animal walker = null;
        // The loop keeps the last animal that is not a raven, so the walker is never the raven.
        for (Animal a : manager.animals)
            if (!(a.behaviour instanceof RavenBehaviour)) walker = a;
        boolean flew = false, landed = false, hopped = false;

        for (int frame = 0; frame < 30 * 60; frame++)
        {
            // Heading, position and flying state are read before the update, because a footstep
            // laid in this frame must carry the values from before the move.
            float heading = walker.behaviour.getDirection();
            Vector2 at = walker.position.cpy();
            int steps = walker.footsteps.size;
            boolean[] flying = new boolean[manager.animals.size];
            for (int i = 0; i < flying.length; i++)
                flying[i] = manager.animals.get(i).behaviour.isFlying();

            manager.update(1 / 30f);

            if (walker.footsteps.size > steps)
            {
                Footstep step = walker.footsteps.peek();
                assertEquals(heading, step.sprite.getRotation(), 0);
                assertEquals(at, step.position);
            }
            for (int i = 0; i < flying.length; i++)
            {
                Animal a = manager.animals.get(i);
                flew |= a.behaviour.isFlying();
                landed |= flying[i] && !a.behaviour.isFlying();
                hopped |= a.sprite.getY() != a.bounds.y;
                if (!a.behaviour.isFlying())
                    assertFalse(manager.collisionManager.check(new Rectangle(a.position.x, a.position.y, 64, 64)));
            }
        }
        assertTrue(flew && landed && hopped);
        // One footstep every 0.8 s over 30 * 60 frames of 1/30 s gives 60 / 0.8 = 75, within 2;
        // nothing here calls GameScreen.renderFootsteps, which drops finished steps, so every laid
        // step is still counted.
        assertEquals(60 / 0.8f, walker.footsteps.size, 2);
    }

    @Test
    public void ravenLandsOnlyOnFreeGroundAndTakesOffFor5To20s()
    {
        TestGdx.start();
        CollisionManager manager = new CollisionManager();
        Building house = new Building("house1", 130);
        house.position.set(500, 300);
        // update(0) is called after the move so the house's bounds are placed before it joins the
        // collidables.
        house.update(0);
        manager.collidables.add(house);
        Animal raven = Animal.createRaven(manager);
        RavenBehaviour behaviour = (RavenBehaviour) raven.behaviour;

        behaviour.flying = true;
        raven.position.set(520, 300);
        raven.update(0.01f);
        assertTrue(behaviour.isFlying());
        // Over the house the raven stays in the air and tries again after 0.5 s.
        assertEquals(0.5f, behaviour.flyChangeTime, 0);

        raven.position.set(100, 100);
        behaviour.flyChangeTime = 0;
        raven.update(0.01f);
        assertFalse(behaviour.isFlying());
        assertEquals("raven", TestGdx.region(raven.sprite));

        behaviour.flyChangeTime = 0;
        raven.update(0.01f);
        assertTrue(behaviour.isFlying());
        assertEquals("raven_flying", TestGdx.region(raven.sprite));
        // Taking off sets a new flight time of 5 to 20 s, and 100 updates of 0.02 s, 2 s in the
        // air, add no footstep.
        assertTrue(behaviour.flyChangeTime >= 5 && behaviour.flyChangeTime <= 20);
        int steps = raven.footsteps.size;
        for (int i = 0; i < 100; i++)
            raven.update(0.02f);
        assertEquals(steps, raven.footsteps.size);
    }

    @Test
    public void footstepFadesInAfterTheLagAndOutAt30sWhenItIsDropped()
    {
        GdxGame game = TestGdx.start();
        Animal cat = Animal.createKitty(new CollisionManager());
        cat.lagTime = 3;
        cat.layFootstep();
        Footstep step = cat.footsteps.first();

        // With a lag of 3 the step is invisible up to 2 s, half visible at 2.5 s and fully visible
        // from 3 s.
        float[] alphaEveryHalfSecond = {0, 0, 0, 0, 0.5f, 1, 1};
        for (float alpha : alphaEveryHalfSecond)
        {
            step.update(0.5f);
            assertEquals(alpha, step.sprite.getColor().a, 0.01f);
        }
        for (int i = 0; i < 52; i++)
            step.update(0.5f);
        // After 59 half-second updates, 29.5 s, the step is half faded but kept; the 60th, at 30
        // s, marks it for removal, and renderFootsteps then drops it from the cat's list.
        assertEquals(0.5f, step.sprite.getColor().a, 0.01f);
        assertFalse(step.shouldBeRemoved());

        step.update(0.5f);
        assertTrue(step.shouldBeRemoved());
        ((GameScreen) game.getScreen()).renderFootsteps(cat);
        assertEquals(0, cat.footsteps.size);
    }
}
