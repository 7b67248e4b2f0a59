/*
 * Shows a one-line team message header, putting the comment author's name into a formatted string
 * resource.
 */
package com.teldatia.clinician.logs.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.db.Comment;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.util.ContextUtil;

import java.util.ArrayList;

public class LogMessageViewHolder extends ViewHolderWithClickListeners {
    TextView mTeamMassageLine;

    public LogMessageViewHolder(View messageView) {
        super(messageView);
        mTeamMassageLine = (TextView) messageView.findViewWithTag("teamMassageLine");
    }

    public void bind(Context context, Comment comment) {
        final Application app = ContextUtil.getApp(context);

        mTeamMassageLine.setText(String.format(context.getString(R.string.team_message_from_NAME),
                comment.authorName(new ArrayList<Patient>() {{
                    add(app.getActivePatient());
        }}, context, app)));
    }
}
