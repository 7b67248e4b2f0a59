/*
 * Fetches the active patient's coping tactic data from the server, turns it into a flat list of
 * section headers and tactic rows, and opens a detail screen to add a tactic or edit one. onCreate
 * starts the request; requestSuccess stores the payload and runs setupSections and then
 * reloadList, which builds the entries list and a new adapter over it. Before the detail screen
 * opens, the same copingTacticsData object is handed to the app-wide data holder. When the detail
 * screen returns RESULT_OK, the list is rebuilt from that shared object.
 */
package com.teldatia.clinician.screens.patient.copingtactics;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.CopingTacticsAssignedBinding;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.jsonmapped.CopingTactic;
import com.teldatia.clinician.jsonmapped.CopingTacticData;
import com.teldatia.clinician.jsonmapped.CopingTacticOwner;
import com.teldatia.clinician.jsonmapped.CopingTacticsResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;
import com.teldatia.util.universal.UniversalString;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;
import org.jetbrains.annotations.NotNull;

public class CopingTacticsAssigned extends RRDrawActivity implements SAHTTPDelegate<CopingTacticsResponse> {
    private CopingTacticsAssignedBinding binding;
    /**
     * Last server payload; null until the first requestSuccess. The same reference is given to the
     * data holder before each detail screen opens.
     */
    private CopingTacticData copingTacticsData;
    /**
     * Rows built by setupSections, with headers and tactics mixed in display order, so a list
     * position indexes this list directly; null until data first arrives.
     */
    private ArrayList<ListEntry> entries;
    private CopingTacticsDataHolder copingTacticsDataHolder;
    private UniversalString mUniversalString;

    /**
     * A row is either a header (isSectionHeader true, labels set, tactic null) or a tactic row
     * (tactic set, labels unused).
     */
    private static class ListEntry {
        boolean isSectionHeader;
        String sectionHeaderLabel;
        String sectionHeaderSecondaryLabel;
        CopingTactic tactic;
    }

    /**
     * Inflates a fresh row on every getView call and ignores convertView, choosing the header or
     * tactic layout per entry.
     */
    private static class CopingTacticsArrayAdapter extends ArrayAdapter<ListEntry> {
        private final Context context;
        private final ListEntry[] entries;

        CopingTacticsArrayAdapter(Context context, ListEntry[] entries) {
            // The layout given to super is not used for drawing, because getView inflates its own
            // layouts.
            super(context, R.layout.questionnaires, entries);
            this.context = context;
            this.entries = entries;
        }

        @NotNull
        @Override
        public View getView(int position, View convertView, @NotNull ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ListEntry entry = entries[position];
            View rowView;

            if (entry.isSectionHeader) {
                rowView = inflater.inflate(R.layout.coping_tactics_list_section_header, parent, false);
                TextView headerText = rowView.findViewWithTag("headerText");
                TextView secondText = rowView.findViewWithTag("secondText");
                headerText.setText(entry.sectionHeaderLabel);
                // Only the header over tactics assigned by others sets a secondary label; other
                // headers hide the second line.
                if (entry.sectionHeaderSecondaryLabel == null) {
                    secondText.setVisibility(View.GONE);
                } else {
                    secondText.setText(entry.sectionHeaderSecondaryLabel);
                }
            } else {
                rowView = inflater.inflate(R.layout.coping_tactic_assigned_list_entry, parent, false);

                TextView nameText = rowView.findViewWithTag("name");
                nameText.setText(entry.tactic.name);

                TextView descriptionText = rowView.findViewWithTag("description");
                descriptionText.setText(entry.tactic.description);

                TextView ownersText = rowView.findViewWithTag("owners");
                // A null or empty owners list hides the assigned-by line entirely.
                if (entry.tactic.owners == null || entry.tactic.owners.isEmpty()) {
                    ownersText.setVisibility(View.GONE);
                } else {
                    ArrayList<String> owners = new ArrayList<>();
                    for (CopingTacticOwner owner : entry.tactic.owners) {
                        owners.add(owner.name);
                    }

                    // The owner names are joined by joinWithCommasAnd and placed into the
                    // assigned_by_clinician_names format string.
                    ownersText.setText(String.format(context.getString(R.string.assigned_by_clinician_names), joinWithCommasAnd(owners)));
                }
            }

            return rowView;
        }

        /**
         * One owner yields just that name, two are joined with the _and_ string, and three or more
         * become e.g. "A, B" plus "C" put into the s_and_s format. An empty list gives an empty
         * string, but getView never passes one.
         */
        private String joinWithCommasAnd(ArrayList<String> owners) {
            if (owners.size() <= 2) {
                String and = context.getString(R.string._and_);
                return TextUtils.join(and, owners);
            } else {
                // Works on a copy so removing the last name leaves the caller's list intact.
                ArrayList<String> allButLast = new ArrayList<>(owners);
                String lastOwner = allButLast.remove(allButLast.size() - 1);
                String owners1 = TextUtils.join(", ", allButLast);
                return String.format(context.getString(R.string.s_and_s), owners1, lastOwner);
            }
        }
    }

