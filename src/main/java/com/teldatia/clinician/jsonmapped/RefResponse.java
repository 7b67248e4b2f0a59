/*
 * Extends EmptyResponse with the "ref" number the server returns, which is null when absent.
 */
package com.teldatia.clinician.jsonmapped;

public class RefResponse extends EmptyResponse {
    public Integer ref;
}
