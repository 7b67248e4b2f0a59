/*
 * Hosts the clinician's view of a patient safety plan and handles the call, text and map actions
 * that plan views raise through SafetyPlanEventListener. onCreate gets a SafetyPlanViewModel
 * through a factory bound to this activity, shows the spinner and observes two streams. A plan
 * emission hides the spinner and puts ViewSafetyPlanFragment in the container. A failure hides it
 * and offers a retry through refreshSafetyPlan. When no app can call or text, a toast appears and
 * the number is offered for copying.
 */
package com.teldatia.clinician.screens.patient.homework.safetyplan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivitySafetyPlanBinding;
import com.teldatia.clinician.screens.RRNoDrawActivity;

public class SafetyPlanActivity extends RRNoDrawActivity implements SafetyPlanEventListener
{
    private ActivitySafetyPlanBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        binding = ActivitySafetyPlanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity(getString(R.string.safety_plan));

        ViewModelProvider.Factory factory = new SafetyPlanViewModelFactory(this);
        ViewModelProvider vmp = ViewModelProviders.of(this, factory);

        // The view model is scoped to this activity's ViewModelStore, so the same instance, and
        // its data, survive configuration changes.
        final SafetyPlanViewModel vm = vmp.get(SafetyPlanViewModel.class);

        binding.throbber.throbber.setVisibility(View.VISIBLE);

        // Every emission puts a fresh fragment in the container, including the redelivery
        // observers get after recreation. The emitted value itself is not read here.
        vm.getSafetyPlan().observe(this, x ->
        {
            binding.throbber.throbber.setVisibility(View.GONE);

            showPlanFragment();
        });

        vm.getFailure.observe(this, failureType -> {
            binding.throbber.throbber.setVisibility(View.GONE);

            // The retry only asks the view model to refetch; the outcome comes back through these
            // same two observers.
            genericNetworkFailureWithRetry(failureType, () -> vm.refreshSafetyPlan());
        });
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();

        transitionPopVertical();
    }

    @Override
    public void callNumber(String phoneNumber)
    {
        // ACTION_DIAL opens a dialer with the number filled in; it does not place the call.
        Intent i = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null));

        // resolveActivity returns null when no installed app handles the intent. Calling
        // startActivity in that case would throw ActivityNotFoundException.
        if (i.resolveActivity(getPackageManager()) != null)
        {
            startActivity(i);
        }
        else
        {
            Toast.makeText(this, R.string.unable_to_find_app_for_calling, Toast.LENGTH_SHORT).show();

            CopyTextToClipboardUtil.showDialog(this, phoneNumber);
        }
    }

    @Override
    public void messageNumber(String phoneNumber)
    {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", phoneNumber, null));

        if (i.resolveActivity(getPackageManager()) != null)
        {
            startActivity(i);
        }
        else
        {
            Toast.makeText(this, R.string.unable_to_find_app_for_texting, Toast.LENGTH_SHORT).show();

            CopyTextToClipboardUtil.showDialog(this, phoneNumber);
        }
    }

    @Override
    public void mapAddress(String address)
    {
        // A null address is ignored with no feedback.
        if (address == null)
        {
            return;
        }

        String navigationPrefix = "google.navigation:q=";

        String locationName = address;

        // Create a Uri from an intent string. Use the result to create an Intent.
        Uri gmmIntentUri = Uri.parse(navigationPrefix + locationName);

        // Create an Intent from gmmIntentUri. Set the action to ACTION_VIEW
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);

        // Make the Intent explicit by setting the Google Maps package
        mapIntent.setPackage("com.google.android.apps.maps");

        // Attempt to start an activity that can handle the Intent
        if (mapIntent.resolveActivity(getPackageManager()) != null)
        {
            startActivity(mapIntent);
        }
    }

    private void showPlanFragment()
    {
        Fragment f = new ViewSafetyPlanFragment();

        // replace removes any fragment already in the container, so repeated plan emissions do not
        // stack fragments.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, f).commit();
    }
}