    /**
     * These three overrides give the base activity this screen's nav bar, throbber and toolbar
     * from the binding.
     */
    @Override
    protected BarMenu barMenu() {
        return binding.navBarMenu;
    }

    @Override
    protected View throbber() {
        return binding.throbberLayout.throbber;
    }

    @Override
    protected Toolbar toolbar() {
        return binding.toolbarLayout.toolbar;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent results) {
        super.onActivityResult(requestCode, resultCode, results);

        if (resultCode == RESULT_OK) {
            // Skips the rebuild if the holder has no data to reflect.
            if (copingTacticsDataHolder.getCurrentCopingTacticData() == null) return;

            setupSections();
            reloadList();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CopingTacticsAssignedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The string helper and the screen title are set up before the patient check, and the
        // activity finishes right after if there is no active patient.
        mUniversalString = new UniversalString(this, app.getActivePatient());
        setupClinicianActivity(mUniversalString.getString(R.string.activity_title_coping_tactics), false, R.drawable.patient_menu_coping_skills);
        // Without an active patient the activity finishes here, before getCopingTactics, which
        // reads the patient's id.
        if (app.getActivePatient() == null) {finish(); return;}

        copingTacticsDataHolder = app.copingTacticsDataHolder();

        // Hidden until data arrives; reloadList decides its final visibility.
        binding.noEntries.setVisibility(View.GONE);

        StringHelper stringHelper = new StringHelper(this);

        // The {{patient_or_client}} placeholder is filled with the lowercase term chosen by
        // StringHelper; the second paragraph takes its template text from the layout.
        binding.topPara.setText(mUniversalString.getString(R.string.recovery_record_works_best_coping_strategies).replace("{{patient_or_client}}", getString(stringHelper.getPatientClientLCResId())));
        binding.secondPara.setText(binding.secondPara.getText().toString().replace("{{patient_or_client}}", getString(stringHelper.getPatientClientLCResId())));

        binding.addCopingTacticButton.setText(mUniversalString.getString(R.string.add_coping_tactic));

        binding.addCopingTacticButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedButton", "AddCopingTactic", "ohB1eiF6", true);
                addCopingTactic();
            }
        });

        // Asynchronous; the list stays empty until requestSuccess, and the tap listener below
        // tolerates a null entries list.
        getCopingTactics();

        setupListTapListener();

        if (!useBottomBarNav()) barMenu().setVisibility(View.GONE);
    }

    /**
     * Opens the detail screen without an edit index, so it adds a tactic; request code 3243.
     */
    private void addCopingTactic() {
        RRAnalytics.event(screenName(), "Opened", "AddCopingTactic", "Uu5see1u", true);
        copingTacticsDataHolder.setCurrentCopingTacticData(copingTacticsData);

        Intent intent = new Intent(this, CopingTacticDetail.class);
        startActivityForResult(intent, 3243);
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.nothing);
    }

    /**
     * Asks for the patient's tactics without the "all" category and including those assigned by
     * others. Request tag 0 is sent; the reply arrives in requestSuccess or requestFailed, which
     * hide the throbber shown here.
     */
    private void getCopingTactics() {
        ObjectNode requestNode = SAMapper.objectMapperInstance().createObjectNode();

        requestNode.put("patient_id", app.getActivePatient().rrId());
        requestNode.put("no_all_category", true);
        requestNode.put("include_assigned_by_others", true);

        new SAHTTPRequest<>("coping_tactic_data", requestNode, app.getCredentials(), this,
                0, CopingTacticsResponse.class, app);

        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
    }

    /**
     * The empty message depends only on assignedCopingTactics; tactics assigned by others don't
     * affect it.
     */
    private void reloadList() {
        binding.noEntries.setVisibility((copingTacticsData.assignedCopingTactics == null || copingTacticsData.assignedCopingTactics.size() == 0)?View.VISIBLE:View.GONE);

        if (entries == null) return;

        // A new adapter over an array snapshot of entries replaces the old one on every reload.
        CopingTacticsArrayAdapter adapter = new CopingTacticsArrayAdapter(this, entries.toArray(new ListEntry[entries.size()]));
        binding.listView.setAdapter(adapter);
    }

    /**
     * Only tactic rows with a null owners list, found by identity in assignedCopingTactics, open
     * for editing; headers and every other row ignore taps.
     */
    private void setupListTapListener() {
        binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (entries == null) return;
                if (position < 0 || position >= entries.size()) return;

                ListEntry entry = entries.get(position);
                if (entry.isSectionHeader) return;

                if (entry.tactic == null) return;
                // A tactic with any owners list, even an empty one, is not opened here.
                if (entry.tactic.owners != null) return;

                if (copingTacticsData.assignedCopingTactics == null) return;

                int editIndex = -1;

                for (int i=0; i<copingTacticsData.assignedCopingTactics.size(); i++) {
                    // Identity comparison: setupSections puts these exact objects into the rows,
                    // so a matching row gives its index, while an equal-looking copy would not
                    // match.
                    if (copingTacticsData.assignedCopingTactics.get(i) == entry.tactic) {
                        editIndex = i;
                        break;
                    }
                }

                if (editIndex < 0) return;

                copingTacticsDataHolder.setCurrentCopingTacticData(copingTacticsData);

                RRAnalytics.event(screenName(), "Clicked", "EditTactic", "shei9Ue0", true);

                Intent intent = new Intent(CopingTacticsAssigned.this, CopingTacticDetail.class);
                // The detail screen gets the tactic's index in assignedCopingTactics; request code
                // 42343.
                intent.putExtra("editAssignedTacticIndex", Integer.valueOf(editIndex));
                startActivityForResult(intent, 42343);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
    }

    @Override
    public void requestFailed(FailureType type, String message, int requestTag, HashMap<String, Object> extraData) {
        binding.throbberLayout.throbber.setVisibility(View.GONE);
        String messageString = getString(R.string.trouble_connecting);

        if (!app.isNetworkAvailable()) {
            messageString = getString(R.string.no_network);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setMessage(messageString);
        builder.setTitle(R.string.hmmm);
        builder.setNeutralButton(R.string.ok, null);

        builder.setPositiveButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                getCopingTactics();
            }
        });

        safeShowDialog(builder.create());
    }

    @Override
    public void requestSuccess(CopingTacticsResponse object, int requestTag) {
        this.copingTacticsData = object.copingTacticData;
        binding.throbberLayout.throbber.setVisibility(View.GONE);
        setupSections();
        reloadList();
    }

    /**
     * Example: two own tactics t1, t2 and one by others t3 give six rows: "assigned to you"
     * header, t1, t2, the "other … in use by" header with its secondary line, t3. With no own
     * tactics, the rows are the "in use by" header and t3. With no others, they are t1 and t2 with
     * no header.
     */
    private void setupSections() {
        if (copingTacticsData == null) return;

        // The add button is shown only once data exists.
        binding.addCopingTacticButton.setVisibility(View.VISIBLE);
        // Rebuilt from scratch on each call, so repeated calls never duplicate rows.
        entries = new ArrayList<>();

        if (copingTacticsData.assignedCopingTactics != null && !copingTacticsData.assignedCopingTactics.isEmpty()) {
            if (copingTacticsData.tacticsAssignedByOthers != null && !copingTacticsData.tacticsAssignedByOthers.isEmpty()) {
                ListEntry newSectionHeaderEntry = new ListEntry();
                newSectionHeaderEntry.isSectionHeader = true;
                newSectionHeaderEntry.sectionHeaderLabel = mUniversalString.getString(R.string.coping_skills_assigned_to_you);
                entries.add(newSectionHeaderEntry);
            }

            for (CopingTactic copingTactic : copingTacticsData.assignedCopingTactics) {
                ListEntry newEntry = new ListEntry();
                newEntry.tactic = copingTactic;
                entries.add(newEntry);
            }
        }

        if (copingTacticsData.tacticsAssignedByOthers != null && !copingTacticsData.tacticsAssignedByOthers.isEmpty()) {
            ListEntry newSectionHeaderEntry = new ListEntry();
            newSectionHeaderEntry.isSectionHeader = true;

            if (copingTacticsData.assignedCopingTactics != null && !copingTacticsData.assignedCopingTactics.isEmpty()) {
                newSectionHeaderEntry.sectionHeaderLabel = String.format(mUniversalString.getString(R.string.other_coping_skills_in_use_by_x), app.getActivePatient().displayFirstName(this));
            } else {
                newSectionHeaderEntry.sectionHeaderLabel = String.format(mUniversalString.getString(R.string.coping_skills_in_use_by_x), app.getActivePatient().displayFirstName(this));
            }

            newSectionHeaderEntry.sectionHeaderSecondaryLabel = getString(R.string.either_self_assigned_or_assigned_by_other_clinicians);

            entries.add(newSectionHeaderEntry);

            for (CopingTactic copingTactic : copingTacticsData.tacticsAssignedByOthers) {
                ListEntry newEntry = new ListEntry();
                newEntry.tactic = copingTactic;
                entries.add(newEntry);
            }
        }
    }

    @Override
    public boolean includeActivePatientIdInSessionVisitEvent() {
        return true;
    }

    @Override
    public String screenName() { return "CopingTactics"; }
}
