/*
 * Plays GameScreen through its stage, sending touch events and rendering frames with TestGdx.play.
 * It checks when an animal is picked and its footsteps turn blue, how a click judges an animal,
 * which level follows, that a resized window still shows and hits the world, and the order of
 * steps in one DefaultScreen frame.
 */
package cz.valtefen.lagimals.screens;

import static org.junit.Assert.*;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;

import cz.valtefen.lagimals.GdxGame;
import cz.valtefen.lagimals.TestGdx;
import cz.valtefen.lagimals.behaviour.Standing;
import cz.valtefen.lagimals.elements.Animal;
import cz.valtefen.lagimals.elements.Element;
import cz.valtefen.lagimals.elements.Footstep;
import cz.valtefen.lagimals.game.GameManager;

import java.util.List;

import org.junit.Test;

public class GameScreenTest
{
    static GameScreen screen(GdxGame game)
    {
        return (GameScreen) game.getScreen();
    }

    static GameScreen level(GdxGame game, int level)
    {
        // A new GameScreen for the given level replaces the current one and shares its controller.
        game.setScreen(new GameScreen(screen(game).controller, level));
        return screen(game);
    }

    /** Clicks the middle of the animal in a window showing the world at the given scale. */
    static void click(GameScreen screen, Animal animal, float scale)
    {
        // The + 32 aims at the middle of the 64-pixel animal, and y is flipped because screen y
        // grows downward; an animal at (100, 200) at scale 1 in a 680-high window is clicked at
        // (132, 448).
        click(screen, (animal.position.x + 32) * scale, TestGdx.graphics.height - (animal.position.y + 32) * scale);
    }

    static void click(GameScreen screen, float screenX, float screenY)
    {
        // A touchDown followed by a touchUp at the same point makes one click.
        screen.stage.touchDown((int) screenX, (int) screenY, 0, 0);
        screen.stage.touchUp((int) screenX, (int) screenY, 0, 0);
    }

    static boolean rgb(Color color, Color expected)
    {
        return color.r == expected.r && color.g == expected.g && color.b == expected.b;
    }

    static boolean tinted(Animal animal, Color color)
    {
        for (Footstep f : animal.footsteps)
            if (!rgb(f.sprite.getColor(), color)) return false;
        // An animal with no footsteps does not count as tinted.
        return animal.footsteps.size > 0;
    }

    static void assertOnePickedInBlue(GameManager manager)
    {
        int selected = 0;
        for (Animal a : manager.animals)
        {
            if (a.status == Animal.Status.Selected) selected++;
            assertTrue(tinted(a, a.status == Animal.Status.Selected ? Color.ROYAL : Color.GRAY));
        }
        assertEquals(1, selected);
    }

    @Test
    public void highlightPicksOneAnimalAt3sThenEvery8sAndShowsTheSign()
    {
        GdxGame game = TestGdx.start();
        GameManager manager = level(game, 3).gameManager;
        for (Animal a : manager.animals)
            a.layFootstep(); // a flying raven lays none
        TestGdx.play(game, 2.9f);
        for (Animal a : manager.animals)
            assertEquals(Animal.Status.Undecided, a.status);

        // By 3 s exactly one animal is Selected; its footsteps turn ROYAL and the rest GRAY.
        TestGdx.play(game, 0.2f);
        assertOnePickedInBlue(manager);
        Element sign = null;
        for (Element o : manager.objects)
            if ("sign3".equals(TestGdx.region(o.sprite))) sign = o;
        Sprite shown = sign.sprite;

        // Each later pick comes 8 s after the last: at 7.8 s the sign sprite is unchanged, and by
        // 8.0 s it is a new one.
        for (int pick = 0; pick < 4; pick++)
        {
            TestGdx.play(game, 7.8f);
            assertSame(shown, sign.sprite);
            TestGdx.play(game, 0.2f);
            assertNotSame(shown, sign.sprite);
            assertOnePickedInBlue(manager);
            shown = sign.sprite;
        }
    }

