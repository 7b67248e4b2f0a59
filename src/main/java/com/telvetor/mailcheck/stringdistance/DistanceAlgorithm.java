/*
 * Scores how far apart two strings are; MailCheck prefers lower scores.
 */
package com.telvetor.mailcheck.stringdistance;

public interface DistanceAlgorithm {
	public float getDistance(final String s1, final String s2);
}
