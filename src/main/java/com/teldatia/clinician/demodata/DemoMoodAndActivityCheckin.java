/*
 * Package-private demo mood and activity checkin with inherited fields only.
 */
package com.teldatia.clinician.demodata;

class DemoMoodAndActivityCheckin extends DemoLogIdDateTimeAndLogged {
}
