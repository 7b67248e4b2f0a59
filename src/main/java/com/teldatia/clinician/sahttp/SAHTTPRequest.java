/*
 * Sends one JSON POST to the clinician server and reports the outcome to a delegate. The
 * constructor builds the parameter object from credentials, device, locale and tenant fields,
 * picks the URL and starts an AsyncTask at once, so creating the object is the request. The task's
 * background step adds the language and posts through Http. onPostExecute, on the main thread,
 * parses the reply, may switch the app's hosting region, then makes at most one requestSuccess or
 * requestFailed call carrying the caller's tag.
 */
package com.teldatia.clinician.sahttp;

import android.os.AsyncTask;

import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.Application;
import com.teldatia.clinician.db.Credentials;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.util.LogWrapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.JsonNodeFactory;
import org.codehaus.jackson.node.ObjectNode;

public class SAHTTPRequest<T> {

    private SAHTTPDelegate<T> delegate;
    private int tag;
    private Class<T> clazz;
    private Application app;

    private class Task extends AsyncTask<Object, Void, String> {

        @Override
        protected String doInBackground(Object... params) {
            // Expects exactly the URL and the parameter node; any other count yields null, which
            // onPostExecute reports as CONNECTION_ISSUE.
            if (params.length != 2) {
                return null;
            } else {
                String url = (String) params[0];
                ObjectNode o_params = (ObjectNode) params[1];

                if (o_params == null) o_params = new ObjectNode(JsonNodeFactory.instance);
                // Written here, after every constructor field, so it overwrites any "locale" key
                // the caller supplied.
                o_params.put("locale", Locale.getDefault().getLanguage());
                return Http.getInstance().postJSON(o_params.toString(), url);
            }
        }

        @Override
        protected void onPostExecute(String response) {
            // Null means the post threw in Http or the task got the wrong arguments; nothing can
            // be parsed.
            if (response == null) {
                if (delegate != null) delegate.requestFailed(SAHTTPDelegate.FailureType.CONNECTION_ISSUE, null, tag, null);
                delegate = null;
                return;
            }

            ObjectMapper mapper = SAMapper.objectMapperInstance();
            // Unknown fields are ignored and a single value may fill an array field, so clazz need
            // not mirror every field the server sends.
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            mapper.configure(DeserializationConfig.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
            JsonNode tree;

            try {
                tree = mapper.readTree(response);
            } catch (IOException e) {
                LogWrapper.d("BAD JSON", response);
                e.printStackTrace();
                if (delegate != null) delegate.requestFailed(SAHTTPDelegate.FailureType.RESPONSE_PARSE_ISSUE, null, tag, null);
                return;
            }

            // Checked before the delegate test so the region switch applies even with no delegate;
            // if both keys arrive, US hosting wins because it is set second.
            if (tree.has("force_europe_hosting")) {
                if (app != null) app.setUseEuropeHosting(true);
            }

            if (tree.has("force_us_hosting")) {
                if (app != null) app.setUseEuropeHosting(false);
            }

            if (delegate == null) return;

            // The order decides the outcome: auth_failed beats error, which beats success, so
            // {"success":true,"error":1} is reported as BAD_REQUEST.
            if (tree.has("auth_failed")) {
                delegate.requestFailed(SAHTTPDelegate.FailureType.AUTH_FAILED, null, tag,
                        mapper.convertValue(tree, HashMap.class));
                return;
            } else if (tree.has("error")) {
                // Message lookup takes top-level error_message first, then error_detail.message;
                // getTextValue gives null for a non-text node, leaving error_msg null.
                JsonNode no = tree.get("error_message");
                String error_msg = null;
                if (no == null) {
                    if (tree.has("error_detail")) {
                        no = tree.get("error_detail").get("message");
                    }
                }
                if (no != null) {
                    error_msg = no.getTextValue();
                }

                delegate.requestFailed(SAHTTPDelegate.FailureType.BAD_REQUEST, error_msg, tag,
                        mapper.convertValue(tree, HashMap.class));
                return;
            } else if (tree.has("success")) {
                try {
                    // The whole reply tree, success key included, is mapped to clazz; a mapping
                    // error becomes FAILED_TO_MAP with the raw reply as a map.
                    T it = mapper.readValue(tree, clazz);
                    delegate.requestSuccess(it, tag);
                } catch (IOException e) {
                    LogWrapper.e("RESPONSE", response);
                    e.printStackTrace();
                    delegate.requestFailed(SAHTTPDelegate.FailureType.FAILED_TO_MAP, null, tag,
                            mapper.convertValue(tree, HashMap.class));
                    return;
                }
            } else {
                // A reply with none of the recognised keys is NO_SUCCESS, passing any
                // error_message text along.
                JsonNode no = tree.get("error_message");
                delegate.requestFailed(SAHTTPDelegate.FailureType.NO_SUCCESS,
                        no == null ? null : no.getTextValue(), tag, mapper.convertValue(tree, HashMap.class));
                return;
            }

            delegate = null;
        }
    }

