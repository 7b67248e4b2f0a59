/*
 * Shows a WhyNearOrAtPlaceToAvoid entry together with the region events it refers to. loadData
 * runs the base loading, reads the enter event by the entry's regionEventId and then that event's
 * exit event. addModelSections adds the detail text, a dated row for each event that exists, and a
 * map of the enter event's region.
 */
package com.teldatia.clinician.screens.viewlog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.PlacesToAvoidRegionEvent;
import com.teldatia.clinician.db.WhyNearOrAtPlaceToAvoid;

import java.util.ArrayList;

public class WhyNearOrAtPlaceToAvoidLogView extends BaseModelViewActivity<WhyNearOrAtPlaceToAvoid> {

    private PlacesToAvoidRegionEvent mEnterEvent;
    private PlacesToAvoidRegionEvent mExitEvent;

    @Override
    protected void addModelSections() {
        addEntry(new RichTextEntry(getBaseModel().formattedDetail(this)));
        // These two lists are parallel: the label at index i names the event at index i.
        ArrayList<String> dateLabels = new ArrayList<>();
        ArrayList<BaseModel> dateModels = new ArrayList<>();
        if (mEnterEvent != null) {
            dateLabels.add(getString(R.string.enter_region_event));
            dateModels.add(mEnterEvent);
        }
        if (mExitEvent != null) {
            dateLabels.add(getString(R.string.exit_region_event));
            dateModels.add(mExitEvent);
        }
        // The date entry is added only when at least one event exists.
        if (!dateModels.isEmpty()) {
            addEntry(new BaseModelsDateViewEntry(this, dateLabels, dateModels));
        }
        // The map uses only the enter event's center and radius, so it appears only when an enter
        // event exists.
        if (mEnterEvent != null)
            addEntry(new MapEntry(this, mEnterEvent.regionCenterLatitude(), mEnterEvent.regionCenterLongitude(), mEnterEvent.regionRadiusMeters()));
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.place_to_avoid_intervention);
    }

    @Override
    protected String getHeaderText() {
        // The header is the date, then " - ", then the entry's local time.
        return String.format("%s - %s", getDateStr(), BaseModelViewActivity.getTimeFormatter().format(getBaseModel().localtime()));
    }


    @Override
    protected void loadData() {
        // super.loadData runs first because the next line reads baseModel.
        super.loadData();
        mEnterEvent = new PlacesToAvoidRegionEvent(app.db(), app.cryptoKey(), baseModel.regionEventId());
        mExitEvent = mEnterEvent.getExitEvent();
    }
}
