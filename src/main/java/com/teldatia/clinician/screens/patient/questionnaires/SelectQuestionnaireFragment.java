/*
 * Shows the questionnaire types a clinician can request for the active patient and hands the
 * chosen one to the host activity. getTypes decides which types appear from the active patient,
 * and the nested adapter binds each type's title and description into a title and subtitle row. A
 * tap travels from the adapter's own listener to RequestEventListener.onTypeSelected on the host,
 * which is captured in onAttach. The host must implement RequestEventListener, or attaching
 * throws.
 */
package com.teldatia.clinician.screens.patient.questionnaires;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.FragmentSelectQuestionnaireBinding;
import com.teldatia.clinician.logs.viewholders.ViewHolderWithClickListeners;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.clinician.util.OnSingleClickListener;

import java.util.ArrayList;

public class SelectQuestionnaireFragment extends Fragment {

    private FragmentSelectQuestionnaireBinding binding;
    /**
     * Set in onAttach; the lambda built in onViewCreated calls through it.
     */
    private RequestEventListener mListener;

    //////////////////                                      ///////////////
    /////////////////                 UI SETUP              //////////////
    ////////////////                                       /////////////

    static class QuestionnaireTypeViewHolder extends ViewHolderWithClickListeners {
        /**
         * Row holder for list_item_title_sub; both text views are looked up once, when the holder
         * is created.
         */
        TextView titleText;
        TextView subtitleText;

        QuestionnaireTypeViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.title);
            subtitleText = view.findViewById(R.id.sub_title);
        }

        void bind(String title, String subtitle) {
            this.titleText.setText(title);
            this.subtitleText.setText(subtitle);
        }
    }

    /**
     * Plain one-row-per-type adapter with no header and no extra view types, unlike
     * RequestedQuestionnaireAdapter.
     */
    static class SelectQuestionnaireAdapter extends RecyclerView.Adapter<QuestionnaireTypeViewHolder> {

        /**
         * Lets the fragment decide what a row tap does; here it forwards to the host's
         * onTypeSelected.
         */
        interface OnTypeSelectedListener { void onSelected(QuestionnaireType type); }

        private Context mContext;
        private ArrayList<QuestionnaireType> mTypes;
        private OnTypeSelectedListener mListener;

        public SelectQuestionnaireAdapter(Context context, ArrayList<QuestionnaireType> types, OnTypeSelectedListener listener) {
            mContext = context;
            // Stored by reference; in this code the list comes from getTypes and isn't changed
            // afterward.
            mTypes = types;
            mListener = listener;
        }

        @Override
        public int getItemCount() {
            return mTypes.size();
        }

        @Override
        public void onBindViewHolder(@NonNull final QuestionnaireTypeViewHolder holder, int position) {

            final QuestionnaireType type = mTypes.get(position);
            // Title and description are resolved through the type with the adapter's context.
            holder.bind(type.title(mContext), type.desc(mContext));
            holder.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Reads the type at the holder's position at click time rather than the
                    // position captured at bind time.
                    mListener.onSelected(mTypes.get(holder.getAdapterPosition()));
                }
            });
        }

        @NonNull
        @Override
        public QuestionnaireTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            LayoutInflater inflater = LayoutInflater.from(mContext);
            View questionnaireTypeView = inflater.inflate(R.layout.list_item_title_sub, parent, false);
            return new QuestionnaireTypeViewHolder(questionnaireTypeView);
        }
    }

    private ArrayList<QuestionnaireType> getTypes() {
        // Recovery-path patients get four extra types listed first; PHQ9 and GAD7 are then added
        // for every patient, so the list has six rows or two.
        ArrayList<QuestionnaireType> res = new ArrayList<>();
        if(AppFlavorHelper.isRecoveryPath(ContextUtil.getApp(getContext()).getActivePatient())) {
            res.add(QuestionnaireType.POST_PROGRAM);
            res.add(QuestionnaireType.RECOVERY_CAPITAL_SCALE);
            res.add(QuestionnaireType.CRAFFT_SCREENER);
            res.add(QuestionnaireType.AUDIT_SELF_REPORT);
        }
        res.add(QuestionnaireType.PHQ9);
        res.add(QuestionnaireType.GAD7);
        return res;
    }

    private void setupPatientToolbar(View view) {
        RRBaseActivity.setupPatientToolbar(getContext(), view);
    }

    private void setupTitle(String title) {
        binding.toolbarLayout.toolbar.setTitle(title);
    }

    //////////////////                                      ///////////////
    ////////////////                 LIFECYCLE              //////////////
    ////////////////                                        /////////////

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof RequestEventListener) {
            mListener = (RequestEventListener) context;
        } else {
            throw new ClassCastException("Context must implement RequestEventListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSelectQuestionnaireBinding.inflate(getLayoutInflater(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title comes from a string resource and is the same for every patient.
        setupTitle(getString(R.string.select_questionnaire));
        setupPatientToolbar(view);
        // Vertical linear layout, so types appear in the order getTypes added them.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new adapter is built on each onViewCreated, so the list reflects the active patient at
        // the time the view is created.
        binding.recyclerView.setAdapter(new SelectQuestionnaireAdapter(getContext(), getTypes(), type -> { mListener.onTypeSelected(type); }));
    }
}
