/*
 * Robolectric tests of the profile screen opened from the More menu. open() waits until the scroll
 * view is shown before reading fields. Edits and avatar picks are saved asynchronously, so the
 * tests poll the backend profile through AccountPeek and the app's preferences. pickAvatar runs
 * the avatar picker as a separate activity and returns its result to the profile by hand.
 */
package com.teldatia.clinician.screens.misc;

import static com.teldatia.clinician.SignedInClinician.click;
import static com.teldatia.clinician.SignedInClinician.idleUntil;
import static com.teldatia.clinician.SignedInClinician.view;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.nav.MoreMenuEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import backend.AccountPeek;

/** Job 31: the profile screen shows the server's profile, saves edits and the picked avatar. */
@RunWith(RobolectricTestRunner.class)
public class YourProfileTest {

    @Test
    public void profileShowsTheServersDataAndSavesAnEditedName() throws Exception {
        SignedInClinician.signIn();
        Activity profile = open();

        assertEquals(SignedInClinician.FIRST_NAME, ((TextView) view(profile, R.id.firstNameEdit)).getText().toString());
        // The link code shown must be the one the backend holds for this account.
        assertEquals(AccountPeek.linkCode(SignedInClinician.EMAIL), ((TextView) view(profile, R.id.linkCodeLabel)).getText().toString());
        EditText lastName = (EditText) view(profile, R.id.lastNameEdit);
        Finger.type(lastName, "Hale-Morgan");
        // The keyboard's Done key
        lastName.onEditorAction(EditorInfo.IME_ACTION_DONE);

        // The save runs in the background, so this polls the backend until second_name matches.
        idleUntil(() -> "Hale-Morgan".equals(AccountPeek.profile(SignedInClinician.EMAIL).path("second_name").asText()));
    }

    @Test
    public void pickedAvatarIsSavedToTheProfile() throws Exception {
        Application app = SignedInClinician.signIn();
        Activity profile = open();

        pickAvatar(profile, R.id.avatar5);

        // A pick is saved to both the server profile and the local preference, which may update at
        // different times.
        idleUntil(() -> AccountPeek.profile(SignedInClinician.EMAIL).path("avatar_id").asInt() == 5);
        idleUntil(() -> app.conf().getInt("clinician_avatar_id", 0) == 5);
    }

    @Test
    public void firstAvatarIsSavedAsTheFirst() throws Exception {
        Application app = SignedInClinician.signIn();
        Activity profile = open();

        pickAvatar(profile, R.id.avatar1);

        // 0 is getInt's default, so the wait only ends once something was saved. Asserting 1
        // afterwards tells the first avatar apart from an unsaved one.
        idleUntil(() -> app.conf().getInt("clinician_avatar_id", 0) != 0);
        assertEquals(1, AccountPeek.profile(SignedInClinician.EMAIL).path("avatar_id").asInt());
        assertEquals(1, app.conf().getInt("clinician_avatar_id", 0));
    }

    private static Activity open() throws Exception {
        Activity profile = SignedInClinician.fromMoreMenu(MoreMenuEntry.PROFILE);
        // The scroll view shows only after the profile has loaded, so fields read after this hold
        // the server's data.
        idleUntil(() -> view(profile, R.id.scrollView).isShown());
        return profile;
    }

    /** Taps the profile's avatar, taps this tile on the avatar screen, and hands its answer back. */
    private static void pickAvatar(Activity profile, int tile) {
        click(profile, R.id.avatar);
        // Takes the intent that the avatar tap started, and builds the picker from it as the
        // system would.
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        Activity avatars = Robolectric.buildActivity(PickAvatar.class, pick.intent).setup().get();
        click(avatars, tile);
        // Hands the picker's result code and data back to the profile, which saves the chosen
        // avatar.
        shadowOf(profile).receiveResult(pick.intent, shadowOf(avatars).getResultCode(), shadowOf(avatars).getResultIntent());
    }
}
