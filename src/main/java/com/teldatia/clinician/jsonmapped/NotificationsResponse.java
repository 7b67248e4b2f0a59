/*
 * Wraps the JSON notifications array as a list of Notification objects.
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

public class NotificationsResponse {
    public ArrayList<Notification> notifications;
}
