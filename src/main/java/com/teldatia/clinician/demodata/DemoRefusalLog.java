/*
 * Demo refusal log; fields and day shifting come from DemoLogIdDateTimeAndLogged.
 */
package com.teldatia.clinician.demodata;

public class DemoRefusalLog extends DemoLogIdDateTimeAndLogged {
}
