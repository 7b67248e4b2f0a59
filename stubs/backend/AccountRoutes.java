package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Refused;
import backend.BackendServer.Route;
import backend.State.Account;
import backend.State.Device;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.answer;
import static backend.BackendServer.arr;
import static backend.BackendServer.obj;

/**
 * Stand-in server paths for the clinician's own account: registration and sign-in, device
 * passcodes, two-factor authentication, profile, consents, after-hours settings, billing (always
 * unpaid), support and analytics, NPI/United Healthcare and referral settings.
 */
final class AccountRoutes {

    private static final int PASSCODE_ATTEMPTS = 5;
    /** The NPI registry's entries, by the columns of npi-registry.tsv. */
    private static final List<String[]> NPI_REGISTRY = DataFiles.table("npi-registry.tsv");
    private static final int NPI_NUMBER = 0;
    private static final int NPI_FIRST_NAME = 1;
    private static final int NPI_LAST_NAME = 2;
    private static final int NPI_ORGANISATION = 3;
    private static final int NPI_CITY = 4;
    private static final int NPI_STATE = 5;
    private static final int NPI_TAXONOMY = 6;
    /** Organisations that sign their members in (id, name, e-mail domain), from sso-organisations.tsv. */
    private static final List<String[]> SSO_ORGANISATIONS = DataFiles.table("sso-organisations.tsv");
    /** The link the app's manifest takes back from the browser after single sign-on. */
    private static final String SSO_RETURN_LINK = "moodlinks://sso";
    private static final long DELETION_GRACE_SECONDS = 30L * 24 * 3600;

    private AccountRoutes() {
    }

