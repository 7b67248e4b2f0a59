/*
 * A list entry that shows one section heading on the diary card screen, using the dbt_header
 * layout and its view tagged "heading".
 */
package com.teldatia.clinician.screens.viewlog;

import android.view.View;
import android.widget.TextView;

import com.teldatia.clinician.R;

public class DbtHeaderEntry implements Entry {
    private String mHeader;
    private TextView headerView;

    public DbtHeaderEntry(String header) {
        super();
        mHeader = header;
    }

    @Override
    public Type getType() {
        return Type.DBT_HEADER;
    }

    @Override
    public int getLayout() {
        return R.layout.dbt_header;
    }

    @Override
    public void findViews(View v) {
        // Must run before bind(), because bind writes into headerView, which stays null until this
        // lookup has been done.
        headerView = (TextView) v.findViewWithTag("heading");
    }

    @Override
    public void bind() {
        headerView.setText(mHeader);
    }
}
