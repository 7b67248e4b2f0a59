/*
 * Callback for reporting which string a user picked from a list.
 */
package com.teldatia.clinician.util.adapter;

public interface OnStringItemChosenListener {
    public void onStringItemChosen(String stringChosen);
}
