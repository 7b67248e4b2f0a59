/*
 * Lets a clinician choose which diary card feelings are shown and in what order. onCreate parses
 * the definitions and config JSON extras into mDbtDiaryCardDefinitions and mDbtDiaryCardConfig.
 * Tapping a row flips that feeling's enabled flag and edits the config section's enabled id list,
 * and saveConfig then posts that section and replaces both objects with the server's reply. The
 * options menu swaps in a RecyclerView that holds only the enabled feelings; after a drag,
 * saveReorderEdits puts them back ahead of the disabled ones in the definitions' feelings list. A
 * back press returns both objects to the caller as JSON.
 */
package com.teldatia.clinician.screens.patient.dbtdiarycard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityConfigureDbtdiaryCardFeelingsBinding;
import com.teldatia.clinician.jsonmapped.DBTDiaryCardData;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.util.reorder.ItemReorderAdapter;
import com.teldatia.util.reorder.OnReorderDoneListener;
import com.teldatia.util.reorder.ReorderHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;
import org.jetbrains.annotations.NotNull;

public class ConfigureDBTDiaryCardFeelings extends RRNoDrawActivity {
	private ActivityConfigureDbtdiaryCardFeelingsBinding binding;

	@InjectExtra("dbt_diary_card_definitions_json")
	protected String dbtDiaryCardDefinitionsJSON;
	@InjectExtra("dbt_diary_card_config_json")
	protected String dbtDiaryCardConfigJSON;

    private DBTDiaryCardData.DBTDiaryCardDefinitions mDbtDiaryCardDefinitions;
	private DBTDiaryCardData.DBTDiaryCardConfig mDbtDiaryCardConfig;
    private Adapter mAdapter;
	/**
	 * True while the drag-to-reorder list is showing and the checkbox list is hidden; only
	 * reflectReorderToggle flips it.
	 */
	private boolean actionToggleReorder = false;
	/**
	 * Created once in onCreate and reused each time reorder mode is entered, when it is handed a
	 * new ReorderAdapter.
	 */
	private ReorderHelper mReorderHelper;
	/**
	 * Null until reorder mode is first entered; saveReorderEdits reads it, and it runs only from
	 * the done-listener that is set after this is assigned.
	 */
	private ReorderAdapter reorderAdapter;

	/**
	 * Checkbox list of every feeling in the definitions' feelings list; rows only display state,
	 * and toggling is handled by the item click listener set in onCreate.
	 */
	public class Adapter extends ArrayAdapter<DBTDiaryCardData.DBTDiaryCardFeeling> {
		private final Context context;
		private ArrayList<DBTDiaryCardData.DBTDiaryCardFeeling> entries;

		public Adapter(Context context, ArrayList<DBTDiaryCardData.DBTDiaryCardFeeling> entries) {

			super(context, R.layout.questionnaires, entries);

			this.context = context;
			this.entries = entries;
		}

		/**
		 * Replaces the list that getView reads rows from, then asks the list view to redraw.
		 */
		private void setEntries(ArrayList<DBTDiaryCardData.DBTDiaryCardFeeling> entries) {
			this.entries = entries;
			notifyDataSetChanged();
		}


		@NotNull
		@Override
		public View getView(int position, View convertView, @NotNull ViewGroup parent) {
			// onCreate passes the definitions' own feelings list, so this position names the same
			// feeling as get(position) in the click listener.
			DBTDiaryCardData.DBTDiaryCardFeeling feeling = entries.get(position);
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View view = inflater.inflate(R.layout.dbt_diary_card_feeling_entry, parent, false);
			ImageView imageView = view.findViewById(R.id.imageView);
			TextView nameTextView = view.findViewById(R.id.feelingNameTextView);
			CheckBox checkBox = view.findViewById(R.id.checkBox);

			// Convert feeling icon name to corresponding resource name
			String resourceName = String.format("drawable/ic_feeling_emote_%s", feeling.iconImageName
					.replace("feeling-emote-", "")
					.replace(".png", "").replace("-", "_")
					.toLowerCase());
			// For example an iconImageName of "feeling-emote-Very-Happy.png" becomes
			// "drawable/ic_feeling_emote_very_happy"; getIdentifier returns 0 when no drawable has
			// that name, which leaves the icon empty below.
			int drawableId = context.getResources().getIdentifier(resourceName, null, context.getPackageName());

			if (drawableId > 0) {
				imageView.setImageDrawable(getResources().getDrawable(drawableId));
			} else {
				imageView.setImageDrawable(null);
			}

			// Set feeling name
			nameTextView.setText(feeling.name);

			// Set checkbox state based on the feeling's enabled state
			checkBox.setChecked(feeling.enabled);

			return view;
		}
	}

