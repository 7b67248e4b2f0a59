/*
 * Lists a group's flagged messages, received as JSON along with the group id, and lets an admin
 * delete or unflag each one. Tapping a row opens an action sheet. Either choice posts the group
 * and message ids to its endpoint and, on success, removes that message from mFlaggedMessages and
 * refreshes the list. Back returns what remains as flagged_messages_json with RESULT_OK, which is
 * how the admin screen learns the new count. The adapter reads rows straight from
 * mFlaggedMessages, so that one list feeds both the view and the result.
 */
package com.teldatia.clinician.groups;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.actionsheet.ActionSheet;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityNyGroupAdminFlaggedMessagesBinding;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.NyGroupMessage;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleItemClickListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.codehaus.jackson.node.ObjectNode;
import org.codehaus.jackson.type.TypeReference;
import org.jetbrains.annotations.NotNull;
import org.ocpsoft.pretty.time.PrettyTime;

public class NyGroupAdminFlaggedMessages extends RRNoDrawActivity {

    /**
     * This string is parsed once in onCreate into mFlaggedMessages; later changes go to that list,
     * not to this string.
     */
    @InjectExtra("flagged_messages_json")
    private String flaggedMessagesJSON;
    /**
     * Sent as group_id in both the remove and the unflag request.
     */
    @InjectExtra("group_id")
    private int groupId;

    /**
     * Shared by the adapter, the item click handler, both request callbacks and onBackPressed. It
     * is changed in place, so the adapter's reference to it stays valid.
     */
    ArrayList<NyGroupMessage> mFlaggedMessages;

    private ActivityNyGroupAdminFlaggedMessagesBinding binding;


