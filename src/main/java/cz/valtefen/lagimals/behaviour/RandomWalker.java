/*
 * Wanders an animal in a random heading. walk turns the heading when its timer runs out and
 * computes the next position and bounding rectangle. check then moves the animal there only if the
 * collision manager reports no hit, and otherwise picks a fresh heading. Subclasses read
 * walkVector and rectangle, so walk must run before them each frame.
 */
package cz.valtefen.lagimals.behaviour;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import cz.valtefen.lagimals.elements.Animal;

public class RandomWalker extends Behaviour
{
    protected float walkTimeCounter;
    protected final Vector2 direction = new Vector2(1,0);
    public float turnFactor = 100f; // in degrees
    public float maxWalkTime = 2.5f; // after this time change direction
    public float speed = 30;

    protected final Vector2 walkVector = new Vector2();
    protected final Rectangle rectangle = new Rectangle();

    public RandomWalker(Animal animal)
    {
        super(animal);
        direction.setToRandomDirection();
    }

    public RandomWalker setTurnFactor(float turnFactor)
    {
        this.turnFactor = turnFactor;
        return this;
    }

    public RandomWalker setSpeed(float speed)
    {
        this.speed = speed;
        return this;
    }

    @Override
    public float getDirection()
    {
        // Shifts the heading's angle by 90 degrees, so a heading along +x gives -90 and one along
        // +y gives 0. Animal flips the sprite when this is below 0 or above 180.
        return direction.angle() - 90;
    }

    @Override
    public void customBehaviour(float delta)
    {
        walk(delta);
        check();
    }

    protected void check()
    {
        if (!animal.collisionManager.check(rectangle))
        {
            animal.position.set(walkVector);
        }
        else
        {
            direction.setToRandomDirection();
            walkTimeCounter = 0;
        }
    }

    protected void walk(float delta)
    {
        walkTimeCounter -= delta;
        if (walkTimeCounter <= 0)
        {
            // The turn is uniform in [-turnFactor/2, turnFactor/2]. With the default 100 it lies
            // between -50 and 50 degrees.
            float turn = -(turnFactor / 2) + MathUtils.random(turnFactor);
            direction.rotate(turn);
            walkTimeCounter = MathUtils.random(maxWalkTime);
        }
        // Computes heading times speed times delta, plus the current position. For example, speed
        // 30 at delta 0.5 gives a step of 15 units. The animal itself is not moved here.
        walkVector.set(direction).scl(speed).scl(delta).add(animal.position);
        rectangle.setPosition(walkVector).setWidth(animal.bounds.getWidth()).setHeight(animal.bounds.getHeight());
    }
}