	/**
	 * Puts the edited definitions and config back under the same extra keys they arrived with, so
	 * the calling screen can replace its copies; both come from the current fields, which a
	 * successful save may have replaced with server data.
	 */
	private void done() {
		Intent result = new Intent();
		result.putExtra("dbt_diary_card_definitions_json", new SAMapper<>().toJSON(mDbtDiaryCardDefinitions));
		result.putExtra("dbt_diary_card_config_json", new SAMapper<>().toJSON(mDbtDiaryCardConfig));
		setResult(RESULT_OK, result);

		finish();
		transitionPopHorizontal();
	}

	/**
	 * Builds {"feelings_and_emotions": {"id": sectionId, "enabled_feeling_ids": [...]},
	 * "patient_id": ...} from the current config, so the click listener must update
	 * enabledFeelingIds before calling this. Only this one section is sent.
	 */
	private void saveConfig() {
		ObjectMapper mapper = SAMapper.objectMapperInstance();

		ObjectNode dataNode = mapper.createObjectNode();

		ObjectNode feelingsAndEmotionsNode = mapper.createObjectNode();

		dataNode.put("feelings_and_emotions", feelingsAndEmotionsNode);

		DBTDiaryCardData.DBTDiaryCardConfigSection configSection =
				mDbtDiaryCardConfig.sectionWithId(mDbtDiaryCardDefinitions.feelingsAndEmotions.sectionId);

		ArrayNode idArray = mapper.valueToTree(configSection.enabledFeelingIds);
		feelingsAndEmotionsNode.put("id", configSection.sectionId);
		feelingsAndEmotionsNode.put("enabled_feeling_ids", idArray);

		dataNode.put("patient_id", app.getActivePatientId());

		new SAHTTPRequest<>("save_dbt_diary_card_config", dataNode, app.getCredentials(), new SAHTTPDelegate<DBTDiaryCardData>() {
			@Override
			public void requestFailed(FailureType failureType, String errorString, int statusCode,
									  HashMap<String, Object> errorJSON) {
				// The retry calls saveConfig again, which rebuilds the body from the state at
				// retry time rather than resending the failed body.
				genericNetworkFailureWithRetry(failureType, () -> saveConfig());
			}

			@Override
			public void requestSuccess(DBTDiaryCardData response, int statusCode) {
			    // The response is the whole diary card data; call setup to decode it.
				response.setup();

				// Now we've got an updated config and defs back from the server,
				// we need to remember them as the current ones.
				mDbtDiaryCardConfig = response.config;
				// The adapter still holds the old feelings list, so it must be handed the new one
				// below or the rows would show stale data. Enabled feelings stay first, and the
				// local feeling order is kept within each group.
				final ArrayList<DBTDiaryCardData.DBTDiaryCardFeeling> previous =
						mDbtDiaryCardDefinitions.feelingsAndEmotions.feelings;
				mDbtDiaryCardDefinitions = response.definitions;
				// Example: a previous order of [C, A, B] and a reply with A and C enabled gives
				// [C, A, B], because C and A keep their old order within the enabled group and B
				// follows. A feeling missing from the previous list gets Integer.MAX_VALUE and
				// sorts last in its group.
				Collections.sort(mDbtDiaryCardDefinitions.feelingsAndEmotions.feelings,
						(a, b) -> a.enabled != b.enabled ? (a.enabled ? -1 : 1)
								: Integer.compare(localIndexOf(previous, a), localIndexOf(previous, b)));

				// And finally, refresh the list view.
				mAdapter.setEntries(mDbtDiaryCardDefinitions.feelingsAndEmotions.feelings);
			}
		}, 0, DBTDiaryCardData.class, app);
	}

	/**
	 * Returns the position in feelings of the entry with the same feelingId, compared with
	 * Objects.equals, or Integer.MAX_VALUE when there is none. It serves only as a sort key, and
	 * Integer.compare keeps MAX_VALUE from overflowing.
	 */
	private int localIndexOf(ArrayList<DBTDiaryCardData.DBTDiaryCardFeeling> feelings,
							 DBTDiaryCardData.DBTDiaryCardFeeling feeling) {
		for (int i = 0; i < feelings.size(); i++) {
			if (Objects.equals(feelings.get(i).feelingId, feeling.feelingId)) {
				return i;
			}
		}
		return Integer.MAX_VALUE;
	}

