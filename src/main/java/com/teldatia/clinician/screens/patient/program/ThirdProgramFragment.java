/*
 * Shows the third program setup screen for editing one program module's goals and skills, with a
 * segmented selector that switches between two lists. The toolbar's left button opens a goal or
 * skill template library for a result. onActivityResult turns the returned template JSON into a
 * new checked goal or skill and appends it through the matching adapter. The done button saves
 * through the event handler and then goes back to the previous screen. One static instance is
 * reused while an equal module is requested. setupDoneButton runs from both view creation and
 * toolbar inflation, because either can happen first.
 */
package com.teldatia.clinician.screens.patient.program;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.CopingTacticTemplate;
import com.teldatia.clinician.jsonmapped.GoalTemplateCategoriesResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.program.GoalsAndSkillsSaveResponse;
import com.teldatia.clinician.jsonmapped.program.ProgramModule;
import com.teldatia.clinician.jsonmapped.program.ProgramScreens;
import com.teldatia.clinician.screens.patient.copingtactics.CopingTacticGroups;
import com.teldatia.clinician.screens.patient.goals.GoalTemplateCategories;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.util.NullSafe;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

public class ThirdProgramFragment extends BaseProgramFragment<ProgramScreens.ThirdSetupScreen>
        implements HasToolbar, SavesOnBackPress {

    private static ThirdProgramFragment sInstance;

    private static final String PROGRAM_MODULE_KEY = "program_module_key";

    /**
     * These codes tell onActivityResult which library returned; they only need to differ so each
     * result takes the right branch.
     */
    private static final int GOAL_TEMPLATE_REQUEST_CODE = 3454;
    private static final int SKILL_TEMPLATE_REQUEST_CODE = 2332;

    private Button mLibraryButton, mDoneButton;

    private ProgramModule mProgramModule;

    private GoalOrSkillAdapter<ProgramModule.ProgramGoal> mGoalsListAdapter;
    private GoalOrSkillAdapter<ProgramModule.ProgramSkill> mSkillListAdapter;

    private SegmentedGroup mGoalsSkillsSelector;

    /**
     * Reuses the cached fragment when it was built for an equal module. Otherwise it builds a new
     * one with the setup under "setup" and the module under PROGRAM_MODULE_KEY.
     */
    public static ThirdProgramFragment getInstance(ProgramScreens.ThirdSetupScreen setupScreen, ProgramModule programModule) {
        if (sInstance == null || !sInstance.getProgramModule().equals(programModule)) {
            sInstance = new ThirdProgramFragment();
            Bundle args = new Bundle();
            args.putParcelable("setup", setupScreen);
            args.putParcelable(PROGRAM_MODULE_KEY, programModule);
            sInstance.setArguments(args);
        }

        return sInstance;
    }

    /**
     * Anything other than the skills button, including no selection, counts as goals. It needs
     * onCreateView to have run, because that is where mGoalsSkillsSelector is set.
     */
    private boolean isSkillsSelected() {
        return mGoalsSkillsSelector.getCheckedRadioButtonId() == R.id.skills_selector;
    }

    private void setupDoneButton() {
        // Returns early until both the done button and the event handler exist. Whichever of
        // onCreateView and onToolbarInflated runs last attaches the listener.
        if (mDoneButton == null || getEventHandler() == null) return;
        mDoneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getEventHandler().doSave(new FragmentEventHandler.OnSaveListener() {
                    @Override
                    public void onSave(GoalsAndSkillsSaveResponse goalsAndSkillsSaveResponse) {
                        // Unlike the second screen, a finished save goes back with handlePrevious
                        // instead of advancing.
                        getEventHandler().handlePrevious();
                    }
                });
            }
        });
    }

    @StringRes
    private int getFragmentTitle() {
        // Depends on the selector at call time, so rows bound while skills are shown get the skill
        // editing title.
        return isSkillsSelected() ? R.string.editing_skill : R.string.editing_goal;
    }

    public ProgramModule getProgramModule() {
        // Reads the module from the arguments once and caches it. It returns null when the key is
        // absent.
        if (mProgramModule == null && getArguments().containsKey(PROGRAM_MODULE_KEY)) {
            mProgramModule = (ProgramModule) getArguments().get(PROGRAM_MODULE_KEY);
        }

        return mProgramModule;
    }

    @Override
    public String getTitle() {
        return getSetup().title;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch needs data that carries a templateJSON extra; any other request code, or
        // null data, is ignored.
        if (requestCode == GOAL_TEMPLATE_REQUEST_CODE && data != null && data.hasExtra("templateJSON")) {
            GoalTemplateCategoriesResponse.CategoryOrTemplate goal = new SAMapper<GoalTemplateCategoriesResponse.CategoryOrTemplate>()
                    .fromJSON(data.getStringExtra("templateJSON"), GoalTemplateCategoriesResponse.CategoryOrTemplate.class);

            // The new goal copies only the name and description from the template and starts out
            // checked.
            ProgramModule.ProgramGoal addedGoal = new ProgramModule.ProgramGoal();
            addedGoal.name = goal.name;
            addedGoal.description = goal.description;
            addedGoal.checked = true;

            // The adapter was built over the module's null goals reference, so it must be pointed
            // at the new list; otherwise add would call add on null.
            if (getProgramModule().goals == null) {
                getProgramModule().goals = new ArrayList<>();
                mGoalsListAdapter.mObjects = getProgramModule().goals;
            }
            mGoalsListAdapter.add(addedGoal);
        } else if (requestCode == SKILL_TEMPLATE_REQUEST_CODE && data != null && data.hasExtra("templateJSON")) {
            CopingTacticTemplate skill = new SAMapper<CopingTacticTemplate>()
                    .fromJSON(data.getStringExtra("templateJSON"), CopingTacticTemplate.class);

            ProgramModule.ProgramSkill addedSkill = new ProgramModule.ProgramSkill();
            addedSkill.name = skill.name;
            addedSkill.description = skill.description;
            addedSkill.checked = true;

            // As with goals, create the skills list and point the adapter at it before appending.
            if (getProgramModule().skills == null) {
                getProgramModule().skills = new ArrayList<>();
                mSkillListAdapter.mObjects = getProgramModule().skills;
            }
            mSkillListAdapter.add(addedSkill);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_third_program, container, false);

        final RecyclerView goalsList = layout.findViewById(R.id.goals_list);
        goalsList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapters wrap the module's own lists, so items appended through add go straight into
        // the module.
        mGoalsListAdapter = new GoalOrSkillAdapter<>(getProgramModule().goals);
        goalsList.setAdapter(mGoalsListAdapter);

        final RecyclerView skillsList = layout.findViewById(R.id.skills_list);
        skillsList.setLayoutManager(new LinearLayoutManager(getContext()));
        mSkillListAdapter = new GoalOrSkillAdapter<>(getProgramModule().skills);
        skillsList.setAdapter(mSkillListAdapter);

        mGoalsSkillsSelector = layout.findViewById(R.id.goals_skills_selector);
        mGoalsSkillsSelector.setVisibility(View.VISIBLE);

        // On each selection change, shows goals when the goals button is chosen and skills
        // otherwise.
        mGoalsSkillsSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                goalsList.setVisibility(isSkillsSelected() ? View.GONE : View.VISIBLE);
                skillsList.setVisibility(isSkillsSelected() ? View.VISIBLE : View.GONE);
            }
        });

        // A module without goals only shows its skills
        if (mProgramModule != null && mProgramModule.goals != null && mProgramModule.goals.isEmpty()) {
            // Only an empty, non-null goals list hides the selector; a null list leaves it shown.
            // check notifies the listener above when the selection changes. The explicit
            // visibility calls still set the lists when skills was already checked.
            mGoalsSkillsSelector.setVisibility(View.GONE);
            mGoalsSkillsSelector.check(R.id.skills_selector);
            goalsList.setVisibility(View.GONE);
            skillsList.setVisibility(View.VISIBLE);
        }

        setupDoneButton();

        return layout;
    }

    @Override
    public void onToolbarInflated(View toolbar) {
        mLibraryButton = toolbar.findViewById(R.id.left_button);
        mLibraryButton.setText(R.string.choose_from_library);
        mLibraryButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The skill library opens only after the event handler reports that coping tactics
                // have loaded; the goal library opens at once. Both are started through the
                // activity with the request codes that onActivityResult checks.
                if (isSkillsSelected()) {
                    getEventHandler().loadCopingTactics(new FragmentEventHandler.OnCopingTacticsLoadedListener() {
                        @Override
                        public void onCopingTacticsLoaded() {
                            Intent categories = new Intent(getActivity(), CopingTacticGroups.class);
                            getActivity().startActivityForResult(categories, SKILL_TEMPLATE_REQUEST_CODE);
                        }
                    });
                } else {
                    Intent categories = new Intent(getActivity(), GoalTemplateCategories.class);
                    getActivity().startActivityForResult(categories, GOAL_TEMPLATE_REQUEST_CODE);
                }

                // Runs as soon as the button is clicked, even when the skills screen is only
                // started later from the loaded callback.
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        mDoneButton = toolbar.findViewById(R.id.right_button);
        mDoneButton.setText(getSetup().doneButtonText);
        setupDoneButton();
    }

    @Override
    public int getEnterAnimation() {
        return R.anim.slide_in_bottom_fade_in;
    }

    @Override
    public int getExitAnimation() {
        return R.anim.slide_out_left;
    }

    @Override
    public int getPopEnterAnimation() {
        return R.anim.push_right_in;
    }

    @Override
    public int getPopExitAnimation() {
        return R.anim.slide_out_bottom_fade_out;
    }

    @Override
    public int getScreenIndex() {
        return 3;
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.toolbar_two_buttons;
    }

    public class GoalOrSkillAdapter<O extends ProgramModule.ProgramPart> extends RecyclerView.Adapter<GoalOrSkillEditViewHolder> {

        private List<O> mObjects;

        public GoalOrSkillAdapter(List<O> objects) {
            this.mObjects = objects;
        }

        public void add(O object) {
            mObjects.add(object);
            // Appends at the end and reports the new last index; for example, a list of 2 grows to
            // 3 and position 2 is announced. mObjects must not be null here.
            notifyItemInserted(mObjects.size() - 1);
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, so an adapter can be built before the module has
            // goals or skills.
            return NullSafe.emptyIfNull(mObjects).size();
        }

        public O getProgramPart(int position) {
            return mObjects.get(position);
        }

        @Override
        public void onBindViewHolder(GoalOrSkillEditViewHolder holder, final int position) {
            O programPart = getProgramPart(position);
            // Each bind works out the editing title again from the current selector state.
            holder.bind(programPart, getEventHandler(), getString(getFragmentTitle()));
        }

        @Override
        public GoalOrSkillEditViewHolder onCreateViewHolder(ViewGroup parent, int resourceId) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.edit_goal_or_skill, parent, false);
            return new GoalOrSkillEditViewHolder(view);
        }
    }
}