    @Test
    public void clickJudgesTheAnimalAndStopsIt()
    {
        GdxGame game = TestGdx.start();
        GameManager manager = screen(game).gameManager;
        Animal cat = manager.animals.first();

        // Clicking the corner farthest from the cat hits nothing and leaves the single animal in
        // play.
        click(screen(game), cat.position.x < 600 ? 1150 : 50, cat.position.y < 340 ? 50 : 630);
        assertEquals(1, manager.animals.size);

        TestGdx.play(game, 3.1f);
        // After 3.1 s the cat is picked, so clicking it judges it Good, takes its actor off the
        // stage and moves it to doneAnimals.
        click(screen(game), cat, 1);
        assertEquals(Animal.Status.Good, cat.status);
        assertTrue(rgb(cat.winSprite.getColor(), Color.ROYAL));
        assertEquals("[INFO] good", TestGdx.log.get(TestGdx.log.size() - 1));
        assertTrue(cat.behaviour instanceof Standing);
        assertNull(cat.actor.getStage());
        assertEquals(List.of(cat), List.of(manager.doneAnimals.toArray(Animal.class)));

        float x = cat.position.x;
        TestGdx.play(game, 0.4f);
        // A judged animal stands still, and its footsteps turn GRAY.
        assertEquals(x, cat.position.x, 0);
        assertTrue(tinted(cat, Color.GRAY));

        manager = level(game, 3).gameManager;
        Animal other = manager.animals.first();
        click(screen(game), other, 1);
        // No animal is picked yet, so the first click judges Bad; the second click on the same
        // animal adds nothing to doneAnimals.
        click(screen(game), other, 1);
        assertEquals(Animal.Status.Bad, other.status);
        assertTrue(TestGdx.log.contains("[INFO] bad"));
        assertEquals(1, manager.doneAnimals.size);
        assertTrue(rgb(other.winSprite.getColor(), Color.FIREBRICK));
    }

    @Test
    public void finishedLevelGoesOnByTwoButABadLevelOneIsReplayed()
    {
        GdxGame game = TestGdx.start();
        TestGdx.play(game, 3.1f);
        click(screen(game), screen(game).gameManager.animals.first(), 1);
        TestGdx.play(game, 0.6f);
        // A Good level 1 moves on to level 3, which has 3 animals.
        assertEquals(3, screen(game).gameManager.animals.size);

        GameScreen first = level(game, 1);
        click(first, first.gameManager.animals.first(), 1);
        TestGdx.play(game, 3.1f);
        assertNotSame(first, screen(game));
        // A Bad level 1 is replayed on a new screen with one animal.
        assertEquals(1, screen(game).gameManager.animals.size);

        GameManager manager = level(game, 3).gameManager;
        // Each judged animal leaves animals, so this ends once all three are clicked; none is
        // picked yet, yet level 5 still follows.
        while (manager.animals.size > 0)
            click(screen(game), manager.animals.first(), 1);
        TestGdx.play(game, 3.1f);
        assertEquals(5, screen(game).gameManager.animals.size);
    }

    @Test
    public void resizeKeepsTheWorldInViewAndClicksOnTheAnimals()
    {
        GdxGame game = TestGdx.start();
        TestGdx.graphics.width = 600;
        TestGdx.graphics.height = 500;
        game.resize(600, 500);
        assertEquals("[INFO] resolution change: 600x500", TestGdx.log.get(TestGdx.log.size() - 1));
        Vector2 corner = screen(game).stage.getViewport().project(new Vector2(1200, 680));
        // The projected top right corner of the 1200x680 world must lie inside the 600x500 window.
        assertTrue(corner.x <= 600 && corner.y <= 500);

        Animal cat = screen(game).gameManager.animals.first();
        // Scale 0.5 is 600 over 1200; the click comes before any pick, so it judges Bad.
        click(screen(game), cat, 0.5f);
        assertEquals(Animal.Status.Bad, cat.status);
    }

    @Test
    public void screenClearsUpdatesDrawsBatchThenStageAndTimesOutOnce()
    {
        TestGdx.start();
        DefaultScreen screen = new DefaultScreen(null)
        {
            protected void buildUI() {}

            protected void createBehaviour() {}

            public void updateScreen(float delta)
            {
                TestGdx.calls.add("update");
            }

            protected void renderScreen(float delta)
            {
                TestGdx.calls.add("batch " + spriteBatch.isDrawing());
            }

            protected void renderStage(float delta)
            {
                TestGdx.calls.add("stage " + spriteBatch.isDrawing());
                super.renderStage(delta);
            }

            public void timeOutEvent()
            {
                TestGdx.calls.add("timeout");
            }
        };
        screen.show();
        screen.backgroundColor.set(0.25f, 0.5f, 0.75f, 1);
        screen.setTimeOut(0.05f);
        TestGdx.calls.clear();
        for (int i = 0; i < 3; i++)
            screen.render(0.03f);

        // 16384 is GL_COLOR_BUFFER_BIT.
        List<String> frame = List.of("glClearColor[0.25, 0.5, 0.75, 1.0]", "glClear[16384]", "update", "batch true",
            "stage false");
        // Frames of 0.03 s pass the 0.05 s timeout in the second frame, which clears, fires
        // timeOutEvent, then updates and draws as usual; the third frame has no timeout. The batch
        // is drawing during renderScreen and has ended before renderStage.
        assertEquals(List.of(frame, frame.subList(0, 2), List.of("timeout"), frame.subList(2, 5), frame).stream()
            .flatMap(List::stream).toList(), TestGdx.calls);
    }
}
