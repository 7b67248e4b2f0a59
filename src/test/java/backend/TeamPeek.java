package backend;

import org.codehaus.jackson.node.ObjectNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Test-side view of the stand-in server's messages, co-worker conversations and groups, and the
 * actions of a co-worker: another clinician, on another device, who shares a patient.
 */
public final class TeamPeek {

    private TeamPeek() {
    }

    public static int clinicianId(String email) {
        return State.get().account(email).id;
    }

    /** The direct messages between the patient and its clinicians, oldest first. */
    public static List<ObjectNode> directMessages(int patientId) {
        return new ArrayList<>(State.get().patients.get(patientId).messages);
    }

    /** The patient's team chat: comments not written about a log. */
    public static List<ObjectNode> teamMessages(int patientId) {
        List<ObjectNode> team = new ArrayList<>();
        for (ObjectNode comment : State.get().patients.get(patientId).comments) {
            if (!BackendServer.present(comment, "associated_type")) {
                team.add(comment);
            }
        }
        return team;
    }

    /** A clinician with an account of their own who is linked to the patient too; returns its id. */
    public static int coworker(String email, String firstName, String lastName, int patientId) {
        int id = clinician(email, firstName, lastName);
        State.get().link(State.get().patients.get(patientId), State.get().account(id));
        return id;
    }

    /** Another clinician with an account of their own; returns its id. */
    public static synchronized int clinician(String email, String firstName, String lastName) {
        State s = State.get();
        State.Account a = new State.Account();
        a.id = s.nextId();
        a.email = email;
        a.password = State.token(8);
        a.longLivedSecret = State.token(24);
        a.linkCode = State.token(3).toUpperCase();
        a.profile.put("first_name", firstName);
        a.profile.put("second_name", lastName);
        s.accounts.put(email.toLowerCase(), a);
        return a.id;
    }

    /** The co-worker writes to a conversation as send_coworker_message keeps it. */
    public static void coworkerWrites(int fromId, int toId, String text) {
        State s = State.get();
        synchronized (s) {
            ObjectNode m = BackendServer.obj();
            m.put("id", s.nextId());
            m.put("members", Math.min(fromId, toId) + "," + Math.max(fromId, toId));
            m.put("from", fromId);
            m.put("text", text);
            m.put("created_at", State.now());
            m.putObject("read_by");
            s.coworkerMessages.add(m);
        }
    }

    public static List<ObjectNode> coworkerMessages() {
        return new ArrayList<>(State.get().coworkerMessages);
    }

    /** Sets up the clinician's groups profile, as save_groups_profile does. */
    public static void groupsProfile(int accountId, String username) {
        State.get().account(accountId).settings.put("groups_username", BackendServer.JSON.valueToTree(username));
    }

    /** A private group with this clinician as its only member and admin; returns its id. */
    public static int group(String name, int adminId) {
        State s = State.get();
        synchronized (s) {
            State.Group g = new State.Group();
            g.id = s.nextId();
            g.name = name;
            g.description = name + " group";
            g.isPrivate = true;
            g.members.put("physician_" + adminId, true);
            s.groups.put(g.id, g);
            return g.id;
        }
    }

    public static void joinGroup(int groupId, int accountId) {
        State.get().groups.get(groupId).members.put("physician_" + accountId, false);
    }

    /** A member writes in the group chat; returns the message id. */
    public static int groupPost(int groupId, int accountId, String text) {
        State s = State.get();
        synchronized (s) {
            ObjectNode m = BackendServer.obj();
            m.put("id", s.nextId());
            m.put("user_id", "physician_" + accountId);
            m.put("text", text);
            m.put("created_at", State.now());
            s.groups.get(groupId).messages.add(m);
            return m.get("id").asInt();
        }
    }

    /** A group admin invites a clinician, as clinician_send_invite_to_coworkers does. */
    public static void groupInvite(int groupId, int fromId, int toId) {
        State s = State.get();
        synchronized (s) {
            ObjectNode invite = BackendServer.obj();
            invite.put("id", s.nextId());
            invite.put("to_user_id", "physician_" + toId);
            invite.put("from", fromId);
            invite.put("show_message_history", true);
            invite.put("created_at", State.now());
            s.groups.get(groupId).invites.add(invite);
        }
    }

    /** The group's ids by name. */
    public static Map<String, Integer> groups() {
        Map<String, Integer> ids = new LinkedHashMap<>();
        for (State.Group g : State.get().groups.values()) {
            ids.put(g.name, g.id);
        }
        return ids;
    }

    public static String groupLogo(int groupId) {
        return State.get().groups.get(groupId).logoImageUrl;
    }

    /** Members by user id ("physician_7", "patient_9") to whether they are admins. */
    public static Map<String, Boolean> groupMembers(int groupId) {
        return new LinkedHashMap<>(State.get().groups.get(groupId).members);
    }

    public static List<ObjectNode> groupMessages(int groupId) {
        return new ArrayList<>(State.get().groups.get(groupId).messages);
    }

    public static List<ObjectNode> groupInvites(int groupId) {
        return new ArrayList<>(State.get().groups.get(groupId).invites);
    }
}
