/*
 * Fills a Jackson ObjectNode with device and app descriptors: platform, device and model, display
 * language, network operator code, app version and build, tenant, country and time zone. The
 * tenant depends on the app flavor.
 */
package com.teldatia.clinician.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.Application;

import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.codehaus.jackson.node.ObjectNode;

public class ClientData {

	public static void data(ObjectNode o, Application app) {
		final TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);

		o.put("platform", "Android");
		o.put("device_name", android.os.Build.DEVICE);
		o.put("model_name", Build.MODEL);
		o.put("resolution", "?x?");
		o.put("language", Locale.getDefault().getDisplayLanguage());
		// Network operator of the current network, so this changes when roaming.
		o.put("mccmnc", (tm == null || tm.getNetworkOperator() == null) ? "?" : tm.getNetworkOperator());
		o.put("app_version", app.version());
		o.put("network", "?");
		
		o.put("app_build", 92542312);
		o.put("tenant_id", AppFlavorHelper.isNourishly() ? "nourishly" : "teldatia");

		final String iso3166Cc = java.util.Locale.getDefault().getCountry();
		o.put("country_code", iso3166Cc);

		// The "pretend_to_be_in_hawaii" setting makes the client report Hawaiian time.
		GregorianCalendar gc = new GregorianCalendar();
		TimeZone tz = gc.getTimeZone();
		long offset = tz.getRawOffset();
		// The raw offset leaves out daylight saving; milliseconds become minutes, then hours:
		// -36,000,000 ms becomes -600 min, then -10.0.
		o.put("timezone_offset", ((float) TimeUnit.MINUTES.convert(offset, TimeUnit.MILLISECONDS) / 60.0f));
		if (app.conf().getBoolean("pretend_to_be_in_hawaii", false)) {
			o.put("timezone_name", "Pacific/Honolulu");
			// Overwrites the offset put above with the whole number -10, along with the zone name.
			o.put("timezone_offset", -10);
		} else {
			o.put("timezone_name", tz.getID());

		}
	}

}
