/*
 * Hosts the patient-specific expectation screens in one fragment container and keeps the title in
 * step with the fragment on top. When the template fetch succeeds, it adds one of two fragments to
 * the back stack. If no template lists the active patient, it adds the template list; otherwise it
 * adds the detail fragment for the first template that does. Other calls can push the chooser or
 * reset the screen to a fresh list. A back press that leaves the container empty finishes the
 * activity.
 */
package com.teldatia.clinician.screens.patient.expectation;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.teldatia.clinician.R;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.jsonmapped.ExpectationMgmtTemplate;
import com.teldatia.clinician.jsonmapped.ExpectationMgmtTemplatesResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.expectation.CommonExpectationSettingsActivity;
import com.teldatia.clinician.screens.expectation.ExpectationListFragment;

import java.util.HashMap;

import javax.annotation.Nullable;

public class PatientExpectationSettingsActivity extends CommonExpectationSettingsActivity implements PatientExpectationEventListener {

    /**
     * Back stack name used only when the list is the first fragment added.
     */
    private static final String LIST_FRAGMENT_TAG = "list";

    /**
     * Returns the first template, in getTemplates() order, whose assigned ids contain the active
     * patient. Templates with a null id list are skipped, and the method returns null when there
     * is no match or the list is empty.
     */
    private ExpectationMgmtTemplate getTemplateForActivePatient() {
        for (ExpectationMgmtTemplate t : getTemplates()) {
            if (t.assignedToPatientIds != null && t.assignedToPatientIds.contains(app.getActivePatientId())) {
                return t;
            }
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        // The parent handles the pop first, so f below is the fragment that is now showing, or
        // null if nothing is left.
        super.onBackPressed();
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (f != null && f instanceof PatientChooseExpectationFragment) {
            resetTitle(getString(R.string.choose));
        } else {
            resetTitle(getString(R.string.expectation_settings));
        }
        // The pop emptied the container, so the activity closes instead of leaving a blank screen.
        // For example, one back press after the fetch's single added fragment ends here.
        if (f == null) {
            finish();
        }
    }

    @Override
    public void popToTemplateList() {
        ExpectationListFragment fragment = new PatientExpectationListFragment();
        // Builds the same header as the fetch path, filled with the active patient's first name
        // and pronoun.
        fragment.setHeaderDescription(String.format(getString(R.string.expectation_settings_description_for_x), app.getActivePatient().displayFirstName(this), app.getActivePatient().heShe(this)));
        // Pops every back stack entry synchronously before the replace. The fresh list is then the
        // only fragment and is not on the stack, so the next back press leaves the screen.
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    public void showChooseTemplate() {
        // Skips the transaction while the activity is finishing.
        if (isFinishing()) {
            return;
        }
        Fragment fragment = new PatientChooseExpectationFragment();
        // Sets the first two animations for the push and the last two for popping back. Because
        // the fragment is added to the back stack, a back press returns to the previous fragment.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
        resetTitle(getString(R.string.expectation_settings));
    }

    @Override
    protected SAHTTPDelegate<ExpectationMgmtTemplatesResponse> getTemplatesResponseDelegate() {
        SAHTTPDelegate<ExpectationMgmtTemplatesResponse> delegate = new SAHTTPDelegate<ExpectationMgmtTemplatesResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String detail, int statusCode, HashMap<String, Object> parms) {
                // The throbber is hidden before the dialog appears. Retry runs the whole fetch
                // again, so this delegate handles the new response as well.
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                GenericNetworkFailureDialog.createDialog(PatientExpectationSettingsActivity.this, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        fetchTemplates();
                    }
                }).show();
            }

            @Override
            public void requestSuccess(ExpectationMgmtTemplatesResponse templatesResponse, int statusCode) {
                // No fragment is added when the response arrives after the activity has started
                // finishing.
                if (isFinishing()) {
                    return;
                }
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // Templates are stored before the lookup below, which reads getTemplates(), so it
                // matches against this response.
                updateTemplates(templatesResponse.templates);
                String stack;
                Fragment fragment;

                ExpectationMgmtTemplate activePatientTemplate = getTemplateForActivePatient();
                if (activePatientTemplate == null) {
                    // no template assigned to the active patient yet
                    // show the list to pick one
                    stack = LIST_FRAGMENT_TAG;
                    fragment = new PatientExpectationListFragment();
                    ((PatientExpectationListFragment)fragment).setHeaderDescription(String.format(getString(R.string.expectation_settings_description_for_x), app.getActivePatient().displayFirstName(PatientExpectationSettingsActivity.this), app.getActivePatient().heShe(PatientExpectationSettingsActivity.this)));
                } else {
                    // a template is already assigned
                    // show its details
                    stack = "";
                    fragment = createDetailFragment(activePatientTemplate.ref);
                }
                // Uses add together with addToBackStack, so the first back press pops this
                // fragment and empties the container, which leads onBackPressed to finish the
                // activity.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fragment_container, fragment)
                        .addToBackStack(stack)
                        .commit();
            }
        };
        return delegate;
    }

    @Override
    protected Fragment createDetailFragment(Integer templateRef) {
        return new PatientExpectationDetailFragment();
    }

    @Override
    protected Fragment createEditFragment(@Nullable Integer templateRef) {
        // A null ref leaves the bundle without a template_ref key, while any other ref is stored
        // as an int.
        Fragment fragment = new PatientExpectationEditFragment();
        Bundle bundle = new Bundle();
        if (templateRef != null) {
            bundle.putInt("template_ref", templateRef);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which this call relies on to have set up binding, and makes
        // the patient bar visible on these screens.
        binding.patientBarLayout.patientBar.setVisibility(View.VISIBLE);

    }
}
