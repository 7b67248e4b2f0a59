/*
 * Base class for the triage screens. On attach it takes the host activity as its event listener,
 * and on create it reads its tree node from the arguments. Subclasses only supply their toolbar,
 * and the shared title helpers use it. The host must implement SupportTriageEventListener, and
 * arguments must be set before the fragment is created.
 */
package com.teldatia.clinician.screens.support;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.teldatia.clinician.jsonmapped.SupportTriageTreeNode;

public abstract class AbstractSupportTriageFragment extends Fragment {

    public static final String TREE_NODE_ARG = "tree_node_arg";

    private SupportTriageTreeNode mTreeNode;
    private SupportTriageEventListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            mListener = (SupportTriageEventListener) context;
        } catch (ClassCastException e) {
            // Rethrows the failed cast with a message that names the host, so a wrong host fails
            // as soon as the fragment attaches.
            throw new ClassCastException(context.toString()
                    + " must implement SupportTriageEventListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTreeNode = getArguments().getParcelable(TREE_NODE_ARG);
    }

    /**
     * Each subclass inflates its own binding, so the toolbar is reached through this hook rather
     * than through a shared field.
     */
    protected abstract Toolbar toolbar();
    protected void setTitle(CharSequence title) {
        toolbar().setTitle(title);
    }
    protected void setTitle(@StringRes int title) {
        toolbar().setTitle(title);
    }

    public SupportTriageEventListener getEventListener() {
        return mListener;
    }

    public SupportTriageTreeNode getTreeNode() {
        return mTreeNode;
    }

}
