/*
 * Presents 27 avatar tiles and returns the one the user taps to the screen that launched it. A tap
 * goes through setAvatarId. That method logs a selection event and puts the tile's number in the
 * result intent under "avatar_id". It then sets result code 1 and closes with a slide animation.
 * Back logs a cancel event and closes without setting a result, so the caller gets the default
 * canceled result. Both analytics events are labelled with the value of the "screenName" extra.
 */
package com.teldatia.clinician.screens.misc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.PickAvatarBinding;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.analytics.RRAnalytics;

public class PickAvatar extends RRNoDrawActivity {
    private PickAvatarBinding binding;
    /**
     * Filled from the extra keyed "screenName" through InjectExtra and read only through
     * screenName(), which labels both analytics events on this screen.
     */
    @InjectExtra("screenName") protected String screenName;

    @Override
    public String screenName() {
        return screenName;
    }

    /**
     * Handles every tile tap, and the analytics event carries the same avatarId that is put in the
     * result, so the logged value always equals the returned one.
     */
    private void setAvatarId(int avatarId) {
        RRAnalytics.event(
                this.screenName(),
                "Selected",
                "Avatar",
                RRAnalytics.valueInt1(avatarId),
                "Ahga7aex");
        Intent data = new Intent();
        data.putExtra("avatar_id", avatarId);
        // Result code 1 is the value of Activity.RESULT_FIRST_USER, not RESULT_OK (-1), so a
        // caller must test for 1 before reading "avatar_id".
        setResult(1, data);
        finish();
        // Called after finish() so the slide replaces the default exit animation of this closing
        // screen; back uses the same pair, so both ways out look alike.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        // Back is logged as a Cancel button click with the value "Back"; no result is set, so the
        // caller receives Activity.RESULT_CANCELED and no "avatar_id".
        RRAnalytics.event(
                this.screenName(),
                "ClickedButton",
                "Cancel",
                RRAnalytics.valueStr1("Back"),
                "Uing2pho");
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PickAvatarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The setup gets an empty title and the toolbar is then hidden, leaving only the avatar
        // tiles on screen.
        setupClinicianNoDrawerActivity("");
        binding.toolbarLayout.toolbar.setVisibility(View.GONE);

        // Each tile sends its own number as the avatar id. Keep these ids
        // in step with whatever maps avatar ids to images.
        binding.avatar1.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { setAvatarId(1); } });
        binding.avatar2.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { setAvatarId(2); } });
        binding.avatar3.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { setAvatarId(3); } });
        binding.avatar4.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { setAvatarId(4); } });
        binding.avatar5.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { setAvatarId(5); } });
        binding.avatar6.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { setAvatarId(6); } });
        binding.avatar7.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { setAvatarId(7); } });
        binding.avatar8.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { setAvatarId(8); } });
        binding.avatar9.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { setAvatarId(9); } });
        binding.avatar10.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { setAvatarId(10); } });
        binding.avatar11.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { setAvatarId(11); } });
        binding.avatar12.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { setAvatarId(12); } });
        binding.avatar13.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { setAvatarId(13); } });
        binding.avatar14.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { setAvatarId(14); } });
        binding.avatar15.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { setAvatarId(15); } });
        binding.avatar16.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { setAvatarId(16); } });
        binding.avatar17.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { setAvatarId(17); } });
        binding.avatar18.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { setAvatarId(18); } });
        binding.avatar19.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { setAvatarId(19); } });
        binding.avatar20.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { setAvatarId(20); } });
        binding.avatar21.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { setAvatarId(21); } });
        binding.avatar22.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { setAvatarId(22); } });
        binding.avatar23.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { setAvatarId(23); } });
        binding.avatar24.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { setAvatarId(24); } });
        binding.avatar25.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { setAvatarId(25); } });
        binding.avatar26.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { setAvatarId(26); } });
        // Ids run from 1 to 27 with no gaps, so a tile added to the layout needs its own listener
        // here with the next number.
        binding.avatar27.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { setAvatarId(27); } });
    }
}
