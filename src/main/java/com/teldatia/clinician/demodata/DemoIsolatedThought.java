/*
 * Demo isolated thought; fields and day shifting come from DemoLogIdDateAndTime.
 */
package com.teldatia.clinician.demodata;

public class DemoIsolatedThought extends DemoLogIdDateAndTime {
}
