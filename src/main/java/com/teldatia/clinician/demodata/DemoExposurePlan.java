/*
 * Demo exposure plan carrying only the fields DemoLogIdDateAndTime defines.
 */
package com.teldatia.clinician.demodata;

public class DemoExposurePlan extends DemoLogIdDateAndTime {

}
