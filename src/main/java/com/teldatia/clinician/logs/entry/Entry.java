/*
 * Plain holder of public fields for one log entry: its meal photos, one or several content
 * identifiers, two date strings and the patient id, all null until assigned.
 */
package com.teldatia.clinician.logs.entry;

import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.db.MealPhoto;

import java.util.List;

public class Entry {
    public List<MealPhoto> mealPhotoList;
    public BaseModelIdentifier contentId;
    public List<BaseModelIdentifier> contentIds;
    public String contentDateStr;
    public String dateStr;
    public Integer patientId;
}
