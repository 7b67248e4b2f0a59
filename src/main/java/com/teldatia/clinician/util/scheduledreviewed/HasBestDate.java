/*
 * Supplies the date used to sort events in the scheduled and reviewed lists.
 */
package com.teldatia.clinician.util.scheduledreviewed;

import java.util.Date;

public interface HasBestDate {
  Date getBestDate();
}
