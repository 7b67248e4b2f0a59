/*
 * Holds a single physician-to-physician referral invite read from JSON.
 */
package com.teldatia.clinician.jsonmapped;

public class AutoPopupPhysicianToPhysicianInvites {
    public PhysicianToPhysicianReferralInvite invite;
}
