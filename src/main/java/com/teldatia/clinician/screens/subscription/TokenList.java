/*
 * Callback type for handing each Stripe Token to a collecting list.
 */
package com.teldatia.clinician.screens.subscription;

import com.stripe.android.model.Token;

public interface TokenList {
    public void addToList(Token token);
}
