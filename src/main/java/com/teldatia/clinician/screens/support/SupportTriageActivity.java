/*
 * Hosts the support triage flow. Unless AppFlavorHelper reports isRecoveryPath or isMoodLinks, it
 * fetches the triage tree and shows the root as the top list; otherwise it opens the ticket form
 * directly. Fragments call back through SupportTriageEventListener to open the screen for a tapped
 * node, go back, toggle the shared spinner, or end the flow with RESULT_OK. Each later screen
 * replaces the current one and goes on the back stack, so back retraces the path taken.
 */
package com.teldatia.clinician.screens.support;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivitySupportTriageBinding;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.SupportTriageTreeNode;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRNoDrawActivity;

import java.util.ArrayList;
import java.util.HashMap;

import javax.annotation.Nullable;

import org.codehaus.jackson.node.ObjectNode;

public class SupportTriageActivity extends RRNoDrawActivity implements SupportTriageEventListener {

    private ActivitySupportTriageBinding binding;
    private SupportTriageTopFragment mTopFragment;

    /**
     * Shows the spinner, then requests the tree with app_type set to android. On failure it hides
     * the spinner and shows a network-failure dialog whose callback runs fetchTree again, so a
     * retry starts the whole request over.
     */
    private void fetchTree() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        params.put("app_type", "android");
        new SAHTTPRequest<>("get_support_triage_tree",
                params, app.getCredentials(), new SAHTTPDelegate<SupportTriageTreeNode>() {
            @Override
            public void requestFailed(FailureType failType, String failMessage,
                                      int statusCode, HashMap<String, Object> extras) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                GenericNetworkFailureDialog.createDialog(SupportTriageActivity.this, () -> fetchTree())
                        .show();
            }

            @Override
            public void requestSuccess(SupportTriageTreeNode root, int statusCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);

                // Uses add without the back stack, so pressing back from the top list leaves the
                // activity instead of showing an empty container. The reply can arrive after the
                // state was saved, where commit() would throw; the list is then still shown on
                // return, and a screen rebuilt without it fetches the tree again.
                mTopFragment = new SupportTriageTopFragment();
                Bundle args = new Bundle();
                args.putParcelable(SupportTriageTopFragment.TREE_NODE_ARG, root);
                mTopFragment.setArguments(args);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fragment_container, mTopFragment)
                        .commitAllowingStateLoss();
            }
        }, 1, SupportTriageTreeNode.class, app);
    }

    /**
     * Opens the ticket form as the first screen with a null node, so the form keeps its default
     * text. It is added without the back stack, so back leaves the activity. It runs from onCreate
     * before any state is saved, where a plain commit is allowed.
     */
    private void showSupportTicket() {
        Fragment contactFragment = new SupportTriageTicketFragment();
        Bundle args = new Bundle();
        args.putParcelable(AbstractSupportTriageFragment.TREE_NODE_ARG, null);
        contactFragment.setArguments(args);

        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, contactFragment)
                .commit();
    }

    /**
     * Does nothing once the activity is finishing. The animation pairs are enter and exit for the
     * forward move, then pop enter and pop exit for going back. Together with replace and
     * addToBackStack, popFragment restores the previous screen.
     */
    private void switchToFragment(Fragment fragment) {
        if (isFinishing()) {
            return;
        }

        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySupportTriageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianNoDrawerActivity("");
        // Resizes the window when the soft keyboard opens, so the ticket form's fields and submit
        // button stay reachable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // A rebuilt screen (e.g. turned) gets its shown fragment back from the fragment manager,
        // so only an empty container is filled.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null) {
            return;
        }

        if(!AppFlavorHelper.isRecoveryPath() && !AppFlavorHelper.isMoodLinks()) {
            fetchTree();
        } else {
            showSupportTicket();
        }
    }

    @Override
    public void setThrobberVisibility(int vis) {
        binding.throbberLayout.throbber.setVisibility(vis);
    }

    @Override
    public void supportFinished() {
        // Tells the calling screen the flow was completed before closing. The info and ticket
        // screens call this two seconds after their success toast.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void popFragment() {
        // Skips the pop while finishing, which can happen when a delayed finish and a tap overlap.
        if (isFinishing()) {
            return;
        }

        getSupportFragmentManager().popBackStack();
    }

    /**
     * Picks the screen from the node's shape. Null opens the ticket form. A node with children
     * opens another list. A leaf with resourceUrl opens the info page, and a leaf without one
     * opens the ticket form. For example, a node with an empty children list and a null
     * resourceUrl goes to the ticket form, which can then show its textEntryHeader. The node, even
     * when null, is passed under TREE_NODE_ARG every time.
     */
    @Override
    public void switchToFragmentWithNode(@Nullable SupportTriageTreeNode node) {
        Fragment fragment;

        if (node == null) {
            fragment = new SupportTriageTicketFragment();
        } else {
            ArrayList<SupportTriageTreeNode> children = node.children;
            if (children == null || children.isEmpty()) {
                if (node.resourceUrl != null) {
                    fragment = new SupportTriageInfoFragment();
                } else {
                    fragment = new SupportTriageTicketFragment();
                }
            } else {
                fragment = new SupportTriageListFragment();
            }
        }
        Bundle args = new Bundle();
        args.putParcelable(AbstractSupportTriageFragment.TREE_NODE_ARG, node);
        fragment.setArguments(args);

        switchToFragment(fragment);
    }
}
