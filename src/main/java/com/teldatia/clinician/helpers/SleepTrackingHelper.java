/*
 * Lists the bedtime activities a sleep entry can record, each pairing a string id with a localized
 * description resource.
 */
package com.teldatia.clinician.helpers;

import androidx.annotation.StringRes;

import com.teldatia.clinician.R;

public class SleepTrackingHelper {
    public enum Activity {
        PLAYED_WITH_PHONE("played_with_phone_in_bed", R.string.played_with_phone_in_bed),
        MEDITATED("meditated", R.string.meditated_before_or_in_bed),
        LISTENED_TO_MUSIC("listened_to_music", R.string.listened_to_music_while_in_bed),
        READ_BEFORE_BED("read_before_bed", R.string.read_before_bed),
        CONSUMED_ALCOHOL("consumed_alcohol", R.string.consumed_alcohol_in_the_evening),
        CONSUMED_CAFFEINE("consumed_caffeine", R.string.consumed_caffeine_late_in_the_day),
        ;

        @StringRes
        private int mDescriptionId;
        /**
         * String key kept apart from the constant name, so renaming a constant leaves the value
         * returned by getId unchanged.
         */
        private String mId;

        Activity(String id, @StringRes int descriptionId) {
            mId = id;
            mDescriptionId = descriptionId;
        }

        @StringRes
        public int getDescriptionId() {
            return mDescriptionId;
        }

        public String getId() {
            return mId;
        }

    }
}
