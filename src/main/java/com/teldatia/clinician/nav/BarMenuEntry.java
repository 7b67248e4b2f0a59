package com.teldatia.clinician.nav;

/** An entry in the BarMenu */
public enum BarMenuEntry {
    /**
     * Ordinals are stored in layout XML through BarMenu attributes, so append new values instead
     * of reordering.
     */
    HOME,
    PATIENTS,
    PATIENT_MENU,
    PATIENT_LOGS,
    PATIENT_MESSAGES,
    PATIENT_VARIABLE,
    SETTINGS_VARIABLE,
    OTHER_VARIABLE,
    SETTINGS,
    NONE;
}
