/*
 * Loads the active patient's push notification settings from the server, shows them as a checkable
 * list grouped under notification channel headers, and saves every change back. onCreate builds
 * the entries, which subclasses can replace through buildEntries, then requests
 * "notification_preferences". On success the prefs map is copied into the entries and into the
 * list's check state by setupListView. Each tap copies the check state back into the entries and
 * posts the whole set through savePrefs. Header rows query the system notification channel every
 * time they are drawn, so onResume's refresh updates the blocked-channel warning.
 */
package com.teldatia.clinician.screens.patient.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.NotificationPreferencesBinding;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.NotificationPreferencesResponse;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;
import com.teldatia.util.universal.UniversalString;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class NotificationPreferences extends RRDrawActivity {
    private NotificationPreferencesBinding binding;
    /**
     * One list row in one of three forms: a header (header text and channelId, key null), a toggle
     * (key and label), or a separator (isSeparator set, key empty).
     */
    protected class Entry {
        String label;
        String header;
        String channelId;
        String key;
        boolean isOn;
        boolean isSeparator;

        Entry(String header, String channelId) {
            this.header = header;
            this.channelId = channelId;
        }

        Entry(String key, String label, boolean isSeparator) {
            this.key = key;
            this.label = label;
            this.isSeparator = isSeparator;
        }
    }
    protected UniversalString mUniversalString;
    protected ArrayList<Entry> entries = new ArrayList<Entry>();
    /**
     * Map from preference key to value, taken from the server response; it stays null until the
     * first successful load, and setupListView reads it.
     */
    private HashMap<String, Boolean> prefs;

    private class Adapter extends ArrayAdapter <NotificationPreferences.Entry> {
        private final Context context;
        private final ArrayList<NotificationPreferences.Entry> entries;
        private NotificationManager notificationManager;

        public Adapter(Context context, ArrayList<NotificationPreferences.Entry> values) {
            super(context, R.layout.questionnaires, values);
            this.context = context;
            this.entries = values;
        }


        /**
         * Returns null below API 26, and when no channel exists with that id, which makes the
         * header hide its button and warning.
         */
        private NotificationChannel getChannel(String id) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return getNotificationManager().getNotificationChannel(id);
            }
            return null;
        }


        private NotificationManager getNotificationManager() {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            }
            return notificationManager;
        }


        /**
         * IMPORTANCE_NONE means the user has blocked the channel in system settings, which is the
         * case the warning text reports.
         */
        private boolean isChannelSilent(NotificationChannel channel) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                    channel.getImportance() == NotificationManager.IMPORTANCE_NONE;
        }

        @Override
        public int getItemViewType(int position) {
            // isSeparator must be tested before key, because a separator is built with key "",
            // which is non-null and would otherwise be drawn as a toggle.
            if (entries.get(position).isSeparator) {
                return 0;
            }
            if (entries.get(position).key != null) {
                return 1;
            }
            return 2;
        }

        @Override
        public int getViewTypeCount () {
            // Matches the three values from getItemViewType, so ListView only hands back a
            // convertView inflated for the same type, which the casts below rely on.
            return 3;
        }

        @Override
        @NonNull

        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            Entry nvp = entries.get(position);
            LayoutInflater inflater = LayoutInflater.from(context);

            if (getItemViewType(position) == 0) {
                if (convertView != null) {
                    // Separator views carry no data, so a recycled one is returned unchanged.
                    return convertView;
                }
                return (LinearLayout) inflater.inflate(R.layout.main_menu_seperator_cell_2, null);
            }

            if (getItemViewType(position) == 1) {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.sa_simple_check_entry_short, null);
                }
                CheckedTextView tv = (CheckedTextView) convertView;
                tv.setText(nvp.label);
                tv.setChecked(nvp.isOn);
            } else {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.notification_channel_header, null);
                }
                TextView header = (TextView) convertView.findViewById(R.id.header);
                Button manageButton = (Button) convertView.findViewById(R.id.manageChannelButton);
                TextView warningText = (TextView) convertView.findViewById(R.id.warningText);

                header.setText(nvp.header);

                NotificationChannel channel = this.getChannel(nvp.channelId);

                // Covers devices below API 26 and channels that do not exist; the early return
                // also skips attaching the click listener.
                if (channel == null) {
                    manageButton.setVisibility(View.GONE);
                    warningText.setVisibility(View.GONE);
                    return convertView;
                }

                warningText.setVisibility(isChannelSilent(channel) ? View.VISIBLE : View.GONE);

                // The listener is set on every bind so that a recycled header opens the settings
                // for the channel of the entry it now shows.
                manageButton.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_CHANNEL_ID, nvp.channelId);
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                        startActivity(intent);
                    }
                });
            }

            return convertView;
        }
    }

    /**
     * On failure it hides the throbber and offers a retry that calls getPrefs again; on success it
     * stores the map and builds the list, which makes a new Adapter each time.
     */
    public SAHTTPDelegate<NotificationPreferencesResponse> getNotificationPreferencesHandler =
            new SAHTTPDelegate<NotificationPreferencesResponse>()
            {
                @Override
                public void requestFailed (FailureType failureType,
                                           String reason,
                                           int statusCode,
                                           @Nullable HashMap<String, Object> errorDetails
                ) {
                    binding.throbberLayout.throbber.setVisibility(View.GONE);
                    genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                        @Override
                        public void retry() {
                            getPrefs();
                        }
                    });
                }

                @Override
                public void requestSuccess(NotificationPreferencesResponse result, int statusCode) {
                    binding.throbberLayout.throbber.setVisibility(View.GONE);
                    prefs = result.prefs;
                    setupListView();
                }
            };

    /**
     * Base entry list; subclasses override it without calling super. It runs once in onCreate,
     * after mUniversalString exists and before the request is sent, so entries are ready when
     * setupListView fills them.
     */
    protected void buildEntries() {
        entries.add(new Entry("Messaging", "message"));
        entries.add(new Entry("push_notification_on_new_message", getString(R.string.new_messages), false));
        entries.add(new Entry("Logging", "log"));
        entries.add(new Entry("push_notification_on_log", getString(R.string.each_log), false));

        // The meal-plan toggle appears only when AppFlavorHelper accepts the active patient.
        if (AppFlavorHelper.isNourishly(app.getActivePatient())) {
            entries.add(new Entry("push_notification_on_meal_plan_change", getString(R.string.meal_plan_changed), false));
        }

        entries.add(new Entry("push_notification_on_disordered_behavior", mUniversalString.getString(R.string.disordered_behaviors), false));
        entries.add(new Entry("push_notification_on_strong_urge", mUniversalString.getString(R.string.strong_urges), false));
        entries.add(new Entry("push_notification_on_logging_goal_achieved", getString(R.string.logging_goals_achieved), false));
        entries.add(new Entry("push_notification_on_clinicial_goal_achieved", UniversalString.getString(this, R.string.clinical_goals_achieved), false));
        entries.add(new Entry("push_notification_on_coping_tactic_used", mUniversalString.getString(R.string.coping_skills_used), false));
        entries.add(new Entry("push_notification_on_no_logs_in_two_days", getString(R.string.no_logs_in_two_days), false));

        entries.add(new Entry("", "", true));
        entries.add(new Entry("push_notification_sound_on", getString(R.string.play_a_sound_on_notification), false));
    }

    private void getPrefs() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode json = mapper.createObjectNode();
        // Scopes the request to the active patient; savePrefs sends the same field, so reads and
        // writes target one patient.
        json.put("patient_id", app.getActivePatientId());
        new SAHTTPRequest<NotificationPreferencesResponse>("notification_preferences",
                json, app.getCredentials(),
                getNotificationPreferencesHandler, 1, NotificationPreferencesResponse.class, app);
    }

    private void savePrefs() {
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode json = mapper.createObjectNode();
        json.put("patient_id", app.getActivePatientId());

        // Only keyed entries are sent, which skips headers (null key) and the separator (empty
        // key). For example, new messages on and each log off gives {"patient_id": …,
        // "push_notification_on_new_message": true, "push_notification_on_log": false, …}.
        for (Entry e : entries) {
            if (!TextUtils.isEmpty(e.key)) {
                json.put(e.key, e.isOn);
            }
        }

        // The response goes to app.devNullDelegate, so nothing on this screen reacts to the save
        // result.
        new SAHTTPRequest<EmptyResponse>("set_notification_preferences", json,
                app.getCredentials(),
                app.devNullDelegate,
                1,EmptyResponse.class, app);

    }

    private void setupListView() {
        binding.listView.setVisibility(View.VISIBLE);

        for (Entry e : entries) {
            // Keys missing from the server map, and the null keys of headers, resolve to false.
            Boolean b = prefs.get(e.key);
            e.isOn = b != null && b;
        }

        ArrayList<String> items = new ArrayList<String>();

        for (Entry e : entries) {
            items.add(e.label);
        }

        binding.listView.setAdapter(new Adapter (this, entries));
        binding.listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        int i =0;
        // Check positions line up with entry indices because the adapter draws this same list in
        // the same order.
        for (Entry e : entries) {
            binding.listView.setItemChecked(i, e.isOn);
            i++;
        }

        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NotificationPreferences.Entry entry = entries.get(position);

                // ListView updates its check state before calling onItemClick, so this reflects
                // the state after the tap.
                SparseBooleanArray checked = binding.listView.getCheckedItemPositions();

                RRAnalytics.event(screenName(), "Toggled",checked.get(position) ? "NotificationOn" : "NotificationOff", "Kui0ahng", true);

                syncModel();
            }
        });
    }


    /**
     * Copies the check state into every entry by position and then posts the full set, so each tap
     * sends every key, not just the one that changed.
     */
    private void syncModel() {
        SparseBooleanArray checked = binding.listView.getCheckedItemPositions();

        for (int i = 0; i < entries.size(); i++) {
            // SparseBooleanArray.get returns false for positions never recorded, so rows that were
            // never checked read as off.
            entries.get(i).isOn = checked.get(i);
        }

        savePrefs();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NotificationPreferencesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianActivity(getString(R.string.notification_preferences),
                false, R.drawable.patient_menu_notification_preferences);
        mUniversalString = new UniversalString(this, app.getActivePatient());
        buildEntries();
        getPrefs();
        // The list stays hidden until setupListView makes it visible after a successful response.
        binding.listView.setVisibility(View.GONE);
        // The bar menu is shown only when bottom bar navigation is in use.
        if (!useBottomBarNav()) {
            barMenu().setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // treat notifications channels as settings - we need to reload them any time the user
        // returns to this screen in case the settings have changed
        if (binding.listView != null && binding.listView.getAdapter() != null) {
            ((ArrayAdapter) binding.listView.getAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    protected BarMenu barMenu() {
        return binding.navBarMenu;
    }

    @Override
    protected Toolbar toolbar() {
        return binding.toolbarLayout.toolbar;
    }

    @Override
    protected View throbber() {
        return binding.throbberLayout.throbber;
    }

    @Override
    public boolean includeActivePatientIdInSessionVisitEvent() {
        return true;
    }

    @Override
    public String screenName() {
        return "NotificationPreferences";
    }
}