	/**
	 * Rebuilds the feelings list as the reordered enabled feelings followed by the disabled ones
	 * in their existing order. No request is made; the new order reaches the caller through the
	 * definitions JSON that done() returns.
	 */
	private void saveReorderEdits() {
	    // Copied so that appending the disabled feelings below does not also add them to the
	    // reorder adapter's own list.
	    ArrayList<DBTDiaryCardData.DBTDiaryCardFeeling> newList =
				new ArrayList<>(reorderAdapter.getOrderedFeelings());

		// Add disabled feelings back in after the reordered enabled ones
		for (DBTDiaryCardData.DBTDiaryCardFeeling f : mDbtDiaryCardDefinitions.feelingsAndEmotions.feelings) {
			if (!f.enabled) {
				newList.add(f);
			}
		}

		// Cleared and refilled in place rather than replaced, so the definitions object keeps the
		// same list instance and serializes the new order.
		mDbtDiaryCardDefinitions.feelingsAndEmotions.feelings.clear();
		mDbtDiaryCardDefinitions.feelingsAndEmotions.feelings.addAll(newList);
		mAdapter.setEntries(mDbtDiaryCardDefinitions.feelingsAndEmotions.feelings);
	}

	@Override
	public void onBackPressed() {
		// Every back press returns RESULT_OK with the current state.
		done();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        binding = ActivityConfigureDbtdiaryCardFeelingsBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setupClinicianNoDrawerActivity("Feelings/Emotions");

		mReorderHelper = new ReorderHelper();
        mDbtDiaryCardDefinitions = new SAMapper<DBTDiaryCardData.DBTDiaryCardDefinitions>()
				.fromJSON(dbtDiaryCardDefinitionsJSON, DBTDiaryCardData.DBTDiaryCardDefinitions.class);
		mDbtDiaryCardConfig = new SAMapper<DBTDiaryCardData.DBTDiaryCardConfig>()
				.fromJSON(dbtDiaryCardConfigJSON, DBTDiaryCardData.DBTDiaryCardConfig.class);

		// The adapter gets the definitions' own feelings list, not a copy, so in-place edits to
		// that list appear after notifyDataSetChanged.
		mAdapter = new Adapter(this, mDbtDiaryCardDefinitions.feelingsAndEmotions.feelings);

		binding.listView.setAdapter(mAdapter);

		binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
			@Override
			public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
				DBTDiaryCardData.DBTDiaryCardConfigSection configSection =
						mDbtDiaryCardConfig.sectionWithId(mDbtDiaryCardDefinitions.feelingsAndEmotions.sectionId);
				DBTDiaryCardData.DBTDiaryCardFeeling feeling =
						mDbtDiaryCardDefinitions.feelingsAndEmotions.feelings.get(position);

				// Flips the flag; the matching id is then added to or removed from the config
				// section so the local model and the request body agree.
				feeling.enabled ^= true;

				if (feeling.enabled) {
					configSection.enabledFeelingIds.add(feeling.feelingId);
				} else {
					configSection.enabledFeelingIds.remove(feeling.feelingId);
				}

				// Saves after each toggle; the reply then re-sorts the list so a newly enabled
				// feeling moves into the enabled group.
				saveConfig();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_reorder, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_toggle_reorder) {
			reflectReorderToggle(item);
		}

