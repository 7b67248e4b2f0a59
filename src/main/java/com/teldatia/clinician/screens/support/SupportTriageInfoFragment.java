/*
 * Shows a leaf node's help page in a web view and asks whether it helped. "Answers it" shows a
 * short toast and ends the whole flow two seconds later. "Didn't help" offers a choice between
 * going back to the previous list and opening the ticket form without a node. Each tap is logged
 * through RRAnalytics under the host's screen name, with the node's list text where one applies.
 */
package com.teldatia.clinician.screens.support;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.FragmentSupportTriageInfoBinding;
import com.teldatia.clinician.util.analytics.RRAnalytics;

public class SupportTriageInfoFragment extends AbstractSupportTriageFragment {

    private FragmentSupportTriageInfoBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSupportTriageInfoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setTitle(R.string.info);

        // The node must be non-null and carry a resourceUrl; the activity opens this screen only
        // for such leaves.
        binding.webView.loadUrl(getTreeNode().resourceUrl);

        binding.didntHelpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RRAnalytics.event(getEventListener().screenName(), "Clicked",
                        "DidntHelpButton", RRAnalytics.valueStr1(getTreeNode().listEntryText),
                        "Muob5eis");

                CharSequence[] options = new CharSequence[] {
                        getString(R.string.keep_browsing),
                        getString(R.string.submit_support_ticket) };

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index into options: 0 means keep browsing, and any other
                        // value means submit a ticket.
                        if (which == 0) {
                            RRAnalytics.event(getEventListener().screenName(),
                                    "Clicked", "KeepBrowsing", "aPoje2Ei");
                            // Pops back to the list that led here, because this screen was added
                            // with addToBackStack.
                            getEventListener().popFragment();
                        } else {
                            RRAnalytics.event(getEventListener().screenName(),
                                    "Clicked",
                                    "SubmitSupportTicket", "iePhaic7");
                            // A null node makes the host open the ticket form, which then shows
                            // its default text instead of a node header.
                            getEventListener().switchToFragmentWithNode(null);
                        }
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
        binding.answersItButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RRAnalytics.event(getEventListener().screenName(), "Clicked",
                        "AnswersItButton", RRAnalytics.valueStr1(getTreeNode().listEntryText),
                        "ohPh7op0");

                Toast toast = Toast.makeText(getContext(), R.string.great_exclamation, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

                // The finish is posted on the fragment's view so it runs on the main thread after
                // 2000 ms, giving the toast time to show before the activity closes.
                final View triageView = getView();
                triageView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getEventListener().supportFinished();
                    }
                }, 2000);
            }
        });
    }

    @Override
    protected Toolbar toolbar() {
        return binding.toolbarLayout.toolbar;
    }
}
