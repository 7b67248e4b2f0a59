/*
 * Hosts a stack of child screens, each identified by a DialogType, inside one dialog that is
 * full-screen by default. The first type comes from the int argument under DIALOG_TYPE_ARG, mapped
 * by the subclass in onCreate, and the first child is added in onCreateView. Children call back
 * through the EventListener methods to add, switch or pop screens. Each forward step names its
 * back stack entry after the type of the screen being left, which popFragment(type, args) later
 * uses to return. Child instances come from getFragmentFor, which creates them through the
 * subclass and caches them by type unless they opt out.
 */
package com.teldatia.clinician.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.teldatia.clinician.R;

import java.util.HashMap;
import java.util.Map;

/**
 * This DialogFragment handles the creation of child fragments for it, and
 * allows for a stack-based transition between its child fragments, as well
 * as overriding onBackPressed()
 */
public abstract class RRParentDialogFragment<DT extends DialogType> extends DialogFragment implements RRDialogChildFragment.EventListener<DT> {
    public final static String DIALOG_TYPE_ARG = "dialog_type";

    /**
     * Keyed by dialog type, so DialogType implementations need consistent equals and hashCode. It
     * holds at most one instance per type.
     */
    private Map<DT, RRDialogChildFragment> mChildFragmentsMap = new HashMap<>();
    private DialogInterface.OnDismissListener mOnDismissListener;
    private DT mDialogType;

    protected abstract DT getDialogTypeFor(int dialogTypeInt);

    protected abstract RRDialogChildFragment createChild(DT dialogType, @Nullable Bundle args);

    @StyleRes
    protected int getDialogStyle() {
        return R.style.DialogFullScreen;
    }

    /**
     * Returns null when the container is empty or holds another kind of fragment. addFragment and
     * switchFragment call it without a null check, so they need a child dialog fragment to be
     * showing.
     */
    private RRDialogChildFragment<DT> getCurrentFragment() {
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof RRDialogChildFragment) {
            return (RRDialogChildFragment<DT>)fragment;
        }
        return null;
    }

    /**
     * Adds the new screen on top of the current one, which stays in the container underneath. Back
     * or popFragment reverses the step using the pop animations.
     */
    @Override
    public void addFragment(DT dialogType, @Nullable Bundle args) {
        Fragment frag = getFragmentFor(dialogType, args);
        DT currentDialogType = getCurrentFragment().getDialogType();

        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .add(R.id.fragment_container, frag)
                .addToBackStack(currentDialogType.toString())
                .commit();
    }

    /**
     * A cached instance receives the new args through updateChildArguments, including null, which
     * makes it fall back to its original arguments. A new instance is cached only if its
     * shouldCache returns true, so a type that doesn't cache gets a fresh fragment on each call.
     */
    protected Fragment getFragmentFor(DT dialogType, @Nullable Bundle args) {
        if (mChildFragmentsMap.containsKey(dialogType)) {
            RRDialogChildFragment fragment = mChildFragmentsMap.get(dialogType);
            fragment.updateChildArguments(args);
            return fragment;
        }
        RRDialogChildFragment fragment = createChild(dialogType, args);
        if (fragment.shouldCache()) {
            mChildFragmentsMap.put(dialogType, fragment);
        }
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // An activity that implements OnDismissListener is told, through onDismiss, when this
        // dialog closes.
        if (context instanceof DialogInterface.OnDismissListener) {
            mOnDismissListener = (DialogInterface.OnDismissListener)context;
        }
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);

        // Also covers children restored after recreation, which reattach without going through
        // getFragmentFor.
        if (childFragment instanceof RRDialogChildFragment) {
            ((RRDialogChildFragment) childFragment).setListener(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this argument mDialogType stays null, and onCreateView asks getFragmentFor for a
        // null type.
        if (getArguments() != null && getArguments().containsKey(DIALOG_TYPE_ARG)) {
            int dialogTypeInt = getArguments().getInt(DIALOG_TYPE_ARG);
            mDialogType = getDialogTypeFor(dialogTypeInt);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), getDialogStyle()){
            @Override
            public void onBackPressed() {
                // Back pops one child screen while any are stacked; when the stack is empty, the
                // dialog's default Back handling runs.
                if (getChildFragmentManager().getBackStackEntryCount() >= 1) {
                    popFragment();
                } else {
                    super.onBackPressed();
                }
            }
        };
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rr_parent_dialog, container, false);

        // After recreation the child fragment manager restores its own children, so adding the
        // first screen again would duplicate it. The first screen is not put on the back stack, so
        // Back from it reaches the dialog itself.
        if (savedInstanceState == null) {
            Fragment firstFragment = getFragmentFor(mDialogType, null);
            getChildFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.sa_none, R.anim.sa_none, R.anim.sa_none, R.anim.sa_none)
                    .add(R.id.fragment_container, firstFragment)
                    .commit();
        }
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    /**
     * Does nothing by default; subclasses override it to receive results from their children.
     */
    @Override
    public void onResult(Bundle bundle) {

    }

    @Override
    public void popFragment() {
        getChildFragmentManager().popBackStack();
    }

    @Override
    public void switchFragment(DT dialogType) {
        switchFragment(dialogType, null);
    }

    /**
     * Pops, inclusively, up to the most recent entry named after dialogType, which returns to the
     * screen of that type that was left. For example, with A then B then C shown, the entries are
     * named A and B, and popFragment(A, args) removes both so that A shows again. getFragmentFor
     * first hands args to the cached A, which is the instance the pop brings back.
     */
    @Override
    public void popFragment(DT dialogType, Bundle fragmentArgs) {
        getFragmentFor(dialogType, fragmentArgs);
        getChildFragmentManager().popBackStack(dialogType.toString(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Works like addFragment, but replaces the current screen instead of layering over it.
     */
    @Override
    public void switchFragment(DT dialogType, @Nullable Bundle args) {
        Fragment frag = getFragmentFor(dialogType, args);
        DT currentDialogType = getCurrentFragment().getDialogType();

        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.fragment_container, frag)
                .addToBackStack(currentDialogType.toString())
                .commit();
    }
}
