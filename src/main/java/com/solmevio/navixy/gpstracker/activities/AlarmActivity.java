/*
 * Sets the activity layout and at once shows a Lottie dialog that cannot be cancelled, with a
 * looping animation and a white title and message on a black background. The dialog's one action
 * button dismisses the dialog and finishes the activity, so the activity stays open only as long
 * as the alert.
 */
package com.solmevio.navixy.gpstracker.activities;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieDrawable;
import com.amrdeveloper.lottiedialog.LottieDialog;
import com.solmevio.navixy.gpstracker.R;

/**
 * Shows the alarm dialog as soon as the activity is created. The dialog's only button closes it
 * and finishes the activity.
 */
public class AlarmActivity extends AppCompatActivity implements View.OnClickListener {

    String TAG = "StartCompaignDialogActivity";
    Dialog dialog;
    Button yes,no;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_alarm);
        showAlarm();
    }
    private void showAlarm() {

        Button button=new Button(this);
        button.setText("متوجه شدم!");
        // Inside this lambda, dialog means the field, because the local variable of the same name
        // is declared later; the click works only because the field is assigned before the dialog
        // is shown.
        button.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        LottieDialog dialog = new LottieDialog(this);
        this.dialog = dialog;

        dialog.setAnimation(R.raw.car_safe);
        dialog.setAnimationRepeatCount(LottieDrawable.INFINITE);
        dialog.setAutoPlayAnimation(true);
        dialog.setTitle("هشدار");
        dialog.setTitleColor(Color.WHITE);
        dialog.setMessage("دزدگیر فعال شد");
        dialog.setMessageColor(Color.WHITE);

        dialog.setDialogBackground(Color.BLACK);
        // Back presses and outside touches cannot close the dialog, so the action button is the
        // way out.
        dialog.setCancelable(false);
        dialog.addActionButton(button);

        dialog.setOnShowListener(dialogInterface -> {
        });
        dialog.setOnDismissListener(dialogInterface -> {
            dialog.dismiss();
        });

        dialog.setOnCancelListener(dialogInterface -> {
            dialog.dismiss();
        });

        dialog.show();

    }

    @Override
    public void onClick(View v) {


    }
}
