package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' LatLng, which no registry serves: a point on the earth in degrees.
 */
public final class LatLng {
    /**
     * Points compare by identity here; the library's LatLng compares by value.
     */
    public final double latitude;
    public final double longitude;

    /** Latitude is clamped to -90..90 and longitude wrapped into -180..180, as maps do. */
    public LatLng(double latitude, double longitude) {
        this.latitude = Math.max(-90.0, Math.min(90.0, latitude));
        this.longitude = (longitude >= -180.0 && longitude < 180.0)
                ? longitude : ((longitude - 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
