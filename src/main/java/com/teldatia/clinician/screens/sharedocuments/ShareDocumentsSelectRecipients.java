/*
 * Lets a clinician choose which patients from the app's cached active patient list receive a
 * shareable document, then sends the share request to the server. onCreate parses the document
 * JSON passed as an extra, fills the file name, size and date labels, and wraps each patient in an
 * Entry. The list rows, row taps and the select-all or deselect-all menu all read and change the
 * Entry checked flags, and each change refreshes the adapter and rebuilds the menu. The share
 * button gathers the checked patients and posts them with the document id. Success sets RESULT_OK
 * and closes the screen, while failure offers a retry with the same patients.
 */
package com.teldatia.clinician.screens.sharedocuments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityShareDocumentsSelectRecipientsBinding;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.helpers.DateHelper;
import com.teldatia.clinician.helpers.FileSizeHelper;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.sharedocuments.ShareableDocumentData;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class ShareDocumentsSelectRecipients extends RRNoDrawActivity {

    private ActivityShareDocumentsSelectRecipientsBinding binding;

    /**
     * Raw document JSON taken from the launching intent's extra and parsed once in onCreate.
     */
    @InjectExtra("shareable_document_json")
    protected String shareableDocumentJson;

    /**
     * Holds one Entry per patient, in the order of the cached list. The adapter shows this same
     * list, so a flag change appears once notifyDataSetChanged runs.
     */
    private ArrayList<Entry> mEntries = new ArrayList<>();
    /**
     * Set in onCreate before any click handler can fire. Its id is what the share request sends.
     */
    private  ShareableDocumentData mShareableDocument;

    /**
     * Collects the checked patients in list order. If none are checked it shows a toast and
     * returns, so no request is sent with an empty patient list.
     */
    private void share () {
        ArrayList<Patient> patients = new ArrayList<>();
        for (Entry entry : mEntries) {
            if (!entry.checked)
                continue;
            patients.add(entry.patient);
        }

        if (patients.isEmpty()) {
            Toast.makeText(this, "None selected", Toast.LENGTH_SHORT).show();
            return;
        }

        shareDocumentWithPatients(patients);
    }

    /**
     * Shows the throbber, then builds the JSON body from the document id, the current local date
     * string and an array of patient ids. For example, two checked patients give a patient_ids
     * array of two elements.
     */
    private void shareDocumentWithPatients (ArrayList<Patient> patients) {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        ObjectMapper m = new ObjectMapper();
        ObjectNode params = m.createObjectNode();

        params.put("shareable_document_id", mShareableDocument.id);
        params.put("local_date", DateHelper.dateString());

        ArrayNode pats = m.createArrayNode();
        for (Patient pat : patients) {
            pats.add(pat.rrId());
        }
        params.put("patient_ids", pats);

        // Both delegate callbacks hide the throbber first, so it never stays visible after the
        // request ends.
        new SAHTTPRequest<>("share_document", params, app.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> errorDetails) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        // The retry resends the patient list captured on the first attempt, not
                        // the checkboxes as they are at the time of the retry.
                        shareDocumentWithPatients(patients);
                    }
                });
            }

            @Override
            public void requestSuccess(EmptyResponse responseObject, int statusCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                Toast.makeText(ShareDocumentsSelectRecipients.this, getString(R.string.shared), Toast.LENGTH_SHORT).show();

                // The result is set before finish() so the calling screen receives RESULT_OK.
                setResult(Activity.RESULT_OK);

                finish();
                transitionPopVertical();
            }
        }, 0, EmptyResponse.class, app);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityShareDocumentsSelectRecipientsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianNoDrawerActivity(getString(R.string.select_recipients));

        ArrayList<Patient> pats = app.getActivePatientListNonDemoCached();

        SAMapper<ShareableDocumentData> mapper = new SAMapper<>();
        mShareableDocument = mapper.fromJSON(shareableDocumentJson, ShareableDocumentData.class);

        binding.fileNameLabel.setText((mShareableDocument.uploadFileName));

        String fileSizeString = FileSizeHelper.fileSizeString((mShareableDocument.fileSizeBytes));
        binding.fileSizeLabel.setText(fileSizeString);
        // If the date string cannot be parsed, the date label is left unchanged and the rest of
        // setup still runs.
        try {
            Date date = DateHelper.dateFromString(mShareableDocument.localDate);
            DateFormat dateFormat  =  DateFormat.getDateInstance(DateFormat.MEDIUM);
            binding.dateLabel.setText(dateFormat.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        binding.shareButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                share();
            }
        });

        for (Patient pat : pats) {
            Entry entry = new Entry();
            entry.patient = pat;
            // A lone patient starts checked so the document can be shared with a single tap. When
            // there are two or more patients, all of them start unchecked.
            entry.checked = (pats.size() == 1);

            mEntries.add(entry);
        }

        binding.listView.setAdapter(new Adapter(this, mEntries));
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mEntries directly, because the adapter is built over that
                // same list and no header views are added here.
                Entry entry = mEntries.get(position);
                entry.checked = !entry.checked;
                ((BaseAdapter)binding.listView.getAdapter()).notifyDataSetChanged();
                // Rebuilding the menu lets it switch between select-all, deselect-all or no item
                // as the mix of checked flags changes.
                invalidateOptionsMenu();
            }
        });
    }

    /**
     * Inflates deselect-all only when every entry is checked and select-all only when none is
     * checked; a mix inflates nothing. With an empty list both flags stay true, so deselect-all is
     * shown.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean all = true;
        boolean none = true;

        for (Entry e : mEntries) {
            if (e.checked) {
                none = false;
            } else {
                all = false;
            }
        }

        if (all) {
            getMenuInflater().inflate(R.menu.deselect_all, menu);
        } else if (none) {
            getMenuInflater().inflate(R.menu.select_all, menu);
        }

        return true;
    }

    /**
     * Each option sets every flag to the same value, redraws the rows and rebuilds the menu. Any
     * other item id changes nothing, and the method still returns true.
     */
    public  boolean onOptionsItemSelected (MenuItem item) {
        if (item.getItemId() == R.id.select_all) {
            for (Entry e : mEntries) {
                e.checked = true;
            }
            ((BaseAdapter)binding.listView.getAdapter()).notifyDataSetChanged();
            invalidateOptionsMenu();
        } else if (item.getItemId() == R.id.deselect_all) {
            for (Entry e : mEntries) {
                e.checked = false;
            }
            ((BaseAdapter)binding.listView.getAdapter()).notifyDataSetChanged();
            invalidateOptionsMenu();
        }

        return true;
    }

    /**
     * Draws each Entry as a row with the patient name, an avatar and a checkbox. The checkbox only
     * mirrors the flag, which is changed by row taps and the menu.
     */
    private class Adapter extends ArrayAdapter<Entry> {
        private final Context context;
        private final ArrayList<Entry> entries;

        public Adapter(Context context, ArrayList<Entry> entries) {
            super(context, R.layout.questionnaires, entries);
            this.context = context;
            this.entries = entries;
        }

        @Override
        @NonNull
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            Entry entry = this.entries.get(position);

            View rowView = convertView;

            // Reuses a recycled row when one is given, so only new rows are inflated.
            if (rowView == null) {
                LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                rowView = inflater.inflate(R.layout.clinician_checkable_entry, parent, false);
            }

            // Each child view is found by its tag in the row layout.
            TextView tvName = rowView.findViewWithTag("name");
            ImageView imageView = rowView.findViewWithTag("avatar");
            CheckBox checkBox = rowView.findViewWithTag("cb");

            tvName.setText(entry.patient.displayName(context));

            // Looks up the avatar drawable by name at runtime; for example, avatarId 3 gives
            // drawable/avatar_no_bg_3. getIdentifier returns 0 when no drawable has that name.
            String uri = "drawable/avatar_no_bg_" + Integer.toString(entry.patient.avatarId());
            int imageResourceId = context.getResources().getIdentifier(uri, null, context.getPackageName());

            checkBox.setChecked(entry.checked);
            imageView.setImageResource(imageResourceId);

            return rowView;
        }
    }

    /**
     * Pairs a patient with its selection flag. Flags default to false and are first set in
     * onCreate.
     */
    private class Entry {
        public Patient patient;
        public boolean checked = false;
    }

}
