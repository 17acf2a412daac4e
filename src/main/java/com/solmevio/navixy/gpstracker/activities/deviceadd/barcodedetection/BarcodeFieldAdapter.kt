/*
 * Binds a fixed list of BarcodeField items to rows. RecyclerView asks onCreateViewHolder for a
 * row, onBindViewHolder copies the label and value into it, and getItemCount limits positions to
 * the list size.
 */
package com.solmevio.navixy.gpstracker.activities.deviceadd.barcodedetection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solmevio.navixy.gpstracker.R

/** Lists the barcode fields of the result sheet, one barcode_field row each. */
class BarcodeFieldAdapter(private val barcodeFieldList: List<BarcodeField>) :
    RecyclerView.Adapter<BarcodeFieldAdapter.BarcodeFieldViewHolder>() {

    /**
     * The two text views are looked up once per row, so rebinding on scroll only sets text.
     */
    class BarcodeFieldViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val labelView: TextView = view.findViewById(R.id.barcode_field_label)
        private val valueView: TextView = view.findViewById(R.id.barcode_field_value)

        fun bindBarcodeField(barcodeField: BarcodeField) {
            labelView.text = barcodeField.label
            valueView.text = barcodeField.value
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself. The parent is still
     * passed so the row's layout params are read.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BarcodeFieldViewHolder =
        BarcodeFieldViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.barcode_field, parent, false))

    override fun onBindViewHolder(holder: BarcodeFieldViewHolder, position: Int) =
        holder.bindBarcodeField(barcodeFieldList[position])

    override fun getItemCount(): Int = barcodeFieldList.size
}
