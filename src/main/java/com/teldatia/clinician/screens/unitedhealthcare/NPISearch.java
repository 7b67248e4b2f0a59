/*
 * Looks up a provider in the NPI registry by a person's name or an organization's name plus a
 * state, and returns the chosen match to the caller. onCreate selects the individual tab, copies
 * the search_hints extra into the fields and then wires the toggle, the clear buttons, the state
 * picker and search. search builds a JSON body for the visible kind of search and posts it. On
 * success it replaces the contents of the mMatches list that MatchAdapter draws from. Tapping a
 * row sets RESULT_OK with the match and finishes.
 */
package com.teldatia.clinician.screens.unitedhealthcare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityNpiSearchBinding;
import com.teldatia.clinician.databinding.NpiSearchResultEntryBinding;
import com.teldatia.clinician.jsonmapped.NPISearchHints;
import com.teldatia.clinician.jsonmapped.NPISearchResults;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Searches the NPI registry for an individual provider or an organization, prefilled from the
 * search_hints extra. The tapped match goes back to NPISetup as result_match.
 */
public class NPISearch extends RRNoDrawActivity {

    /**
     * Filled from the intent extra. applyHints reads its fields directly, so the caller must
     * supply it.
     */
    @InjectExtra("search_hints")
    protected NPISearchHints searchHints;

    private ActivityNpiSearchBinding binding;
    /**
     * The same list object is handed to mAdapter, so search refills it in place instead of
     * replacing it.
     */
    private final ArrayList<NPISearchResults.Match> mMatches = new ArrayList<>();
    private MatchAdapter mAdapter;

