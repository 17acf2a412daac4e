// Stand-in for RemoteMessage of Firebase Cloud Messaging (com.google.firebase.messaging; FCM
// cannot run here): a pushed message, with its data map and, when it has one, its notification
// payload (title and body).
package com.google.firebase.messaging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
  private final Map<String, String> data;
  private final Notification notification;

  public RemoteMessage(@NonNull Map<String, String> data, @Nullable Notification notification) {
    this.data = Collections.unmodifiableMap(new HashMap<>(data));
    this.notification = notification;
  }

  @NonNull
  public Map<String, String> getData() {
    return data;
  }

  @Nullable
  public Notification getNotification() {
    return notification;
  }

  public static class Notification {
    private final String title;
    private final String body;

    public Notification(@Nullable String title, @Nullable String body) {
      this.title = title;
      this.body = body;
    }

    @Nullable
    public String getTitle() {
      return title;
    }

    @Nullable
    public String getBody() {
      return body;
    }
  }
}
