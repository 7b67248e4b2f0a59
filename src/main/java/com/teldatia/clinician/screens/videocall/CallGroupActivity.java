/*
 * Runs a group video call for a set of members: onCreate reads the group id and members from the
 * launch intent, asks GroupCallViewModel to set up a call for the members' ids and receives a room
 * name. If some members cannot be called, the user confirms or cancels in a dialog before join
 * opens the Jitsi conference in that room. Once the conference is joined, the call is registered
 * with the backend and its status is polled until it is open, completed or undetermined. Every
 * exit goes through endCall, which waits for the view model's end request before returning a
 * callEnded result and finishing.
 */
package com.teldatia.clinician.screens.videocall;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.ExtraInjector;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.jsonmapped.NyGroupMember;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.clinician.viewmodel.LiveDataUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.florescu.android.util.PixelUtil;
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;

public class CallGroupActivity extends VideoCallActivity {
    /**
     * Created in onCreate from gpGroupId; every later step reads and changes call state through
     * it.
     */
    private GroupCallViewModel mVideoCallViewModel;
    /**
     * Set from the setupCall result in onCreate and read by join, so join must not run before that
     * result arrives.
     */
    private String mRoomName;

    /**
     * Ids of all members in mMembers, in the same order, passed to setupCall.
     */
    private ArrayList<Integer> mGpGroupUserIds;

    @InjectExtra("gpGroupId")
    protected Integer gpGroupId;

    @InjectExtra("videoMuted")
    protected Boolean videoMuted;

    @InjectExtra("groupMembers")
    protected ArrayList<NyGroupMember> mMembers;

    /**
     * Default conference options are set up before the intent is built, and video always starts
     * unmuted because the videoMuted extra is fixed to false.
     */
    public static Intent getLaunchIntent(Context context, int gpGroupId, ArrayList<NyGroupMember> members) {
        VideoCallActivity.setupDefaultConferenceOptions(ContextUtil.getApp(context));
        Intent intent = new Intent(context, CallGroupActivity.class);
        intent.putExtra("gpGroupId", gpGroupId);
        intent.putExtra("groupMembers", members);
        intent.putExtra("videoMuted", false);
        return intent;
    }

