/*
 * Shows a dysfunctional thought log as one rich-text entry built from the model's formatted
 * detail. The title is a fixed string, and the header joins the date and the model's local time
 * with " - ". The options menu adds a configure action that opens the question configuration
 * screen.
 */
package com.teldatia.clinician.screens.viewlog;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.DysfunctionalThoughtLog;

public class DysfunctionalThoughtLogView extends BaseModelViewActivity<DysfunctionalThoughtLog> {

    @Override
    protected void addModelSections() {
        addEntry(new RichTextEntry(
                getBaseModel().formattedDetail(this)
        ));
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.dysfunctional_thought_log);
    }

    @Override
    protected String getHeaderText() {
        return String.format("%s - %s",
                getDateStr(), getTimeFormatter().format(getBaseModel().localtime()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.settings_menu_white, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the configure item is handled and reported as consumed here; every other item goes
        // to the superclass.
        if (item.getItemId() == R.id.action_configure) {
            Intent intent = new Intent(this, ConfigureDysfunctionalThoughtQuestions.class);
            startActivity(intent);
            transitionPushHorizontal();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
