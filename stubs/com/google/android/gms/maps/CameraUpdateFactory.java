// Stand-in for Google Maps' com.google.android.gms.maps.CameraUpdateFactory (play-services-maps
// needs Play services to render): camera moves to a point, a zoom, a camera position or bounds.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    /**
     * Fixed limits here; the real map's zoom range depends on map type and place.
     */
    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    private CameraUpdateFactory() {
    }

    /** Keeps zoom, tilt and bearing. */
    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate((c, w, h, p, d) -> new CameraPosition(latLng, c.zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate((c, w, h, p, d) -> new CameraPosition(latLng, clamp(zoom), c.tilt, c.bearing));
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return new CameraUpdate((c, w, h, p, d) -> new CameraPosition(cameraPosition.target,
                clamp(cameraPosition.zoom), cameraPosition.tilt, cameraPosition.bearing));
    }

    /**
     * Centres the bounds and takes the largest zoom at which they fit inside the map, less the
     * map's padding and this padding (px) on each side, on the Web Mercator map of 256 dp tiles.
     * Tilt and bearing go back to 0.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((c, w, h, p, d) -> {
            double west = x(bounds.southwest.longitude), east = x(bounds.northeast.longitude);
            double north = y(bounds.northeast.latitude), south = y(bounds.southwest.latitude);
            double width = Math.max(1, w - p[0] - p[2] - 2 * padding) / (256.0 * d);
            double height = Math.max(1, h - p[1] - p[3] - 2 * padding) / (256.0 * d);
            double zoom = Math.min(Math.log(width / (east - west)), Math.log(height / (south - north)))
                    / Math.log(2);
            LatLng center = new LatLng(latitude((north + south) / 2),
                    (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
            return new CameraPosition(center, clamp((float) zoom), 0f, 0f);
        });
    }

    private static float clamp(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    private static double x(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    private static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }
}
