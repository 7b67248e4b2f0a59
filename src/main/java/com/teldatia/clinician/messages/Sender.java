/*
 * Shared base for the message and comment senders. It keeps the Context the sender was created
 * with and looks up the Application from it on first use. It also offers a do-not-disturb prompt,
 * guarded dialog display and string lookups. Subclasses call checkDelay to choose between an
 * immediate and a delayed send.
 */
package com.teldatia.clinician.messages;

import android.content.Context;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.io.UnsupportedEncodingException;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;

@SuppressWarnings("WeakerAccess")
public abstract class Sender {

    @SuppressWarnings("SameParameterValue")
    private static String fromHex(String hex) {
        byte[] bytes;
        try {
            bytes = Hex.decodeHex(hex.toCharArray());
        } catch (DecoderException e) {
            e.printStackTrace();
            return "";
        }
        try {
            return new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    private static final String THUMBS_UP_HEX = "f09f918d";

    /**
     * Decodes THUMBS_UP_HEX through fromHex again on every call.
     */
    public static String thumbsUpString() {
        return fromHex(THUMBS_UP_HEX);
    }

    private Application mApp;
    private Context mContext;

    /**
     * Package-private, so only subclasses in this package can call it.
     */
    Sender(Context context) {
        mContext = context;
    }

    /**
     * Shows a cancelable three-button prompt only while the app reports do-not-disturb time with
     * delaying switched on. Send now calls doAction, delay calls delayAction, and cancel or
     * dismissal calls neither. Outside that time, doAction runs at once, before this method
     * returns.
     */
    public void checkDelay(final DelayHandler delayHandler) {
        if (getApp().isCurrentlyAfterHoursAndDelayOn()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setCancelable(true);
            builder.setMessage(getString(R.string.it_is_currently_do_not_disturb_want_delay));
            builder.setTitle(R.string.is_that_the_time);
            builder.setPositiveButton(R.string.send_now, (dialog, which) -> delayHandler.doAction());
            builder.setNegativeButton(R.string.delay, (dialog, which) -> delayHandler.delayAction());
            builder.setNeutralButton(R.string.cancel, (dialog, which) -> {});
            safeShowDialog(builder.create());
        } else {
            delayHandler.doAction();
        }
    }

    /**
     * Looked up from the context on the first call and cached for later calls.
     */
    protected Application getApp() {
        if (mApp == null) {
            mApp = ContextUtil.getApp(getContext());
        }
        return mApp;
    }

    protected Context getContext() {
        return mContext;
    }

    protected String getString(@StringRes int r) {
        return getContext().getString(r);
    }

    protected boolean includeActivePatientIdInSessionVisitEvent() {
        RRBaseActivity baseActivity = ContextUtil.findRRBaseActivity(getContext());
        return baseActivity != null && baseActivity.includeActivePatientIdInSessionVisitEvent();
    }

    /**
     * Any exception from show is caught and reported as an analytics error event tagged with the
     * screen name. The caller then carries on without a visible dialog.
     */
    protected void safeShowDialog(AlertDialog dialog) {
        try {
            dialog.show();
        } catch (Exception e) {
            RRAnalytics.event(
                    screenName(),
                    "Error",
                    "DialogShowException",
                    "xaht6Cho",
                    includeActivePatientIdInSessionVisitEvent()
            );
        }
    }

    /**
     * Returns the simple class name of the context, such as the hosting activity's class name.
     */
    protected String screenName() {
        //noinspection ConstantConditions
        return getContext().getClass().getSimpleName();
    }

    protected String getString(@StringRes int r, Object... a) {
        return getContext().getString(r, a);
    }
}
