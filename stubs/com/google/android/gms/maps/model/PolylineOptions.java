// Stand-in for Google Maps' com.google.android.gms.maps.model.PolylineOptions (play-services-maps
// needs Play services to render): what a new polyline is made of.
package com.google.android.gms.maps.model;

public final class PolylineOptions {
    /**
     * Colour only; the real options also take points.
     */
    private int color = 0xff000000;

    /** ARGB. */
    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public int getColor() {
        return color;
    }
}
