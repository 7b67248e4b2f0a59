package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Refused;
import backend.BackendServer.Route;
import backend.State.Account;
import backend.State.Group;
import backend.State.Patient;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static backend.BackendServer.answer;
import static backend.BackendServer.arr;
import static backend.BackendServer.obj;

/**
 * Stand-in server paths for working with others: co-worker conversations between clinicians who
 * share patients, and private groups of clinicians and patients with their invitations, admins and
 * flagged messages.
 */
final class TeamRoutes {

    /** How many stock group logos the server offers. */
    private static final int STOCK_LOGOS = 6;

    private TeamRoutes() {
    }

    static void register(Map<String, Route> r) {
        r.put("get_coworker_conversation_headers", c -> {
            Account a = c.account();
            Map<String, List<ObjectNode>> conversations = new LinkedHashMap<>();
            for (ObjectNode m : c.state().coworkerMessages) {
                if (m.get("members").asText().matches("(.*,)?" + a.id + "(,.*)?")) {
                    conversations.computeIfAbsent(m.get("members").asText(), k -> new ArrayList<>()).add(m);
                }
            }
            ArrayNode headers = arr();
            for (Map.Entry<String, List<ObjectNode>> e : conversations.entrySet()) {
                ObjectNode last = e.getValue().get(e.getValue().size() - 1);
                int unread = 0;
                for (ObjectNode m : e.getValue()) {
                    unread += m.get("from").asInt() != a.id && !m.path("read_by").has(String.valueOf(a.id)) ? 1 : 0;
                }
                ObjectNode header = obj();
                header.put("key", e.getKey());
                header.put("last_message_seconds_ago", State.now() - last.get("created_at").asLong());
                header.put("message_count", e.getValue().size());
                header.put("unread_message_count", unread);
                ArrayNode physicians = header.putArray("physicians");
                for (String id : e.getKey().split(",")) {
                    if (Integer.parseInt(id) != a.id) {
                        physicians.add(coworker(c.state().account(Integer.parseInt(id))));
                    }
                }
                headers.add(header);
            }
            ObjectNode answer = answer("headers", headers);
            if (c.flag("want_coworker_data")) {
                Map<String, ArrayNode> byClinic = new LinkedHashMap<>();
                for (Account other : c.state().coworkersOf(a)) {
                    String clinic = BackendServer.text(other.profile, "clinic_name", "");
                    byClinic.computeIfAbsent(clinic.isEmpty() ? "Co-workers" : clinic, k -> arr()).add(coworker(other));
                }
                ArrayNode groups = answer.putArray("coworker_data");
                for (Map.Entry<String, ArrayNode> e : byClinic.entrySet()) {
                    ObjectNode group = groups.addObject();
                    group.put("label", e.getKey());
                    group.put("physicians", e.getValue());
                }
            }
            return answer;
        });
        r.put("get_coworker_messages", c -> {
            Account a = c.account();
            String key = conversationKey(c, a);
            ArrayNode messages = arr();
            for (ObjectNode m : c.state().coworkerMessages) {
                if (m.get("members").asText().equals(key) && m.get("id").asInt() > c.integer("min_id_to_retrieve", -1)) {
                    Account from = c.state().account(m.get("from").asInt());
                    ObjectNode shown = obj();
                    shown.put("id", m.get("id").asInt());
                    shown.put("text", m.get("text").asText());
                    shown.put("from_caller", from.id == a.id);
                    shown.put("physician_id", from.id);
                    shown.put("physician_name", from.displayName());
                    shown.put("physician_avatar_id", from.profile.path("avatar_id").asInt());
                    shown.put("seconds_ago", State.now() - m.get("created_at").asLong());
                    messages.add(shown);
                    ((ObjectNode) m.get("read_by")).put(String.valueOf(a.id), true);
                }
            }
            return answer("messages", messages);
        });
        r.put("send_coworker_message", c -> {
            Account a = c.account();
            if (c.text("text", "").trim().isEmpty()) {
                throw new Refused("The message is empty");
            }
            ObjectNode m = obj();
            m.put("id", c.state().nextId());
            m.put("members", conversationKey(c, a));
            m.put("from", a.id);
            m.put("text", c.text("text"));
            m.put("local_time", c.text("local_time"));
            m.put("created_at", State.now());
            m.putObject("read_by");
            c.state().coworkerMessages.add(m);
            return answer("ref", m.get("id"));
        });
        r.put("edit_coworker_message", c -> {
            Account a = c.account();
            for (ObjectNode m : c.state().coworkerMessages) {
                if (m.get("id").asInt() == c.integer("ref", -1) && m.get("from").asInt() == a.id) {
                    m.put("text", c.text("text"));
                    return obj();
                }
            }
            throw new Refused("No such message");
        });
        r.put("invite_coworker", c -> {
            c.account();
            if (!c.text("email_for_invite", "").contains("@")) {
                throw new Refused("Please enter an email address");
            }
            c.state().coworkerInvites.add(State.content(c.body));
            return AccountRoutes.record(c, "coworker_invite");
        });

        r.put("nourishly_groups/groups_data_for_user", c -> {
            Account a = c.account();
            ObjectNode data = obj();
            data.put("username", a.settings.containsKey("groups_username") ? a.settings.get("groups_username").asText() : null);
            data.put("avatar_id", a.profile.path("avatar_id").asInt());
            data.put("has_groups_profile_setup", a.settings.containsKey("groups_username"));
            Set<String> tags = new TreeSet<>();
            ArrayNode mine = data.putArray("users_groups");
            ArrayNode invites = data.putArray("invites");
            for (Group g : c.state().groups.values()) {
                for (JsonNode tag : g.topicTags) {
                    tags.add(tag.asText());
                }
                if (g.members.containsKey(clinicianUser(a.id))) {
                    mine.add(group(c, g, a));
                }
                for (ObjectNode invite : g.invites) {
                    if (invite.path("to_user_id").asText().equals(clinicianUser(a.id))) {
                        invites.add(invite(c, g, invite));
                    }
                }
            }
            data.put("topic_tags", topicTags(tags));
            return data;
        });
        r.put("nourishly_groups/save_groups_profile", c -> {
            Account a = c.account();
            String username = c.text("username", "").trim();
            for (Account other : c.state().accounts.values()) {
                JsonNode taken = other.settings.get("groups_username");
                if (other != a && taken != null && taken.asText().equalsIgnoreCase(username)) {
                    ObjectNode answer = answer("username_already_taken", BackendServer.JSON.valueToTree(true));
                    answer.put("username", username);
                    return answer;
                }
            }
            a.settings.put("groups_username", BackendServer.JSON.valueToTree(username));
            if (c.has("avatar_id")) {
                a.profile.put("avatar_id", c.integer("avatar_id", 0));
            }
            ObjectNode answer = answer("username", BackendServer.JSON.valueToTree(username));
            answer.put("username_already_taken", false);
            return answer;
        });
        r.put("nourishly_groups/add_group", c -> {
            Account a = c.account();
            Group g = new Group();
            g.id = c.state().nextId();
            edit(g, c.node("group_data"));
            g.members.put(clinicianUser(a.id), true);
            c.state().groups.put(g.id, g);
            ArrayNode groups = arr();
            for (Group mine : c.state().groups.values()) {
                if (mine.members.containsKey(clinicianUser(a.id))) {
                    groups.add(userGroup(mine));
                }
            }
            return answer("users_groups", groups);
        });
        r.put("nourishly_groups/save_group", c -> {
            Group g = adminGroup(c);
            edit(g, c.node("group_data"));
            return answer("the_group", group(c, g, c.account()));
        });
        r.put("nourishly_groups/validate_image_url", c -> {
            c.account();
            String url = c.text("image_url", "");
            boolean valid;
            try {
                new java.net.URL(url).toURI();
                valid = url.matches("(?i)https?://.+");
            } catch (Exception e) {
                valid = false;
            }
            return answer("is_valid", BackendServer.JSON.valueToTree(valid));
        });
        r.put("nourishly_groups/all_stock_group_logo_urls", c -> {
            c.account();
            ArrayNode images = arr();
            int size = c.integer("image_size", 64);
            for (int i = 1; i <= STOCK_LOGOS; i++) {
                images.add("logo_" + i + "_" + size + "x" + size + ".png");
            }
            ObjectNode answer = answer("images", images);
            answer.put("base_url", c.base + "/nourishly_groups/stock_logos/");
            return answer;
        });
        r.put("nourishly_groups/stock_logos/*", c -> {
            String name = c.path.substring(c.path.lastIndexOf('/') + 1);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("logo_(\\d+)_(\\d+)x\\d+\\.png").matcher(name);
            if (!m.matches() || Integer.parseInt(m.group(1)) > STOCK_LOGOS) {
                throw new Refused("No such image");
            }
            int size = Integer.parseInt(m.group(2));
            return c.bytes(CareRoutes.picture(size, size), "image/png");
        });
        r.put("nourishly_groups/upload_group_image", c -> {
            int id = c.state().nextId();
            c.state().groupImages.put(id, c.node("uploaded").getBinaryValue());
            return answer("image_url", BackendServer.JSON.valueToTree(c.base + "/nourishly_groups/group_image/" + id));
        });
        r.put("nourishly_groups/group_image/*", c -> {
            byte[] image = c.state().groupImages.get(Integer.valueOf(c.path.substring(c.path.lastIndexOf('/') + 1)));
            if (image == null) {
                throw new Refused("No such image");
            }
            return c.bytes(image, "image/jpeg");
        });
        r.put("nourishly_groups/join_group", c -> {
            Account a = c.account();
            Group g = existing(c, c.integer("group_id", -1));
            if (g.isPrivate && !invited(g, clinicianUser(a.id))) {
                throw new Refused("This group is private");
            }
            g.members.putIfAbsent(clinicianUser(a.id), false);
            return obj();
        });
        r.put("nourishly_groups/leave_group", c -> {
            Account a = c.account();
            Group g = existing(c, c.integer("group_id", -1));
            g.members.remove(clinicianUser(a.id));
            g.historyFrom.remove(clinicianUser(a.id));
            return obj();
        });
        r.put("nourishly_groups/accept_invite", c -> {
            Account a = c.account();
            for (Group g : c.state().groups.values()) {
                for (Iterator<ObjectNode> it = g.invites.iterator(); it.hasNext(); ) {
                    ObjectNode invite = it.next();
                    if (invite.get("id").asInt() == c.integer("group_invite_id", -1)
                            && invite.path("to_user_id").asText().equals(clinicianUser(a.id))) {
                        it.remove();
                        g.members.put(clinicianUser(a.id), invite.path("grant_admin").asBoolean());
                        if (!invite.path("show_message_history").asBoolean(true)) {
                            g.historyFrom.put(clinicianUser(a.id), g.messages.isEmpty() ? 0
                                    : g.messages.get(g.messages.size() - 1).get("id").asInt());
                        }
                        return obj();
                    }
                }
            }
            throw new Refused("That invitation is no longer open");
        });
        r.put("nourishly_groups/reject_invite", c -> {
            Account a = c.account();
            for (Group g : c.state().groups.values()) {
                if (g.invites.removeIf(i -> i.get("id").asInt() == c.integer("group_invite_id", -1)
                        && i.path("to_user_id").asText().equals(clinicianUser(a.id)))) {
                    return obj();
                }
            }
            throw new Refused("That invitation is no longer open");
        });
        r.put("nourishly_groups/send_invite", c -> {
            Group g = adminGroup(c);
            for (JsonNode recipient : c.node("recipients")) {
                ObjectNode invite = invite(c, g, null, null);
                invite.put("email", recipient.path("email").asText());
                invite.put("username", recipient.path("username").asText());
                g.invites.add(invite);
            }
            return AccountRoutes.record(c, "group_email_invites");
        });
        r.put("nourishly_groups/clinician_coworker_member_state_listing", c -> coworkerStates(c, adminGroup(c)));
        r.put("nourishly_groups/clinician_send_invite_to_coworkers", c -> {
            Group g = adminGroup(c);
            for (JsonNode id : c.node("recipient_physician_ids")) {
                if (!g.members.containsKey(clinicianUser(id.asInt())) && !invited(g, clinicianUser(id.asInt()))) {
                    ObjectNode invite = invite(c, g, clinicianUser(id.asInt()), c.node("show_message_history"));
                    invite.put("grant_admin", c.flag("grant_admin"));
                    g.invites.add(invite);
                }
            }
            return coworkerStates(c, g);
        });
        r.put("nourishly_groups/clinician_delete_invite_coworker", c -> {
            Group g = adminGroup(c);
            g.invites.removeIf(i -> i.get("id").asInt() == c.integer("invite_id", -1));
            return coworkerStates(c, g);
        });
        r.put("nourishly_groups/clinician_get_linked_patient_member_state_listing", c -> patientStates(c, adminGroup(c)));
        r.put("nourishly_groups/clinician_send_invite_to_linked_patients", c -> {
            Group g = adminGroup(c);
            for (JsonNode id : c.node("recipient_patient_ids")) {
                Patient p = c.state().patients.get(id.asInt());
                if (p == null || !p.clinicianIds.contains(c.account().id)) {
                    throw new Refused("No such patient");
                }
                if (!g.members.containsKey(patientUser(p.id)) && !invited(g, patientUser(p.id))) {
                    g.invites.add(invite(c, g, patientUser(p.id), c.node("show_message_history")));
                }
            }
            return patientStates(c, g);
        });
        r.put("nourishly_groups/clinician_delete_invite_patient", c -> {
            Group g = adminGroup(c);
            g.invites.removeIf(i -> i.get("id").asInt() == c.integer("invite_id", -1));
            return patientStates(c, g);
        });
        r.put("nourishly_groups/group_admin_panel_data", c -> {
            Group g = adminGroup(c);
            ObjectNode data = answer("members", members(c, g));
            ArrayNode flagged = data.putArray("flagged_messages");
            for (ObjectNode m : g.messages) {
                if (m.path("flagged").asBoolean() && !m.path("is_deleted").asBoolean()) {
                    ObjectNode shown = shown(c, m);
                    shown.put("text", currentText(g, m));
                    flagged.add(shown);
                }
            }
            data.put("topic_tags", topicTags(textsOf(g.topicTags)));
            return data;
        });
        r.put("nourishly_groups/remove_message", c -> {
            Group g = adminGroup(c);
            ObjectNode m = message(c, g);
            m.put("is_deleted", true);
            m.put("deleted_by_admin_username", username(c.account()));
            return obj();
        });
        r.put("nourishly_groups/unflag_message", c -> {
            message(c, adminGroup(c)).put("flagged", false);
            return obj();
        });
        r.put("nourishly_groups/group_data", c -> {
            Group g = group(c);
            Integer hiddenUpTo = g.historyFrom.get(clinicianUser(c.account().id));
            ArrayNode messages = arr();
            for (ObjectNode m : g.messages) {
                if (hiddenUpTo == null || m.get("id").asInt() > hiddenUpTo) {
                    messages.add(shown(c, m));
                }
            }
            ObjectNode data = answer("group", group(c, g, c.account()));
            data.put("members", members(c, g));
            data.put("messages", messages);
            data.put("history_hidden", hiddenUpTo != null);
            return data;
        });
        r.put("nourishly_groups/add_message", c -> {
            Group g = group(c);
            if (c.text("text", "").trim().isEmpty() && c.text("image_url", "").isEmpty()) {
                throw new Refused("The message is empty");
            }
            ObjectNode m = obj();
            m.put("id", c.state().nextId());
            m.put("user_id", clinicianUser(c.account().id));
            m.put("text", c.text("text"));
            m.put("image_url", c.text("image_url"));
            m.put("created_at", State.now());
            g.messages.add(m);
            return answer("message", shown(c, m));
        });
        // An edit is kept as a message of its own that names the one it replaces; the app folds it in.
        r.put("nourishly_groups/edit_message", c -> {
            Group g = group(c);
            ObjectNode original = message(c, g);
            if (!original.get("user_id").asText().equals(clinicianUser(c.account().id))
                    || original.path("is_deleted").asBoolean()) {
                throw new Refused("Only your own messages can be edited");
            }
            ObjectNode edit = obj();
            edit.put("id", c.state().nextId());
            edit.put("user_id", original.get("user_id").asText());
            edit.put("text", c.text("text"));
            edit.put("replaces_message_id", original.get("id").asInt());
            edit.put("created_at", State.now());
            g.messages.add(edit);
            return answer("message", shown(c, edit));
        });
        r.put("nourishly_groups/flag_message", c -> {
            ObjectNode m = message(c, group(c));
            m.put("flagged", true);
            return answer("message", shown(c, m));
        });
        r.put("nourishly_groups/set_member_admin", c -> {
            Group g = adminGroup(c);
            g.members.put(member(c, g), c.flag("is_admin"));
            return obj();
        });
        r.put("nourishly_groups/remove_member", c -> {
            Group g = adminGroup(c);
            String user = member(c, g);
            g.members.remove(user);
            g.historyFrom.remove(user);
            return obj();
        });
    }