    static void register(Map<String, Route> r) {
        r.put("/more/check_password_strength", c -> {
            ObjectNode a = strength(c.text("password_candidate", ""));
            a.put("request_counter", c.integer("request_counter", 0));
            return a;
        });
        r.put("create_account", AccountRoutes::createAccount);
        r.put("sign_in", c -> signIn(c, c.state().account(c.text("email"))));
        r.put("registration_prefills_from_email_address", c -> {
            ObjectNode prefill = obj();
            for (ObjectNode invite : c.state().coworkerInvites) {
                if (invite.path("email_for_invite").asText().equalsIgnoreCase(c.text("email", ""))) {
                    String[] names = invite.path("name").asText().trim().split("\\s+", 2);
                    prefill.put("first_name", names[0]);
                    prefill.put("second_name", names.length > 1 ? names[1] : "");
                }
            }
            return prefill;
        });
        r.put("password_reset", c -> {
            Account a = c.state().account(c.text("reset_email"));
            if (a == null) {
                throw new Refused("No account uses that email address");
            }
            // No mail is sent here; the reset request is only added to the outbox.
            record(c, "password_reset_email");
            return obj();
        });

        r.put("register_device_pin", c -> {
            String uuid = c.text("device_uuid", "");
            if (uuid.isEmpty() || !c.text("pin", "").matches("[0-9]{4}")) {
                throw new Refused("A device id and a 4-digit passcode are needed");
            }
            Device d = c.state().devices.get(uuid);
            if (d == null) {
                d = new Device();
                d.uuid = uuid;
                d.cryptoKey = State.token(32);
                c.state().devices.put(uuid, d);
            }
            d.pin = c.text("pin");
            d.failedAttempts = 0;
            d.data = c.node("device_data");
            return unlocked(c, d);
        });
        r.put("auth_device_pin", c -> {
            Device d = device(c);
            if (d.failedAttempts >= PASSCODE_ATTEMPTS) {
                throw new Refused("Too many attempts").with("retries_left", 0);
            }
            if (!d.pin.equals(c.text("pin"))) {
                d.failedAttempts++;
                throw new Refused("Incorrect passcode").with("retries_left", PASSCODE_ATTEMPTS - d.failedAttempts);
            }
            d.failedAttempts = 0;
            d.data = c.node("device_data");
            return unlocked(c, d);
        });
        r.put("reset_device_pin", c -> {
            Device d = device(c);
            Account a = d.accountId == null ? null : c.state().account(d.accountId);
            if (a == null || !a.password.equals(c.text("password"))) {
                throw new Refused("The password is not correct");
            }
            needsNoSecondFactor(c, a, d.uuid);
            d.pin = c.text("new_pin");
            d.failedAttempts = 0;
            ObjectNode answer = unlocked(c, d);
            answer.put("session_key", a.newSession());
            answer.put("long_lived_secret", a.longLivedSecret);
            return answer;
        });
        r.put("change_passcode", c -> {
            Account a = c.account();
            if (!a.password.equals(c.text("confirm_password"))) {
                throw new Refused("The password is not correct");
            }
            device(c).pin = c.text("new_passcode");
            return obj();
        });
        r.put("check_creds", c -> authed(c, c.account()));
        r.put("check_creds_with_password", c -> {
            Account a = c.account();
            if (!a.password.equals(c.text("password"))) {
                throw new Refused("The password is not correct");
            }
            needsNoSecondFactor(c, a, c.text("audit_device_uuid", ""));
            return authed(c, a);
        });
        r.put("turn_off_out_of_office", c -> {
            afterHours(c.account()).put("out_of_office", false);
            return obj();
        });

        r.put("two_factor_auth/setup/state", c -> twoFactorSetup(c, c.account()));
        r.put("two_factor_auth/setup/begin", c -> {
            Account a = c.account();
            if (!a.password.equals(c.text("full_password"))) {
                throw new Refused("The password is not correct").with("error_code", "incorrect_password");
            }
            if (c.text("phone_number", "").replaceAll("[^0-9]", "").length() < 6) {
                throw new Refused("Please enter a full phone number").with("error_code", "invalid_phone_number");
            }
            a.twoFactorPhone = c.text("phone_number");
            a.twoFactorChannel = c.text("auth_channel", "sms");
            a.twoFactorState = "setup_pending_authorization";
            sendCode(a);
            return twoFactorSetup(c, a);
        });
        r.put("two_factor_auth/setup/resend_code", c -> {
            Account a = c.account();
            if (!"setup_pending_authorization".equals(a.twoFactorState)) {
                throw new Refused("Two-factor setup has not begun");
            }
            a.twoFactorChannel = c.text("auth_channel", a.twoFactorChannel);
            sendCode(a);
            return obj();
        });
        r.put("two_factor_auth/setup/do_authorize_code", c -> {
            Account a = c.account();
            checkCode(a, c.text("code"));
            a.twoFactorState = "enabled";
            a.twoFactorDevices.add(c.text("audit_device_uuid", ""));
            return twoFactorSetup(c, a);
        });
        r.put("two_factor_auth/setup/cancel", c -> {
            Account a = c.account();
            a.twoFactorState = "not_enabled";
            a.twoFactorCode = null;
            return obj();
        });
        r.put("two_factor_auth/setup/disable", c -> {
            Account a = c.account();
            if (!a.password.equals(c.text("full_password"))) {
                throw new Refused("The password is not correct").with("error_code", "incorrect_password");
            }
            a.twoFactorState = "not_enabled";
            a.twoFactorDevices.clear();
            return obj();
        });
        r.put("two_factor_auth/send_code", c -> {
            Account a = pendingSecondFactor(c);
            a.twoFactorChannel = c.text("auth_channel", a.twoFactorChannel);
            sendCode(a);
            ObjectNode sent = obj();
            String digits = a.twoFactorPhone == null ? "" : a.twoFactorPhone.replaceAll("[^0-9]", "");
            sent.put("phone_number_masked", digits.replaceAll(".(?=..)", "*"));
            sent.put("auth_channel", a.twoFactorChannel);
            sent.put("show_didnt_receive_after_seconds", 30);
            sent.put("expected_code_length", 6);
            sent.put("top_info_text", "Enter the code sent to " + masked(a.twoFactorPhone));
            sent.put("didnt_receive_button_text", "Didn't receive a code?");
            return sent;
        });
        r.put("two_factor_auth/try_authorize_code", c -> {
            Account a = pendingSecondFactor(c);
            checkCode(a, c.text("code"));
            a.twoFactorDevices.add(c.text("audit_device_uuid", ""));
            a.settings.remove("two_factor_secret_token");
            ObjectNode done = obj();
            done.put("authed", true);
            done.put("session_key", a.newSession());
            done.put("long_lived_secret", a.longLivedSecret);
            return done;
        });

        r.put("profile", c -> profile(c.account()));
        r.put("save_profile", c -> {
            Account a = c.account();
            a.profile.putAll(State.content(c.body));
            return obj();
        });
        r.put("prepare_change_login_email", c -> {
            Account a = c.account();
            String newEmail = c.text("new_email", "").trim();
            if (!a.password.equals(c.text("confirm_password"))) {
                throw new Refused("The password is not correct");
            }
            if (!newEmail.contains("@") || c.state().account(newEmail) != null) {
                throw new Refused("That email address cannot be used");
            }
            // The old address keeps working until the app picks up email_changed_to.
            c.state().accounts.put(newEmail.toLowerCase(), a);
            // The new address takes effect during this request, and no confirmation step is asked
            // for.
            a.email = newEmail;
            return answer("message", BackendServer.JSON.valueToTree("Your sign-in email is now " + newEmail));
        });
        r.put("is_account_verified", c -> verified(c.account()));
        r.put("is_account_verified_and_send_email_if_not", c -> verified(c.account()));

        r.put("agreed_to_terms_of_use_and_gdpr", c -> {
            Account a = c.account();
            a.settings.put("agreed_to_terms_of_use", BackendServer.JSON.valueToTree(State.now()));
            a.settings.put("has_gdpr_informed_consent_marketing",
                    BackendServer.JSON.valueToTree(c.flag("has_gdpr_informed_consent_marketing")));
            return obj();
        });
        r.put("agree_to_terms_of_use", c -> setting(c, "agreed_to_terms_of_use", State.now()));
        r.put("accept_gdpr_informed_consent_service", c -> setting(c, "has_gdpr_informed_consent_service", true));
        r.put("accept_gdpr_informed_consent_marketing", c -> setting(c, "has_gdpr_informed_consent_marketing", true));
        r.put("reject_gdpr_informed_consent_marketing", c -> setting(c, "has_gdpr_informed_consent_marketing", false));
        r.put("get_gdpr_has_marketing_consent", c -> answer("has_marketing_consent",
                BackendServer.JSON.valueToTree(c.account().settings.containsKey("has_gdpr_informed_consent_marketing")
                        && c.account().settings.get("has_gdpr_informed_consent_marketing").asBoolean())));
        // Asked before registration under Europe hosting, so it needs no account.
        r.put("get_gdpr_informed_consent_language", c -> {
            ObjectNode t = obj();
            t.put("tos_agree_button_text", "I agree");
            t.put("tos_disagree_button_text", "I do not agree");
            t.put("service_text", "We store the information you and your patients enter so that we can provide the service.");
            t.put("service_agree_button_text", "I agree");
            t.put("service_disagree_button_text", "I do not agree");
            t.put("marketing_text", "May we email you news about the service?");
            t.put("marketing_agree_button_text", "Yes");
            t.put("marketing_disagree_button_text", "No");
            return t;
        });
        r.put("request_account_deletion", c -> {
            Account a = c.account();
            if (a.deletionRequestedAt == 0) {
                a.deletionRequestedAt = State.now();
            }
            return answer("number_of_seconds_until_account_deleted",
                    BackendServer.JSON.valueToTree(secondsUntilDeleted(a)));
        });
        r.put("cancel_account_deletion", c -> {
            c.account().deletionRequestedAt = 0;
            return obj();
        });
        r.put("request_gdpr_data_dump", c -> {
            if (!c.account().password.equals(c.text("account_password"))) {
                throw new Refused("The password is not correct");
            }
            record(c, "gdpr_data_request");
            return obj();
        });

        r.put("saml_sso_email_domains", c -> {
            ArrayNode orgs = arr();
            for (String[] org : SSO_ORGANISATIONS) {
                ObjectNode o = orgs.addObject();
                o.put("organization_name", org[1]);
                o.putArray("email_domains").add(org[2]);
                o.put("login_path", ssoLoginPath(c, org));
                o.put("ask_title", "Sign in through " + org[1] + "?");
                o.put("ask_message", "Addresses at " + org[2] + " sign in on " + org[1] + "'s own sign-in page.");
            }
            return answer("sso_org_list", orgs);
        });
        r.put("is_account_with_email_setup_for_sso", c -> {
            String email = c.text("email_address", "").trim();
            String[] org = ssoOrganisation(email);
            ObjectNode a = obj();
            a.put("has_sso_account", org != null && c.state().account(email) != null);
            if (org != null) {
                a.put("login_path", ssoLoginPath(c, org));
            }
            return a;
        });
        // The organisation's sign-in page: it vouches for an address at its domain by a one-time
        // secret in the link back to the app.
        r.put("sso/login/*", c -> {
            String[] org = null;
            for (String[] o : SSO_ORGANISATIONS) {
                if (c.path.equals("/sso/login/" + o[0])) {
                    org = o;
                }
            }
            if (org == null) {
                throw new Refused("No such organisation");
            }
            String email = c.text("work_email", "").trim();
            if (org != ssoOrganisation(email)) {
                return WebPages.page(c, "sso-login.html", "organisation", org[1], "domain", org[2],
                        "message", email.isEmpty() ? "" : "Please use your @" + org[2] + " address.");
            }
            // No password and no SAML assertion are checked. Any address whose domain matches the
            // organisation's row gets a secret, and sign_in_with_sso_secret accepts that secret
            // once.
            String secret = State.token(16);
            c.state().ssoSecrets.put(secret, email);
            String link = SSO_RETURN_LINK + "?physician_sso_identifier=" + URLEncoder.encode(email, StandardCharsets.UTF_8)
                    + "&sso_saml_authed_secret_token=" + secret;
            return WebPages.page(c, "sso-signed-in.html", "organisation", org[1], "email", email, "return_link", link);
        });
        // Signs in the address the secret was issued for; a first sign-in makes its account.
        r.put("sign_in_with_sso_secret", c -> {
            String email = c.state().ssoSecrets.remove(c.text("sso_saml_authed_secret_token", ""));
            if (email == null || !email.equalsIgnoreCase(c.text("physician_sso_identifier", ""))) {
                throw new BackendServer.AuthFailed();
            }
            Account a = c.state().account(email);
            if (a == null) {
                // The new account's password is a random token that nobody is told. After this,
                // the account can only be signed in to through single sign-on.
                a = newAccount(c.state(), email, State.token(24));
            }
            needsNoSecondFactor(c, a, c.text("device_uuid", ""));
            attachDevice(c, a);
            ObjectNode p = profile(a);
            p.put("session_key", a.newSession());
            p.put("long_lived_secret", a.longLivedSecret);
            return p;
        });

        r.put("save_after_hours_config", c -> {
            c.account().settings.put("after_hours_config", c.node("after_hours_config"));
            return obj();
        });
        r.put("is_currently_after_hours_and_delay_on", c -> answer("is_currently_after_hours_and_delay_on",
                BackendServer.JSON.valueToTree(isAfterHoursAndDelayOn(c.account()))));

        r.put("get_android_pricing_details", c -> {
            Account a = c.account();
            String patient = c.flag("prefer_client") ? "client" : "patient";
            ArrayNode plans = arr();
            for (Object[] plan : PLANS) {
                ObjectNode p = plans.addObject();
                p.put("id", (String) plan[0]);
                p.put("display_name", (String) plan[1]);
                p.put("tag_line", plan[0].equals("unlimited") ? "Unlimited " + patient + "s"
                        : "Up to " + plan[2] + " " + patient + ((int) plan[2] == 1 ? "" : "s"));
                p.put("monthly_price_cents", (int) plan[3]);
                p.put("yearly_price_cents", (int) plan[4]);
                p.put("is_current_plan", plan[0].equals(plan(a)));
            }
            ObjectNode pricing = answer("plans", plans);
            // Both flags are fixed at false, so no account here is ever covered by a clinic
            // licence or an outside subscription.
            pricing.put("covered_by_clinic_license", false);
            pricing.put("on_rr_subscription", false);
            return pricing;
        });
        r.put("single_license_stripe_charge", c -> {
            c.account();
            // This always refuses once the session has been checked. As a result, no account here
            // ever gets a saas_plan setting through payment, and plan() reports every such account
            // as "free".
            throw new Refused("Payments cannot be taken here; the account stays on the free plan");
        });
        r.put("cancel_single_license_stripe", c -> {
            // Only the presence of a plan is checked. Nothing is cancelled or removed, so a
            // saas_plan setting stays as it was.
            if (c.account().settings.get("saas_plan") == null) {
                throw new Refused("There is no subscription to cancel");
            }
            return obj();
        });

        r.put("support", c -> {
            c.account();
            return record(c, "support_ticket");
        });
        r.put("get_support_triage_tree", c -> {
            c.account();
            ObjectNode root = obj();
            root.put("id", "root");
            root.put("list_entry_text", "Contact support");
            root.put("text_entry_header", "How can we help?");
            // The triage tree is a single root with an empty children array, so there are no
            // topics to pick from.
            root.put("children", arr());
            return root;
        });
        r.put("save_nps_answers", c -> {
            c.account();
            return record(c, "nps_answer");
        });
        r.put("record_daily_analytic", c -> {
            c.account();
            return record(c, "daily_analytic");
        });
        r.put("record_patient_menu_search_term", c -> {
            c.account();
            return record(c, "patient_menu_search");
        });
        r.put("redshift_events", c -> {
            c.account();
            return record(c, "analytics_events");
        });
        r.put("visitor_redshift_events", c -> record(c, "visitor_analytics_events"));
        r.put("get_clinician_patient_menu_search_keywords", c -> {
            c.account();
            ArrayNode entries = arr();
            for (String[] row : DataFiles.table("patient-menu-keywords.tsv")) {
                ObjectNode entry = entries.addObject();
                entry.put("entry_id", row[0]);
                ArrayNode keywords = entry.putArray("keywords");
                for (String keyword : row[1].split(" ")) {
                    keywords.add(keyword);
                }
            }
            return answer("entry_keywords_mapping", entries);
        });
        r.put("register_gcm_device_token", c -> {
            c.account();
            Device d = c.state().devices.get(c.text("device_uuid", ""));
            if (d != null) {
                d.pushToken = c.text("device_token");
            }
            return obj();
        });

        r.put("united_healthcare/should_enable_for_physician", c -> answer("enable",
                BackendServer.JSON.valueToTree(c.account().settings.containsKey("united_healthcare_whitelisted"))));
        r.put("united_healthcare/dev_whitelist_physician", c -> setting(c, "united_healthcare_whitelisted", true));
        r.put("united_healthcare/dev_reset_all", c -> {
            Account a = c.account();
            a.settings.keySet().removeIf(k -> k.startsWith("united_healthcare") || k.startsWith("npi"));
            return obj();
        });
        r.put("united_healthcare/dev_timeshift_ask_later_pause_24_hours", c -> {
            c.account().settings.remove("united_healthcare_paused_until");
            return obj();
        });
        r.put("united_healthcare/pause_asking_for_member_status_for_a_while", c ->
                setting(c, "united_healthcare_paused_until", State.now() + 24 * 3600));
        r.put("united_healthcare/get_npi_search_hints", c -> {
            Account a = c.account();
            ObjectNode individual = obj();
            individual.put("first_name", a.profile.path("first_name").asText());
            individual.put("last_name", a.profile.path("second_name").asText());
            ObjectNode group = obj();
            group.put("name", a.profile.path("clinic_name").asText());
            ObjectNode hints = obj();
            hints.put("individual", individual);
            hints.put("group", group);
            return hints;
        });
        r.put("united_healthcare/lookup_provider_npi", c -> {
            c.account();
            String npi = c.text("npi_number", "");
            if (!validNpi(npi)) {
                throw new Refused("That is not a valid NPI number");
            }
            String[] entry = npiEntry(npi);
            return answer("match", entry == null ? null : npiMatch(entry));
        });
        r.put("united_healthcare/search_provider_npi", c -> {
            c.account();
            boolean group = "group".equals(c.text("type"));
            String state = c.text("state", "").trim();
            ArrayNode matches = arr();
            for (String[] e : NPI_REGISTRY) {
                boolean found = group == !e[NPI_ORGANISATION].isEmpty()
                        && (state.isEmpty() || state.equalsIgnoreCase(e[NPI_STATE])) && (group
                        ? startsWith(e[NPI_ORGANISATION], c.text("name", ""))
                        : startsWith(e[NPI_LAST_NAME], c.text("last_name", ""))
                        && startsWith(e[NPI_FIRST_NAME], c.text("first_name", "")));
                if (found) {
                    matches.add(npiMatch(e));
                }
            }
            return answer("matches", matches);
        });
        r.put("united_healthcare/save_provider_npi", c -> {
            Account a = c.account();
            if (!validNpi(c.text("npi_number", ""))) {
                throw new Refused("That is not a valid NPI number");
            }
            a.profile.put("npi_number", c.text("npi_number"));
            return answer("member_list_details", memberListDetails(c, a));
        });
        r.put("united_healthcare/no_npi", c -> setting(c, "npi_none", true));
        r.put("npi_detail", c -> memberListDetails(c, c.account()));
        r.put("united_healthcare/execute_baa", c -> {
            Account a = c.account();
            a.settings.put("united_healthcare_baa", State.content(c.body));
            ObjectNode done = answer("member_list_details", memberListDetails(c, a));
            done.put("message_title", "Agreement signed");
            done.put("message_text", "Thank you. Your Business Associate Agreement is in place.");
            return done;
        });
        r.put("united_healthcare/request_someone_else_execute_baa", c -> {
            Account a = c.account();
            record(c, "baa_signature_request");
            a.settings.put("united_healthcare_baa_requested", State.content(c.body));
            return answer("member_list_details", memberListDetails(c, a));
        });
        r.put("united_healthcare/lookup_member_details", c -> {
            // The member details that are sent are ignored. Every lookup answers that the patient
            // is not a member.
            c.patient();
            ObjectNode a = obj();
            a.put("is_member", false);
            a.put("message", "No United Healthcare member matches those details");
            return a;
        });
        r.put("united_healthcare/set_tentative_member_state", c -> {
            c.patient().settings.put("united_healthcare_member_state", State.content(c.body));
            return obj();
        });
        r.put("united_healthcare/save_member_id", c -> {
            c.patient();
            // Saving a member ID always refuses, which matches the lookup above that never finds a
            // member.
            throw new Refused("No United Healthcare member matches those details");
        });
        r.put("united_healthcare/ask_task_do_later", c -> setting(c, "united_healthcare_paused_until", State.now() + 24 * 3600));
        r.put("united_healthcare/get_prior_admissions_team_details", c -> {
            JsonNode team = c.account().settings.get("united_healthcare_admissions_team");
            return answer("team_members", team == null ? arr() : team);
        });

        r.put("referrals/check_referral_target_entity", c -> {
            Account a = c.account();
            JsonNode saved = a.settings.get("referrals_public_profile");
            ObjectNode d = obj();
            d.put("active", a.settings.containsKey("referrals_active") && a.settings.get("referrals_active").asBoolean());
            d.put("setup_complete", saved != null);
            d.put("showTelemedicine", saved != null && saved.path("requires_telemedicine").asBoolean());
            d.put("telemedicineStates", saved == null ? arr() : saved.path("telemedicine_states"));
            d.put("publicProfile", publicProfile(saved));
            d.put("admissionsContact", a.settings.get("referrals_admissions_contact"));
            d.put("leadPreferences", a.settings.get("referrals_lead_preferences"));
            return d;
        });
        r.put("referrals/save_active_config", c -> setting(c, "referrals_active", c.flag("active")));
        r.put("referrals/get_public_profile", c -> {
            JsonNode saved = c.account().settings.get("referrals_public_profile");
            ObjectNode d = obj();
            d.put("public_profile", publicProfile(saved));
            d.put("show_telemedicine", saved != null && saved.path("requires_telemedicine").asBoolean());
            d.put("telemedicine_states", saved == null ? arr() : saved.path("telemedicine_states"));
            return d;
        });
        r.put("referrals/save_public_profile", c -> {
            Account a = c.account();
            ObjectNode saved = a.settings.get("referrals_public_profile") instanceof ObjectNode
                    ? (ObjectNode) a.settings.get("referrals_public_profile") : obj();
            saved.putAll(State.content(c.body));
            a.settings.put("referrals_public_profile", saved);
            return obj();
        });
        r.put("referrals/get_admissions_contact", c -> answer("admissions_contact",
                orEmpty(c.account().settings.get("referrals_admissions_contact"))));
        r.put("referrals/save_admissions_contact", c -> setting(c, "referrals_admissions_contact", c.node("admissions_contact")));
        r.put("referrals/get_lead_preferences", c -> answer("lead_preferences",
                orEmpty(c.account().settings.get("referrals_lead_preferences"))));
        r.put("referrals/save_lead_preferences", c -> setting(c, "referrals_lead_preferences", c.node("lead_preferences")));
        r.put("referrals/check_email_for_website", c -> {
            c.account();
            String email = c.text("lookup_email", "");
            String domain = email.contains("@") ? email.substring(email.indexOf('@') + 1) : "";
            return answer("website", BackendServer.JSON.valueToTree(domain.isEmpty() ? null : "https://" + domain));
        });
        r.put("referrals/clearbit_info", c -> {
            c.account();
            // No company information service is called, so every domain is refused.
            throw new Refused("No company information is available for " + c.text("domain", ""));
        });
    }

