package com.teldatia.clinician.util.location;

/**
 * A place in the location search list: the user's current location or a found address.
 */
public class SearchLocation {
    public String title;
    // The rest of the address under the title; null for the current location.
    public String details;
    public double latitude;
    public double longitude;
    /**
     * True for geocoder results and false for the user's current location; it picks the row's
     * icon.
     */
    public boolean isSearchResult;

    public SearchLocation(String title, double latitude, double longitude, boolean isSearchResult) {
        this.title = title;
        this.latitude = latitude;
        this.longitude = longitude;
        this.isSearchResult = isSearchResult;
    }
}
