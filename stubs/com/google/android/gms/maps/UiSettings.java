package com.google.android.gms.maps;

/**
 * Stand-in for Google Maps' UiSettings, which no registry serves: which map controls are shown.
 * The stand-in map has no controls, so the settings are not kept.
 */
public final class UiSettings {
    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
