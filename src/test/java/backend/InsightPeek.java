package backend;

import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Test-side stand-in for the server's look at a patient's logs: the action it suggests to the
 * patient's clinicians, and how a clinician dealt with it.
 */
public final class InsightPeek {

    private InsightPeek() {
    }

    /** The server suggests an action about the patient; returns the insight's id. */
    public static synchronized int suggest(int patientId, String actionType, String eventText,
            String suggestedActionText, String... messageTemplates) {
        State s = State.get();
        ObjectNode insight = BackendServer.obj();
        insight.put("id", s.nextId());
        insight.put("patient_id", patientId);
        // Derived from the action type, so two insights of one type share it; the numeric id tells
        // them apart.
        insight.put("clinical_insight_id", "insight_" + actionType);
        insight.put("action_type", actionType);
        insight.put("event_text", eventText);
        insight.put("suggested_action_text", suggestedActionText);
        ArrayNode templates = insight.putArray("message_templates");
        for (String template : messageTemplates) {
            templates.add(template);
        }
        s.insights.add(insight);
        // Read back from the node so the caller gets the same id the server stored.
        return insight.get("id").asInt();
    }

    /** How the clinician dealt with the insight (the request's name), or null while it is open. */
    public static String resolved(int insightId) {
        for (ObjectNode insight : State.get().insights) {
            if (insight.get("id").asInt() == insightId) {
                return BackendServer.text(insight, "resolved", null);
            }
        }
        // An unknown id also gives null, the same answer as an open insight.
        return null;
    }
}
