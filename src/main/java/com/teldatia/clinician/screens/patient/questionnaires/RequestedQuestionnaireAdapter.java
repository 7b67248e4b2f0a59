/*
 * Feeds a RecyclerView list of requested questionnaire tasks, headed by a row that toggles whether
 * deleted tasks are shown. Position 0 is always that toggle row; below it come the tasks of the
 * current list, or a single none row when that list is empty. The non-deleted subset is built once
 * in the constructor, and getTasks picks the full or the filtered list from the toggle flag. The
 * header's click handler flips that flag and triggers a full refresh, and task taps go to the
 * optional listener.
 */
package com.teldatia.clinician.screens.patient.questionnaires;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.questionnaires.MedicalQuestionnaireTask;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.recyclerview.TextViewHolder;

import java.util.ArrayList;

public class RequestedQuestionnaireAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Kept as passed in; mNotDeletedTasks is a separate list built from it once, so later changes
     * to the passed list don't reach the filtered list.
     */
    private ArrayList<MedicalQuestionnaireTask> mAllTasks;
    private ArrayList<MedicalQuestionnaireTask> mNotDeletedTasks;
    private OnQuestionnaireTaskSelectedListener mListener;
    /**
     * Starts false, so deleted tasks stay hidden until the header row is tapped.
     */
    private boolean mShowDeletedRequests = false;

    public interface OnQuestionnaireTaskSelectedListener {
        void onSelected(MedicalQuestionnaireTask t);
    }

    /**
     * Row kinds: position 0 always maps to SHOW_HIDE_VIEW_TYPE, and the other two depend on
     * whether the current list is empty.
     */
    private static final int SHOW_HIDE_VIEW_TYPE = 0;
    private static final int NONE_VIEW_TYPE = 1;
    private static final int QUESTIONNAIRE_TASK_VIEW_TYPE = 2;

    public RequestedQuestionnaireAdapter(Context context, ArrayList<MedicalQuestionnaireTask> tasks, OnQuestionnaireTaskSelectedListener listener) {
        mContext = context;
        mAllTasks = tasks;
        mNotDeletedTasks = new ArrayList<>();
        for(MedicalQuestionnaireTask task : mAllTasks) {
            if(!task.deleted) {
                mNotDeletedTasks.add(task);
            }
        }
        mListener = listener;
    }

    private ArrayList<MedicalQuestionnaireTask> getTasks() {
        if(mShowDeletedRequests) {
            return mAllTasks;
        } else {
            return mNotDeletedTasks;
        }
    }


    @Override
    public int getItemCount() {
        // For example, 3 visible tasks give 4 rows: the header at 0 and the tasks at 1 to 3.
        if(getTasks() == null || getTasks().isEmpty()) {
            return 2;  // hide/show deleted requests button and none box
        } else {
            return getTasks().size() + 1; // 1 extra for "hide deleted" button, and requests
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0) {
            return SHOW_HIDE_VIEW_TYPE;
        } else {
            // With an empty list, every non-zero position is the none row; with the count at 2,
            // that is only position 1.
            if(getTasks() == null || getTasks().isEmpty()) {
                return NONE_VIEW_TYPE;
            } else {
                return QUESTIONNAIRE_TASK_VIEW_TYPE;
            }
        }
    }

    public MedicalQuestionnaireTask getTask(int pos) {
        // Maps an adapter position to a list index by subtracting the header row; returns null for
        // the header and for positions past the list, such as the none row at 1 when the list is
        // empty.
        if(pos == 0 || pos > getTasks().size()) {
            return null;
        } else {
            return getTasks().get(pos - 1);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);

        switch(itemViewType) {
            case SHOW_HIDE_VIEW_TYPE:
                TextViewHolder textHolder = (TextViewHolder) holder;
                // The label follows the current toggle state and is rebound after each
                // notifyDataSetChanged.
                textHolder.bind(mContext.getString(mShowDeletedRequests ? R.string.hide_deleted_requests : R.string.show_deleted_requests));
                break;
            case NONE_VIEW_TYPE:
                break;
            case QUESTIONNAIRE_TASK_VIEW_TYPE:
                final QuestionnaireTaskViewHolder qHolder = (QuestionnaireTaskViewHolder) holder;
                // bind uses the bound position, while the click handler looks up the holder's
                // position at click time so that it follows later refreshes.
                qHolder.bind(mContext, getTask(position));
                qHolder.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        if(mListener != null) {
                            mListener.onSelected(getTask(qHolder.getAdapterPosition()));
                        }
                    }
                });
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);

        switch(viewType) {
            case SHOW_HIDE_VIEW_TYPE:
                TextView showHideView = (TextView)inflater.inflate(R.layout.list_item_show_hide_header, parent, false);
                TextViewHolder textHolder = new TextViewHolder(showHideView);
                textHolder.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // Attached once per created header holder. Flipping the flag changes what
                        // getTasks returns, and notifyDataSetChanged makes the count, view types
                        // and header label recompute.
                        mShowDeletedRequests = !mShowDeletedRequests;
                        notifyDataSetChanged();
                    }
                });
                return textHolder;
            case NONE_VIEW_TYPE:
                View noneView = inflater.inflate(R.layout.list_item_none, parent, false);
                return new NonBindingViewHolder(noneView);
            // The default branch covers QUESTIONNAIRE_TASK_VIEW_TYPE and any other value.
            default:
                View questionnaireTaskView = inflater.inflate(R.layout.list_item_questionnaire_task, parent, false);
                return new QuestionnaireTaskViewHolder(questionnaireTaskView);
        }
    }
}
