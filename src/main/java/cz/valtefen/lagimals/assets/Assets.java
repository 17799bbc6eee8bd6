package cz.valtefen.lagimals.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Array;

import cz.valtefen.lagimals.GdxGame;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Holds all game assets like textures and fonts.
 */
public class Assets
{
    /**
     * Holder for colours used in the game.
     */
    public static class Colors
    {
    }

    /**
     * Gdx/Libgdx asset manager which automatically managing forth and back loading, unloading and sharing of assets.
     */
    public AssetManager manager;

    /**
     * Texture atlas holding all images.
     * Use {@link #createSprite(String)} for creating sprite instances.
     */
    public TextureAtlas atlas;
    /**
     * Default LibGDX Skin for Scene2D UI.
     */
    public Skin skin;
    /**
     * Default font of Assets.
     */
    public BitmapFont font;

    //----------------------------------------------------------

    /**
     * Sprites are cached inside of this object.
     * Hashmap is used to specify cached sprite by name.
     */
    private final HashMap<String, Sprite> sprites = new HashMap<String, Sprite>(128);

    /**
     * Private constructor.
     * Inner state should be left uninitialized.
     */
    private Assets()
    {
        // load() never queues anything into the manager; the atlas, font and skin are loaded
        // directly.
        manager = new AssetManager();
    }

    /**
     * Loads the atlas, font and skin synchronously and prepares sprites.
     */
    public static Assets load()
    {
        GdxGame.logInfo("loading assets for GdxGame");
        // The order matters: the skin needs the font, and createSprites() needs the atlas.
        Assets assets = new Assets();

        // load default asset atlas
        assets.atlas = new TextureAtlas(Gdx.files.internal("atlas/game.atlas"));
        GdxGame.logInfo("texture atlas loaded");

        // load font(s)
        assets.font = new BitmapFont(Gdx.files.internal("font/quicksand_dash.fnt"));
        GdxGame.logInfo("default font loaded");

        // textures and fonts are loaded
        assets.skin = createDefaultSkin(assets.font);
        GdxGame.logInfo("skin loaded");
        GdxGame.logInfo("assets loaded");

        // Must come last, because it reads atlas regions and textures.
        assets.createSprites();

        return assets;
    }

    /**
     * Creates standard LibGDX skin from given font.
     * It also adds a default label style.
     *
     * @param font Font for new skin
     */
    public static Skin createDefaultSkin(BitmapFont font)
    {
        // An empty skin with no JSON. It holds only "default-font" and a "default" LabelStyle, so
        // looking up any other widget style fails.
        Skin skin = new Skin();

        // add template font
        skin.add("default-font", font);

        // define default label style
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        // The style shares the same font instance registered in the skin.
        labelStyle.font = font;
        skin.add("default", labelStyle);

        return skin;
    }

    /**
     * Updates asynchronous loading of the asset manager.
     */
    public boolean asyncUpdate()
    {
        // Returns true once everything queued is loaded. With nothing queued it reports done at
        // once.
        return manager.update();
    }

    /**
     * Does nothing.
     */
    public void finishLoading()
    {
    }

    //----------------------------------------------------------

    /**
     * Prepares sprites for use from atlas texture region.
     * Includes setting of texture filters.
     *
     * <p>WARNING: this method should be called once from {@link #load()}
     * after initializing atlas regions.</p>
     */
    private void createSprites()
    {
        Array<TextureAtlas.AtlasRegion> regions = atlas.getRegions();

        Iterator<Texture> textures = atlas.getTextures().iterator();
        while (textures.hasNext())
        {
            Texture t = textures.next();
            // Linear filtering on every atlas page smooths sprites that are scaled or rotated,
            // such as footsteps.
            t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }

        for (int i = 0; i < regions.size; i++)
        {
            // Keyed by region name only, so regions sharing a name overwrite each other and the
            // last one wins.
            sprites.put(regions.get(i).name, new Sprite(regions.get(i)));
        }
        GdxGame.logInfo(regions.size + " sprites created");
    }

    /**
     * Convenience method for making copy of new sprite by name registered to cache (safe way to get sprite!).
     * To modify modified sprite directly use new instance of {@link SpriteDrawable}
     * for scene2d UI node as well as use simple Sprite for standalone or LibGDX applications.
     *
     * @param name the name of atlas cached asset
     * @return the sprite
     */
    public Sprite createSprite(String name)
    {
        // Hands out a copy, so callers can move or tint it without touching the cached template.
        // The name must match an atlas region, because the map returns null otherwise.
        return new Sprite(sprites.get(name));
    }

    /**
     * Convenience method for creating sprite drawable.
     *
     * @param name the name
     * @return the sprite drawable
     */
    public SpriteDrawable createSpriteDrawable(String name)
    {
        return createSpriteDrawable(name, Color.WHITE);
    }

    /**
     * Convenience method for creating sprite drawable.
     *
     * @param name  the name
     * @param color the colorize color
     * @return the sprite drawable
     */
    public SpriteDrawable createSpriteDrawable(String name, Color color)
    {
        // tint() returns a new drawable around a tinted copy of the sprite. With Color.WHITE the
        // colours stay unchanged.
        return new SpriteDrawable(createSprite(name)).tint(color);
    }

}
