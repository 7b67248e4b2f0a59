/*
 * Shows a message summary for the active patient, split into direct messages and team chat: when
 * the latest message arrived, total and unread counts, and the team participant count. onResume
 * (when credentials exist), pull-to-refresh, sync completion and network retry all go through
 * onRefresh. onRefresh grays and blanks the rows, schedules the throbber to appear after one
 * second and sends a "messaging_headers" request. The request reports back to requestSuccess or
 * requestFailed, and both restore the rows, cancel the throbber and stop the swipe spinner; only
 * success fills in the numbers. Tapping a row opens the matching conversation screen with a slide
 * transition.
 */
package com.teldatia.clinician.screens.patient.messages;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityMessagesOverviewBinding;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.jsonmapped.MessagingHeaders;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.Date;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.ocpsoft.pretty.time.PrettyTime;

public class MessagesOverviewActivity extends RRDrawActivity implements SAHTTPDelegate<MessagingHeaders>, SwipeRefreshLayout.OnRefreshListener {
    private TextView mDirectMessagesTitle;
    private TextView mDirectMessagesTime;
    private TextView mDirectMessagesMessages;
    private TextView mTeamChatTitle;
    private TextView mTeamChatTime;
    private TextView mTeamChatParticipants;
    private TextView mTeamChatMessages;
    /**
     * Posted on the throbber view after a delay, and shows it only if mShowThrobber is still true
     * when it runs.
     */
    private Runnable mShowThrobberRunnable;
    /**
     * Set when a refresh starts and cleared when it ends. It stops the delayed runnable from
     * showing the throbber after a fast response.
     */
    private boolean mShowThrobber = false;
    private int mGrayBackgroundColor;
    private ActivityMessagesOverviewBinding binding;

    /**
     * Optional extra, true when another screen opened this one with a slide-in. It decides whether
     * back uses the reverse slide.
     */
    @InjectExtra(value = "pushed", optional = true)
    Boolean pushed;

    /**
     * Sends the active patient's id as {"patient_id": ...}, with this activity as the delegate.
     * The result arrives in requestSuccess or requestFailed.
     */
    private void checkMessageCounts() {
        ObjectNode params = new ObjectMapper().createObjectNode();
        params.put("patient_id", app.getActivePatientId());
        new SAHTTPRequest<>("messaging_headers", params, app.getCredentials(), this, 1, MessagingHeaders.class, app);
    }

    private void emptyText() {
        mDirectMessagesTitle.setText("");
        mDirectMessagesTime.setText("");
        mDirectMessagesMessages.setText("");
        mTeamChatTitle.setText("");
        mTeamChatTime.setText("");
        mTeamChatParticipants.setText("");
        mTeamChatMessages.setText("");
    }

    /**
     * The latest time is rendered relative to a reference date, so a timestamp at or after that
     * reference can be phrased "... from now". For example, a negative seconds-ago value produces
     * such a phrase; it is shown as the "moments ago" string instead.
     */
    private String fixFuture(String date) {
        if (date.contains("from now")) {
            return getString(R.string.moments_ago);
        } else {
            return date;
        }
    }

    private void setupPatientData(Patient patient) {
        // Builds a resource name from the avatar id, e.g. avatar id 3 gives
        // drawable/avatar_no_bg_3. getIdentifier returns 0 when no such drawable exists. The name
        // shown below comes from app.getActivePatient(), not from the patient argument.
        int resID = getResources().getIdentifier("drawable/avatar_no_bg_" + Integer.toString(patient.avatarId()) , null, getPackageName());
        binding.patientAvatar.setImageResource(resID);
        binding.patientName.setText(app.getActivePatient().displayName(this));
    }

    private void updateBackgroundColor(int color) {
        mDirectMessagesTitle.setBackgroundColor(color);
        mDirectMessagesTime.setBackgroundColor(color);
        mDirectMessagesMessages.setBackgroundColor(color);
        mTeamChatTitle.setBackgroundColor(color);
        mTeamChatTime.setBackgroundColor(color);
        mTeamChatParticipants.setBackgroundColor(color);
        mTeamChatMessages.setBackgroundColor(color);
    }

    private void updateData(MessagingHeaders result) {
        // Uses the epoch as "now" and places the message at minus its age in milliseconds, so the
        // rendered gap equals the age. For example, 120 seconds ago becomes new Date(-120000),
        // roughly "2 minutes ago". The -1000L keeps the multiplication in long arithmetic.
        PrettyTime p = new PrettyTime(new Date(0));

        // Direct Messages
        if (result.directMessageCount > 0) {
            mDirectMessagesTime.setText(fixFuture(p.format(new Date(result.directMessageLatestSecondsAgo * -1000L))));
        } else {
            mDirectMessagesTime.setText("");
        }
        // Exactly one message uses the singular string, which takes only the unread count. Zero or
        // several messages use the plural string with total and unread counts, so an empty channel
        // still shows its counts.
        if (result.directMessageCount == 1) {
            mDirectMessagesMessages.setText(getString(R.string.x_message_x_unread, result.directMessageUnreadCount));
        } else {
            mDirectMessagesMessages.setText(getString(R.string.x_messages_x_unread, result.directMessageCount, result.directMessageUnreadCount));
        }

        // Team Chat
        if (result.teamMessageCount > 0) {
            mTeamChatTime.setText(fixFuture(p.format(new Date(result.teamMessageLatestSecondsAgo * -1000L))));
        } else {
            mTeamChatTime.setText("");
        }
        if (result.teamMessageCount == 1) {
            mTeamChatMessages.setText(getString(R.string.x_message_x_unread, result.teamMessageUnreadCount));
        } else {
            mTeamChatMessages.setText(getString(R.string.x_messages_x_unread, result.teamMessageCount, result.teamMessageUnreadCount));
        }
        // Exactly one participant gets a fixed phrase; any other count, including zero, is
        // formatted into the plural string.
        if (result.teamMessageParticipantCount == 1) {
            mTeamChatParticipants.setText(getString(R.string.one_participant));
        } else {
            mTeamChatParticipants.setText(getString(R.string.x_participants, result.teamMessageParticipantCount));
        }
    }

