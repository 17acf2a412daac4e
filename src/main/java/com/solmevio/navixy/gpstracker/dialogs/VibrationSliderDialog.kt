/*
 * Lets the user pick a vibration sensitivity on a 0-to-10 slider and hands the resulting threshold
 * to a callback. The slider listener shows the whole step in the bubble and a text band under it.
 * The positive button converts the final slider position with sliderPosToValue and passes the
 * integer to changer.
 */
package com.solmevio.navixy.gpstracker.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import com.google.android.material.textview.MaterialTextView
import com.solmevio.navixy.gpstracker.R
import com.solmevio.navixy.gpstracker.extensions.colorButtons
import com.solmevio.navixy.gpstracker.extensions.materialDialog
import com.ramotion.fluidslider.FluidSlider
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
// The default lets the fragment manager recreate the dialog; a recreated dialog has no callback.
class VibrationSliderDialog(onValueChanged: (Int) -> Unit = {}) : Hilt_VibrationSliderDialog() {

    // This is read only when the positive button is tapped, so replacing it before then changes
    // who receives the value.
    var changer: (Int) -> Unit = onValueChanged

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {


        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_vibration_slider, null)

        val vibrationSensorValueTextView = view.findViewById<MaterialTextView>(R.id.vibration_sensor_value)

        val slider = view.findViewById<FluidSlider>(R.id.fluidSlider).apply {
            // Here it is the position in 0..1; multiplying by 10 and truncating gives steps 0 to
            // 10, so 0.74 shows 7.
            positionListener = {
                bubbleText = "${(10 * it).toInt()}"

                sliderPosToValue(it).toInt().also {
                    Timber.v("ths = $it")
                }

                vibrationSensorValueTextView.text = getVibrationValueString((it*10).toInt())
            }
            // The starting position is step 7, which confirms as threshold 5.
            position = 0.7f
            startText = "${0}"
            endText = "${(10)}"
        }

        val dialog = materialDialog(R.string.vibration_set_dialog_title)
            .setView(view)
            .setNeutralButton(android.R.string.cancel, null)
            .setPositiveButton(R.string.vibration_set_set) { _, which ->
                changer(sliderPosToValue(slider.position).toInt())

            }
            .create()


        return dialog.colorButtons()
    }

    // Bands the step: above 7, then 6 or 7, then 4 or 5, then anything below 4 except 0, and 0
    // each get their own label.
    private fun getVibrationValueString(value: Int) = when {
        value > 7 -> "خیلی زیاد"
        value == 7 || value == 6 -> " زیاد"
        value == 5 || value == 4 -> "متوسط"
        value < 4 && value != 0 -> "کم"
        value == 0 -> "خاموش"
        else -> ""
    }

    // Maps the slider position (0..1) to a sensor threshold; position 0 gives 0.
    private fun sliderPosToValue(pos: Float): Float{
        // This truncates the same way as the listener, so the threshold moves in whole steps that
        // match the bubble.
        val step = (pos * 10).toInt()
        if(step == 0)
            return 0f
        else{
            // Steps 1 to 10 map inversely: 1 gives 10.2, 7 gives 5.4 and 10 gives 3.0, which the
            // button truncates to 10, 5 and 3.
            return (step - 0f) * -0.8f + 11

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun create(onValueChanged:(Int) -> Unit): VibrationSliderDialog {
            return VibrationSliderDialog(onValueChanged)
        }
    }
}
