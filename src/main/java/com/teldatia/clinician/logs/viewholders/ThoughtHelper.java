/*
 * Shows a model's thoughts text. The label is hidden when the text is empty, when the caller
 * disallows thoughts, or when the model type is ISOLATED_THOUGHTS.
 */
package com.teldatia.clinician.logs.viewholders;

import android.view.View;
import android.widget.TextView;

import com.teldatia.clinician.db.BaseModel;

public class ThoughtHelper {
    private TextView mThoughtLabel;

    public ThoughtHelper(View parentView) {
        mThoughtLabel = (TextView) parentView.findViewWithTag("thoughtLabel");
    }

    public void bind(BaseModel baseModel, boolean thoughtsAllowed) {
        mThoughtLabel.setText(baseModel.thoughts());
        // This overrides the caller's flag, so isolated-thought models never show the label here.
        // thoughts() must not be null, since its length is read below.
        if (baseModel.modelType() == BaseModel.ModelType.ISOLATED_THOUGHTS) {
            thoughtsAllowed = false;
        }
        mThoughtLabel.setVisibility((
                baseModel.thoughts().length() > 0 && thoughtsAllowed)
                ? View.VISIBLE : View.GONE);
    }
}
