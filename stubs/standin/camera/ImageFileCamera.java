// Stand-in for the device camera (the platform camera gives no frames here): gives, as camera
// frames, the image file that the system property "camera.image" names, one frame every
// FRAME_INTERVAL_MS on the main thread from start() to stop(). With no readable file it gives
// no frames, like a camera that sees nothing.
package standin.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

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
    Bitmap image = read(System.getProperty(IMAGE_SETTING));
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

  // Decoded from a stream this class closes (decodeFile closes its descriptor through a path the
  // host's runtime refuses under Robolectric's native graphics).
  private static Bitmap read(String path) {
    if (path == null) {
      return null;
    }
    try (InputStream in = new FileInputStream(path)) {
      return BitmapFactory.decodeStream(in);
    } catch (IOException e) {
      return null;
    }
  }

  public void stop() {
    if (frames != null) {
      handler.removeCallbacks(frames);
      frames = null;
    }
  }
}
