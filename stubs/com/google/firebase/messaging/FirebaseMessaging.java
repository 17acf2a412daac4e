// Stand-in for FirebaseMessaging of Firebase Cloud Messaging (com.google.firebase.messaging; FCM
// cannot run here): issues this installation's registration token and keeps it across starts
// (SharedPreferences); a newly issued token is also handed to the app's messaging service
// (onNewToken), as FCM does. getToken() answers with a Task of the real play-services-tasks.
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;

public class FirebaseMessaging {
  private static final String PREFS = "com.google.firebase.messaging";
  private static final String KEY_TOKEN = "token";
  private static FirebaseMessaging instance;

  private final Context context;

  private FirebaseMessaging(Context context) {
    this.context = context;
  }

  /** The instance of the running application (FCM finds it through its start-up provider). */
  @NonNull
  public static synchronized FirebaseMessaging getInstance() {
    Context app = ActivityThread.currentApplication();
    if (instance == null || instance.context != app) {
      instance = new FirebaseMessaging(app);
    }
    return instance;
  }

  @NonNull
  public Task<String> getToken() {
    SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    String token = prefs.getString(KEY_TOKEN, null);
    if (token == null) {
      // Made on the device here; the real token comes from the FCM server.
      token = randomPart(16) + ":APA91b" + randomPart(100);
      prefs.edit().putString(KEY_TOKEN, token).commit();
      MessagingHost.newToken(context, token);
    }
    // Already complete here; the real Task completes once the token arrives.
    return Tasks.forResult(token);
  }

  private static String randomPart(int bytes) {
    byte[] b = new byte[bytes];
    new SecureRandom().nextBytes(b);
    return Base64.encodeToString(b, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
  }
}
