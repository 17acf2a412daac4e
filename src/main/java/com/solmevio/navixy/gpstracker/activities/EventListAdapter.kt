package com.solmevio.navixy.gpstracker.activities

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.solmevio.navixy.gpstracker.R

/**
 * The list must be non-null: a null argument throws at construction because of the !! in the superclass call.
 */
class EventListAdapter
    (context: Context, dataArrayList: ArrayList<ListData>?) :
    ArrayAdapter<ListData>(context, R.layout.event_list_item, dataArrayList!!) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Get the data item for this position
        val listData: ListData? = getItem(position)


        // A recycled row may still show another event, so every field below is reassigned on each
        // call.
        val listItemView = convertView ?: LayoutInflater.from(context).inflate(
            R.layout.event_list_item,
            parent, false
        )

        val listImage = listItemView.findViewById<ImageView>(R.id.listImage)
        val listName =  listItemView.findViewById<TextView>(R.id.listName)
        val listTime = listItemView.findViewById<TextView>(R.id.listTime)

        listImage.setImageResource(listData!!.image)
        listName.text = listData.name
        listTime.text = listData.time
        return listItemView
    }
}
