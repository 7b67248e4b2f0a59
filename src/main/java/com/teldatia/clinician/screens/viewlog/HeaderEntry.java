/*
 * Header row for the view-log entry list; findViews must run before bind, because bind writes the
 * stored header text into the view tagged lhs in the header layout.
 */
package com.teldatia.clinician.screens.viewlog;

import android.view.View;
import android.widget.TextView;

import com.teldatia.clinician.R;

public class HeaderEntry implements Entry {
    private String mHeader;
    private TextView headerView;

    public HeaderEntry(String header) {
        mHeader = header;
    }

    @Override
    public void bind() {
        headerView.setText(mHeader);
    }

    @Override
    public void findViews(View view) {
        headerView = view.findViewWithTag("lhs");
    }

    @Override
    public Type getType() {
        return Type.HEADER;
    }

    @Override
    public int getLayout() {
        return R.layout.meal_view_entry_header;
    }
}