    /**
     * Sends no login fields; it delegates to the full constructor with null credentials.
     */
    public SAHTTPRequest(String path, ObjectNode o_params, SAHTTPDelegate<T> del, int t, Class<T> clazz, Application app) {
        this(path, o_params, null, del, t, clazz, app);
    }

    public SAHTTPRequest(String path, ObjectNode o_params, Credentials creds, SAHTTPDelegate<T> del, int t, Class<T> clazz, Application app) {
        delegate = del;
        tag = t;
        this.clazz = clazz;
        this.app = app;

        // While a move to European hosting is pending, nothing is sent: the delegate gets
        // NO_NET_CONNECTION synchronously, before the constructor returns.
        if (app.conf().getBoolean("pending_use_europe_hosting", false)) {
            if (del != null) del.requestFailed(SAHTTPDelegate.FailureType.NO_NET_CONNECTION, null, t, null);
            return;
        }

        if (o_params == null) {
            o_params = SAMapper.objectMapperInstance().createObjectNode();
        }

        if (creds != null) {
            // Credentials go into a copy, leaving the caller's node without them; without
            // credentials, the caller's own node receives the fields added below.
            ObjectNode o_params_new = JsonNodeFactory.instance.objectNode();
            o_params_new.putAll(o_params);
            o_params = o_params_new;

            o_params.put("email", creds.getEmail());
            String session_key = app.sessionKey();
            // Only one secret is sent, in this order: a session key longer than 10 characters,
            // else the long-lived secret, else the password; a 10-character key counts as absent.
            if (session_key != null && session_key.length() > 10) {
                o_params.put("session_key", session_key);
            } else if (creds.hasLongLivedSecret()) {
                o_params.put("long_lived_secret", creds.getLongLivedSecret());
            } else if (creds.hasPassword()) {
                o_params.put("password", creds.getPassword());
            }
        }

        if (app.conf().getString("device_uuid", "").length() > 0) {
            o_params.put("audit_device_uuid", app.conf().getString("device_uuid", ""));
        }

        if (AppFlavorHelper.isNourishly()) {
            o_params.put("is_smart_dietitian", true);
        }

        // getCountry returns an empty string when the locale has no country, so an empty code is
        // sent then.
        String cc = Locale.getDefault().getCountry();
        if (cc != null) {
            o_params.put("locale_country_code", cc);
        }

        o_params.put("tenant_id", AppFlavorHelper.tenantId());
        o_params.put("tenant_sub_id", AppFlavorHelper.tenantSubId());

        Task task = new Task();
        // A path starting "/more/" is appended to the base URL as is; any other gets
        // "/rr_clinician/" in between, so "foo" becomes base + "/rr_clinician/foo".
        if (path.startsWith("/more/")) {
            task.execute(
                    app.serverBaseUrl() + path,
                    o_params
            );
        } else {
            task.execute(
                    app.serverBaseUrl() + "/rr_clinician/" + path,
                    o_params
            );
        }
    }
}