    private static ObjectNode createAccount(Call c) {
        State s = c.state();
        String email = c.text("register_email", "").trim();
        String password = c.text("register_password", "");
        if (!email.contains("@")) {
            throw new Refused("Please enter a valid email address");
        }
        if (s.account(email) != null) {
            throw new Refused("An account with that email address already exists. Please sign in.");
        }
        if (c.flag("check_password_pwned_and_strength_check") && !strength(password).path("strength").asText().matches("good|strong|very_strong")) {
            ObjectNode weak = obj();
            weak.put("account_created", false);
            weak.put("failed_password_check_message", "That password is too easy to guess. Please choose a longer one that mixes letters, digits and symbols.");
            return weak;
        }
        Account a = newAccount(s, email, password);
        attachDevice(c, a);
        ObjectNode created = obj();
        created.put("account_created", true);
        created.put("session_key", a.newSession());
        created.put("long_lived_secret", a.longLivedSecret);
        created.put("link_code", a.linkCode);
        created.put("show_dbt_diary_card", true);
        return created;
    }

    private static Account newAccount(State s, String email, String password) {
        Account a = new Account();
        a.id = s.nextId();
        a.email = email;
        a.password = password;
        a.longLivedSecret = State.token(24);
        a.linkCode = State.token(3).toUpperCase();
        // Every account has an avatar; 4 is the one the app shows until the clinician picks one.
        a.profile.put("avatar_id", 4);
        s.accounts.put(email.toLowerCase(), a);
        return a;
    }

