/*
 * Covers private groups from the clinician app: setting up a groups profile, creating a group and
 * posting in it, flagging and deleting messages, managing members, and sending and accepting
 * invitations. Each test signs in through SignedInClinician, then either drives the screens or
 * prepares server data directly with TeamPeek, and checks the result on both the screens and the
 * server. Screens opened with startActivityForResult are built by hand from the recorded intent,
 * and their results are handed back with receiveResult. The helpers at the end choose buttons on
 * action sheets by their title and wait out the list's half-second click guard between row taps.
 */
package com.teldatia.clinician.groups;

import static com.teldatia.clinician.SignedInClinician.click;
import static com.teldatia.clinician.SignedInClinician.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.screens.StartedScreen;
import com.teldatia.clinician.screens.misc.PickAvatar;
import com.teldatia.clinician.screens.patient.Screen;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.TeamPeek;

/** Private groups: profile, create, chat, admin, invitations and flagged messages. */
@RunWith(RobolectricTestRunner.class)
public class NyGroupsTest {

    /**
     * Runs the whole path from the app: profile, then a new group with a stock logo, then the
     * first message in its chat.
     */
    @Test
    public void groupIsCreatedAndChattedIn() throws Exception {
        SignedInClinician.signIn();
        NyGroupHome home = Robolectric.buildActivity(NyGroupHome.class).setup().get();
        // With no groups profile yet, home shows the not-set-up container, and the setup button is
        // tapped only after it appears.
        idleUntil(() -> home.findViewById(R.id.notSetupContainer).getVisibility() == View.VISIBLE);

        // The groups profile: a name and an avatar.
        click(home, R.id.setupButton);
        // Robolectric only records the started screen, so the test builds NyGroupsProfile itself
        // from the recorded intent.
        ShadowActivity.IntentForResult profileIntent = shadowOf(home).getNextStartedActivityForResult();
        NyGroupsProfile profile = Robolectric.buildActivity(NyGroupsProfile.class, profileIntent.intent).setup().get();
        Finger.type(profile, R.id.nameEdit, "Dr Robin");
        click(profile, R.id.avatarClickable);
        ShadowActivity.IntentForResult avatarIntent = shadowOf(profile).getNextStartedActivityForResult();
        Activity avatars = Robolectric.buildActivity(PickAvatar.class, avatarIntent.intent).setup().get();
        click(avatars, R.id.avatar3);
        // Results are not carried between screens built on their own, so the avatar picker's
        // result code and intent are passed back to the profile screen by hand.
        shadowOf(profile).receiveResult(avatarIntent.intent, shadowOf(avatars).getResultCode(), shadowOf(avatars).getResultIntent());
        click(profile, R.id.doneButton);
        idleUntil(profile::isFinishing);
        // Home gets RESULT_OK with no data, as if the profile screen had returned, and that makes
        // it show the main container with the new name.
        shadowOf(home).receiveResult(profileIntent.intent, Activity.RESULT_OK, null);
        idleUntil(() -> home.findViewById(R.id.mainContainer).getVisibility() == View.VISIBLE);
        assertEquals("Dr Robin", ((TextView) home.findViewById(R.id.profileUsername)).getText().toString());

        // A new group with one of the stock logos.
        click(home, R.id.createGroupButton);
        ShadowActivity.IntentForResult addIntent = shadowOf(home).getNextStartedActivityForResult();
        NyGroupAddorEdit add = Robolectric.buildActivity(NyGroupAddorEdit.class, addIntent.intent).setup().get();
        Finger.type(add, R.id.groupNameEdit, "Evening support");
        Finger.type(add, R.id.groupDescriptionEdit, "Check-ins after work");
        click(add, R.id.selectStockLogoButton);
        ShadowActivity.IntentForResult logoIntent = shadowOf(add).getNextStartedActivityForResult();
        NyGroupSelectStockLogo logos = Robolectric.buildActivity(NyGroupSelectStockLogo.class, logoIntent.intent).setup().get();
        ViewGroup rows = logos.findViewById(R.id.contentContainer);
        // The stock logos arrive as rows in the content container; tapping image1 in the second
        // row picks a logo, and the picker's result goes back to the add screen.
        idleUntil(() -> rows.getChildCount() == 2);
        Finger.tap(rows.getChildAt(1).findViewById(R.id.image1));
        shadowOf(add).receiveResult(logoIntent.intent, shadowOf(logos).getResultCode(), shadowOf(logos).getResultIntent());
        click(add, R.id.doneButton);
        idleUntil(add::isFinishing);
        // The group is looked up by name on the server, and its stored logo URL must start with
        // the address that BackendServer.start() returns.
        int groupId = TeamPeek.groups().get("Evening support");
        assertEquals(BackendServer.start() + "/nourishly_groups/stock_logos/logo_5_256x256.png", TeamPeek.groupLogo(groupId));

        // Back home, the new group opens at once.
        shadowOf(home).receiveResult(addIntent.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        // Passing the add screen's result back makes home open the chat of the new group, which
        // shows the no-messages container until something is posted.
        NyGroupMessaging chat = StartedScreen.of(home, NyGroupMessaging.class);
        idleUntil(() -> chat.findViewById(R.id.noMessagesContainer).getVisibility() == View.VISIBLE);
        Finger.type(chat, R.id.sendText, "Welcome, everyone");
        click(chat, R.id.sendButton);
        // The wait ends once the server holds exactly one message for the group; after that the
        // message's text is compared on the server and in the chat list.
        idleUntil(() -> TeamPeek.groupMessages(groupId).size() == 1);
        assertEquals("Welcome, everyone", TeamPeek.groupMessages(groupId).get(0).get("text").asText());
        ListView messages = chat.findViewById(R.id.listView);
        // The newest message is the last adapter row, and its text sits in the child view tagged
        // "text".
        assertEquals("Welcome, everyone", ((TextView) Finger.row(messages, messages.getAdapter().getCount() - 1)
                .findViewWithTag("text")).getText().toString());
    }

    @Test
    public void adminDeletesAFlaggedMessageAndManagesMembers() throws Exception {
        SignedInClinician.signIn();
        int me = TeamPeek.clinicianId(SignedInClinician.EMAIL);
        TeamPeek.groupsProfile(me, "Dr Robin");
        int groupId = TeamPeek.group("Evening support", me);
        int member = TeamPeek.clinician("sam.ward@example.org", "Sam", "Ward");
        TeamPeek.groupsProfile(member, "Sam");
        TeamPeek.joinGroup(groupId, member);
        int spam = TeamPeek.groupPost(groupId, member, "Cheap pills here");

        NyGroupHome home = Robolectric.buildActivity(NyGroupHome.class).setup().get();
        ListView groups = home.findViewById(R.id.groupsList);
        // Two rows: a heading and the one group, so the group is row 1, and tapping it raises an
        // action sheet.
        idleUntil(() -> groups.getAdapter() != null && groups.getAdapter().getCount() == 2);
        Finger.tap(Finger.row(groups, 1));
        pickFromSheet("Group Chat");

        // Anyone may flag another member's message for the admins.
        NyGroupMessaging chat = StartedScreen.of(home, NyGroupMessaging.class);
        ListView messages = chat.findViewById(R.id.listView);
        // The chat is ready once two rows show; row 1 is tapped to raise the message sheet.
        idleUntil(() -> messages.getAdapter().getCount() == 2);
        Finger.tap(Finger.row(messages, 1));
        pickFromSheet("Flag Message");
        // The flag is checked on the server's first message for the group, the one Sam posted.
        idleUntil(() -> TeamPeek.groupMessages(groupId).get(0).path("flagged").asBoolean());

        // The groups list was tapped less than half a second ago, so without this wait the next
        // tap on it would be dropped.
        waitOutRowClickGuard();
        Finger.tap(Finger.row(groups, 1));
        pickFromSheet("Admin Panel");
        NyGroupAdmin admin = StartedScreen.of(home, NyGroupAdmin.class);
        TextView flaggedCount = admin.findViewById(R.id.flaggedMessagesCountTextView);
        // The admin panel loads its counts on its own, so the wait lasts until the flagged count
        // reads "1".
        idleUntil(() -> "1".contentEquals(flaggedCount.getText()));

        click(admin, R.id.flaggedMessagesButton);
        ShadowActivity.IntentForResult flaggedIntent = shadowOf(admin).getNextStartedActivityForResult();
        NyGroupAdminFlaggedMessages flagged = Robolectric.buildActivity(NyGroupAdminFlaggedMessages.class, flaggedIntent.intent).setup().get();
        ListView list = flagged.findViewById(R.id.listView);
        Finger.tap(Finger.row(list, 0));
        pickFromSheet("Delete Message");
        // Deleting through the sheet removes the row from the flagged list, while the server keeps
        // the message with is_deleted set and the same id as the posted one.
        idleUntil(() -> list.getAdapter().getCount() == 0);
        ObjectNode deleted = TeamPeek.groupMessages(groupId).get(0);
        assertEquals(spam, deleted.get("id").asInt());
        assertTrue(deleted.get("is_deleted").asBoolean());

        // Going back sets the flagged screen's result, and passing it to the admin panel makes the
        // panel refresh its count to "0".
        flagged.onBackPressed();
        shadowOf(admin).receiveResult(flaggedIntent.intent, shadowOf(flagged).getResultCode(), shadowOf(flagged).getResultIntent());
        assertEquals("0", flaggedCount.getText().toString());

        // Members: Sam becomes an admin, then leaves the group.
        assertEquals("2", ((TextView) admin.findViewById(R.id.memberCountTextView)).getText().toString());
        // Row 1 of the member list is Sam; the same row is used for both actions, with the click
        // guard waited out between them.
        click(admin, R.id.manageMembersButton);
        ShadowActivity.IntentForResult membersIntent = shadowOf(admin).getNextStartedActivityForResult();
        NyGroupAdminManageMembers members = Robolectric.buildActivity(NyGroupAdminManageMembers.class, membersIntent.intent).setup().get();
        ListView memberList = members.findViewById(R.id.membersListView);
        Finger.tap(Finger.row(memberList, 1));
        pickFromSheet("Make Admin");
        // Members are keyed "physician_" plus the clinician id, and the value turns true once Sam
        // is an admin.
        idleUntil(() -> TeamPeek.groupMembers(groupId).get("physician_" + member));
        waitOutRowClickGuard();
        Finger.tap(Finger.row(memberList, 1));
        pickFromSheet("Remove From Group");
        // The server entry goes first, then the list row; the admin panel's count of "1" is
        // checked only after the members screen's result is passed back.
        idleUntil(() -> !TeamPeek.groupMembers(groupId).containsKey("physician_" + member));
        idleUntil(() -> memberList.getAdapter().getCount() == 1);
        members.onBackPressed();
        shadowOf(admin).receiveResult(membersIntent.intent, shadowOf(members).getResultCode(), shadowOf(members).getResultIntent());
        assertEquals("1", ((TextView) admin.findViewById(R.id.memberCountTextView)).getText().toString());
    }

    @Test
    public void coworkerIsInvitedFromTheChat() throws Exception {
        // A linked patient is needed because the coworker is tied to the clinician through that
        // patient's rrId.
        Patient patient = SignedInClinician.linkedPatient("Jo Hart");
        int me = TeamPeek.clinicianId(SignedInClinician.EMAIL);
        TeamPeek.groupsProfile(me, "Dr Robin");
        int coworker = TeamPeek.coworker("alex.kim@example.org", "Alex", "Kim", patient.rrId());
        int groupId = TeamPeek.group("Evening support", me);

        NyGroupMessaging chat = openEmptyGroupChat();

        click(chat, R.id.invitePeopleButton);
        Activity invite = StartedScreen.of(chat, NyGroupInviteMembers.class);
        click(invite, R.id.inviteCoWorkers);
        NyGroupInviteCoWorkerMembers coworkers = StartedScreen.of(invite, NyGroupInviteCoWorkerMembers.class);
        ListView list = coworkers.findViewById(R.id.listView);
        // Two rows, a heading and Alex, so row 1 selects the coworker before Send is pressed.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        Finger.tap(Finger.row(list, 1));
        click(coworkers, R.id.sendButton);
        // Sending shows two dialogs one after the other, and each is closed with its neutral
        // button before the server is checked.
        SignedInClinician.answerDialog(DialogInterface.BUTTON_NEUTRAL);
        SignedInClinician.answerDialog(DialogInterface.BUTTON_NEUTRAL);
        idleUntil(() -> !TeamPeek.groupInvites(groupId).isEmpty());

        ObjectNode sent = TeamPeek.groupInvites(groupId).get(0);
        // The invite names the coworker as "physician_" plus the id, and both grant_admin and
        // show_message_history are false.
        assertEquals("physician_" + coworker, sent.get("to_user_id").asText());
        assertEquals(false, sent.get("grant_admin").asBoolean());
        assertEquals(false, sent.get("show_message_history").asBoolean());
    }

    @Test
    public void emailInviteWithoutANameNamesTheRecipient() throws Exception {
        SignedInClinician.signIn();
        int me = TeamPeek.clinicianId(SignedInClinician.EMAIL);
        TeamPeek.groupsProfile(me, "Dr Robin");
        int groupId = TeamPeek.group("Evening support", me);

        NyGroupMessaging chat = openEmptyGroupChat();

        click(chat, R.id.invitePeopleButton);
        Activity invite = StartedScreen.of(chat, NyGroupInviteMembers.class);
        click(invite, R.id.inviteByEmail);
        NyGroupInviteMembersByEmail byEmail = StartedScreen.of(invite, NyGroupInviteMembersByEmail.class);
        Finger.type(byEmail, R.id.emailEdit, "sam.ward@example.org");
        click(byEmail, R.id.sendButton);

        // An address with no name is refused on the device: a toast names the first recipient, the
        // screen stays open and the server has no invite.
        assertEquals("Please check the name of the 1st recipient", ShadowToast.getTextOfLatestToast());
        assertTrue(!byEmail.isFinishing());
        assertTrue(TeamPeek.groupInvites(groupId).isEmpty());
    }

    @Test
    public void invitationIsAcceptedFromHome() throws Exception {
        SignedInClinician.signIn();
        int me = TeamPeek.clinicianId(SignedInClinician.EMAIL);
        TeamPeek.groupsProfile(me, "Dr Robin");
        int other = TeamPeek.clinician("sam.ward@example.org", "Sam", "Ward");
        TeamPeek.groupsProfile(other, "Sam");
        int groupId = TeamPeek.group("Weekend walkers", other);
        TeamPeek.groupInvite(groupId, other, me);

        NyGroupHome home = Robolectric.buildActivity(NyGroupHome.class).setup().get();
        ListView groups = home.findViewById(R.id.groupsList);
        // "Outstanding Invites", the invitation, "Your groups".
        idleUntil(() -> groups.getAdapter() != null && groups.getAdapter().getCount() == 3);
        // Row 1 is the invitation; it shows the group's name and the groups-profile name of the
        // clinician who sent it.
        View invitation = Finger.row(groups, 1);
        assertEquals("Weekend walkers", ((TextView) invitation.findViewById(R.id.groupName)).getText().toString());
        assertEquals("Sam", ((TextView) invitation.findViewById(R.id.inviteFromName)).getText().toString());
        Finger.tap(invitation);

        ShadowActivity.IntentForResult infoIntent = shadowOf(home).getNextStartedActivityForResult();
        NyGroupInfo info = Robolectric.buildActivity(NyGroupInfo.class, infoIntent.intent).setup().get();
        click(info, R.id.acceptInviteButton);
        idleUntil(info::isFinishing);
        // Accepting makes me a member whose admin value is false.
        assertEquals(false, TeamPeek.groupMembers(groupId).get("physician_" + me));

        // Passing the info screen's result to home makes it open the chat of the group just
        // joined, titled with the group's name.
        shadowOf(home).receiveResult(infoIntent.intent, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        NyGroupMessaging chat = StartedScreen.of(home, NyGroupMessaging.class);
        assertEquals("Weekend walkers", chat.getTitle().toString());
    }

    @Test
    public void groupNeedsANameACheckedLogoAndAFreeUsername() throws Exception {
        SignedInClinician.signIn();
        // Sam's groups profile already takes "Sam", and the entry "sam", which differs from it
        // only in case, is still refused.
        TeamPeek.groupsProfile(TeamPeek.clinician("sam.ward@example.org", "Sam", "Ward"), "Sam");

        // The profile screen is built directly, with an avatar id already chosen, so the name is
        // the only thing left to check.
        NyGroupsProfile profile = Robolectric.buildActivity(NyGroupsProfile.class,
                new Intent(RuntimeEnvironment.getApplication(), NyGroupsProfile.class).putExtra("avatar_id", 3)).setup().get();
        Finger.type(profile, R.id.nameEdit, "sam");
        click(profile, R.id.doneButton);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Unfortunately that username is already taken. Please choose another.", ShadowToast.getTextOfLatestToast());
        assertTrue(!profile.isFinishing());

        // The add screen is built directly with an empty topics list, and pressing Done with no
        // name gives the name-required toast.
        NyGroupAddorEdit add = Robolectric.buildActivity(NyGroupAddorEdit.class,
                new Intent(RuntimeEnvironment.getApplication(), NyGroupAddorEdit.class).putExtra("topics_json", "[]")).setup().get();
        click(add, R.id.doneButton);
        assertEquals(add.getString(R.string.a_group_name_is_required), ShadowToast.getTextOfLatestToast());

        Finger.type(add, R.id.groupNameEdit, "Evening support");
        click(add, R.id.logoImageURLButton);
        // The image-URL button shows an appcompat AlertDialog whose urlEdit field takes the
        // address, and its positive button submits it.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        Finger.type(prompt.findViewById(R.id.urlEdit), "not a web address");
        Finger.tap(prompt.getButton(DialogInterface.BUTTON_POSITIVE));
        // The address is checked by the server, which answers with a toast.
        idleUntil(() -> "Invalid Image URL".equals(ShadowToast.getTextOfLatestToast()));
        // After the server refuses the URL no logo is set, so Done fails on the logo check and no
        // group reaches the server.
        click(add, R.id.doneButton);
        assertEquals("Please set a logo", ShadowToast.getTextOfLatestToast());
        assertTrue(TeamPeek.groups().isEmpty());
    }

    /** Opens the chat of the one group that groups home lists, once it shows it has no messages. */
    private static NyGroupMessaging openEmptyGroupChat() throws Exception {
        // Expects exactly one group: a heading row and the group, which is opened through the
        // sheet's "Group Chat" button.
        NyGroupHome home = Robolectric.buildActivity(NyGroupHome.class).setup().get();
        ListView groups = home.findViewById(R.id.groupsList);
        idleUntil(() -> groups.getAdapter() != null && groups.getAdapter().getCount() == 2);
        Finger.tap(Finger.row(groups, 1));
        pickFromSheet("Group Chat");
        NyGroupMessaging chat = StartedScreen.of(home, NyGroupMessaging.class);
        idleUntil(() -> chat.findViewById(R.id.noMessagesContainer).getVisibility() == View.VISIBLE);
        return chat;
    }

    /** A list drops a row's click that comes within half a second of its last one, even on another row. */
    private static void waitOutRowClickGuard() throws InterruptedException {
        // 510 ms is just over the half second in which the list drops a second row tap.
        Thread.sleep(510);
    }

    /** Presses the button with this title on the action sheet shown last, once it is showing. */
    static void pickFromSheet(String title) throws InterruptedException {
        // Screen.dialog() is called before the newest dialog is read, and the buttons are searched
        // for under its content view.
        Screen.dialog();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup buttons = sheet.findViewById(android.R.id.content);
        clickButton(buttons, title);
        // Runs the work that the button posted, for example starting the chosen screen.
        SignedInClinician.idle();
    }

    /**
     * Searches depth-first and taps the first Button whose text equals the title; true is passed
     * up through every level of the search.
     */
    private static boolean clickButton(ViewGroup group, String title) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button && title.contentEquals(((Button) child).getText())) {
                Finger.tap(child);
                return true;
            }
            if (child instanceof ViewGroup && clickButton((ViewGroup) child, title)) {
                return true;
            }
        }
        // Only a group with no parent throws; any other group returns false so its caller can go
        // on to its next child.
        if (group.getParent() == null) {
            throw new AssertionError("No button " + title);
        }
        return false;
    }
}
