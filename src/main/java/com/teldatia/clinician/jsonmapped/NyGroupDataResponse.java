/*
 * Bundles a group, its members and its messages, plus a history_hidden flag, from one JSON
 * response.
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class NyGroupDataResponse {

    public NyGroupModel group;

    public ArrayList<NyGroupMember> members;

    public ArrayList<NyGroupMessage> messages;

    @JsonProperty("history_hidden")
    public boolean historyHidden;

}
