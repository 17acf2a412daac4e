// Stand-in for InputImage of ML Kit (com.google.mlkit.vision.common; the Play-services model
// cannot run here): one camera frame handed to a detector.
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public class InputImage {
  private final Bitmap bitmap;

  private InputImage(Bitmap bitmap) {
    this.bitmap = bitmap;
  }

  /** A frame from a bitmap; the rotation does not matter to the barcode stand-in. */
  @NonNull
  public static InputImage fromBitmap(@NonNull Bitmap bitmap, int rotationDegrees) {
    return new InputImage(bitmap);
  }

  @NonNull
  public Bitmap getBitmapInternal() {
    return bitmap;
  }
}
