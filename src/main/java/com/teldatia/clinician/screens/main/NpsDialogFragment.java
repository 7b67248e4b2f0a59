/*
 * Full-screen dialog that asks how likely the user is to recommend the app, using a segmented
 * radio group. Picking a value reveals the reason field and the Done button. Done posts the
 * trigger tag, the chosen value and the reason to save_nps_answers while a throbber shows, with
 * this fragment as the HTTP delegate. On success it clears the app's trigger tag, then either
 * dismisses (scores below 9) or, after 2 seconds, offers a prompt to rate the app in the store. On
 * failure it shows a network-failure dialog whose retry sends the request again.
 */
package com.teldatia.clinician.screens.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.util.KeyboardUtil;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;

public class NpsDialogFragment extends DialogFragment implements SAHTTPDelegate<EmptyResponse> {

	private Application mApp;
	private Toolbar mToolbar;
	private TextView mQuestion;
	private SegmentedGroup mLikelyValue;
	private TextView mReasonQuestion;
	private EditText mReasonResponse;
	private Button mDoneButton;
	private View mThrobber;

	/**
	 * Id of the checked radio button, set by the checked-change listener. A negative value
	 * (RadioGroup reports -1 when cleared) means no score.
	 */
	private int checkedValueId;
	/**
	 * Sent as "?" unless setNpsTriggerTag is called before the answer is saved.
	 */
	private String npsTriggerTag = "?";

	/**
	 * Resolves the Application from the context on first use and caches it.
	 */
	private Application getApp() {
		if (mApp == null) {
			mApp = ContextUtil.getApp(getContext());
		}
		return mApp;
	}

	private String getReason() {
		return mReasonResponse.getText().toString();
	}

	/**
	 * The score is the checked button's label text, so the labels must be plain integers for
	 * requestSuccess to parse them.
	 */
	private String getSelectedLikelyValue() {
		if (checkedValueId < 0) {
			return null;
		}
		RadioButton rb = mLikelyValue.findViewById(checkedValueId);
		return (String) rb.getText();
	}

	/**
	 * Tries the market scheme first; if no activity handles it, falls back to opening the store's
	 * web page.
	 */
	private void goToAndroidPlayStore() {
		final String appPackageName = getContext().getPackageName();

		Uri uri = Uri.parse("market://details?id=" + appPackageName);
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		// To count with Play market backstack, After pressing back button,
		// to taken back to our application, we need to add following flags to intent.
		goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
				Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
				Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		try {
			startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
		}
	}

	/**
	 * Builds the JSON body from the current inputs each time it runs, so a retry sends whatever is
	 * entered at that moment.
	 */
	private void saveResponse() {
		ObjectNode on = SAMapper.objectMapperInstance().createObjectNode();

		on.put("trigger_tag", npsTriggerTag);
		on.put("nps_score", getSelectedLikelyValue());
		on.put("reason_text", getReason());

		mThrobber.setVisibility(View.VISIBLE);

		new SAHTTPRequest<EmptyResponse>("save_nps_answers", on, getApp().getCredentials(), this, 0, EmptyResponse.class, getApp());
	}

	/**
	 * The title embeds the app name with audience. Both buttons close the fragment; the positive
	 * one also opens the store listing.
	 */
	private void showRateAppDialog() {
		StringHelper sh = new StringHelper(getContext());
		String s = getContext().getString(R.string.enjoying_app, sh.getAppNameWithAudience());

		new AlertDialog.Builder(getContext())
				.setTitle(s)
				.setMessage(R.string.please_rate_app)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dismiss();
						dismiss();
						goToAndroidPlayStore();
					}
				})
				.setNegativeButton(R.string.not_now, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dismiss();
						dismiss();
					}
				})
				.create()
				.show();
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog d = new Dialog(getActivity(), R.style.DialogFullScreen);

		d.requestWindowFeature(Window.FEATURE_NO_TITLE);

		d.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		return d;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.dialog_nps, container, false);

		mToolbar = v.findViewById(R.id.toolbar);
		mToolbar.setTitle(R.string.quick_question);

		mQuestion = v.findViewById(R.id.question);
		StringHelper sh = new StringHelper(getContext());
		mQuestion.setText(getString(R.string.how_likely_recommend, sh.getAppNameWithAudience()));

		mLikelyValue = v.findViewById(R.id.likely_value);
		// Fires only on user selection, after onCreateView has assigned the views it reveals.
		mLikelyValue.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				mReasonQuestion.setVisibility(View.VISIBLE);
				mReasonResponse.setVisibility(View.VISIBLE);
				mDoneButton.setVisibility(View.VISIBLE);

				checkedValueId = checkedId;
			}
		});

		mReasonQuestion = v.findViewById(R.id.reason_question);
		mReasonResponse = v.findViewById(R.id.reason_response);

		mDoneButton = v.findViewById(R.id.done_button);
		mDoneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				KeyboardUtil.hideKeyboard(getContext(), mReasonResponse);

				saveResponse();
			}
		});

		mThrobber = v.findViewById(R.id.throbber_layout);

		return v;
	}

	/**
	 * Hides the throbber and offers a retry that calls saveResponse again.
	 */
	@Override
	public void requestFailed(FailureType failureType, String s, int i, HashMap<String, Object> hashMap) {
		mThrobber.setVisibility(View.GONE);

		GenericNetworkFailureDialog.createDialog(getContext(), new FailureRetryHandler() {
			@Override
			public void retry() {
				saveResponse();
			}
		}).show();
	}

	public void setNpsTriggerTag(String npsTriggerTag) {
		this.npsTriggerTag = npsTriggerTag;
	}

	@Override
	public void requestSuccess(EmptyResponse obj, int requestTag) {
		mThrobber.setVisibility(View.GONE);

		Toast.makeText(getContext(), R.string.thank_you_, Toast.LENGTH_SHORT).show();

		getApp().setNpsTriggerTag(null);

		if (new Integer(getSelectedLikelyValue()) < 9) {
			dismiss();
		} else {
			mDoneButton.postDelayed(new Runnable() {
				@Override
				public void run() {
					showRateAppDialog();
				}
			}, 2000);
		}
	}
}
