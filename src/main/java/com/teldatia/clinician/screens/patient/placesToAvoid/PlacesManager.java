/*
 * Keeps the active patient's places-to-avoid list in memory and syncs it with the server through
 * two requests: fetch replaces the cached list with the server's, and save sends the whole list.
 * Add, delete and edit change the cached list in place and then save all of it. The cached list is
 * set only by fetchPlacesToAvoid or savePlacesToAvoid, so one of these must run before those edits
 * or getExistingNames. Results reach the caller through RequestResultListener along with the tag
 * the caller passed, and network failures show a prompt whose retry repeats the same request.
 */
package com.teldatia.clinician.screens.patient.placesToAvoid;

import android.content.Context;

import androidx.annotation.StringRes;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.placesToAvoid.PlaceToAvoid;
import com.teldatia.clinician.jsonmapped.placesToAvoid.PlacesToAvoidResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.patient.meditations.FailureUtil;
import com.teldatia.clinician.util.ContextUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class PlacesManager {
    private Context mContext;
    private Application mApp;
    private ArrayList<PlaceToAvoid> mPlacesToAvoid;

    public PlacesManager(Context context) {
        mContext = context;
    }

    /**
     * The Application is looked up from the context on first use and then cached.
     */
    private Application getApp() {
        if (mApp == null) {
            mApp = ContextUtil.getApp(getContext());
        }

        return mApp;
    }

    private Context getContext() {
        return mContext;
    }

    private String getString(@StringRes int strId) {
        return getContext().getString(strId);
    }

    public void addNewPlace(RequestResultListener listener, PlaceToAvoid newPlace, final int successTag) {
        mPlacesToAvoid.add(newPlace);
        savePlacesToAvoid(listener, mPlacesToAvoid, successTag);
    }

    public void deletePlace(final RequestResultListener listener, final PlaceToAvoid item, final int successTag) {
        // remove matches by equals and drops only the first match; the list is saved even when
        // nothing was removed.
        mPlacesToAvoid.remove(item);
        savePlacesToAvoid(listener, mPlacesToAvoid, successTag);
    }

    public void editPlace(final RequestResultListener listener, final PlaceToAvoid oldPlace, final PlaceToAvoid newPlace,
                          final int successTag) {
        // Example: for [A, B, C], editing B finds index 1, removes B and inserts the new place at
        // index 1, giving [A, B', C]; if the old place is not found, the index is -1 and the new
        // place is appended.
        int oldIndex = mPlacesToAvoid.indexOf(oldPlace);
        mPlacesToAvoid.remove(oldPlace);

        if (oldIndex >= 0) {
            mPlacesToAvoid.add(oldIndex, newPlace);
        } else {
            mPlacesToAvoid.add(newPlace);
        }

        savePlacesToAvoid(listener, mPlacesToAvoid, successTag);
    }

    public void fetchPlacesToAvoid(final RequestResultListener listener, final int successTag) {
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode data = mapper.createObjectNode();

        data.put("patient_id", getApp().getActivePatientId());

        // The request carries the active patient id, and successTag is passed through so the
        // delegate receives it as the tag.
        new SAHTTPRequest<>("recovery_path/get_places_to_avoid", data, getApp().getCredentials(),
                new SAHTTPDelegate<PlacesToAvoidResponse>() {
                    @Override
                    public void requestSuccess(PlacesToAvoidResponse data, int tag) {
                        // The cached list is replaced by the server's list, and the listener
                        // receives that same list object.
                        mPlacesToAvoid = data.placesToAvoid;

                        if (listener != null) {
                            listener.requestCompleted(mPlacesToAvoid, tag);
                        }
                    }

                    @Override
                    public void requestFailed(FailureType failureType, String message, int requestTag,
                                              HashMap<String, Object> errorInfo) {
                        // When no Activity can be found from the context, the listener's
                        // requestFailed is called and no retry prompt is shown.
                        if (ContextUtil.findActivity(getContext()) == null) {
                            if (listener != null) {
                                listener.requestFailed();
                            }

                            return;
                        }

                        FailureUtil.genericNetworkFailureWithRetry(getContext(), failureType,
                                new FailureRetryHandler() {
                                    @Override
                                    public void retry() {
                                        // The retry reuses requestTag, the tag this request was
                                        // sent with, so the listener still sees the caller's tag.
                                        fetchPlacesToAvoid(listener, requestTag);
                                    }
                                });
                    }
                }, successTag, PlacesToAvoidResponse.class, getApp());
    }

    public ArrayList<String> getExistingNames(PlaceToAvoid exclude) {
        ArrayList<String> names = new ArrayList<>();

        for (PlaceToAvoid place : mPlacesToAvoid) {
            // Every place whose name equals the excluded place's name is left out, not just that
            // object, and a null exclude leaves out nothing; for names [Bar, Park] with exclude
            // named Park the result is [Bar].
            if (exclude == null || !exclude.name.equals(place.name)) {
                names.add(place.name);
            }
        }

        return names;
    }

    public ArrayList<String> getHistoryMessages() {
        ArrayList<String> history = new ArrayList<>();

        if (mPlacesToAvoid == null) {
            return history;
        }

        for (PlaceToAvoid place : mPlacesToAvoid) {
            // Only messages longer than six characters are kept: "Be calm" (7) is kept and "Leave"
            // (5) is not.
            if (place.tellYourselfMessage.length() > 6) {
                history.add(place.tellYourselfMessage);
            }
        }

        return history;
    }

    public PlaceToAvoid getPlaceToAvoid(String placeToAvoidName) {
        if (mPlacesToAvoid == null || mPlacesToAvoid.isEmpty()) {
            return null;
        }

        for (PlaceToAvoid placeToAvoid : mPlacesToAvoid) {
            // The first place whose name matches exactly is returned; null is returned when none
            // matches or the list is unset or empty.
            if (placeToAvoid.name.equals(placeToAvoidName)) {
                return placeToAvoid;
            }
        }

        return null;
    }

    public ArrayList<PlaceToAvoid> getPlacesToAvoid() {
        // Returns the cached list itself, so changes a caller makes also change the manager's
        // list.
        return mPlacesToAvoid;
    }

    public ArrayList<String> getSuggestMessages() {
        // A new list of three localized suggestions is built on each call.
        return new ArrayList<String>() {{
            add(getString(R.string.you_know_not_good_idea));
            add(getString(R.string.rational_wants_you_to_leave));
            add(getString(R.string.you_can_find_strength_to_leave));
        }};
    }

    public void savePlacesToAvoid(final RequestResultListener listener, ArrayList<PlaceToAvoid> places,
                                  final int successTag) {
        // The cache is replaced before the request is sent, so it already holds the new list even
        // if the save later fails.
        mPlacesToAvoid = places;

        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode data = mapper.createObjectNode();

        data.put("patient_id", getApp().getActivePatientId());
        // The whole list is serialized to a JSON tree with the shared mapper.
        data.put("places_to_avoid", mapper.valueToTree(places));

        new SAHTTPRequest<>("recovery_path/set_places_to_avoid", data, getApp().getCredentials(),
                new SAHTTPDelegate<EmptyResponse>() {
                    @Override
                    public void requestSuccess(EmptyResponse data, int tag) {

                        if (listener != null) {
                            // The listener receives the cached list, which is the list that was
                            // sent unless it was changed while the request was in flight.
                            listener.requestCompleted(mPlacesToAvoid, tag);
                        }
                    }

                    @Override
                    public void requestFailed(FailureType failureType, String message, int requestTag,
                                              HashMap<String, Object> errorInfo) {

                        // Unlike fetch, there is no Activity check here; the retry sends the
                        // current cached list, which may include changes made after the first
                        // attempt.
                        FailureUtil.genericNetworkFailureWithRetry(getContext(), failureType,
                                new FailureRetryHandler() {
                                    @Override
                                    public void retry() {
                                        savePlacesToAvoid(listener, mPlacesToAvoid, requestTag);
                                    }
                                });

                    }
                }, successTag, EmptyResponse.class, getApp());
    }

    public interface RequestResultListener {
        void requestCompleted(ArrayList<PlaceToAvoid> result, int tag);

        void requestFailed();
    }

    public abstract static class SuccessfulRequestListener implements RequestResultListener {
        /**
         * Failures are ignored, so subclasses only have to implement requestCompleted.
         */
        @Override
        public void requestFailed() {
            //NO-OP
        }
    }
}
