/*
 * Response body listing ExpectationMgmtTemplate entries under the templates key.
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

public class ExpectationMgmtTemplatesResponse {
    public ArrayList<ExpectationMgmtTemplate> templates;
}
