/*
 * Package-private demo exposure learning; all fields come from DemoLogIdDateAndTime.
 */
package com.teldatia.clinician.demodata;

class DemoExposureLearning extends DemoLogIdDateAndTime {
}
