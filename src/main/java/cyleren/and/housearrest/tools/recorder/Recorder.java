package cyleren.and.housearrest.tools.recorder;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Recorder takes screenshots through ScreenShot workers that run on an executor,
 * and on exit converts the written cim files into png files.
 */
public class Recorder {
    /**
     * Files are named with this prefix plus a six-digit counter. For example, count 42 gives
     * shot_000042.cim and shot_000042.png.
     */
    public static final String folderPrefix="C:/1/shot_";

    private java.util.concurrent.ExecutorService executor;
    /**
     * Seconds that onExit waits for pending workers; 540 when not given.
     */
    private final long timeout ;


    public Recorder(ExecutorService executor) {
        this.executor = executor;
        timeout = 540L;
    }
    public Recorder(ExecutorService executor,long timeout) {
        this.executor = executor;
        this.timeout =timeout;
    }

    public Recorder(long timeout) {
        // Fixed pool of 50 threads, so several frames can be written at the same time.
        this.executor = Executors.newFixedThreadPool(50);
        this.timeout =timeout;
    }

    public Recorder() {
        this.executor = Executors.newFixedThreadPool(50);
        timeout = 540L;
    }

    public Recorder(int nThreads, long timeout)
    {
        this.executor = Executors.newFixedThreadPool(nThreads);
        this.timeout =timeout;
    }




    /**
     * prepares a screenshot worker for the current frame and submits it to the executor
     */
    public void record() {
        ScreenShot worker= new ScreenShot();
        // prepare() runs on the caller's thread; only the worker's run happens on the pool.
        worker.prepare();
        executor.execute(worker);
    }

    /**
     * waits for the pending workers up to the timeout, then
     * loops over the cim files, loads them into a pixmap and writes them out as pngs
     */
    public void onExit(){

        // After shutdown the executor accepts no more record() calls and is not restarted.
        executor.shutdown();
        try {
            executor.awaitTermination(timeout, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // On interrupt the remaining workers are cancelled, and conversion goes ahead with
            // whatever files exist.
            executor.shutdownNow();
        }

        long count = ScreenShot.getFileCounter();

        // The argument is the writer's initial buffer size in bytes.
        PixmapIO.PNG pngWriter = new PixmapIO.PNG( (16000000) );
        pngWriter.setFlipY(true);
        // Converts from the highest counter down to 1. A file that fails to read or write is
        // skipped silently.
        for(;count>0;count--){
            Gdx.app.log("CONVERTING", "" + count);
            try{
                FileHandle file = new FileHandle(folderPrefix+String.format("%06d", count)+".cim");
                Pixmap pixmap = PixmapIO.readCIM( file );

                FileHandle pngFile = new FileHandle(folderPrefix+String.format("%06d", count)+".png");
                pngWriter.write(pngFile,pixmap);
                pixmap.dispose();

            } catch (Exception e) {

            }
        }
        pngWriter.dispose();

    }
}
