/*
 * Builds one level and runs its selection rounds. createGame places the sign, houses, trees and
 * fences, then places as many animals as the level number. Each building is registered both as a
 * drawn object and as a collidable, so the animals placed last avoid them. Each frame, update
 * advances active and finished animals and then runs updateWinLogic, which keeps one random active
 * animal selected and highlights its footsteps. A click, handled by AnimalClickListener, moves an
 * animal into doneAnimals as good or bad. When no active animals remain, the controller starts
 * another level.
 */
package cz.valtefen.lagimals.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;

import cz.valtefen.lagimals.GdxGame;
import cz.valtefen.lagimals.behaviour.Standing;
import cz.valtefen.lagimals.controllers.ApplicationController;
import cz.valtefen.lagimals.elements.Animal;
import cz.valtefen.lagimals.elements.Building;
import cz.valtefen.lagimals.elements.Decoration;
import cz.valtefen.lagimals.elements.Element;

public class GameManager {
    public Array<Animal> doneAnimals = new Array<Animal>();
    public Array<Animal> animals = new Array<Animal>();

    public Array<Decoration> objects = new Array<Decoration>();
    public CollisionManager collisionManager = new CollisionManager();
    Building sign;

    /**
     * Seconds until the next pick: the first animal is picked 3 seconds after start, later ones
     * after 8, or 0.5 after a click.
     */
    float selectStepsTime = 3;
    Animal selectedAnimal = null;
    int level;
    ApplicationController appController;

    public GameManager(int level, ApplicationController ac) {
        this.level = level;
        createGame(level);
        this.appController = ac;
    }

    /**
     * Order matters: the sign and buildings must already be collidables when createAnimals runs,
     * because animal placement is checked against them.
     */
    private void createGame(int level) {
    	if (level <= 5) {
	        sign = new Building("sign", 0);
	        // The sign gets a random spot with x from 200 to 800 and y from 100 to 200, without
	        // any collision check.
	        addBuilding(sign, MathUtils.random(600) + 200, MathUtils.random(100) + 100);
	    }
	    createBuildings();
	    objects.sort();
	    createAnimals(level);
	}
    
    
    private void randomTree(){
    	// MathUtils.random(4) is inclusive, so subtype runs from 1 to 5; houses likewise get 1 or
    	// 2.
    	int subtype = MathUtils.random(4) + 1;
		String image = "tree" + subtype;
		addBuilding(new Building(image, 150));
    }
    
    private void randomHouse(){
    	int subtype = MathUtils.random(1) + 1;
		String image = "house" + subtype;
		addBuilding(new Building(image, 130));
    }
    
    private void addBuilding(Building build, float x, float y){
    	build.position.set(x, y);
    	build.update(0);
    	objects.add(build);
    	collisionManager.collidables.add(build);
    }
    
    /**
     * Boundaries are off, so a building is only kept clear of other collidables and may stick out
     * past the world edges; the loop redraws until a free spot is found.
     */
    private void addBuilding(Building build){
    	// retry random positions until the building doesn't collide with anything
    	do {
    		build.position.set(MathUtils.random(1200), MathUtils.random(680));
    		build.update(0);
		} while (collisionManager.check(build.bounds, false));
    	
    	objects.add(build);
    	collisionManager.collidables.add(build);
    }
    
	/**
	 * Level 1 gets one house and two trees; levels 2 and 3 add a third tree; levels 4 and 5 also
	 * get a second house and a fence; above 5, two more trees and a fence are each added on a coin
	 * flip.
	 */
	private void createBuildings() {
		GdxGame.logInfo("level " + level);
		randomHouse();
		
		if(level > 3){
				randomHouse();
				addBuilding(new Building("fence", 60));
		}
		
		randomTree();
		randomTree();
		
		if(level > 1){
			randomTree();
		}
		
		if(level > 5){
			if (MathUtils.randomBoolean())
				randomTree();
			if (MathUtils.randomBoolean())
				randomTree();
			if (MathUtils.randomBoolean())
				addBuilding(new Building("fence", 60));
		}
	}
	
	private void createTutorial(){
		sign = new Building("sign", 0);
		addBuilding(sign, MathUtils.random(600) + 200, MathUtils.random(100) + 100);

		randomHouse();
		randomTree();
		randomTree();
	}

