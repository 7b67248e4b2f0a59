/*
 * Demo triggered log; fields and shifting come from DemoLogIdDateTimeAndLogged.
 */
package com.teldatia.clinician.demodata;

public class DemoTriggeredLog extends DemoLogIdDateTimeAndLogged {

}
