/*
 * Detail screen for a refusal record. It shows a fixed localized title, a date-time header and the
 * record's formatted detail as one rich-text entry.
 */
package com.teldatia.clinician.screens.viewlog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.RefusalLog;

public class RefusalLogView extends BaseModelViewActivity<RefusalLog> {
	@Override
	protected void addModelSections() {
		addEntry(new RichTextEntry(getBaseModel().formattedDetail(this)));
	}

	@Override
	protected String getActivityTitle() {
		return getString(R.string.refusal);
	}

	@Override
	protected String getHeaderText() {
		return String.format("%s - %s", getDateStr(), getTimeFormatter().format(getBaseModel().localtime()));
	}
}
