/*
 * Lists the words a patient picked to describe themselves, each with an optional example. onCreate
 * sends one request for the active patient. On success the entries and the current favorite are
 * stored in fields, and refreshData binds the entries to the list through the inner Adapter. On
 * failure the spinner is hidden and the user is offered a retry that repeats the request.
 */
package com.teldatia.clinician.screens.patient.homework;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityWordsDescribeYouBinding;
import com.teldatia.clinician.jsonmapped.GetWordsThatDescribeYouResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRNoDrawActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;
import org.jetbrains.annotations.NotNull;

public class WordsDescribeYou extends RRNoDrawActivity
{
    private ActivityWordsDescribeYouBinding binding;

    private static final int SETUP_REQUEST_CODE = 45;

    /**
     * The favorite word from the last response that had entries; refreshData turns null into an
     * empty string.
     */
    private String mCurrentFavorite;

    /**
     * Entries from the last response that carried a non-null list; null until one arrives.
     */
    private ArrayList<GetWordsThatDescribeYouResponse.WordExample> mEntries;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        binding = ActivityWordsDescribeYouBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity(getString(R.string.word_that_best_describe_you));

        getData();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();

        transitionPopVertical();
    }

    private void getData()
    {
        binding.throbber.throbber.setVisibility(View.VISIBLE);

        ObjectNode p = SAMapper.objectMapperInstance().createObjectNode();
        p.put("patient_id", app.getActivePatientId());

        // The request is sent on construction
        new SAHTTPRequest<>("recovery_path/get_words_that_describe_you", p, app.getCredentials(),
                new SAHTTPDelegate<GetWordsThatDescribeYouResponse>()
                {
                    @Override
                    public void requestFailed(FailureType type, String message, int statusCode, HashMap<String, Object> response)
                    {
                        binding.throbber.throbber.setVisibility(View.GONE);

                        genericNetworkFailureWithRetry(type, () -> getData());
                    }

                    @Override
                    public void requestSuccess(GetWordsThatDescribeYouResponse data, int statusCode)
                    {
                        binding.throbber.throbber.setVisibility(View.GONE);

                        // If either level is null the fields keep their earlier values, which are
                        // null on the first load. refreshData still runs and then sets no adapter.
                        if (data.wordsThatDescribeYou != null && data.wordsThatDescribeYou.entries != null)
                        {
                            mEntries = data.wordsThatDescribeYou.entries;

                            mCurrentFavorite = data.wordsThatDescribeYou.currentFavorite;
                        }

                        refreshData();
                    }
                }, 0, GetWordsThatDescribeYouResponse.class, app);
    }

    /**
     * Sets a new adapter only when entries exist and are non-empty. With null or empty entries the
     * list keeps whatever adapter it already had, or none.
     */
    private void refreshData()
    {
        if (mCurrentFavorite == null)
        {
            mCurrentFavorite = "";
        }

        if (mEntries != null && !mEntries.isEmpty())
        {
            // Each call builds a new adapter over the same list object the activity holds.
            Adapter aa = new Adapter(WordsDescribeYou.this, mEntries);

            binding.listView.setAdapter(aa);
        }
    }

    private class Adapter extends ArrayAdapter<GetWordsThatDescribeYouResponse.WordExample>
    {
        private final Context context;
        private final ArrayList<GetWordsThatDescribeYouResponse.WordExample> entries;

        public Adapter(Context context, ArrayList<GetWordsThatDescribeYouResponse.WordExample> objects)
        {
            // The layout given to super is not used for rows, because getView inflates its own row
            // layout.
            super(context, R.layout.questionnaires, objects);
            this.context = context;
            this.entries = objects;
        }

        @NotNull
        @Override
        public View getView(int position, View convertView, @NotNull ViewGroup parent)
        {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);

            GetWordsThatDescribeYouResponse.WordExample entry = entries.get(position);

            // A recycled row is reused as is. Otherwise a new row is inflated without attaching
            // it, since the list attaches returned rows itself.
            if (convertView == null)
            {
                convertView = inflater.inflate(R.layout.relapse_warning_and_plan_entry, parent, false);
            }

            TextView primary = convertView.findViewById(R.id.primaryTextLabel);
            TextView secondary = convertView.findViewById(R.id.secondaryTextLabel);

            // These resets are needed because a recycled row can still show the previous entry.
            // Without them, an entry with no example would keep the last row's example text.
            primary.setText("");
            secondary.setText("");
            secondary.setVisibility(View.GONE);

            if (entry.word != null)
            {
                primary.setText(entry.word);
            }

            // The second line is shown only for a non-empty example; null or "" leaves it gone.
            if (entry.example != null && !entry.example.isEmpty())
            {
                secondary.setText(entry.example);
                secondary.setVisibility(View.VISIBLE);
            }

            return convertView;
        }
    }
}
