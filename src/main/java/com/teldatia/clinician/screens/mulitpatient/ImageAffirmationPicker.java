/*
 * Screen that fetches image affirmations from the server, lists them, and returns the tapped one
 * to the calling screen as JSON in the result intent. Each "load_image_affirmations" request asks
 * for 15 items. The adapter starts another load when the second-to-last row is drawn. The mLoading
 * flag keeps requests from overlapping. Only items that carry a width, a height and a URL are
 * kept, because the rows need all three to size and load the image. The shared list is the
 * adapter's own backing list, so adding to it and notifying the adapter is enough to show new
 * rows.
 */
package com.teldatia.clinician.screens.mulitpatient;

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

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class ImageAffirmationPicker extends RRNoDrawActivity {
    private ActivityImageAffirmationPickerBinding binding;
    /**
     * The same list instance is handed to the adapter, so items appended here appear after
     * notifyDataSetChanged without rebuilding the adapter.
     */
    ArrayList<ImageAffirmation> mImageAffirmations = new ArrayList<>();
    /**
     * This is true while a request is in flight, so repeated scroll triggers near the list end
     * start only one request.
     */
    private boolean mLoading = false;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = ActivityImageAffirmationPickerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity(getString(R.string.send_image));
        // The throbber stays up until the first request either succeeds or fails.
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);


        loadImageAffirmations();

        binding.listView.setAdapter(new Adapter(this, mImageAffirmations));
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                //Return the selected image to the calling screen
                SAMapper<ImageAffirmation> mapper = new SAMapper<>();
                String json = mapper.toJSON(mImageAffirmations.get(i));
                // The result is a copy of the launching intent plus the JSON extra, so any extras
                // the caller sent come back with it. MessageMultiplePatients reads the
                // "imageAffirmationJSON" key.
                Intent data = new Intent(getIntent());
                data.putExtra("imageAffirmationJSON", json);
                setResult(RESULT_OK, data);
                finish();
                // This uses the same slide-out animation as a back press, so both exits look
                // alike.
                overridePendingTransition(R.anim.nothing, R.anim.slide_out_bottom);
            }
        });
    }

    @Override
    public String screenName() {
        return "ImageAffirmationsPicker";
    }


    private void loadImageAffirmations() {
        // A second call while a request is pending is dropped rather than queued.
        if (mLoading)
            return;

        mLoading = true;

        ObjectNode node = new ObjectMapper().createObjectNode();
        node.put("count", 15);
        new SAHTTPRequest<>("load_image_affirmations", node, app.getCredentials(), new SAHTTPDelegate<ImageAffirmationsResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String error, int responseCode, HashMap<String, Object> details) {
                // On failure the flag is also cleared, so drawing the second-to-last row again can
                // retry the load.
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                mLoading = false;
            }

            @Override
            public void requestSuccess(ImageAffirmationsResponse response, int responseCode) {
                // New items are appended after the existing ones, so rows already shown keep their
                // positions.
                addImageAffirmations(response.imageAffirmations);
                mLoading = false;
                binding.throbberLayout.throbber.setVisibility(View.GONE);
            }
        }, 0, ImageAffirmationsResponse.class, app);
    }

    void addImageAffirmations(ArrayList<ImageAffirmation> affirmationsToAdd) {
        for (ImageAffirmation affirmation : affirmationsToAdd) {
            // The adapter unboxes imageWidth and imageHeight and loads url for every row, so an
            // item missing any of them is never added.
            if (affirmation.imageHeight != null && affirmation.imageWidth != null && affirmation.url != null)
                mImageAffirmations.add(affirmation);
        }

        ((BaseAdapter) binding.listView.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_bottom);
    }

    private class Adapter extends ArrayAdapter<ImageAffirmation> {
        private final Context context;
        private final ArrayList<ImageAffirmation> entries;

        public Adapter(Context context, ArrayList<ImageAffirmation> entries) {
            super(context, R.layout.questionnaires, entries);
            this.context = context;
            this.entries = entries;
        }

        @NonNull
        @Override
        public View getView(final int position, View convertView, @NonNull final ViewGroup parent) {
            ImageAffirmation entry = entries.get(position);
            // With 15 items, drawing position 13 starts the next load. A list of one item never
            // matches, because its only position is 0 and size - 2 is -1.
            if (position == entries.size() - 2) {
                loadImageAffirmations();
            }

            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.image_affirmation, parent, false);
            }

            // The image view is found by its tag in the image_affirmation row layout rather than
            // by id.
            AffirmationImageView imageView = (AffirmationImageView) convertView.findViewWithTag("imageView");

            // The raw size is set on every bind, before the image is displayed, so a recycled row
            // measures with the new item's ratio and not the previous one's.
            imageView.setRawImageWidth(entry.imageWidth.intValue());
            imageView.setRawImageHeight(entry.imageHeight.intValue());

            ImageLoader.getInstance().displayImage(entry.url, imageView);
            return convertView;
        }
    }

}
