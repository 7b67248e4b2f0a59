package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for Google Maps' GoogleMap, which no registry serves. Maps are an outside service, so
 * this map draws no tiles: it keeps its camera, markers and circles and lists them as text in the
 * map fragment's view.
 */
public final class GoogleMap {
    private final TextView mView;
    private final UiSettings mUiSettings = new UiSettings();
    private final List<Object> mShapes = new ArrayList<>();
    private LatLng mCameraTarget = new LatLng(0, 0);
    private float mZoom = 2f;
    private LatLngBounds mVisibleBounds;
    private boolean mMyLocationEnabled;

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    GoogleMap(TextView view) {
        mView = view;
        refresh();
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    /** Callers check the location permission first, as the real map requires. */
    public void setMyLocationEnabled(boolean enabled) {
        // No permission check here, unlike the real map, which throws SecurityException without
        // one.
        mMyLocationEnabled = enabled;
        refresh();
    }

    /** The stand-in draws no map, so there is no visible region to pad. */
    public void setPadding(int left, int top, int right, int bottom) {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        mShapes.add(marker);
        refresh();
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(this, options);
        mShapes.add(circle);
        refresh();
        return circle;
    }

    /** Called by Marker.remove and Circle.remove. */
    public void removeShape(Object shape) {
        mShapes.remove(shape);
        refresh();
    }

    /** Called once the map's view has been laid out, as the real map does once it has rendered. */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        mView.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapLoaded();
            }
        });
    }

    public void animateCamera(CameraUpdate update) {
        // Jumps at once, where the real map moves the camera over time.
        mCameraTarget = update.mTarget;
        mVisibleBounds = update.mBounds;
        if (!Float.isNaN(update.mZoom)) {
            mZoom = update.mZoom;
        }
        refresh();
    }

    private void refresh() {
        StringBuilder text = new StringBuilder("Map (stand-in, no map tiles)\n");
        if (mVisibleBounds != null) {
            text.append("Showing ").append(format(mVisibleBounds.southwest)).append(" to ")
                    .append(format(mVisibleBounds.northeast)).append('\n');
        } else {
            text.append("Centre ").append(format(mCameraTarget))
                    .append(String.format(Locale.US, ", zoom %.0f\n", mZoom));
        }
        if (mMyLocationEnabled) {
            text.append("Showing my location\n");
        }
        for (Object shape : mShapes) {
            if (shape instanceof Marker) {
                Marker marker = (Marker) shape;
                text.append("\u2022 ").append(marker.getTitle() == null ? "" : marker.getTitle())
                        .append(' ').append(format(marker.getPosition())).append('\n');
            } else {
                Circle circle = (Circle) shape;
                text.append(String.format(Locale.US, "\u25CB %.0f m around ", circle.getRadius()))
                        .append(format(circle.getCenter())).append('\n');
            }
        }
        mView.setText(text);
    }

    private static String format(LatLng latLng) {
        return String.format(Locale.US, "(%.5f, %.5f)", latLng.latitude, latLng.longitude);
    }
}
