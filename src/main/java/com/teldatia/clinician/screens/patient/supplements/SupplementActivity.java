/*
 * Hosts the supplement screens in a single fragment container and starts with the daily list. It
 * implements SupplementEventListener so its fragments can open the add screen or go back. The add
 * screen replaces the list and is put on the back stack, so popFragment or the back key returns to
 * the list.
 */
package com.teldatia.clinician.screens.patient.supplements;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityFragmentBinding;
import com.teldatia.clinician.screens.RRNoDrawActivity;

public class SupplementActivity extends RRNoDrawActivity implements SupplementEventListener {
    private ActivityFragmentBinding binding;

    /**
     * Added without a back stack entry, so the list is the base screen that popping never removes.
     */
    private void showDailySupplementList() {
        DailySupplementListFragment dailySupplementListFragment = new DailySupplementListFragment();

        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container, dailySupplementListFragment)
                .commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // On recreation after a configuration change the fragment manager restores the fragments itself.
        if (savedInstanceState == null) {
            showDailySupplementList();
        }
    }

    @Override
    public void popFragment() {
        // Pops the most recent back stack transaction, which here is the add screen. The pop is
        // performed asynchronously by the fragment manager.
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void showAddSupplement(int mealIndex) {
        // The meal index travels in the arguments under "meal_index", which the fragment manager
        // keeps across recreation.
        Fragment addSupplement = new AddSupplementFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("meal_index", mealIndex);

        addSupplement.setArguments(bundle);

        // The animations are, in order, enter, exit, pop enter and pop exit. The add screen slides
        // in from the bottom, slides out to the bottom on pop, and the list does not animate
        // either way.
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(
                        R.anim.slide_in_bottom,
                        R.anim.sa_none, R.anim.sa_none,
                        R.anim.slide_out_bottom
                )
                .replace(R.id.fragment_container, addSupplement)
                .addToBackStack(null)
                .commit();
    }
}
