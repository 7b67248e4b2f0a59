/*
 * Lets a clinician turn one patient log question on or off, and optionally its paired reason
 * follow-up. onCreate reads the section key, label and JSON configs from intent extras, parses
 * them into LogConfiguration objects and sets two radio groups from them. Each toggle fires an
 * analytics event, calls save to build a save_log_question_configuration request, and appends a
 * local change record that populateChangeHistory lists. Sample layouts for the section, supplied
 * by the flavor's Configurator, are inflated into up to three view stubs, disabled and dimmed as a
 * preview. On back, the possibly changed configs are serialized into the result intent, and a
 * TourHelper drives hint boxes for the "hungry" section.
 */
package com.teldatia.clinician.screens.patient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.teldatia.FlavorConfig;
import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.CustomizeLogSectionBinding;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.LogConfiguration;
import com.teldatia.clinician.jsonmapped.LogConfigurationChange;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.tour.TourHelper;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.ArrayList;
import java.util.Date;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.ocpsoft.pretty.time.PrettyTime;

public class ConfigureLogSection extends RRNoDrawActivity {
    /**
     * Generated view binding, assigned at the start of onCreate; every view access below goes
     * through it.
     */
    private CustomizeLogSectionBinding binding;

    /**
     * Required extra naming the question; it is compared with equals throughout, so it must not be
     * null.
     */
    @InjectExtra("sectionKey")
    protected String sectionKey;
    @InjectExtra("labelText")
    protected String labelText;

    /**
     * Parsed in onCreate into configPrimary and never read again.
     */
    @InjectExtra("configPrimaryJSON")
    protected String configPrimaryJSON;
    /**
     * Never null once onCreate has run: a null parse result is replaced by a disabled config with
     * an empty history.
     */
    protected LogConfiguration configPrimary;

    /**
     * When absent, configReason stays null and the reason controls stay hidden.
     */
    @InjectExtra(optional = true, value = "configReasonJSON")
    protected String configReasonJSON;
    protected LogConfiguration configReason;
    /**
     * True only for the emotion-style keys listed in onCreate; the reason toggle is shown only
     * when this is true and configReason is not null.
     */
    protected boolean hasReasonText;
    /**
     * Created last in onCreate. The check() calls there run before listeners are attached, so no
     * listener reads it while null, and onResume, the first caller of handleTour, runs after
     * onCreate.
     */
    private TourHelper mTourHelper;

    @Override
    public boolean includeActivePatientIdInSessionVisitEvent() {
        return true;
    }

    /**
     * For a change made just now (secondsAgo 0, as save records), the formatted date equals
     * PrettyTime's reference date and can be phrased as a future time; any text containing "from
     * now" is replaced with the moments-ago string.
     */
    private String fixFuture(String time) {
        if (time.contains("from now")) {
            return getString(R.string.moments_ago);
        } else {
            return time;
        }
    }

