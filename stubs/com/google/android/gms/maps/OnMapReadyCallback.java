// Stand-in for Google Maps' com.google.android.gms.maps.OnMapReadyCallback (play-services-maps
// needs Play services to render): told when the map of a SupportMapFragment is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
