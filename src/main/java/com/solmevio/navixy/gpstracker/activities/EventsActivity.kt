/*
 * Shows one device's events for a single local day picked by the caller. The day comes in as an
 * epoch-milliseconds intent extra and is widened to midnight-to-midnight bounds. Those bounds and
 * the selected device go to the view model's event query. Each result the events LiveData emits
 * rebuilds the list behind the adapter, then the list view is shown and the progress bar hidden.
 */
package com.solmevio.navixy.gpstracker.activities

import android.os.Bundle
import android.view.View
import android.widget.ListView
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.solmevio.navixy.gpstracker.Manager
import com.solmevio.navixy.gpstracker.R
import dagger.hilt.android.AndroidEntryPoint
import org.joda.time.DateTime
import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat
import timber.log.Timber
import java.util.Date

@AndroidEntryPoint
class EventsActivity : Hilt_EventsActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra yields -1, one millisecond before the Unix epoch, so the query then
        // covers the local day containing that instant.
        val milliTime: Long = intent.getLongExtra("date", -1)
        val date = Date()
        date.time = milliTime
        val dateTime = DateTime(date.time)
        setContentView(R.layout.activity_detailed)
        // The adapter keeps dataArrayList as its backing list, so the observer below edits this
        // same list and then only has to call notifyDataSetChanged.
        listAdapter = EventListAdapter(this, dataArrayList)
        val listView = findViewById<ListView>(R.id.listview)
        listView.adapter = listAdapter
        val selectedDeviceId = Manager.selectedDeviceId.toLong()
        // dayStart to dayEnd spans one whole local day, from midnight of the chosen day to the next
        // midnight.
        val dayStart = dateTime.withTimeAtStartOfDay().toDate()
        val dayEnd = dateTime.plusDays(1).withTimeAtStartOfDay().toDate()

        // The query starts before the observer is attached, but LiveData still hands its latest
        // value to the observer once it becomes active.
        viewModel.getEvents(selectedDeviceId, dayStart, dayEnd)
        viewModel.eventsLiveData.observe(this, Observer {
            // Clearing first makes each emission replace the rows instead of appending to the
            // previous result.
            dataArrayList.clear()
            it?.forEach { event ->
                val eventDate: PersianDate = PersianDate(event.eventTime)
                val shamsi: PersianDateFormat = PersianDateFormat(
                    "H:i:s",
                    PersianDateFormat.PersianDateNumberCharacter.FARSI
                )
                // Only these four event types produce a row and any other type is skipped; each
                // row gets a fixed label, the formatted time and an icon.
                if (event.type == "deviceOnline")
                {
                    listData = ListData(
                        "آنلاین", ""+shamsi.format(eventDate),
                        1, 2, R.drawable.online,
                    )
                    dataArrayList.add(listData)
                }
                if (event.type == "deviceOffline")
                {
                    listData = ListData(
                        "آفلاین", ""+shamsi.format(eventDate),
                        1, 2, R.drawable.offline,
                    )
                    dataArrayList.add(listData)
                }
                if (event.type == "ignitionOn")
                {
                    listData = ListData(
                        "دستگاه روشن", ""+shamsi.format(eventDate),
                        1, 2, R.drawable.power_on,
                    )
                    dataArrayList.add(listData)
                }
                if (event.type == "ignitionOff")
                {
                    listData = ListData(
                        "دستگاه خاموش", ""+shamsi.format(eventDate),
                        1, 2, R.drawable.turn_off,
                    )
                    dataArrayList.add(listData)
                }
            }
            // A null result leaves the list empty but still swaps the progress bar for the list.
            listAdapter.notifyDataSetChanged()
            findViewById<ListView>(R.id.listview).visibility = View.VISIBLE
            findViewById<ProgressBar>(R.id.events_progress_bar).visibility = View.GONE
            Timber.v(it.toString())
        })
    }

    val viewModel: MainViewModel by viewModels()
    var dataArrayList = ArrayList<ListData>()
    private lateinit var listAdapter: EventListAdapter
    private lateinit var listData: ListData

}
