/*
 * Shows and edits which log questions are asked of the active patient. onCreate sends a
 * "log_question_configuration" request, and getConfigHandler stores the returned configuration map
 * and custom definitions before calling setup. setup builds the rows through reloadData and
 * attaches the Adapter and a click listener. The listener routes each tap by row kind: it toggles
 * the row in place, opens a section editor, offers to edit or configure a custom definition, or
 * starts creation of a new custom question. onActivityResult merges what those screens return into
 * logConfiguration or the definition lists, and onResume rebuilds the row state from that map.
 */
package com.teldatia.clinician.screens.patient;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.teldatia.FlavorConfig;
import com.teldatia.clinician.R;
import com.teldatia.clinician.customfeeling.AddCustomFeelingActivity;
import com.teldatia.clinician.customquestion.ChooseCustomQuestionTypeActivity;
import com.teldatia.clinician.customquestion.CustomLogQuestionActivity;
import com.teldatia.clinician.databinding.ConfigureLogQuestionsBinding;
import com.teldatia.clinician.jsonmapped.CustomFeelingDefinition;
import com.teldatia.clinician.jsonmapped.CustomQuestionDefinition;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.LogConfiguration;
import com.teldatia.clinician.jsonmapped.LogConfigurationChange;
import com.teldatia.clinician.jsonmapped.LogConfigurationResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.tour.TourHelper;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.jetbrains.annotations.NotNull;

public class ConfigureLogQuestions extends RRDrawActivity {
  /**
   * Stays null until the first successful configuration response, and onResume relies on that null
   * to skip reloading. setup replaces it with a new list on every call and hands that same
   * instance to a new Adapter.
   */
  private ArrayList<Entry> entries = null;
  private Adapter adapter = null;
  /**
   * Maps each row's key to its configuration. A section's reason settings live under the same key
   * with "Reason" appended. After the first success it is never null, because a null map in the
   * response is replaced by an empty one.
   */
  private HashMap<String,LogConfiguration> logConfiguration;
  private ArrayList<CustomFeelingDefinition> customFeelingDefinitions;
  private ArrayList<CustomQuestionDefinition> customQuestionDefinitions;
  private TourHelper mTourHelper;
  private ConfigureLogQuestionsBinding binding;

  @Override
  protected Toolbar toolbar() {
    return binding.toolbarLayout.toolbar;
  }

  @Override
  protected BarMenu barMenu() {
    return binding.navBarMenu;
  }

  /**
   * Supplies the flavor-specific fixed rows that reloadData places before the custom-question
   * section.
   */
  public interface Configurator {
    void addEntries(ArrayList<Entry> entries);
  }

  /**
   * On failure it only hides the spinner and shows a toast, so entries stays null and the list
   * stays empty. On success, null collections in the response are swapped for empty ones, so the
   * loops in reloadData and the map lookups have something to work on.
   */
  private SAHTTPDelegate<LogConfigurationResponse> getConfigHandler = new SAHTTPDelegate<LogConfigurationResponse>() {
    @Override
    public void requestFailed(FailureType failureType, String message, int httpStatusCode, HashMap<String, Object> errors) {
      binding.throbberLayout.throbber.setVisibility(View.GONE);
      Toast.makeText(ConfigureLogQuestions.this, "Couldn't retrieve log configuration", Toast.LENGTH_LONG).show();
    }

    @Override
    public void requestSuccess(LogConfigurationResponse info, int httpStatusCode) {
      binding.throbberLayout.throbber.setVisibility(View.GONE);

      logConfiguration = info.logConfiguration;
      if (logConfiguration == null) {
        logConfiguration = new HashMap<String,LogConfiguration>();
      }
      customFeelingDefinitions = info.customFeelingDefinitions == null ? new ArrayList<CustomFeelingDefinition>() : info.customFeelingDefinitions;
      customQuestionDefinitions = info.customQuestionDefinitions == null ? new ArrayList<CustomQuestionDefinition>() : info.customQuestionDefinitions;

      setup();
    }
  };

  /**
   * Renders three row kinds: section headers, the add button, and configurable questions.
   */
  private class Adapter extends ArrayAdapter<Entry> {
    private ArrayList<Entry> entries;

    public Adapter(Context c, int idA, ArrayList<Entry> list){
      super(c, idA, list);
      entries = list;
    }

    /**
     * Returns 0 for a header, 2 for a button and 1 for anything else, which must stay within the
     * count of 3 given below. Because the list only recycles a convertView of the same type, the
     * casts in getView receive a view of the expected layout.
     */
    @Override
    public int getItemViewType(int position) {
      if (entries.get(position).headingLabel != null) {
        return 0;
      } else if (entries.get(position).isButton()) {
        return 2;
      } else {
        return 1;
      }
    }