    /** The organisation whose e-mail domain the address is at, or null. */
    private static String[] ssoOrganisation(String email) {
        int at = email.indexOf('@');
        for (String[] org : SSO_ORGANISATIONS) {
            if (at >= 0 && org[2].equalsIgnoreCase(email.substring(at + 1))) {
                return org;
            }
        }
        return null;
    }

    private static String ssoLoginPath(Call c, String[] org) {
        return "/sso/login/" + org[0] + "?platform=" + c.text("platform", "");
    }

    private static ObjectNode signIn(Call c, Account a) {
        if (a == null || !a.password.equals(c.text("password"))) {
            throw new BackendServer.AuthFailed();
        }
        needsNoSecondFactor(c, a, c.text("device_uuid", ""));
        attachDevice(c, a);
        ObjectNode p = profile(a);
        p.put("session_key", a.newSession());
        p.put("long_lived_secret", a.longLivedSecret);
        if (c.flag("check_password_pwned_and_strength_check") && !strength(a.password).path("strength").asText().matches("good|strong|very_strong")) {
            p.put("password_strength_warning_message", "Your password is easy to guess. Please change it soon.");
        }
        return p;
    }

    private static void attachDevice(Call c, Account a) {
        Device d = c.state().devices.get(c.text("device_uuid", ""));
        if (d != null) {
            d.accountId = a.id;
        }
    }

