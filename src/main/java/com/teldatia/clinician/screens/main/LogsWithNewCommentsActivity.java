/*
 * Shows a scrolling feed of log items across all patients, loaded page by page through a
 * BaseModelLoader over an AllPatientsWithNewCommentsLogContext. Each loaded page is turned into
 * display entries on a background task: date header rows plus one content row per model, newest
 * first. These are appended to, or after a sync replace, the shared entries list that backs the
 * adapter. Pull-to-refresh starts a server sync, and the sync callbacks decide whether to reload
 * from the first page. Scroll-idle analytics report how far down the feed the user is, counted in
 * content rows only.
 */
package com.teldatia.clinician.screens.main;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityLogsNewCommentsBinding;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.logs.adapter.AllPatientsLogAdapter;
import com.teldatia.clinician.logs.context.AllPatientsAllLogContext;
import com.teldatia.clinician.logs.context.AllPatientsWithNewCommentsLogContext;
import com.teldatia.clinician.logs.entry.Entry;
import com.teldatia.clinician.logs.loader.BaseModelLoader;
import com.teldatia.clinician.logs.scrolllisteners.LoadingScrollListener;
import com.teldatia.clinician.logs.viewholders.HorizontalDividerItemDecoration;
import com.teldatia.clinician.sahttp.DirtyFlags;
import com.teldatia.clinician.sahttp.SyncWithServer;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LogsWithNewCommentsActivity extends RRNoDrawActivity implements SyncWithServer.SyncDelegateActivity, SwipeRefreshLayout.OnRefreshListener {

	private ActivityLogsNewCommentsBinding binding;

	/**
	 * Read from app config in onCreate and handed to the adapter only when it is first created.
	 */
	protected boolean thoughtToggleOn;
	protected boolean foodAndDrinkToggleOn;

	private AllPatientsLogAdapter logAdapter;
	private AllPatientsAllLogContext logContext;
	private BaseModelLoader modelLoader;

	/**
	 * True while no load is in flight. setupData sets it false and onPostExecute sets it back, and
	 * the delayed throbber runnable reads it.
	 */
	private boolean taskFinished = true;
	private Handler delayHandler = new Handler();
	/**
	 * Starts at -1 so the first idle scroll always reports a block event, since computed block
	 * offsets are never negative.
	 */
	int lastAnalyticsScrollBlockOffset = -1;

	/**
	 * Shared with the adapter. Header rows carry only dateStr; content rows carry contentId and
	 * patientId.
	 */
	private ArrayList<Entry> entries = new ArrayList<>();

	@Override
	public String screenName() {
		return "LogsWithNewComments";
	}

	/**
	 * Set by the sync callbacks so that the next successful load replaces the list instead of
	 * appending to it. It is consumed and cleared there.
	 */
	boolean mClearEntriesOnSetup = false;

	/**
	 * Runs on the main thread from onPostExecute. On success it appends a page, or replaces the
	 * list when a reload was requested. It creates the adapter lazily on the first success and
	 * otherwise pushes the updated list and patient map into the existing adapter.
	 */
	private void entriesPopulated(boolean success, ArrayList<Entry> entriesToAdd) {
		if (success) {
			if (mClearEntriesOnSetup) {
				entries.clear();
				mClearEntriesOnSetup = false;
				// The dirty flag is cleared only when a replacing load actually succeeds, so a
				// failed reload leaves the feed marked dirty for the next sync.
				DirtyFlags.setLogsWithNewCommentsFeedDirty(false);
			}

			entries.addAll(entriesToAdd);

			if (logAdapter == null) {
				logAdapter = new AllPatientsLogAdapter(this, logContext, modelLoader, entries, logContext.getPatientMap());
				logAdapter.setFoodAndDrinkToggleOn(foodAndDrinkToggleOn);
				logAdapter.setThoughtToggleOn(thoughtToggleOn);
				binding.recyclerView.setAdapter(logAdapter);
			} else {
				logAdapter.setEntries(entries);
				logAdapter.setPatients(logContext.getPatientMap());
				logAdapter.notifyDataSetChanged();
			}

			// The list is hidden when there are no entries at all.
			binding.recyclerView.setVisibility(entries.isEmpty() ? View.GONE : View.VISIBLE);
			binding.swipeRefreshLayout.setRefreshing(false);
		} else {
			// show error
			Toast.makeText(
					LogsWithNewCommentsActivity.this,
					getString(R.string.please_check_your_internet_connection),
					Toast.LENGTH_LONG
			).show();
		}
	}

	/**
	 * Expects exactly two params: the loaded models and an Integer model id (or null) used to find
	 * the model shown before this page. A wrong count yields failure.
	 */
	private class CreateEntriesTask extends AsyncTask<Object, Void, Boolean> {
		ArrayList<Entry> pullDataEntries = new ArrayList<>();

		@Override
		protected Boolean doInBackground(Object... params) {
			if (params.length != 2) {
				return false;
			}

			// The models are sorted in a new list, so the caller's list keeps its order.
			ArrayList<BaseModel> models = new ArrayList<>((List<BaseModel>)params[0]);
			Integer prevModelId = (Integer) params[1];

			BaseModel prevModel = null;

			final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

			Collections.sort(models, new Comparator<BaseModel>() {
				public int compare(BaseModel b1, BaseModel b2) {
					Date date1 = b1.eventAtBestGuess(formatter);
					Date date2 = b2.eventAtBestGuess(formatter);
					// Reversed comparison sorts newest first.
					return date2.compareTo(date1);
				}
			});

			// Seeding lastDate from the previous model stops a page that continues the same day
			// from repeating its header. For example, if the previous page ended on day D and this
			// page holds D, D and D-1, the result is content, content, header D-1, content.
			if (prevModelId != null) {
				prevModel = modelLoader.getPreviousModel(prevModelId);
			}

			String lastDate = null;
			if (prevModel != null) {
				lastDate = prevModel.dateString();
			}

			for (BaseModel b : models) {
				// Because the models are sorted, each day in the batch gets exactly one header,
				// placed before its first item.
				if (lastDate == null || !b.dateString().equals(lastDate)) {
					Entry entry = new Entry();
					entry.dateStr = b.dateString();
					pullDataEntries.add(entry);
					lastDate = b.dateString();
				}
				b.linkComments();

				Entry entry = new Entry();
				entry.contentId = b.identifier();
				entry.patientId = b.ownerId();
				pullDataEntries.add(entry);
			}

			return true;
		}

		@Override
		protected void onPostExecute(Boolean success) {
			taskFinished = true;

			binding.throbberLayout.throbber.setVisibility(View.GONE);

			entriesPopulated(success, pullDataEntries);
		}
	};

	/**
	 * Starts a reload from the first page. The list is hidden first only for a visible, non-pull
	 * load.
	 */
	private void setupData(final boolean silently) {
		if (!binding.swipeRefreshLayout.isRefreshing() && !silently) {
			binding.recyclerView.setVisibility(View.GONE);
		}

		taskFinished = false;

		// The throbber appears only if the load is still running after 600 ms and no refresh
		// spinner is showing, so quick loads show no throbber.
		delayHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!taskFinished && !binding.swipeRefreshLayout.isRefreshing() && !silently) {
					binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
				}
			}
		}, 600);

		if (modelLoader != null) {
			// Each completed load from this loader goes through this listener into a new
			// CreateEntriesTask.
			modelLoader.setListener(new BaseModelLoader.BaseModelLoadListener() {
				@Override
				public void modelLoadComplete(List<BaseModel> models, Integer firstModelId, Boolean hasMoreData, Integer modelCount) {
					new CreateEntriesTask().execute(models, firstModelId);
				}
			});

			modelLoader.refreshFetch(null);
		}
	}

	/**
	 * On scroll idle, counts the content rows above the first visible position, skipping headers.
	 * For entries [header, c, c, header, c] with first visible position 4, the offset is 2.
	 */
	private void setupListScrollAnalytics() {
		binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
					int firstVisibleItemIndex = lm.findFirstVisibleItemPosition();

					int firstVisibleContentIndex = 0;
					for (int i = 0; i < entries.size() && i < firstVisibleItemIndex; i++) {
						if (entries.get(i).contentId != null) {
							firstVisibleContentIndex++;
						}
					}

					RRAnalytics.event(screenName(), "ScrollEnded", "LogOffset", RRAnalytics.valueInt1(firstVisibleContentIndex), "faehie3U");

					// Rounds down to a multiple of 5, so 13 becomes 10. This event fires only when
					// the block changes.
					int blocks5 = firstVisibleContentIndex - firstVisibleContentIndex %5;

					if (blocks5 != lastAnalyticsScrollBlockOffset) {
						lastAnalyticsScrollBlockOffset = blocks5;
						RRAnalytics.event(screenName(), "ScrollEnded", "LogOffsetBlocksOf5", RRAnalytics.valueInt1(lastAnalyticsScrollBlockOffset), "Wah2ohyo");
					}

				}

			}
		});

	}

	/**
	 * A null intent is ignored. A reloadAll extra triggers a silent reload; any other result goes
	 * to the adapter.
	 */
	@Override
	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
		if (intent != null) {
			if (intent.hasExtra("reloadAll")) {
				setupData(true);
			} else if (logAdapter != null) {
				logAdapter.handleActivityResult(intent);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = ActivityLogsNewCommentsBinding.inflate(getLayoutInflater());

		setContentView(binding.getRoot());

		setupClinicianNoDrawerActivity(getString(R.string.comments_since_last_login));

		app.setupGCM();

		binding.swipeRefreshLayout.setOnRefreshListener(this);

		binding.doneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RRAnalytics.event(screenName(), "ClickedButton", "Done", "iePhoo8k");
				LogsWithNewCommentsActivity.this.finish();
			}
		});

		thoughtToggleOn = app.conf().getBoolean("activity_feed_toggle_thoughts_on", true);
		foodAndDrinkToggleOn = app.conf().getBoolean("activity_feed_toggle_food_and_drink_on", true);

		// The context and loader must exist before setupData, which does nothing without
		// modelLoader.
		logContext = new AllPatientsWithNewCommentsLogContext(this);
		modelLoader = new BaseModelLoader(logContext);

		binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

		Drawable greyLine = getResources().getDrawable(R.drawable.grey_line);
		binding.recyclerView.addItemDecoration(new HorizontalDividerItemDecoration(greyLine));

		setupData(false);

		setupListScrollAnalytics();

		binding.recyclerView.addOnScrollListener(new LoadingScrollListener<>(modelLoader));
	}

	@Override
	public void onRefresh() {
		RRAnalytics.event(screenName(), "Refresh", "PullRefreshStarted", "Iec0Aiph");

		refresh();
	}

	protected void refresh() {
		app.syncWithServer(this);
	}

	@Override
	public void syncedStepCount(int stepCount) {

	}

	/**
	 * Reloads when the sync brought data, the feed is empty, or the feed is marked dirty. It runs
	 * silently during a pull refresh so the list stays visible under the spinner.
	 */
	@Override
	protected void syncCompleted(boolean error, int newStepCount, int syncedDataCount) {
		if (syncedDataCount > 0 || entries.isEmpty() || DirtyFlags.isLogsWithNewCommentsFeedDirty()) {
			mClearEntriesOnSetup = true;
			boolean silently = binding.swipeRefreshLayout.isRefreshing();
			setupData(silently);
		}
	}

	/**
	 * Same reload rule as syncCompleted, but triggered by a non-zero retryDeadline instead of a
	 * synced-data count.
	 */
	@Override
	public void syncFinished(boolean error, int retryDeadline) {
		// This reload replaces the existing entries, because it starts again from the first page.
		if (retryDeadline != 0 || entries.isEmpty() || DirtyFlags.isLogsWithNewCommentsFeedDirty()) {
			mClearEntriesOnSetup = true;
			boolean silently = binding.swipeRefreshLayout.isRefreshing();
			setupData(silently);
		}
	}
}