    @Override
    public int getViewTypeCount() {
      return 3;
    }

    @Override
    @NotNull
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
      View v = null;

      Entry entry = entries.get(position);
      if ((entry != null)&&(entry.headingLabel != null)) {
        v = convertView;

        if (v == null) {
          LayoutInflater mInflater = (LayoutInflater)
                  getSystemService(Context.LAYOUT_INFLATER_SERVICE);
          v = mInflater.inflate(R.layout.main_menu_header_section, parent, false);
        }

        TextView tv = v.findViewWithTag("label");

        tv.setText(entry.headingLabel);
        // Header rows are disabled and have their click listener cleared.
        v.setEnabled(false);
        v.setOnClickListener(null);
      } else if ((entry != null)&&(entry.isButton())) {
        TextView btn = (TextView) convertView;
        if (btn == null) {
          LayoutInflater mInflater = (LayoutInflater)
                  getSystemService(Context.LAYOUT_INFLATER_SERVICE);
          btn = (TextView) mInflater.inflate(R.layout.button_styled_text, parent, false);
        }
        btn.setText(entry.buttonText);
        // The button text view is made non-clickable and non-focusable so the tap goes to the
        // list's item click listener instead of being taken by the TextView.
        btn.setClickable(false);
        btn.setFocusable(false);
        return btn;
      } else {
        v = (LinearLayout)convertView;

        if(v == null){
          LayoutInflater mInflater = (LayoutInflater)
                  getSystemService(Context.LAYOUT_INFLATER_SERVICE);
          v = mInflater.inflate(R.layout.configure_log_question_entry, parent, false);
        }

        if(entry != null){
          TextView tt = (TextView)v.findViewById(R.id.leftLabel);
          TextView ic = (TextView)v.findViewById(R.id.changeLabel);
          TextView onLabel = (TextView)v.findViewById(R.id.onLabel);

          tt.setText(entry.getLabel());
          // INVISIBLE rather than GONE keeps the row's layout the same whether the question is on
          // or off.
          onLabel.setVisibility(entry.enabled ? View.VISIBLE : View.INVISIBLE);
          ic.setVisibility(entry.enabled ? View.VISIBLE : View.INVISIBLE);

          // Toggle-type rows never show who changed them.
          if (entry.isLogType) {
            ic.setText("");
          } else {
            LogConfigurationChange change = entry.latestChange;
            if (change != null) {
              // The name shown is the patient's display name for a patient change, "you" when the
              // caller made it, and otherwise the physician's name. It is only used for an
              // explicit change. For example, an explicit change with byPatient false and isCaller
              // true is shown through change_by_name with "you", while a non-explicit change or no
              // change at all shows by_default.
              String s = change.byPatient ? app.getActivePatient().displayName(ConfigureLogQuestions.this) :
                      (change.isCaller ? "you" : change.physicianName);
              if (!entry.latestChange.explicitly) {
                ic.setText(R.string.by_default);
              } else {
                ic.setText(String.format(getString(R.string.change_by_name), s));
              }
            } else {
              ic.setText(R.string.by_default);
            }
          }
        }
      }

