/*
 * Hosts the flow for requesting a questionnaire for the active patient: a type list comes first,
 * then per-type fragments are swapped in, and the final request is sent to the server. Fragments
 * reach the activity through the RequestEventListener callbacks, which they get by casting the
 * host context in onAttach. One-time and repeated requests each build a JSON body with patient_id,
 * questionnaire_type and completion_type, then pass it to requestQuestionnaireCompletion. That
 * method shows the throbber, offers a retry with the same body on failure, and on success returns
 * RESULT_OK with a reload flag and closes. The demo path instead loads the questionnaire
 * definition from assets and launches a preview activity.
 */
package com.teldatia.clinician.screens.patient.questionnaires;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityFragmentBinding;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRBaseActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class RequestQuestionnaireActivity extends RRBaseActivity implements RequestEventListener {

    /**
     * View binding for the shared fragment container layout; set in onCreate and used here only
     * for the throbber overlay.
     */
    private ActivityFragmentBinding binding;

//    //////////////////                                      ///////////////
//    /////////////////       STATIC UTILITY METHODS         //////////////
//    ////////////////                                       /////////////

    private static String loadFromAsset(String filePath, AssetManager mgr) {
        // Reads a file under the medicalQuestionnaireDefs assets folder into one string; when
        // opening or reading throws IOException it returns null, and showSurveyDemo passes that
        // null on as the extra unchanged.
        String json = null;
        try {
            InputStream is = mgr.open("medicalQuestionnaireDefs" + "/" + filePath);

            // The buffer is sized from available() and filled by a single read call before the
            // stream is closed.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // specifying charset is required else special characters will get clobbered
            json = new String(buffer, "UTF-8");
        } catch (IOException io) {
            io.printStackTrace();
        }
        return json;
    }

//    //////////////////                                      ///////////////
//    /////////////////                UI SETUP              //////////////
//    ////////////////                                       /////////////

    private void showQuestionnaireActions(QuestionnaireType type) {
        // The type travels as its enum ordinal under the same key string as
        // RequestRepeatedQuestionnaireFragment.QUESTIONNAIRE_TYPE_ARG, so the reading side must
        // map it back through QuestionnaireType.values() with the same enum order.
        Fragment fragment = new QuestionnaireTypeActionFragment();
        Bundle args = new Bundle();
        args.putInt("questionnaire_type_arg", type.ordinal());
        fragment.setArguments(args);
        // Replace plus addToBackStack lets Back pop to the previous screen, and the last two
        // animation arguments play the reverse slide on that pop.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left,
                        R.anim.slide_in_left,
                        R.anim.slide_out_right)
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    private void showSelectQuestionnaire() {
        Fragment fragment = new SelectQuestionnaireFragment();
        // Added without a back stack entry because it is the root screen, so Back from it finishes
        // the activity instead of leaving an empty container.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, fragment)
                .commit();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() so this exit animation, a slide out downward, replaces the
        // default close transition.
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_bottom);
    }

    //////////////////                                      ///////////////
    ////////////////                 LIFECYCLE              //////////////
    ////////////////                                        /////////////

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Adds the root fragment only on first creation; restored fragments are kept otherwise.
        if (savedInstanceState == null) {
            showSelectQuestionnaire();
        }
    }

//    //////////////////                                      ///////////////
//    ////////////////    REQUEST EVENT LISTNER CALLBACKS    //////////////
//    ///////////////                                        /////////////

    @Override
    public void onTypeSelected(QuestionnaireType type) {
        // Entry point from the type list: moves on to the actions screen for the chosen type.
        showQuestionnaireActions(type);
    }

    @Override
    public void requestOnce(QuestionnaireType type) {
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode jsonRequest = mapper.createObjectNode();
        jsonRequest.put("patient_id", app.getActivePatientId());
        jsonRequest.put("questionnaire_type", type.strType());
        // The once body has no schedule node, which is what sets it apart from the body built in
        // requestRepeated.
        jsonRequest.put("completion_type", "once");
        requestQuestionnaireCompletion(jsonRequest);
    }

    public void requestQuestionnaireCompletion(final ObjectNode jsonRequest) {
        // The throbber stays visible for the whole request, and both callbacks hide it before
        // doing anything else.
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<EmptyResponse>(
                "request_questionnaire_completion",
                jsonRequest,
                app.getCredentials(),
                new SAHTTPDelegate<EmptyResponse>() {

                    @Override
                    public void requestFailed(FailureType failureType, String errorMessage, int resultCode, HashMap<String, Object> resultInfo) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        // The retry lambda calls this method again with the same jsonRequest
                        // object, so a retry resends the identical body and shows the throbber
                        // again.
                        genericNetworkFailureWithRetry(failureType, () -> {
                            requestQuestionnaireCompletion(jsonRequest);
                        });
                    }

                    @Override
                    public void requestSuccess(EmptyResponse response, int resultCode) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        Intent data = new Intent();
                        // RESULT_OK with the reload extra tells the launching screen to refresh;
                        // finish() then plays the slide-out animation from the overridden finish.
                        data.putExtra("reload", true);
                        setResult(RESULT_OK, data);
                        finish();
                    }
                },
                0,
                EmptyResponse.class,
                app);
    }

    @Override
    public void requestRepeated(QuestionnaireType type, Integer howOftenDays, Integer howManyTimes) {
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode jsonRequest = mapper.createObjectNode();
        jsonRequest.put("patient_id", app.getActivePatientId());
        jsonRequest.put("questionnaire_type", type.strType());
        jsonRequest.put("completion_type", "repeated");
        ObjectNode scheduleNode = mapper.createObjectNode();
        // howOftenDays is already in days, because RequestRepeatedQuestionnaireFragment converts
        // weeks and months before calling; every 2 weeks, 3 times gives how_often_days 14 and
        // how_many_times 3.
        scheduleNode.put("how_often_days", howOftenDays);
        scheduleNode.put("how_many_times", howManyTimes);
        // The schedule is nested as an object under the top-level body, beside the same three
        // fields that requestOnce sends.
        jsonRequest.put("schedule", scheduleNode);
        requestQuestionnaireCompletion(jsonRequest);
    }

    @Override
    public void showRepeatRequestOptions(QuestionnaireType type) {
        Fragment fragment = new RequestRepeatedQuestionnaireFragment();
        Bundle args = new Bundle();
        args.putInt(RequestRepeatedQuestionnaireFragment.QUESTIONNAIRE_TYPE_ARG, type.ordinal());
        fragment.setArguments(args);
        // Same transaction shape as showQuestionnaireActions, so Back returns to the previous
        // screen with the reverse slide.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left,
                        R.anim.slide_in_left,
                        R.anim.slide_out_right)
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void showSurveyDemo(QuestionnaireType type) {
        // If the asset can't be read, surveyJson is null and the demo activity receives a null
        // survey_json extra.
        String surveyJson = loadFromAsset(type.assetsFilename(), getAssets());
        Intent intent = new Intent  (this, TakeMedicalQuestionnaireDemo.class);
        intent.putExtra("survey_json", surveyJson);
        intent.putExtra("title", type.title(this));
        intent.putExtra("info_text", type.info(this));
        startActivity(intent);
        // Called after startActivity so the vertical push transition applies to the newly started
        // demo screen.
        transitionPushVertical();
    }
}
