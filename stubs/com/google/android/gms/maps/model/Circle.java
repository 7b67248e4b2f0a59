package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

/**
 * Stand-in for Google Maps' Circle, which no registry serves: a circle put on a GoogleMap, its
 * radius in metres.
 */
public final class Circle {
    private final GoogleMap mMap;
    private final LatLng mCenter;
    private final double mRadius;

    public Circle(GoogleMap map, CircleOptions options) {
        mMap = map;
        mCenter = options.getCenter();
        mRadius = options.getRadius();
    }

    public LatLng getCenter() {
        return mCenter;
    }

    public double getRadius() {
        return mRadius;
    }

    public void remove() {
        mMap.removeShape(this);
    }
}