      return v;
    }
  }

  /**
   * One list row. Which fields are set decides its kind: headingLabel means a header, buttonText
   * means the add button, and a feeling or question definition means a custom row. isLogType marks
   * an in-place toggle, and anything else opens a section editor. getItemViewType checks for a
   * header before a button.
   */
  public static class Entry {
    public boolean isLogType;
    private String label;
    private String key;
    public boolean enabled;
    String headingLabel;
    LogConfigurationChange latestChange;
    private String buttonText;
    private CustomFeelingDefinition feelingDefinition;
    private CustomQuestionDefinition questionDefinition;

    public String getKey() {
      return key;
    }

    public String getLabel() {
      return label;
    }

    /**
     * Used by createButton, which then sets only buttonText, leaving label and key null.
     */
    public Entry() {
      isLogType = false;
    }

    public static Entry createButton(String str) {
      Entry entry = new Entry();
      entry.buttonText = str;
      return entry;
    }

    public boolean isButton() {
      return buttonText != null;
    }

    public boolean isCustomDefinition() {
      return feelingDefinition != null || questionDefinition != null;
    }

    public boolean isHeader() {
      return headingLabel != null;
    }

    public Entry(String l, String k, boolean isLogType_) {
      label = l;
      key = k;
      isLogType = isLogType_;
    }

    public Entry(String l, String k) {
      isLogType = false;
      label = l;
      key = k;
    }

    public Entry(String l) {
      isLogType = false;
      headingLabel = l;
    }

    /**
     * The key embeds the definition's name. For a feeling named Anxious it becomes
     * "custom_feeling[Anxious]", the same format addedCustomFeelingWithName saves under, so
     * updateAttrs finds that configuration.
     */
    public Entry(CustomFeelingDefinition feelingDefinition_) {
      isLogType = false;
      feelingDefinition = feelingDefinition_;
      label = feelingDefinition.name;
      key = String.format("custom_feeling[%s]", label);
    }

    public Entry(CustomQuestionDefinition questionDefinition_) {
      isLogType = false;
      questionDefinition = questionDefinition_;
      label = questionDefinition.name;
      key = String.format("custom_question[%s]", label);
    }
  }

  /**
   * The info box appears only for two tour steps and only while the tour patient is active; in
   * every other case it is hidden.
   */
  private void handleTour() {
    if (mTourHelper.isTapHungerOption() && mTourHelper.isTourPatientActive()) {
      binding.tourInfoBox.setVisibility(View.VISIBLE);
      binding.tourInfoBox.setInfoTextAndActionText(getString(R.string.know_more_about_amandas_hunger), getString(R.string.tap_hunger_option));
    } else if (mTourHelper.isTapPatientsIconStep() && mTourHelper.isTourPatientActive()) {
      binding.tourInfoBox.setVisibility(View.VISIBLE);
      binding.tourInfoBox.setInfoTextAndActionTextAndIcon(getString(R.string.responses_shown_in_log), getString(R.string.tap_second_nav_icon), getDrawable(R.drawable.bar_menu_icon_patients_clipped));
      binding.tourInfoBox.updateUI();
    } else {
      binding.tourInfoBox.setVisibility(View.GONE);
    }
  }

  /**
   * Resets enabled and latestChange before the lookup so values from an earlier reload don't
   * survive when the key is absent. The latest change is the last element of changeHistory, so a
   * history of three changes yields index 2. A key with no configuration, such as the button's
   * null key, leaves the row disabled with no change.
   */
  private void updateAttrs(Entry entry) {
    ArrayList<LogConfigurationChange> data = null;
    entry.enabled = false;
    LogConfiguration cConf = logConfiguration.get(entry.key);
    if (cConf != null) {
      data = cConf.changeHistory;
      entry.enabled = cConf.enabled;
    }
    entry.latestChange = null;
    if (data != null && !data.isEmpty()) {
      entry.latestChange = data.get(data.size() - 1);
    }
  }

  /**
   * Runs after the configuration arrives and again whenever the custom definitions change. Each
   * call creates a fresh list and adapter and sets the click listener again.
   */
  private void setup() {
    entries = new ArrayList<Entry>();

    reloadData();

    adapter = new Adapter(this, R.layout.more_tab, entries);
    binding.listView.setAdapter(adapter);

    binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
      @Override
      public void onSingleItemClick(AdapterView<?> parent, View view, int pos, long id) {
        final Entry entry = entries.get(pos);

        // The order of checks matters: isLogType comes first, then the button, then custom
        // definitions, and every other row falls through to the section editor.
        if (entry.isLogType) {
          toggleCheckInLogType(entry);
        } else if (entry.isButton()) {
          Intent intent = new Intent(ConfigureLogQuestions.this, ChooseCustomQuestionTypeActivity.class);

          startActivityForResult(intent, 1);
          overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (entry.isCustomDefinition()) {
          AlertDialog.Builder adb = new AlertDialog.Builder(ConfigureLogQuestions.this);

          adb.setTitle(R.string.desired_action);
          // Index 0 edits the definition and index 1 configures it for the patient. A custom row
          // with no stored configuration gets a new disabled configuration with an empty history,
          // so the section screen always receives a serialized object.
          adb.setItems(new CharSequence[]{getString(R.string.edit_definition), getString(R.string.configure_for_name, app.getActivePatient().displayFirstName(ConfigureLogQuestions.this))}, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
              if (which == 1) {
                Intent intent = new Intent(ConfigureLogQuestions.this, ConfigureLogSection.class);
                intent.putExtra("sectionKey", entry.getKey());
                intent.putExtra("labelText", entry.getLabel());

                LogConfiguration conf = logConfiguration.get(entry.getKey());
                if (conf == null) {
                  conf = new LogConfiguration();
                  conf.changeHistory = new ArrayList<>();
                  conf.enabled = false;
                }
                intent.putExtra("configPrimaryJSON", new SAMapper().toJSON(conf));

                startActivityForResult(intent, 1);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
              } else {
                if (entry.feelingDefinition != null) {
                  Intent intent = new Intent(ConfigureLogQuestions.this, AddCustomFeelingActivity.class);
                  intent.putExtra("customFeelingDefinition", entry.feelingDefinition);
                  startActivityForResult(intent, 1);
                  overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else {
                  Intent intent = new Intent(ConfigureLogQuestions.this, CustomLogQuestionActivity.class);
                  intent.putExtra("customQuestionDefinition", entry.questionDefinition);
                  startActivityForResult(intent, 1);
                  overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
              }
            }
          });

          AlertDialog alert = adb.create();
          alert.show();

        } else {
          RRAnalytics.event(screenName(), "ClickedSection", entry.key, "ooxaZ7ch", true);
          RRAnalytics.event(screenName(), "Opened", "ConfigureLogSection", "vieCh1ee", true);
          Intent intent = new Intent(ConfigureLogQuestions.this, ConfigureLogSection.class);
          intent.putExtra("sectionKey", entry.getKey());
          intent.putExtra("labelText", entry.getLabel());

          LogConfiguration conf = logConfiguration.get(entry.getKey());
          // The reason configuration is sent only when it exists, while the primary configuration
          // is passed as found in the map.
          LogConfiguration conf2 = logConfiguration.get(entry.getKey()+"Reason");
          intent.putExtra("configPrimaryJSON", new SAMapper().toJSON(conf));

          if (conf2 != null) {
            intent.putExtra("configReasonJSON", new SAMapper().toJSON(conf2));
          }

          // Moves the tour forward only when the hunger row is tapped during the hunger step of an
          // active tour patient.
          if (entry.getKey().equals("hungry") && mTourHelper.isTapHungerOption() && mTourHelper.isTourPatientActive()) {
            mTourHelper.updateOnboardingStep();
          }

          // Every screen is started with request code 1. onActivityResult tells the results apart
          // by their extras, not by the code.
          startActivityForResult(intent, 1);
          overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
      }
    });

    if (useBottomBarNav()) {
      barMenu().setVisibility(View.VISIBLE);
    }
  }

  /**
   * Flips the row and redraws it before sending the request. The payload looks like {"patient_id":
   * id, "config": {key: enabled}}. The response goes to app.devNullDelegate, so this screen does
   * not react to the outcome, and logConfiguration is not updated here.
   */
  private void toggleCheckInLogType(final Entry entry) {
    entry.enabled = !entry.enabled;

    adapter.notifyDataSetChanged();

    // save change to the server
    ObjectMapper jackson = new ObjectMapper();
    ObjectNode data = jackson.createObjectNode();
    data.put("patient_id", app.getActivePatient().rrId());
    ObjectNode config = jackson.createObjectNode();
    config.put(entry.getKey(), entry.enabled);
    data.put("config", config);

    new SAHTTPRequest<EmptyResponse>("save_log_question_configuration", data, app.getCredentials(), app.devNullDelegate, 1, EmptyResponse.class, app);
  }

  /**
   * Produces the same key format as the Entry constructor that takes a CustomFeelingDefinition.
   */
  private void addedCustomFeelingWithName(String name) {
    saveNewCustomQuestionWithKey(String.format("custom_feeling[%s]", name));
  }

  /**
   * Produces the same key format as the Entry constructor that takes a CustomQuestionDefinition.
   */
  private void addedCustomLogQuestionWithName(String name) {
    saveNewCustomQuestionWithKey(String.format("custom_question[%s]", name));
  }

  private void saveNewCustomQuestionWithKey(String key) {
    if (key == null) {
      return;
    }

    // Stores an enabled configuration locally with a single explicit change made by the caller
    // zero seconds ago. After the next reloadData, the new row shows as on and attributed to "you"
    // without fetching the configuration again.
    ArrayList<LogConfigurationChange> changeHistory = new ArrayList<>();
    LogConfigurationChange change = new LogConfigurationChange();
    change.enabled = true;
    change.byPatient = false;
    change.secondsAgo = 0L;
    change.isCaller = true;
    change.explicitly = true;
    changeHistory.add(change);
    LogConfiguration configuration = new LogConfiguration();
    configuration.changeHistory = changeHistory;
    configuration.enabled = true;
    logConfiguration.put(key, configuration);

    ObjectMapper jackson = new ObjectMapper();
    ObjectNode data = jackson.createObjectNode();
    data.put("patient_id", app.getActivePatientId());
    ObjectNode config = jackson.createObjectNode();
    config.put(key, true);
    data.put("config", config);

    new SAHTTPRequest<EmptyResponse>("save_log_question_configuration", data, app.getCredentials(), app.devNullDelegate, 1, EmptyResponse.class, app);
  }

  /**
   * The request and result codes are ignored; only the extras decide what is merged. Android calls
   * this before onResume when the user returns, so the reloadData there picks up the map changes
   * made here.
   */
  @Override
  public void onActivityResult(int arg0, int arg1, Intent intent) {
    super.onActivityResult(arg0, arg1, intent);

    if (intent == null) {
      return;
    }

    if (intent.hasExtra("sectionKey")) {
      // A returned section configuration overwrites the stored one under the section key, and its
      // reason configuration overwrites the entry under the key plus "Reason".
      if (intent.hasExtra("configPrimaryJSON")) {
        LogConfiguration conf = new SAMapper<LogConfiguration>().fromJSON(intent.getStringExtra("configPrimaryJSON"), LogConfiguration.class);
        logConfiguration.put(intent.getStringExtra("sectionKey"), conf);
      }
      if (intent.hasExtra("configReasonJSON")) {
        LogConfiguration conf = new SAMapper<LogConfiguration>().fromJSON(intent.getStringExtra("configReasonJSON"), LogConfiguration.class);
        logConfiguration.put(intent.getStringExtra("sectionKey")+"Reason", conf);
      }
    } else if (intent.hasExtra("customFeelingDefinitions")) {
      customFeelingDefinitions = intent.getParcelableArrayListExtra("customFeelingDefinitions");
      addedCustomFeelingWithName(intent.getStringExtra("addedCustomFeelingWithName"));
      // re-setup the whole ListView if we have new custom feelings
      setup();
    } else if (intent.hasExtra("customQuestionDefinitions")) {
      // The returned list replaces the stored question definitions. A name is saved only when
      // addedCustomQuestionWithName is present, and the rows are rebuilt either way.
      customQuestionDefinitions = intent.getParcelableArrayListExtra("customQuestionDefinitions");
      if (intent.hasExtra("addedCustomQuestionWithName")) {
        addedCustomLogQuestionWithName(intent.getStringExtra("addedCustomQuestionWithName"));
      }
      // re-setup the whole ListView if we have new custom questions
      setup();
    }
  }

  @Override
  protected View throbber() {
    return binding.throbberLayout.throbber;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = ConfigureLogQuestionsBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    setupClinicianActivity(getString(R.string.title_log_questions), false, R.drawable.patient_menu_configure_log_questions);

    // Returning after finish keeps the tour helper and request from running without a patient.
    if(app.getActivePatient() == null){
      finish();
      return;
    }

    mTourHelper = new TourHelper(this);

    // request config from server
    ObjectNode data = (new ObjectMapper()).createObjectNode();
    data.put("patient_id", app.getActivePatient().rrId());
    // The v2 flag is sent with the patient id in the request for the configuration.
    data.put("v2", true);
    binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
    new SAHTTPRequest<LogConfigurationResponse>("log_question_configuration", data, app.getCredentials(), getConfigHandler, 1, LogConfigurationResponse.class, app);
  }

  @Override
  protected void onResume() {
    super.onResume();

    // entries is null until the first response has arrived, so nothing is reloaded before setup
    // has created the adapter.
    if(app.hasCrytoKey() && app.hasSessionKey() && entries != null){
      // update the entry details
      reloadData();
      adapter.notifyDataSetChanged();
    }

    handleTour();
  }

  /**
   * The rows are built in a fixed order: the flavor rows, then a "custom questions" header, then
   * the feelings, then the questions, then the add button. For example, 5 flavor rows, 2 feelings
   * and 1 question give 5 + 1 + 2 + 1 + 1 = 10 rows. Every row except headers then gets its
   * enabled state and latest change from logConfiguration.
   */
  protected void reloadData() {
    entries.clear();

    FlavorConfig.getInstance().getConfigureLogQuestionsConfigurator(this).addEntries(entries);

    // Add custom feelings
    entries.add(new Entry(getString(R.string.custom_questions)));
    for (CustomFeelingDefinition definition : customFeelingDefinitions) {
      entries.add(new Entry(definition));
    }
    for (CustomQuestionDefinition definition : customQuestionDefinitions) {
      entries.add(new Entry(definition));
    }
    entries.add(Entry.createButton(getString(R.string.add_custom_question)));

    for(Entry entry : entries){
      if(!entry.isHeader()){
        updateAttrs(entry);
      }
    }
  }

  /**
   * Asks for the active patient's id to be included in the session visit event.
   */
  @Override
  public boolean includeActivePatientIdInSessionVisitEvent() {
    return true;
  }
}
