package cz.valtefen.lagimals;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;

import cz.valtefen.lagimals.assets.Assets;
import cz.valtefen.lagimals.controllers.ApplicationController;

/**
 * This is Gdx game.
 *
 * <p>Execution line for LibGDX game is this:</p>
 * <ul>
 * <li>Create instance of game</li>
 * <li>Call {@link #create()}</li>
 * <li>Call {@link #render()} repeatedly</li>
 * <li>Call {@link #dispose()} and finish</li>
 * </ul>
 */
public class GdxGame extends Game
{
    /**
     * Both log levels go through Gdx.app.log with the same tag, so this prefix is the only thing
     * that tells errors from info.
     */
    public static final String TAG_ERROR = "[ERRR] ";
    public static final String TAG_INFO = "[INFO] ";
    public static final String VERSION = "Lagimals 2017.12.02 (LD40)";

    /**
     * Null until create() runs Assets.load(). Elements call GdxGame.assets.createSprite in their
     * constructors, so they can only be built after that.
     */
    public static Assets assets;

    /**
     * The controller is present regardless of active screen.
     * It is never changed and contains logic different from currently active screen.
     */
    private final ApplicationController controller = new ApplicationController(this);

    @Override
    public void create()
    {
        // log all important startup information
        logVersion();

        // restore all settings
        controller.loadSettings();

        // load assets
        assets = Assets.load();
        // Runs inside create(), where the graphics context already exists, so the logged values
        // describe the real window.
        printGraphicsLog();

        // create startup screen
        controller.startGame(1);
    }

    @Override
    public void dispose()
    {
        super.dispose();
        // the skin also disposes the font registered in it
        assets.skin.dispose();
        assets.atlas.dispose();
        assets.manager.dispose();
    }

    /**
     * Converts current application to fullscreen.
     **/
    public void fullscreen()
    {
        // Keeps the monitor's current display mode, so resolution and refresh rate do not change.
        Gdx.graphics.setFullscreenMode(Gdx.graphics.getDisplayMode());
        logInfo("going to fullscreen");
    }

    /**
     * Logs various graphics-modes supported parameters.
     **/
    public void printGraphicsLog()
    {
        logInfo("resolution: " + Gdx.graphics.getWidth() + "x" + Gdx.graphics.getHeight());
        logInfo("density factor: " + Gdx.graphics.getDensity());
        logInfo("monitor: " + Gdx.graphics.getMonitor().name);
        logInfo("refresh rate: " + Gdx.graphics.getDisplayMode().refreshRate);
        logInfo("PixelsPerInch: " + Gdx.graphics.getPpiX() + "x" + Gdx.graphics.getPpiY());
    }

    /**
     * Logs current version of game to console.
     */
    public static void logVersion()
    {
        GdxGame.logInfo("version: " + VERSION);
    }

    /**
     * Log info.
     *
     * @param message the message
     */
    public static void logInfo(String message)
    {
        Gdx.app.log("LAGimals", TAG_INFO + message);
    }

    /**
     * Log error.
     *
     * @param message the message
     */
    public static void logError(String message)
    {
        // Uses Gdx.app.log rather than Gdx.app.error, so errors are filtered by the same log level
        // as info.
        Gdx.app.log("LAGimals", TAG_ERROR + message);
    }
}
