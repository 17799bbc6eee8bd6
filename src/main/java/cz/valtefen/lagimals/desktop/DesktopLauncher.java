package cz.valtefen.lagimals.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import cz.valtefen.lagimals.GdxGame;

/**
 * Desktop start: opens a window the size of the world and runs the game in it.
 */
public class DesktopLauncher
{
    public static void main(String[] args)
    {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("LAGimals");
        config.setWindowedMode(1200, 680);
        new Lwjgl3Application(new GdxGame(), config);
    }
}
