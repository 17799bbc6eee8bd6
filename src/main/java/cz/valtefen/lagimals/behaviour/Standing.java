/*
 * Keeps an animal still: footstep emission is off, and each custom update does nothing.
 */
package cz.valtefen.lagimals.behaviour;

import cz.valtefen.lagimals.elements.Animal;

/**
 * Standing is just doing nothing.
 */
public class Standing extends Behaviour
{
    public Standing(Animal animal)
    {
        super(animal);
        disableEmitter();
    }

    @Override
    public void customBehaviour(float delta)
    {

    }
}