    /**
     * With two-factor authentication on, an unknown device must first prove a code; the refusal
     * carries the token that send_code and try_authorize_code use.
     */
    private static void needsNoSecondFactor(Call c, Account a, String deviceUuid) {
        if (!"enabled".equals(a.twoFactorState) || a.twoFactorDevices.contains(deviceUuid)) {
            return;
        }
        String token = State.token(16);
        a.settings.put("two_factor_secret_token", BackendServer.JSON.valueToTree(token));
        throw new Refused("Two-factor authentication is needed")
                .with("needs_two_factor_auth", true)
                .with("two_factor_secret_token", token)
                .with("two_factor_info_text", "For your security we will send a code to " + masked(a.twoFactorPhone) + ".");
    }

    private static Account pendingSecondFactor(Call c) {
        String token = c.text("two_factor_secret_token", "");
        for (Account a : c.state().accounts.values()) {
            JsonNode t = a.settings.get("two_factor_secret_token");
            if (t != null && t.asText().equals(token)) {
                return a;
            }
        }
        throw new BackendServer.AuthFailed();
    }

    /** Stands in for the text or call: the code is printed where the server's output goes. */
    private static void sendCode(Account a) {
        a.twoFactorCode = State.code(6);
        a.twoFactorFailures = 0;
        // Standard output stands in for the text or call; a tester reads the six-digit code from
        // the server's console.
        System.out.println("[backend stand-in] " + a.twoFactorChannel + " to " + a.twoFactorPhone
                + ": your code is " + a.twoFactorCode);
    }

