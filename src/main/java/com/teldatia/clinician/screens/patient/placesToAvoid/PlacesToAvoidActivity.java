/*
 * Screen that lists the patient's places to avoid: it fetches them through PlacesManager on create
 * and shows them in a PlacesToAvoidListFragment, replacing that fragment with a new one after each
 * list-changing request. Events from the list and from the add/edit dialog arrive through the two
 * listener interfaces and become manager calls that all share one listener. UPDATE_LIST_TAG
 * results rebuild the list, while BACKGROUND_TAG saves, used for reordering, only hide the
 * progress indicator. Results that arrive while fragments cannot be committed are held until
 * onResumeFragments.
 */
package com.teldatia.clinician.screens.patient.placesToAvoid;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityFragmentWithNavAndToolbarBinding;
import com.teldatia.clinician.jsonmapped.placesToAvoid.PlaceToAvoid;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.screens.patient.placesToAvoid.add.AddPlaceParentDialogFragment;
import com.teldatia.clinician.screens.patient.placesToAvoid.add.AddPlacesToAvoidListener;

import java.util.ArrayList;

public class PlacesToAvoidActivity extends RRNoDrawActivity implements PlacesToAvoidEventListener,
        AddPlacesToAvoidListener {
    private static final int REQUEST_LOCATION = 1;
    private static final int BACKGROUND_TAG = 2;
    /**
     * Tag for requests whose result rebuilds the list fragment; BACKGROUND_TAG results leave the
     * shown fragment as it is.
     */
    private static final int UPDATE_LIST_TAG = 1;

    private ActivityFragmentWithNavAndToolbarBinding binding;
    private PlacesManager mManager;
    private PlacesManager.SuccessfulRequestListener mSuccessfulRequestListener;
    /**
     * The latest list result held back while fragment transactions are not allowed; null when
     * there is none.
     */
    private ArrayList<PlaceToAvoid> mPendingPlaces;

    private void fetchPlacesToAvoid() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        mManager.fetchPlacesToAvoid(mSuccessfulRequestListener, UPDATE_LIST_TAG);
    }

    private boolean isListFragmentShowingList() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        if (fragment instanceof PlacesToAvoidListFragment) {
            return ((PlacesToAvoidListFragment) fragment).isListShowing();
        }

        // When no list fragment is present yet, as on the first load, the list view is the
        // default.
        return true;
    }

    private void showListFragment(ArrayList<PlaceToAvoid> places) {
        Fragment fragment = new PlacesToAvoidListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("places", places);
        // Passes the current fragment's isListShowing value to the new fragment, or true when
        // there is no current list fragment.
        args.putBoolean("show_list", isListFragmentShowingList());
        fragment.setArguments(args);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

    @Override
    public void addNewPlace(PlaceToAvoid newPlace) {
        // Uses UPDATE_LIST_TAG so that a successful save rebuilds the list with the added place.
        mManager.addNewPlace(mSuccessfulRequestListener, newPlace, UPDATE_LIST_TAG);
    }

    @Override
    public void addPlace() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The dialog receives the manager; the editing variant also receives the place being
        // edited.
        AddPlaceParentDialogFragment.create(mManager)
                .show(transaction, "add_place");
    }

    @Override
    public void deletePlace(final PlaceToAvoid place) {
        mManager.deletePlace(mSuccessfulRequestListener, place, UPDATE_LIST_TAG);
    }

    @Override
    public void editPlace(PlaceToAvoid place) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        AddPlaceParentDialogFragment.create(mManager, place)
                .show(transaction, "edit_place");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityFragmentWithNavAndToolbarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianNoDrawerActivity(getString(R.string.places_to_avoid));

        mManager = new PlacesManager(this);
        mSuccessfulRequestListener = new PlacesManager.SuccessfulRequestListener() {
            @Override
            public void requestCompleted(ArrayList<PlaceToAvoid> result, int tag) {
                // Results that arrive after the activity can no longer commit fragments are kept
                // and shown when the screen resumes.
                if (isBadStateForFragmentTransaction()) {
                    // Only UPDATE_LIST_TAG results are kept, and a later one overwrites an earlier
                    // one; BACKGROUND_TAG results that arrive now are dropped.
                    if (tag == UPDATE_LIST_TAG) {
                        mPendingPlaces = result;
                    }
                    return;
                }

                // The throbber is hidden for every tag, including background saves.
                binding.throbberLayout.throbber.setVisibility(View.GONE);

                switch (tag) {
                    case UPDATE_LIST_TAG:
                        showListFragment(result);
                        break;
                    default:
                        break;
                }
            }
        };

        fetchPlacesToAvoid();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        if (mPendingPlaces != null) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            showListFragment(mPendingPlaces);
            // Cleared so that a later resume does not show the same result again.
            mPendingPlaces = null;
        }
    }

    @Override
    public void savePlacesOrder(ArrayList<PlaceToAvoid> reorderedPlaces) {
        // Uses BACKGROUND_TAG, so a successful save does not replace the list fragment.
        mManager.savePlacesToAvoid(mSuccessfulRequestListener, reorderedPlaces, BACKGROUND_TAG);
    }

    @Override
    public void editPlace(PlaceToAvoid oldPlace, PlaceToAvoid newPlace) {
        mManager.editPlace(mSuccessfulRequestListener, oldPlace, newPlace, UPDATE_LIST_TAG);
    }
}
