/*
 * Shows the clinician's patient list, merging two view-model sources into one flat row list.
 * PatientsViewModel supplies the linked patients. LinkingViewModel supplies invites, indicator
 * tags and invite options. Every observer that gets new data calls rebuildEntries, which refills
 * mEntries; the ListView adapter draws from mEntries, while the reorder RecyclerView draws
 * straight from mPatients. Pull-to-refresh, the refresh broadcast and the failure retry all
 * refetch the link data and run a server sync. Invite screens return updated link data through
 * onActivityResult, and a finished drag writes each patient's listing position to the database.
 */
package com.teldatia.clinician.screens.linking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.InvitePatientHeaderBinding;
import com.teldatia.clinician.databinding.ManagePatientsBinding;
import com.teldatia.clinician.databinding.PatientLinkCellBinding;
import com.teldatia.clinician.databinding.PatientLinkCellReorderBinding;
import com.teldatia.clinician.databinding.PrimarySecondaryListEntryVerticalBinding;
import com.teldatia.clinician.databinding.TextTagBinding;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.jsonmapped.AcceptedInvite;
import com.teldatia.clinician.jsonmapped.InviteFromPatient;
import com.teldatia.clinician.jsonmapped.InviteToPatient;
import com.teldatia.clinician.jsonmapped.LinkData;
import com.teldatia.clinician.jsonmapped.LinkInvites;
import com.teldatia.clinician.jsonmapped.RejectedInvite;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.linking.Indicator;
import com.teldatia.clinician.jsonmapped.linking.PatientIndicators;
import com.teldatia.clinician.jsonmapped.linking.PatientInviteAppSelectionConfig;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.sahttp.SyncWithServer;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.screens.main.PatientLockedOut;
import com.teldatia.clinician.screens.nav.PatientMenuActivity;
import com.teldatia.clinician.screens.referrals.ReferralsActivity;
import com.teldatia.clinician.tour.TourHelper;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;
import com.teldatia.clinician.viewmodel.AllFlavorsViewModelFactory;
import com.teldatia.clinician.viewmodel.PatientsViewModel;
import com.teldatia.util.reorder.ItemReorderAdapter;
import com.teldatia.util.reorder.ReorderHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

import org.ocpsoft.pretty.time.PrettyTime;

/**
 * The clinician's patient list: invites waiting for an answer, invites sent and answered, then
 * every linked patient with their unread counts and indicator tags. New patients are invited from
 * here, and in reorder mode the patients are dragged into the order the patient list keeps.
 */
public class ManagePatients extends RRDrawActivity implements SwipeRefreshLayout.OnRefreshListener, SyncWithServer.SyncDelegateActivity {
    /**
     * Both codes start invite screens, but onActivityResult never compares them; results are
     * recognised only by the presence of the linkDataJSON extra.
     */
    private static final int REQUEST_CODE_INVITE = 51;
    private static final int REQUEST_CODE_INVITE_REPLY = 52;

    /**
     * Inflated in onCreate before setupClinicianActivity runs, because barMenu(), toolbar() and
     * throbber() all read through it.
     */
    private ManagePatientsBinding binding;
    private PatientsViewModel mPatientsViewModel;
    private LinkingViewModel mLinkingViewModel;
    private TourHelper mTourHelper;

    /**
     * The observer assigns the view model's own list object here, not a copy, so drag swaps in
     * ReorderAdapter reorder that same list in memory before the positions are saved.
     */
    private ArrayList<Patient> mPatients = new ArrayList<>();
    /**
     * Refilled in place by rebuildEntries; the list adapter and the item click handler both index
     * it by row position, so they must see the same instance.
     */
    private final ArrayList<Entry> mEntries = new ArrayList<>();
    /**
     * Keyed by patient rrId, holding the tag texts drawn on that patient's row; emptied and
     * refilled on each indicators update.
     */
    private final HashMap<Integer, ArrayList<String>> mIndicators = new HashMap<>();
    private final Adapter mAdapter = new Adapter();
    /**
     * Owns the drag gesture, the reorder menu items and the switch into and out of reorder mode;
     * it is given mReorderAdapter in onCreate.
     */
    private final ReorderHelper mReorderHelper = new ReorderHelper();
    private final ReorderAdapter mReorderAdapter = new ReorderAdapter();

