/*
 * Holds one list row's text and icon views, found once when the holder is created, and fills them
 * from a name-and-icon item.
 */
package com.teldatia.clinician.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.teldatia.clinician.R;
import com.teldatia.clinician.logs.viewholders.ViewHolderWithClickListeners;

public class SelectHasNameAndIconViewHolder extends ViewHolderWithClickListeners {
    private TextView  textView;
    private ImageView iconView;

    public SelectHasNameAndIconViewHolder(@NonNull View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.text_view);
        iconView = itemView.findViewById(R.id.icon);
    }

    /**
     * The item's drawable is null when no resource matches, which leaves the icon view empty;
     * selected sets the row's selected state.
     */
    public void bind(Context context, HasNameAndIcon hasNameAndIcon, boolean selected) {
        textView.setText(hasNameAndIcon.getName());
        itemView.setSelected(selected);
        iconView.setImageDrawable(hasNameAndIcon.getDrawable(context));
    }
}
