/*
 * Holds the list of invites from patients under the JSON key "invites".
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

public class AutoPopupPatientInvites {
    public ArrayList<InviteFromPatient> invites;
}
