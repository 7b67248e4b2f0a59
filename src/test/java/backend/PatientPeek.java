/*
 * Test helpers that read and change the server state's patient data for one clinician. Every
 * method synchronizes on the State.get() instance, the same object requests lock. Lists are
 * returned as new ArrayLists, so callers can iterate after the lock is released. Clinicians are
 * looked up by email through State.account.
 */
package backend;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Test-side view of what the stand-in server holds about patients for one clinician, so tests can
 * check what the app changed there: flags, how the clinician shows a patient, links and invites.
 */
public final class PatientPeek {

    private PatientPeek() {
    }

    /** The logs the clinician flagged, as {log_id, log_type, patient_id}, newest first. */
    public static List<ObjectNode> flags(String email) {
        synchronized (State.get()) {
            // A new list holding the same flag nodes, so a later change on the server does not
            // change the list.
            return new ArrayList<>(State.get().account(email).flags);
        }
    }

    /** The name, bar colour and avatar the clinician last saved for the patient, or null. */
    public static ObjectNode shownAs(int patientId, String email) {
        synchronized (State.get()) {
            // The saved look is keyed by the clinician's account id inside the patient's record.
            ObjectNode shown = State.get().patients.get(patientId).shownAs.get(State.get().account(email).id);
            return shown == null ? null : BackendServer.copy(shown);
        }
    }

    /** The invites between the clinician and patients, as {patient_email, from_patient, state, email_sent}. */
    public static List<ObjectNode> invites(String email) {
        synchronized (State.get()) {
            List<ObjectNode> list = new ArrayList<>();
            for (State.Invite invite : State.get().invites) {
                // Keeps only invites whose clinician id matches this email's account.
                if (invite.clinicianId == State.get().account(email).id) {
                    // Builds a fresh node holding just these four fields rather than returning the
                    // stored invite.
                    ObjectNode i = BackendServer.obj();
                    i.put("patient_email", invite.patientEmail);
                    i.put("from_patient", invite.fromPatient);
                    i.put("state", invite.state);
                    i.put("email_sent", invite.emailSent);
                    list.add(i);
                }
            }
            return list;
        }
    }

    /** Whether the patient is linked to the clinician. */
    public static boolean linked(int patientId, String email) {
        synchronized (State.get()) {
            return State.get().patients.get(patientId).clinicianIds.contains(State.get().account(email).id);
        }
    }

    /** Marks the clinician's email address as verified or not, as the emailed link would. */
    public static void setVerified(String email, boolean verified) {
        synchronized (State.get()) {
            // Writes the account field directly while holding the lock.
            State.get().account(email).verified = verified;
        }
    }

    /** The device uuids registered for a demo patient, for exploring the patient app. */
    public static List<String> demoDevices(int patientId) {
        synchronized (State.get()) {
            List<String> uuids = new ArrayList<>();
            for (JsonNode device : State.get().patients.get(patientId).list("demo_devices")) {
                // Takes device_uuid from each stored device node as text.
                uuids.add(device.get("device_uuid").asText());
            }
            return uuids;
        }
    }

    /** The comments on the patient's logs and team chat, oldest first, as the server keeps them. */
    public static List<ObjectNode> comments(int patientId) {
        synchronized (State.get()) {
            List<ObjectNode> list = new ArrayList<>();
            for (ObjectNode comment : State.get().patients.get(patientId).comments) {
                list.add(BackendServer.copy(comment));
            }
            return list;
        }
    }

    /** Dates the patient's questionnaire requests from the day given (yyyy-MM-dd), as if made then. */
    public static void questionnairesRequestedOn(int patientId, String date) {
        synchronized (State.get()) {
            for (JsonNode task : State.get().patients.get(patientId).list("medical_questionnaire_tasks")) {
                ((ObjectNode) task).put("for_completion_from", date);
            }
        }
    }
}
