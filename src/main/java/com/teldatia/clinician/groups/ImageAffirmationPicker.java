/*
 * Shows a scrolling list of image affirmations fetched from the server and returns the one the
 * user taps. onCreate shows a throbber, starts the first load and attaches an Adapter backed by
 * mImageAffirmations. Each successful response appends the entries that have a width, height and
 * url, then refreshes the list. The Adapter starts another load when it draws the second-to-last
 * row, and mLoading blocks a new load while one is outstanding. A tap turns the chosen entry into
 * JSON and hands it back in the result intent with result code 1.
 */
package com.teldatia.clinician.groups;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityImageAffirmationPickerBinding;
import com.teldatia.clinician.jsonmapped.ImageAffirmation;
import com.teldatia.clinician.jsonmapped.ImageAffirmationsResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.screens.mulitpatient.AffirmationImageView;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class ImageAffirmationPicker extends RRNoDrawActivity {

    private ActivityImageAffirmationPickerBinding binding;
    /**
     * The Adapter uses this as its backing list, so adding here and then calling
     * notifyDataSetChanged is how new rows appear. Entries are only ever appended.
     */
    ArrayList<ImageAffirmation> mImageAffirmations = new ArrayList<>();

    /**
     * True while a request is outstanding. Both the success and failure callbacks clear it, so
     * paging can resume either way.
     */
    private boolean mLoading = false;

    private void loadImageAffirmations() {
        // getView can call this many times while a page is still loading, so this return stops
        // duplicate requests.
        if (mLoading) {
            return;
        }
        mLoading = true;

        ObjectMapper objectMapper = new ObjectMapper();
        ObjectNode rootNode = objectMapper.createObjectNode();

        // Asks for 15 entries per request. The body holds no offset or cursor.
        rootNode.put("count", 15);

        new SAHTTPRequest<ImageAffirmationsResponse>("load_image_affirmations",
                rootNode,
                this.app.getCredentials(),
                new SAHTTPDelegate<ImageAffirmationsResponse>() {
                    @Override
                    public void requestFailed(FailureType type, String details, int erorCode, HashMap<String, Object> extra) {
                        // On failure only the throbber is hidden and the flag cleared. Nothing is
                        // added and no retry happens here, so the next attempt waits until getView
                        // reaches the trigger row again.
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        mLoading = false;
                    }

                    @Override
                    public void requestSuccess(ImageAffirmationsResponse response, int status) {
                        addImageAffirmations(response.imageAffirmations);

                        mLoading = false;

                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                    }
                }, 0, ImageAffirmationsResponse.class,
                this.app
        );
    }

    void addImageAffirmations(ArrayList<ImageAffirmation> newImageAffirmations) {
        for (ImageAffirmation imageAffirmation : newImageAffirmations) {
            // Drops entries missing a width, height or url, because getView passes all three on
            // without checking. As a result, a page can add fewer than 15 rows.
            if (imageAffirmation.imageHeight != null &&
                imageAffirmation.imageWidth != null &&
                imageAffirmation.url != null) {
                mImageAffirmations.add(imageAffirmation);
            }
        }

        ((BaseAdapter)binding.listView.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopVertical();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityImageAffirmationPickerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity("Send Image");

        // Shown before the first load. Each callback hides it.
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        loadImageAffirmations();

        binding.listView.setAdapter(new Adapter(this, mImageAffirmations));

        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mImageAffirmations directly, because the adapter shows that
                // same list in the same order.
                String imageAffirmationJSON = new SAMapper<ImageAffirmation>().toJSON(mImageAffirmations.get(position));
                Intent returnIntent = new Intent();
                returnIntent.putExtra("imageAffirmationJSON", imageAffirmationJSON);
                // Returns the chosen entry under the key imageAffirmationJSON with result code 1,
                // then closes the picker.
                setResult(1, returnIntent);
                finish();
                transitionPopVertical();
            }

        });
    }

    @Override
    public String screenName() {
        return "ImageAffirmationsPicker";
    }

    /**
     * An ArrayAdapter over the activity's own list. It draws each entry into an
     * AffirmationImageView and also acts as the paging trigger.
     */
    private class Adapter extends ArrayAdapter<ImageAffirmation> {

        private final Context context;
        private final ArrayList<ImageAffirmation> entries;

        public Adapter(Context context,
                       ArrayList<ImageAffirmation> values) {
            // This layout is never used for rows, because getView inflates
            // R.layout.image_affirmation itself.
            super(context, R.layout.questionnaires, values);
            this.context = context;
            this.entries = values;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            ImageAffirmation imageAffirmation = entries.get(position);

            // Load the next page when nearing the end of the list
            if (position == entries.size() - 2) {
                // With 15 entries, the load fires when row 13 is drawn. With one entry, size minus
                // 2 is -1, which no position matches, so no further load starts.
                loadImageAffirmations();
            }

            // 1. Create inflater
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // 2. Get rowView from inflater

            if (convertView == null) {
                // Rows are recycled, so a row is inflated only when none is handed in. Every field
                // set below must therefore be set on every call.
                convertView = inflater.inflate(R.layout.image_affirmation, parent, false);
            }

            // The image view is found by its tag, not by an id.
            AffirmationImageView imageView = convertView.findViewWithTag("imageView");

            // Both raw dimensions are reset for each bind, so a recycled view never keeps the
            // previous entry's size.
            imageView.setRawImageWidth(imageAffirmation.imageWidth);
            imageView.setRawImageHeight(imageAffirmation.imageHeight);

            // Loads the url into the view through the shared ImageLoader instance.
            ImageLoader.getInstance().displayImage(imageAffirmation.url, imageView);

            return convertView;
        }
    }
}
