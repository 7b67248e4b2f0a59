/*
 * Shows the clinician a patient's completed resolve-ambivalence exercise. onCreate hides the top
 * text and sends one request carrying the active patient id. On success the formatted reasons
 * appear only when the exercise is both completed and present. On failure the spinner is hidden
 * and the user is offered a retry that sends the same request again.
 */
package com.teldatia.clinician.screens.patient.homework;

import android.os.Bundle;
import android.view.View;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityResolveAmbivalenceBinding;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRNoDrawActivity;

import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;

public class ResolveAmbivalenceHome extends RRNoDrawActivity
{
    private ActivityResolveAmbivalenceBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        binding = ActivityResolveAmbivalenceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianNoDrawerActivity(getString(R.string.ambivalence_exercise));

        // The text stays hidden until a completed exercise arrives, so an incomplete or absent
        // exercise leaves the screen blank.
        binding.topText.setVisibility(View.GONE);

        getResolveAmbivalenceData();
    }

    private void getResolveAmbivalenceData()
    {
        // The spinner stays up for the whole request, and each of the two delegate callbacks hides
        // it again.
        binding.throbber.throbber.setVisibility(View.VISIBLE);

        ObjectNode p = SAMapper.objectMapperInstance().createObjectNode();
        p.put("patient_id", app.getActivePatientId());

        // The request is sent on construction
        new SAHTTPRequest<>("get_resolve_ambivalence_data", p, app.getCredentials(),
                new SAHTTPDelegate<ResolveAmbivalenceData>()
                {
                    @Override
                    public void requestFailed(FailureType type, String message, int statusCode, HashMap<String, Object> response)
                    {
                        binding.throbber.throbber.setVisibility(View.GONE);

                        // The retry re-enters this method, which shows the spinner again and sends
                        // a fresh request.
                        genericNetworkFailureWithRetry(type, () -> getResolveAmbivalenceData());
                    }

                    @Override
                    public void requestSuccess(ResolveAmbivalenceData data, int statusCode)
                    {
                        binding.throbber.throbber.setVisibility(View.GONE);

                        // Both checks must pass: an exercise that is not yet completed, or a
                        // completed flag with no exercise object, keeps the text hidden.
                        if (data.completed && data.patientResolveAmbivalenceExercise != null)
                        {
                            binding.topText.setVisibility(View.VISIBLE);

                            binding.topText.setText(
                                    data.patientResolveAmbivalenceExercise.formattedReasons(ResolveAmbivalenceHome.this, app));
                        }
                    }
                }, 0, ResolveAmbivalenceData.class, app);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();

        transitionPopVertical();
    }
}