    /** The group named by "gp_group_id" or "group_id", which the caller must belong to. */
    static Group group(Call c) {
        Group g = existing(c, c.integer("gp_group_id", c.integer("group_id", -1)));
        if (!g.members.containsKey(clinicianUser(c.account().id))) {
            throw new Refused("You are not in this group");
        }
        return g;
    }

    /**
     * Of the given member ids, those who cannot be called: a clinician whose app has not said it
     * takes video calls, or a patient whose clinicians turned calls off.
     */
    static ArrayNode cantVideoCall(Call c, Group g, JsonNode ids) {
        ArrayNode cant = arr();
        for (JsonNode id : ids) {
            for (String user : g.members.keySet()) {
                if (userNumber(user) != id.asInt()) {
                    continue;
                }
                boolean can = user.startsWith("physician")
                        ? c.state().account(id.asInt()).settings.containsKey("can_make_video_call")
                                && c.state().account(id.asInt()).settings.get("can_make_video_call").asBoolean()
                        : !Boolean.FALSE.equals(PatientRoutes.setting(c.state().patients.get(id.asInt()), "can_make_video_call"));
                if (!can) {
                    cant.add(id.asInt());
                }
            }
        }
        return cant;
    }

    /** The first group invitation waiting for this clinician, as next_modal_action shows it. */
    static ObjectNode pendingGroupInvite(Call c, Account a) {
        for (Group g : c.state().groups.values()) {
            for (ObjectNode invite : g.invites) {
                if (invite.path("to_user_id").asText().equals(clinicianUser(a.id)) && !invite.path("shown").asBoolean()) {
                    invite.put("shown", true);
                    ObjectNode data = obj();
                    data.put("invite", invite(c, g, invite));
                    data.put("members", members(c, g));
                    return data;
                }
            }
        }
        return null;
    }

