// Stand-in for BarcodeScanner of ML Kit barcode scanning (com.google.mlkit.vision.barcode; the
// Play-services model cannot run here): process() decodes the frame for real with ZXing core
// (QR and the other formats ZXing reads) and answers with a Task of the real play-services-tasks
// holding the codes found (an empty list when none).
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class BarcodeScanner implements Closeable {

  BarcodeScanner() {
  }

  @NonNull
  public Task<List<Barcode>> process(@NonNull InputImage image) {
    Bitmap bitmap = image.getBitmapInternal();
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    int[] pixels = new int[width * height];
    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
    List<Barcode> found = new ArrayList<>();
    try {
      // Unlike ML Kit, which can report several codes and works in the background, this finds at
      // most one, on the calling thread, in an already finished Task.
      Result result = new MultiFormatReader().decode(binary, Map.of(DecodeHintType.TRY_HARDER, Boolean.TRUE));
      found.add(new Barcode(result.getText()));
    } catch (NotFoundException e) {
      // no code in this frame
    }
    return Tasks.forResult(Collections.unmodifiableList(found));
  }

  @Override
  public void close() {
  }
}
