/*
 * Harness shared by the tests. start boots the game once per JVM and caches it, and run advances
 * frames. tap and key send input through whatever processor the current screen installed. shared
 * and rated record what the game asked the Resolver to share or rate, so tests can check them.
 */
package cyleren.and.housearrest;

import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.RETURNS_MOCKS;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import cyleren.and.housearrest.tools.Resolver;

/**
 * Starts the game headless on the test's thread: a GL stand-in that compiles and links every
 * shader, audio whose tracks are mocks that never report playing, a 480x800 screen, input that keeps its processor, and preferences in a fresh folder.
 */
public final class GameTestSupport {

    /**
     * Null until start; later calls return this same game, so state carries over between tests.
     */
    public static housearrest game;
    public static final List<String> shared = new ArrayList<String>();
    public static int rated;

    private GameTestSupport() {
    }

    public static housearrest start() {
        if (game != null)
            return game;
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // A negative rate keeps the headless loop from rendering, so frames happen only through
        // run.
        config.updatesPerSecond = -1;
        // nanoTime gives each run a fresh folder, so preferences from earlier runs don't leak in.
        config.preferencesDirectory = ".prefs/housearrest-test-" + System.nanoTime() + "/";
        new HeadlessApplication(new ApplicationAdapter() {
        }, config);
        final String prefs = config.preferencesDirectory;
        // Removes the preference folder when the JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> Gdx.files.external(prefs).deleteDirectory()));
        GL20 gl = mock(GL20.class);
        // Writing 1 into the status buffer makes every shader compile check pass.
        doAnswer(inv -> {
            ((IntBuffer) inv.getArgument(2)).put(0, 1);
            return null;
        }).when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
        doAnswer(inv -> {
            // Only link status is forced to 1; other program queries leave the buffer as the
            // caller set it.
            if ((Integer) inv.getArgument(1) == GL20.GL_LINK_STATUS)
                ((IntBuffer) inv.getArgument(2)).put(0, 1);
            return null;
        }).when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
        // Non-zero handles, because ShaderProgram treats 0 from these calls as a failure.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        Gdx.gl = Gdx.gl20 = gl;
        // RETURNS_MOCKS lets the audio code create and play tracks without a sound device.
        Gdx.audio = mock(Audio.class, RETURNS_MOCKS);
        Gdx.graphics = new MockGraphics() {
            @Override public int getWidth() { return 480; }
            @Override public int getHeight() { return 800; }
            @Override public int getBackBufferWidth() { return 480; }
            @Override public int getBackBufferHeight() { return 800; }
            // A fixed step of one thirtieth of a second makes run repeatable: run(0.2f) renders
            // about six frames, with the exact count set by float rounding.
            @Override public float getDeltaTime() { return 1 / 30f; }
        };
        Gdx.input = new MockInput() {
            // Kept so tap and key reach the processor that ScreenTool.CorrectInputProcessor
            // installed.
            InputProcessor processor;
            @Override public void setInputProcessor(InputProcessor p) { processor = p; }
            @Override public InputProcessor getInputProcessor() { return processor; }
        };
        game = new housearrest(new Resolver() {
            @Override public void Rate() { rated++; }
            @Override public void Share(String text) { shared.add(text); }
            @Override public boolean getBusy() { return true; }
        });
        // create is called by hand, because the headless application runs the empty adapter, not
        // this game.
        game.create();
        return game;
    }

    /**
     * Renders the current screen for the given seconds, so actions and delays run.
     */
    public static void run(float seconds) {
        // Zero or negative seconds render nothing.
        for (float t = 0; t < seconds; t += Gdx.graphics.getDeltaTime())
            game.render();
    }

    /**
     * A tap at the actor's centre through the input processor the screen set.
     */
    public static void tap(Actor actor) {
        Stage stage = actor.getStage();
        // The centre in the actor's coordinates is converted to stage and then to screen
        // coordinates, where y points down as touch events expect.
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        stage.stageToScreenCoordinates(p);
        InputProcessor input = Gdx.input.getInputProcessor();
        // Pointer 0 and button 0; a touchUp at the same point completes a click for scene2d
        // listeners.
        input.touchDown((int) p.x, (int) p.y, 0, 0);
        input.touchUp((int) p.x, (int) p.y, 0, 0);
    }

    public static void key(int keycode) {
        // Sends only keyDown, the only event ScreenTool's back-key handler reads.
        Gdx.input.getInputProcessor().keyDown(keycode);
    }
}
