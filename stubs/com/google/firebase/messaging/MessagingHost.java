// Part of the Firebase Cloud Messaging stand-in (FCM cannot run here): plays the part of Android
// and Play services in delivering to the app's messaging service, the service the manifest
// declares for FirebaseMessagingService.MESSAGING_EVENT. The service is created (attached to the
// application, onCreate), the method called on the calling thread, then the service destroyed.
// Tests and the start command deliver pushed messages through deliver().
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;
import java.util.function.Consumer;

public final class MessagingHost {
  private MessagingHost() {
  }

  /** Hands a pushed message to the app's messaging service (onMessageReceived). */
  public static void deliver(Context context, RemoteMessage message) {
    run(context, service -> service.onMessageReceived(message));
  }

  /** Tells the app's messaging service of a newly issued token (onNewToken). */
  static void newToken(Context context, String token) {
    run(context, service -> service.onNewToken(token));
  }

  private static void run(Context context, Consumer<FirebaseMessagingService> call) {
    Application app = (Application) context.getApplicationContext();
    Intent intent = new Intent(FirebaseMessagingService.MESSAGING_EVENT).setPackage(app.getPackageName());
    List<ResolveInfo> found = app.getPackageManager().queryIntentServices(intent, 0);
    if (found.isEmpty()) {
      return;
    }
    String className = found.get(0).serviceInfo.name;
    FirebaseMessagingService service;
    try {
      service = (FirebaseMessagingService) app.getClassLoader().loadClass(className)
          .getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("cannot create " + className, e);
    }
    service.attach(app.getBaseContext(), ActivityThread.currentActivityThread(), className, null, app, null);
    service.onCreate();
    try {
      call.accept(service);
    } finally {
      service.onDestroy();
    }
  }
}
