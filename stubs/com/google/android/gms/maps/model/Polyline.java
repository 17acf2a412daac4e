// Stand-in for Google Maps' com.google.android.gms.maps.model.Polyline (play-services-maps needs
// Play services to render): a line on the map; its points and colour can be read back.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private List<LatLng> points = new ArrayList<>();
    /**
     * Fixed here; the real Polyline also has setColor.
     */
    private final int color;
    private final Runnable onRemove;

    /** Made by GoogleMap.addPolyline, with no points yet; onRemove takes it off that map. */
    public Polyline(PolylineOptions options, Runnable onRemove) {
        this.color = options.getColor();
        this.onRemove = onRemove;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public int getColor() {
        return color;
    }

    public void remove() {
        onRemove.run();
    }
}
