/*
 * Shows one DBT skill's name and its HTML description, both passed in as intent extras, rendering
 * the description in a WebView.
 */
package com.teldatia.clinician.screens.patient.dbtdiarycard;

import android.os.Bundle;

import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityDbtskillDescriptionBinding;
import com.teldatia.clinician.screens.RRNoDrawActivity;

public class DBTSkillDescription extends RRNoDrawActivity {

    @InjectExtra("skill_description_html") protected String skillDescriptionHTML;
    @InjectExtra("skill_name") protected String skillName;
    private ActivityDbtskillDescriptionBinding binding;

    /**
     * Runs the normal back handling first, then plays the horizontal pop transition that pairs
     * with the push used to open this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopHorizontal();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityDbtskillDescriptionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianNoDrawerActivity("Skill Description");

        binding.nameTextView.setText(skillName);
        binding.webView.loadData(skillDescriptionHTML, "text/html", "UTF-8");
    }

}
