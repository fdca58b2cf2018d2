/*
 * One screenshot job: call prepare on the rendering thread to copy the back buffer and take a
 * number, then run writes a numbered cim file and frees the pixels.
 */
package cyleren.and.housearrest.tools.recorder;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.ScreenUtils;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Grabs the frame on the caller's thread and writes it as a cim file on the executor's.
 */
public class ScreenShot implements Runnable {

    /**
     * Shared by every screenshot and thread, so numbers stay unique and increasing; the first is
     * 1.
     */
    private static final AtomicLong fileCounter = new AtomicLong();

    private Pixmap pixmap;
    private long number;

    public void prepare() {
        pixmap = ScreenUtils.getFrameBufferPixmap(0, 0, Gdx.graphics.getBackBufferWidth(),
                Gdx.graphics.getBackBufferHeight());
        number = fileCounter.incrementAndGet();
    }

    @Override
    public void run() {
        // The number is zero-padded to six digits, e.g. 42 gives 000042.cim, so the names sort in
        // capture order.
        PixmapIO.writeCIM(new FileHandle(Recorder.folderPrefix + String.format("%06d", number) + ".cim"), pixmap);
        pixmap.dispose();
    }

    public static long getFileCounter() {
        return fileCounter.get();
    }
}
