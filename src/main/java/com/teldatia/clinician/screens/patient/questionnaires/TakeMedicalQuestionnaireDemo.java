/*
 * Runs a questionnaire from a JSON string passed in as an extra, first showing an info screen and
 * revealing the question list only after the user dismisses it. onCreate parses the JSON into a
 * SurveyState carrying a validator, an optional condition handler and this activity as the submit
 * handler. onStart and onStop add and remove one cached state-change listener on that state. The
 * recycler view is built from the same state when the info is dismissed. Submitting closes the
 * screen with RESULT_OK, and a failed validation shows its message as a toast.
 */
package com.teldatia.clinician.screens.patient.questionnaires;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityTakeMedicalQuestionnaireBinding;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.surveyandroid.DefaultOnSurveyStateChangedListener;
import com.teldatia.surveyandroid.OnSurveyStateChangedListener;
import com.teldatia.surveyandroid.SpaceOnLastItemDecoration;
import com.teldatia.surveyandroid.SubmitSurveyHandler;
import com.teldatia.surveyandroid.SurveyQuestionAdapter;
import com.teldatia.surveyandroid.SurveyQuestionItemAnimator;
import com.teldatia.surveyandroid.SurveyQuestions;
import com.teldatia.surveyandroid.SurveyState;
import com.teldatia.surveyandroid.condition.CustomConditionHandler;
import com.teldatia.surveyandroid.validation.DefaultValidator;
import com.teldatia.surveyandroid.validation.FailedValidationListener;
import com.teldatia.surveyandroid.validation.Validator;

public class TakeMedicalQuestionnaireDemo extends RRNoDrawActivity
        implements FailedValidationListener, SubmitSurveyHandler
{
    private static final String TAG = "MedicalQuestionnaire";

    private SurveyState mState;
    private OnSurveyStateChangedListener mOnSurveyStateChangedListener;

    @InjectExtra("title")
    private String title;
    @InjectExtra("info_text")
    private String infoText;
    @InjectExtra("survey_json")
    private String surveyNativeJSON;

    private ActivityTakeMedicalQuestionnaireBinding binding;

    /**
     * Passed to SpaceOnLastItemDecoration as its size, so that decoration's space scales with the
     * full screen height rather than with the list's own height.
     */
    private int getDisplayHeightPixels()
    {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    private void hideInfo()
    {
        binding.infoContainer.setVisibility(View.GONE);
    }

    /**
     * Sets the result before finish so the caller receives RESULT_OK; the vertical pop transition
     * is applied after finish.
     */
    private void onDone()
    {
        setResult(RESULT_OK);
        finish();
        transitionPopVertical();
    }

    /**
     * Called only from setupSurvey, after onCreate has built mState, so the adapter always
     * receives a non-null state.
     */
    private void setupRecyclerView()
    {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new SpaceOnLastItemDecoration(getDisplayHeightPixels()));
        binding.recyclerView.setItemAnimator(new SurveyQuestionItemAnimator());
        binding.recyclerView.setAdapter(new SurveyQuestionAdapter(this, mState));
    }

    private void setupSurvey()
    {
        binding.surveyContainer.setVisibility(View.VISIBLE);
        setupRecyclerView();
    }

    /**
     * The validator and condition handler come from overridable hooks, so a subclass can change
     * either one without touching this chain; initFilter is called last, after every handler has
     * been set.
     */
    protected SurveyState createSurveyState(SurveyQuestions surveyQuestions)
    {
        return new SurveyState(surveyQuestions)
                .setValidator(getValidator())
                .setCustomConditionHandler(getCustomConditionHandler())
                .setSubmitSurveyHandler(this)
                .initFilter();
    }

    /**
     * Created lazily and then cached, so onStop removes the same instance that onStart added; a
     * new instance would not match. It reads binding.recyclerView, so it must not be called before
     * onCreate inflates the binding.
     */
    public OnSurveyStateChangedListener getOnSurveyStateChangedListener()
    {
        if (mOnSurveyStateChangedListener == null)
            mOnSurveyStateChangedListener =
                    new DefaultOnSurveyStateChangedListener(this, binding.recyclerView);
        return mOnSurveyStateChangedListener;
    }

    protected Validator getValidator()
    {
        return new DefaultValidator(this);
    }

    /**
     * Returns no handler here; a subclass can override this to supply one for the survey state.
     */
    protected CustomConditionHandler getCustomConditionHandler()
    {
        return null;
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        transitionPopVertical();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        binding = ActivityTakeMedicalQuestionnaireBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianNoDrawerActivity(title);

        // The question list stays hidden until the info screen is dismissed.
        binding.surveyContainer.setVisibility(View.GONE);
        binding.infoTextView.setText(infoText);
        // The survey list is created only in this handler, so the recycler view stays unconfigured
        // until the info is dismissed.
        binding.infoDoneButton.setOnClickListener(new OnSingleClickListener()
        {
            @Override
            public void onSingleClick(View v)
            {
                hideInfo();
                setupSurvey();
            }
        });

        // The state is built here, before onStart runs, because onStart registers the listener on
        // mState.
        mState = createSurveyState(
                SurveyQuestions.createSurveyQuestionsFromJsonString(this, surveyNativeJSON));
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        mState.addOnSurveyStateChangedListener(getOnSurveyStateChangedListener());
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        mState.removeOnSurveyStateChangedListener(getOnSurveyStateChangedListener());
    }

    /**
     * Both questionId and answer are ignored; any submit just closes the screen with RESULT_OK.
     */
    @Override
    public void submit(String questionId, String answer)
    {
        onDone();
    }

    @Override
    public void validationFailed(String message)
    {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
