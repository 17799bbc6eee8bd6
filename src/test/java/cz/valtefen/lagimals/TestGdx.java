package cz.valtefen.lagimals;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessApplicationLogger;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.math.MathUtils;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Test stand-in for the window: LibGDX's headless backend with a GL20 whose calls do nothing, a
 * graphics object of settable size and a log that tests read. Tests drive every frame themselves.
 */
public final class TestGdx
{
    public static final List<String> log = new ArrayList<>();
    /** glClear calls, and whatever else a test adds, in order. */
    public static final List<String> calls = new ArrayList<>();
    public static final TestGraphics graphics = new TestGraphics();

    static
    {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.updatesPerSecond = -1;
        new HeadlessApplication(new ApplicationAdapter() {}, config).setApplicationLogger(new HeadlessApplicationLogger()
        {
            @Override
            public void log(String tag, String message)
            {
                log.add(message);
            }
        });
        Gdx.graphics = graphics;
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
            (proxy, method, args) -> {
                if (method.getName().startsWith("glClear")) calls.add(method.getName() + Arrays.toString(args));
                // shaders compile and link
                if (method.getName().startsWith("glGet") && args.length == 3 && args[2] instanceof IntBuffer
                    && ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS))
                    ((IntBuffer) args[2]).put(0, 1);
                return method.getReturnType() == int.class ? 1 : method.getReturnType() == boolean.class ? false : null;
            });
    }

    /** Starts the game as the desktop launcher does, with a fixed random seed and a 1200x680 window. */
    public static GdxGame start()
    {
        MathUtils.random.setSeed(1);
        log.clear();
        calls.clear();
        graphics.width = 1200;
        graphics.height = 680;
        GdxGame game = new GdxGame();
        game.create();
        return game;
    }

    /** Renders the current screen for the given time, 30 frames a second. */
    public static void play(GdxGame game, float seconds)
    {
        for (float t = 0; t < seconds; t += 1 / 30f)
            game.getScreen().render(1 / 30f);
    }

    /** Name of the atlas region that the sprite shows. */
    public static String region(Sprite sprite)
    {
        for (TextureAtlas.AtlasRegion r : GdxGame.assets.atlas.getRegions())
            if (r.getRegionX() == Math.round(Math.min(sprite.getU(), sprite.getU2()) * r.getTexture().getWidth())
                && r.getRegionY() == Math.round(Math.min(sprite.getV(), sprite.getV2()) * r.getTexture().getHeight()))
                return r.name;
        return null;
    }

    public static final class TestGraphics extends MockGraphics
    {
        public int width, height;
        public DisplayMode fullscreenMode;
        private final DisplayMode mode = new DisplayMode(1920, 1080, 60, 24) {};

        @Override
        public int getWidth()
        {
            return width;
        }

        @Override
        public int getHeight()
        {
            return height;
        }

        @Override
        public Monitor getMonitor()
        {
            return new Monitor(0, 0, "test monitor") {};
        }

        @Override
        public DisplayMode getDisplayMode()
        {
            return mode;
        }

        @Override
        public boolean setFullscreenMode(DisplayMode displayMode)
        {
            fullscreenMode = displayMode;
            return true;
        }
    }
}
