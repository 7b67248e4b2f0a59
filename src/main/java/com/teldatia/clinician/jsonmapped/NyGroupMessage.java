/*
 * Maps one group chat message from JSON, including deletion and replacement metadata. It adds two
 * local flags and visibleText, which chooses the string to display.
 */
package com.teldatia.clinician.jsonmapped;

import android.content.Context;

import com.teldatia.clinician.R;

import org.codehaus.jackson.annotate.JsonProperty;

public class NyGroupMessage {

    public int id;

    public String username;

    public String text;

    @JsonProperty("created_seconds_ago")
    public long createdSecondsAgo;

    @JsonProperty("deleted_by_admin_username")
    public String deletedByAdminUsername;

    @JsonProperty("is_deleted")
    public boolean isDeleted = false;

    @JsonProperty("avatar_id")
    public Integer avatarId;

    @JsonProperty("replaces_message_id")
    public Integer replacesMessageId;

    @JsonProperty("image_url")
    public String imageUrl;

    /**
     * userId is filled from the JSON key gp_group_user_id, not from a user_id key.
     */
    @JsonProperty("gp_group_user_id")
    public String userId;

    /**
     * unsynced and hasAlreadyBeenReplaced start false and carry no JsonProperty annotation.
     */
    public boolean unsynced = false;

    public boolean hasAlreadyBeenReplaced = false;

    // deleted messages show who deleted them (the admin, or else the author)
    public String visibleText(Context c) {
        // Example: a message with isDeleted true, no admin username and username "u1" yields
        // deleted_by_x formatted with "u1". When isDeleted is false, text is returned unchanged,
        // even if it is null.
        String deletedByAdminUsername_ = deletedByAdminUsername == null ? username : deletedByAdminUsername;
        return isDeleted ?
                String.format(c.getString(R.string.deleted_by_x), deletedByAdminUsername_) :
                text;
    }

}