    private static Group existing(Call c, int id) {
        Group g = c.state().groups.get(id);
        if (g == null) {
            throw new Refused("No such group");
        }
        return g;
    }

    private static Group adminGroup(Call c) {
        Group g = group(c);
        if (!Boolean.TRUE.equals(g.members.get(clinicianUser(c.account().id)))) {
            throw new Refused("Only a group admin can do that");
        }
        return g;
    }

    private static void edit(Group g, JsonNode data) {
        g.name = BackendServer.text(data, "name", g.name);
        g.description = BackendServer.text(data, "description", g.description);
        g.logoImageUrl = data.path("logo_image_url").getTextValue();
        g.isPrivate = data.path("is_private").asBoolean(true);
        if (data.has("topic_tags")) {
            g.topicTags = data.get("topic_tags");
        }
    }

    private static ObjectNode userGroup(Group g) {
        ObjectNode n = obj();
        n.put("id", g.id);
        n.put("name", g.name);
        n.put("description", g.description);
        n.put("logo_image_url", g.logoImageUrl);
        n.put("is_private", g.isPrivate);
        n.put("topic_tags", g.topicTags);
        return n;
    }

    private static ObjectNode group(Call c, Group g, Account viewer) {
        ObjectNode n = userGroup(g);
        n.put("user_id", clinicianUser(viewer.id));
        n.put("topic_tags", topicTags(textsOf(g.topicTags)));
        n.put("is_admin", Boolean.TRUE.equals(g.members.get(clinicianUser(viewer.id))));
        List<String> names = new ArrayList<>();
        for (String member : g.members.keySet()) {
            names.add(displayName(c, member));
        }
        n.put("members_string", String.join(", ", names));
        return n;
    }

