/*
 * Base for each frame's animal behaviour. behave first runs a shared footstep timer that asks the
 * animal to lay a footstep, then runs the subclass's customBehaviour. By default getDirection
 * reports 0 and isFlying reports false.
 */
package cz.valtefen.lagimals.behaviour;

import cz.valtefen.lagimals.elements.Animal;

public abstract class Behaviour
{
    public float footstepEmitTime = .8f;
    private float emitTimer = 0;
    private boolean emitterEnabled = true;

    public Animal animal;

    public Behaviour(Animal animal)
    {
        this.animal = animal;
        // The countdown starts full, so the first footstep comes only after footstepEmitTime
        // seconds (0.8 by default) rather than on the first frame.
        emitTimer = footstepEmitTime;
    }

    public void behave(float delta)
    {
        footstepEmitter(delta);
        customBehaviour(delta);
    }

    protected void footstepEmitter(float delta)
    {
        if (!emitterEnabled) return;

        emitTimer -= delta;
        if (emitTimer < 0)
        {
            emitTimer = footstepEmitTime;
            animal.layFootstep();
        }
    }

    public void enableEmitter()
    {
        emitterEnabled = true;
    }

    public void disableEmitter()
    {
        emitterEnabled = false;
    }

    abstract public void customBehaviour(float delta);

    public float getDirection()
    {
        return 0;
    }

    public boolean isFlying()
    {
        return false;
    }
}