    private static void checkCode(Account a, String code) {
        if (a.twoFactorCode == null || !a.twoFactorCode.equals(code)) {
            a.twoFactorFailures++;
            throw new Refused("That code is not correct").with("error_code", "incorrect_code")
                    .with("failed_attempts", a.twoFactorFailures);
        }
        a.twoFactorCode = null;
    }

    private static ObjectNode twoFactorSetup(Call c, Account a) {
        ObjectNode s = obj();
        s.put("state", a.twoFactorState);
        s.put("setup_top_text", "Two-factor authentication asks for a code sent to your phone when you sign in on a new device.");
        s.put("top_info_text", "enabled".equals(a.twoFactorState)
                ? "Two-factor authentication is on for " + masked(a.twoFactorPhone) + "."
                : "Enter the code sent to " + masked(a.twoFactorPhone) + ".");
        s.put("is_device_authed", a.twoFactorDevices.contains(c.text("audit_device_uuid", "")));
        s.put("phone_number", a.twoFactorPhone);
        s.put("phone_number_pretty", a.twoFactorPhone);
        s.put("phone_number_pre_populate", a.twoFactorPhone != null ? a.twoFactorPhone : a.profile.path("phone").getTextValue());
        s.put("auth_channel", a.twoFactorChannel);
        s.put("didnt_receive_button_text", "Didn't receive a code?");
        s.put("show_didnt_receive_after_seconds", 30);
        s.put("expected_code_length", 6);
        s.put("failed_attempts", a.twoFactorFailures);
        s.put("allow_send_again", true);
        return s;
    }

    private static String masked(String phone) {
        String digits = phone == null ? "" : phone.replaceAll("[^0-9]", "");
        return digits.length() < 2 ? "your phone" : "the number ending " + digits.substring(digits.length() - 2);
    }

    private static Device device(Call c) {
        Device d = c.state().devices.get(c.text("device_uuid", ""));
        if (d == null) {
            throw new Refused("This device is not registered");
        }
        return d;
    }

    /** PostUnlockAttributes: the device's crypto key and its account's flags; never a paid plan. */
    private static ObjectNode unlocked(Call c, Device d) {
        ObjectNode u = obj();
        u.put("crypto_key", d.cryptoKey);
        Account a = d.accountId == null ? null : c.state().account(d.accountId);
        ArrayNode flags = arr();
        if (a != null) {
            for (ObjectNode f : a.flags) {
                ObjectNode flagged = obj();
                flagged.put("log_id", f.get("log_id"));
                flagged.put("log_type", f.get("log_type"));
                flags.add(flagged);
            }
        }
        u.put("latest_flagged_logs", flags);
        u.put("show_dbt_diary_card", true);
        u.put("enable_live_support", false);
        u.put("extra_patient", false);
        u.put("free_link_patient_ids", arr());
        u.put("saas_plans", arr());
        return u;
    }

    private static ObjectNode authed(Call c, Account a) {
        ObjectNode p = obj();
        p.put("session_key", a.newSession());
        if (c.flag("wants_long_lived_secret")) {
            p.put("long_lived_secret", a.longLivedSecret);
        }
        if (!a.email.equalsIgnoreCase(c.text("email", ""))) {
            p.put("email_changed_to", a.email);
        }
        p.put("prompt_for_new_password", false);
        p.put("is_out_of_office_on", afterHours(a).path("out_of_office").asBoolean());
        return p;
    }

    static ObjectNode profile(Account a) {
        ObjectNode p = BackendServer.copy(a.profile);
        p.put("email", a.email);
        p.put("link_code", a.linkCode);
        p.put("saas_plans", arr());
        p.put("extra_patient", false);
        p.put("free_link_patient_ids", arr());
        p.put("show_dbt_diary_card", true);
        p.put("number_of_seconds_until_account_deleted", secondsUntilDeleted(a));
        p.put("after_hours_config", afterHours(a));
        p.put("baa_state", baaState(a));
        p.put("copy", unitedHealthcareCopy());
        return p;
    }

