// Stand-in for SmsRetriever of Play services' SMS retriever API
// (com.google.android.gms.auth.api.phone; Play services cannot run here): the client and the
// action and extras of the broadcast that brings the retrieved message.
package com.google.android.gms.auth.api.phone;

import android.content.Context;

import androidx.annotation.NonNull;

public final class SmsRetriever {
  public static final String SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
  public static final String EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS";
  public static final String EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";

  private SmsRetriever() {
  }

  @NonNull
  public static SmsRetrieverClient getClient(@NonNull Context context) {
    return new SmsRetrieverClient(context);
  }
}
