/*
 * Holds the login details for the app as one model record of type CREDENTIALS with id 1. It stores
 * the email, print email, a long-lived secret and a legacy password. setCredentials builds that
 * record, sets the email and saves it. The cache is never trusted, so values are always read from
 * the record.
 */
package com.teldatia.clinician.db;

public class Credentials extends BaseModel {

    public Credentials(DB db, String cryptoKey, boolean forceRemote) {
        super(db, cryptoKey, ModelType.CREDENTIALS, 1, forceRemote);
    }

    /**
     * A null key returns false without touching the database. Otherwise the record is built with
     * forceRemote true, gets the new email and is saved.
     */
    public static boolean setCredentials(DB db, String key, String email) {
        if (key == null) {
            return false;
        }
        Credentials credentials = new Credentials(db, key, true);
        credentials.setEmail(email);
        credentials.saveToDB();
        return true;
    }

    public String getEmail() {
        return (String) valueForKey("email");
    }

    public String getLongLivedSecret() {
        return (String) valueForKey("long_lived_secret");
    }

    /**
     * Do not use in new code.
     */
    @Deprecated
    public String getPassword() {
        return (String) valueForKey("password");
    }

    public String getPrintEmail() {
        return (String) valueForKey("print_email");
    }

    public boolean hasEmail() {
        return getEmail() != null;
    }

    public boolean hasLongLivedSecret() {
        String secret = getLongLivedSecret();
        // A secret counts only when longer than 20 characters, the same threshold
        // setLongLivedSecret enforces.
        return secret != null && secret.length() > 20;
    }

    public boolean hasPassword() {
        String password = getPassword();
        return password != null && password.length() > 4;
    }

    public void setEmail(String email) {
        setValue("email", email);
    }

    public void setLongLivedSecret(String secret) {
        // A secret of 20 characters or fewer, or null, is ignored silently, and any existing
        // secret and password are left unchanged.
        if (secret != null && secret.length() > 20) {
            setValue("long_lived_secret", secret);
            mDict.remove("password");  // the long-lived secret replaces any stored password
        }
    }

    public void setPrintEmail(String email) {
        setValue("print_email", email);
    }

    @Override
    protected String getDictCacheKey() {
        return "CREDENTIALS";
    }

    @Override
    protected boolean neverTrustCache() {
        return true;
    }

}
