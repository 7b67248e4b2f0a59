/*
 * Jackson-mapped list of exposures that starts empty, so it is non-null when the exposures key is
 * absent.
 */
package com.teldatia.clinician.jsonmapped.anxietyexposures;

import java.util.ArrayList;

public class AnxietyExposureResponse {
    public ArrayList<AnxietyExposure> exposures = new ArrayList<>();
}