    /** The stand-in counter-signs a clinician's own signature at once. */
    private static String baaState(Account a) {
        return a.settings.containsKey("united_healthcare_baa") ? "fully_executed"
                : a.settings.containsKey("united_healthcare_baa_requested") ? "waiting_for_supervisor_signature"
                : "not_started";
    }

    /** The wording of the NPI, BAA and member screens, which the server supplies. */
    private static ObjectNode unitedHealthcareCopy() {
        ObjectNode copy = obj();
        copy.put("member_list_screen", texts("top_text", "Tell us which of your patients are UnitedHealthcare members.",
                "button_text_learn_more", "Learn more", "button_text_edit", "Edit", "button_text_setup", "Set up",
                "npi_label_text", "NPI"));
        copy.put("is_member_screen", texts("top_text", "Is this patient a UnitedHealthcare member?",
                "button_text_yes", "Yes", "button_text_no", "No", "button_text_not_sure", "Not sure",
                "button_text_not_interested", "Not interested", "button_text_learn_more", "Learn more",
                "button_text_next", "Next", "button_text_ask_later", "Ask later",
                "option_ask_someone_else_question", "Who can tell us?",
                "option_ask_someone_else_admissions", "Ask our admissions team",
                "option_ask_someone_else_patient", "Ask the patient", "option_ask_someone_else_no_thanks", "No thanks"));
        copy.put("learn_more_screen", texts("title", "UnitedHealthcare",
                "top_text", "UnitedHealthcare members can use the app as part of their care.", "button_text_done", "Done"));
        copy.put("npi_setup_screen", texts("title", "Your NPI",
                "top_text", "Enter your National Provider Identifier, or search for it.", "text_field_label", "NPI",
                "button_text_ask_later", "Ask later", "button_text_no_npi", "I don't have an NPI",
                "button_text_done", "Done"));
        copy.put("npi_confirm_screen", texts("title", "Is this you?", "button_text_next", "Yes, that's me",
                "button_text_not_correct", "Not correct", "label_npi", "NPI", "label_name", "Name",
                "label_taxonomy", "Primary Taxonomy"));
        copy.put("member_details_screen", texts("top_text", "Enter the patient's member details.",
                "top_text_if_just_did_npi_or_baa", "Thank you. Now enter the patient's member details.",
                "label_member_id", "Member ID", "hint_member_id", "Member ID", "label_first_name", "First name",
                "label_last_name", "Last name", "button_text_ask_later", "Ask later",
                "button_text_request_patient_entry", "Ask the patient", "button_text_done", "Done",
                "confirmation_of_request_for_patient_entry", "We will ask the patient for their member details.",
                "confirmation_of_ask_later", "We will ask again later.",
                "button_text_request_admissions", "Ask our admissions team"));
        copy.put("member_confirm_screen", texts("title", "Is this the member?", "button_text_next", "Yes",
                "button_text_not_correct", "Not correct", "label_member_id", "Member ID",
                "label_first_name", "First name", "label_last_name", "Last name", "label_city", "City"));
        copy.put("member_all_set_screen", texts("title", "All set", "top_text", "You're all set.",
                "button_text_done", "Done", "top_text_no_npi_or_baa", "Set up your NPI and BAA to finish.",
                "top_text_no_baa", "Sign the BAA to finish."));
        copy.put("sign_baa_screen_copy", texts("title", "Business Associate Agreement",
                "info_text", "UnitedHealthcare needs a signed Business Associate Agreement.",
                "button_text_agree", "I agree", "text_self_sign_option", "I will sign it",
                "text_someone_else_sign_option", "Someone else signs it",
                "execute_text", "Sign on behalf of your organisation.", "name_hint", "Your name",
                "org_hint", "Organisation", "someone_else_info", "We will email them the agreement to sign.",
                "someone_else_name_hint", "Their name", "someone_else_email_hint", "Their email",
                "button_text_sign", "Sign"));
        return copy;
    }

    private static ObjectNode texts(String... keysAndValues) {
        ObjectNode node = obj();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            node.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return node;
    }

    private static int secondsUntilDeleted(Account a) {
        return a.deletionRequestedAt == 0 ? 0
                : (int) Math.max(1, a.deletionRequestedAt + DELETION_GRACE_SECONDS - State.now());
    }

    /** The stand-in sends no mail, so every address counts as verified. */
    private static ObjectNode verified(Account a) {
        ObjectNode v = obj();
        v.put("is_account_verified", a.verified);
        v.put("message_title_short", a.verified ? "Verified" : "Please verify your email");
        v.put("message_body", a.verified ? "" : "We sent a verification link to " + a.email + ".");
        return v;
    }

    /** Seven ranges, Monday to Sunday, as DoNotDisturb reads them. */
    static ObjectNode afterHours(Account a) {
        JsonNode saved = a.settings.get("after_hours_config");
        if (saved instanceof ObjectNode) {
            return (ObjectNode) saved;
        }
        ObjectNode config = obj();
        config.put("do_not_disturb_enabled", false);
        config.put("do_not_disturb_individual_weekdays", false);
        config.put("out_of_office", false);
        config.put("delay_messages_prompt", false);
        ArrayNode times = arr();
        for (int day = 0; day < 7; day++) {
            ObjectNode range = obj();
            range.put("from_hour", day < 5 ? 8 : 10);
            range.put("to_hour", day < 5 ? 18 : 16);
            times.add(range);
        }
        config.put("disturb_okay_times", times);
        a.settings.put("after_hours_config", config);
        return config;
    }

