package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

/**
 * Stand-in for Google Maps' Marker, which no registry serves: a marker put on a GoogleMap.
 */
public final class Marker {
    private final GoogleMap mMap;
    private final LatLng mPosition;
    private final String mTitle;

    public Marker(GoogleMap map, MarkerOptions options) {
        mMap = map;
        mPosition = options.getPosition();
        mTitle = options.getTitle();
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public String getTitle() {
        return mTitle;
    }

    public void remove() {
        mMap.removeShape(this);
    }
}
