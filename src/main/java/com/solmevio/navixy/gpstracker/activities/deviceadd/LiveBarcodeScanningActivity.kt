/*
 * Runs the scan loop for adding a device. The observer set up in onCreate is the only place the
 * camera is started: it starts on every DETECTING value and stops on any other. onResume pushes
 * DETECTING and onPause stops the camera directly. onFrame shows each frame and sends it to the ML
 * Kit scanner, then switches to DETECTED on the first readable value.
 */
package com.solmevio.navixy.gpstracker.activities.deviceadd

import android.graphics.Bitmap
import android.os.Bundle
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import com.solmevio.navixy.gpstracker.R
import com.solmevio.navixy.gpstracker.activities.deviceadd.barcodedetection.BarcodeField
import com.solmevio.navixy.gpstracker.activities.deviceadd.barcodedetection.BarcodeResultFragment
import com.solmevio.navixy.gpstracker.activities.deviceadd.camera.WorkflowModel
import com.solmevio.navixy.gpstracker.activities.deviceadd.camera.WorkflowModel.WorkflowState
import dagger.hilt.android.AndroidEntryPoint
import standin.camera.ImageFileCamera

/**
 * Scans a device's QR code: the camera frames show in the preview and go to the barcode detector
 * while the workflow is DETECTING; the first code found stops the camera and opens the result
 * sheet, and scanning resumes when the sheet closes (it sets DETECTING again).
 */
@AndroidEntryPoint
class LiveBarcodeScanningActivity : Hilt_LiveBarcodeScanningActivity() {

    private val camera = ImageFileCamera()
    /**
     * One scanner client serves the activity's whole life and is closed in onDestroy.
     */
    private val barcodeScanner = BarcodeScanning.getClient()
    private lateinit var preview: ImageView
    private lateinit var workflowModel: WorkflowModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_barcode)
        preview = findViewById(R.id.camera_preview)

        workflowModel = ViewModelProvider(this).get(WorkflowModel::class.java)
        workflowModel.workflowState.observe(this) { workflowState ->
            if (workflowState == WorkflowState.DETECTING) camera.start(::onFrame) else camera.stop()
        }
    }

    override fun onResume() {
        super.onResume()
        // A sheet still open keeps the camera stopped.
        if (workflowModel.workflowState.value != WorkflowState.DETECTED) {
            workflowModel.setWorkflowState(WorkflowState.DETECTING)
        }
    }

    override fun onPause() {
        super.onPause()
        // This stops the camera without touching the state, so a DETECTED state survives the pause
        // and onResume leaves the camera off.
        camera.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        barcodeScanner.close()
    }

    private fun onFrame(frame: Bitmap) {
        preview.setImageBitmap(frame)
        // Rotation 0 means the bitmap is scanned as drawn. Only the first code counts: a frame
        // with no codes, or whose first code has no raw value, changes nothing.
        barcodeScanner.process(InputImage.fromBitmap(frame, 0)).addOnSuccessListener { barcodes ->
            val rawValue = barcodes.firstOrNull()?.rawValue ?: return@addOnSuccessListener
            // Frames already in the detector when a code was found are dropped.
            if (workflowModel.workflowState.value != WorkflowState.DETECTING) return@addOnSuccessListener
            // Setting DETECTED before showing the sheet makes the observer stop the camera, and
            // the guard above then drops later results.
            workflowModel.setWorkflowState(WorkflowState.DETECTED)
            BarcodeResultFragment.show(
                supportFragmentManager,
                arrayListOf(BarcodeField(getString(R.string.barcode_field_raw_value), rawValue))
            )
        }
    }
}
