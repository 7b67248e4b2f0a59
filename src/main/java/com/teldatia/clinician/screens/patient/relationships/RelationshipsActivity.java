/*
 * Loads the active patient's relationships from the server and shows them in a list fragment. It
 * handles add, edit, delete and reorder events from that fragment and from the add/edit dialog.
 * Each change edits mRelationships in place and then posts the whole list back, and the server's
 * reply replaces the local list. A fragment transaction that arrives while the activity cannot
 * commit one is deferred with mListRefreshPending and carried out in onPostResume.
 */
package com.teldatia.clinician.screens.patient.relationships;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityFragmentWithNavAndToolbarBinding;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.relationships.InterpersonalRelationshipsResponse;
import com.teldatia.clinician.jsonmapped.relationships.Relationship;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.screens.patient.relationships.add.AddRelationshipDialogFragment;
import com.teldatia.clinician.screens.patient.relationships.add.AddRelationshipDialogType;
import com.teldatia.clinician.screens.patient.relationships.add.AddRelationshipListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class RelationshipsActivity extends RRNoDrawActivity implements RelationshipsEventListener, AddRelationshipListener {

    private ActivityFragmentWithNavAndToolbarBinding binding;
    /**
     * Null until the first fetch succeeds. The add, edit and delete handlers use it without a null
     * check, so they rely on the list already having loaded.
     */
    private ArrayList<Relationship> mRelationships;
    /**
     * Set when a list arrives while fragment transactions are not allowed, and cleared once
     * onPostResume shows it.
     */
    private boolean mListRefreshPending;

    private void fetchRelationships()
    {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        ObjectNode jsonRequest = SAMapper.objectMapperInstance().createObjectNode();
        jsonRequest.put("patient_id", app.getActivePatientId());

        new SAHTTPRequest<>("recovery_path/get_interpersonal_relationships", jsonRequest, app.getCredentials(),
                new SAHTTPDelegate<InterpersonalRelationshipsResponse>()
                {
                    @Override
                    public void requestFailed(FailureType failureType, String errorDesc, int httpStatusCode, HashMap<String, Object> httpProviderFailureInfo)
                    {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        // A retry runs the whole fetch again, throbber included.
                        genericNetworkFailureWithRetry(failureType, new FailureRetryHandler()
                        {
                            @Override
                            public void retry()
                            {
                                fetchRelationships();
                            }
                        });
                    }

                    @Override
                    public void requestSuccess(InterpersonalRelationshipsResponse response, int httpStatusCode)
                    {
                        // Once the activity state no longer allows fragment transactions, the
                        // list is shown when the activity resumes.
                        binding.throbberLayout.throbber.setVisibility(View.GONE);

                        mRelationships = response.relationships;
                        showRelationshipListWhenAllowed();
                    }
                }, 0, InterpersonalRelationshipsResponse.class, app);
    }

    /**
     * The tag tells the add dialog from the edit dialog; both use AddRelationshipDialogFragment
     * and differ only in their arguments.
     */
    private void showRelationshipDialog(Bundle bundle, String tag)
    {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        AddRelationshipDialogFragment myDialogFragment = new AddRelationshipDialogFragment();
        myDialogFragment.setArguments(bundle);
        myDialogFragment.show(fragmentTransaction, tag);
    }

    private void showRelationshipListWhenAllowed()
    {
        if (isBadStateForFragmentTransaction())
            mListRefreshPending = true;
        else
            showRelationshipListFragment(mRelationships);
    }

    @Override
    protected void onPostResume()
    {
        super.onPostResume();
        // The flag is cleared before the list is shown, so one pending refresh is shown only once.
        if (mListRefreshPending)
        {
            mListRefreshPending = false;
            showRelationshipListFragment(mRelationships);
        }
    }

    /**
     * Replaces whatever list fragment is in the container with a new one built from the given
     * list, so every foreground save rebuilds the list from scratch.
     */
    private void showRelationshipListFragment(ArrayList<Relationship> relationships)
    {
        Fragment relationshipsListFragment = new RelationshipsListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(RelationshipsListFragment.RELATIONSHIPS_ARG, relationships);
        relationshipsListFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, relationshipsListFragment).commit();
    }

    /**
     * This method is called when the add button of the relationship list is clicked.
     */
    @Override
    public void addNewRelationship()
    {
        // Adding and editing use the same dialog type; only the edit path also passes the
        // relationship under edit_relationship_arg.
        Bundle bundle = new Bundle();
        bundle.putInt("dialog_type", AddRelationshipDialogType.ADD_PERSON_OR_ANIMAL.getInt());
        showRelationshipDialog(bundle, "add_relationship");
    }

    @Override
    public void deleteRelationship(Relationship relationship)
    {
        // Removal depends on Relationship equality. If nothing matches, the list is unchanged but
        // the full list is still sent to the server.
        mRelationships.remove(relationship);
        saveRelationships();
    }

    @Override
    public void editRelationship(Relationship relationship)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("dialog_type", AddRelationshipDialogType.ADD_PERSON_OR_ANIMAL.getInt());
        bundle.putParcelable("edit_relationship_arg", relationship);
        showRelationshipDialog(bundle, "edit_relationship");
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        binding = ActivityFragmentWithNavAndToolbarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianNoDrawerActivity(getString(R.string.relationships));
        fetchRelationships();
    }

    @Override
    public void saveRelationshipsOrder(ArrayList<Relationship> relationships)
    {
        // order changes are saved in the background, without the throbber
        mRelationships = relationships;
        // In background mode no throbber shows, and a successful save does not rebuild the list,
        // because the fragment already shows the new order.
        saveRelationships(true);
    }

    private void saveRelationships()
    {
        saveRelationships(false);
    }

    /**
     * Sends the entire current list together with patient_id, so the server receives the full set
     * rather than a single change.
     */
    private void saveRelationships(boolean backgroundMode)
    {
        binding.throbberLayout.throbber.setVisibility(backgroundMode ? View.GONE : View.VISIBLE);

        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode jsonRequest = mapper.createObjectNode();
        jsonRequest.put("relationships", mapper.valueToTree(mRelationships));
        jsonRequest.put("patient_id", app.getActivePatientId());

        new SAHTTPRequest<>("recovery_path/save_interpersonal_relationships", jsonRequest, app.getCredentials(),
                new SAHTTPDelegate<InterpersonalRelationshipsResponse>()
                {
                    @Override
                    public void requestFailed(FailureType failureType, String errorDesc, int httpStatusCode, HashMap<String, Object> httpProviderFailureInfo)
                    {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        // The retry calls the foreground overload, so a failed background order
                        // save shows the throbber and rebuilds the list when it is retried.
                        genericNetworkFailureWithRetry(failureType, new FailureRetryHandler()
                        {
                            @Override
                            public void retry()
                            {
                                saveRelationships();
                            }
                        });
                    }

                    @Override
                    public void requestSuccess(InterpersonalRelationshipsResponse response, int httpStatusCode)
                    {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);

                        // take the list as returned by the server
                        mRelationships = response.relationships;
                        // A background save only updates mRelationships; a foreground save also
                        // refreshes the displayed fragment.
                        if (!backgroundMode)
                            showRelationshipListWhenAllowed();
                    }
                }, 0, InterpersonalRelationshipsResponse.class, app);
    }

    /**
     * This method is called when a new relationship has been filled in on the add dialog.
     * @param newRelationship - the newly filled in relationship object
     */
    @Override
    public void addNewRelationship(Relationship newRelationship)
    {
        mRelationships.add(newRelationship);
        saveRelationships();
    }

    /**
     * This method is called when an existing relationship has been changed on the edit dialog.
     * @param oldRelationship - the existing relationship object
     * @param newRelationship - the newly filled in relationship object
     */
    @Override
    public void editRelationship(Relationship oldRelationship, Relationship newRelationship)
    {
        // The old entry is removed and the new one appended, so an edited relationship moves to
        // the end of the list before it is saved.
        mRelationships.remove(oldRelationship);
        mRelationships.add(newRelationship);
        saveRelationships();
    }
}