    static boolean isAfterHoursAndDelayOn(Account a) {
        ObjectNode config = afterHours(a);
        if (!config.path("delay_messages_prompt").asBoolean()) {
            return false;
        }
        if (config.path("out_of_office").asBoolean()) {
            return true;
        }
        if (!config.path("do_not_disturb_enabled").asBoolean()) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int day = (now.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        JsonNode range = config.path("disturb_okay_times").path(day);
        int hour = now.get(Calendar.HOUR_OF_DAY);
        return hour < range.path("from_hour").asInt() || hour >= range.path("to_hour").asInt();
    }

    /** Rates a password by length and the kinds of characters in it. */
    private static ObjectNode strength(String password) {
        int kinds = (password.matches(".*[a-z].*") ? 1 : 0) + (password.matches(".*[A-Z].*") ? 1 : 0)
                + (password.matches(".*[0-9].*") ? 1 : 0) + (password.matches(".*[^A-Za-z0-9].*") ? 1 : 0);
        int score = Math.min(4, Math.max(0, password.length() / 4 + kinds - 3));
        String[] names = {"very_weak", "weak", "good", "strong", "very_strong"};
        String[] labels = {"Very weak", "Weak", "Good", "Strong", "Very strong"};
        String[] colors = {"#D0021B", "#F5A623", "#7ED321", "#417505", "#417505"};
        ObjectNode a = obj();
        a.put("strength", names[score]);
        a.put("localized_strength", labels[score]);
        a.put("strength_color", colors[score]);
        a.put("strength_hint", score < 2 ? "Use a longer password with letters, digits and symbols" : "");
        return a;
    }

    private static boolean startsWith(String text, String prefix) {
        return text.toLowerCase().startsWith(prefix.trim().toLowerCase());
    }

    /** The Luhn check NPI numbers carry, over the prefix 80840 and the ten digits. */
    private static boolean validNpi(String npi) {
        if (!npi.matches("[0-9]{10}")) {
            return false;
        }
        String digits = "80840" + npi;
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    private static String[] npiEntry(String npi) {
        for (String[] e : NPI_REGISTRY) {
            if (e[NPI_NUMBER].equals(npi)) {
                return e;
            }
        }
        return null;
    }

    /** A registry entry as NPISearchResults and NPILookupResult read it; a missing city is left out. */
    private static ObjectNode npiMatch(String[] e) {
        ObjectNode match = obj();
        match.put("npi_number", e[NPI_NUMBER]);
        match.put("name", e[NPI_ORGANISATION].isEmpty() ? e[NPI_FIRST_NAME] + " " + e[NPI_LAST_NAME] : e[NPI_ORGANISATION]);
        if (!e[NPI_CITY].isEmpty()) {
            match.put("city", e[NPI_CITY]);
        }
        match.put("state", e[NPI_STATE]);
        match.put("taxonomy_description", e[NPI_TAXONOMY]);
        return match;
    }

    private static ObjectNode memberListDetails(Call c, Account a) {
        ObjectNode m = obj();
        m.put("free_link_patient_ids", arr());
        if (BackendServer.present(a.profile, "npi_number")) {
            String[] entry = npiEntry(a.profile.get("npi_number").asText());
            ObjectNode npi = obj();
            npi.put("id", a.id);
            npi.put("npi_number", a.profile.get("npi_number").asText());
            npi.put("name", entry == null ? a.displayName() : npiMatch(entry).get("name").asText());
            npi.put("taxonomy_description", entry == null ? BackendServer.text(a.profile, "profession", "") : entry[NPI_TAXONOMY]);
            npi.put("is_individual", entry == null || entry[NPI_ORGANISATION].isEmpty());
            m.put("npi_detail", npi);
        }
        m.put("patient_member_state_list", arr());
        m.put("ask_if_member_for_each_link", false);
        m.put("baa_signature_state", baaState(a));
        m.put("copy", unitedHealthcareCopy());
        m.put("clinic_name", a.profile.path("clinic_name").getTextValue());
        return m;
    }

    private static ObjectNode setting(Call c, String name, Object value) {
        c.account().settings.put(name, BackendServer.JSON.valueToTree(value));
        return obj();
    }

    /**
     * The plans on sale, cheapest first: id, display name, patient limit (as the app's
     * Application.patientLimit counts them), monthly and yearly price in cents.
     */
    private static final Object[][] PLANS = {
            {"free", "Free", 1, 0, 0},
            {"starter", "Starter", 4, 1499, 14990},
            {"basic", "Basic", 10, 2999, 29990},
            {"professional", "Professional", 50, 7999, 79990},
            {"unlimited", "Unlimited", 500000, 14999, 149990}};

    /** The plan the account pays for; the stand-in takes no payment, so unpaid accounts are on "free". */
    static String plan(Account a) {
        return a.settings.containsKey("saas_plan") ? a.settings.get("saas_plan").asText() : "free";
    }

    /** The patient limit of the account's plan, as the app counts it (Application.patientLimit). */
    static int patientLimit(Account a) {
        for (Object[] plan : PLANS) {
            if (plan[0].equals(plan(a))) {
                return (int) plan[2];
            }
        }
        // An account whose saas_plan matches none of the ids in PLANS counts as having the free
        // plan's limit of 1.
        return 1;
    }

    /** Keeps a request the real server would act on outside the app (mail, analytics). */
    static ObjectNode record(Call c, String kind) {
        ObjectNode entry = State.content(c.body);
        entry.put("kind", kind);
        entry.put("from", c.text("email"));
        entry.put("at", State.localTime(State.now()));
        c.state().outbox.add(entry);
        return obj();
    }

    /** The saved referral profile without the telemedicine fields sent beside it. */
    private static ObjectNode publicProfile(JsonNode saved) {
        ObjectNode profile = saved == null ? obj() : BackendServer.copy((ObjectNode) saved);
        profile.remove("requires_telemedicine");
        profile.remove("telemedicine_states");
        return profile;
    }

    static JsonNode orEmpty(JsonNode n) {
        return n == null ? obj() : n;
    }
}
