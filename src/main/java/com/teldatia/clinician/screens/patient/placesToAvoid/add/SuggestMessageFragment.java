/*
 * Shows the suggested message strings passed in through the child arguments as a divided list, and
 * sends the tapped string back to the ADD_PLACE screen under the key "message".
 */
package com.teldatia.clinician.screens.patient.placesToAvoid.add;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.FragmentToolbarRecyclerViewBinding;
import com.teldatia.clinician.logs.viewholders.HorizontalDividerItemDecoration;
import com.teldatia.clinician.util.adapter.OnStringItemChosenListener;
import com.teldatia.clinician.util.adapter.SimpleStringAdapter;
import com.teldatia.clinician.util.dialog.RRDialogChildFragment;

import java.util.ArrayList;

public class SuggestMessageFragment extends RRDialogChildFragment<AddPlaceParentDialogFragment.PlaceDialogType> {

    /**
     * Argument key for an ArrayList<String> of suggestions; if it is absent, mMessages stays an
     * empty list.
     */
    public static final String MESSAGES_ARG = "messages_arg";

    private FragmentToolbarRecyclerViewBinding binding;
    private ArrayList<String> mMessages = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getChildArguments().containsKey(MESSAGES_ARG)) {
            // The list from the arguments replaces the empty default.
            mMessages = getChildArguments().getStringArrayList(MESSAGES_ARG);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentToolbarRecyclerViewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each tap builds a fresh result bundle holding only the chosen string and pops back to
        // ADD_PLACE, so the first choice ends this screen.
        binding.recyclerView.setAdapter(new SimpleStringAdapter(getContext(), mMessages, new OnStringItemChosenListener() {
            @Override
            public void onStringItemChosen(String string) {
                final Bundle resultBundle = new Bundle();
                resultBundle.putString("message", string);
                getListener().popFragment(AddPlaceParentDialogFragment.PlaceDialogType.ADD_PLACE, resultBundle);
            }
        }));
        // The grey_line drawable is drawn as a horizontal divider between rows.
        Drawable greyLineDrawable = getResources().getDrawable(R.drawable.grey_line);
        binding.recyclerView.addItemDecoration(new HorizontalDividerItemDecoration(greyLineDrawable));
    }

    @Override
    public AddPlaceParentDialogFragment.PlaceDialogType getDialogType() {
        return AddPlaceParentDialogFragment.PlaceDialogType.SUGGEST_MESSAGE;
    }
}