    private static ArrayNode members(Call c, Group g) {
        ArrayNode members = arr();
        for (Map.Entry<String, Boolean> e : g.members.entrySet()) {
            ObjectNode m = members.addObject();
            m.put("id", userNumber(e.getKey()));
            m.put("user_id", e.getKey());
            m.put("username", displayName(c, e.getKey()));
            m.put("is_admin", e.getValue());
            m.put("avatar_id", avatarId(c, e.getKey()));
        }
        return members;
    }

    private static ObjectNode invite(Call c, Group g, String toUserId, JsonNode showHistory) {
        ObjectNode invite = obj();
        invite.put("id", c.state().nextId());
        invite.put("to_user_id", toUserId);
        invite.put("from", c.account().id);
        invite.put("show_message_history", showHistory == null || showHistory.asBoolean());
        invite.put("created_at", State.now());
        return invite;
    }

    private static ObjectNode invite(Call c, Group g, ObjectNode invite) {
        ObjectNode shown = obj();
        shown.put("id", invite.get("id").asInt());
        shown.put("from_username", username(c.state().account(invite.get("from").asInt())));
        shown.put("group_name", g.name);
        shown.put("group", group(c, g, c.account()));
        shown.put("seconds_ago", (int) (State.now() - invite.get("created_at").asLong()));
        return shown;
    }

