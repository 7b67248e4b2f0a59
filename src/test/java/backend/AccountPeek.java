package backend;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Test-side view of the stand-in server's accounts and devices, so tests can check what the app
 * changed there, read the code the "text message" carried, and act as another device would.
 */
public final class AccountPeek {

    private AccountPeek() {
    }

    private static State.Account account(String email) {
        State.Account a = State.get().account(email);
        if (a == null) {
            // Fails the test at once with the email named, rather than with a NullPointerException
            // later.
            throw new AssertionError("The server has no account " + email);
        }
        return a;
    }

    public static boolean hasAccount(String email) {
        return State.get().account(email) != null;
    }

    public static String password(String email) {
        return account(email).password;
    }

    /** The clinician changes the password elsewhere: old sessions and secrets stop working. */
    public static void changePassword(String email, String password) {
        State.Account a = account(email);
        a.password = password;
        // Clearing the session keys and replacing the long-lived secret is what makes existing
        // sign-ins fail.
        a.sessionKeys.clear();
        a.longLivedSecret = State.token(24);
    }

    public static String linkCode(String email) {
        return account(email).linkCode;
    }

    public static ObjectNode profile(String email) {
        // Returns the server's own node, not a copy; changing it changes what the server holds.
        return account(email).profile;
    }

    public static JsonNode setting(String email, String name) {
        return account(email).settings.get(name);
    }

    public static String twoFactorState(String email) {
        return account(email).twoFactorState;
    }

    /** Two-factor authentication was turned on for this account on another device. */
    public static void enableTwoFactor(String email, String phone) {
        State.Account a = account(email);
        a.twoFactorState = "enabled";
        a.twoFactorPhone = phone;
        a.twoFactorChannel = "sms";
    }

    /** The last code the server sent by text or call to this account's phone. */
    public static String twoFactorCode(String email) {
        return account(email).twoFactorCode;
    }

    public static String devicePin(String deviceUuid) {
        return State.get().devices.get(deviceUuid).pin;
    }

    /** What the server recorded of the given kind (mail, support tickets, data requests, ...). */
    public static List<ObjectNode> outbox(String kind) {
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode entry : State.get().outbox) {
            // path() does not throw on an entry without "kind", so such entries are skipped.
            if (kind.equals(entry.path("kind").asText())) {
                found.add(entry);
            }
        }
        return found;
    }

    /** Posts JSON to the running stand-in as another device would and returns its answer. */
    public static JsonNode post(String path, ObjectNode body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BackendServer.start() + "/rr_clinician/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(BackendServer.JSON.writeValueAsBytes(body));
        }
        // An error status makes getInputStream throw, so the test fails with an IOException.
        try (InputStream in = c.getInputStream()) {
            // The answer is read as UTF-8, whatever charset it declares.
            return BackendServer.JSON.readTree(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
