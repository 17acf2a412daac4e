// Stand-in for Google Maps' com.google.android.gms.maps.model.Marker (play-services-maps needs
// Play services to render): a marker on the map; what is set on it can be read back.
package com.google.android.gms.maps.model;

public final class Marker {
    private LatLng position;
    /**
     * Fixed at creation here; the real Marker also has setFlat.
     */
    private final boolean flat;
    private float rotation;
    private BitmapDescriptor icon;
    private float anchorU;
    private float anchorV;
    private String title;
    private Object tag;

    /** Made by GoogleMap.addMarker. */
    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
        this.flat = options.isFlat();
        this.rotation = options.getRotation();
        this.icon = options.getIcon();
        this.anchorU = options.getAnchorU();
        this.anchorV = options.getAnchorV();
        this.title = options.getTitle();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng latLng) {
        this.position = latLng;
    }

    public boolean isFlat() {
        return flat;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    /** Read-back of the image (not in the real class). */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setAnchor(float anchorU, float anchorV) {
        this.anchorU = anchorU;
        this.anchorV = anchorV;
    }

    /** Read-back of the anchor (not in the real class). */
    public float getAnchorU() {
        return anchorU;
    }

    /** Read-back of the anchor (not in the real class). */
    public float getAnchorV() {
        return anchorV;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