    /**
     * Offers Delete and Unflag for one message. Both actions send a request and then remove that
     * message from the list when it succeeds.
     */
    private void clickedMessage(final NyGroupMessage message, final int messageIndex) {
        ActionSheet
                .createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("Cancel")
                .setOtherButtonTitles("Delete Message", "Unflag")
                .setCancelableOnTouchOutside(false)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        // The index follows the order given to setOtherButtonTitles: 0 is Delete
                        // Message and 1 is Unflag. Cancel goes to onDismiss, which does nothing.
                        if (index == 0) {
                            deleteMessage(message, messageIndex);
                        } else { // index == 1
                            unflagMessage(message, messageIndex);
                        }
                    }
                }).show();
    }

    /**
     * The throbber shows while the request runs and is hidden on both outcomes. A failure offers a
     * retry that resends the same message and index.
     */
    private void deleteMessage(final NyGroupMessage message, final int messageIndex) {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        ObjectNode objectNode = SAMapper.objectMapperInstance().createObjectNode();
        objectNode.put("group_id", groupId);
        objectNode.put("message_id", message.id);

        new SAHTTPRequest("nourishly_groups/remove_message", objectNode, app.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String errorDetail, int statusCode, HashMap<String, Object> context) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        deleteMessage(message, messageIndex);
                    }
                });
            }

            @Override
            public void requestSuccess(EmptyResponse response, int statusCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                Toast.makeText(NyGroupAdminFlaggedMessages.this, "Deleted", Toast.LENGTH_SHORT).show();
                // The row is removed by its message object, not its earlier position. The adapter
                // wraps this same list, so notifyDataSetChanged is enough to refresh the view.
                mFlaggedMessages.remove(message);
                ((Adapter)binding.listView.getAdapter()).notifyDataSetChanged();
            }
        }, 1, EmptyResponse.class, app);
    }

    /**
     * The request has the same shape as in deleteMessage but goes to the unflag endpoint. On
     * success the message also leaves this list, since the screen lists only flagged messages.
     */
    private void unflagMessage(final NyGroupMessage message, final int messageIndex) {
        ObjectNode objectNode = SAMapper.objectMapperInstance().createObjectNode();
        objectNode.put("group_id", groupId);
        objectNode.put("message_id", message.id);

        new SAHTTPRequest("nourishly_groups/unflag_message", objectNode, app.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String errorDetail, int statusCode, HashMap<String, Object> context) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        unflagMessage(message, messageIndex);
                    }
                });
            }

            @Override
            public void requestSuccess(EmptyResponse response, int statusCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                Toast.makeText(NyGroupAdminFlaggedMessages.this, "Unflagged", Toast.LENGTH_SHORT).show();
                mFlaggedMessages.remove(message);
                ((Adapter)binding.listView.getAdapter()).notifyDataSetChanged();
            }
        }, 1, EmptyResponse.class, app);
    }

    /**
     * This does not call super. It sets the result and finishes itself so the admin screen's
     * onActivityResult receives the current list. RESULT_OK is sent even when nothing changed,
     * which just rewrites the same count.
     */
    @Override
    public void onBackPressed() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("flagged_messages_json", new SAMapper().toJSON(mFlaggedMessages));
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
        transitionPopVertical();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityNyGroupAdminFlaggedMessagesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The TypeReference keeps NyGroupMessage as the element type of the parsed array.
        mFlaggedMessages = (ArrayList<NyGroupMessage>) new SAMapper().fromJSON(flaggedMessagesJSON, new TypeReference<ArrayList<NyGroupMessage>>() {
        });

        binding.listView.setAdapter(new Adapter(this, mFlaggedMessages));
        binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mFlaggedMessages directly, which matches the rows because
                // the adapter is built on this same list.
                clickedMessage(mFlaggedMessages.get(position), position);
            }
        });
    }


    private class Adapter extends ArrayAdapter<NyGroupMessage> {
        private final Context context;
        private final List<NyGroupMessage> groups;


        public Adapter(Context context, List<NyGroupMessage> groups) {
            // Passing the list to the super call makes getCount follow its size, so a removal
            // followed by notifyDataSetChanged drops one row.
            super(context, R.layout.questionnaires, groups);
            this.context = context;
            this.groups = groups;
        }

        @Override
        @NotNull
        public View getView(int position, View convertView, @NotNull ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            NyGroupMessage chat = mFlaggedMessages.get(position);

            // A recycled row is reused as it is. Every field below is set again, so the row shows
            // nothing from its previous message.
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.ny_group_flagged_message_entry,
                        parent, false);
            }

            TextView dateTextView = (TextView) convertView.findViewById(R.id.dateTextView);
            TextView usernameTextView = (TextView) convertView.findViewById(R.id.usernameTextView);
            TextView messageTextView = (TextView) convertView.findViewById(R.id.messageTextView);
            ImageView avatarImageView = (ImageView) convertView.findViewById(R.id.avatarImageView);
            ImageView messageImageView = (ImageView) convertView.findViewById(R.id.messageImageView);


            // With the reference time fixed at the epoch, a date createdSecondsAgo seconds before
            // it formats as an age. For example, 120 gives Date(-120000), shown as about "2
            // minutes ago". The long literal keeps the multiplication in long arithmetic.
            PrettyTime p = new PrettyTime(new Date(0));
            String messageTime = p.format(new Date(chat.createdSecondsAgo * -1000L));
            dateTextView.setText(messageTime);
            usernameTextView.setText(chat.username);

            if (chat.text != null) {
                messageTextView.setText(chat.text);
            }
            // Visibility is set on every call, not only when text exists, so a reused row that had
            // text hides it for a message without any.
            messageTextView.setVisibility((chat.text == null ? View.GONE : View.VISIBLE));

            if (chat.imageUrl != null) {
                ImageLoader.getInstance().displayImage(chat.imageUrl, messageImageView);
            }
            // The same holds for the image: when imageUrl is null, the view may still hold an
            // earlier image, but it is hidden.
            messageImageView.setVisibility((chat.imageUrl == null ? View.GONE : View.VISIBLE));

            // The drawable name is built from avatarId; for example, 7 looks up avatar_no_bg_7.
            // getIdentifier returns 0 when no such drawable exists.
            int resId = getResources().getIdentifier("drawable/avatar_no_bg_" + Integer.toString(chat.avatarId), null, getPackageName());
            avatarImageView.setImageResource(resId);

            return convertView;
        }
    }
}