		// Returns true for every item, so all menu selections count as handled here.
		return true;
	}

	/**
	 * Switches between the checkbox list and the drag list. Entering reorder mode builds a new
	 * ArrayList of the enabled feelings in their current order and attaches a new adapter and
	 * done-listener to the shared helper. Leaving it only hides the drag list; merging happens in
	 * saveReorderEdits when the helper reports a finished drag.
	 */
	void reflectReorderToggle(MenuItem item) {
		if(item == null) {
			return;
		}

		actionToggleReorder = !actionToggleReorder;

		binding.listView.setVisibility(actionToggleReorder ? View.GONE : View.VISIBLE);
		item.setIcon(actionToggleReorder ? R.drawable.reorder_off : R.drawable.reorder_on);

		ArrayList<DBTDiaryCardData.DBTDiaryCardFeeling> enabledFeelings = new ArrayList<>();
		for (DBTDiaryCardData.DBTDiaryCardFeeling f : mDbtDiaryCardDefinitions.feelingsAndEmotions.feelings) {
			if (f.enabled) {
				enabledFeelings.add(f);
			}
		}

		if (actionToggleReorder) {
			reorderAdapter = new ReorderAdapter(this, enabledFeelings, mReorderHelper);

			binding.listViewReorder.setVisibility(View.VISIBLE);
			binding.listViewReorder.setAdapter(reorderAdapter);
			binding.listViewReorder.setLayoutManager(new LinearLayoutManager(this));

			mReorderHelper.setAdapter(reorderAdapter);
			mReorderHelper.attachRecyclerView(binding.listViewReorder);
			mReorderHelper.setOnReorderDoneListener(new OnReorderDoneListener() {
				@Override
				public void reorderDone() {
					saveReorderEdits();
				}
			});
		} else {
			binding.listViewReorder.setVisibility(View.GONE);
		}
	}

	/**
	 * Drag list over the enabled feelings only; moves change mEntries in place, and
	 * getOrderedFeelings hands that same list to saveReorderEdits.
	 */
	public class ReorderAdapter extends RecyclerView.Adapter<LinkReorderViewHolder> implements ItemReorderAdapter {
		private Context mContext;
		private ArrayList<DBTDiaryCardData.DBTDiaryCardFeeling> mEntries;
		private ReorderHelper mReorderHelper;

		public ReorderAdapter(Context context, ArrayList<DBTDiaryCardData.DBTDiaryCardFeeling> entries,
							  ReorderHelper reorderHelper) {
			this.mContext = context;
			this.mEntries = entries;
			this.mReorderHelper = reorderHelper;
		}

		private DBTDiaryCardData.DBTDiaryCardFeeling getItem(int position) {
			return mEntries.get(position);
		}

		@Override
		public int getItemCount() {
			return mEntries.size();
		}

		/**
		 * Returns the live list, not a copy, which is why saveReorderEdits copies it before
		 * appending.
		 */
		public ArrayList<DBTDiaryCardData.DBTDiaryCardFeeling> getOrderedFeelings() {
			return mEntries;
		}

		@Override
		public void setReorderMode(boolean enabled) {
		}

		@Override
		public void onItemMove(int fromPosition, int toPosition) {
			// Swaps the two positions in the backing list and reports the move to the
			// RecyclerView, keeping the list and the drawn rows in the same order.
			Collections.swap(mEntries, fromPosition, toPosition);
			notifyItemMoved(fromPosition, toPosition);
		}

		@Override
		public void onBindViewHolder(@NonNull LinkReorderViewHolder holder, int position) {
			DBTDiaryCardData.DBTDiaryCardFeeling feeling = getItem(position);

			// Uses the same icon-name conversion as the checkbox list, so both lists look up the
			// same drawable for a feeling.
			String resourceName = String.format("drawable/ic_feeling_emote_%s", feeling.iconImageName
					.replace("feeling-emote-", "")
					.replace(".png", "").replace("-", "_")
					.toLowerCase());
			int drawableId = mContext.getResources().getIdentifier(resourceName, null, mContext.getPackageName());
			holder.bind(feeling.name, drawableId);
		}

		@NonNull
		@Override
		public LinkReorderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(mContext).inflate(R.layout.feeling_reorder_row, parent, false);
			return new LinkReorderViewHolder(view, mReorderHelper);
		}
	}

	/**
	 * Row for the drag list; touches on the drag handle are passed to the helper's listener for
	 * this holder.
	 */
	protected class LinkReorderViewHolder extends RecyclerView.ViewHolder {
		private ImageView dragHandle;
		private ImageView feelingIcon;
		private TextView name;

		public LinkReorderViewHolder(@NonNull View itemView, ReorderHelper reorderHelper) {
			super(itemView);

			dragHandle = itemView.findViewById(R.id.dragHandle);
			feelingIcon = itemView.findViewById(R.id.feelingIcon);
			name = itemView.findViewById(R.id.name);

			dragHandle.setOnTouchListener(reorderHelper.getReorderHandleTouchListener(this));
		}

		public void bind(String feelingName, int drawableId) {
			name.setText(feelingName);

			if (drawableId >= 0) {
				feelingIcon.setImageResource(drawableId);
			} else {
				feelingIcon.setImageDrawable(null);
			}
		}
	}
}
