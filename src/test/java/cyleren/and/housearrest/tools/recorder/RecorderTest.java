package cyleren.and.housearrest.tools.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;

import org.junit.After;
import org.junit.Test;

import java.util.concurrent.Executors;

import cyleren.and.housearrest.GameTestSupport;

/**
 * Frames recorded while the game runs are written as numbered cim files and become png files on
 * exit. The prefix "C:/1/shot_" is a relative path here, under the working directory.
 */
public class RecorderTest {

    @After
    public void deleteShots() {
        new FileHandle("C:").deleteDirectory();
    }

    @Test
    public void recordedFramesAreNumberedAndConvertedToPngOnExit() {
        GameTestSupport.start();
        Recorder recorder = new Recorder(Executors.newFixedThreadPool(2), 30);
        GameTestSupport.run(0.1f);
        recorder.record();
        GameTestSupport.run(0.1f);
        recorder.record();
        recorder.onExit();

        assertEquals(2, ScreenShot.getFileCounter());
        for (String n : new String[] {"000001", "000002"}) {
            assertTrue(new FileHandle(Recorder.folderPrefix + n + ".cim").exists());
            Pixmap png = new Pixmap(new FileHandle(Recorder.folderPrefix + n + ".png"));
            assertEquals(480, png.getWidth());
            assertEquals(800, png.getHeight());
            png.dispose();
        }
    }
}
