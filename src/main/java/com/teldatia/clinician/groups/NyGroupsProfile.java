/*
 * Lets the user set a community-groups username and avatar and save them to the server. Optional
 * extras prefill the name and the avatar id. Tapping the avatar opens PickAvatar, and its returned
 * avatar_id replaces mAvatarId and redraws the image. Done checks that the trimmed name is
 * non-empty and that an avatar is chosen, then posts both while a throbber is shown. The screen
 * closes on success, or stays open and refocuses the name field when the reply says the username
 * is taken.
 */
package com.teldatia.clinician.groups;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityNyGroupsProfileBinding;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.SaveGroupsProfileResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.screens.misc.PickAvatar;
import com.teldatia.clinician.util.OnSingleClickListener;

import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;

public class NyGroupsProfile extends RRNoDrawActivity {

	private ActivityNyGroupsProfileBinding binding;
	/**
	 * Matches PickAvatar's result to this screen in onActivityResult.
	 */
	private static final int AVATAR_REQUEST_CODE = 1444;

	/**
	 * Filled from the launching intent's extras when present; otherwise it stays null.
	 */
	@InjectExtra(value = "username", optional = true)
	private String inputUsername = null;

	@InjectExtra(value = "avatar_id", optional = true)
	private Integer inputAvatarId = null;

	/**
	 * Zero or below means no avatar is chosen, and save refuses to send in that case.
	 */
	private int mAvatarId = 0;

	private void doSaveProfile(String username, int avatarId) {
		ObjectNode data = SAMapper.objectMapperInstance().createObjectNode();
		// Shown before the request goes out; both callbacks hide it again.
		binding.throbberLayout.throbber.setVisibleWithDelay();
		data.put("username", username);
		data.put("avatar_id", avatarId);

		SAHTTPRequest<SaveGroupsProfileResponse> req = new SAHTTPRequest<SaveGroupsProfileResponse>("nourishly_groups/save_groups_profile", data, app.getCredentials(), new SAHTTPDelegate<SaveGroupsProfileResponse>() {
			@Override
			public void requestFailed(FailureType failure, String errorMsgTitle, int statusCode, HashMap<String, Object> debugInfo) {
				// On failure only the throbber is hidden, and the screen stays open so Done can be
				// tapped again.
				binding.throbberLayout.throbber.setVisibility(View.GONE);
			}

			@Override
			public void requestSuccess(SaveGroupsProfileResponse responseObj, int statusCode) {
				binding.throbberLayout.throbber.setVisibility(View.GONE);

				// Boolean.TRUE.equals treats a null flag as false, so a reply without the flag
				// counts as success.
				if (Boolean.TRUE.equals(responseObj.usernameAlreadyTaken)) {
					usernameAlreadyTaken(responseObj.username);
				} else {
					// All is good, finish the activity
					finish();
					transitionPopVertical();
				}
			}
		}, 1, SaveGroupsProfileResponse.class, app);
	}

	private void save() {

		// The name is trimmed, so a name made only of spaces counts as empty.
		String name = binding.nameEdit.getText().toString().trim();

		if (name.isEmpty()) {
			Toast.makeText(this, "Please enter a name", Toast.LENGTH_SHORT).show();
		} else if (mAvatarId <= 0) {
			Toast.makeText(this, "Please select an avatar", Toast.LENGTH_SHORT).show();
		} else {
			doSaveProfile(name, mAvatarId);
		}
	}

	private void updateAvatarImage() {
		// Resolves the drawable by name at runtime; for example, id 3 gives "avatar_no_bg_3".
		// getIdentifier returns 0 when no resource matches.
		int smallAvatarId = this.getResources().getIdentifier("drawable/avatar_no_bg_" + mAvatarId, null, this.getPackageName());
		binding.avatar.setImageResource(smallAvatarId);
	}

	private void usernameAlreadyTaken(String username) {
		Toast.makeText(this, "Unfortunately that username is already taken. Please choose another.", Toast.LENGTH_LONG).show();
		binding.nameEdit.requestFocus();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case AVATAR_REQUEST_CODE:
				// Only result data that is present updates the avatar, so a pick that returns no
				// data keeps the previous choice. A missing extra yields 0, which save then
				// rejects.
				if (data != null) {
					mAvatarId = data.getIntExtra("avatar_id", 0);
					updateAvatarImage();
				}
				break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Plays the same vertical pop transition as a successful save.
		transitionPopVertical();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityNyGroupsProfileBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setupClinicianNoDrawerActivity(getString(R.string.community_groups_profile));
		registerThrobber(binding.throbberLayout.throbber);

		if (inputUsername != null) binding.nameEdit.setText(inputUsername);
		// Unboxes the extra into the field that save and updateAvatarImage use.
		if (inputAvatarId != null) mAvatarId = inputAvatarId;

		binding.avatarClickable.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				Intent intent = new Intent(NyGroupsProfile.this, PickAvatar.class);
				intent.putExtra("screenName", "GroupProfile");
				startActivityForResult(intent, AVATAR_REQUEST_CODE);
				transitionPushHorizontal();
			}
		});

		binding.doneButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				save();
			}
		});

		// Draws the prefilled avatar, or looks up id 0 when none was supplied.
		updateAvatarImage();
	}
}
