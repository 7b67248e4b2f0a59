/*
 * Shows the empty-state setup screen. It fills two description texts and one centred toolbar
 * button from the setup object. The setup arrives as a parcelable fragment argument and is read
 * back through getSetup, so getInstance has to set the arguments before the view or the toolbar is
 * built. The toolbar host asks getToolbarLayoutId for a layout, inflates it and passes it to
 * onToolbarInflated. That method finds the button and hands it to setupNextButton. Back presses
 * are taken over only when the event handler reports that the program has been saved.
 */
package com.teldatia.clinician.screens.patient.program;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.program.ProgramScreens;

public class NoProgramFragment extends BaseProgramFragment<ProgramScreens.NoProgramSetup> implements HasToolbar, HandlesBackPress {

    /**
     * A single instance is reused while the setup is open; each call to getInstance replaces its
     * arguments with the new setup. It is dropped once the screen is destroyed, so a setup opened
     * later does not keep the cached one.
     */
    private static NoProgramFragment sInstance;
    private Button mNextButton;

    /**
     * The arguments are replaced on every call, so a reused fragment still shows the latest setup.
     * The setup is stored under the "setup" key.
     */
    public static NoProgramFragment getInstance(ProgramScreens.NoProgramSetup setup) {
        if (sInstance == null) {
            sInstance = new NoProgramFragment();
        }

        Bundle args = new Bundle();
        args.putParcelable("setup", setup);
        sInstance.setArguments(args);
        return sInstance;
    }

    @Override
    protected boolean shouldSave() {
        return false;
    }

    @Override
    public String getTitle() {
        return getSetup().title;
    }

    /**
     * Returning false leaves the back press to the default handling. Returning true means the
     * dialog below has taken over.
     */
    @Override
    public boolean handleBackPress() {
        if (!getEventHandler().hasProgramBeenSaved()) {
            return false;
        }

        new AlertDialog.Builder(getContext()).setTitle(R.string.save_draft).setMessage(R.string.do_you_want_to_save_program).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // Answering yes dismisses the dialog and asks the event handler to fetch.
                getEventHandler().doFetch();
            }
        }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Answering no clears through the event handler. doFinish runs only inside the
                // onClear callback, so the screen finishes only after the clear has reported back.
                getEventHandler().doClear(new FragmentEventHandler.OnClearListener() {
                    @Override
                    public void onClear() {
                        getEventHandler().doFinish();
                    }
                });

            }
        }).create().show();

        return true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_no_program, container, false);

        TextView primaryDescription = rootView.findViewById(R.id.primary_description);
        TextView secondaryDescription = rootView.findViewById(R.id.secondary_description);
        primaryDescription.setText(getSetup().primaryDescription);
        secondaryDescription.setText(getSetup().secondaryDescription);

        // onToolbarInflated makes the same call with the button it finds. The button is therefore
        // passed to setupNextButton whichever of the two methods runs after it has been looked up.
        setupNextButton(mNextButton);

        return rootView;
    }

    @Override
    public void onToolbarInflated(View toolbarView) {
        mNextButton = toolbarView.findViewById(R.id.single_button);
        mNextButton.setText(getSetup().newProgramButtonText);
        setupNextButton(mNextButton);
    }

    @Override
    public void onDestroy() {
        // The cache is cleared only if it still points at this instance, so destroying an older
        // fragment cannot drop a newer cached one.
        if (sInstance == this) {
            sInstance = null;
        }
        super.onDestroy();
    }

    @Override
    public int getPopEnterAnimation() {
        // Coming back to this screen from the back stack uses the sudden_appear animation.
        return R.anim.sudden_appear;
    }

    @Override
    public int getScreenIndex() {
        return 0;
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.toolbar_centered_button;
    }
}
