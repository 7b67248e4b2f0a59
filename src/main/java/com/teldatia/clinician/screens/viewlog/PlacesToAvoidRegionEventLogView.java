/*
 * Detail screen for entering or leaving a place-to-avoid region. loadData finds the enter event,
 * either the record itself or its linked enter event, and looks up the WhyNearOrAtPlaceToAvoid
 * response tied to it. addModelSections shows the detail text, a section linking to that response
 * when one was found, and a map of the region circle. onCreate replaces the title with an entered
 * or exited label.
 */
package com.teldatia.clinician.screens.viewlog;

import android.os.Bundle;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.PlacesToAvoidRegionEvent;
import com.teldatia.clinician.db.WhyNearOrAtPlaceToAvoid;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.ArrayList;

public class PlacesToAvoidRegionEventLogView
        extends BaseModelViewActivity<PlacesToAvoidRegionEvent> {
    private WhyNearOrAtPlaceToAvoid mWhyNear;

    @Override
    protected String getActivityTitle() {
        // No title here; onCreate sets it through resetTitle once the model is known.
        return null;
    }

    @Override
    protected void addModelSections() {
        addEntry(new RichTextEntry(getBaseModel().formattedDetail(this)));
        if (mWhyNear != null) {
            final ArrayList<String> sectionNames = new ArrayList<>();
            sectionNames.add(getString(R.string.auto_intervention_responses));
            final ArrayList<BaseModel> models = new ArrayList<>();
            models.add(mWhyNear);
            addEntry(new BaseModelsDateViewEntry(this, sectionNames, models));
        }
        addEntry(new MapEntry(this, getBaseModel().regionCenterLatitude(),
                getBaseModel().regionCenterLongitude(), getBaseModel().regionRadiusMeters()));
    }

    @Override
    protected String getHeaderText() {
        return String.format("%s - %s", getDateStr(), getTimeFormatter().format(getBaseModel().localtime()));
    }

    @Override protected void loadData() {
        super.loadData();

        // Responses are tied to the enter event, so for an exit event the linked enter event is
        // used for the lookup.
        final PlacesToAvoidRegionEvent enterEvent = baseModel.isEnterEvent() ? baseModel : baseModel.getEnterEvent();

        // With no enter event, an analytics event is logged and mWhyNear stays null, so the
        // response section is left out.
        if (enterEvent == null) {
            RRAnalytics.event(screenName(), "InvalidState",
                    "noEnterEvent", "OL8phaib");
        } else {
            mWhyNear = WhyNearOrAtPlaceToAvoid.associatedWithEvent(
                    app.db(), app.cryptoKey(), enterEvent);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a loaded model there is no event type to choose a title from.
        if (getBaseModel() == null) {
            return;
        }
        resetTitle(getString(getBaseModel().isEnterEvent() ? R.string.entered_region : R.string.exited_region));
    }
}
