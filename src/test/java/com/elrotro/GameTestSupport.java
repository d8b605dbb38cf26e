/*
 * Before each test, builds and creates a fresh MainGame whose notices go to NOTICES, while log
 * lines go to LOG. Tests drive time themselves: step runs fixed 1/30 s frames at once, and waitFor
 * runs them in real time until a condition holds. tap and drag turn an actor's centre into touch
 * events on whichever stage holds input, and field reads private state for assertions.
 */
package com.elrotro;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import cn.ayogame.utils.BaseEvent;
import cn.ayogame.utils.BaseScreen;
import cn.ayogame.utils.BaseStage;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessApplicationLogger;
import com.badlogic.gdx.backends.lwjgl3.audio.OpenALLwjgl3Audio;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.elrotro.l00lo001.MainGame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs MainGame on the headless backend with a mocked GL, real OpenAL audio on its null device, and
 * an input that remembers its processor, so a test can tap and drag on the stage in use.
 */
public abstract class GameTestSupport {
    private static final float FRAME = 1 / 30f;
    protected static final List<String> LOG = new ArrayList<String>();
    protected static final List<String> NOTICES = new ArrayList<String>();
    private static OpenALLwjgl3Audio audio;
    private static InputProcessor processor;
    protected MainGame game;

    @BeforeAll
    static void boot() {
        // audio also serves as the done flag. The static setup outlives a test class, so later
        // classes reuse the same app instead of creating a second one.
        if (audio != null) {
            return;
        }
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // A negative rate stops the backend's own loop from rendering, so frames happen only
        // through frame().
        config.updatesPerSecond = -1;
        new HeadlessApplication(new ApplicationAdapter() {
        }, config);
        Gdx.app.setApplicationLogger(new HeadlessApplicationLogger() {
            @Override
            public void log(String tag, String message) {
                LOG.add(tag + ": " + message);
            }
        });
        GL20 gl = mock(GL20.class);
        // Handles of 1 and compile and link statuses of 1 let shader programs build, while every
        // other status query answers 0.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        doAnswer(invocation -> {
            int name = invocation.getArgument(1);
            ((IntBuffer) invocation.getArgument(2)).put(0, name == GL20.GL_COMPILE_STATUS || name == GL20.GL_LINK_STATUS ? 1 : 0);
            return null;
        }).when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
        doAnswer(invocation -> {
            int name = invocation.getArgument(1);
            ((IntBuffer) invocation.getArgument(2)).put(0, name == GL20.GL_LINK_STATUS ? 1 : 0);
            return null;
        }).when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
        Gdx.gl = Gdx.gl20 = gl;
        Input input = mock(Input.class);
        // setInputProcessor is the only record of the current stage, and stage() reads it back.
        doAnswer(invocation -> processor = invocation.getArgument(0)).when(input).setInputProcessor(any());
        when(input.getInputProcessor()).thenAnswer(invocation -> processor);
        Gdx.input = input;
        audio = new OpenALLwjgl3Audio();
        Gdx.audio = audio;
    }

    @BeforeEach
    void startGame() {
        LOG.clear();
        NOTICES.clear();
        game = new MainGame(new BaseEvent() {
            @Override
            public void showText(String text, int duration) {
                NOTICES.add(text + " " + duration);
            }
        });
        // The headless app runs an empty adapter, so the game's create is called here by hand.
        game.create();
    }

    /**
     * Stops the stage's music, so that OpenAL's few sources are free for the next test.
     */
    @AfterEach
    void stopMusic() {
        stage().hide();
    }

    /**
     * The stage that takes input now: the menu's or the current chapter stage.
     */
    protected static BaseStage stage() {
        BaseStage stage = (BaseStage) processor;
        // The viewport is fixed at 1280 by 720 before any screen-to-stage conversion, since the
        // mocked backend has no real window size. The current processor must be a BaseStage.
        stage.getViewport().update(1280, 720, true);
        return stage;
    }

    /**
     * Plays the given seconds of game time at once.
     */
    protected static void step(float seconds) {
        // Time advances in float steps of 1/30, so step(0.25) runs 8 frames and step(1) about 30.
        for (float t = 0; t < seconds; t += FRAME) {
            frame();
        }
    }

    /**
     * Plays in real time, so that music can end, until done holds; fails after maxSeconds.
     */
    protected static void waitFor(BooleanSupplier done, float maxSeconds) {
        long end = System.currentTimeMillis() + (long) (maxSeconds * 1000);
        while (!done.getAsBoolean()) {
            // The condition is checked before each frame, so one that already holds returns at
            // once without playing.
            assertTrue(System.currentTimeMillis() < end, "timed out");
            frame();
            try {
                // Sleeping for a frame's length lets real audio playback keep pace with game time.
                Thread.sleep((long) (FRAME * 1000));
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void frame() {
        // Each frame pumps OpenAL, then renders whichever screen BaseScreen reports as current.
        audio.update();
        BaseScreen.getScreen().render(FRAME);
    }

    /**
     * The actor's centre in screen coordinates of the stage in use.
     */
    protected static Vector2 centre(Actor actor) {
        // The point goes from local to stage to screen coordinates, where screen y grows downward.
        Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        return stage().stageToScreenCoordinates(at);
    }

    protected static void tap(Actor actor) {
        Vector2 screen = centre(actor);
        BaseStage stage = stage();
        // A press and release at the same point with pointer 0 and button 0 counts as a click for
        // a ClickListener.
        stage.touchDown((int) screen.x, (int) screen.y, 0, 0);
        stage.touchUp((int) screen.x, (int) screen.y, 0, 0);
    }

    protected static void drag(Actor actor, float toX, float toY) {
        Vector2 screen = centre(actor);
        BaseStage stage = stage();
        // toX and toY are stage coordinates. A single drag event moves straight to them before the
        // release.
        Vector2 to = stage.stageToScreenCoordinates(new Vector2(toX, toY));
        stage.touchDown((int) screen.x, (int) screen.y, 0, 0);
        stage.touchDragged((int) to.x, (int) to.y, 0);
        stage.touchUp((int) to.x, (int) to.y, 0, 0);
    }

    /**
     * Reads a private field of the game's own classes, for state the screen does not show.
     */
    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) {
        // The search walks up from the runtime class, so a same-named field in a subclass wins. If
        // no class declares the field, an IllegalArgumentException carrying the name is thrown.
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException(name);
    }
}
