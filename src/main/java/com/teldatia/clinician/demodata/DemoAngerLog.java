/*
 * Demo anger log entry; fields and date shifting come from DemoLogIdDateTimeAndLogged.
 */
package com.teldatia.clinician.demodata;

public class DemoAngerLog extends DemoLogIdDateTimeAndLogged {

}
