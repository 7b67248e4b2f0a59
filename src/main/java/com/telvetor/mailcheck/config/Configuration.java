/*
 * Supplies the candidate domains, top-level domains, distance algorithm and maximum accepted
 * distance that MailCheck reads.
 */
package com.telvetor.mailcheck.config;

import com.telvetor.mailcheck.stringdistance.DistanceAlgorithm;

import java.util.Collection;

public interface Configuration
{
	public Collection<String> getDomains();
	public Collection<String> getTopLevelDomains();
	public DistanceAlgorithm getDistanceAlgorithm();
	public int getThreshold();
}
