/*
 * Four fixed states for an audio lesson list item.
 */
package com.teldatia.clinician.jsonmapped.audiolessons;

public enum AudioLessonListItemStatus {
    COMPLETED, SKIPPED, AVAILABLE, REQUESTED
}
