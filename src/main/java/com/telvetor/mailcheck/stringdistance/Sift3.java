/*
 * Estimates string distance as the mean of the two lengths minus the count of matching positions,
 * realigning after a mismatch by looking up to maxOffset characters ahead in either string.
 */
package com.telvetor.mailcheck.stringdistance;

public class Sift3 implements DistanceAlgorithm {

	private int maxOffset;

	public Sift3(int maxOffset) {
		this.maxOffset = maxOffset;
	}

	private boolean isNullOrEmpty(String str) {
		return (str == null || str.length() == 0);
	}

	@Override
	public float getDistance(String str1, String str2) {
		if (isNullOrEmpty(str1)) {
			// A null or empty side gives the other string's length, or 0 when both are empty.
			return isNullOrEmpty(str2) ? 0 : str2.length();
		}

		if (isNullOrEmpty(str2)) {
			return str1.length();
		}

		int c = 0;
		int offset1 = 0;
		int offset2 = 0;
		int lcs = 0;

		while ((c + offset1) < str1.length() && (c + offset2) < str2.length()) {

			if (str1.charAt(c + offset1) == str2.charAt(c + offset2)) {
				lcs++;
			} else {
				offset1 = 0;
				offset2 = 0;
				// look ahead up to maxOffset characters in either string for a point to resynchronise
				for (int i = 0; i < maxOffset; i++) {
					if ((c + i < str1.length()) && (str1.charAt(c + i) == str2.charAt(c))) {
						offset1 = i;
						break;
					}
					if ((c + i < str2.length()) && (str1.charAt(c) == str2.charAt(c + i))) {
						offset2 = i;
						break;
					}
				}
			}
			c++;
		}

		// For abc and abd: two matches, so 3 minus 2 gives 1.
		return ((str1.length() + str2.length()) / 2.0f) - lcs;
	}
}
