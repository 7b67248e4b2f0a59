/*
 * Suggests a corrected email address: the parsed domain is matched against configured domains, and
 * only when none lies within the threshold is its top-level domain matched against configured
 * top-level domains.
 */
package com.telvetor.mailcheck;

import com.telvetor.mailcheck.config.Configuration;
import com.telvetor.mailcheck.stringdistance.DistanceAlgorithm;

import java.util.Collection;

public class MailCheck {
	private Configuration configuration;

	public MailCheck(Configuration configuration) {
		this.configuration = configuration;
	}

	/**
	 * Find words similar to input string, against allowed set based score algorithm and threshold.
	 * Returns best match if found, or null if no similar match found.
	 */
	protected String findClosestString(final String input, final Collection<String> match, final DistanceAlgorithm scoreAlgorithm, final int threshold) {
		if (input == null || input.length() == 0 || match == null || match.isEmpty()) {
			return null;
		}

		// Candidates scoring 99 or more are never kept; ties keep the earlier candidate.
		float bestMatchDistance = 99;
		String bestMatch = null;

		for (String currentMatch : match) {
			// Tests the previous pass's best match, so an exact match ends the scan one element
			// later.
			if (input.equals(bestMatch)) {
				return input;
			}

			float currentMatchDistance = scoreAlgorithm.getDistance(input, currentMatch);

			if (currentMatchDistance < bestMatchDistance) {
				bestMatch = currentMatch;
				bestMatchDistance = currentMatchDistance;
			}
		}

		if (bestMatchDistance <= threshold && bestMatch != null) {
			return bestMatch;
		}
		
		return null;
	}

	public EmailAddress suggest(final String string) {
		EmailAddress addr = new EmailAddress(string);
		if (addr.isValid() == false) {
			return null;
		}

		String match = findClosestString(addr.getDomain(), configuration.getDomains(), configuration.getDistanceAlgorithm(), configuration.getThreshold());
		if (match != null) {
			// A nearest domain equal to the current one leaves nothing to correct.
			if (addr.hasDomain(match) == false) {
				return addr.emailAddressWithDifferentDomain(match);
			}
		} else {
			match = findClosestString(addr.getTLD(), configuration.getTopLevelDomains(), configuration.getDistanceAlgorithm(), configuration.getThreshold());
			if (addr.getDomain() != null && match != null && !match.equals(addr.getTLD())) {
				String domain = addr.getDomain();
				// Keeps the domain up to the last occurrence of the TLD: for domain mail.cmo, TLD
				// cmo and match com, the result is mail.com.
				return addr.emailAddressWithDifferentDomain(domain.substring(0, domain.lastIndexOf(addr.getTLD())) + match);
			}
		}
		
		return null;
	}
	
}
