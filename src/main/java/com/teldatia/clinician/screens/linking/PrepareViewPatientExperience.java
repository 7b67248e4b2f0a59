/*
 * Screen that gets a demo patient ready to be viewed in the separate patient app that matches the
 * patient's tenant. onCreate loads the patient, derives its AppVariant and asks the server for the
 * device UUIDs registered to that patient; only when that reply arrives does setup choose one of
 * three panels. The choice rests on two checks: whether the variant's app is installed with a
 * "<applicationId>.patientexperience" content provider, and whether that provider's stored device
 * UUID is in the fetched list. The install and replace paths call
 * addDeviceToDemoPatientAndPrepConfiguration, which stores the new device credentials in
 * app.conf() and syncs before continuing.
 */
package com.teldatia.clinician.screens.linking;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityPrepareViewPatientExperienceBinding;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.helpers.DateHelper;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.jsonmapped.AddDeviceToDemoPatientResponse;
import com.teldatia.clinician.jsonmapped.GetDemoPatientDeviceUuidResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.sahttp.SyncWithServer;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.HorizontalStaggeredGridView;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.util.universal.AppVariant;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class PrepareViewPatientExperience extends RRNoDrawActivity {

    /**
     * Read in onCreate through app.getPatientWithId; the result is used straight away with no null
     * check, so this extra must name a patient the app already holds.
     */
    @InjectExtra("patient_id")
    protected int patientId;

    private ActivityPrepareViewPatientExperienceBinding binding;

    private Patient mPatient;
    /**
     * Derived once in onCreate from the patient's best tenant id; it supplies the package id, the
     * provider authority, the app name and the tenant id sent to the server.
     */
    private AppVariant mAppVariant;
    /**
     * Starts empty and is replaced wholesale by the server's list; until then contains() is false
     * for every UUID, which is why setup only runs after the fetch succeeds.
     */
    private ArrayList<String> mPatientDeviceUuids = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityPrepareViewPatientExperienceBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        StringHelper stringHelper = new StringHelper(PrepareViewPatientExperience.this);


        setupClinicianNoDrawerActivity(String.format("%s App", getString(stringHelper.getPatientClientResId())));

        // All four panels start hidden so nothing shows until setup picks one after the network
        // reply.
        binding.patientCard.setVisibility(View.GONE);
        binding.installInstructionsContainer.setVisibility(View.GONE);
        binding.goodToGoContainer.setVisibility(View.GONE);
        binding.replacePatientContainer.setVisibility(View.GONE);

        mPatient = app.getPatientWithId(patientId);
        mAppVariant = AppVariant.fromTenantIds(mPatient.bestTenantId(), "");

        // Starts the asynchronous chain; setup is called only from this request's success
        // callback.
        getPatientDeviceIds();
    }

    /**
     * Shows the throbber and posts the patient id, the variant's tenant id and the current local
     * time. On success it saves the tenant, the returned device UUID and long-lived secret, the
     * patient name and a timestamp under explore_demo_patient_* keys, then syncs and runs the
     * runnable. On failure it hides the throbber and offers a retry that resends with the same
     * runnable.
     */
    private void addDeviceToDemoPatientAndPrepConfiguration(Runnable runnable) {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        ObjectMapper objectMapper = new ObjectMapper();
        ObjectNode node = objectMapper.createObjectNode();
        node.put("patient_id", mPatient.rrId());
        node.put("tenant_id_for_device", mAppVariant.getTenantId());
        node.put("local_time", DateHelper.dateTimeNoTString(new Date()));

        new SAHTTPRequest<>(
                "add_device_to_demo_patient",
                node,
                app.getCredentials(),
                new SAHTTPDelegate<AddDeviceToDemoPatientResponse>() {
                    @Override
                    public void requestSuccess(AddDeviceToDemoPatientResponse response, int count) {
                        SharedPreferences.Editor editor = app.conf().edit();
                        editor.putString("explore_demo_patient_tenant_id", mAppVariant.getTenantId());
                        editor.putString("explore_demo_patient_device_uuid", response.deviceUuid);
                        editor.putString("explore_demo_patient_device_secret", response.longLivedSecret);
                        editor.putString("explore_demo_patient_name", mPatient.displayName(PrepareViewPatientExperience.this));
                        editor.putString("explore_demo_patient_timestamp", DateHelper.dateTimeNoTString(new Date()));
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background, so the sync below already sees the new values.
                        editor.apply();

                        app.syncWithServer(new SyncWithServer.SyncDelegateActivity() {
                            @Override
                            public void syncFinished(boolean success, int syncRequestId) {
                                // The success flag is ignored, so the runnable runs even when the
                                // sync fails.
                                binding.throbberLayout.throbber.setVisibility(View.GONE);
                                runnable.run();
                            }

                            @Override
                            public void syncedStepCount(int count) {

                            }
                        });
                    }

                    @Override
                    public void requestFailed(FailureType type, String reason, int statusCode, HashMap<String, Object> details) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        genericNetworkFailureWithRetry(type, new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                // A retry resends the whole request, so a second device may be
                                // registered if the first attempt reached the server.
                                addDeviceToDemoPatientAndPrepConfiguration(runnable);
                            }
                        });
                    }
                },
                0,
                AddDeviceToDemoPatientResponse.class,
                app
        );
    }

    private void getPatientDeviceIds() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        ObjectMapper objectMapper = new ObjectMapper();
        ObjectNode node = objectMapper.createObjectNode();
        node.put("patient_id", mPatient.rrId());

        new SAHTTPRequest<>(
                "get_demo_patient_device_uuids",
                node,
                app.getCredentials(),
                new SAHTTPDelegate<GetDemoPatientDeviceUuidResponse>() {
                    @Override
                    public void requestSuccess(GetDemoPatientDeviceUuidResponse response, int count) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        // The success path goes straight to setup, so the install checks always
                        // use the freshly fetched list.
                        mPatientDeviceUuids = response.deviceUuids;
                        setup();
                    }

                    @Override
                    public void requestFailed(FailureType type, String reason, int statusCode, HashMap<String, Object> details) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        genericNetworkFailureWithRetry(type, new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                getPatientDeviceIds();
                            }
                        });
                    }
                },
                0,
                GetDemoPatientDeviceUuidResponse.class,
                app
        );
    }

    /**
     * Returns true only when the package named by the variant's application id declares a provider
     * whose authority is that id plus ".patientexperience"; for an id of "com.example.app" the
     * authority must be "com.example.app.patientexperience". Other packages offering that
     * authority are not counted.
     */
    private boolean isCompatibleAppInstalled() {
        String targetProviderAuthority = mAppVariant.appApplicationId() + ".patientexperience";
        List<PackageInfo> packages = getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS);

        for (PackageInfo packageInfo : packages) {
            if (packageInfo.packageName.equals(mAppVariant.appApplicationId())) {
                // providers is null for packages that declare no content providers.
                if (packageInfo.providers != null) {
                    for (ProviderInfo providerInfo : packageInfo.providers) {
                        if (targetProviderAuthority.equals(providerInfo.authority)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    private boolean installedAppIsThisPatientBasedOnDeviceUuid() {
        String targetProviderAuthority = mAppVariant.appApplicationId() + ".patientexperience";
        Uri configUri = Uri.parse("content://" + targetProviderAuthority + "/data");

        ContentResolver contentResolver = getContentResolver();
        Cursor cursor = null;

        try {
            // A failing query, such as a SecurityException when the provider is not accessible, is
            // swallowed and leaves the cursor null, which yields false.
            cursor = contentResolver.query(configUri, null, null, null, null);
        } catch (Exception e) {
        }
        if (cursor != null && cursor.moveToFirst()) {
            int deviceUuidIndex = cursor.getColumnIndex("patient_device_uuid");
            if (deviceUuidIndex >= 0) {
                String thisDeviceUuid = cursor.getString(deviceUuidIndex);
                cursor.close();
                return thisDeviceUuid != null && mPatientDeviceUuids.contains(thisDeviceUuid);
            }
        }

        return false;
    }

    /**
     * Uses the same provider URI as the UUID check but reads patient_name. It returns "Unknown"
     * when there is no row or column, and may return null when the column holds null. Unlike the
     * UUID check, the query is not wrapped in a try.
     */
    private String existingPatientName() {
        String targetProviderAuthority = mAppVariant.appApplicationId() + ".patientexperience";
        Uri configUri = Uri.parse("content://" + targetProviderAuthority + "/data");

        ContentResolver contentResolver = getContentResolver();
        Cursor cursor = contentResolver.query(configUri, null, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            int patientNameIndex = cursor.getColumnIndex("patient_name");
            if (patientNameIndex >= 0) {
                String existingName = cursor.getString(patientNameIndex);
                cursor.close();
                return existingName;
            }
        }
        return "Unknown";
    }

    private void navigateToApp() {
        PackageManager manager = getPackageManager();
        // getLaunchIntentForPackage returns null when the package has no launcher activity; in
        // that case the tap does nothing.
        Intent launchIntent = manager.getLaunchIntentForPackage(mAppVariant.appApplicationId());
        if (launchIntent != null) {
            try {
                startActivity(launchIntent);
            } catch (android.content.ActivityNotFoundException e) {
                Toast.makeText(this, "App not found", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopHorizontal();
    }

    /**
     * Decision: app missing gives the install instructions; app present with a UUID from this
     * patient gives the launch panel; app present with another or unreadable UUID gives the
     * replace panel.
     */
    private void setup() {
        if (isCompatibleAppInstalled()) {
            if (installedAppIsThisPatientBasedOnDeviceUuid()) {
                setupForInstalledAndAlreadyCorrectPatient();
            } else {
                setupForReplacePatient();
            }
        } else {
            setupForInstallInstructions();
        }
    }

    /**
     * Registers a device and stores its configuration first; the patient card, instructions and
     * install button appear only after the registration and sync finish.
     */
    private void setupForInstallInstructions() {
        addDeviceToDemoPatientAndPrepConfiguration(() -> {
            setupPatientCard();
            binding.installInstructionsContainer.setVisibility(View.VISIBLE);
            StringHelper stringHelper = new StringHelper(this);
            String appName = mAppVariant.getAppName(this);
            String patientName = mPatient.displayFullName(this);

            // RECOVERY_RECORD and NOURISHLY share the "rr" text, RECOVERY_PATH has its own, and
            // MOODLINKS and every other variant use the "ml" text. Each takes the app name, the
            // plural patient/client word, the full patient name and the singular word, in that
            // order.
            if (mAppVariant == AppVariant.RECOVERY_RECORD || mAppVariant == AppVariant.NOURISHLY) {
                binding.installInstructionsInfo.setText(getString(R.string.patient_expereince_rr_install_app_info, appName, getString(stringHelper.getPatientsClientsResId()), patientName, getString(stringHelper.getPatientClientResId())));
            } else if (mAppVariant == AppVariant.RECOVERY_PATH) {
                binding.installInstructionsInfo.setText(getString(R.string.patient_expereince_rp_install_app_info, appName, getString(stringHelper.getPatientsClientsResId()), patientName, getString(stringHelper.getPatientClientResId())));
            } else if (mAppVariant == AppVariant.MOODLINKS) {
                binding.installInstructionsInfo.setText(getString(R.string.patient_expereince_ml_install_app_info, appName, getString(stringHelper.getPatientsClientsResId()), patientName, getString(stringHelper.getPatientClientResId())));
            } else {
                binding.installInstructionsInfo.setText(getString(R.string.patient_expereince_ml_install_app_info, appName, getString(stringHelper.getPatientsClientsResId()), patientName, getString(stringHelper.getPatientClientResId())));
            }

            binding.installButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    final String appPackageName = mAppVariant.appApplicationId();
                    try {
                        // The market: scheme opens the Play Store app; when nothing handles it,
                        // the https store page is opened in its place.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
            });
        });
    }

    /**
     * No network call is made here, because the installed app already holds a device UUID
     * registered to this patient; the button only launches the app.
     */
    private void setupForInstalledAndAlreadyCorrectPatient() {
        setupPatientCard();
        binding.goodToGoContainer.setVisibility(View.VISIBLE);
        StringHelper stringHelper = new StringHelper(this);
        binding.goodToGoInfo.setText(String.format(getString(R.string.patient_experience_ready_to_go_info), getString(stringHelper.getPatientClientLCResId()), mPatient.displayName(this)));
        binding.launchAppButton.setText(String.format("Launch %s App", getString(stringHelper.getPatientClientResId())));

        binding.launchAppButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                navigateToApp();
            }
        });
    }

    private void setupForReplacePatient() {
        binding.replacePatientContainer.setVisibility(View.VISIBLE);
        // existingPatientName returns "Unknown" when the provider has no name column, and that
        // counts as a known name below. The unknown-name text is used only when the stored name is
        // null or empty.
        String existingName = existingPatientName();

        String replacementText;

        if (existingName != null && !existingName.isEmpty()) {
            replacementText = getString(R.string.patient_experience_replace_known_existing_name, mAppVariant.getAppName(this), existingName, mPatient.displayName(this));
        } else {
            replacementText = getString(R.string.patient_experience_replace_unknown_existing_name, mAppVariant.getAppName(this), mPatient.displayName(this));
        }

        binding.replacePatientInfo.setText(replacementText);

        StringHelper stringHelper = new StringHelper(this);
        binding.replacePatientButton.setText(getString(R.string.patient_experience_replace_patient_button, getString(stringHelper.getPatientClientResId()), mPatient.displayFullName(this)));

        binding.replacePatientButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Registration happens only on tap; once the preferences are written and the sync
                // ends, the patient app is launched.
                addDeviceToDemoPatientAndPrepConfiguration(() -> {
                    navigateToApp();
                });
            }
        });
    }

    /**
     * Fills the shared patient card with the name, avatar, colour bar and one chip showing the
     * variant's app name.
     */
    private void setupPatientCard() {
        binding.patientCard.setVisibility(View.VISIBLE);
        View viewColorBar = binding.colorBar;
        ImageView imageViewAvatar = binding.avatar;
        TextView tvPatientName = binding.patientName;
        HorizontalStaggeredGridView sgvAppTags = binding.appTags;

        tvPatientName.setText(mPatient.displayFullName(this));
        // The avatar drawable is looked up by name, so avatarId 3 resolves
        // "drawable/avatar_no_bg_3"; getIdentifier returns 0 when no such drawable exists.
        int resourceId = getResources().getIdentifier("drawable/avatar_no_bg_" + Integer.toString(mPatient.avatarId()), null, getPackageName());
        imageViewAvatar.setImageResource(resourceId);

        // Color.parseColor throws on a null or unparseable colour string, and the bar then falls
        // back to white.
        try {
            viewColorBar.setBackgroundColor(Color.parseColor(mPatient.color()));
        } catch (Exception ex) {
            viewColorBar.setBackgroundColor(ContextCompat.getColor(this, R.color.all_white));
        }

        sgvAppTags.setVisibility(View.VISIBLE);
        // Clearing first keeps the grid to a single chip however many times the card is filled.
        sgvAppTags.removeAllViews();

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TextView chip1 = (TextView) inflater.inflate(R.layout.text_tag, sgvAppTags, false);

        // This local shadows the activity's app field for the rest of the method and recomputes
        // the same variant as mAppVariant. No chip is added when it is null.
        AppVariant app = AppVariant.fromTenantIds(mPatient.bestTenantId(), "");

        if (app != null) {
            Drawable myDrawable = ContextCompat.getDrawable(this, R.drawable.rounded_primary_solid);

            int appPrimaryColorInt = app.getPrimaryColorInt(this);

            // SRC_IN keeps the drawable's rounded shape and paints it in the app's primary colour.
            myDrawable.setColorFilter(new PorterDuffColorFilter(appPrimaryColorInt, PorterDuff.Mode.SRC_IN));

            chip1.setBackground(myDrawable);

            chip1.setText(app.getAppName(this));
            sgvAppTags.addView(chip1);
        }
    }
}
