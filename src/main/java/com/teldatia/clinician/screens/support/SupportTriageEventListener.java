/*
 * Callbacks that triage fragments use to drive their host: open a node's screen (null opens the
 * ticket form), go back, toggle the spinner, finish, and name the screen for analytics.
 */
package com.teldatia.clinician.screens.support;

import com.teldatia.clinician.jsonmapped.SupportTriageTreeNode;

import javax.annotation.Nullable;

public interface SupportTriageEventListener {
    void switchToFragmentWithNode(@Nullable SupportTriageTreeNode node);
    void supportFinished();
    void popFragment();
    void setThrobberVisibility(int vis);
    String screenName();
}
