package com.solmevio.navixy.gpstracker.activities.deviceadd.barcodedetection

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One field of a detected barcode shown in the result sheet: its label and its value. */
@Parcelize
data class BarcodeField(val label: String, val value: String) : Parcelable
