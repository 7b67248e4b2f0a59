/*
 * Lets the user search for a place, pick one from a list, see it on a map and send it back to the
 * ADD_PLACE screen as a PlaceToAvoid. On creation it checks for location permission. It then
 * either reads the device's last known position or asks for permission, and that position becomes
 * a "current location" entry at index 0 of the shared list mLocations. Submitted queries go to
 * LocationFetcher, and the results come back through onLocationsFetched, which replaces the list.
 * Choosing a row in LocationAdapter reveals the map and done button and moves the marker. mAdapter
 * exists only after onViewCreated, so location callbacks that arrive before then only touch
 * mLocations, which is later handed to the adapter.
 */
package com.teldatia.clinician.screens.patient.placesToAvoid.add;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.FragmentSearchLocationBinding;
import com.teldatia.clinician.jsonmapped.placesToAvoid.Coordinates;
import com.teldatia.clinician.jsonmapped.placesToAvoid.PlaceToAvoid;
import com.teldatia.clinician.util.dialog.RRDialogChildFragment;
import com.teldatia.clinician.util.location.LocationAdapter;
import com.teldatia.clinician.util.location.LocationFetcher;
import com.teldatia.clinician.util.location.SearchLocation;
import com.teldatia.util.KeyboardUtil;

import java.util.ArrayList;

