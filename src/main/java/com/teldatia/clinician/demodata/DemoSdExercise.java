/*
 * Package-private demo exercise record; everything comes from DemoLogIdDateAndTime.
 */
package com.teldatia.clinician.demodata;

class DemoSdExercise extends DemoLogIdDateAndTime {
}
