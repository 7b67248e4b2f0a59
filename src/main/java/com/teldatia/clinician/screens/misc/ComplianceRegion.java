/*
 * Tells the user which hosting region the app uses by putting the region name into a paragraph,
 * and hides the same five-tap entry to development settings as the about screen. The box colour is
 * worked out again in onResume, so it is refreshed each time the screen comes back to the
 * foreground, such as after the settings screen closes.
 */
package com.teldatia.clinician.screens.misc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityComplianceRegionBinding;
import com.teldatia.clinician.helpers.ServerSetting;
import com.teldatia.clinician.screens.RRNoDrawActivity;

public class ComplianceRegion extends RRNoDrawActivity {


    private ActivityComplianceRegionBinding binding;
    private int mEasterEggClicks = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityComplianceRegionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianNoDrawerActivity(getString(R.string.activity_title_compliance_region));

        // Picks the Europe or non-Europe name from app.useEuropeHosting(). String.format then puts
        // the name into the paragraph resource, which needs a placeholder for it to appear.
        String regionName = getString(app.useEuropeHosting() ? R.string.region_europe : R.string.region_non_europe);
        String formatText = getString(R.string.compliance_region_para);
        binding.infoPara.setText(String.format(formatText, regionName));

        binding.devSettingsEeBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEasterEggClicks++;
                // Opens the settings on the fifth tap and resets the count for the next five taps.
                if (mEasterEggClicks>=5) {
                    mEasterEggClicks = 0;
                    // open the development settings after five taps
                    Intent intent = new Intent(ComplianceRegion.this, SettingsDevelopment.class);
                    ComplianceRegion.this.startActivity(intent);
                    ComplianceRegion.this.overridePendingTransition(R.anim.slide_in_right, R.anim.nothing);
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();

        ServerSetting serverSetting = new ServerSetting(this);
        int boxColor = R.color.transparent;
        // Develop wins over localhost. Unlike the about screen, no config flag keeps the box
        // transparent here.
        if (serverSetting.isDevelop())
            boxColor = R.color.bright_blue;
        else if (serverSetting.isLocalHost())
            boxColor = R.color.all_green;
        binding.devSettingsEeBox.setBackgroundColor(getResources().getColor(boxColor));
    }
}
