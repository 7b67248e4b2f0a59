/*
 * Holds the app-wide state of the clinician app and the services the screens share. The patient
 * list is loaded from the local database on demand, patients beyond the subscription plan's limit
 * are locked out, and an active patient is chosen and saved in SharedPreferences. Server requests
 * (modal actions, unread counts, after-hours state, push-token registration) report back through
 * delegates that update fields here and then send Intent broadcasts for the screens to act on.
 * onCreate must run first: it assigns the preferences, writes defaults, creates the sync object
 * and starts the periodic jobs on sharedDelayHandler. The crypto and session keys live in memory
 * and are cleared by a timer when the app stays in the background.
 */
package com.teldatia.clinician;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.core.provider.FontRequest;
import androidx.emoji.text.EmojiCompat;
import androidx.emoji.text.FontRequestEmojiCompatConfig;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.teldatia.AppFlavorHelper;
import com.teldatia.FlavorConfig;
import com.teldatia.RRApplication;
import com.teldatia.clinician.alarms.AlarmReceiver;
import com.teldatia.clinician.alarms.AlarmResetter;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelDictionaryCache;
import com.teldatia.clinician.db.Credentials;
import com.teldatia.clinician.db.DB;
import com.teldatia.clinician.db.EPCOT;
import com.teldatia.clinician.db.GoalSetReview;
import com.teldatia.clinician.db.IsolatedThought;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.gcm.GcmIntentService;
import com.teldatia.clinician.helpers.ServerSetting;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.EnableFlagResponse;
import com.teldatia.clinician.jsonmapped.FlaggedLog;
import com.teldatia.clinician.jsonmapped.IsCurrentlyAfterHoursAndDelayResponse;
import com.teldatia.clinician.jsonmapped.NeedsCaseNumber;
import com.teldatia.clinician.jsonmapped.NeedsIgvMembershipStatus;
import com.teldatia.clinician.jsonmapped.Notification;
import com.teldatia.clinician.jsonmapped.PatientIdUnreadMessageCount;
import com.teldatia.clinician.jsonmapped.PatientIdsWithUnreadMessagesResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.unitedhealthcare.FreeLinkDef;
import com.teldatia.clinician.jsonmapped.unitedhealthcare.NextModalActionResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.sahttp.SyncWithServer;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.patient.copingtactics.CopingTacticsDataHolder;
import com.teldatia.clinician.screens.patient.mealplanning.MealPlanDataHolder;
import com.teldatia.clinician.screens.patient.meditations.FailureUtil;
import com.teldatia.clinician.util.AppRater;
import com.teldatia.clinician.util.analytics.RRAnalytics;
import com.teldatia.util.LogWrapper;
import com.teldatia.util.PRNGFixes;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.regex.Pattern;

