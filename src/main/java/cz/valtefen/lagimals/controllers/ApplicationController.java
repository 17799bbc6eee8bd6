package cz.valtefen.lagimals.controllers;

import cz.valtefen.lagimals.GdxGame;
import cz.valtefen.lagimals.screens.GameScreen;

/**
 * Application-wide controller for switching screens.
 */
public class ApplicationController
{
    /**
     * Reference to the main application object.
     */
    public final GdxGame application;

    /**
     * Default constructor.
     *
     * @param application The main application object.
     */
    public ApplicationController(GdxGame application)
    {
        // The controller switches screens through this game object.
        this.application = application;
    }

    /**
     * Loads settings; currently does nothing.
     */
    public void loadSettings()
    {
    }

    /**
     * Changes application screen to gameplay of the given level.
     */
    public void startGame(int level)
    {
        // Builds a fresh GameScreen on every call. Game.setScreen hides the previous screen but
        // does not dispose it.
        application.setScreen(new GameScreen(this, level));
    }
}
