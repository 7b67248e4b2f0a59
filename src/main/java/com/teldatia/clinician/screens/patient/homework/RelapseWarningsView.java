/*
 * Activity that lists a patient's relapse warning signs. onCreate inflates the binding, sets up
 * the no-drawer screen with its title and calls getData. getData sends a
 * "get_patient_relapse_warning_signs" request for the active patient while a throbber is shown. On
 * success the model is stored and setupView fills a ListView in the model's template order; on
 * failure a generic retry prompt runs getData again.
 */
package com.teldatia.clinician.screens.patient.homework;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityRelapseWarningsViewBinding;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.relapsewarnings.RelapseWarningsModel;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRNoDrawActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;
import org.jetbrains.annotations.NotNull;

public class RelapseWarningsView extends RRNoDrawActivity {
    private RelapseWarningsModel mRelapseWarnings;

    private void getData() {
        // Each request callback hides the throbber again.
        mBinding.throbber.throbber.setVisibility(View.VISIBLE);
        ObjectNode node = SAMapper.objectMapperInstance().createObjectNode();
        node.put("patient_id", app.getActivePatientId());
        new SAHTTPRequest<>("get_patient_relapse_warning_signs", node, app.getCredentials(), new SAHTTPDelegate<RelapseWarningsModel>() {

            @Override
            public void requestFailed(FailureType failureType, String errorDescription, int statusCode, HashMap<String, Object> attachableObjects) {
                mBinding.throbber.throbber.setVisibility(View.GONE);
                // A retry re-enters getData, which shows the throbber and sends a fresh request.
                genericNetworkFailureWithRetry(failureType, () -> {
                    getData();
                });
            }

            @Override
            public void requestSuccess(RelapseWarningsModel obj, int statusCode) {
                mBinding.throbber.throbber.setVisibility(View.GONE);
                // Stored before setupView, which reads it.
                mRelapseWarnings = obj;
                setupView();
            }
        }, 0, RelapseWarningsModel.class, app);
    }

    private ArrayList<RelapseWarningsModel.WarningSign> mEntries;

    private void setupView() {
        mEntries = new ArrayList<>();
        // Entries follow orderedTemplateIds; ids with no matching sign are skipped, so ids [a, b,
        // c] with no sign for b give two rows.
        for (String templateId : mRelapseWarnings.orderedTemplateIds) {
            RelapseWarningsModel.WarningSign w = mRelapseWarnings.warningSignForTemplateId(templateId);
            if (w == null) { continue; }
            mEntries.add(w);
        }
        // A new adapter is built on each successful load.
        Adapter mAdapter = new Adapter(this, mEntries);
        mBinding.listView.setAdapter(mAdapter);
    }

    private class Adapter extends ArrayAdapter<RelapseWarningsModel.WarningSign> {
        private final Context context;
        private final ArrayList<RelapseWarningsModel.WarningSign> entries;

        public Adapter(Context context, ArrayList<RelapseWarningsModel.WarningSign> entries) {
            // getView below inflates its own row layout and never calls super.getView, so rows are
            // built from relapse_warning_and_plan_entry.
            super(context, R.layout.questionnaires, entries);
            this.context = context;
            this.entries = entries;
        }

        @Override @NotNull
        public View getView(int position, View rowView, @NotNull ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            RelapseWarningsModel.WarningSign entry = entries.get(position);
            // A recycled rowView is reused as is, which is why both labels are reset below.
            if (rowView == null) {
                rowView = inflater.inflate(R.layout.relapse_warning_and_plan_entry, parent, false);
            }
            TextView textText = rowView.findViewById(R.id.primaryTextLabel);
            TextView planText = rowView.findViewById(R.id.secondaryTextLabel);
            // Clearing first stops a recycled row from showing the previous entry's text or plan.
            textText.setText("");
            planText.setText("");
            planText.setVisibility(View.GONE);
            String text = entry.text;
            if (text != null) {
                textText.setText(text);
            }
            String plan = entry.plan;
            // The plan line appears only for a non-empty plan and is prefixed with "Plan: ".
            if (plan != null && !plan.isEmpty()) {
                planText.setText(String.format("Plan: %s", entry.plan));
                planText.setVisibility(View.VISIBLE);
            }
            return rowView;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs the vertical pop transition after the default back handling.
        transitionPopVertical();
    }

    private ActivityRelapseWarningsViewBinding mBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mBinding must be set before getData, since the throbber and setupView both use it.
        mBinding = ActivityRelapseWarningsViewBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        setupClinicianNoDrawerActivity(getString(R.string.warning_signs));
        getData();
    }
}
