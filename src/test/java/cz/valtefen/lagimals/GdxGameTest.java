/*
 * Checks game start-up through TestGdx.start, which resets the log, the random seed and a 1200x680
 * window before each test. The tests cover the order of the start-up log lines and the first
 * screen, a fullscreen request, and the asset factory handing out independent sprites, tinted
 * drawables and a skin that shares the game's font.
 */
package cz.valtefen.lagimals;

import static org.junit.Assert.*;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import cz.valtefen.lagimals.assets.Assets;
import cz.valtefen.lagimals.screens.GameScreen;

import java.util.List;

import org.junit.Test;

public class GdxGameTest
{
    @Test
    public void startLogsVersionAssetsGraphicsAndShowsLevelOne()
    {
        GdxGame game = TestGdx.start();

        List<String> expected = List.of("[INFO] version: " + GdxGame.VERSION, "[INFO] assets loaded",
            "[INFO] 20 sprites created", "[INFO] resolution: 1200x680", "[INFO] monitor: test monitor",
            "[INFO] refresh rate: 60", "[INFO] PixelsPerInch: 0.0x0.0", "[INFO] level 1");
        // Starting at -1 makes a missing line fail, since indexOf gives -1 and -1 > -1 is false;
        // each later line must also come after the one before it.
        int last = -1;
        for (String line : expected)
        {
            int at = TestGdx.log.indexOf(line);
            assertTrue(line + " in " + TestGdx.log, at > last);
            last = at;
        }
        assertTrue(game.getScreen() instanceof GameScreen);
    }

    @Test
    public void fullscreenKeepsTheMonitorsMode()
    {
        GdxGame game = TestGdx.start();
        game.fullscreen();

        // The mode given for fullscreen must be the very object the monitor reports, so the window
        // keeps the current resolution and refresh rate.
        assertSame(TestGdx.graphics.getDisplayMode(), TestGdx.graphics.fullscreenMode);
        assertEquals("[INFO] going to fullscreen", TestGdx.log.get(TestGdx.log.size() - 1));
    }

    @Test
    public void assetsHandOutFreshSpritesDrawablesAndSkin()
    {
        TestGdx.start();
        Assets assets = GdxGame.assets;
        // The 20 names match the "20 sprites created" start-up line, and each sprite must show the
        // atlas region of its own name.
        for (String name : List.of("raven", "raven_flying", "bunny", "cat", "footstep", "selector", "sign", "sign1",
            "sign3", "sign5", "tree1", "tree2", "tree3", "tree4", "tree5", "house1", "house2", "fence", "good", "bad"))
            assertEquals(name, TestGdx.region(assets.createSprite(name)));

        Sprite first = assets.createSprite("cat");
        first.setColor(Color.RED);
        first.setPosition(5, 5);
        Sprite second = assets.createSprite("cat");
        assertEquals(Color.WHITE, second.getColor());
        assertEquals(0, second.getX(), 0);

        assertEquals(Color.RED, assets.createSpriteDrawable("bad", Color.RED).getSprite().getColor());
        assertEquals(Color.WHITE, assets.createSpriteDrawable("bad").getSprite().getColor());

        Skin skin = Assets.createDefaultSkin(assets.font);
        assertSame(assets.font, skin.getFont("default-font"));
        assertSame(assets.font, skin.get(Label.LabelStyle.class).font);
    }
}
