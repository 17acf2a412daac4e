// Stand-in for Google Maps' com.google.android.gms.maps.CameraUpdate (play-services-maps needs
// Play services to render): a camera move, worked out against the map's size and padding.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Move {
        /** The new camera from the current one, on a map of the given size and padding (px). */
        CameraPosition apply(CameraPosition current, int width, int height, int[] padding, float density);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