    private boolean isIndividualSearch() {
        return binding.segmentedIndividual.isChecked();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.searchButton.getApplicationWindowToken(), 0);
    }

    /**
     * Shows the name fields of the chosen kind of search; the state applies to both.
     */
    private void updateSearchFields() {
        int individualVisibility = isIndividualSearch() ? View.VISIBLE : View.GONE;
        int organizationVisibility = isIndividualSearch() ? View.GONE : View.VISIBLE;
        binding.firstNameEdit.setVisibility(individualVisibility);
        binding.firstNameClearButton.setVisibility(individualVisibility);
        binding.lastNameEdit.setVisibility(individualVisibility);
        binding.lastNameClearButton.setVisibility(individualVisibility);
        binding.organizationNameEdit.setVisibility(organizationVisibility);
        binding.organizationNameClearButton.setVisibility(organizationVisibility);
    }

    private void applyHints() {
        if (searchHints.individual != null) {
            binding.firstNameEdit.setText(searchHints.individual.firstName);
            binding.lastNameEdit.setText(searchHints.individual.lastName);
            binding.stateCodeEdit.setText(searchHints.individual.state);
        }
        if (searchHints.organization != null) {
            binding.organizationNameEdit.setText(searchHints.organization.name);
            // The individual's state wins. The organization's state fills the field only when
            // there is no individual or the individual has no state.
            if (searchHints.individual == null || searchHints.individual.state == null) {
                binding.stateCodeEdit.setText(searchHints.organization.state);
            }
        }
    }

    private void selectState() {
        final CharSequence[] states = getResources().getTextArray(R.array.states);
        new AlertDialog.Builder(this)
                .setItems(states, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The picked entry is written as it is; search trims and uppercases
                        // whatever the field holds.
                        binding.stateCodeEdit.setText(states[which]);
                    }
                })
                .create()
                .show();
    }

    private void search() {
        hideKeyboard();
        ObjectNode params = new ObjectMapper().createObjectNode();
        // Read once for both kinds of search, so " ca " is sent as "CA". An empty state is still
        // sent.
        String state = binding.stateCodeEdit.getText().toString().trim().toUpperCase();
        if (isIndividualSearch()) {
            String lastName = binding.lastNameEdit.getText().toString().trim();
            // Only the last name is required. An empty first name is sent as an empty string.
            if (lastName.isEmpty()) {
                Toast.makeText(this, R.string.please_enter_last_name, Toast.LENGTH_SHORT).show();
                return;
            }
            params.put("type", "individual");
            params.put("first_name", binding.firstNameEdit.getText().toString().trim());
            params.put("last_name", lastName);
        } else {
            String name = binding.organizationNameEdit.getText().toString().trim();
            if (name.isEmpty()) {
                Toast.makeText(this, "Please enter the organization name", Toast.LENGTH_SHORT).show();
                return;
            }
            // An organization search is sent with type "group" and a single name field.
            params.put("type", "group");
            params.put("name", name);
        }
        params.put("state", state);

        // Both callbacks hide the throbber again, on failure before the retry prompt.
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<NPISearchResults>("united_healthcare/search_provider_npi", params, app.getCredentials(),
                new SAHTTPDelegate<NPISearchResults>() {
                    @Override
                    public void requestFailed(FailureType failureType, String serverRawStringIfAvailable, int httpCode, HashMap<String, Object> serverParsedJsonIfAvailable) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        genericNetworkFailureWithRetry(failureType, serverRawStringIfAvailable, new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                // A retry rereads the fields as they are then, not as they were
                                // for the failed request.
                                search();
                            }
                        });
                    }

                    @Override
                    public void requestSuccess(NPISearchResults data, int httpCodeIgnore) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        // Clearing first makes a new search replace the earlier results instead of
                        // adding to them.
                        mMatches.clear();
                        mMatches.addAll(data.matches);
                        mAdapter.notifyDataSetChanged();
                        // noResults appears only after a search that returns nothing.
                        binding.noResults.setVisibility(mMatches.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }, 1, NPISearchResults.class, app);
    }

    private void returnMatch(NPISearchResults.Match match) {
        Intent data = new Intent();
        // The caller reads the match back under result_match.
        data.putExtra("result_match", match);
        setResult(RESULT_OK, data);
        finish();
        // Runs after finish, as in onBackPressed, so leaving by a tap or by the back key uses the
        // same transition.
        transitionPopVertical();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNpiSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity("Search NPI Registry");

        // Searching for a person is the usual case, so it is where the screen starts.
        binding.segmented.check(R.id.segmentedIndividual);
        // Hints and the tab are set before the listener is attached, so the field visibility is
        // brought up to date once here by hand.
        applyHints();
        updateSearchFields();
        binding.segmented.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                updateSearchFields();
            }
        });

        binding.firstNameClearButton.setOnClickListener(v -> binding.firstNameEdit.setText(""));
        binding.lastNameClearButton.setOnClickListener(v -> binding.lastNameEdit.setText(""));
        binding.organizationNameClearButton.setOnClickListener(v -> binding.organizationNameEdit.setText(""));
        binding.stateCodeSelectButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                selectState();
            }
        });
        binding.searchButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                search();
            }
        });

        // Hidden until a search finishes, so the empty list shows no message before the first
        // search.
        binding.noResults.setVisibility(View.GONE);
        mAdapter = new MatchAdapter(this, mMatches);
        binding.listView.setAdapter(mAdapter);
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mMatches directly because the adapter draws from that same
                // list.
                returnMatch(mMatches.get(position));
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopVertical();
    }

    private static class MatchAdapter extends ArrayAdapter<NPISearchResults.Match> {
        MatchAdapter(Context context, ArrayList<NPISearchResults.Match> matches) {
            // Resource 0 is passed because getView inflates its own row layout instead of using
            // ArrayAdapter's.
            super(context, 0, matches);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // A recycled row is bound again instead of inflating a new one.
            NpiSearchResultEntryBinding row = convertView == null
                    ? NpiSearchResultEntryBinding.inflate(LayoutInflater.from(getContext()), parent, false)
                    : NpiSearchResultEntryBinding.bind(convertView);
            NPISearchResults.Match match = getItem(position);
            row.nameLabel.setText(match.name);
            row.npiLabel.setText(match.npiNumber);
            row.taxonomyLabel.setText(match.taxonomyDescription);
            // Without a city only the state shows. Otherwise both are shown, so Austin and TX give
            // "Austin, TX".
            row.cityAndStateLabel.setText(match.city == null ? match.state : String.format("%s, %s", match.city, match.state));
            return row.getRoot();
        }
    }
}
