/*
 * Runs the goals-and-skills program setup for the active patient as a series of fragment screens
 * inside one activity. It fetches the program data and then shows screen 0, which is an overview
 * when the server returned a saved config and a no-program screen otherwise. Fragments call back
 * through FragmentEventHandler to move by screen index, edit the shared mProgramConfig, and start
 * save, clear, template-save or coping-tactic requests. Each request shows the throbber, and its
 * delegate hides it again and offers a retry that repeats the same call. A fragment push that
 * arrives after the state is saved is held back and done in onPostResume.
 */
package com.teldatia.clinician.screens.patient.program;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.AnimRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityGoalsAndSkillsBinding;
import com.teldatia.clinician.jsonmapped.CopingTacticData;
import com.teldatia.clinician.jsonmapped.CopingTacticsResponse;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.program.GoalAndSkillsProgramResponse;
import com.teldatia.clinician.jsonmapped.program.GoalTemplate;
import com.teldatia.clinician.jsonmapped.program.GoalsAndSkillsSaveResponse;
import com.teldatia.clinician.jsonmapped.program.ProgramConfig;
import com.teldatia.clinician.jsonmapped.program.ProgramModule;
import com.teldatia.clinician.jsonmapped.program.ProgramScreens;
import com.teldatia.clinician.jsonmapped.program.ProgramTemplate;
import com.teldatia.clinician.jsonmapped.program.SkillTemplate;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.util.NullSafe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class GoalsAndSkillsProgramActivity extends RRDrawActivity implements FragmentEventHandler {

    /**
     * Module chosen by a fragment through setProgramModule and handed to screen 3; it stays null
     * until a fragment sets it.
     */
    private ProgramModule mProgramModule = null;

    /**
     * 0 is the overview or no-program screen and 1 to 4 are the setup screens; showScreen finishes
     * the activity for any other value.
     */
    private int mScreenIndex = 0;

    private ProgramConfig mProgramConfig;

    /**
     * True only when the last fetch returned an existing programConfig; it chooses which fragment
     * screen 0 shows.
     */
    private boolean mShouldShowOverview;

    /**
     * Built lazily from mGoalsAndSkillsData and keyed by template id, so the fetch must have
     * succeeded before first use.
     */
    private Map<String, GoalTemplate> mGoalTemplatesMap;
    private Map<String, SkillTemplate> mSkillTemplatesMap;

    /**
     * Kept in a field so a retry of saveProgramAsTemplate resends the same name.
     */
    private String mTemplateName;

    /**
     * Each doSave, doClear or loadCopingTactics call replaces the stored listener, so only the
     * most recent caller is told when its request ends.
     */
    private OnSaveListener mOnSaveListener;
    private OnClearListener mOnClearListener;
    private OnCopingTacticsLoadedListener mOnCopingTacticsLoadedListener;

    /**
     * Last successful fetch response. It is null until then, and the screen builders and template
     * maps read it without a check.
     */
    private GoalAndSkillsProgramResponse mGoalsAndSkillsData;

    private ActivityGoalsAndSkillsBinding binding;

    /**
     * Fragment push held back while the activity state is saved. It runs in onPostResume.
     */
    private Fragment mPendingFragment;
    /**
     * Goes with mPendingFragment and holds its replaceAllPrevious flag until onPostResume.
     */
    private boolean mPendingReplaceAllPrevious;

    /**
     * On failure it hides the throbber and offers a retry of the whole fetch; on success it sets
     * up the config and restarts at screen 0.
     */
    private SAHTTPDelegate<GoalAndSkillsProgramResponse> mFetchProgramHandler = new SAHTTPDelegate<GoalAndSkillsProgramResponse>() {
        @Override
        public void requestFailed(FailureType failureType, String debugInfo, int statusCode, HashMap<String, Object> responseBodyJSON) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                @Override
                public void retry() {
                    fetchProgramResponse();
                }
            });
        }

        @Override
        public void requestSuccess(GoalAndSkillsProgramResponse successResult, int statusCode) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            mGoalsAndSkillsData = successResult;
            // A config from the server means a program exists, so screen 0 shows the overview for
            // it.
            if (mGoalsAndSkillsData.programConfig != null) {
                mProgramConfig = mGoalsAndSkillsData.programConfig;
                mShouldShowOverview = true;
            } else {
                // With no saved config, a disabled default is built from the defaults of setup
                // screen 4. The checked flag of each default check-in day box is copied in order,
                // so six boxes give a six-entry Boolean list.
                mProgramConfig = new ProgramConfig();
                mProgramConfig.enabled = false;
                mProgramConfig.goalCheckinTimeOfDayHHmm = mGoalsAndSkillsData.screens.setupScreen4.defaultGoalCheckinTimeOfDayHHmm;
                mProgramConfig.goalCheckinDaysTuesdayToSunday = new ArrayList<Boolean>();
                for (ProgramScreens.CheckInDayCheckbox checkInDayCheckbox : mGoalsAndSkillsData.screens.setupScreen4.defaultGoalCheckinDaysTuesdayToSunday) {
                    mProgramConfig.goalCheckinDaysTuesdayToSunday.add(checkInDayCheckbox.checked);
                }
                // A null program makes hasProgramBeenSaved return false until setProgramTemplate
                // fills it in.
                mProgramConfig.program = null;
                mShouldShowOverview = false;
            }
            // Every successful fetch, including a reload through doFetch, returns to screen 0, and
            // showScreen(0) clears the back stack.
            mScreenIndex = 0;
            showScreen(mScreenIndex);
        }
    };

    /**
     * On success the save response goes to the listener given to doSave; a save started by a back
     * press passes null, so nothing is notified.
     */
    private SAHTTPDelegate<GoalsAndSkillsSaveResponse> mSaveProgramHandler = new SAHTTPDelegate<GoalsAndSkillsSaveResponse>() {
        @Override
        public void requestFailed(FailureType failureType, String debugInfo, int statusCode, HashMap<String, Object> responseBodyJSON) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                @Override
                public void retry() {
                    saveProgramResponse();
                }
            });
        }

        @Override
        public void requestSuccess(GoalsAndSkillsSaveResponse successResult, int statusCode) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            if (mOnSaveListener != null) {
                mOnSaveListener.onSave(successResult);
            }
        }
    };

    /**
     * The success path calls mOnClearListener without a null check; doClear stores it before
     * starting the request.
     */
    private SAHTTPDelegate<EmptyResponse> mClearProgramHandler = new SAHTTPDelegate<EmptyResponse>() {
        @Override
        public void requestFailed(FailureType failureType, String debugInfo, int statusCode, HashMap<String, Object> responseBodyJSON) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                @Override
                public void retry() {
                    clearProgramResponse();
                }
            });
        }

        @Override
        public void requestSuccess(EmptyResponse successResult, int statusCode) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            mOnClearListener.onClear();
        }
    };

    /**
     * Only the name stored in mTemplateName is involved, and success is shown with a toast.
     */
    private SAHTTPDelegate<EmptyResponse> mSaveProgramAsTemplateHandler = new SAHTTPDelegate<EmptyResponse>() {
        @Override
        public void requestFailed(FailureType failureType, String debugInfo, int statusCode, HashMap<String, Object> responseBodyJSON) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                @Override
                public void retry() {
                    saveProgramAsTemplate();
                }
            });
        }

        @Override
        public void requestSuccess(EmptyResponse successResult, int statusCode) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            Toast.makeText(GoalsAndSkillsProgramActivity.this, R.string.template_saved, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * On success the coping tactic data goes into the app-wide holder, so later loadCopingTactics
     * calls can use it without another request.
     */
    private SAHTTPDelegate<CopingTacticsResponse> mFetchSkillsHandler = new SAHTTPDelegate<CopingTacticsResponse>() {
        @Override
        public void requestFailed(FailureType failureType, String debugInfo, int statusCode, HashMap<String, Object> responseBodyJSON) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                @Override
                public void retry() {
                    fetchCopingTacticLibraryData();
                }
            });
        }

        @Override
        public void requestSuccess(CopingTacticsResponse successResult, int statusCode) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);

            app.copingTacticsDataHolder().setCurrentCopingTacticData(successResult.copingTacticData);
            if (mOnCopingTacticsLoadedListener!=null) {
                mOnCopingTacticsLoadedListener.onCopingTacticsLoaded();
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGoalsAndSkillsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianActivity(getString(R.string.title_goals_and_skills), false, R.drawable.patient_menu_configure_log_questions);

        // Every request reads the active patient's id, so with no patient the activity closes
        // before any fetch starts.
        if (app.getActivePatient() == null) {
            this.finish();
            return;
        }
        fetchProgramResponse();
    }

    /**
     * Sends the patient's id together with its best tenant id and tenant sub id;
     * mFetchProgramHandler receives the result.
     */
    private void fetchProgramResponse() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        ObjectNode requestOnj = new ObjectMapper().createObjectNode();
        requestOnj.put("patient_id", app.getActivePatient().rrId());
        requestOnj.put("patient_tenant_id", app.getActivePatient().bestTenantId());
        requestOnj.put("patient_tenant_sub_id", app.getActivePatient().bestTenantSubId());

        new SAHTTPRequest<GoalAndSkillsProgramResponse>("program_of_goals_and_skills",
                requestOnj,
                app.getCredentials(),
                mFetchProgramHandler,
                1,
                GoalAndSkillsProgramResponse.class,
                app);
    }

    /**
     * Called from loadCopingTactics when no cached data exists and from its own retry;
     * mFetchSkillsHandler receives the result.
     */
    private void fetchCopingTacticLibraryData() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        ObjectNode requestOnj = new ObjectMapper().createObjectNode();
        requestOnj.put("patient_id", app.getActivePatient().rrId());
        requestOnj.put("no_all_category", true);
        requestOnj.put("include_assigned_by_others", true);

        new SAHTTPRequest<CopingTacticsResponse>("coping_tactic_data",
                requestOnj,
                app.getCredentials(),
                mFetchSkillsHandler,
                0,
                CopingTacticsResponse.class,
                app);
    }

    /**
     * Returns the fragment in the container only when it is a BaseProgramFragment, and null when
     * the container is empty or holds any other fragment.
     */
    @Nullable
    private BaseProgramFragment getCurrentBaseFragment() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (current instanceof BaseProgramFragment) {
            return (BaseProgramFragment) current;
        } else {
            return null;
        }
    }

    /**
     * Read before the new transaction replaces the current fragment, so the outgoing fragment
     * chooses how it leaves; with no program fragment there is no animation.
     */
    @AnimRes
    private int getExitAnimation() {
        BaseProgramFragment baseFragment = getCurrentBaseFragment();
        if (baseFragment == null) {
            return R.anim.nothing;
        }
        return baseFragment.getExitAnimation();
    }

    /**
     * Same rule as getExitAnimation, used for the current fragment coming back when the new one is
     * popped.
     */
    @AnimRes
    private int getPopEnterAnimation() {
        BaseProgramFragment baseFragment = getCurrentBaseFragment();
        if (baseFragment == null) {
            return R.anim.nothing;
        }
        return baseFragment.getPopEnterAnimation();
    }

    private GoalAndSkillsProgramResponse getProgramData() {
        return mGoalsAndSkillsData;
    }


    /**
     * Brings the title, the bottom bar and mScreenIndex in line with the fragment now shown. The
     * bar menu is visible only on screen 0, for example hidden after moving to screen 2 and shown
     * again after backing out to 0.
     */
    private void onFragmentChanged(@Nullable Fragment current) {
        if (current == null) {
            return;
        }
        if (current instanceof HasTitle) {
            updateTitle(((HasTitle) current).getTitle());
        }
        updateBottomBar(current);
        if (current instanceof BaseProgramFragment) {
            mScreenIndex = ((BaseProgramFragment) current).getScreenIndex();
            barMenu().setVisibility(mScreenIndex == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Sends only the patient id; mClearProgramHandler hands success to the listener stored by
     * doClear.
     */
    private void clearProgramResponse() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        ObjectNode requestOnj = new ObjectMapper().createObjectNode();
        requestOnj.put("patient_id", app.getActivePatient().rrId());

        new SAHTTPRequest<EmptyResponse>("clear_program_of_goals_and_skills",
                requestOnj,
                app.getCredentials(),
                mClearProgramHandler,
                1,
                EmptyResponse.class,
                app);
    }

    /**
     * Sends just the program part of the config, turned into a JSON tree by Jackson, along with
     * the name stored by doSaveAsTemplate.
     */
    private void saveProgramAsTemplate() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        ObjectMapper oMapper = new ObjectMapper();
        ObjectNode requestOnj = oMapper.createObjectNode();
        requestOnj.put("patient_id", app.getActivePatient().rrId());
        requestOnj.put("template_name", mTemplateName);
        requestOnj.put("program", oMapper.valueToTree(mProgramConfig.program));

        new SAHTTPRequest<EmptyResponse>("save_program_of_goals_and_skills_template",
                requestOnj,
                app.getCredentials(),
                mSaveProgramAsTemplateHandler,
                1,
                EmptyResponse.class,
                app);
    }

    /**
     * Sends the whole config, including the enabled flag, check-in time, check-in days and
     * program, as the current fragments have set them.
     */
    private void saveProgramResponse() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        ObjectMapper oMapper = new ObjectMapper();

        ObjectNode requestOnj = oMapper.createObjectNode();
        requestOnj.put("patient_id", app.getActivePatient().rrId());
        requestOnj.put("save_data", oMapper.valueToTree(mProgramConfig));

        new SAHTTPRequest<GoalsAndSkillsSaveResponse>("save_program_of_goals_and_skills",
                requestOnj,
                app.getCredentials(),
                mSaveProgramHandler,
                1,
                GoalsAndSkillsSaveResponse.class,
                app);
    }

    /**
     * Maps a screen index to its fragment. Screen 0 replaces the whole back stack, and screens 1
     * to 4 are pushed on top so back returns to the previous one. Any other index leaves fragment
     * null and finishes the activity; for example, handleNext from screen 4 gives 5 and closes the
     * screen.
     */
    private void showScreen(int screen) {
        BaseProgramFragment fragment = null;
        switch (screen) {
            case 0:
                if (mShouldShowOverview) {
                    fragment = OverviewProgramFragment.getInstance(mGoalsAndSkillsData.screens.noProgramSetup, mProgramConfig);
                } else {
                    fragment = NoProgramFragment.getInstance(mGoalsAndSkillsData.screens.noProgramSetup);
                }
                break;
            case 1:
                fragment = FirstProgramFragment.getInstance(mGoalsAndSkillsData.screens.setupScreen1, mGoalsAndSkillsData.programTemplates);
                break;
            case 2:
                // Screen 2 gets mProgramConfig.program, which is null unless the server sent one
                // or setProgramTemplate has run.
                fragment = SecondProgramFragment.getInstance(mGoalsAndSkillsData.screens.setupScreen2, mProgramConfig.program);
                break;
            case 3:
                fragment = ThirdProgramFragment.getInstance(mGoalsAndSkillsData.screens.setupScreen3, mProgramModule);
                break;
            case 4:
                fragment = FourthProgramFragment.getInstance(mGoalsAndSkillsData.screens.setupScreen4, mProgramConfig);
                break;
        }

        // onFragmentChanged runs before the push, so the title and mScreenIndex come from the new
        // fragment's own getScreenIndex.
        if (fragment != null) {
            onFragmentChanged(fragment);
            pushFragment(fragment, screen == 0);
        } else {
            this.finish();
        }
    }

    /**
     * Rebuilds the bottom bar for each fragment change. A fragment without HasToolbar hides it,
     * and a negative layout id leaves it visible but empty. The fragment gets the inflated view so
     * it can wire its own controls.
     */
    private void updateBottomBar(Fragment fragment) {
        binding.bottomBar.removeAllViews();
        if (!(fragment instanceof HasToolbar)) {
            binding.bottomBar.setVisibility(View.GONE);
            return;
        }
        binding.bottomBar.setVisibility(View.VISIBLE);
        HasToolbar hasToolbar = (HasToolbar) fragment;
        if (hasToolbar.getToolbarLayoutId() < 0) {
            return;
        }
        View child = LayoutInflater.from(this).inflate(hasToolbar.getToolbarLayoutId(), binding.bottomBar, false);
        binding.bottomBar.addView(child);
        hasToolbar.onToolbarInflated(child);
    }

    @Override
    protected BarMenu barMenu() {
        return binding.navBarMenu;
    }

    @Override
    public void doClear(OnClearListener onClearListener) {
        mOnClearListener = onClearListener;
        clearProgramResponse();
    }

    @Override
    public void doFetch() {
        fetchProgramResponse();
    }

    @Override
    public void doFinish() {
        this.finish();
    }

    @Override
    public void doSave(OnSaveListener onSaveListener) {
        mOnSaveListener = onSaveListener;
        saveProgramResponse();
    }

    @Override
    public void doSaveAsTemplate(String templateName) {
        mTemplateName = templateName;
        saveProgramAsTemplate();
    }

    /**
     * Built once on first call from the fetched goal templates. When two templates share an id,
     * the later one wins.
     */
    public Map<String, GoalTemplate> getGoalTemplatesMap() {
        if (mGoalTemplatesMap == null) {
            mGoalTemplatesMap = new HashMap<>();
            for (GoalTemplate template : getProgramData().goalTemplates) {
                mGoalTemplatesMap.put(template.id, template);
            }
        }
        return mGoalTemplatesMap == null ? new HashMap<>() : mGoalTemplatesMap;
    }

    /**
     * Same lazy build as getGoalTemplatesMap, here over the fetched skill templates.
     */
    public Map<String, SkillTemplate> getSkillTemplatesMap() {
        if (mSkillTemplatesMap == null) {
            mSkillTemplatesMap = new HashMap<>();
            for (SkillTemplate template : getProgramData().skillTemplates) {
                mSkillTemplatesMap.put(template.id, template);
            }
        }
        return mSkillTemplatesMap == null ? new HashMap<>() : mSkillTemplatesMap;
    }

    @Override
    public void handleNext() {
        handleNext(1);
    }

    /**
     * The skip is added to the current index; for example, screen 1 with skip 2 shows screen 3.
     */
    @Override
    public void handleNext(int skip) {
        mScreenIndex += skip;
        showScreen(mScreenIndex);
    }

    /**
     * Goes through onBackPressed so the fragment back handling and save-on-back rules also apply
     * to in-screen previous buttons.
     */
    @Override
    public void handlePrevious() {
        onBackPressed();
    }

    /**
     * True once the fetched config contained a program or setProgramTemplate has built one.
     */
    @Override
    public boolean hasProgramBeenSaved() {
        return mProgramConfig.program != null;
    }

    /**
     * Uses cached coping tactic data when its assigned list is present and calls the listener
     * right away; otherwise it fetches, and mFetchSkillsHandler calls the listener later.
     */
    @Override
    public void loadCopingTactics(OnCopingTacticsLoadedListener onCopingTacticsLoadedListener) {
        mOnCopingTacticsLoadedListener = onCopingTacticsLoadedListener;
        CopingTacticData data = app.copingTacticsDataHolder().getCurrentCopingTacticData();
        if (data == null || data.assignedCopingTactics == null) {
            fetchCopingTacticLibraryData();
        } else {
            if (mOnCopingTacticsLoadedListener!=null) {
                mOnCopingTacticsLoadedListener.onCopingTacticsLoaded();
            }
        }
    }

    @Override
    protected boolean isSingleScreenActivity() {
        return false;
    }

    /**
     * Results go to the current program fragment, and the activity's own handling is used only
     * when none is shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (getCurrentBaseFragment() != null) {
            getCurrentBaseFragment().onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The fragment gets first refusal. A SavesOnBackPress fragment then starts a save with no
     * listener before the pop, and the screen state is resynced afterwards for the fragment that
     * is shown now.
     */
    @Override
    public void onBackPressed() {
        if (getCurrentBaseFragment() instanceof HandlesBackPress) {
            boolean hasHandledBackPress = ((HandlesBackPress) getCurrentBaseFragment()).handleBackPress();
            if (hasHandledBackPress) {
                return;
            }
        }
        if (getCurrentBaseFragment() instanceof SavesOnBackPress) {
            doSave(null);
        }
        super.onBackPressed();
        onFragmentChanged(getCurrentBaseFragment());
    }

    /**
     * Commits after the state is saved throw in the fragment library, so the push is stored for
     * onPostResume instead. Only one push is held; a second one before resume overwrites the
     * first.
     */
    public void pushFragment(Fragment fragment, boolean replaceAllPrevious) {
        if (getSupportFragmentManager().isStateSaved()) {
            mPendingFragment = fragment;
            mPendingReplaceAllPrevious = replaceAllPrevious;
            return;
        }
        // The pop runs immediately, so the checks below already see the fragment left at the root.
        if (replaceAllPrevious) {
            // clear the backstack
            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The incoming fragment gives the enter and pop-exit animations, and the fragment being
        // replaced gives the exit and pop-enter ones.
        if (fragment instanceof HasFragmentAnimation) {
            HasFragmentAnimation animationHolder = (HasFragmentAnimation) fragment;
            transaction.setCustomAnimations(
                    animationHolder.getEnterAnimation(),
                    getExitAnimation(),
                    getPopEnterAnimation(),
                    animationHolder.getPopExitAnimation());
        }
        // add is used when no program fragment is shown, and replace otherwise.
        if (getCurrentBaseFragment() == null) {
            transaction.add(R.id.fragment_container,
                    fragment);
        } else {
            transaction.replace(R.id.fragment_container,
                    fragment);
        }
        // Root pushes and the first fragment get no back-stack entry, so back can never pop to an
        // empty container.
        if (!replaceAllPrevious && getCurrentBaseFragment() != null) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // The field is cleared before the retry, so a push that is deferred again stores itself
        // afresh instead of being lost or run twice.
        if (mPendingFragment != null) {
            Fragment pending = mPendingFragment;
            mPendingFragment = null;
            pushFragment(pending, mPendingReplaceAllPrevious);
        }
    }

    /**
     * mProgramConfig exists only after a successful fetch, so this setter and the ones below
     * assume the fetch has completed.
     */
    @Override
    public void setCheckinDaysTuesdayToSunday(ArrayList<Boolean> goalCheckinDaysTuesdayToSunday) {
        mProgramConfig.goalCheckinDaysTuesdayToSunday = goalCheckinDaysTuesdayToSunday;
    }

    @Override
    public void setCheckinTime(String goalCheckinTimeOfDayHHmm) {
        mProgramConfig.goalCheckinTimeOfDayHHmm = goalCheckinTimeOfDayHHmm;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        mProgramConfig.enabled = isEnabled;
    }

    /**
     * Kept only in this activity; screen 3 reads it when it is next built by showScreen.
     */
    @Override
    public void setProgramModule(ProgramModule programModule) {
        mProgramModule = programModule;
    }

    /**
     * Builds a new program from the template and replaces any existing one. Each goal and skill id
     * is looked up in the template maps to copy its name and description, while the checked flags
     * come from the template entry and every module records the template id.
     */
    @Override
    public void setProgramTemplate(ProgramTemplate template) {
        ProgramConfig.Program program = new ProgramConfig.Program();
        program.modules = new ArrayList<>();

        for (ProgramModule module : template.modules) {
            ProgramModule newModule = new ProgramModule();
            newModule.fromTemplateId = template.id;
            newModule.text = module.text;
            newModule.checked = module.checked;

            newModule.goals = new ArrayList<>();
            for (ProgramModule.ProgramGoal goal : module.goals) {
                GoalTemplate goalTemplate = getGoalTemplatesMap().get(goal.id);
                ProgramModule.ProgramGoal newGoal = new ProgramModule.ProgramGoal();
                newGoal.name = goalTemplate.name;
                newGoal.description = goalTemplate.description;
                newGoal.checked = goal.checked;
                newModule.goals.add(newGoal);
            }

            newModule.skills = new ArrayList<>();
            // A module with no skills list gives an empty skills list instead of being skipped.
            for (ProgramModule.ProgramSkill skill : NullSafe.emptyIfNull(module.skills)) {
                SkillTemplate skillTemplate = getSkillTemplatesMap().get(skill.id);
                ProgramModule.ProgramSkill newSkill = new ProgramModule.ProgramSkill();
                newSkill.name = skillTemplate.name;
                newSkill.description = skillTemplate.description;
                newSkill.checked = skill.checked;
                newModule.skills.add(newSkill);
            }

            program.modules.add(newModule);
        }

        mProgramConfig.program = program;
    }

    /**
     * Unlike showScreen, this always stacks the fragment on the back stack and resyncs the UI
     * after the push.
     */
    @Override
    public void switchFragment(Fragment fragment) {
        pushFragment(fragment, false);
        onFragmentChanged(fragment);
    }

    @Override
    protected View throbber() {
        return binding.throbberLayout.throbber;
    }

    @Override
    protected Toolbar toolbar() {
        return binding.toolbarLayout.toolbar;
    }

    /**
     * Called from onFragmentChanged for fragments that implement HasTitle.
     */
    public void updateTitle(String title) {
        resetTitle(title);
    }
}