    /**
     * Registered only between onStart and onStop, so it acts only while the screen is started; it
     * does the same work as refreshData.
     */
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mLinkingViewModel.refresh();
            app.syncWithServer(ManagePatients.this);
        }
    };

    /**
     * One row of the list; exactly one field is set, which decides the row kind.
     */
    private static class Entry {
        String header;
        InviteFromPatient inviteFromPatient;
        InviteToPatient inviteToPatient;
        AcceptedInvite acceptedInvite;
        RejectedInvite rejectedInvite;
        Patient patient;
    }

    @Override
    public String screenName() {
        return "ManagePatients";
    }

    /**
     * Read by RRDrawActivity.setupClinicianActivity, so binding must already be inflated when that
     * runs.
     */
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ManagePatientsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        StringHelper stringHelper = new StringHelper(this);
        // mainMenuScreen is true, so no patient bar is set up; the icon argument 0 is dropped by
        // the three-argument overload.
        setupClinicianActivity(getString(stringHelper.getPatientsClientsResId()), true, 0);

        mTourHelper = new TourHelper(this);
        // ViewModelProvider keeps these instances across configuration changes, so the held link
        // data survives a rotation.
        mPatientsViewModel = new ViewModelProvider(this, new AllFlavorsViewModelFactory(this)).get(PatientsViewModel.class);
        mLinkingViewModel = new ViewModelProvider(this, new AllFlavorsViewModelFactory(this)).get(LinkingViewModel.class);

        if (!useBottomBarNav()) {
            barMenu().setVisibility(View.GONE);
        }

        // Wiring order: the helper needs the adapter before attaching to the RecyclerView, and
        // savePatientOrder runs when a drag session ends.
        binding.listViewReorder.setLayoutManager(new LinearLayoutManager(this));
        binding.listViewReorder.setAdapter(mReorderAdapter);
        mReorderHelper.setAdapter(mReorderAdapter);
        mReorderHelper.attachRecyclerView(binding.listViewReorder);
        mReorderHelper.setOnReorderDoneListener(this::savePatientOrder);
        binding.listView.setAdapter(mAdapter);
        // Headers and answered-invite rows are disabled by Adapter.isEnabled, so ListView does not
        // report clicks on them.
        binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
                onEntryClicked(mEntries.get(position));
            }
        });
        binding.swipeRefreshLayout.setOnRefreshListener(this);

        // Falls back to "?" when no link code is stored in the app configuration.
        binding.linkCodeLabel.setText(getString(R.string.your_link_code_is_x, app.conf().getString("link_code", "?")));
        binding.invitePatientButton.setText(getString(R.string.invite_patient, getString(stringHelper.getPatientClientResId())));
        binding.invitePatientButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedButton", "InvitePatient", "Oov3quei");
                // On the last tour step, the invite button advances the onboarding step and
                // redraws the tour box before the invite screen opens; handleTour hides the box
                // once isFinalStep turns false.
                if (mTourHelper.isFinalStep()) {
                    mTourHelper.updateOnboardingStep();
                    handleTour();
                }
                invitePatient();
            }
        });
        binding.viewPatientExperienceButton.setText(getString(R.string.explore_patient_experience, getString(stringHelper.getPatientClientResId())));
        binding.viewPatientExperienceButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedButton", "ViewPatientExperience", "Ahshei5u");
                startActivity(new Intent(ManagePatients.this, ViewPatientExperience.class));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        binding.referralsPatientListTogglePatientList.setText(stringHelper.getPatientsClientsLCResId());
        // Checked before the listener is set, so the initial selection starts nothing; re-checking
        // the patient-list button in onResume reaches the listener but only the referrals id opens
        // a screen.
        binding.referralsPatientListToggle.check(R.id.referralsPatientListToggle_patientList);
        binding.referralsPatientListToggle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.referralsPatientListToggle_referrals) {
                    RRAnalytics.event(screenName(), "ClickedNav", "Referrals", "Eiy0ohge");
                    startActivity(new Intent(ManagePatients.this, ReferralsActivity.class));
                    overridePendingTransition(R.anim.sa_none, R.anim.sa_none);
                }
            }
        });

        // A null list is ignored, so the previous patients stay on screen.
        mPatientsViewModel.getActivePatientList().observe(this, patients -> {
            if (patients != null) {
                mPatients = patients;
                rebuildEntries();
            }
        });
        // The emitted value is not used; rebuildEntries reads the current link data from the view
        // model itself.
        mLinkingViewModel.getLinkData().observe(this, linkData -> rebuildEntries());
        mLinkingViewModel.getPatientIndicators().observe(this, this::setIndicators);
        // Only the invites request reports here; every outcome hides the throbber and the pull
        // spinner, and a failure offers a retry that also runs a sync. Indicator and option
        // failures are not shown.
        mLinkingViewModel.getLinkDataState().observe(this, state -> {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            binding.swipeRefreshLayout.setRefreshing(false);
            if (state != null && !state.isSuccess) {
                genericNetworkFailureWithRetry(state.failureType, () -> refreshData());
            }
        });

        // Visible until the first invites request reports its state.
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        mLinkingViewModel.refresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The options menu consists only of the reorder helper's items.
        mReorderHelper.inflateMenuItems(menu, getMenuInflater());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The reorder helper gets the first chance at each item; anything it does not consume goes
        // to the base class, such as the back arrow.
        return mReorderHelper.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    /**
     * Stores the dragged order as each patient's listing position, by which the patient list is
     * sorted.
     */
    private void savePatientOrder() {
        // The list index becomes the stored position; for example, after dragging to C, A, B, C is
        // saved with 0, A with 1 and B with 2, each patient saved on its own.
        for (int i = 0; i < mPatients.size(); i++) {
            mPatients.get(i).setPatientListingPosition(i);
            mPatients.get(i).saveToDB();
        }
        // Rebuilds the normal list so it shows the new order when reorder mode ends.
        rebuildEntries();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The toggle is reset when coming back from the referrals screen.
        binding.referralsPatientListToggle.check(R.id.referralsPatientListToggle_patientList);
        // Runs on every resume so the tour box follows step changes made on other screens.
        handleTour();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister in onStop; registering and unregistering in different
        // lifecycle callbacks would leak or throw.
        IntentFilter filter = new IntentFilter("com.teldatia.clinician.manage_patients.refresh");
        // Only this app sends it, so the receiver is not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(refreshReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(refreshReceiver, filter);
        }
    }

    @Override
    protected void onStop() {
        unregisterReceiver(refreshReceiver);
        super.onStop();
    }

    @Override
    public void onRefresh() {
        RRAnalytics.event(screenName(), "Refresh", "PullRefreshStarted", "Ooz7eeca");
        // Spinner stops when either the invites request reports or the sync finishes, whichever
        // comes first.
        refreshData();
    }

    /**
     * Refetches invites, indicators and invite options, and also syncs so the patient list itself
     * can change.
     */
    private void refreshData() {
        mLinkingViewModel.refresh();
        app.syncWithServer(this);
    }

    /**
     * Overrides the base version without calling it, so the throbber is left to the link-data
     * state observer.
     */
    @Override
    public void syncFinished(boolean success, int numModels) {
        binding.swipeRefreshLayout.setRefreshing(false);
        // The returned LiveData is ignored; any new list reaches the screen through the observer
        // set up in onCreate.
        mPatientsViewModel.getActivePatientList();
    }

    @Override
    public void syncedStepCount(int stepCount) {
        // Step counts are not shown here.
    }

    @Override
    protected void syncCompleted(boolean success, int uploaded, int downloaded) {
        // Re-requests the patient list only when downloaded is above zero, since an upload alone
        // leaves the stored patients as they were.
        if (downloaded > 0) {
            mPatientsViewModel.getActivePatientList();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every invite screen hands back the server's updated link data, which replaces the held
        // invites at once; an accepted invite also brings a new patient through the sync.
        if (data != null && data.hasExtra("linkDataJSON")) {
            // Parsing can give null; the held invites are then kept, but the patient list cache is
            // still cleared below.
            LinkData linkData = new SAMapper<LinkData>().fromJSON(data.getStringExtra("linkDataJSON"), LinkData.class);
            if (linkData != null) {
                if (linkData.freeLinkDefs != null) {
                    app.setFreeLinkDefs(linkData.freeLinkDefs);
                }
                mLinkingViewModel.setLinkData(linkData);
            }
            // The cache is cleared before the request, so getActivePatientList cannot answer from
            // the stale list held before the invite changed.
            mPatientsViewModel.clearActivePatientListCache();
            mPatientsViewModel.getActivePatientList();
        }
    }

    /**
     * The tour info box shows only on the final onboarding step, with text worded for patients or
     * clients.
     */
    private void handleTour() {
        if (mTourHelper.isFinalStep()) {
            binding.tourInfoBox.setVisibility(View.VISIBLE);
            StringHelper stringHelper = new StringHelper(this);
            binding.tourInfoBox.setInfoTextAndActionText(
                    getString(R.string.tour_patient_list_info, getString(stringHelper.getPatientsClientsLCResId())),
                    getString(R.string.tour_tap_invite));
            binding.tourInfoBox.updateUI();
        } else {
            binding.tourInfoBox.setVisibility(View.GONE);
        }
    }

    private void invitePatient() {
        // Each known email maps to its link state, which InvitePatient reads to refuse a second
        // invite.
        HashMap<String, String> existingPatientEmails = new HashMap<>();
        LinkData linkData = mLinkingViewModel.getLinkData().getValue();
        LinkInvites invites = linkData == null ? null : linkData.linkInvites;
        if (invites != null && invites.outstandingPatientInvites != null) {
            for (InviteToPatient invite : invites.outstandingPatientInvites) {
                // Keys are lower-cased so case differences still match. Later puts overwrite
                // earlier ones, so an email in both the outstanding invites and the linked
                // patients ends up as "linked"; the order of the three loops sets that precedence.
                existingPatientEmails.put(invite.patientEmail.toLowerCase(), "outstanding");
            }
        }
        if (invites != null && invites.invitesToAcceptOrReject != null) {
            for (InviteFromPatient invite : invites.invitesToAcceptOrReject) {
                existingPatientEmails.put(invite.patientEmail.toLowerCase(), "waiting_to_accept");
            }
        }
        for (Patient patient : mPatients) {
            if (patient.email() != null) {
                existingPatientEmails.put(patient.email().toLowerCase(), "linked");
            }
        }

        // Null when the options request failed or has not answered yet, and then the plain invite
        // form opens; Boolean.TRUE.equals also treats a missing flag as false.
        PatientInviteAppSelectionConfig config = mLinkingViewModel.getAppSelectionConfig().getValue();
        Intent intent;
        // The app choice is only asked for when the server offers more than one app.
        if (config != null && Boolean.TRUE.equals(config.showAppInviteOption)) {
            intent = new Intent(this, InvitePatientSelectAppType.class);
            intent.putExtra("appSelectionConfig", config);
        } else {
            intent = new Intent(this, InvitePatient.class);
        }
        intent.putExtra("existingPatientEmails", existingPatientEmails);
        // The invite screen's result comes back through onActivityResult with the new link data.
        startActivityForResult(intent, REQUEST_CODE_INVITE);
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.nothing);
    }

    /**
     * Answered-invite and header entries fall through every branch and do nothing.
     */
    private void onEntryClicked(Entry entry) {
        if (entry.inviteFromPatient != null) {
            Intent intent = new Intent(this, LinkInviteAcceptOrReject.class);
            intent.putExtra("inviteJSON", new SAMapper<InviteFromPatient>().toJSON(entry.inviteFromPatient));
            startActivityForResult(intent, REQUEST_CODE_INVITE_REPLY);
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.nothing);
        } else if (entry.inviteToPatient != null) {
            Intent intent = new Intent(this, ReviewInvitePatient.class);
            intent.putExtra("inviteJSON", new SAMapper<InviteToPatient>().toJSON(entry.inviteToPatient));
            startActivityForResult(intent, REQUEST_CODE_INVITE_REPLY);
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.nothing);
        } else if (entry.patient != null) {
            // Returns before the active patient is changed, so a locked-out patient never becomes
            // active from here.
            if (entry.patient.isLockedOut()) {
                startActivity(new Intent(this, PatientLockedOut.class));
                overridePendingTransition(R.anim.nothing, R.anim.nothing);
                return;
            }
            RRAnalytics.event(screenName(), "Selected", "Patient", RRAnalytics.valueInt1(entry.patient.rrId()), "Uu9ohnge");
            // Set before starting the patient menu so that screen opens on the chosen patient.
            app.setActivePatientId(entry.patient.rrId());
            Intent intent = new Intent(this, PatientMenuActivity.class);
            intent.putExtra("pushed", true);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    /**
     * Entries missing a patient id or a tag list are skipped; if one id appears twice, the later
     * entry wins. Only the main list is redrawn, since reorder rows show no tags.
     */
    private void setIndicators(PatientIndicators patientIndicators) {
        mIndicators.clear();
        if (patientIndicators != null && patientIndicators.indicators != null) {
            for (Indicator indicator : patientIndicators.indicators) {
                if (indicator.patientId != null && indicator.indicators != null) {
                    mIndicators.put(indicator.patientId, indicator.indicators);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private Entry header(String text) {
        Entry entry = new Entry();
        entry.header = text;
        return entry;
    }

    /**
     * Rows in order: invites to answer, invites sent, answered invites, then the patients.
     */
    private void rebuildEntries() {
        // Example: one invite to answer, no outstanding invites, one accepted invite and two
        // patients give six rows: header, invite, accepted, patients header, patient, patient.
        // Accepted and declined invites get no header of their own.
        mEntries.clear();
        StringHelper stringHelper = new StringHelper(this);

        LinkData linkData = mLinkingViewModel.getLinkData().getValue();
        LinkInvites invites = linkData == null ? null : linkData.linkInvites;
        if (invites != null) {
            if (invites.invitesToAcceptOrReject != null && !invites.invitesToAcceptOrReject.isEmpty()) {
                mEntries.add(header(getString(R.string.accept_or_decline_invite)));
                for (InviteFromPatient invite : invites.invitesToAcceptOrReject) {
                    Entry entry = new Entry();
                    entry.inviteFromPatient = invite;
                    mEntries.add(entry);
                }
            }
            if (invites.outstandingPatientInvites != null && !invites.outstandingPatientInvites.isEmpty()) {
                mEntries.add(header(getString(R.string.outstanding_invite)));
                for (InviteToPatient invite : invites.outstandingPatientInvites) {
                    Entry entry = new Entry();
                    entry.inviteToPatient = invite;
                    mEntries.add(entry);
                }
            }
            if (invites.patientInvitesInformAccepted != null) {
                for (AcceptedInvite invite : invites.patientInvitesInformAccepted) {
                    Entry entry = new Entry();
                    entry.acceptedInvite = invite;
                    mEntries.add(entry);
                }
            }
            if (invites.patientInvitesInformRejected != null) {
                for (RejectedInvite invite : invites.patientInvitesInformRejected) {
                    Entry entry = new Entry();
                    entry.rejectedInvite = invite;
                    mEntries.add(entry);
                }
            }
        }

        if (!mPatients.isEmpty()) {
            mEntries.add(header(getString(stringHelper.getPatientsClientsResId())));
            for (Patient patient : mPatients) {
                Entry entry = new Entry();
                entry.patient = patient;
                mEntries.add(entry);
            }
        }

        // Both adapters are told, because the reorder list also depends on mPatients.
        mAdapter.notifyDataSetChanged();
        mReorderAdapter.notifyDataSetChanged();
    }

    /**
     * Clock skew can make a server age read as being in the future; that reads as "moments ago".
     */
    private String secondsAgoText(Integer secondsAgo) {
        if (secondsAgo == null) {
            return "";
        }
        // Formats the age against a reference instant at epoch zero: secondsAgo 120 gives a date
        // 120000 ms before it, which reads as two minutes ago. Multiplying by 1000L keeps the
        // product a long, so large ages do not overflow an int.
        String text = new PrettyTime(new Date(0L)).format(new Date(-1000L * secondsAgo));
        return text.contains("from now") ? getString(R.string.moments_ago) : text;
    }

    /**
     * Draws mEntries with three layouts; headers, patients and all four invite kinds share them as
     * shown in getItemViewType.
     */
    private class Adapter extends BaseAdapter {
        private static final int TYPE_HEADER = 0;
        private static final int TYPE_INVITE = 1;
        private static final int TYPE_PATIENT = 2;

        @Override
        public int getCount() {
            return mEntries.size();
        }

        @Override
        public Entry getItem(int position) {
            return mEntries.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Must match the number of TYPE_ constants, so ListView only hands back a convertView
            // of the same type and the bind calls below get the right layout.
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            Entry entry = getItem(position);
            if (entry.header != null) {
                return TYPE_HEADER;
            } else if (entry.patient != null) {
                return TYPE_PATIENT;
            }
            // Invites to answer, outstanding, accepted and declined invites all share the two-line
            // invite layout.
            return TYPE_INVITE;
        }

        @Override
        public boolean isEnabled(int position) {
            Entry entry = getItem(position);
            // Only rows that onEntryClicked acts on are enabled, which also stops headers from
            // showing a press highlight.
            return entry.inviteFromPatient != null || entry.inviteToPatient != null || entry.patient != null;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            Entry entry = getItem(position);
            LayoutInflater inflater = LayoutInflater.from(ManagePatients.this);

            // A recycled convertView is rebound rather than reinflated; this is valid only because
            // view types are kept apart.
            switch (getItemViewType(position)) {
                case TYPE_HEADER: {
                    InvitePatientHeaderBinding row = convertView == null
                            ? InvitePatientHeaderBinding.inflate(inflater, parent, false)
                            : InvitePatientHeaderBinding.bind(convertView);
                    row.headerText.setText(entry.header);
                    return row.getRoot();
                }
                case TYPE_INVITE: {
                    PrimarySecondaryListEntryVerticalBinding row = convertView == null
                            ? PrimarySecondaryListEntryVerticalBinding.inflate(inflater, parent, false)
                            : PrimarySecondaryListEntryVerticalBinding.bind(convertView);
                    bindInvite(row, entry);
                    return row.getRoot();
                }
                default: {
                    PatientLinkCellBinding row = convertView == null
                            ? PatientLinkCellBinding.inflate(inflater, parent, false)
                            : PatientLinkCellBinding.bind(convertView);
                    bindPatient(row, entry.patient);
                    return row.getRoot();
                }
            }
        }

        /**
         * Outstanding invites add the email before the age; accepted and declined invites prefix
         * the outcome text to it.
         */
        private void bindInvite(PrimarySecondaryListEntryVerticalBinding row, Entry entry) {
            if (entry.inviteFromPatient != null) {
                row.primaryTextLabel.setText(entry.inviteFromPatient.patientName);
                row.secondaryTextLabel.setText(secondsAgoText(entry.inviteFromPatient.invitedSecondsAgo));
            } else if (entry.inviteToPatient != null) {
                row.primaryTextLabel.setText(entry.inviteToPatient.patientName);
                row.secondaryTextLabel.setText(String.format("%s - %s", entry.inviteToPatient.patientEmail,
                        secondsAgoText(entry.inviteToPatient.invitedSecondsAgo)));
            } else if (entry.acceptedInvite != null) {
                row.primaryTextLabel.setText(entry.acceptedInvite.patientName);
                row.secondaryTextLabel.setText(String.format("%s - %s", getString(R.string.invite_accepted),
                        secondsAgoText(entry.acceptedInvite.acceptedSecondsAgo)));
            } else if (entry.rejectedInvite != null) {
                row.primaryTextLabel.setText(entry.rejectedInvite.patientName);
                row.secondaryTextLabel.setText(String.format("%s - %s", getString(R.string.invite_declined),
                        secondsAgoText(entry.rejectedInvite.rejectedSecondsAgo)));
            }
        }

        private void bindPatient(PatientLinkCellBinding row, Patient patient) {
            row.patientName.setText(patient.displayFullName(ManagePatients.this));
            row.avatar.setImageResource(getResources().getIdentifier(
                    "drawable/avatar_no_bg_" + patient.avatarId(), null, getPackageName()));
            // A missing or malformed colour leaves the bar white.
            try {
                row.colorBar.setBackgroundColor(Color.parseColor(patient.color()));
            } catch (Exception e) {
                row.colorBar.setBackgroundColor(ContextCompat.getColor(ManagePatients.this, R.color.all_white));
            }
            // Rows in this list are never deletable, so the delete control is always hidden.
            row.delete.setVisibility(View.GONE);
            row.directMessageCount.setVisibility(patient.hasUnreadMessage() ? View.VISIBLE : View.GONE);
            row.teamMessageCount.setVisibility(patient.hasUnreadTeamChat() ? View.VISIBLE : View.GONE);

            // The sponsor name comes from the free link definitions stored on the app when link
            // data arrives; no sponsor hides the label.
            String sponsor = app.freeLinkSponsor(patient.rrId());
            row.sponsorLabel.setVisibility(sponsor == null ? View.GONE : View.VISIBLE);
            if (sponsor != null) {
                row.sponsorLabel.setText(sponsor);
            }

            if (patient.isLockedOut()) {
                row.patientName.setTextColor(ContextCompat.getColor(ManagePatients.this, R.color.all_gray));
            } else {
                row.patientName.setTextColor(ContextCompat.getColor(ManagePatients.this, R.color.all_black));
            }

            // A recycled row still holds the previous patient's tags, so they are removed before
            // the new ones are added.
            row.appTags.removeAllViews();
            ArrayList<String> indicators = mIndicators.get(patient.rrId());
            // A patient missing from the indicator map or with an empty list shows no tag strip.
            row.appTags.setVisibility(indicators == null || indicators.isEmpty() ? View.GONE : View.VISIBLE);
            if (indicators != null) {
                for (String indicator : indicators) {
                    TextTagBinding tag = TextTagBinding.inflate(getLayoutInflater(), row.appTags, false);
                    tag.getRoot().setText(indicator);
                    row.appTags.addView(tag.getRoot());
                }
            }
        }
    }

    /**
     * The patients alone, one row with a drag handle each, shown in place of the list in reorder
     * mode.
     */
    private class ReorderAdapter extends RecyclerView.Adapter<ReorderRow> implements ItemReorderAdapter {
        /**
         * Works on mPatients directly rather than mEntries, so headers and invites never appear in
         * reorder mode.
         */
        @Override
        public int getItemCount() {
            return mPatients.size();
        }

        @Override
        public void onItemMove(int fromPosition, int toPosition) {
            // Each step of a drag swaps neighbouring positions in mPatients; nothing is saved
            // until the helper reports the reorder as done.
            Collections.swap(mPatients, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        }

        @Override
        public void setReorderMode(boolean enabled) {
            // Swaps which list is visible; the swipe layout holds the normal list, so
            // pull-to-refresh is out of reach while reordering.
            binding.swipeRefreshLayout.setVisibility(enabled ? View.GONE : View.VISIBLE);
            binding.listViewReorder.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }

        @NonNull
        @Override
        public ReorderRow onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ReorderRow holder = new ReorderRow(PatientLinkCellReorderBinding.inflate(getLayoutInflater(), parent, false));
            // Touching the handle starts the drag through the helper, tied to this holder's
            // position.
            holder.row.dragHandle.setOnTouchListener(mReorderHelper.getReorderHandleTouchListener(holder));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ReorderRow holder, int position) {
            Patient patient = mPatients.get(position);
            holder.row.firstLine.setText(patient.displayFullName(ManagePatients.this));
            holder.row.avatar.setImageResource(getResources().getIdentifier(
                    "drawable/avatar_no_bg_" + patient.avatarId(), null, getPackageName()));
        }
    }

    private static class ReorderRow extends RecyclerView.ViewHolder {
        /**
         * Keeps the row binding so onBindViewHolder reaches its views without lookups.
         */
        final PatientLinkCellReorderBinding row;

        ReorderRow(PatientLinkCellReorderBinding row) {
            super(row.getRoot());
            this.row = row;
        }
    }
}
