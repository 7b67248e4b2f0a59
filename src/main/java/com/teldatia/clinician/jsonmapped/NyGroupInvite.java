/*
 * Describes one group invite: its id, the sender's username, the group name and NyGroupModel, and
 * its age in seconds.
 */
package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class NyGroupInvite {
    public int id;
    @JsonProperty("from_username")
    public String fromUsername;
    @JsonProperty("group_name")
    public String groupName;
    public NyGroupModel group;
    @JsonProperty("seconds_ago")
    public int secondsAgo;
}
