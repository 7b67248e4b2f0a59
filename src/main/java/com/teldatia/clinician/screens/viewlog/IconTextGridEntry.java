/*
 * Shows a list of name-and-icon items as a five-column grid inside one entry row. findViews must
 * run before bind: findViews treats the row's root view itself as the RecyclerView, and bind then
 * gives it an adapter over the stored list and a grid layout manager.
 */
package com.teldatia.clinician.screens.viewlog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.activity.HasNameAndIcon;
import com.teldatia.clinician.activity.ViewHasNameAndIconAdapter;

import java.util.ArrayList;

public class IconTextGridEntry<H extends HasNameAndIcon> implements Entry {
    private static final int SPAN_COUNT = 5;

    private Context mContext;
    private ArrayList<H> mHasNameAndIcons;
    private RecyclerView recyclerView;

    private ViewHasNameAndIconAdapter<H> mAdapter;

    public IconTextGridEntry(Context context, ArrayList<H> hasNameAndIcons) {
        mContext = context;
        mHasNameAndIcons = hasNameAndIcons;
    }

    @Override
    public void bind() {
        // A new adapter is made on each bind, so a recycled view shows this entry's items.
        mAdapter = new ViewHasNameAndIconAdapter<>(mContext, mHasNameAndIcons);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, SPAN_COUNT));
    }

    @Override
    public void findViews(View view) {
        recyclerView = (RecyclerView) view;
    }

    @Override
    public Type getType() {
        return Type.ICON_TEXT_GRID;
    }

    @Override
    public int getLayout() {
        return R.layout.recycler_view_non_scrolling;
    }
}
