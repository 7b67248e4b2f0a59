/*
 * Actions the activity implements to open the add, edit and history dialogs.
 */
package com.teldatia.clinician.screens.patient.anxietyexposures;

import com.teldatia.clinician.jsonmapped.anxietyexposures.AnxietyExposure;

public interface ExposuresEventListener {
  void addSituation();
  void edit(AnxietyExposure exposure);
  void history(AnxietyExposure anxietyExposure);
}
