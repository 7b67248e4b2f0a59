/*
 * Combines a help-article search and a support message form on one screen, switched by a two-way
 * selector. Each change to the search text calls searchHelpArticles, which queries a help site
 * through a shared OkHttp client and refills mSearchResults. mSearchResults is shown through
 * Adapter, and tapping a row opens that article in the browser. Choosing support opens
 * SupportTriageActivity on English locales, and a RESULT_OK from it closes this screen; other
 * locales show the in-page form instead. submit stores the message as a draft under
 * "contact_message", sends it with SAHTTPRequest, and supportHandler clears that draft only on
 * success.
 */
package com.teldatia.clinician.screens.misc;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.HelpAndSupportBinding;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.screens.support.SupportTriageActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.node.ObjectNode;
import org.codehaus.jackson.type.TypeReference;

public class HelpAndSupport extends RRDrawActivity {

	private HelpAndSupportBinding binding;

	/**
	 * One client for every instance of the screen, built once in the static block below with a 10
	 * s connect and 30 s read timeout.
	 */
	private static final OkHttpClient okHTTPClient;

	/**
	 * Analytics screen name passed as the category of toggle events; it is null until the first
	 * toggle sets it to "FAQ" or "Support".
	 */
	private String theScreen;

	/**
	 * Handles the reply to submit. On failure the message field and stored draft are left as they
	 * are so the user can resend. On success both are cleared, so onCreate won't restore the sent
	 * text next time.
	 */
	private SAHTTPDelegate<EmptyResponse> supportHandler = new SAHTTPDelegate<EmptyResponse>() {
		@Override
		public void requestFailed(FailureType reason, String responseBody, int statusCode, HashMap<String, Object> extras) {
			RRAnalytics.event("Support", "Failed", "SubmittedMessageServerResponse", RRAnalytics.serverError(reason, responseBody), "MaixuCh6");
			binding.throbberLayout.throbber.setVisibility(View.GONE);
			Toast.makeText(HelpAndSupport.this, R.string.failed_to_submit_support_ticket, Toast.LENGTH_LONG).show();
		}

		@Override
		public void requestSuccess(EmptyResponse response, int statusCode) {
			RRAnalytics.event("Support", "Success", "SubmittedMessage", "ufae1Tah");
			binding.throbberLayout.throbber.setVisibility(View.GONE);
			Toast.makeText(HelpAndSupport.this, R.string.thank_you_we_will_get_back_to_you_shortly, Toast.LENGTH_LONG).show();
			binding.messageEdit.setText("");
			app.conf().edit().remove("contact_message").apply();
		}
	};

	static {
		OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
		okHTTPClient = builder
				.connectTimeout(10, TimeUnit.SECONDS)
				.readTimeout(30, TimeUnit.SECONDS)
				.build();
	}

	public ArrayList<QuestionOuter> questions;
	/**
	 * The same list object the adapter wraps, so it is only cleared and refilled, never
	 * reassigned, and only touched on the UI thread.
	 */
	private ArrayList<QuestionOuter> mSearchResults = new ArrayList<>();

