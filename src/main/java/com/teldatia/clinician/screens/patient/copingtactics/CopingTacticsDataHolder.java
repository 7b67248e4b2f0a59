/*
 * Keeps one CopingTacticData reference that activities share, and posts it to the server. A caller
 * sets the current data, another screen reads it, and saveCurrentCopingTacticsToServer sends the
 * assigned tactics plus only the templates tagged "Yours". The save kind travels as the request
 * tag, so the single delegate can log a matching analytics event for each outcome. Results are
 * only logged and never reach the caller.
 */
package com.teldatia.clinician.screens.patient.copingtactics;

import androidx.annotation.NonNull;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.jsonmapped.CopingTacticData;
import com.teldatia.clinician.jsonmapped.CopingTacticTemplate;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

// for passing larger amounts of data between activities

public class CopingTacticsDataHolder {
    private Application app;
    /**
     * Stored by reference; whoever set it and whoever reads it work on the same object.
     */
    private CopingTacticData currentCopingTacticData;

    /**
     * Receives every save result; the int tag is the SaveTypeForAnalytics value sent with the
     * request, mapped back by fromInteger. OTHER falls to the empty default and logs nothing.
     */
    private SAHTTPDelegate<EmptyResponse> copingTacticSaveHandler = new SAHTTPDelegate<EmptyResponse>() {
        @Override
        public void requestFailed(FailureType type, String message, int saveType, HashMap<String, Object> extraData) {
            switch(SaveTypeForAnalytics.fromInteger(saveType)) {
                case ADD:
                    RRAnalytics.event("AddCopingTactic", "Failed", "AddCopingTacticServerResponse", RRAnalytics.serverError(type, message), "wu9po1Ee", true);
                    break;

                case EDIT:
                    RRAnalytics.event("EditCopingTactic", "Failed", "EditCopingTacticServerResponse", RRAnalytics.serverError(type, message), "uo0YooNg", true);
                    break;

                case DELETE:
                    RRAnalytics.event("EditCopingTactic", "Failed", "DeleteCopingTacticServerResponse", RRAnalytics.serverError(type, message), "Eerigh9d", true);
                    break;

                case SAVE_TEMPLATE:
                    RRAnalytics.event("AddCopingTactic", "Failed", "SavingCopingTacticTemplateServerResponse", RRAnalytics.serverError(type, message), "UaG2shoh", true);
                    break;

                default:
            }
        }

        @Override
        public void requestSuccess(EmptyResponse responseObject, int saveType) {
            switch(SaveTypeForAnalytics.fromInteger(saveType)) {
                case ADD:
                    RRAnalytics.event("AddCopingTactic", "Success", "AddedCopingTactic", "Xu1iejaa", true);
                    break;

                case EDIT:
                    RRAnalytics.event("EditCopingTactic", "Success", "EditedCopingTactic", "pequai1X", true);
                    break;

                case DELETE:
                    RRAnalytics.event("EditCopingTactic", "Success", "DeletedCopingTactic", "iebie8AY", true);
                    break;

                case SAVE_TEMPLATE:
                    RRAnalytics.event("AddCopingTactic", "Success", "SavedCopingTacticTemplate", "zeich8Jo", true);
                    break;

                default:
            }
        }
    };

    public CopingTacticsDataHolder(Application app) {
        this.app = app;
    }

    public CopingTacticData getCurrentCopingTacticData() {
        return currentCopingTacticData;
    }

    /**
     * Does nothing when there is no current data or no assigned list. The request is not awaited,
     * and failures are only logged.
     */
    public void saveCurrentCopingTacticsToServer(SaveTypeForAnalytics saveType) {
        if (currentCopingTacticData == null || currentCopingTacticData.assignedCopingTactics == null) {
            return;
        }

        // only save in the current user's templates
        ArrayList<CopingTacticTemplate> yourTemplates = new ArrayList<>();

        if (currentCopingTacticData.templates != null) {
            for (CopingTacticTemplate template : currentCopingTacticData.templates) {
                // Templates with a null tag or any tag other than exactly "Yours" are left out of
                // the upload.
                if (template.tag != null && template.tag.equals("Yours")) {
                    yourTemplates.add(template);
                }
            }
        }

        // A separate object keeps the held data's template list unchanged; the assigned tactics
        // list is shared by reference.
        CopingTacticData dataToSave = new CopingTacticData();
        dataToSave.templates = yourTemplates;
        dataToSave.assignedCopingTactics = currentCopingTacticData.assignedCopingTactics;

        ObjectMapper objectMapper = new ObjectMapper();

        // Serialized with Jackson's mapping of CopingTacticData, then nested under the
        // "coping_tactic_data" key.
        JsonNode objectNodeToSave = objectMapper.valueToTree(dataToSave);

        ObjectNode request = objectMapper.createObjectNode();

        request.put("coping_tactic_data", objectNodeToSave);
        request.put("patient_id", app.getActivePatientId());

        // Example: DELETE sends tag 2, which fromInteger maps back to DELETE when the response
        // arrives.
        new SAHTTPRequest<>("save_coping_tactics", request, app.getCredentials(), copingTacticSaveHandler, saveType.getValue(), EmptyResponse.class, app);
    }

    public void setCurrentCopingTacticData(CopingTacticData copingTacticData) {
        this.currentCopingTacticData = copingTacticData;
    }

    /**
     * Values 0 to 3 map to specific events; fromInteger turns 4 and any unknown number into OTHER.
     */
    enum SaveTypeForAnalytics {
        ADD(0),
        EDIT(1),
        DELETE(2),
        SAVE_TEMPLATE(3),
        OTHER(4);

        private final int value;

        SaveTypeForAnalytics(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        @NonNull
        public static SaveTypeForAnalytics fromInteger(int x) {
            switch(x) {
                case 0:
                    return ADD;

                case 1:
                    return EDIT;

                case 2:
                    return DELETE;

                case 3:
                    return SAVE_TEMPLATE;
            }

            return OTHER;
        }
    }
}
