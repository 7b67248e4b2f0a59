package com.google.android.gms.maps;

/**
 * Stand-in for Google Maps' OnMapReadyCallback, which no registry serves: told when a map fragment's
 * GoogleMap can be used.
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
