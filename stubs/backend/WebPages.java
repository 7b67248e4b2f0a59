package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Route;

import org.codehaus.jackson.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Stand-in server paths for the web pages the app opens from the server's address, in a WebView
 * or a browser: terms of use, privacy policy, notices, tutorials and the BAA. Each is a plain page
 * from stubs/backend/pages.
 */
final class WebPages {

    private WebPages() {
    }

    static void register(Map<String, Route> r) {
        r.put("terms_of_use", c -> page(c, "terms_of_use.html"));
        r.put("privacy_policy", c -> page(c, "privacy_policy.html"));
        r.put("licenses_we_use/licenses_we_use_android_clinician.html", c -> page(c, "licenses_we_use_android_clinician.html"));
        r.put("tutorials/clinician/*", c -> page(c, "tutorials.html"));
        r.put("baa/baa", c -> page(c, "baa.html", "local_date", c.text("local_date", ""), "org_name", c.text("org_name", "")));
    }

    /** Answers with the page pages/NAME, each {key} in it replaced by its value. */
    static ObjectNode page(Call c, String name, String... keysAndValues) {
        String html = DataFiles.text("pages/" + name);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            html = html.replace("{" + keysAndValues[i] + "}", escape(keysAndValues[i + 1]));
        }
        return c.bytes(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
