/*
 * Supplies MailCheck with fixed lists of known mail domains and top-level domains, plus the
 * distance algorithm and threshold it uses to compare a typed domain against them.
 */
package com.telvetor.mailcheck.config;

import com.telvetor.mailcheck.stringdistance.DistanceAlgorithm;
import com.telvetor.mailcheck.stringdistance.Sift3;

import java.util.Arrays;
import java.util.Collection;

/**
 * The common mail providers and top-level domains that RegisterAccount checks typed addresses against.
 */
public class DefaultConfiguration implements Configuration
{
	/**
	 * Arrays.asList gives a fixed-size list, so the shared static collection can't be added to or
	 * removed from by callers.
	 */
	private static final Collection<String> DOMAINS = Arrays.asList(
			"gmail.com", "googlemail.com", "yahoo.com", "ymail.com", "hotmail.com", "outlook.com",
			"live.com", "msn.com", "aol.com", "icloud.com", "me.com", "mac.com", "comcast.net",
			"verizon.net", "att.net", "sbcglobal.net", "bellsouth.net", "cox.net", "charter.net",
			"earthlink.net", "mail.com", "gmx.com", "protonmail.com", "hotmail.co.uk", "yahoo.co.uk");

	/**
	 * Multi-part entries such as "co.uk" fit EmailAddress, which takes everything after the
	 * domain's first dot as the TLD, e.g. "hotmail.co.uk" gives "co.uk".
	 */
	private static final Collection<String> TOP_LEVEL_DOMAINS = Arrays.asList(
			"com", "net", "org", "edu", "gov", "info", "biz", "us", "ca", "co.uk", "org.uk", "ac.uk",
			"com.au", "de", "fr", "it", "nl", "es", "eu", "io");

	@Override
	public Collection<String> getDomains() {
		return DOMAINS;
	}

	@Override
	public Collection<String> getTopLevelDomains() {
		return TOP_LEVEL_DOMAINS;
	}

	@Override
	public DistanceAlgorithm getDistanceAlgorithm() {
		// A new instance on each call.
		return new Sift3(5);
	}

	@Override
	public int getThreshold() {
		return 2;
	}
}
