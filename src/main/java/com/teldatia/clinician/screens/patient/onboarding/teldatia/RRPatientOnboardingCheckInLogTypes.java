/*
 * Onboarding screen where the clinician chooses which check-in logging sections are enabled for a
 * patient. setup() resolves the patient, fills in the header and fetches the current configuration
 * from the server. A successful response stores the key-to-configuration map in mConfiguration and
 * builds a multi-choice list from it. List taps change that shared map in place. next() sends one
 * enabled flag for every logging key and advances without waiting for the reply.
 */
package com.teldatia.clinician.screens.patient.onboarding.teldatia;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.teldatia.clinician.R;
import com.teldatia.clinician.helpers.RRLoggingHelper;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.LogConfiguration;
import com.teldatia.clinician.jsonmapped.LogConfigurationResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingLogQuestions;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class RRPatientOnboardingCheckInLogTypes extends PatientOnboardingLogQuestions {

   private RRLoggingHelper mRRLoggingHelper;
   /**
    * Maps each logging key to its configuration. It is null until the fetch succeeds, and next()
    * skips the save in that case.
    */
   private HashMap<String, LogConfiguration> mConfiguration;

   /**
    * Failures go through genericNetworkFailureWithRetry, and a retry simply calls this method
    * again with the same request.
    */
   private void setupLoggingConfig() {
      ObjectMapper mapper = new ObjectMapper();
      ObjectNode data = mapper.createObjectNode();
      data.put("patient_id", model.patient.rrId());
      data.put("v2", true);
      new SAHTTPRequest<>("log_question_configuration", data,
              app.getCredentials(), new SAHTTPDelegate<LogConfigurationResponse>() {

         @Override
         public void requestFailed(FailureType failureType, String errorString, int httpStatusCode, HashMap<String, Object> headers) {
            genericNetworkFailureWithRetry(failureType, () -> {
               setupLoggingConfig();
            });
         }

         @Override
         public void requestSuccess(LogConfigurationResponse logConfigurationResponse, int httpStatusCode) {
            mConfiguration = logConfigurationResponse.logConfiguration;
            // The list is built only after the map is set, so the click handler and the
            // checked-state loop can read mConfiguration.
            setupListView();
         }
      }, 1, LogConfigurationResponse.class, app);
   }

   @Override
   protected void next() {
      if (mConfiguration != null) {
         ObjectMapper mapper = new ObjectMapper();
         ObjectNode data = mapper.createObjectNode();
         data.put("patient_id", model.patient.rrId());
         ObjectNode config = mapper.createObjectNode();
         // Every key from the helper is sent, and keys missing from the map go out as false. For
         // example, keys [a, b] with a map holding only a enabled produce {a: true, b: false}.
         for (String key : mRRLoggingHelper.loggingKeys()) {
            LogConfiguration value = mConfiguration.get(key);
            config.put(key, value != null && value.enabled);
         }
         data.put("config", config);

         // Both callbacks are empty, so the result of the save never reaches this screen, and
         // moveToNextScreenOrClose runs right after the request is created.
         new SAHTTPRequest<>("save_log_question_configuration",
                 data, app.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {

            @Override
            public void requestFailed(FailureType failureType, String errorString, int httpStatusCode, HashMap<String, Object> headers) { }

            @Override
            public void requestSuccess(EmptyResponse response, int httpStatusCode) { }
         }, 1, EmptyResponse.class, app);
      }
      moveToNextScreenOrClose();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // The modal action is marked finished only when this screen is the first class in the
      // helper's sequence.
      if (mHelper != null && mHelper.getClass(0) == getClass()) {
         app.setFinishedModalAction();
      }
   }

   @Override
   protected void setup() {
      // The logging helper must exist before the fetch, because the success path calls
      // setupListView, which reads loggingKeys.
      mRRLoggingHelper = new RRLoggingHelper(this, model);
      setupInfoHeader();
      // setupInfoHeader runs first because it fills in model.patient, which the request body reads
      // through rrId().
      setupLoggingConfig();
   }

   @Override
   protected void setupInfoHeader() {
      // Falls back to the app's active patient when the model has none. Everything later in setup
      // depends on a non-null patient.
      if (model.patient == null) {
         model.patient = app.getActivePatient();
      }
      binding.infoHeader.setText(getUniversalString(R.string.here_is_the_standard_logging_and_tracking, model.patient.displayFirstName(this)));
   }

   @Override
   public void setupListView() {
      // Labels are added in loggingKeys order, so a list position maps straight back to its key.
      final ArrayList<String> typesArr = new ArrayList<>();
      for (String key : mRRLoggingHelper.loggingKeys()) {
         typesArr.add(mRRLoggingHelper.labelForLoggingKey(key));
      }
      binding.listView.setAdapter(new ArrayAdapter(this, R.layout.sa_simple_check_entry_short_20p, typesArr));
      binding.listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);

      binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

         @Override
         public void onItemClick(AdapterView<?> adapterView, View view, int index, long arg) {
            // Converts the tapped row back to its key, using the same ordering as the labels.
            String key = mRRLoggingHelper.loggingKeys().get(index);
            LogConfiguration config = mConfiguration.get(key);
            if (config != null) {
               config.enabled = binding.listView.isItemChecked(index);
            } else {
               LogConfiguration c = new LogConfiguration();
               c.enabled = binding.listView.isItemChecked(index);
               mConfiguration.put(key, c);
            }
            RRAnalytics.event(screenName(), "Toggled",
                    binding.listView.isItemChecked(index) ? "SectionOn" : "SectionOff",
                    RRAnalytics.valueStr1(key),
                    "Fix6Quah", true);
         }
      });
      // Sets the initial checks, where missing or disabled entries show unchecked. setItemChecked
      // does not fire the click listener, so this loop neither changes the map nor sends events.
      int i = 0;
      for (String key : mRRLoggingHelper.loggingKeys()) {
         LogConfiguration entry = mConfiguration.get(key);
         boolean checked = (entry != null && entry.enabled);
         binding.listView.setItemChecked(i, checked);
         i++;
      }
   }
}
