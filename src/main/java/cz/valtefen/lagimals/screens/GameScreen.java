/*
 * Draws and drives one game level. The constructor creates the GameManager for the level. buildUI
 * switches the stage to a 1200x680 extended view, the same size as the collision world, and adds
 * the animals' clickable actors to it. Each frame, renderScreen advances the game and then draws
 * it into the batch in a fixed layer order.
 */
package cz.valtefen.lagimals.screens;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

import cz.valtefen.lagimals.controllers.ApplicationController;
import cz.valtefen.lagimals.elements.Animal;
import cz.valtefen.lagimals.elements.Element;
import cz.valtefen.lagimals.elements.Footstep;
import cz.valtefen.lagimals.game.GameManager;

import java.util.Iterator;

public class GameScreen extends DefaultScreen {
	ExtendViewport viewport;
	
	/**
	 * Reused every frame to hold birds in flight until the buildings are drawn; emptied at the end
	 * of renderGame.
	 */
	private final Array<Animal> flyingBirds = new Array<Animal>();
	
	GameManager gameManager;
	
	public GameScreen(ApplicationController controller, int level) {
		super(controller);
		gameManager = new GameManager(level, controller);
		backgroundColor.set(173f/255f, 186f/255f, 216f/255f, 1);	
	}

	@Override
	protected void buildUI() {
		viewport = new ExtendViewport(1200f, 680f);
		stage.setViewport(viewport);
		
		gameManager.animalsToStage(stage);
	}

	@Override
	protected void createBehaviour() {
	}

	@Override
	protected void renderScreen(float delta) {
		gameManager.update(delta);
		super.renderScreen(delta);
		renderGame(delta);
	}

	public void renderFootsteps(Animal animal){
		Iterator<Footstep> iter = animal.footsteps.iterator();
		while (iter.hasNext()) {
		    Footstep step = iter.next();
		    // Expired footsteps are removed through the iterator during drawing and are never
		    // drawn.
		    if (step.shouldBeRemoved()) {
		        iter.remove();
		        continue;
		    }
		    step.sprite.draw(spriteBatch);
		}
	}
	
	public void renderGame(float delta) {
		for (Animal animal: gameManager.animals)
        	renderFootsteps(animal);
        
        for (Animal animal: gameManager.doneAnimals){
        	renderFootsteps(animal);
        	animal.winSprite.draw(spriteBatch);
            animal.sprite.draw(spriteBatch);
        }
        
        // flying birds are drawn after the objects so they stay on top
        for (Animal animal: gameManager.animals) {
            // A flying bird's selectionSprite is drawn now, under the buildings, while its body is
            // deferred so it lands on top.
            if (animal.behaviour.isFlying()) {
                animal.selectionSprite.draw(spriteBatch);
                flyingBirds.add(animal);
                continue;
            }
            animal.sprite.draw(spriteBatch);
        }

        for (Element element: gameManager.objects)
            element.sprite.draw(spriteBatch);

        for (Animal a: flyingBirds)
        	 a.sprite.draw(spriteBatch);
        
        flyingBirds.clear();
	}
}
