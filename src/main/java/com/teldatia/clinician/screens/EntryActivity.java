/*
 * Launcher activity with no content of its own that routes to the first real screen. onCreate
 * picks, in priority order, the volunteer agreement screen for that variant until the agreement is
 * recorded, then an SSO screen when the launching intent's URI carries the SSO token parameter,
 * then the registration start or lock screen. Only that last route waits for a result, using
 * request code 333, and onActivityResult finishes this activity when it returns.
 */
package com.teldatia.clinician.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.teldatia.AppFlavorHelper;
import com.teldatia.ClassFactory;
import com.teldatia.ClassFactoryInterface;
import com.teldatia.clinician.Application;
import com.teldatia.clinician.screens.lock.LockScreen;
import com.teldatia.clinician.screens.registration.RegisterAccount;

public class EntryActivity extends Activity {

    private static final String TAG = "EntryActivity";

    protected Application app;

    /**
     * Counts as a first launch unless a device_uuid is stored and device_registered is true; a
     * stored uuid with device_registered false still goes to registration.
     */
    private Class getScreenClass() {
        boolean first_launch = true;
        if (app.conf().getString("device_uuid", null) != null && app.conf().getBoolean("device_registered", false)) {
            first_launch = false;
        }

        if (first_launch) {
            return ClassFactory.getInstance().getVariantClass(ClassFactoryInterface.VariantType.REGISTRATION_START);
        } else {
            return LockScreen.class;
        }
    }

    private boolean haveSSOIntent(Intent data) {
        // Each step is null-checked because the activity may be launched with no data URI or a URI
        // without the token.
        return data != null && data.getData() != null && data.getData().getQueryParameter("sso_saml_authed_secret_token") != null;
    }

    /**
     * Goes to RegisterAccount when sso_register_login_active is set, else LockScreen; the
     * launching URI is passed on unchanged so the target receives the token parameter.
     */
    private void startSSOActivity(Intent data) {
        Class cls;
        if (app.conf().getBoolean("sso_register_login_active", false)) {
            cls = RegisterAccount.class;
        } else {
            cls = LockScreen.class;
        }

        Intent intent = new Intent(this, cls);
        intent.putExtra("isFromEntryActivity", true);
        intent.setData(data.getData());
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        app = (Application) getApplication();

        AppFlavorHelper.isNourishly();
        if (AppFlavorHelper.isRecoveryPathVariantVolunteer() && !app.conf().getBoolean("volunteer_agreement_done", false)) {
            Intent intent = new Intent(this, ClassFactory.getInstance().getVariantClass(ClassFactoryInterface.VariantType.VOLUNTEER_AGREEMENT));
            startActivity(intent);
        } else if (haveSSOIntent(getIntent())) {
            startSSOActivity(getIntent());
        } else {
            startLaunchActivity();
        }
    }

    public void startLaunchActivity() {
        Intent intent = new Intent(this, getScreenClass());
        intent.putExtra("isFromEntryActivity", true);
        // Uses startActivityForResult so onActivityResult can recognise this launch by 333; the
        // volunteer and SSO routes use plain startActivity and leave this activity open.
        startActivityForResult(intent, 333);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This launcher has no content of its own, so once the start screen returns it closes
        // too instead of being left as an empty screen.
        if (requestCode == 333) {
            finish();
        }
    }
}
