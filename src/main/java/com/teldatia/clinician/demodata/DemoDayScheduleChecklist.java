package com.teldatia.clinician.demodata;

/**
 * Day schedule checklist demo record; it has a date only, with no time fields.
 */
public class DemoDayScheduleChecklist extends DemoLogIdAndDate {
}
