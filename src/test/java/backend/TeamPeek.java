/*
 * Test helpers that read the server state's messages, groups and calls, and act in it for other
 * people. Each method runs its work through locked, which holds the State instance's monitor for
 * the whole action and returns the action's value. Actions with nothing to return yield the result
 * of add, or null, to fit Function. Ids for new accounts, messages, groups and invites all come
 * from State.nextId.
 */
package backend;

import org.codehaus.jackson.node.ObjectNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Test-side view of the stand-in server's messages, co-worker conversations, groups and calls, and
 * what other people's apps do there: a co-worker (another clinician, on another device) writes,
 * joins groups, starts calls; a patient ends a link. Every read and write holds the server's lock,
 * as a request does.
 */
public final class TeamPeek {

    private TeamPeek() {
    }

    private static <T> T locked(Function<State, T> action) {
        // Reads State.get() once, so the lambda gets the same instance the lock is held on.
        State s = State.get();
        synchronized (s) {
            return action.apply(s);
        }
    }

    public static int clinicianId(String email) {
        return locked(s -> s.account(email).id);
    }

    /** The direct messages between the patient and its clinicians, oldest first. */
    public static List<ObjectNode> directMessages(int patientId) {
        return locked(s -> new ArrayList<>(s.patients.get(patientId).messages));
    }

    /** The patient's team chat: comments not written about a log. */
    public static List<ObjectNode> teamMessages(int patientId) {
        return locked(s -> {
            List<ObjectNode> team = new ArrayList<>();
            for (ObjectNode comment : s.patients.get(patientId).comments) {
                // A comment counts as team chat when associated_type is absent.
                if (!BackendServer.present(comment, "associated_type")) {
                    team.add(comment);
                }
            }
            return team;
        });
    }

    /** The patient ends the link with this clinician. */
    public static void unlink(int patientId, int accountId) {
        locked(s -> s.patients.get(patientId).clinicianIds.remove(accountId));
    }

    /** Another clinician with an account of their own; returns its id. */
    public static int clinician(String email, String firstName, String lastName) {
        return locked(s -> {
            State.Account a = new State.Account();
            a.id = s.nextId();
            a.email = email;
            // Random credentials of 8 and 24 characters and an upper-cased 3-character link code.
            // The account is stored under the lower-cased email.
            a.password = State.token(8);
            a.longLivedSecret = State.token(24);
            a.linkCode = State.token(3).toUpperCase();
            a.profile.put("first_name", firstName);
            a.profile.put("second_name", lastName);
            s.accounts.put(email.toLowerCase(), a);
            return a.id;
        });
    }

    /** Another clinician who is linked to the patient too; returns its id. */
    public static int coworker(String email, String firstName, String lastName, int patientId) {
        // Creates the account and links it in two separate locked steps, so another thread could
        // see the account before it is linked.
        int id = clinician(email, firstName, lastName);
        locked(s -> {
            s.link(s.patients.get(patientId), s.account(id));
            return null;
        });
        return id;
    }

    /** The co-worker writes to a conversation as send_coworker_message keeps it. */
    public static void coworkerWrites(int fromId, int toId, String text) {
        locked(s -> {
            ObjectNode m = BackendServer.obj();
            m.put("id", s.nextId());
            // Lower id first, so both directions share one key: ids 9 and 4 give "4,9".
            m.put("members", Math.min(fromId, toId) + "," + Math.max(fromId, toId));
            m.put("from", fromId);
            m.put("text", text);
            m.put("created_at", State.now());
            // Starts with an empty read_by object, so nobody has read the message yet.
            m.putObject("read_by");
            return s.coworkerMessages.add(m);
        });
    }

    public static List<ObjectNode> coworkerMessages() {
        return locked(s -> new ArrayList<>(s.coworkerMessages));
    }

    /** Sets up the clinician's groups profile, as save_groups_profile does. */
    public static void groupsProfile(int accountId, String username) {
        // Stores the username as a JSON node under settings.
        locked(s -> s.account(accountId).settings.put("groups_username", BackendServer.JSON.valueToTree(username)));
    }