public class SetLocationFragment extends RRDialogChildFragment<AddPlaceParentDialogFragment.PlaceDialogType>
        implements LocationFetcher.OnLocationsFetchedListener {
    private static final float ZOOM_LEVEL = 16;
    /**
     * Request code matched in onRequestPermissionsResult to recognise the permission request made
     * in onCreate.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 4;
    /**
     * Marker now on the map; it is kept so it can be removed before the next one is added, leaving
     * at most one marker visible.
     */
    private Marker mCurrentMarker = null;

    /**
     * Created lazily in onViewCreated and kept while the fragment lives, so a recreated view
     * reattaches the same map fragment instead of building a new one.
     */
    protected SupportMapFragment mapFragment;

    private FragmentSearchLocationBinding binding;
    private LocationAdapter mAdapter;
    private LocationFetcher mLocationFetcher;
    /**
     * Entry for the device position; it stays null until a non-null last location arrives and then
     * sits at index 0 of the list.
     */
    private SearchLocation mCurrentLocation;
    /**
     * Backing list passed to the adapter when it is created; onLocationsFetched swaps in a new
     * list object rather than filling this one.
     */
    private ArrayList<SearchLocation> mLocations = new ArrayList<>();

    /**
     * Waits for the map asynchronously, replaces any existing marker with one at the given
     * location, and pans there at ZOOM_LEVEL once the map reports it has loaded.
     */
    private void addMarkerAndPan(final SearchLocation location) {
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(final GoogleMap googleMap) {
                if (mCurrentMarker != null)
                    mCurrentMarker.remove();
                // The my-location layer requires fine-location permission, so it is switched on
                // only when that permission is held.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    googleMap.setMyLocationEnabled(true);
                    googleMap.getUiSettings().setMyLocationButtonEnabled(true);
                }
                LatLng lng = new LatLng(location.latitude, location.longitude);
                MarkerOptions options = new MarkerOptions().position(lng).title(location.title);
                mCurrentMarker = googleMap.addMarker(options);
                // The camera update is built now from the new marker's position but runs only
                // inside the map-loaded callback below.
                final CameraUpdate cu = CameraUpdateFactory
                        .newLatLngZoom(mCurrentMarker.getPosition(),ZOOM_LEVEL);
                googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        googleMap.animateCamera(cu);
                    }
                });
            }
        });
    }

    /**
     * Has three outcomes. A null location shows a dialog and changes nothing; the first real fix
     * creates the entry and inserts it at index 0; later fixes overwrite its coordinates in place
     * and refresh row 0.
     */
    private void addOrUpdateCurrentLocation(Location location) {
        if (location == null) {
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.current_location_not_found)
                    .setMessage(R.string.turn_on_location_for_better_search_results)
                    .setNeutralButton(R.string.ok, null)
                    .setCancelable(true)
                    .create()
                    .show();
        } else if (mCurrentLocation == null) {
            mCurrentLocation = new SearchLocation(getString(R.string.current_location),
                    location.getLatitude(), location.getLongitude(), false);
            // The entry is put in the list and, when the adapter already exists, inserted into the
            // adapter too, so both keep it at index 0.
            mLocations.add(0, mCurrentLocation);
            if (mAdapter != null) {
                mAdapter.insertElementAt(0, mCurrentLocation);
            }
        } else {
            mCurrentLocation.latitude = location.getLatitude();
            mCurrentLocation.longitude = location.getLongitude();
            if (mAdapter != null) {
                mAdapter.updateElementAt(0, mCurrentLocation);
            }
        }
    }

    /**
     * Both callers reach this only after a permission check or grant, which is why the
     * missing-permission lint warning is suppressed.
     */
    @SuppressLint("MissingPermission")
    private void fetchLastLocation() {
        // Only the success path is handled; a failed task produces no callback here, and a success
        // with no known position arrives as null.
        LocationServices.getFusedLocationProviderClient(getContext()).getLastLocation()
                .addOnSuccessListener(new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        addOrUpdateCurrentLocation(location);
                    }
                });
    }

    private SearchLocation getCurrentLocation() {
        return mCurrentLocation;
    }

    private void showNoLocationPermissionDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.unable_to_get_location)
                .setMessage(R.string.to_search_for_locations_youll_need_location)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLocationFetcher = new LocationFetcher(getContext(), this);
        // Either fine or coarse permission is enough to read the last location; when neither is
        // held, only fine is requested.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
        || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            fetchLastLocation();
        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_LOCATION_PERMISSION);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSearchLocationBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onLocationsFetched(ArrayList<SearchLocation> locations) {
        // The fetched list replaces mLocations entirely, so the current-location row remains only
        // if the fetcher's list contains it.
        this.mLocations = locations;
        if (mAdapter != null) {
            mAdapter.updateLocations(locations);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_LOCATION_PERMISSION) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        // Only the first result is read, which matches the single fine-location permission
        // requested in onCreate.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            showNoLocationPermissionDialog();
        } else {
            fetchLastLocation();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the query hides the map and done button, cuts the list back to just the
                // current-location entry (if there is one) and clears the selection.
                if (TextUtils.isEmpty(newText)) {
                    binding.searchMapContainer.setVisibility(View.GONE);
                    binding.doneButton.setVisibility(View.GONE);
                    mLocations.clear();
                    if (mCurrentLocation != null) {
                        mLocations.add(mCurrentLocation);
                    }
                    if (mAdapter != null) {
                        mAdapter.updateLocations(mLocations);
                        mAdapter.setSelectedView(null);
                    }
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                KeyboardUtil.hideKeyboard(getContext(), binding.searchView);
                // The current-location entry is passed along with the query and may still be null
                // if no fix has arrived.
                mLocationFetcher.fetchLocations(query, getCurrentLocation());
                // Returning true marks the submit as handled, so SearchView does not run its
                // default search action.
                return true;
            }
        });
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();
        }
        // The map fragment goes into search_map_holder, but its container stays hidden until a
        // location is selected.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.search_map_holder, mapFragment)
                .commit();
        binding.searchMapContainer.setVisibility(View.GONE);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A null selection hides the map and done button; a non-null one shows them and moves the
        // marker to the chosen place.
        mAdapter = new LocationAdapter(getContext(), mLocations, new LocationAdapter.OnSelectedLocationChanged() {
            @Override
            public void selectedLocationChanged(SearchLocation selectedLocation) {
                if (selectedLocation == null) {
                    binding.doneButton.setVisibility(View.GONE);
                    binding.searchMapContainer.setVisibility(View.GONE);
                } else {
                    binding.doneButton.setVisibility(View.VISIBLE);
                    binding.searchMapContainer.setVisibility(View.VISIBLE);
                    addMarkerAndPan(selectedLocation);
                }
            }
        });
        binding.recyclerView.setAdapter(mAdapter);
        binding.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When nothing is selected, an empty bundle is still returned, so ADD_PLACE
                // receives a result with no "location_info_arg" entry.
                final Bundle resultBundle = new Bundle();
                if (mAdapter != null && mAdapter.getSelectedLocation() != null) {
                    PlaceToAvoid placeToAvoid = new PlaceToAvoid();
                    placeToAvoid.mapLocationDescription = mAdapter.getSelectedLocation().title;
                    placeToAvoid.coordinates = new Coordinates();
                    placeToAvoid.coordinates.latitude = mAdapter.getSelectedLocation().latitude;
                    placeToAvoid.coordinates.longitude = mAdapter.getSelectedLocation().longitude;
                    resultBundle.putParcelable("location_info_arg", placeToAvoid);
                }
                getListener().popFragment(AddPlaceParentDialogFragment.PlaceDialogType.ADD_PLACE, resultBundle);
            }
        });
    }

    @Override
    public AddPlaceParentDialogFragment.PlaceDialogType getDialogType() {
        return AddPlaceParentDialogFragment.PlaceDialogType.SET_LOCATION;
    }
}
