/*
 * Abstract base for the place holders: it keeps the Context it was created with so subclasses can
 * load strings and reach the app, and each subclass must fill its views from a PlaceToAvoid in
 * bind.
 */
package com.teldatia.clinician.screens.patient.placesToAvoid;

import android.content.Context;
import android.view.View;

import com.teldatia.clinician.jsonmapped.placesToAvoid.PlaceToAvoid;
import com.teldatia.clinician.logs.viewholders.ViewHolderWithClickListeners;

public abstract class PlaceViewHolder extends ViewHolderWithClickListeners {
    private Context mContext;

    public PlaceViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
    }

    public abstract void bind(PlaceToAvoid item);

    protected Context getContext() {
        return mContext;
    }
}
