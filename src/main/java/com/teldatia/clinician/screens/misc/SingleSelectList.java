/*
 * Shows the strings from the "options" extra as a list and returns the one tapped. The result is
 * RESULT_OK with the text under "option" and its index under "position". The optional "tag" extra
 * is copied back only when it was supplied. Back sets no result.
 */
package com.teldatia.clinician.screens.misc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivitySingleSelectListBinding;
import com.teldatia.clinician.screens.RRNoDrawActivity;

import java.util.ArrayList;

public class SingleSelectList extends RRNoDrawActivity {
    private ActivitySingleSelectListBinding binding;

    @InjectExtra("options") protected ArrayList<String> options;
    /**
     * Optional, so it may be null; in that case no "tag" is put in the result.
     */
    @InjectExtra(value = "tag", optional = true) protected Integer tag;

    @Override
    public void onCreate(final Bundle icicle) {
        super.onCreate(icicle);

        binding = ActivitySingleSelectListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity("");

        binding.listView.setAdapter(new ArrayAdapter<>(this, R.layout.sa_simple_list_item_1, options));
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes options directly because the adapter shows that same list in
                // the same order.
                String option = options.get(position);
                Intent data = new Intent();
                data.putExtra("option", option);
                if(tag != null) {
                    data.putExtra("tag", tag);
                }
                data.putExtra("position", position);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
    }
}
