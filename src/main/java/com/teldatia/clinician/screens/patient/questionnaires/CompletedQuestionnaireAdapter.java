/*
 * Shows completed questionnaires as a RecyclerView list under a fixed header row. Position 0 is
 * always the history header. The remaining rows are either a single "none" row, when the list is
 * null or empty, or one row per questionnaire shifted down by one. getItemCount, getItemViewType
 * and getQuestionnaire all share this offset-by-one mapping. onCreateViewHolder picks a layout for
 * each view type, and onBindViewHolder fills only questionnaire rows, sending taps to the listener
 * passed in.
 */
package com.teldatia.clinician.screens.patient.questionnaires;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.questionnaires.MedicalQuestionnairesResponse;

import java.util.ArrayList;

public class CompletedQuestionnaireAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private static final int HISTORY_VIEW_TYPE = 0;
    private static final int NONE_VIEW_TYPE = 1;
    private static final int QUESTIONNAIRE_VIEW_TYPE = 2;

    private Context mContext;
    private ArrayList<MedicalQuestionnairesResponse.Questionnaire> mQuestionnaires;
    private OnQuestionnaireSelectedListener mListener;

    public interface OnQuestionnaireSelectedListener {
        void onSelected(MedicalQuestionnairesResponse.Questionnaire questionnaire);
    }

    CompletedQuestionnaireAdapter(Context context,
                                  ArrayList<MedicalQuestionnairesResponse.Questionnaire> questionnaires,
                                  OnQuestionnaireSelectedListener listener) {
        mContext = context;
        mQuestionnaires = questionnaires;
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        // Example: three questionnaires give 4 rows (header plus three), while a null or empty
        // list gives 2 rows (header plus "none").
        return mQuestionnaires == null
                || mQuestionnaires.isEmpty()
                ? 2 : 1 + mQuestionnaires.size();
    }

    @Override
    public int getItemViewType(final int position) {
        if (position == 0) {
            return HISTORY_VIEW_TYPE;
        }
        // Treats a null list like an empty one, as getItemCount does, so position 1 is the
        // "none" row.
        return mQuestionnaires == null || mQuestionnaires.isEmpty()
                ? NONE_VIEW_TYPE
                : QUESTIONNAIRE_VIEW_TYPE;
    }

    public MedicalQuestionnairesResponse.Questionnaire getQuestionnaire(int position) {

        // Position p maps to list index p - 1, so with three items positions 1 to 3 read indices 0
        // to 2, and positions 0 and 4 return null.
        return (position == 0 || position > mQuestionnaires.size())
                ? null
                : mQuestionnaires.get(position - 1);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof QuestionnaireViewHolder) {
            // Held in a final local so the click lambda reports the questionnaire bound at this
            // position.
            final MedicalQuestionnairesResponse.Questionnaire questionnaire = getQuestionnaire(position);

            ((QuestionnaireViewHolder) holder).bind(mContext, getQuestionnaire(position), v -> mListener.onSelected(questionnaire));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(mContext);

        // Any view type other than the header and "none" types falls through to the questionnaire
        // layout below.
        switch (viewType) {
            case HISTORY_VIEW_TYPE:
                View historyView = inflater.inflate(R.layout.list_item_history_header, parent, false);
                // The header and "none" rows are static layouts, and onBindViewHolder skips them
                // because it acts only on QuestionnaireViewHolder.
                return new NonBindingViewHolder(historyView);
            case NONE_VIEW_TYPE:
                View noneView = inflater.inflate(R.layout.list_item_none, parent, false);
                return new NonBindingViewHolder(noneView);
        }

        View questionnaireView = inflater.inflate(R.layout.list_item_questionnaire, parent, false);
        return new QuestionnaireViewHolder(questionnaireView);
    }

}
