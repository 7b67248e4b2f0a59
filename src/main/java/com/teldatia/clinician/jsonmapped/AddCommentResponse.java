/*
 * Wraps the comment object returned after adding a comment.
 */
package com.teldatia.clinician.jsonmapped;

public class AddCommentResponse {
    public WireComment comment;
}
