// Stand-in for the device camera (the platform camera gives no frames here): gives, as camera
// frames, the image file that the system property "camera.image" names, one frame every
// FRAME_INTERVAL_MS on the main thread from start() to stop(). With no readable file it gives
// no frames, like a camera that sees nothing.
package standin.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

public class ImageFileCamera {
  public static final String IMAGE_SETTING = "camera.image";
  public static final long FRAME_INTERVAL_MS = 500;

  public interface FrameListener {
    void onFrame(Bitmap frame);
  }

  private final Handler handler = new Handler(Looper.getMainLooper());
  private Runnable frames;

  public void start(FrameListener listener) {
    stop();
    String path = System.getProperty(IMAGE_SETTING);
    Bitmap image = path == null ? null : BitmapFactory.decodeFile(path);
    if (image == null) {
      return;
    }
    frames = new Runnable() {
      @Override
      public void run() {
        listener.onFrame(image);
        handler.postDelayed(this, FRAME_INTERVAL_MS);
      }
    };
    handler.post(frames);
  }

  public void stop() {
    if (frames != null) {
      handler.removeCallbacks(frames);
      frames = null;
    }
  }
}