    private static boolean invited(Group g, String userId) {
        for (ObjectNode invite : g.invites) {
            if (invite.path("to_user_id").asText().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    private static ObjectNode coworkerStates(Call c, Group g) {
        ArrayNode members = arr();
        ArrayNode notInvited = arr();
        ArrayNode invited = arr();
        for (Account other : c.state().coworkersOf(c.account())) {
            ObjectNode n = obj();
            n.put("physician_id", other.id);
            n.put("avatar_id", other.profile.path("avatar_id").asInt());
            n.put("physician_name", other.displayName());
            n.put("relationship_type", "coworker");
            placeMember(c, g, clinicianUser(other.id), n, members, invited, notInvited);
        }
        ObjectNode answer = answer("members", members);
        answer.put("non_members_not_invited", notInvited);
        answer.put("non_members_invited", invited);
        return answer;
    }

    private static ObjectNode patientStates(Call c, Group g) {
        ArrayNode members = arr();
        ArrayNode notInvited = arr();
        ArrayNode invited = arr();
        for (Patient p : c.state().patientsOf(c.account())) {
            ObjectNode n = obj();
            n.put("patient_id", p.id);
            n.put("patient_name", p.name);
            n.put("patient_email", p.email);
            n.put("avatar_id", c.state().patients.get(p.id).shownAs.getOrDefault(c.account().id, obj()).path("avatar_icon").asInt(0));
            placeMember(c, g, patientUser(p.id), n, members, invited, notInvited);
        }
        ObjectNode answer = answer("members", members);
        answer.put("non_members_not_invited", notInvited);
        answer.put("non_members_invited", invited);
        return answer;
    }

    private static void placeMember(Call c, Group g, String userId, ObjectNode n, ArrayNode members, ArrayNode invited, ArrayNode notInvited) {
        if (g.members.containsKey(userId)) {
            n.put("gp_group_user_id", String.valueOf(userNumber(userId)));
            n.put("gp_user_id", userId);
            n.put("gp_username", displayName(c, userId));
            members.add(n);
            return;
        }
        for (ObjectNode invite : g.invites) {
            if (invite.path("to_user_id").asText().equals(userId)) {
                n.put("gp_group_invite_id", invite.get("id").asInt());
                n.put("to_user_id", userId);
                n.put("seconds_ago", (int) (State.now() - invite.get("created_at").asLong()));
                invited.add(n);
                return;
            }
        }
        notInvited.add(n);
    }

    private static ObjectNode message(Call c, Group g) {
        for (ObjectNode m : g.messages) {
            if (m.get("id").asInt() == c.integer("message_id", -1)) {
                return m;
            }
        }
        throw new Refused("No such message");
    }

    /** The member named by "member_id", the number in its group user id. */
    private static String member(Call c, Group g) {
        for (String user : g.members.keySet()) {
            if (userNumber(user) == c.integer("member_id", -1)) {
                return user;
            }
        }
        throw new Refused("No such member");
    }

    /** A stored group message in the NyGroupMessage shape, with its author's current name. */
    private static ObjectNode shown(Call c, ObjectNode m) {
        String user = m.get("user_id").asText();
        ObjectNode n = obj();
        n.put("id", m.get("id").asInt());
        n.put("gp_group_user_id", String.valueOf(userNumber(user)));
        n.put("username", displayName(c, user));
        n.put("avatar_id", avatarId(c, user));
        n.put("text", m.path("text").getTextValue());
        n.put("image_url", m.path("image_url").getTextValue());
        n.put("created_seconds_ago", State.now() - m.get("created_at").asLong());
        n.put("replaces_message_id", m.has("replaces_message_id") ? m.get("replaces_message_id").asInt() : null);
        n.put("is_deleted", m.path("is_deleted").asBoolean());
        n.put("deleted_by_admin_username", m.path("deleted_by_admin_username").getTextValue());
        return n;
    }

    /** The text of a message's latest edit, or its own text if it was never edited. */
    private static String currentText(Group g, ObjectNode m) {
        String text = m.path("text").getTextValue();
        for (ObjectNode edit : g.messages) {
            if (edit.path("replaces_message_id").asInt(-1) == m.get("id").asInt()) {
                text = edit.path("text").getTextValue();
            }
        }
        return text;
    }

    /** Clinicians in one conversation: the caller plus physician_ids, sorted and joined. */
    private static String conversationKey(Call c, Account a) {
        Set<Integer> ids = new TreeSet<>();
        ids.add(a.id);
        Set<Account> coworkers = c.state().coworkersOf(a);
        for (JsonNode id : c.node("physician_ids")) {
            Account other = c.state().account(id.asInt());
            if (other == null || !coworkers.contains(other)) {
                throw new Refused("That clinician is not a co-worker");
            }
            ids.add(id.asInt());
        }
        List<String> parts = new ArrayList<>();
        for (int id : ids) {
            parts.add(String.valueOf(id));
        }
        return String.join(",", parts);
    }

    private static ObjectNode coworker(Account a) {
        ObjectNode n = obj();
        n.put("id", a.id);
        n.put("name", a.displayName());
        n.put("location", a.profile.path("clinic_name").getTextValue());
        n.put("avatar_id", a.profile.path("avatar_id").asInt());
        return n;
    }

    private static String username(Account a) {
        JsonNode name = a.settings.get("groups_username");
        return name == null ? a.displayName() : name.asText();
    }

    private static String displayName(Call c, String userId) {
        int id = userNumber(userId);
        return userId.startsWith("physician") ? username(c.state().account(id)) : c.state().patients.get(id).name;
    }

    /** A clinician's avatar (4 until one is chosen, as the app assumes), or the one the caller chose for a patient. */
    private static Integer avatarId(Call c, String userId) {
        int id = userNumber(userId);
        return userId.startsWith("physician") ? c.state().account(id).profile.path("avatar_id").asInt(4)
                : c.state().patients.get(id).shownAs.getOrDefault(c.account().id, obj()).path("avatar_icon").asInt(0);
    }

    /**
     * Group user ids carry the role as NyGroupMember reads it; the number is the account or patient
     * id, which the one id counter keeps apart, so it also serves as the member id.
     */
    private static String clinicianUser(int accountId) {
        return "physician_" + accountId;
    }

    private static String patientUser(int patientId) {
        return "patient_" + patientId;
    }

    private static int userNumber(String userId) {
        return Integer.parseInt(userId.substring(userId.indexOf('_') + 1));
    }

    private static Set<String> textsOf(JsonNode tags) {
        Set<String> texts = new LinkedHashSet<>();
        for (JsonNode tag : tags) {
            texts.add(tag.asText());
        }
        return texts;
    }

    private static ArrayNode topicTags(Set<String> tags) {
        ArrayNode list = arr();
        for (String tag : tags) {
            ObjectNode n = list.addObject();
            n.put("tag", tag);
            n.put("display_name", tag);
        }
        return list;
    }
}
