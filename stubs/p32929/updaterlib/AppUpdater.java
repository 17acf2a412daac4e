// Stand-in for AppUpdater of the AndroidAppUpdater library (p32929.updaterlib, not served by the
// registry): fetches the update JSON over HTTP with OkHttp and hands it to the listener on the
// main thread.
package p32929.updaterlib;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.content.pm.PackageInfoCompat;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;

public class AppUpdater {
  private final String url;
  private final UpdateListener listener;
  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  public AppUpdater(Context context, String url, UpdateListener listener) {
    this.url = url;
    this.listener = listener;
  }

  /** The installed app's versionCode, or -1 when the package manager does not know it. */
  public static int getCurrentVersionCode(Context context) {
    try {
      return (int) PackageInfoCompat.getLongVersionCode(
          context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
    } catch (PackageManager.NameNotFoundException e) {
      return -1;
    }
  }

  /** Starts the fetch in the background; the listener hears back on the main thread. */
  public void execute() {
    Request request;
    try {
      request = new Request.Builder().url(url).build();
    } catch (IllegalArgumentException e) {
      mainHandler.post(() -> listener.onError(e.toString()));
      return;
    }
    new OkHttpClient().newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(@NonNull Call call, @NonNull IOException e) {
        mainHandler.post(() -> listener.onError(e.toString()));
      }

      @Override
      public void onResponse(@NonNull Call call, @NonNull Response response) {
        try (Response r = response) {
          if (!r.isSuccessful()) {
            String error = "HTTP " + r.code();
            mainHandler.post(() -> listener.onError(error));
            return;
          }
          JSONObject json = new JSONObject(r.body().string());
          UpdateModel model = new UpdateModel(json.getInt("versionCode"));
          mainHandler.post(() -> listener.onJsonDataReceived(model, json));
        } catch (IOException | JSONException e) {
          mainHandler.post(() -> listener.onError(e.toString()));
        }
      }
    });
  }
}
