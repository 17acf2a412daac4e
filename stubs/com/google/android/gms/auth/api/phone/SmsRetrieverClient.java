// Stand-in for SmsRetrieverClient of Play services' SMS retriever API
// (com.google.android.gms.auth.api.phone; Play services cannot run here). startSmsRetriever()
// listens for the next SMS the device receives (the android.provider.Telephony.SMS_RECEIVED
// broadcast) for up to five minutes and sends it to the app as an SMS_RETRIEVED_ACTION broadcast
// with EXTRA_STATUS (a Status of CommonStatusCodes.SUCCESS) and EXTRA_SMS_MESSAGE (the whole
// text); when none comes in time, the broadcast carries a Status of CommonStatusCodes.TIMEOUT.
package com.google.android.gms.auth.api.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SmsRetrieverClient {
  private static final long TIMEOUT_MS = 5 * 60 * 1000;

  private final Context context;

  SmsRetrieverClient(Context context) {
    this.context = context.getApplicationContext();
  }

  @NonNull
  public Task<Void> startSmsRetriever() {
    Handler handler = new Handler(Looper.getMainLooper());
    // Unlike the real retriever, which passes on only a message holding the app's hash string and
    // needs no SMS permission, this hears any incoming SMS through SMS_RECEIVED, which needs
    // RECEIVE_SMS.
    BroadcastReceiver smsReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context c, Intent intent) {
        StringBuilder text = new StringBuilder();
        SmsMessage[] parts = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (parts != null) {
          for (SmsMessage part : parts) {
            if (part != null && part.getMessageBody() != null) {
              text.append(part.getMessageBody());
            }
          }
        }
        finish(this, handler, new Status(CommonStatusCodes.SUCCESS), text.toString());
      }
    };
    IntentFilter filter = new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      context.registerReceiver(smsReceiver, filter, Context.RECEIVER_EXPORTED);
    } else {
      context.registerReceiver(smsReceiver, filter);
    }
    handler.postDelayed(
        () -> finish(smsReceiver, handler, new Status(CommonStatusCodes.TIMEOUT), null), smsReceiver, TIMEOUT_MS);
    // The task is already complete here; the real one completes once Play services has started
    // listening.
    return Tasks.forResult(null);
  }

  // One message (or the timeout) ends the listening.
  private void finish(BroadcastReceiver receiver, Handler handler, Status status, String message) {
    handler.removeCallbacksAndMessages(receiver);
    context.unregisterReceiver(receiver);
    Intent retrieved = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
        .setPackage(context.getPackageName())
        .putExtra(SmsRetriever.EXTRA_STATUS, status);
    if (message != null) {
      retrieved.putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message);
    }
    context.sendBroadcast(retrieved);
  }
}
