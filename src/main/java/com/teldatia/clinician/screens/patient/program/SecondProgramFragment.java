/*
 * Shows the second program setup screen: a description, a list of one program's modules, and a
 * toolbar next button that validates, saves through the event handler and then advances past
 * screen index 2. One static instance is reused while an equal program is requested, and it is
 * cleared only when that same instance is destroyed. The next button can be found before or after
 * the view is created, so both onCreateView and onToolbarInflated call setupNextButton. That
 * method does nothing until both the button and the handler exist.
 */
package com.teldatia.clinician.screens.patient.program;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.program.GoalsAndSkillsSaveResponse;
import com.teldatia.clinician.jsonmapped.program.ProgramConfig;
import com.teldatia.clinician.jsonmapped.program.ProgramModule;
import com.teldatia.clinician.jsonmapped.program.ProgramScreens;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.util.NullSafe;

import java.util.List;

public class SecondProgramFragment extends BaseProgramFragment<ProgramScreens.SecondSetupScreen>
        implements HasToolbar, SavesOnBackPress {

    private static SecondProgramFragment sInstance;

    private static final String PROGRAM_KEY = "program_key";

    private RecyclerView mModuleContainers;
    private Button mNextButton;

    private ProgramConfig.Program mProgram;

    /**
     * Reuses the cached fragment when it was built for an equal program. Otherwise it builds a new
     * one with the setup under "setup" and the program under PROGRAM_KEY, and replaces the cache.
     * The check reads the cached instance's program through getProgram, so it works before that
     * instance has a view.
     */
    public static SecondProgramFragment getInstance(ProgramScreens.SecondSetupScreen setup, ProgramConfig.Program program) {
        if (sInstance == null || !sInstance.getProgram().equals(program)) {
            sInstance = new SecondProgramFragment();
            Bundle args = new Bundle();
            args.putParcelable("setup", setup);
            args.putParcelable(PROGRAM_KEY, program);
            sInstance.setArguments(args);
        }

        return sInstance;
    }

    public RecyclerView getListView() {
        return mModuleContainers;
    }

    @Override
    protected FragmentEventHandler.OnSaveListener getOnSaveListener() {
        return new FragmentEventHandler.OnSaveListener() {
            @Override
            public void onSave(GoalsAndSkillsSaveResponse response) {
                // After a successful save, passes this screen's index to the event handler so it
                // can move to the following screen.
                getEventHandler().handleNext(getScreenIndex());
            }
        };
    }

    public ProgramConfig.Program getProgram() {
        // Reads the program from the arguments once and caches it. It returns null when the key is
        // absent.
        if (mProgram == null && getArguments().containsKey(PROGRAM_KEY)) {
            mProgram = (ProgramConfig.Program) getArguments().get(PROGRAM_KEY);
        }

        return mProgram;
    }

    @Override
    public String getTitle() {
        return getSetup().title;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_second_program, container, false);

        TextView description = layout.findViewById(R.id.primary_description);
        description.setText(getSetup().primaryDescription);

        mModuleContainers = layout.findViewById(R.id.module_containers);
        mModuleContainers.setLayoutManager(new LinearLayoutManager(getContext()));
        // A null module list is shown as an empty list with zero rows.
        mModuleContainers.setAdapter(new ProgramModuleAdapter(NullSafe.emptyIfNull(getProgram().modules)));

        // mNextButton is still null here unless the toolbar was inflated first, in which case the
        // listener is attached now.
        setupNextButton(mNextButton);

        return layout;
    }

    @Override
    public void onToolbarInflated(View toolbar) {
        mNextButton = toolbar.findViewById(R.id.single_button);
        mNextButton.setText(getSetup().nextButtonText);
        setupNextButton(mNextButton);
    }

    @Override
    public void onDestroyView() {
        // Drops view references when the view goes away, because the fragment object itself may
        // stay alive in sInstance.
        mModuleContainers = null;
        mNextButton = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Clears the cache only if it still points at this instance, so a newer cached fragment is
        // kept.
        if (sInstance == this) {
            sInstance = null;
        }
        super.onDestroy();
    }

    @Override
    public int getEnterAnimation() {
        return R.anim.slide_in_right;
    }

    @Override
    public int getExitAnimation() {
        return R.anim.instant_nothing;
    }

    @Override
    public int getPopEnterAnimation() {
        return R.anim.sudden_appear;
    }

    @Override
    public int getPopExitAnimation() {
        return R.anim.slide_out_right;
    }

    @Override
    protected void setupNextButton(Button nextButton) {
        if (nextButton == null || getEventHandler() == null) return;
        nextButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View clickedView) {
                // Saving starts only when validation passes; the save listener then calls
                // handleNext.
                if (validate()) {
                    getEventHandler().doSave(getOnSaveListener());
                }
            }
        });
    }

    @Override
    public int getScreenIndex() {
        return 2;
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.toolbar_right_button;
    }

    public interface OnModuleCheckedChangeListener {
        public void checkedChanged(int position);
    }

    public class ProgramModuleAdapter extends RecyclerView.Adapter<ProgramModuleViewHolder> {

        private List<ProgramModule> mProgramModules;

        public ProgramModuleAdapter(List<ProgramModule> programModules) {
            this.mProgramModules = programModules;
        }

        /**
         * One listener is shared by all rows. It posts the refresh to the list's queue instead of
         * notifying during the current pass. The range starts at the changed position and has a
         * length equal to the item count.
         */
        private OnModuleCheckedChangeListener mListener = new OnModuleCheckedChangeListener() {
            @Override
            public void checkedChanged(final int position) {

                getListView().post(new Runnable() {
                    @Override
                    public void run() {
                        notifyItemRangeChanged(position, getItemCount());
                    }
                });
            }
        };

        private ProgramModule get(int position) {
            return mProgramModules.get(position);
        }

        @Override
        public int getItemCount() {
            return mProgramModules.size();
        }

        @Override
        public void onBindViewHolder(ProgramModuleViewHolder holder, final int position) {
            // Every holder receives the whole module list and the shared listener, not only the
            // item at position.
            holder.bind(getContext(), mProgramModules, mListener);
        }

        @Override
        public ProgramModuleViewHolder onCreateViewHolder(ViewGroup parent, int resourceId) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.section_program_module, parent, false);
            return new ProgramModuleViewHolder(view, getEventHandler());
        }
    }
}
