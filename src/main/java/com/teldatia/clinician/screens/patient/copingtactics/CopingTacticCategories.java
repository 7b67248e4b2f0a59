/*
 * Lists the coping-tactic categories held in the app's shared data holder. Tapping one copies its
 * templates into the holder's current data and opens CopingTacticGroups for a result. A result
 * that comes back carrying a templateJSON extra is passed up unchanged with RESULT_OK, and this
 * screen then closes.
 */
package com.teldatia.clinician.screens.patient.copingtactics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.CopingTacticGroupsBinding;
import com.teldatia.clinician.jsonmapped.CopingTacticData;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.ArrayList;

/**
 * Patient: Select the category of a CopingTactic.
 */
public class CopingTacticCategories extends RRNoDrawActivity {


    @Override
    public boolean includeActivePatientIdInSessionVisitEvent() {
        return true;
    }

    @Override
    public String screenName() {
        // Used as the screen name in the analytics event logged on each category tap.
        return "SelectCopingTacticTemplate";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning result with a templateJSON extra counts, whatever its request or result
        // code.
        if (data != null) {
            if (data.hasExtra("templateJSON")) {
                setResult(Activity.RESULT_OK, data); //this is a chain reaction, please finish ancestors!
                finish();
                // Replaces the exit transition with the sa_none animation pair.
                overridePendingTransition(R.anim.sa_none, R.anim.sa_none);
            }
        }
    }

    /**
     * Shows each category's name in the entry view tagged lhs and blanks the one tagged rhs.
     */
    public class Adapter extends ArrayAdapter<CopingTacticData.CopingTacticTemplateCategory> {

        private final Context context;
        private final ArrayList<CopingTacticData.CopingTacticTemplateCategory> categories;

        public Adapter(Context context, ArrayList<CopingTacticData.CopingTacticTemplateCategory> categories) {

            // getView inflates its own entry layout, so rows never use the layout id passed here.
            super(context, R.layout.questionnaires, categories);
            this.context = context;
            this.categories = categories;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Reuses a recycled row when one is given and inflates only otherwise; the tagged
            // views are looked up again on every call.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.coping_tactic_template_group_entry, parent, false);
            }

            TextView detailTextLhsView = convertView.findViewWithTag("lhs");
            TextView detailTextRhsView = convertView.findViewWithTag("rhs");

            detailTextLhsView.setText(categories.get(position).name);
            // Cleared so the rhs view shows nothing, whatever text the layout or a recycled row
            // carried.
            detailTextRhsView.setText("");

            return convertView;
        }
    }

    private CopingTacticGroupsBinding binding;
    private CopingTacticsDataHolder copingTacticsDataHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = CopingTacticGroupsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianNoDrawerActivity(getString(R.string.categories));

        copingTacticsDataHolder = app.copingTacticsDataHolder();

        // The adapter and the click handler both read the holder's current category list, so row
        // positions match only while that list stays the same.
        Adapter adapter = new Adapter(this, copingTacticsDataHolder.getCurrentCopingTacticData().categories);
        binding.listView.setAdapter(adapter);
        binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, final View view, int position, long id) {
                final CopingTacticData.CopingTacticTemplateCategory category = copingTacticsDataHolder.getCurrentCopingTacticData().categories.get(position);
                RRAnalytics.event(screenName(),"Selected", "Category", RRAnalytics.valueStr1(category.name),"Uo8obah4", true);
                // Overwrites the holder's templates with this category's before CopingTacticGroups
                // starts.
                copingTacticsDataHolder.getCurrentCopingTacticData().templates = category.templates;

                final Intent intent = new Intent(CopingTacticCategories.this, CopingTacticGroups.class);
                // The request code is not checked in onActivityResult; only the templateJSON extra
                // decides what happens on return.
                startActivityForResult(intent, 43243);

                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
    }
}
