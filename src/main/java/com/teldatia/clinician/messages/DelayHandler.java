/*
 * Two callbacks that Sender.checkDelay chooses between: send now or delay.
 */
package com.teldatia.clinician.messages;

public interface DelayHandler {
    void doAction();
    void delayAction();
}
