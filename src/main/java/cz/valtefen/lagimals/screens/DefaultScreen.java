/*
 * Base for the game's screens: builds a scene2d stage once, runs a fixed per-frame render order
 * and keeps an optional countdown. On the first show it creates a 120x68 stretched stage that
 * shares this screen's sprite batch. Subclasses fill rootTable in buildUI and wire input in
 * createBehaviour, and then the stage joins the input multiplexer. Every show calls updateUI and
 * makes the multiplexer the active input processor. render clears to backgroundColor, ticks the
 * timeout, calls updateScreen, draws renderScreen inside the batch and draws the stage after the
 * batch ends.
 */
package cz.valtefen.lagimals.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import cz.valtefen.lagimals.GdxGame;
import cz.valtefen.lagimals.controllers.ApplicationController;

public abstract class DefaultScreen extends ScreenAdapter{
	// global
	public static final int SCREEN_HEIGHT = 68;
	public static final int SCREEN_WIDTH = 120;
	/**
	 * Read only when the stage is built, to switch on scene2d debug outlines.
	 */
	public static boolean DEBUG_UI = false;
	public static float DISABLE_TIMER = -1;

	// controller
	protected ApplicationController controller;

	// ui
	protected Stage stage;
	protected Skin skin;
	protected Table rootTable;
	/**
	 * Keeps show from rebuilding the stage when the screen is shown again.
	 */
	private boolean firstShow = true;
	private boolean renderStage = true;
    protected Texture backgroundTexture;
    protected Color backgroundColor = new Color(Color.WHITE);
	private final Timeout timeout = new Timeout();
    protected InputMultiplexer multiplexer;

    // gfx
	protected SpriteBatch spriteBatch = new SpriteBatch();

    // constructor
    public DefaultScreen(ApplicationController controller) {
    	this.controller=controller;
    	this.multiplexer = new InputMultiplexer();
    }

    @Override
    public void show() {
    	if(firstShow)
    	{
    		firstShow=false;

            stage = new Stage(new StretchViewport(SCREEN_WIDTH, SCREEN_HEIGHT), spriteBatch);
            stage.setDebugAll(DEBUG_UI);

            skin = GdxGame.assets.skin;
            rootTable = new Table(skin);
            rootTable.setFillParent(true);
            buildUI();
            rootTable.pack();
            stage.addActor(rootTable);

            // create behaviour
            createBehaviour();

            // The stage is added after createBehaviour, so any processor a subclass adds there
            // gets input first.
            multiplexer.addProcessor(stage);
    	}

    	updateUI();

    	// Set on every show, since only one input processor is active at a time.
    	Gdx.input.setInputProcessor(multiplexer);
        Gdx.input.setCatchBackKey(true);
    }

    public void setBackgroundImage(Texture background) {
        this.backgroundTexture = background;
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        // Relies on show having built the stage; true centers the camera.
        stage.getViewport().update(width, height, true);
        GdxGame.logInfo("resolution change: " + width + "x" + height);
    }

    /**
     * Screen rendering. Override methods in child class.
     */
    @Override
    public void render (float delta) {
    	Gdx.gl.glClearColor(backgroundColor.r, backgroundColor.g, backgroundColor.b, backgroundColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The countdown only runs while enabled and disables itself before firing, so timeOutEvent
        // runs once per setTimeOut.
        if (timeout.enabled) {
            updateTimeout(delta);
        }

        // update state
        updateScreen(delta);

        // start batch
        spriteBatch.begin();

        // render screen
        renderScreen(delta);

        // end batch
        spriteBatch.end();

        // render ui
        if (renderStage) {
            // Drawn after spriteBatch.end() because Stage.draw begins the same shared batch, which
            // fails while that batch is already drawing.
            renderStage(delta);
        }
    }

    protected abstract void buildUI();

    protected abstract void createBehaviour();

    /**
     * Called before batch.begin().
     */
    public void updateScreen(float delta) {
    }

    /**
     * The value can pass below zero: 0.1 left and a 0.3 second frame gives -0.2, and the event
     * still fires once.
     */
    protected void updateTimeout(float delta) {
        timeout.decrease(delta);
        if (timeout.value() <= 0) {
            timeout.enabled = false;
            timeOutEvent();
        }
    }

    /**
     * render background from stored texture. Call first.
     */
    protected void renderBackground(float delta) {
        // Draws at the origin; call it between begin and end, since render never calls it.
        if (backgroundTexture != null)
            spriteBatch.draw(backgroundTexture, 0, 0);
    }

    /**
     * Call BETWEEN batch.begin() and batch.end();
     */
    protected void renderScreen(float delta) {

    }

    /**
     * Called after batch.end().
     */
    protected void renderStage(float delta) {
        stage.act(delta);
        stage.draw();
    }


    /**
     * Call on show() after screen builds its UI.
     */
    public void updateUI() {

    }

    public void timeOutEvent() {
    }

    public boolean isRenderStage() {
        return renderStage;
    }

    public void setRenderStage(boolean renderStage) {
        this.renderStage = renderStage;
    }

    public void setTimeOut(float time) {
        timeout.set(time);
    }

    /**
     * Fraction of the countdown left: after setTimeOut(10) and 2.5 seconds it is 0.75.
     */
    public float getTimeoutPercentage() {
        return (timeout.value() / timeout.setValue);
    }

    protected TextButton createImageButton(String txt, Drawable drawable) {
        return createImageButton(txt, drawable, drawable.getMinWidth(), drawable.getMinHeight());
    }

    protected TextButton createImageButton(String txt, Drawable drawable, float size) {
        return createImageButton(txt, drawable, size, size);
    }


    /**
     * Children are cleared and re-added so the image cell comes first, padded by 10 and sized w by
     * h, with the label to its right.
     */
    protected TextButton createImageButton(String txt, Drawable drawable, float w, float h) {
        TextButton button = new TextButton(txt, skin);
        Label label = button.getLabel();
        button.clearChildren();

        Image i = new Image(drawable);
        button.add(i).width(w).height(h).pad(10);
        button.add(label);

        return button;
    }

    protected TextButton createImageButton(String buttonText, Drawable drawable, String styleName) {
        TextButton txtButton = new TextButton(buttonText, skin, styleName);
        Label labelButton = txtButton.getLabel();
        txtButton.clearChildren();

        Image i = new Image(drawable);
        // Here the image keeps its natural size and the named skin style is used.
        txtButton.add(i).pad(10);
        txtButton.add(labelButton);

        return txtButton;
    }

    static class Timeout {
        protected float setValue = -1;
        private float value = 0;

        protected boolean enabled = false;

        /**
         * A time of zero or less leaves the countdown disabled, though both values are stored.
         */
        void set(float v) {
            value = v;
            setValue = v;
            enabled = v > 0;
        }

        float value() {
            return value;
        }

        void decrease(float v) {
            value -= v;
        }

    }

}
