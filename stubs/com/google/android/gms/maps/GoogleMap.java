// Stand-in for Google Maps' com.google.android.gms.maps.GoogleMap (play-services-maps needs Play
// services to render): keeps what the app puts on the map (markers, polylines, camera, padding,
// map type, traffic, listeners, info-window adapter) so it can be read back, and plays the map's
// answers to taps: a marker tap (listener, then camera and info window) and a map tap.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface OnMarkerClickListener {
        /** True when the tap is handled; false lets the map move to the marker and open its info window. */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface InfoWindowAdapter {
        /** The whole window, or null for the default frame around getInfoContents. */
        View getInfoWindow(Marker marker);

        /** The contents inside the default frame, or null for the marker's title. */
        View getInfoContents(Marker marker);
    }

    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FrameLayout view;
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), CameraUpdateFactory.MIN_ZOOM, 0f, 0f);
    private final int[] padding = new int[4];
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapClickListener onMapClickListener;
    private OnCameraMoveListener onCameraMoveListener;
    private CancelableCallback pendingCallback;
    private Runnable pendingFinish;
    private View infoWindow;

    /** Made by SupportMapFragment on its view. */
    GoogleMap(FrameLayout view) {
        this.view = view;
    }

    void setView(FrameLayout view) {
        this.view = view;
        infoWindow = null;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline[] polyline = new Polyline[1];
        polyline[0] = new Polyline(options, () -> polylines.remove(polyline[0]));
        polylines.add(polyline[0]);
        return polyline[0];
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        animateCamera(update, 0, null);
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, 0, null);
    }

    /**
     * The camera lands at once (nothing is drawn); the callback hears onFinish after durationMs,
     * or onCancel when another camera move comes first.
     */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        if (pendingCallback != null) {
            handler.removeCallbacks(pendingFinish);
            CancelableCallback cancelled = pendingCallback;
            pendingCallback = null;
            cancelled.onCancel();
        }
        int width = view.getWidth(), height = view.getHeight();
        // Before layout the view has no size, so this stub uses the screen size instead; the real
        // map throws IllegalStateException for newLatLngBounds(bounds, padding) at that point.
        if (width == 0 || height == 0) {
            width = view.getResources().getDisplayMetrics().widthPixels;
            height = view.getResources().getDisplayMetrics().heightPixels;
        }
        cameraPosition = update.move.apply(cameraPosition, width, height, padding,
                view.getResources().getDisplayMetrics().density);
        if (onCameraMoveListener != null) onCameraMoveListener.onCameraMove();
        if (callback != null) {
            pendingCallback = callback;
            pendingFinish = () -> {
                pendingCallback = null;
                callback.onFinish();
            };
            // A durationMs of 0 or less is accepted here, and moveCamera relies on that; the real
            // animateCamera throws IllegalArgumentException unless it is strictly positive.
            handler.postDelayed(pendingFinish, durationMs);
        }
    }

    /** Px kept clear on each side; the camera fits bounds inside what is left. */
    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        this.mapType = type;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        this.trafficEnabled = enabled;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.onMapClickListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        this.onCameraMoveListener = listener;
    }

    // ---- read-back and taps (not in the real class: the real map draws and takes touches) ----

    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    public List<Polyline> getPolylines() {
        return Collections.unmodifiableList(new ArrayList<>(polylines));
    }

    /** Left, top, right, bottom in px. */
    public int[] getPadding() {
        return padding.clone();
    }

    public InfoWindowAdapter getInfoWindowAdapter() {
        return infoWindowAdapter;
    }

    /** The info window open on the map's view, or null. */
    public View getInfoWindow() {
        return infoWindow;
    }

    /**
     * A tap on the marker: the listener first; unless it returns true, the camera moves to the
     * marker and its info window opens on the map's view.
     */
    public void performMarkerClick(Marker marker) {
        if (onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker)) return;
        animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
        closeInfoWindow();
        View window = infoWindowAdapter != null ? infoWindowAdapter.getInfoWindow(marker) : null;
        if (window == null) {
            View contents = infoWindowAdapter != null ? infoWindowAdapter.getInfoContents(marker) : null;
            // Only the title is shown; the real default window also shows the marker's snippet.
            if (contents == null && marker.getTitle() != null) {
                TextView title = new TextView(view.getContext());
                title.setText(marker.getTitle());
                title.setTextColor(Color.BLACK);
                contents = title;
            }
            if (contents != null) {
                FrameLayout frame = new FrameLayout(view.getContext());
                frame.setBackgroundColor(Color.WHITE);
                int pad = (int) (8 * view.getResources().getDisplayMetrics().density);
                frame.setPadding(pad, pad, pad, pad);
                frame.addView(contents);
                window = frame;
            }
        }
        if (window != null) {
            infoWindow = window;
            // The window is a live view centred on the map here; the real map draws it as a still
            // image above the marker.
            view.addView(window, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    /** A tap on the map away from markers: the open info window closes, then the listener. */
    public void performMapClick(LatLng point) {
        closeInfoWindow();
        if (onMapClickListener != null) onMapClickListener.onMapClick(point);
    }

    private void closeInfoWindow() {
        if (infoWindow != null) view.removeView(infoWindow);
        infoWindow = null;
    }
}
