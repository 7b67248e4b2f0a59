/*
 * List entry that shows up to two related records, each with a label, a button that opens the
 * record's own screen, and a "date - time" line. findViews must run before bind. It resolves the
 * row views by names built at runtime, name_N, view_button_N and date_N for N from 1 to
 * MAX_MODELS, and stores them in index order. bind hides rows beyond the sizes of the name and
 * model lists, then fills in the text and click handlers for the rows that remain.
 */
package com.teldatia.clinician.screens.viewlog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.helpers.BaseModelHelper;

import java.util.ArrayList;

public class BaseModelsDateViewEntry implements Entry {

    /**
     * This is the number of rows the layout is expected to hold. Neither list passed in may have
     * more items, or bind's get(i) on the view lists goes out of range.
     */
    private static int MAX_MODELS = 2;

    private Context mContext;
    private ArrayList<String> mNames;
    private ArrayList<BaseModel> mModels;
    private ArrayList<TextView> mNameTexts = new ArrayList<>();
    private ArrayList<Button> mViewButtons = new ArrayList<>();
    private ArrayList<TextView> mDateTexts = new ArrayList<>();

    public BaseModelsDateViewEntry(Context context, ArrayList<String> names, ArrayList<BaseModel> models) {
        mContext = context;
        mNames = names;
        mModels = models;
    }

    private Context getContext() {
        return mContext;
    }

    @IdRes
    private int getNameId(int modelIdx) {
        // The id is resolved by resource name, e.g. index 2 looks up name_2.
        // Resources.getIdentifier returns 0 when no such id exists.
        return getContext().getResources().getIdentifier("name_" + modelIdx, "id", getContext().getPackageName());
    }

    @IdRes
    private int getViewButtonId(int modelIdx) {
        return getContext().getResources().getIdentifier("view_button_" + modelIdx, "id", getContext().getPackageName());
    }

    @IdRes
    private int getDateId(int modelIdx) {
        return getContext().getResources().getIdentifier("date_" + modelIdx, "id", getContext().getPackageName());
    }

    @Override
    public void bind() {
        for(int i = 0; i < MAX_MODELS; i++) {
            // Label visibility follows the names list, while the button and date follow the models
            // list. With one name and two models, row 0 shows everything, and row 1 hides its
            // label but shows its button and date.
            mNameTexts.get(i).setVisibility(mNames.size() > i ? View.VISIBLE : View.GONE);
            mViewButtons.get(i).setVisibility(mModels.size() > i ? View.VISIBLE : View.GONE);
            mDateTexts.get(i).setVisibility(mModels.size() > i ? View.VISIBLE : View.GONE);
        }
        for(int i = 0; i < mNames.size(); i++) {
            mNameTexts.get(i).setText(mNames.get(i));
        }
        for(int i = 0; i < mModels.size(); i++) {
            // bm is a fresh effectively-final local on each pass, so each row's click listener
            // opens its own record.
            BaseModel bm = mModels.get(i);
            mViewButtons.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = BaseModelHelper.getViewIntent(getContext(), bm);
                    getContext().startActivity(intent);
                }
            });
            // Uses the same "date - time" format as the detail screens' headers, through
            // BaseModelViewActivity's static helpers.
            String dateTimeStr = String.format("%s - %s", BaseModelViewActivity.getDateStr(getContext(), bm), BaseModelViewActivity.getTimeFormatter().format(bm.localtime()));
            mDateTexts.get(i).setText(dateTimeStr);
        }
    }

    @Override
    public void findViews(View rootView) {
        // The loop is 1-based to match the resource names, while the stored lists are 0-based, so
        // the views named with suffix 1 end up at index 0.
        for(int i = 1; i <= MAX_MODELS; i++) {
            TextView name = rootView.findViewById(getNameId(i));
            mNameTexts.add(name);
            Button view = rootView.findViewById(getViewButtonId(i));
            mViewButtons.add(view);
            TextView date = rootView.findViewById(getDateId(i));
            mDateTexts.add(date);
        }
    }

    @Override
    public Type getType() {
        return Type.BM_DATE_VIEW;
    }

    @Override
    public int getLayout() {
        return R.layout.base_models_date_view_entry;
    }
}
