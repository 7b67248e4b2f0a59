/*
 * Shows the children of its node as a tappable list. A tap asks the host for the child's screen,
 * which goes deeper into the tree or ends at an info page or the ticket form.
 */
package com.teldatia.clinician.screens.support;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.FragmentSupportTriageListBinding;
import com.teldatia.clinician.jsonmapped.SupportTriageTreeNode;
import com.teldatia.clinician.logs.viewholders.HorizontalDividerItemDecoration;
import com.teldatia.clinician.util.analytics.RRAnalytics;

public class SupportTriageListFragment extends AbstractSupportTriageFragment {

    private FragmentSupportTriageListBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSupportTriageListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setTitle(R.string.how_can_we_help);

        // The list and toolbar are reached only through recyclerView() and toolbar(). This lets
        // SupportTriageTopFragment, which inflates its own layout and never sets this class's
        // binding, reuse all of this setup.
        recyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        // A node opened through switchToFragmentWithNode has a non-empty children list. The top
        // screen receives the server's root as it arrived.
        recyclerView().setAdapter(new SupportTriageAdapter(getContext(), getTreeNode().children, new
                SupportTriageAdapter.OnNodeClickListener() {
                    @Override
                    public void onNodeClicked(SupportTriageTreeNode node) {
                        // getTreeNode() here is this screen's node, so the logged text belongs to
                        // the parent entry, not the tapped one.
                        RRAnalytics.event(getEventListener().screenName(), "Clicked",
                                "Entry", RRAnalytics.valueStr1(getTreeNode().listEntryText),
                                "du7weiB5");
                        SupportTriageListFragment.this.getEventListener().switchToFragmentWithNode
                                (node);
                    }
                }));

        // Adds a grey line between rows. The divider decoration is added once for each time the
        // view is created.
        Drawable separatorDrawable = getResources().getDrawable(R.drawable.grey_line);
        recyclerView().addItemDecoration(new HorizontalDividerItemDecoration(separatorDrawable));
    }

    protected RecyclerView recyclerView() {
        return binding.recyclerView;
    }

    @Override
    protected Toolbar toolbar() {
        return binding.toolbarLayout.toolbar;
    }
}
