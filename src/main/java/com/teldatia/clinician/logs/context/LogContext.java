/*
 * Declares the text each log context supplies: a behaviours string for a meal and left and right
 * labels for any model.
 */
package com.teldatia.clinician.logs.context;

import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.Meal;

public interface LogContext {
    public String behaviorsText(Meal meal);
    public String leftLabelText(BaseModel model);
    public CharSequence rightLabelText(BaseModel model);
}
