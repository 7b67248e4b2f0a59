/*
 * Shows the expectation templates in a RecyclerView, with the data and all actions coming from a
 * host activity that must implement ExpectationEventListener. onAttach casts the context to that
 * listener, and onCreateView inflates the binding. onViewCreated sets up the list layout, the
 * divider, the add button and the header text. onResume then builds a fresh adapter from the
 * host's current templates. setHeaderDescription only has an effect if it is called before the
 * view is created, because the text is applied in onViewCreated and nowhere else.
 */
package com.teldatia.clinician.screens.expectation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.FragmentExpectationListBinding;
import com.teldatia.clinician.jsonmapped.ExpectationMgmtTemplate;
import com.teldatia.clinician.logs.viewholders.HorizontalDividerItemDecoration;

import java.util.ArrayList;

public class ExpectationListFragment extends Fragment {

    protected ExpectationEventListener mListener;
    private String mHeaderDescriptionText;
    private FragmentExpectationListBinding binding;

    /**
     * Tapping a row asks the host to show that template's detail, passing true as the second
     * argument; because this method is protected, subclasses can supply a different click
     * behaviour.
     */
    protected ExpectationAdapter.OnClickExpectationListener getExpectationAdapterClickListener() {
        return new ExpectationAdapter.OnClickExpectationListener() {
            @Override
            public void onClicked(Integer templateId) {
                mListener.showTemplateDetail(templateId, true);
            }
        };
    }

    /**
     * The templates are not stored here: each call asks the host listener, so the list always
     * reflects whatever the host holds at that moment.
     */
    public ArrayList<ExpectationMgmtTemplate> getTemplates() {
        return mListener.getTemplates();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails when the fragment is attached, with a message naming the context, instead
        // of failing later on the first callback.
        try {
            mListener = (ExpectationEventListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement ExpectationEventListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentExpectationListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUI();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        Drawable lineDrawable = getContext().getDrawable(R.drawable.grey_line);
        binding.recyclerView.addItemDecoration(new HorizontalDividerItemDecoration(lineDrawable));

        binding.buttonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add button passes no template to the host.
                mListener.addOrEditExpectation(null);
            }
        });

        if (mHeaderDescriptionText != null) {
            binding.expectationSettingsDescription.setText(mHeaderDescriptionText);
        }

    }

    public void setHeaderDescription(String descriptionText) {
        mHeaderDescriptionText = descriptionText;
    }

    /**
     * A new adapter is built on every resume instead of notifying the old one, so changes made in
     * other fragments show up when this one returns; binding is set in onCreateView, which runs
     * before onResume.
     */
    protected void updateUI() {
        binding.recyclerView.setAdapter(
                new ExpectationAdapter(getContext(), getTemplates(), getExpectationAdapterClickListener()));
    }

}
