package com.teldatia.clinician.util.dialog;

/**
 * This needs to be provided by a subdialog class
 */
public interface DialogType {
    /**
     * Must be stable, since it is stored in a Bundle and mapped back by the parent dialog.
     */
    int getInt();
}
