/*
 * Runs the add-or-edit page of the place-to-avoid dialog. It collects a name, a map location, a
 * warning radius, a message to oneself and a set of action checkboxes, then hands the finished
 * PlaceToAvoid back to the parent. onCreate reads the child arguments once, and the first onResume
 * seeds the state from either the edited place or the defaults. Each onResume then re-applies that
 * state, plus any location or message found in the child arguments. The view callbacks keep
 * mCurrentDistance, mSelectedActionIds and mLocationInfo current and redraw the distance text and
 * map circle after each change. The done button validates, writes the inputs into mLocationInfo
 * and reports it under SAVE_PLACE_ARG; the delete menu reports DELETE_PLACE_ARG.
 */
package com.teldatia.clinician.screens.patient.placesToAvoid.add;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.FragmentAddPlaceBinding;
import com.teldatia.clinician.helpers.Distance;
import com.teldatia.clinician.jsonmapped.placesToAvoid.PlaceToAvoid;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.screens.patient.placesToAvoid.PlacesToAvoidHelper;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.clinician.util.checkbox.CheckboxContainer;
import com.teldatia.clinician.util.dialog.RRDialogChildFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class AddPlaceFragment extends RRDialogChildFragment<AddPlaceParentDialogFragment.PlaceDialogType> {
    /**
     * Padding in pixels kept between the circle's bounding box and the map edges when updateMap
     * fits the camera to it.
     */
    private static final int MAP_PADDING_PX = 200;
    /**
     * Child-argument key whose PlaceToAvoid, when present, replaces mLocationInfo on every
     * onResume, so a location given this way wins over the edited place's own.
     */
    public static final String LOCATION_INFO_ARG = "location_info_arg";
    /**
     * Child-argument key whose text, when present, overwrites the message field on each onResume.
     */
    public static final String MESSAGE_ARG = "message";
    public static final String HAS_HISTORY_MESSAGES_ARG = "has_history_messages";

    /**
     * Names the entered name must not match; read in onCreate and checked in validate.
     */
    private ArrayList<String> mExistingPlacesNames;
    /**
     * Place handed in for editing; the first onResume consumes it and sets it to null, so edit
     * setup runs once.
     */
    private PlaceToAvoid mPlaceToEdit;
    /**
     * Place that is filled in and returned on save; it stays null until an edited place or a
     * location argument supplies one, and the map stays hidden while it is null.
     */
    private PlaceToAvoid mLocationInfo;
    /**
     * True only between onCreate and the first onResume of a new place, so defaults are applied
     * once and never over the user's changes.
     */
    private boolean mIsNew = false;
    private boolean mHasHistoryMessages = false;

    /**
     * Action ids currently ticked; the checkbox listener keeps it in step and onResume pushes it
     * back onto the checkboxes, so choices outlive a recreated view.
     */
    private Set<String> mSelectedActionIds = new HashSet<>();

    /**
     * Radius in the user's unit, meters when metric units are on and yards otherwise; asMeters
     * converts it for the circle and for the saved value.
     */
    private Distance mCurrentDistance;

    private FragmentAddPlaceBinding binding;
    protected SupportMapFragment mapFragment;
    /**
     * Kept so the next redraw can remove the old circle first and only one circle shows.
     */
    private Circle mLocationCircle;

    private String getPatientName() {
        return ContextUtil.getApp(getContext()).getActivePatient().displayFirstName(getContext());
    }

    @Override
    public AddPlaceParentDialogFragment.PlaceDialogType getDialogType() {
        return AddPlaceParentDialogFragment.PlaceDialogType.ADD_PLACE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The edit key decides the mode: an edited place is stored for setup in onResume,
        // otherwise the page is marked new.
        if (getChildArguments().containsKey(AddPlaceParentDialogFragment.EDIT_PLACE_ARG)) {
            mPlaceToEdit = (PlaceToAvoid) getChildArguments().getParcelable(AddPlaceParentDialogFragment.EDIT_PLACE_ARG);
        }
        else {
            mIsNew = true;
        }
        if (getChildArguments().containsKey(HAS_HISTORY_MESSAGES_ARG)) {
            mHasHistoryMessages = getChildArguments().getBoolean(HAS_HISTORY_MESSAGES_ARG);
        }
        if (getChildArguments().containsKey(AddPlaceParentDialogFragment.EXISTING_PLACE_NAMES_ARG)) {
            mExistingPlacesNames = getChildArguments().getStringArrayList(AddPlaceParentDialogFragment.EXISTING_PLACE_NAMES_ARG);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Only shown in edit mode, because onViewCreated calls setHasOptionsMenu only then.
        inflater.inflate(R.menu.delete_menu, menu);
        super.onCreateOptionsMenu(menu,inflater);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAddPlaceBinding.inflate(inflater, container ,false);
        return binding.getRoot();
    }

    /**
     * mLocationInfo becomes the edited place itself, so saving fills in that object. With metric
     * units off, the stored meters are turned into yards and cut to a whole number. The action ids
     * go into a new HashSet, so later ticks do not change the place's own list.
     */
    private void setupForEdit() {
        if (mPlaceToEdit == null) return;
        binding.editName.setText(mPlaceToEdit.name);
        binding.mapDescription.setText(mPlaceToEdit.mapLocationDescription);
        mLocationInfo = mPlaceToEdit;
        mCurrentDistance = Application.useMetricUnits() ? new Distance(mPlaceToEdit.distanceInMeters, Distance.DistanceUnit.METER) :
                new Distance((int) Distance.metersToYards(mPlaceToEdit.distanceInMeters), Distance.DistanceUnit.YARD);
        binding.editMessage.setText(mPlaceToEdit.tellYourselfMessage);
        mSelectedActionIds = new HashSet<>(mPlaceToEdit.actionIds);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Delete sends only a flag; the parent decides which place is removed.
        if (item.getItemId() == R.id.action_delete) {
            Bundle resultBundle = new Bundle();
            resultBundle.putBoolean(AddPlaceParentDialogFragment.DELETE_PLACE_ARG, true);
            getListener().onResult(resultBundle);
            getListener().dismiss();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Ticks each action that is checked by default and starts the radius at 150 in the user's
     * unit, so 150 m or 150 yards.
     */
    private void setupForNew() {
        for (String actionId : PlacesToAvoidHelper.getActionIds()) {
            if (PlacesToAvoidHelper.isActionIdCheckedByDefault(actionId)) {
                mSelectedActionIds.add(actionId);
            }
        }
        mCurrentDistance = new Distance(150.0F, Application.useMetricUnits() ? Distance.DistanceUnit.METER : Distance.DistanceUnit.YARD);
    }

    private void updateDistanceText() {
        binding.distanceText.setText(mCurrentDistance.getStr(getContext()));
    }

    private void updateMap() {
        // With no location there is nothing to draw, so the whole map area is hidden.
        if (mLocationInfo == null) {
            binding.mapHolder.setVisibility(View.GONE);
            return;
        }
        binding.mapHolder.setVisibility(View.VISIBLE);

        double latitude = mLocationInfo.coordinates.latitude;
        double longitude = mLocationInfo.coordinates.longitude;
        final LatLng latLng = new LatLng(latitude, longitude);

        // The map arrives asynchronously. The LatLng is fixed when updateMap runs, but the radius
        // is read when the callback fires.
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(final GoogleMap googleMap) {
                // Removes the previous circle so repeated redraws do not stack circles.
                if (mLocationCircle != null) {
                    mLocationCircle.remove();
                }
                // The my-location layer throws a SecurityException without location permission, so
                // it is enabled only when fine location is granted.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    googleMap.setMyLocationEnabled(true);

                    UiSettings settings = googleMap.getUiSettings();
                    settings.setMyLocationButtonEnabled(true);
                }

                mLocationCircle = googleMap.addCircle(new CircleOptions()
                        .center(latLng)
                        .radius(mCurrentDistance.asMeters())
                        .strokeColor(getContext().getResources().getColor(R.color.red))
                        .fillColor(getContext().getResources().getColor(R.color.translucent_red)));

                // newLatLngBounds with padding needs the map to be laid out, so the camera move
                // waits for the map-loaded callback.
                final CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(PlacesToAvoidHelper.getLatLngBounds(mLocationCircle), MAP_PADDING_PX);
                googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        googleMap.animateCamera(cu);
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each setup branch runs once and clears its flag, so later resumes, such as after
        // returning from another page, keep the user's edits instead of resetting them.
        if (mPlaceToEdit != null) {
            setupForEdit();
            mPlaceToEdit = null;
        }
        if (mIsNew) {
            setupForNew();
            mIsNew = false;
        }
        // Runs after setup so a location from the arguments replaces the edited place's own.
        if (getChildArguments().containsKey(LOCATION_INFO_ARG)) {
            mLocationInfo = (PlaceToAvoid) getChildArguments().getParcelable(LOCATION_INFO_ARG);
        }
        if (mLocationInfo != null) {
            binding.mapDescription.setText(mLocationInfo.mapLocationDescription);
        }
        if (getChildArguments().containsKey(MESSAGE_ARG)) {
            String message = getChildArguments().getString(MESSAGE_ARG);
            binding.editMessage.setText(message);
        }
        // The checkboxes already exist because onViewCreated builds them; this restores their
        // ticks from mSelectedActionIds.
        for (String id : PlacesToAvoidHelper.getActionIds()) {
            boolean isChecked = mSelectedActionIds.contains(id);
            binding.checkboxContainer.checkTag(id, isChecked);
        }

        updateDistanceText();

        updateMap();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Edit mode comes from the original arguments (a page's result replaces the child
        // arguments), so the title and the delete menu reflect it even when the view is recreated
        // after onResume cleared mPlaceToEdit.
        boolean isEdit = getArguments().containsKey(AddPlaceParentDialogFragment.EDIT_PLACE_ARG);
        binding.toolbarLayout.toolbar.setTitle(!isEdit ? R.string.add_place : R.string.edit_place);
        RRBaseActivity.setupPatientToolbar(getContext(), getView());
        if (isEdit) {
            setHasOptionsMenu(true);
            ContextUtil.findAppCompatActivity(getContext()).setSupportActionBar(binding.toolbarLayout.toolbar);
        }

        // The location is chosen on the SET_LOCATION page of the same dialog.
        binding.setLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getListener().switchFragment(AddPlaceParentDialogFragment.PlaceDialogType.SET_LOCATION);
            }
        });

        binding.distanceQuestion.setText(getString(R.string.distance_care_team_concerned, getPatientName()));
        binding.addDistanceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps grow with the distance: +10 below 100, +20 below 200, +50 below 500, +100
                // below 1000, and nothing at 1000 or more. 190 gets +10 so the sequence lands on
                // 200, e.g. 150, 170, 190, 200, 250. Off-grid values, such as a converted edited
                // distance, step from where they are.
                if (mCurrentDistance.number == 190.0F) {
                    mCurrentDistance.add(10);
                } else if (mCurrentDistance.number < 100.0F) {
                    mCurrentDistance.add(10);
                } else if (mCurrentDistance.number < 200.0F) {
                    mCurrentDistance.add(20);
                } else if (mCurrentDistance.number < 500.0F) {
                    mCurrentDistance.add(50);
                } else if (mCurrentDistance.number < 1000.0F) {
                    mCurrentDistance.add(100);
                }
                updateDistanceText();
                updateMap();
            }
        });
        binding.subDistanceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the add steps: -100 above 500, -50 above 200, -20 above 100, -10 above
                // 80, and nothing at 80 or below. 110 drops by 10 to land on 100, e.g. 140, 120,
                // 100, 90, 80.
                if (mCurrentDistance.number == 110.0F) {
                    mCurrentDistance.sub(10);
                } else if (mCurrentDistance.number > 500.0F) {
                    mCurrentDistance.sub(100);
                } else if (mCurrentDistance.number > 200.0F) {
                    mCurrentDistance.sub(50);
                } else if (mCurrentDistance.number > 100.0F) {
                    mCurrentDistance.sub(20);
                } else if (mCurrentDistance.number > 80.0F) {
                    mCurrentDistance.sub(10);
                }

                updateDistanceText();
                updateMap();
            }
        });

        binding.tellYourselfQuestion.setText(getString(R.string.what_tell_yourself_within_distance, getPatientName()));

        // One checkbox per action id, tagged with the id so the container can tick it and report
        // it by tag.
        for (String id : PlacesToAvoidHelper.getActionIds()) {
            CheckBox cb = new CheckBox(getContext());
            cb.setText(PlacesToAvoidHelper.getLongStringForActionId(getContext(), id,
                    getPatientName()));
            cb.setTag(id);
            cb.setGravity(Gravity.TOP);
            int paddingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
            cb.setPadding(0, paddingPx, 0, paddingPx);
            binding.checkboxContainer.addCheckbox(cb);
        }

        // Keeps mSelectedActionIds in step with the user's ticks so onResume can restore them.
        binding.checkboxContainer.setOnCheckChangedListener(new CheckboxContainer.OnCheckChangeListener<CheckBox>() {
            @Override
            public void onCheckedChange(CheckBox view, String tag, boolean isChecked) {
                if (isChecked) {
                    mSelectedActionIds.add(tag);
                }
                else {
                    mSelectedActionIds.remove(tag);
                }
            }
        });

        // The map fragment is added once per fragment instance; the field keeps it, so a recreated
        // view does not add a second one.
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();
            getChildFragmentManager().beginTransaction().replace(R.id.map_fragment, mapFragment).commit();
        }

        // The history picker is offered only when the parent reported history messages; otherwise
        // the button is hidden.
        if (mHasHistoryMessages) {
            binding.pickHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getListener().switchFragment(AddPlaceParentDialogFragment.PlaceDialogType.PICK_HISTORY_MESSAGE);
                }
            });
        }
        else {
            binding.pickHistory.setVisibility(View.GONE);
        }

        binding.pickSuggestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getListener().switchFragment(AddPlaceParentDialogFragment.PlaceDialogType.SUGGEST_MESSAGE);
            }
        });

        binding.actionQuestion.setText(getString(R.string.if_within_distance_what_actions, getPatientName()));

        binding.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On failure validate has already shown a toast or switched to the location page,
                // and nothing is saved.
                if (!validate()) {
                    return;
                }
                // The radius is stored as whole meters with the fraction truncated, and the
                // actions come from the container's checked tags.
                mLocationInfo.name = binding.editName.getText().toString();
                mLocationInfo.tellYourselfMessage = binding.editMessage.getText().toString();
                mLocationInfo.distanceInMeters = (int) mCurrentDistance.asMeters();
                mLocationInfo.actionIds = binding.checkboxContainer.getCheckedTags();

                Bundle resultBundle = new Bundle();
                resultBundle.putParcelable(AddPlaceParentDialogFragment.SAVE_PLACE_ARG, mLocationInfo);
                getListener().onResult(resultBundle);
                getListener().dismiss();
            }
        });
    }

    /**
     * Checks in order and stops at the first failure: an empty name, then a name already in
     * mExistingPlacesNames, then a missing location. A missing location sends the user to the
     * location page without a toast; the other two failures show a short toast.
     */
    private boolean validate() {
        String error = null;
        if (TextUtils.isEmpty(binding.editName.getText())) {
            error = getString(R.string.place_name_is_required);
        }
        else if (mExistingPlacesNames.contains(binding.editName.getText().toString())) {
            error = getString(R.string.location_with_this_name_exists);
        }
        else if (mLocationInfo == null || mLocationInfo.coordinates == null) {
            getListener().switchFragment(AddPlaceParentDialogFragment.PlaceDialogType.SET_LOCATION);
            return false;
        }
        if (error != null) {
            Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
