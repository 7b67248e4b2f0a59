package com.teldatia.surveyandroid;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves empty space below the last item, so even the last question can be scrolled to the top.
 */
public class SpaceOnLastItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public SpaceOnLastItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION, as for a view leaving the list, gets no space; only the state's last item
        // does.
        if (position != RecyclerView.NO_POSITION && position == state.getItemCount() - 1) {
            outRect.bottom = mSpace;
        } else {
            outRect.bottom = 0;
        }
    }
}