	/**
	 * A null or whitespace-only term resets the help view with no network call: the list and
	 * no-results message are hidden and the knowledge base button returns. Otherwise preferClient
	 * picks both the locale path segment and the category. For example, "login" with preferClient
	 * true requests path /en_US/search with query=login&category_id=332134.
	 */
	private void searchHelpArticles(String searchTerm) {
		if (searchTerm == null || searchTerm.trim().isEmpty()) {
			mSearchResults.clear();
			mAdapter.notifyDataSetChanged();
			binding.helpSearchResultsNoResults.setVisibility(View.GONE);
			binding.helpSearchResultsList.setVisibility(View.GONE);
			binding.helpViewKnowledgeBaseButton.setVisibility(View.VISIBLE);
			return;
		}

		StringHelper stringHelper = new StringHelper(this);
		String helpDomain = String.format("https://help.clinic-support.example/%s/search", stringHelper.preferClient() ? "en_US" : "en_PH");
		HttpUrl.Builder urlBuilder = HttpUrl.parse(helpDomain).newBuilder();
		// addQueryParameter percent-encodes the raw term, so spaces or symbols typed by the user
		// don't break the URL.
		urlBuilder.addQueryParameter("query", searchTerm);
		if (stringHelper.preferClient())
			urlBuilder.addQueryParameter("category_id", "332134");
		else
			urlBuilder.addQueryParameter("category_id", "335883");

		Request request = new Request.Builder()
				.url(urlBuilder.build())
				.build();

		// enqueue returns at once and the callbacks run on an OkHttp worker thread, which is why
		// every list or view change below goes through runOnUiThread.
		okHTTPClient.newCall(request)
			.enqueue(new Callback() {
				@Override
				public void onFailure(@NonNull Call call, @NonNull IOException e) {
					// A network failure empties the results, so updateSearchResults shows the
					// no-results message rather than stale matches.
					runOnUiThread(() -> {
						mSearchResults.clear();
						updateSearchResults();
					});
				}

				@Override
				public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
					try {
						// The body is read and parsed here, off the main thread; only the list
						// update is posted to the UI thread. A read IOException is only logged, and
						// a body that doesn't parse (fromJSON logs it and gives null) is dropped;
						// either way the previous results stay on screen.
						String responseData = response.body().string();
						// The anonymous TypeReference subclass keeps the generic element type, so
						// Jackson builds QuestionOuter objects rather than plain maps.
						TypeReference<ArrayList<QuestionOuter>> ref = new TypeReference<ArrayList<QuestionOuter>>() {};
						ArrayList<QuestionOuter> result = new SAMapper<ArrayList<QuestionOuter>>().fromJSON(responseData, ref);
						if (result == null) {
							return;
						}
						runOnUiThread(() -> {
							mSearchResults.clear();
							mSearchResults.addAll(result);
							updateSearchResults();
						});
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			});

	}

	/**
	 * Mirrors each array element of the search reply, where the article fields sit inside a
	 * "question" object; Jackson fills these public fields by name.
	 */
	private static class QuestionOuter {
		public Question question;
	}

	private static class Question {
		public String url;
		public String host;
		public String name;
		@JsonProperty("answer_sample")
		public String answerSample;
	}

	/**
	 * A message that is empty after trimming shows an error on the field and sends nothing. The
	 * untrimmed text is saved as a draft before sending, so it survives a failed request or the
	 * screen closing. The request body carries the trimmed message, the email field as typed, and
	 * "-" as the phone.
	 */
	private void submit() {
		if (binding.messageEdit.getText().toString().trim().isEmpty()) {
			RRAnalytics.event("Support", "ValidationFailed", "EmptyMessage", "ooZ1jeib");
			binding.messageEdit.setError(getString(R.string.please_write_a_message));
			return;
		}
		binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
		SharedPreferences.Editor e = app.conf().edit();
		e.putString("contact_message", binding.messageEdit.getText().toString());
		e.apply();
		ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
		params.put("supplied_email", binding.emailEdit.getText().toString());
		params.put("supplied_phone", "-");
		params.put("message", binding.messageEdit.getText().toString().trim());
		new SAHTTPRequest<EmptyResponse>("support", params, app.getCredentials(), supportHandler, 0, EmptyResponse.class, app);
	}

	@Override
	protected BarMenu barMenu() {
		return binding.navBarMenu;
	}

	@Override
	protected View throbber() {
		return binding.throbberLayout.throbber;
	}


	/**
	 * The only activity started for a result here is SupportTriageActivity, at request code 0. A
	 * RESULT_OK from it closes this screen too, while any other result leaves it open.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = HelpAndSupportBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		setupClinicianActivity(getString(R.string.title_help_and_support), true, R.drawable.main_menu_faq_and_support);
		binding.helpContainer.setVisibility(View.VISIBLE);
		binding.supportContainer.setVisibility(View.GONE);
		// The email is prefilled from the signed-in credentials, and the message is restored from
		// any draft left by an unsent or failed submit.
		binding.emailEdit.setText(app.getCredentials().getEmail());
		binding.messageEdit.setText(app.conf().getString("contact_message", ""));

		binding.submitButton.setOnClickListener(new OnSingleClickListener() {
			@Override public void onSingleClick(View v) {
				RRAnalytics.event("Support", "ClickedButton", "Submit", "ua3Kei5o");
				submit();
			}
		});

		// set up the nav bar
		if (!useBottomBarNav()) {
			barMenu().setVisibility(View.GONE);
		}
		
		// Built over mSearchResults itself, so notifyDataSetChanged alone is enough after the list
		// is refilled.
		mAdapter = new Adapter(this, mSearchResults);
		binding.helpSearchResultsList.setAdapter(mAdapter);
		binding.helpSearchResultsList.setOnItemClickListener(new OnSingleItemClickListener() {
			@Override public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes the list the adapter shows. The link is host, "/", locale
				// segment, then url, so host "H", url "/a/1" and en_US give "H/en_US/a/1".
				QuestionOuter questionOuter = mSearchResults.get(position);
				StringHelper stringHelper = new StringHelper(HelpAndSupport.this);
				String urlString = String.format("%s/%s%s", questionOuter.question.host, stringHelper.preferClient() ? "en_US" : "en_PH", questionOuter.question.url);
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
				startActivity(browserIntent);
			}
		});

		binding.helpViewKnowledgeBaseButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				StringHelper stringHelper = new StringHelper(HelpAndSupport.this);
				String urlString = stringHelper.preferClient() ? "https://help.clinic-support.example/en_US/clinician" : "https://help.clinic-support.example/en_PH/clinician";
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
				startActivity(browserIntent);
			}
		});

		// Opens the search field expanded instead of as an icon.
		binding.helpSearchView.setIconified(false);
		binding.helpSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				// Fires on every keystroke, including clearing the field, which takes the reset
				// path in searchHelpArticles.
				searchHelpArticles(newText);
				return true;
			}
		});

		binding.helpSearchResultsNoResults.setVisibility(View.GONE);
	}

	private Adapter mAdapter;

	/**
	 * Inner class so it can reach the activity. The layout given to super is never used, because
	 * getView always inflates primary_secondary_list_entry_vertical, reusing rowView when the list
	 * recycles a row.
	 */
	private class Adapter extends ArrayAdapter<QuestionOuter> {

		private final Context context;
		private final ArrayList<QuestionOuter> entries;

		public Adapter(Context context, ArrayList<QuestionOuter> entries) {
			super(context, R.layout.questionnaires, entries);

			this.context = context;
			this.entries = entries;
		}

		@NonNull
		@Override
		public View getView(int position, View rowView, @NonNull ViewGroup parent) {
			Question question = entries.get(position).question;

			if (rowView == null) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				rowView = inflater.inflate(R.layout.primary_secondary_list_entry_vertical, parent, false);
			}

			TextView primaryTextLabel = rowView.findViewById(R.id.primaryTextLabel);
			TextView secondaryTextLabel = rowView.findViewById(R.id.secondaryTextLabel);

			primaryTextLabel.setText(question.name);
			secondaryTextLabel.setText(question.answerSample);

			return rowView;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The listener is detached before the programmatic check so resetting to FAQ on every
		// resume fires no analytics or tab switch, then reattached for user taps.
		binding.selector.setOnCheckedChangeListener(null);
		binding.selector.check(R.id.selector_faq);
		binding.selector.setOnCheckedChangeListener((group, checkedId) -> {
			if (checkedId == R.id.selector_faq) {
				RRAnalytics.event(theScreen, "ClickedToggle", "FAQ", "oG3aeMuo");
				RRAnalytics.endScreenVisit();
				theScreen = "FAQ";
				RRAnalytics.startScreenVisit("FAQ", "Ielu7giz");
				binding.helpContainer.setVisibility(View.VISIBLE);
				binding.supportContainer.setVisibility(View.GONE);
			} else if (checkedId == R.id.selector_support) {
				RRAnalytics.event(theScreen, "ClickedToggle", "Support", "eecohB3o");
				RRAnalytics.endScreenVisit();

				// English locales hand support off to SupportTriageActivity and leave theScreen
				// unchanged. Every other language shows the in-page form and records "Support" as
				// the screen.
				final boolean isEnglish = Locale.getDefault().getLanguage().equals("en");
				if (isEnglish) {
					Intent intent = new Intent(this, SupportTriageActivity.class);
					startActivityForResult(intent, 0);
				} else {
					theScreen = "Support";
					binding.supportContainer.setVisibility(View.VISIBLE);
					binding.helpContainer.setVisibility(View.GONE);
				}
			}
		});
	}

	@Override
	protected Toolbar toolbar() {
		return binding.toolbarLayout.toolbar;
	}

	/**
	 * Called after any change to mSearchResults. The knowledge base button is hidden in both
	 * branches, so only an emptied search term brings it back.
	 */
	private void updateSearchResults() {
		mAdapter.notifyDataSetChanged();
		if (mSearchResults.isEmpty()) {
			binding.helpSearchResultsList.setVisibility(View.GONE);
			binding.helpSearchResultsNoResults.setVisibility(View.VISIBLE);
			binding.helpViewKnowledgeBaseButton.setVisibility(View.GONE);
		} else {
			binding.helpSearchResultsList.setVisibility(View.VISIBLE);
			binding.helpSearchResultsNoResults.setVisibility(View.GONE);
			binding.helpViewKnowledgeBaseButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Screen name reported for this activity.
	 */
	@Override
	public String screenName() {
		return "Help";
	}
}
