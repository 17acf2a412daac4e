// Stand-in for Barcode of ML Kit barcode scanning (com.google.mlkit.vision.barcode; the
// Play-services model cannot run here): one code found in a frame.
package com.google.mlkit.vision.barcode;

import androidx.annotation.Nullable;

public class Barcode {
  /**
   * Only the raw value here; ML Kit's Barcode also gives format and bounds.
   */
  private final String rawValue;

  Barcode(String rawValue) {
    this.rawValue = rawValue;
  }

  /** The text the code holds. */
  @Nullable
  public String getRawValue() {
    return rawValue;
  }
}
