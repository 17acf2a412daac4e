// Stand-in for FirebaseMessagingService of Firebase Cloud Messaging (com.google.firebase.messaging;
// FCM cannot run here): the base of the app's messaging service, declared in the manifest with
// the action MESSAGING_EVENT. MessagingHost creates it and calls these methods as Android would.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;

public class FirebaseMessagingService extends Service {
  public static final String MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

  public void onMessageReceived(@NonNull RemoteMessage message) {
  }

  public void onNewToken(@NonNull String token) {
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
