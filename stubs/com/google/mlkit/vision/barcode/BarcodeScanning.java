// Stand-in for BarcodeScanning of ML Kit barcode scanning (com.google.mlkit.vision.barcode; the
// Play-services model cannot run here): gives the scanner.
package com.google.mlkit.vision.barcode;

import androidx.annotation.NonNull;

public final class BarcodeScanning {
  private BarcodeScanning() {
  }

  @NonNull
  public static BarcodeScanner getClient() {
    return new BarcodeScanner();
  }
}
