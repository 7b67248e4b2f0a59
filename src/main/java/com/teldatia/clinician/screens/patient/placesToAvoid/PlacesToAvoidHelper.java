package com.teldatia.clinician.screens.patient.placesToAvoid;

import android.content.Context;

import androidx.annotation.StringRes;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.teldatia.clinician.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The actions the patient's app can take when the patient comes near a place to avoid, and map
 * helpers for the circle drawn around such a place.
 */
public class PlacesToAvoidHelper {

    public static final String ACTION_SHOW_TELL_YOURSELF_MESSAGE = "show_tell_yourself_message";
    public static final String ACTION_SHOW_REASONS_TO_RECOVER = "show_reasons_to_recover";
    public static final String ACTION_ASK_WHY_NEAR = "ask_why_near";
    public static final String ACTION_NOTIFY_CARE_TEAM = "notify_care_team";

    // Stored on the server with each place, so an id must never change.
    private static final ArrayList<String> ACTION_IDS = new ArrayList<>(Arrays.asList(
            ACTION_SHOW_TELL_YOURSELF_MESSAGE,
            ACTION_SHOW_REASONS_TO_RECOVER,
            ACTION_ASK_WHY_NEAR,
            ACTION_NOTIFY_CARE_TEAM));

    // Metres in one degree of latitude, and of longitude at the equator.
    private static final double METERS_PER_DEGREE = 111320.0;

    /**
     * Returns the shared list itself, in the order above, so a caller that changes it changes it
     * for every later call.
     */
    public static ArrayList<String> getActionIds() {
        return ACTION_IDS;
    }

    /**
     * Everything that happens on the patient's own phone is on for a new place; telling the care
     * team is left for the clinician to choose.
     */
    public static boolean isActionIdCheckedByDefault(String actionId) {
        // True for null and for any unknown id too, since only the care team id is compared.
        return !ACTION_NOTIFY_CARE_TEAM.equals(actionId);
    }

    @StringRes
    public static int getShortStringResForActionId(String actionId) {
        // A switch on a null String throws NullPointerException. Any id not listed here, not just
        // the care team one, gets the care team text.
        switch (actionId) {
            case ACTION_SHOW_TELL_YOURSELF_MESSAGE:
                return R.string.place_action_short_tell_yourself_message;
            case ACTION_SHOW_REASONS_TO_RECOVER:
                return R.string.place_action_short_reasons_to_recover;
            case ACTION_ASK_WHY_NEAR:
                return R.string.place_action_short_ask_why_near;
            default:
                return R.string.place_action_short_notify_care_team;
        }
    }

    /**
     * Same fallback as the short text. The patient's name fills the string's format argument.
     */
    public static String getLongStringForActionId(Context context, String actionId, String patientName) {
        switch (actionId) {
            case ACTION_SHOW_TELL_YOURSELF_MESSAGE:
                return context.getString(R.string.place_action_long_tell_yourself_message, patientName);
            case ACTION_SHOW_REASONS_TO_RECOVER:
                return context.getString(R.string.place_action_long_reasons_to_recover, patientName);
            case ACTION_ASK_WHY_NEAR:
                return context.getString(R.string.place_action_long_ask_why_near, patientName);
            default:
                return context.getString(R.string.place_action_long_notify_care_team, patientName);
        }
    }

    /**
     * The box that just holds the circle: its radius in degrees is the radius in metres over the
     * length of one degree, and a degree of longitude shrinks with the cosine of the latitude.
     */
    public static LatLngBounds getLatLngBounds(Circle circle) {
        LatLng center = circle.getCenter();
        double latDelta = circle.getRadius() / METERS_PER_DEGREE;
        // Example: a 1000 m radius at latitude 60 gives latDelta = 1000 / 111320 ≈ 0.00898°, and
        // since cos 60° = 0.5, lngDelta ≈ 0.01797°. Near the poles the cosine nears zero and
        // lngDelta grows very large.
        double lngDelta = circle.getRadius() / (METERS_PER_DEGREE * Math.cos(Math.toRadians(center.latitude)));
        return new LatLngBounds(
                new LatLng(center.latitude - latDelta, center.longitude - lngDelta),
                new LatLng(center.latitude + latDelta, center.longitude + lngDelta));
    }
}