    /**
     * Clears the flag and removes the pending runnable before hiding the throbber, so a runnable
     * that has not fired yet cannot show it again after the response. Also restores both row
     * titles, which emptyText cleared.
     */
    private void updateUIForRefreshEnd() {
        updateBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        mDirectMessagesTitle.setText(R.string.direct_messages);
        StringHelper helper = new StringHelper(this);
        mTeamChatTitle.setText(getString(R.string.team_and_patient_chat, getString(helper.getPatientClientResId())));
        mShowThrobber = false;
        binding.throbberLayout.throbber.removeCallbacks(mShowThrobberRunnable);
        binding.throbberLayout.throbber.setVisibility(View.GONE);

    }

    /**
     * The throbber is delayed 1000 ms so quick responses never show it. Titles are blanked along
     * with the counts until the request finishes.
     */
    private void updateUIForRefreshStart() {
        updateBackgroundColor(mGrayBackgroundColor);
        emptyText();
        binding.throbberLayout.throbber.postDelayed(mShowThrobberRunnable, 1000);
        mShowThrobber = true;
    }

    @Override
    protected BarMenu barMenu() {
        return binding.navBarMenu;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The extra is optional, so it is null-checked before unboxing.
        if (pushed != null && pushed) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMessagesOverviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianActivity(getString(R.string.messaging), false, R.drawable.patient_menu_direct_messages);
        binding.swipeRefreshLayout.setOnRefreshListener(this);

        // With no active patient the screen closes before any views are looked up or the throbber
        // runnable is created. Nothing below this point runs in that case.
        if (app.getActivePatient() == null) {
            finish();
            return;
        }

        mGrayBackgroundColor = ContextCompat.getColor(this, R.color.all_light_gray);

        mDirectMessagesTitle = findViewById(R.id.direct_messages_title);
        mDirectMessagesTime = findViewById(R.id.direct_messages_time);
        mDirectMessagesMessages = findViewById(R.id.direct_messages_messages);
        mTeamChatTitle = findViewById(R.id.team_chat_title);
        mTeamChatTime = findViewById(R.id.team_chat_time);
        mTeamChatParticipants = findViewById(R.id.team_chat_participants);
        mTeamChatMessages = findViewById(R.id.team_chat_messages);

        binding.directMessagesContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RRAnalytics.event(screenName(), "Selected", "DirectMessages", "Ain5aiy3", true);
                Intent i = new Intent(MessagesOverviewActivity.this, DirectMessages.class);
                i.putExtra("pushed", true);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        binding.teamChatContainer.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               RRAnalytics.event(screenName(), "Selected", "TeamChat", "ahph7eeB", true);
               Intent i = new Intent(MessagesOverviewActivity.this, TeamMessages.class);
               i.putExtra("pushed", true);
               startActivity(i);
               overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
           }
        });

        setupPatientData(app.getActivePatient());

        // The bar menu is hidden whenever bottom navigation is not in use.
        if(useBottomBarNav() == false) barMenu().setVisibility(View.GONE);

        // Created at the end of onCreate, which runs before onResume, the first caller of
        // onRefresh.
        mShowThrobberRunnable = new Runnable() {
            @Override
            public void run() {
                if(mShowThrobber) binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
            }
        };
    }

    @Override
    public void onRefresh() {
        // Shared entry point for pull-to-refresh, onResume, sync completion and the retry handler.
        // It always resets the UI before sending the request.
        RRAnalytics.event(screenName(), "Refresh", "PullRefreshStarted", "aereil4U");
        updateUIForRefreshStart();
        checkMessageCounts();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without credentials no request is sent and the rows keep whatever they last showed.
        if (app.getCredentials() != null) {
            onRefresh();
        }
    }

    @Override
    public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> additionalInfo) {
        // Titles are restored but the count fields stay blank. The generic failure handler can
        // call onRefresh again through retry, which restarts the whole cycle.
        updateUIForRefreshEnd();
        genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
            @Override
            public void retry() {
                onRefresh();
            }
        });
        // Stops the pull-to-refresh spinner whether or not the refresh was started by a pull.
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void syncCompleted(boolean success, int authenticatedCount, int unauthenticatedCount) {
        // Reloads the counts after every sync, whatever its outcome.
        onRefresh();
    }

    @Override
    protected View throbber() {
        return binding.throbberLayout.throbber;
    }

    @Override
    protected Toolbar toolbar() {
        return binding.toolbarLayout.toolbar;
    }

    @Override
    public void requestSuccess(MessagingHeaders result, int statusCode) {
        // Restores the rows first, then writes the counts, so the fields blanked at refresh start
        // are filled with the new values.
        updateUIForRefreshEnd();
        updateData(result);
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public boolean includeActivePatientIdInSessionVisitEvent() {
        return true;
    }

    @Override
    public String screenName() {
        return "Messaging";
    }
}
