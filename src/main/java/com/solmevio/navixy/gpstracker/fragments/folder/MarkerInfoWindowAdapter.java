/*
 * Builds the inner contents of Google Maps info windows for markers tagged with a Position or a
 * Stop. It inflates one layout per tag type and fills it with times shown in the Persian calendar
 * with Farsi digits. Because getInfoWindow returns null, the map keeps its default frame and asks
 * getInfoContents for the inner view. Any other tag gets null, so the map falls back to its
 * default window.
 */
package com.solmevio.navixy.gpstracker.fragments.folder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.solmevio.navixy.gpstracker.R;
import com.solmevio.navixy.gpstracker.model.pokedexmodel.Position;
import com.solmevio.navixy.gpstracker.model.pokedexmodel.report.Stop;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

import timber.log.Timber;

public class MarkerInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    private Context context;

    public MarkerInfoWindowAdapter(Context context) {
        // Keeps only the application context, so the adapter holds no reference to an Activity
        // passed in.
        this.context = context.getApplicationContext();
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }


    @Override
    public View getInfoContents(Marker marker) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The marker tag picks the layout. A null tag, or a tag of any other type, fails both
        // instanceof checks.
        if (marker.getTag() instanceof Position) {//if there is a position
            View view = inflater.inflate(R.layout.map_marker_info_window, null);
            Position currentPosition = (Position) marker.getTag();

            PersianDate pdate = new PersianDate(currentPosition.getDeviceTime());
            PersianDateFormat pdformater = new PersianDateFormat("H:i:s", PersianDateFormat.PersianDateNumberCharacter.FARSI);

            Timber.v("get:" + currentPosition.getDeviceTime());

            TextView tvLat = view.findViewById(R.id.tv_lat);
            TextView tvLng = view.findViewById(R.id.tv_lng);

            // The speed value comes before a Persian label. The time is the device time formatted
            // as hours:minutes:seconds.
            tvLat.setText(String.valueOf(currentPosition.getSpeed())+"    :سرعت");
            tvLng.setText(pdformater.format(pdate));

            return view;
        } else if (marker.getTag() instanceof Stop) {//if there is a stop
            View view = inflater.inflate(R.layout.stop_marker_info_window, null);

            Stop stop = (Stop) marker.getTag();

            PersianDate startDate = new PersianDate(stop.getStartTime());
            PersianDate endDate = new PersianDate(stop.getEndTime());

            PersianDateFormat pdformater = new PersianDateFormat("H:i:s", PersianDateFormat.PersianDateNumberCharacter.FARSI);

            TextView tvStopFrom = view.findViewById(R.id.tv_stop_from);
            TextView tvStopEnd = view.findViewById(R.id.tv_stop_end);
            TextView tvStopDuration = view.findViewById(R.id.tv_stop_duration);


            tvStopFrom.setText(" شروع توقف:" + pdformater.format(startDate));
            tvStopEnd.setText(" پایان توقف:" + pdformater.format(endDate));
            // The raw duration is divided by 1000 before it is shown, so 90000 gives 90.
            tvStopDuration.setText("مدت زمان: " + (stop.getDuration() / 1000));


            return view;
        }

        return null;
    }
}