    /**
     * Shows the members whose ids are in idsCannotCall, one row each with a 30 dp avatar and their
     * username, in a dialog whose Call button joins anyway and whose Cancel button ends the call.
     * Members are matched by id, so an id that belongs to no member produces no row.
     */
    private void listMissingUsersDialog(Set<Integer> idsCannotCall) {
        ArrayList<NyGroupMember> membersCannotCall = new ArrayList<>();
        for (NyGroupMember member : mMembers) {
            if (idsCannotCall.contains(member.id)) {
                membersCannotCall.add(member);
            }
        }

        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        for (NyGroupMember member : membersCannotCall) {
            TextView textView = new TextView(this);
            textView.setText(member.userId);
            int size = PixelUtil.dpToPx(this, 30);
            // The avatar is looked up by resource name, avatar_no_bg_ followed by the member's
            // avatarId.
            Drawable icon = getDrawable(getResources().getIdentifier("drawable/avatar_no_bg_" + member.avatarId,
                    null,
                    getPackageName()));
            // A compound drawable is only drawn with explicit bounds; this makes the icon a 30 dp
            // square.
            icon.setBounds(0, 0, size, size);

            textView.setCompoundDrawables(icon, null, null, null);
            textView.setCompoundDrawablePadding(PixelUtil.dpToPx(this, 5));
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin = PixelUtil.dpToPx(this, 20);
            layoutParams.leftMargin = margin;
            layoutParams.bottomMargin = 0;
            layoutParams.topMargin = margin;
            layoutParams.rightMargin = margin;
            textView.setLayoutParams(layoutParams);
            // The username replaces the text set earlier, so it is what the row shows.
            textView.setText(member.username);

            mainLayout.addView(textView);
        }

        new AlertDialog.Builder(this)
            .setTitle(R.string.these_people_cannot_be_called)
            .setView(mainLayout)
            .setPositiveButton(R.string.call, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    join();
                }
            })
            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    endCall();
                }
            })
            .show();
    }

    /**
     * Decides what happens once setupCall has produced the room name, from the ids the view model
     * reports as not callable. With 4 members: no such ids joins straight away, 1 to 3 ids lists
     * them for confirmation, and 4 or more means nobody can be called.
     */
    private void showMissingUsersDialog() {
        Set<Integer> idsCannotCall = new HashSet<Integer>(mVideoCallViewModel.groupUserIdsCantMakeCall.getValue());
        if (idsCannotCall.isEmpty()) {
            join();
        } else {
            // Only counts are compared, so the choice assumes the reported ids belong to listed
            // members.
            if (idsCannotCall.size() < mMembers.size()) {
                listMissingUsersDialog(idsCannotCall);
            } else {
                showNoUsersDialog();
            }
        }
    }

    /**
     * The only button ends the call, so the user cannot join from this dialog.
     */
    private void showNoUsersDialog() {
        new AlertDialog.Builder(this)
            .setTitle(R.string.none_of_these_people_can_be_called)
            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    endCall();
                }
            })
            .show();
    }

    private void startCallPolling() {
        // On a polling network failure, the dialog's retry action calls pollCallStatus again.
        mVideoCallViewModel.pollCallStatusFailure().observe(this, networkError -> {
            if (networkError) {
                GenericNetworkFailureDialog.createDialog(this, () ->
                    mVideoCallViewModel.pollCallStatus()
                ).show();
            }
        });

        mVideoCallViewModel.pollCallStatus().observe(this, status -> {
            switch (status) {
                // OPEN only stops polling; the conference keeps running.
                case OPEN:
                    mVideoCallViewModel.stopPollingCallStatus();
                    break;
                // UNDETERMINED shows an error toast and then runs on into the COMPLETED branch,
                // which stops polling and ends the call.
                case UNDETERMINED:
                    Toast.makeText(this, getString(R.string.something_went_wrong_try_again), Toast.LENGTH_LONG).show();
                    // no break intentionally
                case COMPLETED:
                    mVideoCallViewModel.stopPollingCallStatus();
                    endCall();
                    break;
            }
        });
    }

    @Override
    protected void endCall() {
        // Finishing happens inside the observer, so the activity stays open until the view model
        // emits a result for the end request; the emitted value is ignored.
        mVideoCallViewModel.endCall(null).observe(this, o -> {
            Intent intent = new Intent();
            intent.putExtra("callEnded", true);
            setResult(RESULT_OK, intent);
            super.finish();
        });
    }

    public void join() {
        // Uses the room name from setupCall and the videoMuted extra.
        JitsiMeetConferenceOptions options = new JitsiMeetConferenceOptions.Builder()
                .setRoom(mRoomName)
                .setVideoMuted(videoMuted)
                .build();

        super.join(options);
    }

    @Override
    public void onConferenceJoined(Map<String, Object> extraData) {
        super.onConferenceJoined(extraData);
        // once we join a conference, we register a call with the backend
        mVideoCallViewModel.call().observe(CallGroupActivity.this, result -> {
            if (result == VideoCallViewModel.RequestResult.FAILURE) {
                GenericNetworkFailureDialog.createDialog(this, () ->
                    mVideoCallViewModel.call()
                ).show();
            } else {
                startCallPolling();
            }
        });
    }

    @Override
    public void onConferenceTerminated(Map<String, Object> extraData) {
        Log.d(TAG, "Conference terminated");
        // A conference that ends in the Jitsi view ends the call the same way the dialogs do.
        endCall();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras must be injected before gpGroupId, videoMuted and mMembers are read.
        ExtraInjector.bind(this);

        // Registers this activity for conference events such as onConferenceJoined and
        // onConferenceTerminated.
        getJitsiView().setListener(this);

        mVideoCallViewModel = new GroupVideoViewModelFactory(this, gpGroupId).create(GroupCallViewModel.class);
        mGpGroupUserIds = new ArrayList<>();
        for (NyGroupMember member : mMembers) {
            mGpGroupUserIds.add(member.id);
        }
        // Only the first room name emitted is used; the missing-users check runs after it is
        // stored, so join always has a room.
        LiveDataUtils.observeOnce(this, mVideoCallViewModel.setupCall(mGpGroupUserIds), roomName -> {
            mRoomName = roomName;

            // we alert the user to any users we couldn't call and ask for them to confirm that they still want to make the call.
            showMissingUsersDialog();
        });
    }

    @Override
    protected String screenName() {
        // Reports the runtime class's simple name, so a subclass reports its own name.
        return this.getClass().getSimpleName();
    }

    @Override
    protected boolean extraInitialize(){
        return true;
    }
}