    private void createAnimals(int amount) {
        for (int i = 0; i < amount; i++) {
            Animal a;
            // A raven with probability 0.33, otherwise a bunny or a kitty at 50% each, so roughly
            // a third of each.
            if (MathUtils.randomBoolean(0.33f))
                a = Animal.createRaven(collisionManager);
            else if (MathUtils.randomBoolean())
                a = Animal.createBunny(collisionManager);
            else
                a = Animal.createKitty(collisionManager);

            a.actor.addListener(new AnimalClickListener(a, this));
            a.lagTime = amount;
            a.update(0);
            // Checked with world boundaries on against collidables only, so animals may overlap
            // each other; a rejected animal is dropped and i-- retries that slot.
            if (!collisionManager.check(a.bounds))
                animals.add(a);
            else
                i--;
        }
    }

    /**
     * A selection whose status is no longer Selected was settled by a click: its footsteps go gray
     * and the next pick follows after 0.5 seconds. When the timer runs out, an unclicked selection
     * reverts to Undecided and another random active animal, possibly the same one, is chosen for
     * 8 seconds.
     */
    public void updateWinLogic(float delta) {
        selectStepsTime -= delta;

        if (selectedAnimal != null && selectedAnimal.status != Animal.Status.Selected) {
            selectStepsTime = 0.5f;

            selectedAnimal.colorizeFootsteps(Color.GRAY);
            animals.removeValue(selectedAnimal, true);
            selectedAnimal = null;
        }

        if (selectStepsTime <= 0) {
            if (selectedAnimal != null) {
                selectedAnimal.colorizeFootsteps(Color.GRAY);
                selectedAnimal.status = Animal.Status.Undecided;
            }
            // Array.random gives null once animals is empty, which ends the level.
            selectedAnimal = animals.random();
            selectStepsTime = 8;

            if (selectedAnimal==null){ // no animals left, level finished
            	// On level 1 a wrong click restarts level 1; otherwise levels advance by two, 1 to
            	// 3 to 5.
            	if(level == 1 && doneAnimals.first().status == Animal.Status.Bad){
            		appController.startGame(1);
            		return;
            	}
            	appController.startGame(level + 2);
            	return;
            } else{
            	selectedAnimal.status = Animal.Status.Selected;
            	if (sign != null){
            		sign.sprite = GdxGame.assets.createSprite("sign" + level);
            	}
            }
        }
        // Repainted every frame so the current selection's footsteps stay highlighted.
        if (selectedAnimal != null)
            selectedAnimal.colorizeFootsteps(Color.ROYAL);
    }

    public void update(float delta) {
        for (Animal element : animals) {
            element.update(delta);
        }

        for (Animal element : doneAnimals) {
            element.update(delta);
        }

        updateWinLogic(delta);

        for (Element element : objects) {
            element.update(delta);
        }
    }

    public void animalsToStage(Stage stage) {
        for (Animal a : animals)
            stage.addActor(a.actor);
    }


    /**
     * Judges by whether this animal is the current selection at the moment of the click.
     */
    protected final class AnimalClickListener extends ClickListener {
        Animal animal;
        GameManager manager;

        public AnimalClickListener(Animal animal, GameManager manager) {
            this.animal = animal;
            this.manager = manager;
        }

        @Override
        public void clicked(InputEvent event, float x, float y) {
        	animal.behaviour = new Standing(animal);
        	animal.effects.clear();
        	// Removing the actor from the stage stops further clicks on this animal.
        	animal.actor.remove();

            if (animal.status == Animal.Status.Selected) {
            	GdxGame.logInfo("good");
                animal.status = Animal.Status.Good;
                animal.winSprite = GdxGame.assets.createSprite("good");
                animal.winSprite.setColor(Color.ROYAL);
            } else {
            	GdxGame.logInfo("bad");
                animal.status = Animal.Status.Bad;
                animal.winSprite = GdxGame.assets.createSprite("bad");
                animal.winSprite.setColor(Color.FIREBRICK);
            }

            // The good or bad mark sits 20 units left of the animal at 80% opacity.
            animal.winSprite.setPosition(animal.position.x-20, animal.position.y);
            animal.winSprite.setAlpha(0.8f);

            // updateWinLogic sees the changed status on its next run and moves on to a new pick.
            manager.animals.removeValue(animal, true);
            manager.doneAnimals.add(animal);
        }
    }
}
