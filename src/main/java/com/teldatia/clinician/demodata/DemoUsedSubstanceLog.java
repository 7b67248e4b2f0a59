/*
 * Demo used substance log with inherited fields and day shifting.
 */
package com.teldatia.clinician.demodata;

public class DemoUsedSubstanceLog extends DemoLogIdDateTimeAndLogged {
}
