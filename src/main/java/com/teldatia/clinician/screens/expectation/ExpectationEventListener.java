package com.teldatia.clinician.screens.expectation;

import com.teldatia.clinician.jsonmapped.ExpectationMgmtTemplate;

import java.util.ArrayList;

import javax.annotation.Nullable;

/**
 * Implemented by the host activity so fragments can navigate and share the cached template list.
 */
public interface ExpectationEventListener {
    /**
     * A null ref opens the editor for a new template; a ref opens it to edit that template.
     */
    void addOrEditExpectation(@Nullable Integer templateRef);

    // Return the template with the given ref
    @Nullable ExpectationMgmtTemplate getTemplate(Integer templateRef);

    // Return the list of templates
    ArrayList<ExpectationMgmtTemplate> getTemplates();

    // Pop the top fragment
    void popFragment();

    // Set the throbber visibility
    void setThrobberVisiblity(int visibility);

    // Show the template detail; when replaceScreen is true, add the detail screen to the back stack
    void showTemplateDetail(@Nullable Integer templateRef, boolean replaceScreen);

    // Update the templates
    void updateTemplates(ArrayList<ExpectationMgmtTemplate> templates);
}