    /** A private group with this clinician as its only member and admin; returns its id. */
    public static int group(String name, int adminId) {
        return locked(s -> {
            State.Group g = new State.Group();
            g.id = s.nextId();
            g.name = name;
            g.description = name + " group";
            g.isPrivate = true;
            // The member's value is the admin flag: true for the creator here, false for anyone
            // added later.
            g.members.put("physician_" + adminId, true);
            s.groups.put(g.id, g);
            return g.id;
        });
    }

    public static void joinGroup(int groupId, int accountId) {
        // Overwrites any existing entry, so calling this for the group's admin makes them a plain
        // member.
        locked(s -> s.groups.get(groupId).members.put("physician_" + accountId, false));
    }

    /** A patient joins the group, as accepting its invitation in the patient's app does. */
    public static void patientJoinsGroup(int groupId, int patientId) {
        locked(s -> s.groups.get(groupId).members.put("patient_" + patientId, false));
    }

    /** A member writes in the group chat; returns the message id. */
    public static int groupPost(int groupId, int accountId, String text) {
        return locked(s -> {
            ObjectNode m = BackendServer.obj();
            m.put("id", s.nextId());
            m.put("user_id", "physician_" + accountId);
            m.put("text", text);
            m.put("created_at", State.now());
            s.groups.get(groupId).messages.add(m);
            // Returns the id read back from the stored node, the same value nextId gave.
            return m.get("id").asInt();
        });
    }

    /** A group admin invites a clinician, as clinician_send_invite_to_coworkers does. */
    public static void groupInvite(int groupId, int fromId, int toId) {
        locked(s -> {
            ObjectNode invite = BackendServer.obj();
            invite.put("id", s.nextId());
            invite.put("to_user_id", "physician_" + toId);
            invite.put("from", fromId);
            // Invites made here always allow the message history to be shown.
            invite.put("show_message_history", true);
            invite.put("created_at", State.now());
            return s.groups.get(groupId).invites.add(invite);
        });
    }

    /** The groups' ids by name. */
    public static Map<String, Integer> groups() {
        return locked(s -> {
            Map<String, Integer> ids = new LinkedHashMap<>();
            for (State.Group g : s.groups.values()) {
                // Groups with the same name collapse into one entry, and the one seen last wins.
                ids.put(g.name, g.id);
            }
            return ids;
        });
    }

    public static String groupLogo(int groupId) {
        return locked(s -> s.groups.get(groupId).logoImageUrl);
    }

    /** Members by user id ("physician_7", "patient_9") to whether they are admins. */
    public static Map<String, Boolean> groupMembers(int groupId) {
        return locked(s -> new LinkedHashMap<>(s.groups.get(groupId).members));
    }

    public static List<ObjectNode> groupMessages(int groupId) {
        return locked(s -> new ArrayList<>(s.groups.get(groupId).messages));
    }

    public static List<ObjectNode> groupInvites(int groupId) {
        return locked(s -> new ArrayList<>(s.groups.get(groupId).invites));
    }

    /** The clinician's app tells the server it takes video calls, as set_can_make_video_call does. */
    public static void canVideoCall(int accountId) {
        locked(s -> s.account(accountId).settings.put("can_make_video_call", BackendServer.JSON.valueToTree(true)));
    }

    /** A member starts a call in the group, as start_private_group_call does; returns the room. */
    public static String startGroupCall(int groupId, int accountId) {
        return locked(s -> {
            ObjectNode call = BackendServer.obj();
            // A random 8-character room id with a fixed prefix, and the call is marked open.
            call.put("jitsi_room_id", "standin-" + State.token(8));
            call.put("call_status", "open");
            call.put("started_by", accountId);
            // Keyed by "group:" plus the id, so a second call in the same group replaces the
            // first.
            s.calls.put("group:" + groupId, call);
            return call.get("jitsi_room_id").asText();
        });
    }

    /** The call with a patient ("patient:7") or in a group ("group:9"), or null when there is none. */
    public static ObjectNode call(String key) {
        return locked(s -> s.calls.containsKey(key) ? BackendServer.copy(s.calls.get(key)) : null);
    }
}
