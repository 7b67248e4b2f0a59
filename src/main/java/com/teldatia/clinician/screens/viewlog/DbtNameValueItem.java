/*
 * Shows one name, value and descriptive value row: the three strings are kept from construction,
 * findViews caches the row's three text views, and bind copies each string into its view, so
 * findViews must run on a row before bind.
 */
package com.teldatia.clinician.screens.viewlog;

import android.view.View;
import android.widget.TextView;

import com.teldatia.clinician.R;

public class DbtNameValueItem implements Entry {
    private String mName;
    private String mDescriptiveValue;
    private String mValue;

    private TextView nameTextView;
    private TextView descriptiveValueTextView;
    private TextView valueTextView;

    public DbtNameValueItem(String name, String value, String descriptiveValue) {
        mName = name;
        mDescriptiveValue = descriptiveValue;
        mValue = value;
    }

    @Override
    public Type getType() {
        return Type.DBT_NAME_VALUE_ITEM;
    }

    @Override
    public void findViews(View view) {
        nameTextView = view.findViewById(R.id.name);
        descriptiveValueTextView = view.findViewById(R.id.descriptiveValue);
        valueTextView = view.findViewById(R.id.value);
    }

    @Override
    public void bind() {
        // All three views are written on every bind, so a recycled row never keeps text from an
        // earlier entry.
        nameTextView.setText(mName);
        descriptiveValueTextView.setText(mDescriptiveValue);
        valueTextView.setText(mValue);
    }

    @Override
    public int getLayout() {
        return R.layout.dbt_name_value_item;
    }
}
