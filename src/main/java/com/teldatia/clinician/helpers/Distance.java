/*
 * Holds a distance as a float amount tagged with a unit, and offers static conversions between
 * meters, yards, kilometers and miles. Straight-line distances between two coordinates come from
 * calculateDistanceInMeters. Its LatLng overload unpacks the two points and calls the double
 * version, which delegates to Android's Location.distanceBetween. asMeters uses the static
 * converters to bring an instance to meters, and getStr formats it for display through localized
 * string resources chosen by its unit.
 */
package com.teldatia.clinician.helpers;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.teldatia.clinician.R;

public class Distance {
    public float number;
    public DistanceUnit distanceUnit;

    public Distance (float number, DistanceUnit distanceUnit) {
        this.number = number;
        this.distanceUnit = distanceUnit;
    }

    /**
     * Returns the distance between start and end points in meters.
     *
     * @param startLatitude - start latitude
     * @param startLongitude - start longitude
     * @param endLatitude - end latitude
     * @param endLongitude - end longitude
     * @return distance in Meters
     */

    public static int calculateDistanceInMeters(double startLatitude, double startLongitude, double endLatitude, double endLongitude) {

        // Location.distanceBetween writes the distance into element 0 of this array, so one slot
        // is enough.
        float[] distance = new float[1];

        Location.distanceBetween( startLatitude, startLongitude,
                endLatitude, endLongitude, distance);

        // Rounds to the nearest whole meter, e.g. 152.6 becomes 153.
        return Math.round(distance[0]);

    }

    public static long metersToYards(int meters) {
        // Uses 1.09361 yards per meter and rounds, e.g. 100 m gives 109.361, returned as 109.
        return Math.round(meters * 1.09361);
    }

    public static long yardsToMeters(int yards) { return Math.round(yards / 1.09361); }

    public void add(int meters) {
        number += meters;
    }

    /**
     * Converts number according to its unit. Meters and yards are cast to whole numbers first, so
     * their fractions are dropped. Miles and kilometers are converted as floats and then rounded,
     * e.g. 2 miles gives 3218.688, returned as 3219.
     */
    public long asMeters() {
        switch (distanceUnit) {
            case METER:
                return (long) number;
            case YARD:
                return Distance.yardsToMeters((int) number);
            case MILE:
                return Math.round(Distance.milesToMeters(number));
            case KM:
                return Math.round(Distance.kmToMeters(number));
            default:
                return 0;
        }
    }

    /**
     * Meters and yards are rounded to whole numbers before formatting, while miles and kilometers
     * pass the float itself to the resource format.
     */
    public String getStr(Context context) {
        switch (distanceUnit) {
            case METER:
                return context.getString(R.string.num_meters, Math.round(number));
            case YARD:
                return context.getString(R.string.num_yards, Math.round(number));
            case MILE:
                return context.getString(R.string.float_num_mi, number);
            case KM:
                return context.getString(R.string.float_num_km, number);
            default:
                return "";
        }
    }

    public enum DistanceUnit {
        METER,
        YARD,
        MILE,
        KM
    }

    public void sub(int meters) {
        number -= meters;
    }

    public static int calculateDistanceInMeters( LatLng start, LatLng end) {
        double startLatitude = start.latitude;
        double startLongitude = start.longitude;
        double endLatitude = end.latitude;
        double endLongitude = end.longitude;
        return calculateDistanceInMeters(startLatitude, startLongitude, endLatitude, endLongitude);
    }

    public static float kmToMeters(float km) {
        return km * 1_000;
    }

    public static float metersToKm(int meters) {
        return (float) meters / 1_000;
    }

    public static float metersToMiles(int meters) {
        return (float) meters / 1_609.344f;
    }

    public static float milesToMeters(float distance) {
        return distance * 1_609.344f;
    }
}