    /**
     * Shows the tour box only for the "hungry" key while the tour patient is active: the enable
     * step asks to tap the switch, and the tap-back step says to go back. In every other case it
     * is hidden. Called on resume and again after the enable step advances.
     */
    private void handleTour(){
        if(sectionKey.equals("hungry") && mTourHelper.isEnableHungerStep() && mTourHelper.isTourPatientActive()){
            binding.tourInfoBox.setVisibility(View.VISIBLE);
            binding.tourInfoBox.setInfoTextAndActionText(getString(R.string.lets_enable_question), getString(R.string.tap_switch_to_enable));
        }else if(sectionKey.equals("hungry") && mTourHelper.isTapBackAfterHungerStep() && mTourHelper.isTourPatientActive()){
            binding.tourInfoBox.setVisibility(View.VISIBLE);
            binding.tourInfoBox.setInfoTextAndActionText(getString(R.string.great_exclamation), getString(R.string.go_back));
        }else{
            binding.tourInfoBox.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the key to its explanatory string resource. Keys with no branch, including several that
     * hasReasonText accepts such as "loved", get -1, which onCreate shows as empty text.
     */
    private int infoText() {
        if (sectionKey.equals("restrict")) {
            return R.string.section_info_restrict;
        } else if (sectionKey.equals("urgeToPurge")) {
            return R.string.section_info_urgeToPurge;
        } else if (sectionKey.equals("urgeToBinge")) {
            return R.string.section_info_urgeToBinge;
        } else if (sectionKey.equals("exercise")) {
            return R.string.section_info_exercise;
        } else if (sectionKey.equals("chewAndSpit")) {
            return R.string.section_info_chewAndSpit;
        } else if (sectionKey.equals("purged")) {
            return R.string.section_info_purged;
        } else if (sectionKey.equals("binged")) {
            return R.string.section_info_binged;
        } else if (sectionKey.equals("disgust")) {
            return R.string.section_info_disgust;
        } else if (sectionKey.equals("joy")) {
            return R.string.section_info_joy;
        } else if (sectionKey.equals("sad")) {
            return R.string.section_info_sad;
        } else if (sectionKey.equals("hopeful")) {
            return R.string.section_info_hopeful;
        } else if (sectionKey.equals("guilt")) {
            return R.string.section_info_guilt;
        } else if (sectionKey.equals("anxious")) {
            return R.string.section_info_anxious;
        } else if (sectionKey.equals("shame")) {
            return R.string.section_info_shame;
        } else if (sectionKey.equals("bored")) {
            return R.string.section_info_bored;
        } else if (sectionKey.equals("tired")) {
            return R.string.section_info_tiredness;
        } else if (sectionKey.equals("hungry")) {
            return R.string.section_info_hungry;
        } else if (sectionKey.equals("drink")) {
            return R.string.section_info_drink;
        } else if (sectionKey.equals("angry")) {
            return R.string.section_info_angry;
        } else if (sectionKey.equals("irritable")) {
            return R.string.section_info_irritable;
        } else if (sectionKey.equals("dizzyHeadache")) {
            return R.string.section_info_dizzyHeadache;
        } else if (sectionKey.equals("intrusiveThoughts")) {
            return R.string.section_info_intrusiveThoughts;
        } else if (sectionKey.equals("laxatives")) {
            return R.string.section_info_laxatives;
        } else if (sectionKey.equals("dietPills")) {
            return R.string.section_info_dietPills;
        } else if (sectionKey.equals("alcohol")) {
            return R.string.alcohol;
        } else if (sectionKey.equals("physicalPain")) {
            return R.string.section_info_physicalPain;
        } else {
            return -1;
        }
    }

    /**
     * Layout IDs of the sample question views for this key, from the flavor-specific Configurator;
     * onCreate skips negative entries.
     */
    private int[] layoutResources() {
        return FlavorConfig.getInstance().getLogSectionConfigurator(this).getLayoutResourceForKey(sectionKey);
    }

    /**
     * Rebuilds the list from scratch, so the removeAllViews call keeps repeated calls after each
     * save from duplicating lines. A null or empty history leaves the container empty, with no
     * header.
     */
    private void populateChangeHistory() {
        binding.changeHistoryContainer.removeAllViews();

        if (configPrimary.changeHistory == null || configPrimary.changeHistory.isEmpty()) {
            return;
        }

        TextView changeHistoryHeader = new TextView(this);
        changeHistoryHeader.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        changeHistoryHeader.setText(R.string.change_history);
        changeHistoryHeader.setTextColor(ContextCompat.getColor(this, R.color.black_87));
        binding.changeHistoryContainer.addView(changeHistoryHeader);

        // save appends new changes at the end, so walking backwards lists the latest first.
        for (int i = (configPrimary.changeHistory.size() - 1); i >= 0; i--) {
            LogConfigurationChange lcc = configPrimary.changeHistory.get(i);

            String byWhom;
            if (lcc.byPatient) {
                byWhom = app.getActivePatient().displayName(this);
            } else if (lcc.isCaller) {
                byWhom = "you";
            } else {
                byWhom = lcc.physicianName;
            }
            // A non-explicit change overrides any name, and that value then selects the by-default
            // wording below.
            if (!lcc.explicitly) {
                byWhom = getString(R.string.default_);
            }

            String enableOrDisable = getString(lcc.enabled ? R.string.on_lowercase : R.string.off_lowercase);

            String line;
            if (byWhom.equals(getString(R.string.default_))) {
                line = String.format(getString(R.string.turned_onoff_by_default), enableOrDisable);
            } else {
                // The reference is the epoch and the target is secondsAgo seconds before it, so
                // the gap equals secondsAgo. For example, 3600 gives a date of -3,600,000 ms,
                // formatted as about an hour ago. Multiplying by -1L makes the arithmetic long, so
                // a large secondsAgo does not overflow int.
                PrettyTime prettyTime = new PrettyTime(new Date(0));
                String when = fixFuture(prettyTime.format(new Date(lcc.secondsAgo * -1L * 1000L)));
                line = String.format(getString(R.string.turned_onoff_by_name_when), enableOrDisable, byWhom, when);
            }

            TextView lineTV = new TextView(this);
            lineTV.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            lineTV.setText(line);

            binding.changeHistoryContainer.addView(lineTV);
        }
    }

    /**
     * Builds {"patient_id": id, "config": {key: enabled}}, where the reason toggle uses key +
     * "Reason"; for "sad" that gives {"sadReason": true}. The local history record is appended
     * right after the request is constructed, without waiting on it.
     */
    private void save(final LogConfiguration onOffConfig, final boolean reason) {
        ObjectMapper mapper = new ObjectMapper();

        ObjectNode parameters = mapper.createObjectNode();
        parameters.put("patient_id", this.app.getActivePatient().rrId());

        ObjectNode config = mapper.createObjectNode();
        if (reason) {
            config.put(this.sectionKey + "Reason", onOffConfig.enabled);
        } else {
            config.put(this.sectionKey, onOffConfig.enabled);
        }
        parameters.put("config", config);

        new SAHTTPRequest<EmptyResponse>("save_log_question_configuration",  parameters, app.getCredentials(),  app.devNullDelegate, 1, EmptyResponse.class, app);

        // Marks the change as made explicitly by the caller zero seconds ago, so
        // populateChangeHistory labels it "you" and fixFuture handles its timing text.
        LogConfigurationChange lcc = new LogConfigurationChange();
        lcc.enabled = onOffConfig.enabled;
        lcc.byPatient = false;
        lcc.secondsAgo = 0;
        lcc.isCaller = true;
        lcc.explicitly = true;

        // History can be null when the JSON omitted it.
        if (onOffConfig.changeHistory == null) {
            onOffConfig.changeHistory = new ArrayList<>();
        }
        onOffConfig.changeHistory.add(lcc);

        // Only the primary history is displayed, so a reason change needs no redraw.
        if (!reason) {
            populateChangeHistory();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CustomizeLogSectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianNoDrawerActivity(getString(R.string.title_enable_disable));

        configPrimary = new SAMapper<LogConfiguration>().fromJSON(configPrimaryJSON, LogConfiguration.class);
        if (configReasonJSON != null) {
            configReason = new SAMapper<LogConfiguration>().fromJSON(configReasonJSON, LogConfiguration.class);
        }

        // Falls back to a disabled config whenever parsing yields null, so later code can use
        // configPrimary without null checks.
        if (configPrimary == null) {
            configPrimary = new LogConfiguration();
            configPrimary.enabled = false;
            configPrimary.changeHistory = new ArrayList<>();
        }

        // Set before the listener is attached at the next step, so the initial state triggers no
        // save or analytics event.
        binding.onOff.check(configPrimary.enabled ? R.id.onOff_On : R.id.onOff_Off);

        hasReasonText =
                sectionKey.equals("disgust") || sectionKey.equals("joy") || sectionKey.equals("sad") ||
                        sectionKey.equals("hopeful") || sectionKey.equals("guilt") || sectionKey.equals("anxious") || sectionKey.equals("shame") ||
                        sectionKey.equals("bored") || sectionKey.equals("tired") || sectionKey.equals("angry") || sectionKey.equals("irritable") ||
                        sectionKey.equals("physicalPain") ||
                        sectionKey.equals("loved") || sectionKey.equals("lonely") || sectionKey.equals("happy") || sectionKey.equals("proud") ||
                        sectionKey.equals("frustrated") || sectionKey.equals("excited") || sectionKey.equals("stressed") || sectionKey.equals("motivated") ||
                        sectionKey.equals("numb") || sectionKey.equals("depressed") || sectionKey.equals("grateful");

        binding.onOff.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int optionId) {
                configPrimary.enabled = (optionId == R.id.onOff_On);
                RRAnalytics.event(screenName(), "ClickedToggle", configPrimary.enabled ? "PrimaryOn" : "PrimaryOff", "eexeeV3n", true);
                save(configPrimary, false);
                // The reason section follows the primary toggle: it is visible only while the
                // primary question is on.
                if (hasReasonText && configReason != null) {
                    binding.reasonTextSection.setVisibility(configPrimary.enabled ? View.VISIBLE : View.GONE);
                }
                // The tour advances only when the switch is turned on during the enable-hunger
                // step; handleTour then shows the go-back hint.
                if(sectionKey.equals("hungry") && mTourHelper.isEnableHungerStep() && mTourHelper.isTourPatientActive() && optionId == R.id.onOff_On){
                    mTourHelper.updateOnboardingStep();
                    handleTour();
                }
            }
        });

        if (hasReasonText && configReason != null) {
            // As with the primary toggle, the initial check comes before the listener so it is not
            // saved.
            binding.reasonOnOff.check(configReason.enabled ? R.id.reasonOnOff_On : R.id.reasonOnOff_Off);

            binding.reasonOnOff.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    configReason.enabled = (i == R.id.reasonOnOff_On);
                    RRAnalytics.event(screenName(), "ClickedToggle", configReason.enabled ? "ReasonOn" : "ReasonOff", "aeP5ohgh", true);
                    save(configReason, true);
                }
            });

            binding.reasonTextSection.setVisibility(configPrimary.enabled ? View.VISIBLE : View.GONE);
        } else {
            binding.reasonTextSection.setVisibility(View.GONE);
        }

        binding.label.setText(labelText);

        int infoTextInt = infoText();
        binding.text.setText(infoTextInt == -1 ? "" : getString(infoTextInt));

        // Each non-negative ID is inflated into viewStub1, 2 and 3 in order. r counts only
        // inflated layouts, so a negative entry does not use up a stub.
        int[] layoutResources = layoutResources();
        int r = 0;
        for (int srId : layoutResources) {
            if (srId >= 0) {
                ViewStub vs;
                if (r == 0) {
                    vs = binding.viewStub1;
                } else if (r == 1) {
                    vs = binding.viewStub2;
                } else {
                    vs = binding.viewStub3;
                }

                vs.setLayoutResource(srId);

                ViewGroup inflated = (ViewGroup)vs.inflate();
                massageView(inflated);

                // The alpha animation runs for 10 ms, and with fill-after the preview stays at
                // half opacity, which dims it in effect at once.
                Animation anim = new AlphaAnimation(1.0f, 0.5f);
                anim.setDuration(10L);
                anim.setFillEnabled(true);
                anim.setFillAfter(true);
                inflated.startAnimation(anim);

                r++;
            }
        }

        // Draws the change history, then creates the tour helper that onResume and the listeners
        // rely on.
        populateChangeHistory();
        mTourHelper = new TourHelper(this);

    }

    /**
     * Walks the view tree recursively, disabling and showing every view. Radio buttons are checked
     * only when their text equals the "yes" string, so the preview shows "yes" answers selected.
     */
    protected void massageView(View v) {
        v.setEnabled(false);
        v.setVisibility(View.VISIBLE);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup)v;
            for (int i = 0; i < g.getChildCount(); i++) {
                massageView(g.getChildAt(i));
            }
        }
        if (v instanceof RadioButton) {
            RadioButton r = (RadioButton)v;
            r.setChecked(r.getText().toString().equals(getString(R.string.yes)));
        }
    }


    /**
     * Supplies, per section key, the layout resource IDs used as previews; onCreate ignores
     * negative IDs.
     */
    public interface Configurator {
        public int[] getLayoutResourceForKey(String k);
    }

    /**
     * Advances the tour if it is waiting for this back tap, then returns the key and current
     * configs as JSON with result code 22, with the reason config only when one exists.
     */
    @Override
    public void onBackPressed() {
        if( sectionKey.equals("hungry") && mTourHelper.isTapBackAfterHungerStep() && mTourHelper.isTourPatientActive()){
            mTourHelper.updateOnboardingStep();
        }
        Intent i = new Intent();
        i.putExtra("sectionKey", sectionKey);
        i.putExtra("configPrimaryJSON", (new SAMapper()).toJSON(configPrimary));
        if (configReason != null) {
            i.putExtra("configReasonJSON", (new SAMapper()).toJSON(configReason));
        }
        setResult(22, i);
        finish();
        // Slide transition for leaving the screen
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Refreshes the tour hint box on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        handleTour();
    }
}
