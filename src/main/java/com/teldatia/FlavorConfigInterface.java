/*
 * Declares the flavor configuration that FlavorConfig fills in: a server domain, hooks toward a
 * React layer, an overlay permission check and request, configurators for log sections, log
 * questions and the more menu, and a variant-class lookup. Apart from needsOverlayPermission, the
 * React and overlay methods return nothing, so an implementation can leave them empty, as
 * FlavorConfig does.
 */
package com.teldatia;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Nullable;

import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.screens.EntryActivity;
import com.teldatia.clinician.screens.nav.MoreMenuActivity;
import com.teldatia.clinician.screens.patient.ConfigureLogQuestions;
import com.teldatia.clinician.screens.patient.ConfigureLogSection;

/**
 *  Flavor-specific configuration: server domain, React hooks, log sections and menu entries.
 */
public abstract class FlavorConfigInterface {
    public abstract String getServerDomain();

    public abstract void initReactApplication(Application application);

    public abstract void reactSetActivePatient(final Patient patient, Context contextToPreventStartOfReactNativeApp);

    public abstract boolean needsOverlayPermission(Context context);

    public abstract void askForOverlayPermission(EntryActivity entryActivity);

    public abstract void sendToReact(String eventName, String dataType, String id);

    public abstract ConfigureLogSection.Configurator getLogSectionConfigurator(Context context);

    public abstract ConfigureLogQuestions.Configurator getConfigureLogQuestionsConfigurator(Context context);

    public abstract MoreMenuActivity.Configurator getMoreMenuConfigurator();

    @Nullable
    public abstract Class getVariantClass(VariantType type);


    /**
     * Separate from ClassFactoryInterface.VariantType. Both enums declare
     * REACT_PATIENT_PLAN_SETTINGS, but their constants are not interchangeable, so getVariantClass
     * here takes only this enum's four values.
     */
    public enum VariantType {
            REACT_PATIENT_PLAN_SETTINGS,
            REACT_MEAL_PLAN_BROWSER,
            UNITED_HEALTHCARE_MEMBERS,
            UNITED_HEALTHCARE_IS_MEMBER,

    }
}
