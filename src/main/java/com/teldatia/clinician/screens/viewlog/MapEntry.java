/*
 * Shows a map with a red circle of a given radius around a coordinate, framed to fit the circle.
 * findViews places a SupportMapFragment, reused after its first creation, into the map_holder
 * container. bind must come after findViews. It requests the map asynchronously, then draws the
 * circle and turns on the my-location layer only if fine location permission is granted. Once the
 * map has loaded, it animates the camera to the circle's bounds.
 */
package com.teldatia.clinician.screens.viewlog;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.teldatia.clinician.R;
import com.teldatia.clinician.screens.patient.placesToAvoid.PlacesToAvoidHelper;

public class MapEntry implements Entry {
    /**
     * Pixel margin left around the circle's bounds when the camera frames it.
     */
    private static final int MAP_PADDING_PX = 200;

    private SupportMapFragment mMapFragment;
    private FragmentActivity mFragmentActivity;
    /**
     * Kept across binds so that drawing again first removes the previous circle instead of
     * stacking another.
     */
    private Circle mLocationCircle;
    protected Float mLat;
    protected Float mLong;
    protected int mDistanceInMeters;

    public MapEntry(FragmentActivity fragmentActivity, Float lat, Float longitude,
            int distanceInMeters) {
        mFragmentActivity = fragmentActivity;
        mLat = lat;
        mLong = longitude;
        mDistanceInMeters = distanceInMeters;
    }

    private Context getContext() {
        return mFragmentActivity;
    }

    @Override
    public void bind() {
        final LatLng loc = new LatLng(mLat, mLong);
        mMapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                if (mLocationCircle != null) {
                    mLocationCircle.remove();
                }

                // The Maps SDK rejects enabling the my-location layer without location permission,
                // so it is only turned on when the permission is granted.
                if (ContextCompat.checkSelfPermission(getContext(),
                        android.Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    googleMap.setMyLocationEnabled(true);
                    googleMap.getUiSettings().setMyLocationButtonEnabled(true);
                }

                mLocationCircle = googleMap.addCircle(new CircleOptions()
                        .center(loc)
                        .radius(mDistanceInMeters)
                        .strokeColor(getContext().getResources().getColor(R.color.red))
                        .fillColor(getContext().getResources().getColor(R.color.translucent_red)));
                // The bounds come from the circle itself, so a larger radius zooms the map out
                // further, with 200px of padding on each side.
                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(
                        PlacesToAvoidHelper.getLatLngBounds(mLocationCircle), MAP_PADDING_PX);
                // A bounds-based camera update needs the map view to have its size, so it is
                // applied only after the map reports it has loaded.
                googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        googleMap.animateCamera(cu);
                    }
                });
            }
        });
    }

    @Override public void findViews(View rootView) {
        // The fragment is created once and then reused, and it is placed into the container again
        // on every call.
        if (mMapFragment == null) {
            mMapFragment = SupportMapFragment.newInstance();
        }
        mFragmentActivity.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.map_holder, mMapFragment)
                .commit();
    }

    @Override
    public Type getType() {
        return Type.MAP;
    }

    @Override
    public int getLayout() {
        return R.layout.map_entry;
    }
}
