package com.telvetor.mailcheck;

/**
 * An e-mail address split into its local part, domain and top-level domain for MailCheck.
 */
public class EmailAddress {
	private final String address;
	private final String domain;
	private final String tld;
	private final boolean valid;

	public EmailAddress(String address) {
		this.address = address;
		int at = address == null ? -1 : address.lastIndexOf('@');
		// Rejects null, no '@', a leading '@' and a trailing '@'. The last '@' splits the local
		// part from the domain.
		if (at <= 0 || at == address.length() - 1) {
			domain = null;
			tld = null;
			valid = false;
			return;
		}
		domain = address.substring(at + 1).toLowerCase();
		// Everything after the first dot counts as the TLD, so "co.uk" can be matched as a whole.
		int dot = domain.indexOf('.');
		// "x.co.uk" gives TLD "co.uk". A domain with no dot, such as "localhost", has a null TLD
		// and is invalid.
		tld = dot < 0 ? null : domain.substring(dot + 1);
		valid = dot > 0 && tld.length() > 0;
	}

	public boolean isValid() {
		return valid;
	}

	public String getDomain() {
		return domain;
	}

	public String getTLD() {
		return tld;
	}

	public boolean hasDomain(String otherDomain) {
		return domain != null && domain.equalsIgnoreCase(otherDomain);
	}

	/**
	 * The same local part with the given domain in place of this one's.
	 */
	public EmailAddress emailAddressWithDifferentDomain(String newDomain) {
		// Keeps everything up to and including the last '@'.
		return new EmailAddress(address.substring(0, address.lastIndexOf('@') + 1) + newDomain);
	}

	@Override
	public String toString() {
		return address;
	}
}
