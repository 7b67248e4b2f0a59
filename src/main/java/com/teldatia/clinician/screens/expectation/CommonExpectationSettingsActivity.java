/*
 * Runs the expectation-settings screens. The activity loads the template list from the server when
 * it is created and keeps that list as the cache that every child fragment reads and replaces
 * through the ExpectationEventListener calls. It also swaps the edit and detail fragments in a
 * single container. Subclasses decide which fragments to build and supply the delegate that
 * handles the template response, so that delegate decides when the cache is first filled.
 * getTemplate needs updateTemplates to have run first, because the list is null until then.
 */
package com.teldatia.clinician.screens.expectation;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityExpectationSettingsBinding;
import com.teldatia.clinician.jsonmapped.ExpectationMgmtTemplate;
import com.teldatia.clinician.jsonmapped.ExpectationMgmtTemplatesResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRNoDrawActivity;

import java.util.ArrayList;

import javax.annotation.Nullable;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public abstract class CommonExpectationSettingsActivity
        extends RRNoDrawActivity implements ExpectationEventListener {

    /**
     * Set in onCreate; fetchTemplates and setThrobberVisiblity read it, so neither may run before
     * onCreate.
     */
    protected ActivityExpectationSettingsBinding binding;
    /**
     * Shared template cache. updateTemplates replaces it as a whole, and no code in this class
     * changes it in place.
     */
    private ArrayList<ExpectationMgmtTemplate> mTemplates;

    @Override
    public void addOrEditExpectation(@Nullable Integer templateRef) {
        // Navigation is dropped once the activity is finishing, so no fragment is added to a
        // screen that is closing.
        if (isFinishing()) { return; }
        // Enter and exit slide towards the left when going forward, and the pop animations reverse
        // that direction. The back-stack entry lets Back return to the screen that was showing
        // before.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                        R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.fragment_container, createEditFragment(templateRef))
                .addToBackStack(null).commit();
        // A null ref means a new template, so the title says adding instead of editing.
        if (templateRef == null) {
            resetTitle(getString(R.string.add_your_own));
        } else {
            resetTitle(getString(R.string.edit));
        }
    }

    protected void fetchTemplates() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        // The endpoint is sent an empty JSON object. Nothing in this class hides the throbber
        // again, so that falls to the response delegate or a later setThrobberVisiblity call.
        ObjectNode arg = (new ObjectMapper()).createObjectNode();
        new SAHTTPRequest<>(
                "get_expectation_management_templates", arg, app.getCredentials(),
                getTemplatesResponseDelegate(), 1,
                ExpectationMgmtTemplatesResponse.class, app);
    }

    // Create the fragment in which the expectation template is edited
    protected abstract Fragment createEditFragment(@Nullable Integer templateRef);

    // Create the fragment in which the expectation template is displayed and assigned to patients
    protected abstract Fragment createDetailFragment(Integer templateRef);

    @Nullable
    @Override
    public ExpectationMgmtTemplate getTemplate(Integer templateRef) {
        // For example, getTemplate(7) scans the list in order and returns the first template whose
        // ref equals 7, or null if none does. equals compares values, so two separate Integer
        // objects that both hold 7 still match.
        if (templateRef == null) { return null; }
        for (ExpectationMgmtTemplate template : getTemplates()) {
            if (templateRef.equals(template.ref)) {
                return template;
            }
        }
        return null;
    }

    public ArrayList<ExpectationMgmtTemplate> getTemplates() {
        return mTemplates;
    }

    protected abstract SAHTTPDelegate<ExpectationMgmtTemplatesResponse> getTemplatesResponseDelegate();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityExpectationSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity(getString(R.string.expectation_settings));
        // The patient bar is hidden before the first fetch, so it does not show while the
        // templates load.
        findViewById(R.id.patient_bar_layout).setVisibility(View.GONE);
        fetchTemplates();
    }

    @Override
    public void popFragment() {
        if (isFinishing()) { return; }
        // The pop is asynchronous, so the previous fragment returns only after the transaction
        // runs on the main thread.
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void setThrobberVisiblity(int visibility) {
        binding.throbberLayout.throbber.setVisibility(visibility);
    }

    @Override
    public void showTemplateDetail(@Nullable Integer templateRef, boolean replaceScreen) {
        if (isFinishing()) { return; }
        // Stacks the detail screen on top, so Back returns to whatever was showing before it.
        if (replaceScreen) {
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                            R.anim.slide_in_left, R.anim.slide_out_right)
                    .replace(R.id.fragment_container, createDetailFragment(templateRef))
                    .addToBackStack(null).commit();
        } else {
            // Clears the whole back stack synchronously before the new commit. The detail fragment
            // then becomes the root screen, shown with no animation and no back-stack entry, so
            // Back leaves the activity instead of returning to an edit screen.
            getSupportFragmentManager().popBackStackImmediate(null,
                    getSupportFragmentManager().POP_BACK_STACK_INCLUSIVE);
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.sa_none, R.anim.sa_none,
                            R.anim.sa_none, R.anim.sa_none)
                    .replace(R.id.fragment_container, createDetailFragment(templateRef)).commit();
        }
        resetTitle(getString(R.string.expectation));
    }

    @Override
    public void updateTemplates(ArrayList<ExpectationMgmtTemplate> templates) {
        // Stores the list as given. Fragments call this with each server response, so later
        // getTemplate lookups see the new list.
        mTemplates = templates;
    }
}
