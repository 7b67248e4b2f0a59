/*
 * Lists anxiety exposures, each row showing name, description and an optional block of
 * plans-and-learnings text looked up by the exposure's name. Tapping a row opens an action sheet
 * with History and Edit, whose choice is routed to OnSelectExposureListener with that row's
 * exposure. The exposure list and the name-to-text map are set independently, and each setter
 * rebinds all rows, so either may arrive first.
 */
package com.teldatia.clinician.screens.patient.anxietyexposures;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baoyz.actionsheet.ActionSheet;
import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.anxietyexposures.AnxietyExposure;
import com.teldatia.clinician.util.ContextUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter for showing the records and options per exposure.
 */
public class MyExposuresAdapter extends RecyclerView.Adapter<NameAndDescViewHolder> {
    private List<AnxietyExposure> mAnxietyExposures;
    /**
     * Keyed by exposure name, so exposures sharing a name share one text entry; starts empty so
     * rows bind with no details until a map is set.
     */
    private Map<String, String> mExposureNameToPlanLearningsMap = new HashMap<>();
    private OnSelectExposureListener mListener;
    private Context mContext;

    public MyExposuresAdapter(Context context, List<AnxietyExposure> anxietyExposures,
                              OnSelectExposureListener listener) {
        mContext = context;
        mAnxietyExposures = anxietyExposures;
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mAnxietyExposures.size();
    }

    public void setAnxietyExposures(List<AnxietyExposure> anxietyExposures) {
        mAnxietyExposures = anxietyExposures;
        notifyDataSetChanged();
    }

    public void setPlanLearningsMap(Map<String, String> exposureNameToPlanLearningsMap) {
        mExposureNameToPlanLearningsMap = exposureNameToPlanLearningsMap;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull NameAndDescViewHolder holder, int position) {
        final AnxietyExposure exposure = mAnxietyExposures.get(position);
        final String exposureName = exposure.name;
        // Map lookup yields null for an exposure with no entry, which the holder treats as no
        // details and hides that line.
        holder.bind(exposureName, exposure.description, mExposureNameToPlanLearningsMap.get(exposureName));

        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The context must resolve to a FragmentActivity, since the action sheet is shown
                // through its support FragmentManager.
                FragmentManager fragmentManager = ContextUtil.findFragmentActivity(mContext).getSupportFragmentManager();
                ActionSheet.createBuilder(mContext, fragmentManager)
                        .setCancelButtonTitle(R.string.cancel)
                        .setOtherButtonTitles(
                                mContext.getString(R.string.history),
                                mContext.getString(R.string.edit))
                        .setListener(new ActionSheet.ActionSheetListener() {
                            // Dismissal needs no handling; the row stays as it was.
                            @Override
                            public void onDismiss(ActionSheet actionSheet, boolean b) {
                            }

                            @Override
                            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                // Index counts only the other buttons in the order given, so 0 is
                                // History and 1 is Edit; cancel does not reach this method, and
                                // any index but 0 goes to edit.
                                if (index == 0) {
                                    mListener.history(exposure);
                                } else {
                                    mListener.edit(exposure);
                                }
                            }
                        }).show();
            }
        });
    }

    @NonNull
    @Override
    public NameAndDescViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_name_and_descr, parent, false);
        return new NameAndDescViewHolder(view);
    }

    public interface OnSelectExposureListener {
        void history(AnxietyExposure exposure);
        void edit(AnxietyExposure exposure);
    }
}
