/*
 * Holds an email's subject line and body text as two plain strings.
 */
package com.teldatia.clinician.jsonmapped.invite;

public class EmailCopy {
    public String subject;
    public String body;
}
