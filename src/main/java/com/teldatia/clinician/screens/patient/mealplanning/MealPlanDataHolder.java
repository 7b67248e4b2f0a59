/*
 * Keeps the week of meals being edited for the active patient, the exchange definitions and the
 * plan as first loaded, all in one object reached through the Application. The week is a list of
 * day lists: index 0 is Monday through index 6 for Sunday, and screens read and change those lists
 * in place. When saving, it copies the days into one set of per-day fields chosen by the device
 * language. It also carries over the meal templates from the original plan and posts the result as
 * JSON under "save_meal_plan". It also turns stored meal names into localized display strings.
 */
package com.teldatia.clinician.screens.patient.mealplanning;

import android.content.Context;
import android.widget.Toast;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.ExchangeDefinition;
import com.teldatia.clinician.jsonmapped.MealPlan;
import com.teldatia.clinician.jsonmapped.MealPlanResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class MealPlanDataHolder {
    Application app;
    private ArrayList<ArrayList<MealPlan.Meal>> currentMealPlan;
    private ArrayList<ExchangeDefinition> exchangeDefinitions;
    public MealPlan originalMealPlan;

	/**
	 * Opcode passed with every save request and handed back to the delegate's callbacks.
	 */
	private final int SAVE_MEAL_PLAN = 32432;
	/**
	 * One delegate is shared by all saves, so overlapping saves report through the same handler.
	 */
	private SAHTTPDelegate<EmptyResponse> mealPlanSaveHandler = new SAHTTPDelegate<EmptyResponse>() {
		@Override public void requestFailed(FailureType t, String msg, int opcode, HashMap<String, Object> additionalData) {
			// The screen that saved may already be closed, so the failure is shown as a toast.
			Toast.makeText(app, app.isNetworkAvailable() ? R.string.trouble_connecting : R.string.no_network, Toast.LENGTH_LONG).show();
		}
		@Override public void requestSuccess(EmptyResponse result, int opcode) {
			//swallow the response
		}
	};

    /**
     * Returns the stored list itself, which is null until setExchangeDefinitions has been called.
     */
    public ArrayList<ExchangeDefinition> exchangeDefinitions() {
        return exchangeDefinitions;
    }

    public MealPlanDataHolder(Application app) {
        this.app = app;
    }

    /**
     * Returns the live list, not a copy. Callers such as MealPlanDay clear, refill and replace its
     * day entries directly, and those changes are what the next save sends. The result is null
     * until setCurrentMealPlan has been called.
     */
    public ArrayList<ArrayList<MealPlan.Meal>> getCurrentMealPlan() {
        return currentMealPlan;
    }

    /**
     * Uses the Application as the Context for the string lookup.
     */
    public String realTimeMealTranslate(String x) {
        return realTimeMealTranslate(app, x);
    }

    public void saveCurrentMealPlanToServer() {
        // With no week loaded there is nothing to send, so the call does nothing and makes no
        // request.
        if (currentMealPlan == null) return;

        // The response object is used only as a holder for a fresh MealPlan, which is serialized
        // on its own below.
        MealPlanResponse response = new MealPlanResponse();
        if (response.mealPlan == null) response.mealPlan = new MealPlan();
        // The language decides which fields get the week. For example, on a Danish device
        // monday_da through sunday_da are set and the plain and _de fields keep whatever a new
        // MealPlan holds. The week must have at least seven entries, or get(6) throws.
        if (Locale.getDefault().getLanguage().equals("da")) {
            response.mealPlan.monday_da = getCurrentMealPlan().get(0);
            response.mealPlan.tuesday_da = getCurrentMealPlan().get(1);
            response.mealPlan.wednesday_da = getCurrentMealPlan().get(2);
            response.mealPlan.thursday_da = getCurrentMealPlan().get(3);
            response.mealPlan.friday_da = getCurrentMealPlan().get(4);
            response.mealPlan.saturday_da = getCurrentMealPlan().get(5);
            response.mealPlan.sunday_da = getCurrentMealPlan().get(6);
        } else if (Locale.getDefault().getLanguage().equals("de")) {
            response.mealPlan.monday_de = getCurrentMealPlan().get(0);
            response.mealPlan.tuesday_de = getCurrentMealPlan().get(1);
            response.mealPlan.wednesday_de = getCurrentMealPlan().get(2);
            response.mealPlan.thursday_de = getCurrentMealPlan().get(3);
            response.mealPlan.friday_de = getCurrentMealPlan().get(4);
            response.mealPlan.saturday_de = getCurrentMealPlan().get(5);
            response.mealPlan.sunday_de = getCurrentMealPlan().get(6);
        } else {
            response.mealPlan.monday = getCurrentMealPlan().get(0);
            response.mealPlan.tuesday = getCurrentMealPlan().get(1);
            response.mealPlan.wednesday = getCurrentMealPlan().get(2);
            response.mealPlan.thursday = getCurrentMealPlan().get(3);
            response.mealPlan.friday = getCurrentMealPlan().get(4);
            response.mealPlan.saturday = getCurrentMealPlan().get(5);
            response.mealPlan.sunday = getCurrentMealPlan().get(6);
        }

        //copy over templates from the original meal plan
        if (this.originalMealPlan != null) {
            response.mealPlan.templates.templatesMeal0 = this.originalMealPlan.templates.templatesMeal0;
            response.mealPlan.templates.templatesMeal1 = this.originalMealPlan.templates.templatesMeal1;
            response.mealPlan.templates.templatesMeal2 = this.originalMealPlan.templates.templatesMeal2;
            response.mealPlan.templates.templatesMeal3 = this.originalMealPlan.templates.templatesMeal3;
            response.mealPlan.templates.templatesMeal4 = this.originalMealPlan.templates.templatesMeal4;
            response.mealPlan.templates.templatesMeal5 = this.originalMealPlan.templates.templatesMeal5;
        }

        // The Jackson 1.x ObjectMapper turns the plan into a JSON tree, so it can be nested inside
        // the request body.
        ObjectMapper om = new ObjectMapper();
        JsonNode mp = om.valueToTree(response.mealPlan);
        ObjectNode json = om.createObjectNode();
        // The body sent is {"meal_plan": <plan>, "patient_id": <active patient>, "v2": 1}.
        json.put("meal_plan", mp);
        json.put("patient_id", app.getActivePatientId());
        json.put("v2", 1);
        // Nothing else happens to the request after it is built, so whatever sending it does has
        // to happen in its constructor. Success is ignored; a failed save is shown as a toast.
        SAHTTPRequest<EmptyResponse> req = new SAHTTPRequest<EmptyResponse>("save_meal_plan", json, app.getCredentials(), mealPlanSaveHandler, SAVE_MEAL_PLAN, EmptyResponse.class, app);
    }

    public void setCurrentMealPlan(ArrayList<ArrayList<MealPlan.Meal>> currentMealPlan) {
        this.currentMealPlan = currentMealPlan;
    }

    public void setExchangeDefinitions(ArrayList<ExchangeDefinition> exchangeDefinitions) {
        this.exchangeDefinitions = exchangeDefinitions;
    }

    /**
     * Names take two forms. The first is a placeholder "_meal_name_N" with N from 0 to 5, mapped
     * to a hint string. For example, "_meal_name_2" becomes "2", then 2, then the lunch hint. The
     * second is an exact English name. Anything else comes back unchanged. original must not be
     * null.
     */
    public static String realTimeMealTranslate(Context c, String original) {
        if (original.startsWith("_meal_name_")) {
            // replace removes every occurrence of the prefix, not just the leading one, before the
            // rest is parsed as a number.
            String number = original.replace("_meal_name_", "");
            try {
                int i = Integer.parseInt(number);
                if (i == 0) return c.getString(R.string.meal_name_hint_breakfast);
                if (i == 1) return c.getString(R.string.meal_name_hint_morning_snack);
                if (i == 2) return c.getString(R.string.meal_name_hint_lunch);
                if (i == 3) return c.getString(R.string.meal_name_hint_afternoon_snack);
                if (i == 4) return c.getString(R.string.meal_name_hint_dinner);
                if (i == 5) return c.getString(R.string.meal_name_hint_evening_snack);
            } catch (Exception e) {}
        }
        if (original.equals("Breakfast")) return c.getString(R.string.meal_name_hint_breakfast);
        // "Brunch" and "Morning Tea" map to the same string.
        if (original.equals("Brunch")) return c.getString(R.string.meal_name_hint_morning_tea);
        if (original.equals("Morning Tea")) return c.getString(R.string.meal_name_hint_morning_tea);
        if (original.equals("Mid-Morning Snack")) return c.getString(R.string.meal_name_hint_mid_morning_snack);
        if (original.equals("Lunch")) return c.getString(R.string.meal_name_hint_lunch);
        if (original.equals("Afternoon Snack")) return c.getString(R.string.meal_name_hint_afternoon_snack);
        if (original.equals("Afternoon Tea")) return c.getString(R.string.meal_name_hint_afternoon_tea);
        if (original.equals("Dinner")) return c.getString(R.string.meal_name_hint_dinner);
        if (original.equals("Supper")) return c.getString(R.string.meal_name_hint_supper);
        if (original.equals("Evening Snack")) return c.getString(R.string.meal_name_hint_evening_snack);
        if (original.equals("Snack")) return c.getString(R.string.meal_name_hint_snack);
        if (original.equals("Snack (Optional)")) return c.getString(R.string.meal_name_hint_snack_optional);

        // Names typed by users, or English names not listed above, are shown as stored.
        return original;
    }
}