import net.gotev.uploadservice.UploadService;
import net.gotev.uploadservice.okhttp.OkHttpStack;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class Application extends RRApplication {

    /**
     * 60 * 60 * 1000 / 15 = 240000 ms, which is four minutes; disableLockScreen adds this to the
     * current time to get the moment the lock screen turns back on.
     */
    public static final long LOCKSCREEN_DISABLE_TIME_MS = 60 * 60 * 1000 / 15;

    public void navigateHome() {

    }

    public boolean isEmulator() {
        return false;
    }

    public boolean testStripe() {
        return false;
    }

    public static boolean enableIdeasFeature() {
        return false;
    }

    /**
     * Set to true near the end of onCreate and cleared only by setNotJustLaunched, which always
     * returns false.
     */
    private boolean justLaunched = false;
    public boolean justLaunched() {
        return justLaunched;
    }
    public boolean setNotJustLaunched() {
        justLaunched = false;
        return false;
    }

    private ArrayList<FlaggedLog> mLatestFlaggedLogs;
    /**
     * Creates the list lazily, so callers never get null; if setLatestFlaggedLogs stores null, the
     * next call here puts a fresh empty list in its place.
     */
    public ArrayList<FlaggedLog> getLatestFlaggedLogs() {
        if(mLatestFlaggedLogs == null) {
            mLatestFlaggedLogs = new ArrayList<FlaggedLog>();
        }
        return mLatestFlaggedLogs;
    }

    public void setLatestFlaggedLogs(ArrayList<FlaggedLog> latestFlaggedLogs) {
        mLatestFlaggedLogs = latestFlaggedLogs;
    }

    /**
     * The flag state is read before the local list changes, so the local list and the "unflag"
     * field both follow the state before the toggle. Both delegate callbacks are empty, so the
     * local list stays toggled whatever the server answers.
     */
    public void toggleFlag(BaseModel logModel){
        boolean wasAlreadyFlagged = logModel.isFlagged(this);

        FlaggedLog flaggedLog = new FlaggedLog();
        flaggedLog.logId = logModel.rrId();
        flaggedLog.logType = logModel.typeForAssociated();

        if(wasAlreadyFlagged) {
            getLatestFlaggedLogs().remove(flaggedLog);
        } else {
            getLatestFlaggedLogs().add(flaggedLog);
        }

        ObjectNode node = SAMapper.objectMapperInstance().createObjectNode();
        node.put("patient_id", logModel.ownerId());
        node.put("log_id", logModel.rrId());
        node.put("log_type", logModel.typeForAssociated());
        // true when the log was already flagged, so this one endpoint both flags and unflags,
        // chosen by this field.
        node.put("unflag", wasAlreadyFlagged);

        new SAHTTPRequest<EmptyResponse>(
                "flag_unflag_log",
                node,
                getCredentials(),
                new SAHTTPDelegate<EmptyResponse>() {
                    @Override
                    public void requestSuccess(EmptyResponse responseObject, int statusCode) {

                    }

                    @Override
                    public void requestFailed(SAHTTPDelegate.FailureType type, String message, int statusCode, HashMap<String, Object> headers) {

                    }
                },
                0,
                EmptyResponse.class,
                this
        );

    }

    /**
     * Both data holders are created when the fields are initialised, with this Application passed
     * in, and they live as long as the process.
     */
    private CopingTacticsDataHolder copingTacticsDataHolder = new CopingTacticsDataHolder(this);

    public CopingTacticsDataHolder copingTacticsDataHolder() {
        return copingTacticsDataHolder;
    }

    private MealPlanDataHolder mealPlanDataHolder = new MealPlanDataHolder(this);

    public MealPlanDataHolder mealPlanDataHolder() {
        return mealPlanDataHolder;
    }

    private static String SENDER_ID = "YOUR_GCM_SENDER_ID";

    private final static String EXTRA_MESSAGE = "message";

    private final static int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    static final String TAG = "GCMStuff";

    private GoogleCloudMessaging gcm;
    private String gcmRegistrationId;

    /**
     * On success it writes "gcm_saved_<versionCode>" as true; for versionCode 42 that key is
     * "gcm_saved_42". setupGCM checks this key, so the token is sent again after every app update.
     * A failure writes nothing, so the next setupGCM call tries again.
     */
    public SAHTTPDelegate<EmptyResponse> gcmSaveHandler = new SAHTTPDelegate<EmptyResponse>() {
        @Override
        public void requestSuccess(EmptyResponse responseObject, int statusCode) {
            int appVersion = getAppVersion();

            SharedPreferences.Editor editor = conf.edit();
            editor.putBoolean(String.format("gcm_saved_%d", appVersion), true);
            editor.apply();
        }

        @Override
        public void requestFailed(SAHTTPDelegate.FailureType type, String message, int statusCode, HashMap<String, Object> headers) {

        }
    };

    /**
     * Any result other than SUCCESS, including one the user could resolve, makes setupGCM skip
     * push registration completely.
     */
    private boolean checkPlayServices() {
        return GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
    }

    /**
     * Creates the channels for both push messages and alarm reminders; onCreate calls it as its
     * last step.
     */
    private void createNotificationChannels() {
        GcmIntentService.createNotificationChannels(this);
        AlarmReceiver.createNotificationChannels(this);

    }

    /**
     * An empty string means "register again": it is returned when no ID is stored, or when the ID
     * was stored under a different versionCode. Integer.MIN_VALUE as the default makes a missing
     * stored version count as changed.
     */
    private String gcmGetRegistrationId() {
        String registrationId = conf().getString(PROPERTY_REG_ID, "");
        if (registrationId.isEmpty()) {
            LogWrapper.i(TAG, "Registration not found.");
            return "";
        }
        // A registration ID stored by a different app version is not reused
        if (conf().getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE) != getAppVersion()) {
            LogWrapper.i(TAG, "App version changed.");
            return "";
        }
        return registrationId;
    }

    private void gcmRegisterInBackground() {

        // Registration blocks on network I/O, so it runs on an AsyncTask instead of the main
        // thread.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String msg = "";
                try {
                    // The GoogleCloudMessaging instance is fetched once and kept in the gcm field
                    // for later registrations.
                    if (gcm == null) {
                        gcm = GoogleCloudMessaging.getInstance(Application.this);
                    }
                    // The result must be stored in the field before the next step, because
                    // gcmSendRegistrationIdToBackend reads gcmRegistrationId and not a parameter.
                    gcmRegistrationId = gcm.register(SENDER_ID);
                    msg = "Device registered, registration ID=" + gcmRegistrationId;

                    // Send the registration ID to the server
                    gcmSendRegistrationIdToBackend();

                    // Persist the regID - no need to register again.
                    storeRegistrationId(gcmRegistrationId);
                } catch (IOException ex) {
                    // On IOException neither the upload nor the save happens, so the stored ID
                    // stays empty and the next setupGCM registers again.
                    msg = "Error :" + ex.getMessage();
                }
                // The message goes to onPostExecute, which does nothing with it.
                return msg;

            }

            @Override
            protected void onPostExecute(String msg) {
            }

        }.execute(null, null, null);
    }

    /**
     * Without a crypto key longer than five characters nothing is sent. The ID was already stored,
     * though, so the next setupGCM finds it, finds no gcm_saved key for this version, and sends it
     * again.
     */
    private void gcmSendRegistrationIdToBackend() {

        if (hasCrytoKey()) {
            ObjectNode node = new ObjectMapper().createObjectNode();
            node.put("device_token", gcmRegistrationId);
            // The device UUID is created once in onCreate; an empty string is sent if it is
            // missing.
            node.put("device_uuid", conf.getString("device_uuid", ""));
            new SAHTTPRequest<>(
                    "register_gcm_device_token",
                    node,
                    getCredentials(), gcmSaveHandler,
                    1,
                    EmptyResponse.class,
                    this
            );
        }
    }

    /**
     * Returns the versionCode of this app's own package; the lookup failing is turned into a
     * RuntimeException instead of being handled.
     */
    private int getAppVersion() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // should never happen
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * The GCM ID and the app version it was saved under are stored under these two keys and always
     * written together by storeRegistrationId.
     */
    private static final String PROPERTY_REG_ID = "registration_id";
    private static final String PROPERTY_APP_VERSION = "appVersion";

    /**
     * The one private preferences file, used both by the conf field and by the static
     * getConf(Context).
     */
    public static String SHARED_PREF_NAME = "com.teldatia.preferences";

    /**
     * Decrypts local data and gates credentials; the background timer sets it to null, which makes
     * showLockScreen true.
     */
    private String cryptoKey;

    private String sessionKey;

    /**
     * -1 means no patient is selected. Any non-negative value must match a patient in the cached
     * list, or the list-loading code resets it to -1.
     */
    private int activePatientId = -1;

    /**
     * null means "not loaded"; getActivePatientListCachedOrFetch fills it, and
     * clearActivePatientListCache sets it back to null to force a reload.
     */
    private ArrayList<Patient> activePatientListCached;

    protected ArrayList<Notification> clinicianNotifications = new ArrayList<>();

    private SharedPreferences conf;

    private boolean isAppInForeground = false;

    public void setIsAppInForeground(boolean isInForeground) {
        isAppInForeground = isInForeground;
    }

    /**
     * After a background sync, a pending onboarding takes priority over the modal-action check.
     * The cache is reloaded once if the patient is missing, because the sync may have just added
     * that patient. If the patient is still absent, onboardPatientId stays set and the next sync
     * tries again.
     */
    public SyncWithServer.SyncDelegateActivity backgroundSyncDelegate = new SyncWithServer.SyncDelegateActivity() {
        @Override
        public void syncFinished(boolean atLeastOneUpdateAvailable, int syncStatusCode) {
            if (onboardPatientId != null) {
                Patient patient = getPatientWithId(onboardPatientId);
                if (patient == null) {
                    clearActivePatientListCache();
                    patient = getPatientWithId(onboardPatientId);
                }
                if (patient != null) {
                    onboardPatient(patient.isLockedOut());
                }
            } else {
                checkForModalActions();
            }
        }

        @Override
        public void syncedStepCount(int newValue) {

        }
    };

    /**
     * Returns the installed versionName, or "-1" if the package lookup throws.
     */
    public String version() {
        PackageManager packageManager = getPackageManager();
        try {
            return packageManager.getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            e.printStackTrace();
            return "-1";
        }
    }

    /**
     * Two guards: nothing is requested while a modal is on screen, and only one request may be in
     * flight. Both callbacks clear the in-flight flag, so a failed request does not block later
     * checks.
     */
    public void checkForModalActions() {
        if (isShowingModalAction()) {
            return;
        }

        if (mIsModalActionCheckInFlight) {
            return;
        }

        mIsModalActionCheckInFlight = true;

        ObjectNode node = new ObjectMapper().createObjectNode();
        String timezone = TimeZone.getDefault().getID();
        // The coverage flag is added when the device time zone ID starts with "Pacific/Honolulu",
        // or when the "pretend_to_be_in_hawaii" preference is true.
        if ((timezone != null && timezone.startsWith("Pacific/Honolulu")) || conf().getBoolean("pretend_to_be_in_hawaii", false)) {
            node.put("check_for_hmsa_coverage", true);
        }
        node.put("disable_nps", true);
        if (AppFlavorHelper.isRecoveryPath()) {
            node.put("supports_private_group_invites", true);
        }
        new SAHTTPRequest<>(
                "next_modal_action",
                node,
                getCredentials(),
                new SAHTTPDelegate<NextModalActionResponse>() {
                    @Override
                    public void requestSuccess(NextModalActionResponse responseObject, int statusCode) {
                        mIsModalActionCheckInFlight = false;

                        // A response without a modal action ends the chain here; nothing polls
                        // again until another trigger calls checkForModalActions.
                        if (responseObject.hasModalAction()) {
                            processModalAction(responseObject);
                        }
                    }

                    @Override
                    public void requestFailed(SAHTTPDelegate.FailureType type, String message, int statusCode, HashMap<String, Object> headers) {
                        mIsModalActionCheckInFlight = false;
                    }
                },
                1,
                NextModalActionResponse.class,
                this
        );

    }

    /**
     * Discards both outcomes; sendDailyAnalytic uses it for requests whose answer does not matter.
     */
    public SAHTTPDelegate<EmptyResponse> devNullDelegate = new SAHTTPDelegate<EmptyResponse>() {
        @Override
        public void requestSuccess(EmptyResponse responseObject, int statusCode) {

        }

        @Override
        public void requestFailed(FailureType type, String message, int statusCode, HashMap<String, Object> headers) {

        }
    };

    /**
     * true from the moment a next_modal_action request is sent until either of its callbacks runs.
     */
    private boolean mIsModalActionCheckInFlight = false;

    private String licenseCompany;

    public String getLicenseCompany() {
        return this.licenseCompany;
    }

    public void setLicenseCompany(String str) {
        this.licenseCompany = str;
    }

    private boolean extraPatient;

    public void setExtraPatient(boolean extraPatient) {
        this.extraPatient = extraPatient;
    }


    /**
     * Any non-null string counts, including an empty one.
     */
    public boolean hasLicenseCompany() {
        return licenseCompany != null;
    }

    /**
     * Boxed so that null can mean "no onboarding pending"; processModalAction sets it and the
     * delayed broadcast clears it.
     */
    private Integer onboardPatientId;

    /**
     * The cache is cleared first so a patient added on the server is found. The broadcast is sent
     * only if the patient exists and both keys are longer than five characters. Otherwise
     * onboardPatientId stays set and backgroundSyncDelegate retries after the next sync.
     */
    private void onboardPatient(final boolean isLocked) {
        if (onboardPatientId == null) {
            return;
        }
        clearActivePatientListCache();

        if (getPatientWithId(onboardPatientId) != null) {
            if (hasCrytoKey() && hasSessionKey()) {
                // broadcast after a short delay
                sharedDelayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.setAction("com.teldatia.clinician.onboardPatient");
                        // The extra is read from the field when the runnable runs, 200 ms after
                        // posting, not when it is posted.
                        intent.putExtra("patientId", onboardPatientId);
                        intent.putExtra("locked", isLocked);
                        sendBroadcast(intent);
                        onboardPatientId = null;
                    }
                }, 200);
            }
        }
    }

    /**
     * Calls are dropped while a modal is on screen or within 900 ms of the last accepted call.
     * With the last call at t=1000 ms, one at t=1800 gives delta 800 and is dropped; one at t=1900
     * passes. Only the first non-null action in the order below is handled. Each one becomes a
     * broadcast carrying its JSON, except onboarding, which goes through onboardPatient.
     */
    private void processModalAction(NextModalActionResponse responseObject) {
        if (isShowingModalAction()) {
            return;
        }
        if (mLastProcess != null) {
            Date date = new Date();
            Long delta = date.getTime() - mLastProcess.getTime();
            if (delta < 900) {
                return;
            }
        }

        // The timestamp is updated before dispatch, so a response whose action fields are all null
        // still starts a new 900 ms window.
        mLastProcess = new Date();
        if (responseObject.actionUnitedHealthcareMemberAsk != null) {
            Intent intent = new Intent();
            intent.putExtra("askTask", responseObject.actionUnitedHealthcareMemberAsk);
            intent.setAction("com.teldatia.clinician.unitedHealthcareMemberAsk");
            sendBroadcast(intent);
        } else if (responseObject.actionHMSAPatientAsk != null) {
            String json = new SAMapper<>().toJSON(responseObject.actionHMSAPatientAsk);
            Intent intent = new Intent();
            intent.putExtra("needs_ask_hmsa_coverage", json);
            intent.setAction("com.teldatia.clinician.askHMSACoverageReceiver");
            sendBroadcast(intent);
        } else if (responseObject.actionEDRSPatientAsk != null) {
            String json = new SAMapper<>().toJSON(responseObject.actionEDRSPatientAsk);
            Intent intent = new Intent();
            intent.putExtra("needs_ask_edrs_coverage", json);
            intent.setAction("com.teldatia.clinician.askEDRSCoverageReceiver");
            sendBroadcast(intent);
        } else if (responseObject.actionPatientOnboarding != null) {
            onboardPatientId = responseObject.actionPatientOnboarding.patientId;

            onboardPatient(responseObject.actionPatientOnboarding.isLocked);
        } else if (responseObject.actionInviteFromPatient != null) {
            String json = new SAMapper<>().toJSON(responseObject.actionInviteFromPatient);
            Intent intent = new Intent();
            intent.putExtra("inviteJSON", json);
            intent.setAction("com.teldatia.clinician.inviteFromPatient");
            sendBroadcast(intent);
        } else if (responseObject.actionInvitePhysicianToPhysician != null) {
            String json = new SAMapper<>().toJSON(responseObject.actionInvitePhysicianToPhysician);
            Intent intent = new Intent();
            intent.putExtra("theReferralInviteJSON", json);
            intent.setAction("com.teldatia.clinician.physicianToPhysicianReferralInvite");
            sendBroadcast(intent);
        } else if (responseObject.actionPrivateGroupInviteData != null) {
            String json = new SAMapper<>().toJSON(responseObject.actionPrivateGroupInviteData);
            Intent intent = new Intent();
            intent.putExtra("privateGroupDataMemberListAndInviteJSON", json);
            intent.setAction("com.teldatia.clinician.privateGroupInvite");
            sendBroadcast(intent);
        }
    }

    /**
     * null until processModalAction first gets past its guards.
     */
    private Date mLastProcess = null;

    /**
     * getActivePatient here may reload the cache. The id is saved and the main menu refreshed only
     * when it differs from "last_active_patient_id", so selecting the same patient again only
     * re-notifies FlavorConfig.
     */
    public void setActivePatientId(int activePatientId) {
        this.activePatientId = activePatientId;

        Patient activePatient = getActivePatient();
        if (activePatient != null) {
            FlavorConfig.getInstance().reactSetActivePatient(activePatient, this);
        }

        int storedPatientId = conf.getInt("last_active_patient_id", -1);
        if (storedPatientId != this.activePatientId) {
            SharedPreferences.Editor editor = conf.edit();
            editor.putInt("last_active_patient_id", this.activePatientId);
            editor.apply();

            refreshMainMenu();
        }
    }

    public Integer getActivePatientId() {
        return activePatientId;
    }

    /**
     * Two passes: first the current cache, then a fresh load after clearing it. It returns null if
     * neither has the id, and always when there is no crypto key, because the list is then empty.
     */
    public Patient getActivePatient() {

        // list may be stale, check that we return a patient object that's identical to what's in the list

        ArrayList<Patient> activePatientList = getActivePatientListCachedOrFetch();
        for (Patient i : activePatientList) {
            if (i.rrId() == activePatientId) {
                return i;
            }
        }

        clearActivePatientListCache();
        activePatientList = getActivePatientListCachedOrFetch();
        for (Patient i : activePatientList) {
            if (i.rrId() == activePatientId) {
                return i;
            }
        }

        return null;
    }

    /**
     * A single pass over the cache, which is loaded first if null; unlike getActivePatient it
     * never forces a reload of a stale list.
     */
    public Patient getPatientWithId(int id) {
        ArrayList<Patient> activePatientList = getActivePatientListCachedOrFetch();
        for (Patient i : activePatientList) {
            if (i.rrId() == id) {
                return i;
            }
        }
        return null;
    }

    /**
     * A missing crypto key only logs a warning, and the Credentials are still built. null is
     * returned only when no email is stored, and callers such as
     * updatePatientIdsWithUnreadMessages check for that.
     */
    public Credentials getCredentials() {

        Credentials credentials = new Credentials(db(), cryptoKey(), true);
        if (cryptoKey() == null) {
            LogWrapper.w(BaseModel.class.getSimpleName(), "No crypto key when trying to get credentials");
        }

        if (!credentials.hasEmail()) {
            LogWrapper.w(BaseModel.class.getSimpleName(), "Credentials are not set");
            return null;
        }

        return credentials;
    }

    public void clearActivePatient() {

    }

    /**
     * Screens listening for this action rebuild their menu; it is sent when the active patient
     * changes and when unread flags change.
     */
    public void refreshMainMenu() {
        Intent intent = new Intent();
        intent.setAction("com.teldatia.clinician.main_menu.refresh");
        sendBroadcast(intent);
    }

    public ArrayList<Patient> getActivePatientListCached() {
        return activePatientListCached;
    }

    /**
     * Created in the constructor, so db() works even before onCreate has run.
     */
    DB mDb;

    /**
     * How long a paused activity waits before the keys are cleared; stopActivityTransitionTimer
     * must run within this time to keep the session.
     */
    private final long MAX_ACTIVITY_TRANSITION_TIME_MS = 2000;
    private Timer mActivityTransitionTimer;
    private TimerTask mActivityTransitionTimerTask;

    public Application() {

        mDb = new DB(this);

    }

    /**
     * Perceived brightness is (299R + 587G + 114B) / 1000, and 128 or below gives white text.
     * "#808080" gives 128 and white; "#FFFF00" gives 225930/1000 = 225 and black. A string that
     * Color.parseColor rejects gives black.
     */
    protected static String foregroundColorForBackground(String backgroundColor) {

        String foreground = "black";

        int color = -1;
        try {
            color = Color.parseColor(backgroundColor);
        } catch (Exception e) {
            return foreground;
        }
        int bright = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;

        if (bright <= 128) {
            foreground = "white";
        }

        return foreground;

    }

    /**
     * With onePerSession, each attr is sent once per set of the crypto key. It is recorded before
     * the request, so a failed send is not retried in that session. Without onePerSession it is
     * always sent and never recorded.
     */
    public void sendDailyAnalytic(String attr, boolean onePerSession) {

        if (onePerSession) {
            if (sentDailyAnalyticEvents.contains(attr)) {
                return;
            }
            sentDailyAnalyticEvents.add(attr);
        }

        ObjectNode node = SAMapper.objectMapperInstance().createObjectNode();
        node.put("attr", attr);
        new SAHTTPRequest<>("record_daily_analytic", node, getCredentials(), devNullDelegate, 1,EmptyResponse.class, this);

    }

    private HashSet<String> sentDailyAnalyticEvents = new HashSet<>();

    /**
     * The key is absent, read as -1, until disableLockScreen runs; after that the lock screen is
     * back on once the current time reaches the stored time.
     */
    public boolean lockscreenEnabled() {
        long disableUntil = conf().getLong("disable_lock_screen_until", -1);
        if (disableUntil == -1) {
            return true;
        }
        long now = System.currentTimeMillis();
        return now >= disableUntil;
    }

    public void disableLockScreen() {
        SharedPreferences.Editor editor = conf().edit();
        // For a current time T the stored value is T + 240000. commit writes synchronously, so the
        // value is on disk before this method returns.
        editor.putLong("disable_lock_screen_until", System.currentTimeMillis() + LOCKSCREEN_DISABLE_TIME_MS);
        editor.commit();
    }

    /**
     * onCreate calls this on every process start, so a disable window never lasts past a restart.
     */
    public void clearDisableLockScreenSetting() {
        SharedPreferences.Editor editor = conf().edit();
        editor.remove("disable_lock_screen_until");
        editor.commit();
    }

    /**
     * Screens use 500 until setApproxWindowHeight stores a measured value.
     */
    private int approxWindowHeight = 500;

    public int getApproxWindowHeight() {
        return approxWindowHeight;
    }

    public void setApproxWindowHeight(int approxWindowHeight) {
        this.approxWindowHeight = approxWindowHeight;
    }

    /**
     * Plans in order of patient limit; patientLimit maps each one, and setSubscriptionPlan parses
     * them from strings.
     */
    public enum SubscriptionPlan {
        FREE,
        STARTER,
        BASIC,
        PROFESSIONAL,
        UNLIMITED;
    }

    /**
     * FREE 1, STARTER keeps the initial 4, BASIC 10, PROFESSIONAL 50, UNLIMITED 500000;
     * extraPatient adds one, so BASIC with an extra patient gives 11. The limit is used only when
     * the patient cache is loaded.
     */
    public int patientLimit() {

        int limit = 4;

        switch (subscriptionPlan) {
            case FREE:
                limit = 1;
                break;
            case STARTER:
                break;
            case BASIC:
                limit = 10;
                break;
            case PROFESSIONAL:
                limit = 50;
                break;
            case UNLIMITED:
                limit = 500000;
                break;
            default:
                limit = 2;
                break;
        }

        if (extraPatient) {
            limit += 1;
        }

        return limit;

    }

    /**
     * Returns the display name used in analytics for each of the five plans.
     */
    public String planNameForAnalytics(SubscriptionPlan plan) {
        switch (plan) {
            case FREE:
                return "Free";
            case STARTER:
                return "Starter";
            case BASIC:
                return "Basic";
            case PROFESSIONAL:
                return "Professional";
            case UNLIMITED:
                return "Unlimited";
        }

        return "?";

    }

    /**
     * Iterates activePatientListCached directly, so the list must not be null; both callers assign
     * it just before calling.
     */
    boolean activePatientListContains(int patientId) {
        for (Patient p : activePatientListCached) {
            if (p.rrId() == patientId) {
                return true;
            }
        }
        return false;
    }

    /**
     * new Handler() binds to the looper of the thread that constructs the Application, so the
     * periodic jobs and the onboarding broadcast run on that thread.
     */
    public Handler sharedDelayHandler = new Handler();
    public SAHTTPDelegate<IsCurrentlyAfterHoursAndDelayResponse> updateIsCurrentlyAfterHoursAndDelayOnHandler = new SAHTTPDelegate<IsCurrentlyAfterHoursAndDelayResponse>() {
        @Override
        public void requestSuccess(IsCurrentlyAfterHoursAndDelayResponse responseObject, int statusCode) {
            // A failure leaves the previous value, which is false until the first success.
            isCurrentlyAfterHoursAndDelayOn = responseObject.isCurrentlyAfterHoursAndDelayOn;
        }

        @Override
        public void requestFailed(SAHTTPDelegate.FailureType type, String message, int statusCode, HashMap<String, Object> headers) {

        }
    };
    private boolean isCurrentlyAfterHoursAndDelayOn = false;

    public boolean isCurrentlyAfterHoursAndDelayOn() {
        return isCurrentlyAfterHoursAndDelayOn;
    }

    /**
     * Sends nothing unless a crypto key is set and credentials with an email exist;
     * IsCurrentlyAfterHoursAndDelayJob calls it every three minutes, and setSessionKey calls it at
     * once.
     */
    public void updateIsCurrentlyAfterHoursAndDelayOn() {

        if (cryptoKey != null) {
            Credentials credentials = getCredentials();
            if (credentials != null) {
                new SAHTTPRequest<>(
                        "is_currently_after_hours_and_delay_on",
                        null,
                        credentials,
                        updateIsCurrentlyAfterHoursAndDelayOnHandler,
                        1,
                        IsCurrentlyAfterHoursAndDelayResponse.class,
                        this
                );
            }
        }

    }

    /**
     * Unread team-chat flags are set or cleared from the counts, then cleared on every cached
     * patient missing from the response; the menu is refreshed only if a flag changed. If the
     * "home_view_glance" preference exists, it also starts the case-number and membership prompts
     * when the server lists pending ones and no prompt chain is already running.
     */
    public SAHTTPDelegate<PatientIdsWithUnreadMessagesResponse> updatePatientIdsWithUnreadMessagesHandler = new SAHTTPDelegate<PatientIdsWithUnreadMessagesResponse>() {
        @Override
        public void requestSuccess(PatientIdsWithUnreadMessagesResponse responseObject, int statusCode) {
            HashSet<Patient> patientsWithUnreadMessages = new HashSet<>();

            boolean didUpdateBranch = false;
            if (responseObject.unreadTeamMessageCounts != null && responseObject.unreadTeamMessageCounts.size() > 0) {
                for (PatientIdUnreadMessageCount patientIdUnreadMessageCount : responseObject.unreadTeamMessageCounts) {
                    // Entries with a null id or null count are skipped, so that patient is left
                    // out of the set and has its flag cleared by the loop below.
                    if (patientIdUnreadMessageCount.patientId != null && patientIdUnreadMessageCount.count != null) {
                        Patient patient = getPatientWithId(patientIdUnreadMessageCount.patientId);
                        if (patient != null) {
                            patientsWithUnreadMessages.add(patient);
                            // Only changes of state mark an update; a negative count matches
                            // neither branch and leaves the flag as it is.
                            if (patientIdUnreadMessageCount.count > 0 && !patient.hasUnreadTeamChat()) {
                                patient.setHasUnreadTeamChat(true);
                                didUpdateBranch = true;
                            } else if (patientIdUnreadMessageCount.count == 0 && patient.hasUnreadTeamChat()) {
                                patient.setHasUnreadTeamChat(false);
                                didUpdateBranch = true;
                            }
                        }
                    }
                }
            }

            // This loop also clears flags when the response has no counts at all, since the set is
            // then empty.
            for (Patient patient : getActivePatientListCachedOrFetch()) {
                if (!patientsWithUnreadMessages.contains(patient)) {
                    if (patient.hasUnreadTeamChat()) {
                        patient.setHasUnreadTeamChat(false);
                        didUpdateBranch = true;
                    }
                }
            }

            if (didUpdateBranch) {
                refreshMainMenu();
            }

            // The isGetting flags stop a new chain from starting while one is active; they are
            // cleared when the index runs past the end of the list.
            if (conf().contains("home_view_glance") && !isGettingSchoenKlinikCaseNumber) {
                if (responseObject.needsCaseNumbers != null && !responseObject.needsCaseNumbers.isEmpty()) {
                    isGettingSchoenKlinikCaseNumber = true;
                    getSchoenKlinikCaseNumber(responseObject.needsCaseNumbers, 0);
                }
            }

            if (conf().contains("home_view_glance") && !isGettingIgvMembership) {
                if (responseObject.needsIgvMembershipStatus != null && !responseObject.needsIgvMembershipStatus.isEmpty()) {
                    isGettingIgvMembership = true;
                    getIgvMembership(responseObject.needsIgvMembershipStatus, 0);
                }
            }

        }

        @Override
        public void requestFailed(SAHTTPDelegate.FailureType type, String message, int statusCode, HashMap<String, Object> headers) {

        }
    };
    private boolean isGettingSchoenKlinikCaseNumber = false;
    private boolean isGettingIgvMembership = false;

    /**
     * The job posts the next run before doing its work, so it repeats every 30000 ms from its
     * first post in onCreate. It runs whether or not anyone is logged in, and the update method
     * checks the keys itself.
     */
    private class UpdatePatientIdsWithUnreadMessagesJob implements Runnable {

        @Override
        public void run() {
            sharedDelayHandler.postDelayed(new UpdatePatientIdsWithUnreadMessagesJob(), 30000);
            updatePatientIdsWithUnreadMessages();
        }
    }

    /**
     * Same self-reposting pattern, every 180000 ms, which is three minutes.
     */
    private class IsCurrentlyAfterHoursAndDelayJob implements Runnable {
        @Override
        public void run() {
            sharedDelayHandler.postDelayed(new IsCurrentlyAfterHoursAndDelayJob(), 180000);
            updateIsCurrentlyAfterHoursAndDelayOn();
        }

    }

    /**
     * Broadcasts the whole list as JSON together with the current index, so a receiver can prompt
     * for that one entry. An index past the end ends the chain and clears the flag: with two
     * entries, indexes 0 and 1 broadcast and index 2 stops. setSchoenKlinicCaseNumber moves to
     * index + 1 after a successful save.
     */
    public void getSchoenKlinikCaseNumber(ArrayList<NeedsCaseNumber> needsCaseNumbers, int index) {
        if (index < needsCaseNumbers.size()) {
            SAMapper mapper = new SAMapper<ArrayList<NeedsCaseNumber>>();
            String needsCaseNumbersJSON = mapper.toJSON(needsCaseNumbers);
            Intent intent = new Intent();
            intent.putExtra("needs_case_numbers_json", needsCaseNumbersJSON);
            intent.putExtra("index", index);
            intent.setAction("com.teldatia.clinician.getSchoenKlinikCaseNumber");
            sendBroadcast(intent);
        } else {
            isGettingSchoenKlinikCaseNumber = false;
        }
    }

    /**
     * Same chain pattern as the case-number prompts: broadcast list and index, and stop with the
     * flag cleared once the index reaches the list size.
     */
    public void getIgvMembership(ArrayList<NeedsIgvMembershipStatus> needsIgvMembershipStatus, int index) {
        if (index < needsIgvMembershipStatus.size()) {
            SAMapper mapper = new SAMapper<ArrayList<NeedsIgvMembershipStatus>>();
            String needsIgvMembershipStatusJson = mapper.toJSON(needsIgvMembershipStatus);
            Intent intent = new Intent();
            intent.putExtra("needs_igv_membership_status_json", needsIgvMembershipStatusJson);
            intent.putExtra("index", index);
            intent.setAction("com.teldatia.clinician.askIgvMembershipStatusReceiver");
            sendBroadcast(intent);
        } else {
            isGettingIgvMembership = false;
        }
    }

    /**
     * Lets the receiving screen end the membership chain early so a later unread-count response
     * can start it again.
     */
    public void setFinishedAskingIgvMemberships() {
        isGettingIgvMembership = false;
    }

    /**
     * The unread-count request also carries "supports_consolidated_modal_action"; the response is
     * handled by updatePatientIdsWithUnreadMessagesHandler.
     */
    public void updatePatientIdsWithUnreadMessages() {

        if (cryptoKey != null) {
            Credentials credentials = getCredentials();
            if (credentials != null) {
                ObjectNode node = new ObjectMapper().createObjectNode();
                node.put("supports_consolidated_modal_action", true);
                new SAHTTPRequest<>(
                        "patient_ids_with_unread_messages",
                        node,
                        credentials,
                        updatePatientIdsWithUnreadMessagesHandler,
                        1,
                        PatientIdsWithUnreadMessagesResponse.class,
                        this
                );
            }
        }

    }

    /**
     * Rebuilds the scheduled reminders from the current preferences; initReminders and
     * incrementAppRater call it.
     */
    public void resetAlarms() {
        AlarmResetter.resetAlarms(this, conf());
    }

    /**
     * false until the server check below answers; a failed check leaves the old value.
     */
    private boolean mEnableUnitedHealthcare = false;

    /**
     * The check is made only for the TeldaTia flavour, a US locale and non-Europe hosting. A
     * successful answer also resets mHasCheckedUnitedMemberAsks.
     */
    public void checkEnableUnitedHealthcare() {
        if (!AppFlavorHelper.isTeldaTia()) {
            return;
        }

        String country = Locale.getDefault().getCountry();

        if (!country.equals("US")) {
            return;
        }

        if (useEuropeHosting()) {
            return;
        }

        new SAHTTPRequest<EnableFlagResponse>(
                "united_healthcare/should_enable_for_physician",
                null,
                getCredentials(),
                new SAHTTPDelegate<EnableFlagResponse>() {
                    @Override
                    public void requestSuccess(EnableFlagResponse response, int statusCode) {
                        mEnableUnitedHealthcare = response.enable;
                        mHasCheckedUnitedMemberAsks = false;
                    }

                    @Override
                    public void requestFailed(FailureType type, String message, int statusCode, HashMap<String, Object> headers) {

                    }
                },
                1,
                EnableFlagResponse.class,
                this
        );

    }

    public boolean isUnitedHealthcareEnabled() {
        return this.mEnableUnitedHealthcare;
    }

    private boolean mHasCheckedUnitedMemberAsks;

    /**
     * Opens the same preferences file as conf, for code that has a Context but not this instance.
     */
    public static SharedPreferences getConf(Context context) {
        return context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns null until onCreate assigns the field.
     */
    public SharedPreferences conf() {
        return conf;
    }

    public DB db() {
        return mDb;
    }

    /**
     * The cache is loaded only when null and a crypto key exists. Non-demo patients without a free
     * link are sorted by ascending id, and those from position patientLimit() on are locked out.
     * On FREE (limit 1), ids 7, 3, 9 sort to 3, 7, 9 and lock 7 and 9. Demo and free-link patients
     * are never locked here. The active patient is then checked and, if invalid, chosen again.
     */
    public ArrayList<Patient> getActivePatientListCachedOrFetch() {

        if (activePatientListCached == null && hasCrytoKey()) {
            // The field is assigned before setActivePatientId is called below, so that method's
            // getActivePatient reads this list instead of loading again.
            activePatientListCached = Patient.allActivePatients(db(), cryptoKey());

            ArrayList<Patient> patientListNotDemoOrFreeLink = new ArrayList<>();
            for (Patient i : activePatientListCached) {
                if (!i.isDemoPatient() && !qualifiesForFreeLink(i.rrId())) {
                    patientListNotDemoOrFreeLink.add(i);
                }
            }

            Collections.sort(patientListNotDemoOrFreeLink, new Comparator<Patient>() {
                @Override
                public int compare(Patient o1, Patient o2) {
                    return o1.rrId() - o2.rrId();
                }
            });

            // patients beyond the plan's limit are locked out

            for (int i = patientLimit(); i < patientListNotDemoOrFreeLink.size(); ++i) {
                patientListNotDemoOrFreeLink.get(i).setLockedOut(true);
            }

            if (activePatientId >= 0) {
                boolean currentActivePatientIsValid = activePatientListContains(activePatientId);
                if (!currentActivePatientIsValid) {
                    activePatientId = -1;
                }
            }

            if (activePatientId < 0) {
                // startup use case, or user had previously selected patient that
                // they no longer have access to

                Collections.sort(activePatientListCached, new Comparator<Patient>() {
                    @Override
                    public int compare(Patient o1, Patient o2) {
                        return o1.patientListingPosition() - o2.patientListingPosition();
                    }
                });

                // Every unlocked patient is set in turn, so the last unlocked one in listing order
                // ends up active, and each change of id writes the preference and refreshes the
                // menu.
                for (Patient i : activePatientListCached) {
                    if (!i.isLockedOut()) {
                        setActivePatientId(i.rrId());
                    }
                }

                // If every patient is locked out, the last patient in listing order is chosen
                // anyway; with an empty list the id stays -1.
                if (activePatientId < 0) {
                    for (Patient i : activePatientListCached) {
                        setActivePatientId(i.rrId());
                    }
                }

            }

        }

        // Without a crypto key an empty list is returned and nothing is cached, so a later call
        // with a key still loads.
        if (activePatientListCached == null) {
            return new ArrayList<>();
        }
        return activePatientListCached;
    }

    public void clearActivePatientListCache() {
        activePatientListCached = null;
    }

    /**
     * Replaces the cache with the given list, or an empty one for null. Lock-out is not computed
     * here, so each Patient's own locked state is used. When the active id is invalid, the last
     * unlocked patient in the given order is chosen, and if none is unlocked, the last patient.
     */
    public void updateActivePatientList(ArrayList<Patient> newPatientList) {
        activePatientListCached = newPatientList;
        if (activePatientListCached == null) {
            activePatientListCached = new ArrayList<>();
        }

        if (activePatientId >= 0) {
            boolean currentActivePatientIsValid = activePatientListContains(activePatientId);
            if (!currentActivePatientIsValid) {
                activePatientId = -1;
            }
        }

        if (activePatientId < 0) {
            // startup use case, or user had previously selected patient that
            // they no longer have access to

            for (Patient i : activePatientListCached) {
                if (!i.isLockedOut()) {
                    setActivePatientId(i.rrId());
                }
            }

            if (activePatientId < 0) {
                for (Patient i : activePatientListCached) {
                    setActivePatientId(i.rrId());
                }
            }

        }

    }

    /**
     * Builds a new list each call, leaving out demo patients, and loads the cache first if needed.
     */
    public ArrayList<Patient> getActivePatientListNonDemoCached() {
        ArrayList<Patient> result = new ArrayList<>();
        for (Patient i : getActivePatientListCachedOrFetch()) {
            if (!i.isDemoPatient()) {
                result.add(i);
            }
        }
        return result;
    }

    /**
     * A random UUID in upper case; onCreate uses it once for the persistent "device_uuid".
     */
    public String createUuid() {
        return UUID.randomUUID().toString().toUpperCase();
    }

    /**
     * Every finish variant clears the showing flag first; otherwise checkForModalActions and
     * processModalAction would return at once.
     */
    public void setFinishedModalAction() {
        mIsShowingModalAction = false;
        checkForModalActions();
    }

    /**
     * null means the caller has no follow-up, so the server is asked; a non-null response without
     * an action ends the chain.
     */
    public void setFinishedModalActionWithNext(NextModalActionResponse nextModalActionResponse) {
        mIsShowingModalAction = false;
        if (nextModalActionResponse == null) {
            checkForModalActions();
        } else {
            if (nextModalActionResponse.hasModalAction()) {
                processModalAction(nextModalActionResponse);
            }
        }
    }

    /**
     * The recheck runs seconds * 1000 ms later, so 5 gives 5000 ms; the Handler uses the calling
     * thread's looper, so the caller must be on a looper thread.
     */
    public void setFinishedModalActionDelayRecheck(int seconds) {
        mIsShowingModalAction = false;

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkForModalActions();
            }
        }, seconds * 1000);
    }

    /**
     * Must be paired with one of the finish methods, or all later modal checks keep returning
     * early.
     */
    public void setStartedModalAction() {
        mIsShowingModalAction = true;
    }

    public boolean isShowingModalAction() {
        return mIsShowingModalAction;
    }

    private boolean mIsShowingModalAction = false;

    /**
     * Unless skipPatientCount is set, a patient missing from the cache stops the method before
     * anything is written. The newest meal, thought, goal-set review and EPCOT ids are saved under
     * keys holding the patient id, so a later entry with a higher id counts as unviewed.
     */
    public void resetViewedHighWaterMark(int patientId, boolean skipPatientCount) {

        if (!skipPatientCount) {
            Patient patient = getPatientWithId(patientId);
            if (patient == null) {
                return;
            }

            patient.setLogsNotViewedCount(0);
        }


        SharedPreferences.Editor editor = conf().edit();

        int mealHighWaterMarkId = Meal.latestMealIdForPatient(patientId, db());
        editor.putInt(String.format(Locale.US, "viewed_meal_high_water_mark_%d", patientId), mealHighWaterMarkId);

        int thoughtHighWaterMarkId = IsolatedThought.latestIsolatedThoughtIdForPatientId(patientId, db());
        editor.putInt(String.format(Locale.US, "viewed_thought_high_water_mark_%d", patientId), thoughtHighWaterMarkId);

        int goalSetReviewHighWaterMarkId = GoalSetReview.latestGoalSetReviewIdForPatientId(patientId, db());
        editor.putInt(String.format(Locale.US, "viewed_goal_set_review_high_water_mark_%d", patientId), goalSetReviewHighWaterMarkId);

        int epcotHighWaterMarkId = EPCOT.latestEpcotIdForPatientId(patientId, db());
        editor.putInt(String.format(Locale.US, "viewed_epcot_high_water_mark_%d", patientId), epcotHighWaterMarkId);

        editor.apply();
    }

    /**
     * Runs the per-patient database lookups on an AsyncTask, with the list passed as its single
     * Object argument.
     */
    public void resetViewedHighWaterMarkForPatientsBackground(ArrayList<Patient> patients) {
        new ResetHighWaterMarkAsync().execute(patients);
    }

    private class ResetHighWaterMarkAsync extends AsyncTask<Object, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Object... objects) {
            // Any other argument count returns FALSE without resetting; onPostExecute sends the
            // reload broadcast whatever the result.
            if (objects.length != 1) {
                return Boolean.FALSE;
            }

            // The single argument is cast without a check and must be an ArrayList of Patient.
            for (Patient patient : (ArrayList<Patient>) objects[0]) {
                resetViewedHighWaterMark(patient.rrId(), false);
            }

            return Boolean.TRUE;
        }


        @Override
        protected void onPostExecute(Boolean result) {
            Intent intent = new Intent();
            intent.setAction("com.teldatia.clinician.logs.reload.unviewed");
            sendBroadcast(intent);
        }

    }

    /**
     * Each reader returns -1 for a patient whose marks were never reset.
     */
    public int viewedMealHighWaterMarkForPatientId(int patientId) {
        return conf.getInt(String.format(Locale.US, "viewed_meal_high_water_mark_%d", patientId), -1);
    }
    public int viewedThoughtHighWaterMarkForPatientId(int patientId) {
        return conf.getInt(String.format(Locale.US, "viewed_thought_high_water_mark_%d", patientId), -1);
    }
    public int viewedGoalSetReviewHighWaterMarkForPatientId(int patientId) {
        return conf.getInt(String.format(Locale.US, "viewed_goal_set_review_high_water_mark_%d", patientId), -1);
    }
    public int viewedEpcotHighWaterMarkForPatientId(int patientId) {
        return conf.getInt(String.format(Locale.US, "viewed_epcot_high_water_mark_%d", patientId), -1);
    }

    private SyncWithServer syncWithServer;

    /**
     * For day indexes 0 to 6, a missing time gets "17:00" and a missing toggle, such as
     * "reminder_day_3Toggle", gets enabled for indexes 0 to 4 and disabled for 5 and 6. Existing
     * values are never overwritten, and alarms are rebuilt only when something was added.
     */
    private void initReminders() {
        SharedPreferences.Editor editor = conf.edit();

        boolean needToUpdate = false;
        for (int i = 0; i < 7; ++i) {
            String preferenceName = String.format("reminder_day_%d", i);

            String reminderTimeString = conf.getString(preferenceName, null);
            if (reminderTimeString == null) {
                reminderTimeString = "17:00";
                editor.putString(preferenceName, reminderTimeString);
                needToUpdate = true;
            }

            boolean preferenceForEnabledExists = conf.contains(String.format("%sToggle", preferenceName));
            if (!preferenceForEnabledExists) {
                boolean enabled = i < 5;
                editor.putBoolean(String.format("%sToggle", preferenceName), enabled);
                needToUpdate = true;
            }
        }
        editor.apply();

        if (needToUpdate) {
            resetAlarms();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Emoji rendering uses a downloadable font from the Google Play services font provider,
        // checked against the certificate array resource.
        FontRequest fontRequest = new FontRequest(
                "com.google.android.gms.fonts",
                "com.google.android.gms",
                "Noto Color Emoji Compat",
                R.array.com_google_android_gms_fonts_certs);

        FontRequestEmojiCompatConfig config = new FontRequestEmojiCompatConfig(
                this, fontRequest);
        EmojiCompat.init(config);

        PRNGFixes.apply();

        UploadService.NAMESPACE = "com.moodlinks.clinician";
        UploadService.HTTP_STACK = new OkHttpStack();

        // From here on conf() is non-null; every preference read above this line would fail.
        conf = getSharedPreferences(SHARED_PREF_NAME, MODE_PRIVATE);

        // On first launch, or while the choice is still pending, the hosting region is derived
        // from SIM, locale and time zone; otherwise the stored choice is loaded into the field.
        if (!conf.contains("use_europe_hosting_v2")) {
            setUseEuropeHostingFromLocale();
        } else {
            useEuropeHosting = conf.getBoolean("use_europe_hosting_v2", false);
        }

        clearDisableLockScreenSetting();

        // May be null when shared storage is unavailable; it is passed as is to SyncWithServer.
        File externalFilesDir = getExternalFilesDir(null);

        RRAnalytics.setup(this);

        // The UUID is created once and then reused on every launch; getDeviceUUID and the
        // push-token upload read it.
        String uuid = conf().getString("device_uuid", null);
        if (uuid == null) {
            uuid = createUuid();

            SharedPreferences conf = conf();
            SharedPreferences.Editor editor = conf.edit();
            editor.putString("device_uuid", uuid);
            editor.apply();
        }

        initReminders();

        LogWrapper.i("TEST", "Test if disabled in prod with proguard");

        // The presence of slot 0 gates all six defaults: slots 1, 3 and 5 are snacks. Inside this
        // block "conf" names an editor and hides the field.
        if (!conf.contains("is_snack_meal_0")) {
            SharedPreferences.Editor conf = conf().edit();
            //default for all patients
            conf.putBoolean("is_snack_meal_0", false);
            conf.putBoolean("is_snack_meal_1", true);
            conf.putBoolean("is_snack_meal_2", false);

            conf.putBoolean("is_snack_meal_3", true);
            conf.putBoolean("is_snack_meal_4", false);

            conf.putBoolean("is_snack_meal_5", true);
            conf.apply();
        }

        // Meal names come from string resources in the device language at first launch and are not
        // changed on later launches.
        if (!conf.contains("meal_name_0")) {
            SharedPreferences.Editor conf = conf().edit();
            //default for all patients
            conf.putString("meal_name_0", getResources().getString(R.string.meal_name_hint_breakfast));
            conf.putString("meal_name_1", getResources().getString(R.string.meal_name_hint_morning_snack));

            conf.putString("meal_name_2", getResources().getString(R.string.meal_name_hint_lunch));
            conf.putString("meal_name_3", getResources().getString(R.string.meal_name_hint_afternoon_snack));

            conf.putString("meal_name_4", getResources().getString(R.string.meal_name_hint_dinner));
            conf.putString("meal_name_5", getResources().getString(R.string.meal_name_hint_evening_snack));

            conf.apply();
        }
        syncWithServer = new SyncWithServer(this, externalFilesDir);

        justLaunched = true;

        // The first after-hours check runs after 180 s and the first unread-count check after 30
        // s; setSessionKey triggers both at once on login.
        sharedDelayHandler.postDelayed(new IsCurrentlyAfterHoursAndDelayJob(), 180000);

        sharedDelayHandler.postDelayed(new UpdatePatientIdsWithUnreadMessagesJob(), 30000);

        // Images are cached in memory and on disk by default and scaled EXACTLY to their target
        // views.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();

        ImageLoaderConfiguration imageLoaderConfig = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(defaultOptions)
                .build();

        ImageLoader.getInstance().init(imageLoaderConfig);

        // The React layer is started for only one build flavor.
        if (AppFlavorHelper.isNourishly()) {
            LogWrapper.i(TAG, "React: Initializing");
            FlavorConfig.getInstance().initReactApplication(this);
        }

        createNotificationChannels();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // Passes the trim level on so the model cache can shrink.
        BaseModelDictionaryCache.getCache().onTrimMemory(level);
    }

    /**
     * Only when both keys are non-null does this take the comment snapshot, start immediate
     * after-hours and unread refreshes, and pass the session key and email to the React layer.
     * Setting null just stores it.
     */
    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;

        if (sessionKey != null && cryptoKey != null) {
            updateCommentsSinceLogin();
            updateIsCurrentlyAfterHoursAndDelayOn();
            updatePatientIdsWithUnreadMessages();
            FlavorConfig.getInstance().sendToReact("set_session_key","session_key", sessionKey);

            Credentials credentials = getCredentials();
            if (credentials != null) {
                FlavorConfig.getInstance().sendToReact("set_email","email", credentials.getEmail());
            }

        }
    }

    /**
     * Copies "highest_comment_id" (0 if absent) to "last_session_highest_comment_id", keeping the
     * value as it stood at this login.
     */
    public void updateCommentsSinceLogin() {
        int lastKnownCommentId = conf().getInt("highest_comment_id", 0);
        conf().edit().putInt("last_session_highest_comment_id", lastKnownCommentId).apply();
    }

    /**
     * A key counts only if longer than five characters: "abcde" is false, "abcdef" is true.
     */
    public boolean hasSessionKey() {
        if (sessionKey == null) {
            return false;
        }
        return sessionKey.length() > 5 ? true : false;
    }

    public boolean hasCrytoKey() {
        return cryptoKey() != null && cryptoKey().length() > 5 ? true : false;
    }

    public String sessionKey() {
        return sessionKey;
    }

    /**
     * Resetting the set makes every onePerSession analytic sendable once again after each new key.
     */
    public void setCryptoKey(String key) {
        this.sentDailyAnalyticEvents = new HashSet<>();
        this.cryptoKey = key;
    }

    public String cryptoKey() {
        return cryptoKey;
    }

    public void setShowDbtdiaryCard(boolean show) {
        mShowDbtDiaryCard = show;
    }

    /**
     * Today's date in the default time zone, formatted with US locale digits, for example
     * "2020-01-31" style.
     */
    public String localDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    public String getDeviceUUID() {
        return conf.getString("device_uuid", "");
    }

    /**
     * false when there is no active network, or the active one is not connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public boolean isNetworkAvailable() {
        return isNetworkAvailable(this);
    }

    /**
     * syncWithServer is created in onCreate, so these delegating methods need onCreate to have run
     * first.
     */
    public void registerSyncListener(SyncWithServer.SyncListener listener) {
        syncWithServer.registerListener(listener);
    }

    public void unregisterSyncListener(SyncWithServer.SyncListener listener) {
        syncWithServer.unregisterListener(listener);
    }

    public long getSecondsSinceLastSync() {
        return syncWithServer.getSecondsSinceLastSync();
    }

    public void syncWithServer(SyncWithServer.SyncDelegateActivity delegateActivity) {
        // Each sync gets the current base URL, crypto key and database; mode 0 is the default.
        syncWithServer.beginSync(serverBaseUrl(), cryptoKey(), db(), delegateActivity, 0);
    }

    public void syncWithServerBackground() {
        // Uses backgroundSyncDelegate, whose callback handles pending onboarding or the modal
        // check; isAppBackgrounsSyncDelegeate tells it apart by identity.
        syncWithServer.beginSync(serverBaseUrl(), cryptoKey(), db(), backgroundSyncDelegate, 0);
    }

    public boolean isAppBackgrounsSyncDelegeate(SyncWithServer.SyncDelegateActivity delegeate) {
        return delegeate == backgroundSyncDelegate;
    }

    public void syncWithServer(SyncWithServer.SyncDelegateActivity delegateActivity, int syncMode) {
        syncWithServer.beginSync(serverBaseUrl(), cryptoKey(), db(), delegateActivity, syncMode);
    }

    public void stopSyncWithServer() {
        syncWithServer.stopSync();
    }

    private boolean showPricing = false;

    public boolean showPricing() {
        return showPricing;
    }

    /**
     * Defaults to FREE, so patientLimit gives 1 until a plan is set.
     */
    private SubscriptionPlan subscriptionPlan = SubscriptionPlan.FREE;

    public SubscriptionPlan getSubscriptionPlan() {
        return this.subscriptionPlan;
    }

    /**
     * Case-sensitive substring checks, in this order, where the first match wins: "basic_monthly"
     * is BASIC, and "professional_unlimited" is PROFESSIONAL because "professional" is tested
     * first. Unmatched names fall back to FREE.
     */
    public void setSubscriptionPlan(String planName) {
        if (planName.contains("free")) {
            subscriptionPlan = SubscriptionPlan.FREE;
        } else if (planName.contains("starter")) {
            subscriptionPlan = SubscriptionPlan.STARTER;
        } else if (planName.contains("basic")) {
            subscriptionPlan = SubscriptionPlan.BASIC;
        } else if (planName.contains("professional")) {
            subscriptionPlan = SubscriptionPlan.PROFESSIONAL;
        } else if (planName.contains("unlimited")) {
            subscriptionPlan = SubscriptionPlan.UNLIMITED;
        } else if (planName.contains("nourishlypro")) {
            subscriptionPlan = SubscriptionPlan.UNLIMITED;
        } else {
            subscriptionPlan = SubscriptionPlan.FREE;
        }
    }

    public String serverBaseUrl() {
        // A new ServerSetting is built on each call and picks the URL from the current hosting
        // flag.
        ServerSetting serverSetting = new ServerSetting(this);
        return serverSetting.serverBaseUrl(useEuropeHosting());
    }

    boolean hasAddedPatient = false;

    public boolean hasAddedPatient() {
        return hasAddedPatient;
    }

    public void setHasAddedPatient(boolean hasAddedPatient) {
        this.hasAddedPatient = hasAddedPatient;
    }

    @Override
    protected void attachBaseContext(Context contentView) {

        super.attachBaseContext(contentView);
    }

    private ArrayList<FreeLinkDef> freeLinkDefs = new ArrayList<>();

    /**
     * null is ignored and the previous list kept, so the setter never makes the field null.
     */
    public void setFreeLinkDefs(ArrayList<FreeLinkDef> freeLinkDefs) {
        if (freeLinkDefs == null) {
            return;
        }
        this.freeLinkDefs = freeLinkDefs;
    }

    /**
     * Lock-out is computed only when the cache loads, so new definitions affect locked patients
     * only after clearActivePatientListCache.
     */
    public boolean qualifiesForFreeLink(int patientId) {
        if (freeLinkDefs == null) {
            return false;
        }

        for (FreeLinkDef freeLinkDef : freeLinkDefs) {
            if (freeLinkDef.patientId == patientId) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the sponsor of the first matching definition, or null if none matches.
     */
    public String freeLinkSponsor(int patientId) {
        if (freeLinkDefs == null) {
            return null;
        }

        for (FreeLinkDef freeLinkDef : freeLinkDefs) {
            if (freeLinkDef.patientId == patientId) {
                return freeLinkDef.sponsor;
            }
        }

        return null;
    }

    private String npsTriggerTag;

    public void setNpsTriggerTag(String npsTriggerTag) {
        this.npsTriggerTag = npsTriggerTag;
    }

    public String getNpsTriggerTag() {
        return this.npsTriggerTag;
    }

    /**
     * 7 days when the "use_epcot_7" preference is true, otherwise 28.
     */
    public int daysBetweenEPCOTs() {
        return useEpcot7() ? 7 : 28;
    }

    /**
     * Input is trimmed and must be 8 or 9 digits only: " 12345678 " passes, "1234567" does not. An
     * invalid entry shows a dialog whose OK broadcasts the same index again, so the prompt
     * returns. A valid entry asks about enrolment with three choices; only the first choice (index
     * 0) counts as enrolled, and the other two send false.
     */
    public void setSchoenKlinicCaseNumber(Context activity, String caseNumber, String emrId, ArrayList<NeedsCaseNumber> needsCaseNumbers, int index) {
        String trimmed = caseNumber.trim();
        if (Pattern.matches("^\\d{8,9}$", trimmed)) {
            String currentPatientName = needsCaseNumbers.get(index).patientName;
            String title = String.format("Ist %s in das integrierte Versorgungsmodell eingeschrieben?", currentPatientName);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(title);
            builder.setCancelable(false);
            builder.setItems(
                    new String[]{"Ja", "Nein", "ich bin mir nicht sicher"},
                    (dialog, which) -> setSchoenKlinicCaseNumber(activity, trimmed, emrId, needsCaseNumbers, index, which == 0));
            builder.create().show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.invalid_case_number);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    getSchoenKlinikCaseNumber(needsCaseNumbers, index);
                }
            });
            builder.create().show();
        }
    }

    /**
     * The EMR id is sent only when longer than three characters. Success moves the chain on to
     * index + 1; failure offers a retry that broadcasts the same index again, so the user is
     * prompted again for that entry.
     */
    public void setSchoenKlinicCaseNumber(Context activity, String caseNumber, String emrId, ArrayList<NeedsCaseNumber> needsCaseNumbers, int index, Boolean isEnrolled) {
        NeedsCaseNumber currentNeedsCaseNumber = needsCaseNumbers.get(index);

        ObjectNode node = new ObjectMapper().createObjectNode();
        node.put("patient_id", currentNeedsCaseNumber.patientId);

        node.put("schoen_klinik_case_number", caseNumber);
        node.put("is_enrolled", isEnrolled);
        if (emrId != null && emrId.length() > 3) {
            node.put("patient_emr_id", emrId);
        }

        new SAHTTPRequest<EmptyResponse>(
                "set_schoen_klinik_case_number",
                node,
                getCredentials(),
                new SAHTTPDelegate<EmptyResponse>() {
                    @Override
                    public void requestSuccess(EmptyResponse responseObject, int statusCode) {
                        getSchoenKlinikCaseNumber(needsCaseNumbers, index + 1);
                    }

                    @Override
                    public void requestFailed(SAHTTPDelegate.FailureType type, String message, int statusCode, HashMap<String, Object> headers) {
                        FailureUtil.genericNetworkFailureWithRetry(Application.this, type, new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                getSchoenKlinikCaseNumber(needsCaseNumbers, index);
                            }
                        });
                    }
                },
                1,
                EmptyResponse.class,
                this
        );
    }

    public boolean useEpcot7() {
        return conf().getBoolean("use_epcot_7", false);

    }

    /**
     * Writes only when the value changes.
     */
    public void setUseEpcot7(boolean useEpcot7) {
        boolean alreadyThere = conf().getBoolean("use_epcot_7", false);
        if (alreadyThere != useEpcot7) {
            SharedPreferences.Editor editor = conf().edit();
            editor.putBoolean("use_epcot_7", useEpcot7);
            editor.apply();

        }
    }

    private boolean useEuropeHosting = false;

    public boolean useEuropeHosting() {
        return useEuropeHosting;
    }

    /**
     * Saves the choice and removes the pending marker, so onCreate loads this value from then on
     * instead of detecting it again.
     */
    public void setUseEuropeHosting(boolean useEuropeHosting) {
        this.useEuropeHosting = useEuropeHosting;

        conf.edit().putBoolean("use_europe_hosting_v2", useEuropeHosting).apply();
        conf.edit().remove("pending_use_europe_hosting").apply();
    }

    /**
     * Stored as "on" or "off"; the reader treats a missing value, or anything other than "off", as
     * on.
     */
    public void setUseSecureConnection(boolean secureConnection) {
        SharedPreferences.Editor editor = conf.edit();
        editor.putString("secure_connection", secureConnection ? "on" : "off");
        editor.apply();
    }

    public boolean useSecureConnection() {
        return !conf.getString("secure_connection", "on").equals("off");
    }

    /**
     * With an empty stored ID, a background registration runs. With a valid ID, the token is sent
     * again only if this app version has no "gcm_saved" key yet.
     */
    public void setupGCM() {
        // Check device for Play Services APK. If check succeeds, proceed with
        //  GCM registration.
        if (checkPlayServices()) {
            gcmRegistrationId = gcmGetRegistrationId();

            if (gcmRegistrationId.isEmpty()) {
                gcmRegisterInBackground();
            } else {
                if (!conf.contains(String.format("gcm_saved_%d", getAppVersion()))) {
                    gcmSendRegistrationIdToBackend();
                }
            }
        }
    }

    /**
     * A last_pause of 0 means no pause was ever recorded, and only alarms are reset. Otherwise,
     * after more than 2 hours the app rater is told of a launch, and after more than 5 minutes
     * alarms are reset: a 3-hour gap does both, a 10-minute gap only the alarms.
     */
    public void incrementAppRater(Context context) {

        long lastPause = conf.getLong("last_pause", 0);

        if (lastPause == 0) {
            resetAlarms();
        } else {
            long now = new Date().getTime();
            long timeSincePause = now - lastPause;

            if (timeSincePause > 1000 * 60 * 60 * 2) {
                AppRater.app_launched(context);
            }

            if (timeSincePause > 1000 * 60 * 5) {
                resetAlarms();
            }
        }

    }

    /**
     * Records the pause time even when the lock screen is disabled, because incrementAppRater and
     * startFromHome read it.
     */
    public void startActivityTransitionTimer() {
        Log.d(TAG, "startActivityTransitionTimer()");

        SharedPreferences.Editor editor = conf.edit();
        editor.putLong("last_pause", new Date().getTime());
        editor.apply();

        if (lockscreenEnabled()) {
            // after the transition delay, drop the keys so the lock screen is shown again
            this.mActivityTransitionTimer = new Timer();
            this.mActivityTransitionTimerTask = new TimerTask() {
                @Override
                public void run() {
                    wasInBackground = true;

                    cryptoKey = null;
                    sessionKey = null;

                    BaseModelDictionaryCache.getCache().evictAll();
                }
            };

            this.mActivityTransitionTimer.schedule(mActivityTransitionTimerTask,
                    MAX_ACTIVITY_TRANSITION_TIME_MS);
        }
    }

    /**
     * Cancelling after the task has already run does not restore the keys, so the lock screen is
     * still needed; clearing wasInBackground leaves showLockScreen relying on the null crypto key.
     */
    public void stopActivityTransitionTimer() {
        Log.d(TAG, "stopActivityTransitionTimer()");
        if (this.mActivityTransitionTimerTask != null) {
            this.mActivityTransitionTimerTask.cancel();
        }

        if (this.mActivityTransitionTimer != null) {
            this.mActivityTransitionTimer.cancel();
        }

        wasInBackground = false;
    }

    /**
     * Set by the background timer task and cleared by stopActivityTransitionTimer; showLockScreen
     * reads it.
     */
    public boolean wasInBackground;

    /**
     * true only after more than five minutes since the last recorded pause; false when no pause
     * was ever recorded.
     */
    public boolean startFromHome() {
        long lastPause = conf.getLong("last_pause", 0);
        if (lastPause == 0) {
            return false;
        }
        long now = new Date().getTime();
        long timeSincePause = now - lastPause;
        if (timeSincePause > 1000 * 60 * 5) {
            return true;
        }
        return false;
    }

    /**
     * The lock screen shows when the timer has fired or no crypto key is held, for example right
     * after a process start.
     */
    public boolean showLockScreen() {
        return wasInBackground || cryptoKey == null;
    }

    /**
     * Index 6 is the unplanned snack; 0 to 5 read the configured names written in onCreate;
     * anything else gives "?".
     */
    public String mealNameFromMealIdx(int idx) {
        if (idx == 6) {
            return getString(R.string.snack_unplanned_other);
        }

        if (idx < 0 || idx > 5) {
            return "?";
        }

        return conf.getString(String.format(Locale.US, "meal_name_%d", idx), "?");
    }

    /**
     * Metric for every country code except US, LR and MM.
     */
    public static boolean useMetricUnits() {
        String country = Locale.getDefault().getCountry();
        return !("US".equals(country) || "LR".equals(country) || "MM".equals(country));
    }

    /**
     * The country comes from a two-letter SIM code, falling back to the locale, and is looked up
     * in the list. That result is compared with whether the time zone ID starts with "Europe/".
     * SIM "de" with "Europe/Berlin" agree, so Europe hosting is stored. SIM "us" with
     * "Europe/London" disagree: only the pending marker is written, the field stays false, and
     * detection runs again on the next launch until askIsEuropeResident resolves it.
     */
    private void setUseEuropeHostingFromLocale() {
        // European country codes
        ArrayList<String> countryCodes = new ArrayList<>();
        countryCodes.addAll(Arrays.asList("AL", "AD", "AT", "BY", "BE", "BA", "BG", "HR", "CY", "CZ", "DK", "EE", "FO", "FI", "FR", "DE", "GI", "GR", "HU", "IS", "IE", "IM",
                "IT", "RS", "LV", "LI", "LT", "LU", "MK", "MT", "MD", "MC", "ME", "NL", "NO", "PL", "PT", "RO", "RU", "SM", "RS", "SK", "SI", "ES", "SE", "CH", "UA", "GB",
                "VA", "RS", "GG", "JE"));

        // UN M49 numeric codes for Europe and its sub-regions
        countryCodes.addAll(Arrays.asList("150", "151", "154", "039", "155"));


        String countryCode = null;

        try {
            TelephonyManager telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (telephony != null) {
                String checkCountryCode = telephony.getSimCountryIso();
                // An empty or malformed SIM code is ignored, as is any exception from the
                // telephony lookup, and the locale country is used instead.
                if (checkCountryCode != null && Pattern.matches("^[a-zA-Z][a-zA-Z]$", checkCountryCode)) {
                    countryCode = checkCountryCode.toUpperCase();
                }
            }
        } catch (Exception e) {

        }

        if (countryCode == null) {
            countryCode = Locale.getDefault().getCountry();
        }

        boolean detectedInEurope = countryCodes.contains(countryCode);


        // compare with the device's time zone
        GregorianCalendar mCalendar = new GregorianCalendar();
        TimeZone mTimeZone = mCalendar.getTimeZone();
        String id = mTimeZone.getID();
        boolean useEuropeServer = id.startsWith("Europe/");

        if (useEuropeServer != detectedInEurope) {
            // country and time zone disagree; leave the choice pending
            conf().edit().putBoolean("pending_use_europe_hosting", true).apply();
        } else {
            setUseEuropeHosting(useEuropeServer);
        }

    }

    /**
     * The dialog cannot be dismissed without choosing; either button stores the choice through
     * setUseEuropeHosting, which also clears the pending marker.
     */
    public void askIsEuropeResident(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setTitle(R.string.set_residency_status);
        builder.setMessage(R.string.residency_status_message);
        builder.setPositiveButton(R.string.europe_resident, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setUseEuropeHosting(true);
            }
        });
        builder.setNeutralButton(R.string.non_europe_resident, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setUseEuropeHosting(false);
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private boolean mShowDbtDiaryCard = false;

    public boolean showDbtDiaryCard() {
        return mShowDbtDiaryCard;
    }

    /**
     * Stores the ID together with the current versionCode, which gcmGetRegistrationId compares
     * before reusing it.
     */
    private void storeRegistrationId(String regId) {
        int appVersion = getAppVersion();

        LogWrapper.i(TAG, "Saving regId on app version " + appVersion);

        SharedPreferences conf = conf();
        SharedPreferences.Editor editor = conf.edit();
        editor.putString(PROPERTY_REG_ID, regId);
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        editor.apply();
    }

}
