/*
 * Holds a relapse-warning configuration read from JSON: setup and check-in flags, an ordered list
 * of template ids, and a list of WarningSign entries. Both the model and each sign convert to and
 * from JSON through SAMapper. The lookup and enable/disable methods scan config in order by
 * template id and act on the first match. They edit that sign in place, so a later toJSON carries
 * the change. config and every scanned sign's templateId must be non-null before these scans run.
 */
package com.teldatia.clinician.jsonmapped.relapsewarnings;

import com.teldatia.clinician.jsonmapped.SAMapper;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class RelapseWarningsModel {
    @JsonProperty("is_setup")
    public boolean isSetup;

    @JsonProperty("checkins_enabled")
    public boolean checkinsEnabled;

    @JsonProperty("ordered_template_ids")
    public ArrayList<String> orderedTemplateIds;

    @JsonProperty("config")
    public ArrayList<WarningSign> config;

    public static RelapseWarningsModel fromJSON(String json) {
        return new SAMapper<RelapseWarningsModel>().fromJSON(json, RelapseWarningsModel.class);
    }

    /**
     * Returns the first sign whose template id matches, whose type is exactly "custom" and whose
     * id is zero or more, or null if none does. A sign whose JSON lacked relapse_warning_sign_id
     * keeps its -1 default and is skipped. Any sign with a matching template id must have a
     * non-null type.
     */
    public WarningSign customWarningSignForTemplateId(String templateId) {
        for (WarningSign ws : config) {
            if (ws.templateId.equals(templateId)
                    && ws.type.equals("custom")
                    && ws.relapseWarningSignId >= 0) {
                return ws;
            }
        }
        return null;
    }

    public void disableWarningSign(String templateId) {
        setWarningSignEnabled(false, templateId);
    }

    public void enableWarningSign(String templateId) {
        setWarningSignEnabled(true, templateId);
    }

    /**
     * Only the first sign with this template id changes; an unknown id leaves the model untouched
     * and raises no error.
     */
    public void setWarningSignEnabled(boolean enabled, String templateId) {
        for (WarningSign ws : config) {
            if (ws.templateId.equals(templateId)) {
                ws.enabled = enabled;
                return;
            }
        }
    }

    public String toJSON() {
        return new SAMapper<RelapseWarningsModel>().toJSON(this);
    }

    public WarningSign warningSignForTemplateId(String templateId) {
        for (WarningSign ws : config) {
            if (ws.templateId.equals(templateId)) {
                return ws;
            }
        }
        return null;
    }

    public static class WarningSign {
        @JsonProperty("relapse_warning_sign_id")
        public int relapseWarningSignId = -1;

        @JsonProperty("enabled")
        public boolean enabled;

        @JsonProperty("type")
        public String type;

        @JsonProperty("text")
        public String text;

        @JsonProperty("plan")
        public String plan;

        @JsonProperty("template_id")
        public String templateId;

        public static WarningSign fromJSON(String json) {
            return new SAMapper<WarningSign>().fromJSON(json, WarningSign.class);
        }

        public String toJSON() {
            return new SAMapper<WarningSign>().toJSON(this);
        }
    }
}
