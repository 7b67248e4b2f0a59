package com.teldatia.clinician.util.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Looks up the places matching a search text with the platform geocoder, off the main thread,
 * preferring places near a given location.
 */
public class LocationFetcher {

    public interface OnLocationsFetchedListener {
        void onLocationsFetched(ArrayList<SearchLocation> locations);
    }

    private static final String TAG = LocationFetcher.class.getSimpleName();
    /**
     * Upper bound passed to each geocoder call.
     */
    private static final int MAX_RESULTS = 10;
    // Half the side of the search box around the reference point, in degrees (about 55 km).
    private static final double NEARBY_DEGREES = 0.5;

    /**
     * One worker thread, so lookups run one at a time in the order they were asked for.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Geocoder mGeocoder;
    private final OnLocationsFetchedListener mListener;

    public LocationFetcher(Context context, OnLocationsFetchedListener listener) {
        mGeocoder = new Geocoder(context);
        mListener = listener;
    }

    /**
     * Reports the matches to the listener on the main thread. With a reference point, it stays
     * first in the list and the matches follow nearest first; a geocoder failure reports no
     * matches.
     */
    public void fetchLocations(final String query, final SearchLocation near) {
        mExecutor.execute(() -> {
            ArrayList<SearchLocation> locations = new ArrayList<>();
            // The reference point goes in first, so it stays at index 0 whatever the geocoder
            // returns.
            if (near != null) {
                locations.add(near);
            }
            List<Address> addresses = null;
            try {
                if (near != null) {
                    // The box spans 0.5 degrees each way: around 52.0, 13.0 it covers latitudes
                    // 51.5 to 52.5 and longitudes 12.5 to 13.5.
                    addresses = mGeocoder.getFromLocationName(query, MAX_RESULTS,
                            near.latitude - NEARBY_DEGREES, near.longitude - NEARBY_DEGREES,
                            near.latitude + NEARBY_DEGREES, near.longitude + NEARBY_DEGREES);
                }
                // Nothing close by: the place may be further away, so search everywhere.
                if (addresses == null || addresses.isEmpty()) {
                    addresses = mGeocoder.getFromLocationName(query, MAX_RESULTS);
                }
            } catch (IOException | IllegalArgumentException e) {
                Log.w(TAG, "Geocoder lookup failed for " + query, e);
            }

            ArrayList<SearchLocation> found = new ArrayList<>();
            if (addresses != null) {
                for (Address address : addresses) {
                    // Addresses without coordinates cannot be placed or sorted, so they are
                    // dropped.
                    if (address.hasLatitude() && address.hasLongitude()) {
                        found.add(toSearchLocation(address, query));
                    }
                }
            }
            if (near != null) {
                // Nearest first, by distance in metres; the reference point is already in front
                // and takes no part in sorting.
                Collections.sort(found, new Comparator<SearchLocation>() {
                    @Override
                    public int compare(SearchLocation a, SearchLocation b) {
                        return Float.compare(distanceTo(near, a), distanceTo(near, b));
                    }
                });
            }
            locations.addAll(found);
            mMainHandler.post(() -> mListener.onLocationsFetched(locations));
        });
    }

    private static SearchLocation toSearchLocation(Address address, String query) {
        ArrayList<String> lines = new ArrayList<>();
        // getMaxAddressLineIndex is -1 for an address with no lines, so the loop then adds none.
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            lines.add(address.getAddressLine(i));
        }
        // The place's own name when the geocoder knows one, otherwise the first address line.
        String title = address.getFeatureName();
        if (TextUtils.isEmpty(title)) {
            // With neither a name nor lines, the search text becomes the title.
            title = lines.isEmpty() ? query : lines.remove(0);
        } else if (!lines.isEmpty() && lines.get(0).startsWith(title)) {
            lines.remove(0);
        }
        SearchLocation location = new SearchLocation(title, address.getLatitude(), address.getLongitude(), true);
        location.details = lines.isEmpty() ? null : TextUtils.join(", ", lines);
        return location;
    }

    private static float distanceTo(SearchLocation from, SearchLocation to) {
        float[] results = new float[1];
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, results);
        // Distance in metres on the WGS84 ellipsoid.
        return results[0];
    }
}
