/*
 * Extends CaldroidFragment so a single date's custom background or text color can be removed,
 * converting a java.util.Date into the date4j DateTime key the inherited maps use.
 */
package com.teldatia.clinician.screens.patient.goals;

import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CalendarHelper;

import hirondelle.date4j.DateTime;

import java.util.Date;

public class SACaldroidFragment extends CaldroidFragment {


  /**
   * Only the map entry is removed here. Nothing in this method redraws the calendar.
   */
  public void removeBackgroundResourceForDate(Date date) {
    DateTime dt = CalendarHelper.convertDateToDateTime(date);
    this.backgroundForDateTimeMap.remove(dt);
  }


  public void removeTextColorForDate(Date date) {
    DateTime dt = CalendarHelper.convertDateToDateTime(date);
    this.textColorForDateTimeMap.remove(dt);
  }
}
