// Stand-in for LottieDialog of the lottiedialog library (com.amrdeveloper.lottiedialog, not served
// by the registry): a dialog showing a LottieAnimationView of the real Lottie library above its
// title and message, on a background colour, with the action buttons added to it in a row.
package com.amrdeveloper.lottiedialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RawRes;

import com.airbnb.lottie.LottieAnimationView;

public class LottieDialog extends Dialog {

  private final LottieAnimationView animationView;
  private final TextView titleView;
  private final TextView messageView;
  private final LinearLayout actionLayout;
  private final GradientDrawable background = new GradientDrawable();
  private boolean autoPlayAnimation;

  public LottieDialog(Context context) {
    super(context);
    float density = context.getResources().getDisplayMetrics().density;
    int pad = (int) (16 * density);

    LinearLayout root = new LinearLayout(context);
    root.setOrientation(LinearLayout.VERTICAL);
    root.setGravity(Gravity.CENTER_HORIZONTAL);
    root.setPadding(pad, pad, pad, pad);
    background.setColor(Color.WHITE);
    background.setCornerRadius(pad);
    root.setBackground(background);

    animationView = new LottieAnimationView(context);
    int size = (int) (160 * density);
    root.addView(animationView, new LinearLayout.LayoutParams(size, size));

    titleView = new TextView(context);
    titleView.setTextSize(20);
    titleView.setGravity(Gravity.CENTER);
    root.addView(titleView);

    messageView = new TextView(context);
    messageView.setGravity(Gravity.CENTER);
    messageView.setPadding(0, pad / 2, 0, pad);
    root.addView(messageView);

    actionLayout = new LinearLayout(context);
    actionLayout.setOrientation(LinearLayout.HORIZONTAL);
    actionLayout.setGravity(Gravity.CENTER);
    root.addView(actionLayout);

    setContentView(root, new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    if (getWindow() != null) {
      getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
  }

  /**
   * This stub's setters return nothing, so calls cannot be chained as with LottieDialog, whose
   * setters return the dialog.
   */
  public void setAnimation(@RawRes int rawRes) {
    animationView.setAnimation(rawRes);
  }

  public void setAnimationRepeatCount(int count) {
    animationView.setRepeatCount(count);
  }

  /** When on, the animation starts each time the dialog shows. */
  public void setAutoPlayAnimation(boolean autoPlay) {
    autoPlayAnimation = autoPlay;
  }

  @Override
  public void setTitle(CharSequence title) {
    titleView.setText(title);
  }

  public void setTitleColor(int color) {
    titleView.setTextColor(color);
  }

  public void setMessage(CharSequence message) {
    messageView.setText(message);
  }

  public void setMessageColor(int color) {
    messageView.setTextColor(color);
  }

  public void setDialogBackground(int color) {
    background.setColor(color);
  }

  public void addActionButton(Button button) {
    actionLayout.addView(button);
  }

  @Override
  public void show() {
    super.show();
    if (autoPlayAnimation) animationView.playAnimation();
  }
}
