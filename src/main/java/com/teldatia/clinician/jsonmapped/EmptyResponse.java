/*
 * Has no fields, so deserializing into it keeps no data from the response.
 */
package com.teldatia.clinician.jsonmapped;

public class EmptyResponse {}
