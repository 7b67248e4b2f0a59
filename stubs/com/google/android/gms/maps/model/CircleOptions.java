package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' CircleOptions, which no registry serves: the centre and radius (in
 * metres) of a circle to put on a map. The stand-in map lists its shapes as text, so the colours
 * are not kept.
 */
public final class CircleOptions {
    private LatLng mCenter;
    private double mRadius;

    public CircleOptions center(LatLng center) {
        mCenter = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        mRadius = radius;
        return this;
    }

    public CircleOptions strokeColor(int color) {
        return this;
    }

    public CircleOptions fillColor(int color) {
        return this;
    }

    public LatLng getCenter() {
        return mCenter;
    }

    public double getRadius() {
        return mRadius;
    }
}
