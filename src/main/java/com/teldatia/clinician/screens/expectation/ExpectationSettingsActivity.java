/*
 * Hosts the expectation settings screens on top of the common base activity. It supplies the base
 * activity with a delegate for the template fetch. On success, the delegate stores the templates
 * and adds an ExpectationListFragment with a formatted header. On failure, it hides the throbber
 * and shows a dialog whose retry calls fetchTemplates again. The detail and edit fragments receive
 * the template id under the "template_ref" argument key. Back presses reset the title to match the
 * fragment left in the container.
 */
package com.teldatia.clinician.screens.expectation;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.teldatia.clinician.R;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.jsonmapped.ExpectationMgmtTemplatesResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.screens.FailureRetryHandler;

import java.util.HashMap;

public class ExpectationSettingsActivity extends CommonExpectationSettingsActivity implements ExpectationEventListener {

    /**
     * putInt takes a primitive int, so a null templateId is unboxed and throws
     * NullPointerException; unlike the edit path, this path needs an id.
     */
    @Override
    protected Fragment createDetailFragment(Integer templateId) {
        ExpectationDetailFragment detailFragment = new ExpectationDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("template_ref", templateId);
        detailFragment.setArguments(bundle);
        return detailFragment;
    }

    @Override
    protected Fragment createEditFragment(@Nullable Integer templateId) {
        ExpectationEditFragment editFragment = new ExpectationEditFragment();
        Bundle bundle = new Bundle();
        // With a null id the bundle stays empty, so no "template_ref" key reaches the edit
        // fragment.
        if (templateId != null) {
            bundle.putInt("template_ref", templateId);
        }
        editFragment.setArguments(bundle);
        return editFragment;
    }

    @Override
    protected SAHTTPDelegate<ExpectationMgmtTemplatesResponse> getTemplatesResponseDelegate() {
        return new SAHTTPDelegate<ExpectationMgmtTemplatesResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int errorCode, HashMap<String, Object> params) {
                // The throbber is hidden before the dialog appears, and the dialog's retry starts
                // the same fetch again.
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                GenericNetworkFailureDialog.createDialog(ExpectationSettingsActivity.this, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        fetchTemplates();
                    }
                }).show();
            }

            @Override
            public void requestSuccess(ExpectationMgmtTemplatesResponse expectationMgmtTemplatesResponse, int code) {
                // The response can arrive after the activity has begun finishing; returning here
                // avoids touching views or committing a fragment transaction on it.
                if (isFinishing()) {
                    return;
                }
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // The templates are stored before the list fragment exists, because that fragment
                // reads them back through this listener in its onResume.
                updateTemplates(expectationMgmtTemplatesResponse.templates);

                ExpectationListFragment expectationListFragment = new ExpectationListFragment();
                // The header fills the description format string with the lower-case
                // patients/clients word that StringHelper picks. It is set before the fragment is
                // added so that onViewCreated can display it.
                StringHelper stringHelper = new StringHelper(ExpectationSettingsActivity.this);
                expectationListFragment.setHeaderDescription(String.format(
                        getString(R.string.expectation_settings_description_client),
                        getString(stringHelper.getPatientsClientsLCResId())
                ));

                // The list fragment is added to the container without a back stack entry.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fragment_container, expectationListFragment)
                        .commit();
            }
        };
    }

    @Override
    public void onBackPressed() {
        // The base back handling runs first, so the lookup below finds whichever fragment is on
        // top after it.
        super.onBackPressed();

        Fragment fragment = getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);

        // An empty container or any other fragment type leaves the title unchanged.
        if (fragment != null && fragment instanceof ExpectationDetailFragment) {
            resetTitle(getString(R.string.expectation));
        } else if (fragment != null && fragment instanceof ExpectationListFragment) {
            resetTitle(getString(R.string.expectation_settings));
        }
    }

}
