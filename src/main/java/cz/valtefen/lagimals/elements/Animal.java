/*
 * Base for the game's animals. It pairs a sprite with a behaviour, a footstep trail, a scene2d
 * Actor and a selection marker, and its factories wire up a raven, bunny or kitty. Each update
 * first lets Element place the sprite and bounds, then sizes the actor around the sprite. It then
 * runs the behaviour, updates every footstep, flips the sprite by the behaviour's direction and
 * places the marker 40 units below the position.
 */
package cz.valtefen.lagimals.elements;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

import cz.valtefen.lagimals.GdxGame;
import cz.valtefen.lagimals.behaviour.Behaviour;
import cz.valtefen.lagimals.behaviour.RandomWalker;
import cz.valtefen.lagimals.behaviour.RavenBehaviour;
import cz.valtefen.lagimals.effects.JumpingEffect;
import cz.valtefen.lagimals.game.CollisionManager;

public abstract class Animal extends Element
{
    /**
     * Total extra size for the actor. It grows by 20 and shifts 10 left and down, so it reaches 10
     * units beyond the sprite on every side.
     */
    public final static float ACTOR_PADDING = 20;
    public Behaviour behaviour;
    Sprite footstepSprite;

    public Sprite winSprite;

    public Actor actor = new Actor();
    public Array<Footstep> footsteps = new Array<>();
    /**
     * Passed to each new footstep as its delay before fading in.
     */
    public float lagTime = 1f;
    public Status status = Status.Undecided;

    public Sprite selectionSprite;

    public enum Status {
        Good,
        Bad,
        Undecided,
        Selected
    }

    protected Animal(Sprite sprite, CollisionManager manager)
    {
        this.sprite = sprite;
        this.collisionManager = manager;

        selectionSprite = GdxGame.assets.createSprite("selector");
        selectionSprite.setColor(Color.DARK_GRAY);
        selectionSprite.setAlpha(0.2f);
    }

    public static WalkingAnimal createRaven(CollisionManager manager)
    {
        WalkingAnimal raven = new WalkingAnimal(manager, "raven");
        raven.behaviour = new RavenBehaviour(raven);
        // Makes the actor's user object point back to the animal, so code holding only the actor
        // can reach it.
        raven.actor.setUserObject(raven);
        return raven;
    }

    public static WalkingAnimal createBunny(CollisionManager manager)
    {
        WalkingAnimal bunny = new WalkingAnimal(manager, "bunny");
        bunny.behaviour = new RandomWalker(bunny).setSpeed(50);
        bunny.effects.add(new JumpingEffect(bunny.sprite, 60));
        bunny.actor.setUserObject(bunny);
        return bunny;
    }

    public static WalkingAnimal createKitty(CollisionManager manager)
    {
        WalkingAnimal kitty = new WalkingAnimal(manager, "cat");
        kitty.behaviour = new RandomWalker(kitty);
        kitty.actor.setUserObject(kitty);
        return kitty;
    }

    @Override
    public void update(float delta)
    {
        super.update(delta);
        actor.setPosition(position.x - ACTOR_PADDING / 2, position.y - ACTOR_PADDING / 2);
        actor.setSize(sprite.getWidth() + ACTOR_PADDING, sprite.getHeight() + ACTOR_PADDING);

        if (behaviour != null)
            behaviour.behave(delta);

        for (Footstep f : footsteps)
            f.update(delta);

        sprite.setFlip((behaviour.getDirection() < 0 || behaviour.getDirection() > 180), false);

        selectionSprite.setPosition(position.x, position.y - 40);
    }

    public void layFootstep()
    {
        // This class only appends footsteps. Footstep.shouldBeRemoved reports when one has fully
        // faded.
        footsteps.add(new Footstep(this, lagTime));
    }

    public void colorizeFootsteps(Color color)
    {
        // Keeps each footstep's current alpha, so fading continues with the new colour.
        for (Footstep f : footsteps)
            f.sprite.setColor(color.r, color.g, color.b, f.sprite.getColor().a);
    }
}
