/*
 * Runs a screen where the user chooses a four-digit passcode by entering it twice on an on-screen
 * keypad. Each key appends a digit to code and calls checkCode, which redraws the dot indicators
 * and, 50 ms later, acts on a complete code: the first entry moves into firstCode and the flipper
 * slides to the confirm page, a matching second entry calls registerDevicePin, and a mismatch
 * clears both and slides back. The activity is its own SAHTTPDelegate: success stores registration
 * flags and server-supplied settings, then opens RegisterAccount, while failure clears the entries
 * and offers a retry. Five taps on the logo open development settings, and a result code of 1341
 * from there goes to SigninDone.
 */
package com.teldatia.clinician.screens.registration;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.ExtraInjector;
import com.teldatia.clinician.databinding.CreatePasscodeBinding;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.jsonmapped.PostUnlockAttributes;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.misc.SettingsDevelopment;
import com.teldatia.clinician.util.ClientData;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class CreatePasscode extends AppCompatActivity implements SAHTTPDelegate<PostUnlockAttributes> {

	/**
	 * Request tag passed with the register request and handed back in the delegate callbacks.
	 */
	private static final int TAG_REGISTER = 1;
	protected Application app;

	private CreatePasscodeBinding binding;

	/**
	 * Dot indicators for the first entry page.
	 */
	protected ImageView char_1;
	protected ImageView char_2;
	protected ImageView char_3;
	protected ImageView char_4;

	/**
	 * Dot indicators for the confirm page.
	 */
	protected ImageView second_char_1;
	protected ImageView second_char_2;
	protected ImageView second_char_3;
	protected ImageView second_char_4;

	protected LinearLayout firstView;
	protected LinearLayout secondView;

	/**
	 * The dots are redrawn at once, and the check runs 50 ms later on delayHandler, so the fourth
	 * dot is drawn before the page changes or the request starts.
	 */
	private void checkCode(){
		updatePasschars();

		delayHandler.postDelayed( new Runnable() {
			@Override
			public void run() {
				// Only a code of exactly four digits is acted on; a shorter code waits for more
				// keys.
				if ( code.length() == 4 ) {
					// The length of firstCode marks the phase: under four means this is the first
					// entry, four means this is the confirmation.
					if ( firstCode.length() != 4 ) {
						RRAnalytics.visitorEvent(screenName(), "Entered", "FirstPasscode", "EeRoX9mo");

						// Moving the digits into firstCode and clearing code makes updatePasschars
						// switch to the confirm page's dots.
						firstCode = code;
						code = "";
						updatePasschars();

						binding.flipper.setInAnimation(AnimationUtils.loadAnimation(CreatePasscode.this, R.anim.push_left_in));
						binding.flipper.setOutAnimation(AnimationUtils.loadAnimation(CreatePasscode.this, R.anim.push_left_out));
						binding.flipper.setDisplayedChild(binding.flipper.indexOfChild(secondView));

					} else {
						// Example: first "1234" then "1243" fails here, shows the toast, clears
						// both codes and slides back to the first page.
						if ( firstCode.equals(code) ) {
							RRAnalytics.visitorEvent(screenName(), "Entered", "SecondPasscode", "TheeCh8w");

							registerDevicePin();
						} else {
							RRAnalytics.visitorEvent(screenName(), "ValidationFailed", "PasscodesDidNotMatch", "ees1gohH");

							Toast t = Toast.makeText(CreatePasscode.this, R.string.didnt_match, Toast.LENGTH_SHORT);
							t.setGravity(Gravity.CENTER, 0, 0);
							t.show();

							code = "";
							firstCode = "";
							updatePasschars();

							binding.flipper.setInAnimation(AnimationUtils.loadAnimation(CreatePasscode.this, R.anim.push_right_in));
							binding.flipper.setOutAnimation(AnimationUtils.loadAnimation(CreatePasscode.this, R.anim.push_right_out));
							binding.flipper.setDisplayedChild(binding.flipper.indexOfChild(firstView));
						}
					}
				}
			}
		}, 50);
	}

	/**
	 * Request code that onActivityResult matches against the development settings activity.
	 */
	private int SETTINGS_DEVELOPMENT_REQUEST_CODE = 45;
	/**
	 * Counts logo taps; it is reset to zero when it reaches five.
	 */
	private int easterEggClickCount = 0;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only a result code of 1341 from the development settings activity moves on to
		// SigninDone; any other result keeps this screen open.
		if (requestCode == SETTINGS_DEVELOPMENT_REQUEST_CODE && resultCode == 1341) {
			Intent signupIntent = new Intent(this, SigninDone.class);
			startActivity(signupIntent);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		}
	}

	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		ExtraInjector.bind(this);
		binding = CreatePasscodeBinding.inflate(getLayoutInflater());
		setContentView( binding.getRoot() );
		app = (Application) getApplication();

		// setup buttons
		binding.key0.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick( View view ) {
				code += "0";
				checkCode();
			}
		} );
		binding.key1.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick( View view ) {
				code += "1";
				checkCode();
			}
		} );
		binding.key2.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick( View view ) {
				code += "2"; 
				checkCode();
			}
		} );
		binding.key3.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick( View view ) {
				code += "3";
				checkCode();
			}
		} );
		binding.key4.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick( View view ) {
				code += "4";
				checkCode();
			}
		} );
		binding.key5.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick( View view ) {
				code += "5";
				checkCode();
			}
		} );
		binding.key6.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick( View view ) {
				code += "6";
				checkCode();
			}
		} );
		binding.key7.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick( View view ) {
				code += "7";
				checkCode();
			}
		} );
		binding.key8.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick( View view ) {
				code += "8";
				checkCode();
			}
		} );
		binding.key9.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick( View view ) {
				code += "9";
				checkCode();
			}
		} );

		// When the pending_use_europe_hosting preference is true, the Application is asked to
		// prompt about European residence from this activity.
		if ( app.conf().getBoolean("pending_use_europe_hosting", false) == true ) {
			app.askIsEuropeResident(CreatePasscode.this);
		}

		// Both pages are inflated with the flipper as parent for layout parameters but not
		// attached; they are added to the flipper explicitly below.
		firstView = (LinearLayout) LayoutInflater.from(getBaseContext()).inflate( R.layout.create_passcode_first, binding.flipper, false );
		secondView = (LinearLayout) LayoutInflater.from(getBaseContext()).inflate( R.layout.create_passcode_second, binding.flipper, false );

		char_1 = (ImageView)firstView.findViewById(R.id.char_1);
		char_2 = (ImageView)firstView.findViewById (R.id.char_2);
		char_3 = (ImageView)firstView.findViewById (R.id.char_3);
		char_4 = (ImageView)firstView.findViewById (R.id.char_4);

		second_char_1 = (ImageView)secondView.findViewById(R.id.second_char_1);
		second_char_2 = (ImageView)secondView.findViewById (R.id.second_char_2);
		second_char_3 = (ImageView)secondView.findViewById (R.id.second_char_3);
		second_char_4 = (ImageView)secondView.findViewById (R.id.second_char_4);

		binding.flipper.addView( firstView );
		binding.flipper.addView( secondView );

		binding.flipper.setDisplayedChild( binding.flipper.indexOfChild( firstView ) );

		binding.birdLogo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				easterEggClickCount++;

				//We've reached the easter egg count, so start the development settings activity
				if (easterEggClickCount == 5) {
					// Resetting here means each further set of five taps opens the settings again.
					easterEggClickCount = 0;

					CreatePasscode that = CreatePasscode.this;

					Intent settingsIntent = new Intent(CreatePasscode.this, SettingsDevelopment.class);
					settingsIntent.putExtra("enablePreAccountOptions", true);
					that.startActivityForResult(settingsIntent, SETTINGS_DEVELOPMENT_REQUEST_CODE);
					overridePendingTransition(R.anim.slide_in_right, R.anim.nothing);

				}
			}
		});
		// header text is filled in with the app name and audience
		StringHelper sh = new StringHelper( CreatePasscode.this );
		binding.createPasscodeHeader.setText( getString( R.string.create_passcode_header, sh.getAppName(), sh.getAudience() ));	
	}

	@Override
	protected void onPause() {

		super.onPause();
		RRAnalytics.endVisitorScreenVisit();
	}

	@Override
	protected void onResume() {
		super.onResume();

		RRAnalytics.startVisitorScreenVisit( screenName(), "uGaun8ce" );
	}

	private String screenName(){
		return getClass().getSimpleName();
	}

	private String firstCode = "";
	private String code = "";
	private Handler delayHandler = new Handler();

	/**
	 * Fills one dot per entered digit on the page that is active, chosen by whether firstCode is
	 * complete. Example: code "12" on the first page shows two passchar and two passchar_spot
	 * images.
	 */
	private void updatePasschars(){
		if ( firstCode.length() == 4 ){
			second_char_1.setImageResource(code.length() >= 1 ? R.drawable.passchar : R.drawable.passchar_spot);
			second_char_2.setImageResource(code.length() >= 2 ? R.drawable.passchar : R.drawable.passchar_spot);
			second_char_3.setImageResource(code.length() >= 3 ? R.drawable.passchar : R.drawable.passchar_spot);
			second_char_4.setImageResource(code.length() >= 4 ? R.drawable.passchar : R.drawable.passchar_spot);
		} else {
			char_1.setImageResource(code.length() >= 1 ? R.drawable.passchar : R.drawable.passchar_spot);
			char_2.setImageResource(code.length() >= 2 ? R.drawable.passchar : R.drawable.passchar_spot);
			char_3.setImageResource(code.length() >= 3 ? R.drawable.passchar : R.drawable.passchar_spot);
			char_4.setImageResource(code.length() >= 4 ? R.drawable.passchar : R.drawable.passchar_spot);
		}
	}

	/**
	 * code still holds the confirmed passcode here because it is cleared only on mismatch or
	 * failure; a retry from the failure dialog restores it before resending, so the pin sent
	 * then is whatever code holds at that time.
	 */
	private void registerDevicePin() {
		ObjectMapper mapper = SAMapper.objectMapperInstance();
		ObjectNode registerDeviceBody = mapper.createObjectNode();
		// The body carries the stored device_uuid (or "" when that preference is absent), the pin
		// from code, and device_data filled by ClientData.data.
		registerDeviceBody.put("device_uuid", app.conf().getString("device_uuid", ""));
		registerDeviceBody.put("pin", code);

		ObjectNode deviceData = mapper.createObjectNode();
		ClientData.data(deviceData, app);
		registerDeviceBody.put("device_data", deviceData);

		// This activity is the delegate, so the reply arrives in requestSuccess or requestFailed
		// with TAG_REGISTER.
		new SAHTTPRequest<>( "register_device_pin", registerDeviceBody, CreatePasscode.this, TAG_REGISTER, PostUnlockAttributes.class, app );

		binding.throbber.setVisibility( View.VISIBLE );
	}

	/*******************************************************************************************************
	 * SAHTTPDelegate
	 */
	@Override
	public void requestFailed( FailureType errorType, String errorMessage, int requestTag, HashMap<String,Object> o ) {
		RRAnalytics.visitorEvent( screenName(), "Failed", "SetPasscodeServerResponse", RRAnalytics.serverError( errorType, errorMessage ), "neiThai0" );

		binding.throbber.setVisibility( View.GONE );
		// The pin is kept in enteredCode before both codes are cleared, so Retry can resend it
		// even though the dots are reset and firstCode stays empty.
		final String enteredCode = code;
		code = "";
		firstCode = "";
		updatePasschars();

		// set generic message
		String message = getString( R.string.trouble_connecting );
		// if no network, adjust returned message
		if ( !app.isNetworkAvailable() ) {
			message = getString( R.string.no_network );
		}

		AlertDialog.Builder adb = new AlertDialog.Builder( CreatePasscode.this );
		// Not cancelable, so the user must choose OK or Retry.
		adb.setCancelable( false );
		adb.setMessage( message );
		adb.setTitle( R.string.hmmm );
		adb.setNeutralButton( R.string.ok, new DialogInterface.OnClickListener() {

			@Override
			public void onClick( DialogInterface dialog, int which ) {
				// OK clears both codes again, leaving the user to start over on the first entry.
				code = "";
				firstCode = "";
				updatePasschars();
			}
		} );
		adb.setPositiveButton( R.string.retry, new DialogInterface.OnClickListener() {

			@Override
			public void onClick( DialogInterface dialog, int which ) {					
				// Restores the kept pin so registerDevicePin sends the same value again.
				code = enteredCode;
				registerDevicePin();
			}
		} );
		Dialog dialog = adb.create();
		// If show throws, both codes are cleared just as OK would clear them.
		try{
			dialog.show();
		} catch ( Exception e ) {			
			// dialog could not be shown, reset the entered passcodes
			code = "";
			firstCode = "";
			updatePasschars();
		}
	}

	@Override
	public void requestSuccess( PostUnlockAttributes response, int requestTag ) {
		RRAnalytics.visitorEvent( screenName(), "Success", "PasscodeRegistered", "ahXiev2i" );

		// Records that the device is registered and stores the local registration date.
		SharedPreferences.Editor editor = app.conf().edit();
		editor.putBoolean("device_registered", true);
		editor.putString("date_of_device_registration", app.localDate());
		editor.apply();

		app.setCryptoKey(response.cryptoKey);

		app.setExtraPatient(response.extraPatient);
		app.setFreeLinkDefs(response.freeLinkDefs);
		// Uses the first entry of saasPlans, or "free" when the list is null or empty.
		if (response.saasPlans != null && !response.saasPlans.isEmpty()) {
			app.setSubscriptionPlan(response.saasPlans.get(0));
		} else {
			app.setSubscriptionPlan("free");
		}

		// done - go on to final sign up information
		binding.throbber.setVisibility( View.GONE );
		Intent intent = new Intent( CreatePasscode.this, RegisterAccount.class );
		startActivity( intent );	
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

}
