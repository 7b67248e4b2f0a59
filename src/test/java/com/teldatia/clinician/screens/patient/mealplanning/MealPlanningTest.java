/*
 * Robolectric tests that plan a patient's meals by building each screen of the flow by hand, from
 * the week to a day to one meal, and then read the backend's "meal_plan" setting through plan().
 * Robolectric never launches the activities a screen starts, so the tests take each started intent
 * from StartedScreen.forResult and build that activity themselves. backTo hands a finished
 * screen's result back to the screen that called it. Saves run asynchronously, so each check polls
 * the stored plan with idleUntil. One test cuts off the backend and expects a connection error
 * toast.
 */
package com.teldatia.clinician.screens.patient.mealplanning;

import static com.teldatia.clinician.SignedInClinician.click;
import static com.teldatia.clinician.SignedInClinician.idle;
import static com.teldatia.clinician.SignedInClinician.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.StandInBackend;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.screens.patient.mealplanning.mealbuilder.ExchangeValue;
import com.teldatia.clinician.screens.patient.mealplanning.mealbuilder.PickExchange;
import com.teldatia.clinician.screens.StartedScreen;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.JsonNodeFactory;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Meal planning: write a day's meals for the patient, by hand and with the meal builder. */
@RunWith(RobolectricTestRunner.class)
public class MealPlanningTest {

    /**
     * Linked before each test; its rrId keys the meal_plan lookup in plan().
     */
    private Patient mPatient;

    @Before
    public void linkPatient() throws Exception {
        mPatient = SignedInClinician.linkedPatient("Ana Lind");
    }

    @Test
    public void plannedBreakfastReachesThePatient() throws Exception {
        EditMealPlanFoods breakfast = mondayBreakfast();
        Finger.type(breakfast, R.id.foodEntry1, "Oatmeal with berries");
        // A whitespace-only second entry must be dropped. The two foods expected below show that
        // blank entries are skipped and the order of the others is kept.
        Finger.type(breakfast, R.id.foodEntry2, "  ");
        Finger.type(breakfast, R.id.foodEntry3, "Glass of milk");
        click(breakfast, R.id.doneButton);

        // Polls until the save has stored exactly two foods. Before the save, the chain yields a
        // missing node of size 0, not an error.
        idleUntil(() -> mondayBreakfastFoods().size() == 2);
        assertEquals("Oatmeal with berries", mondayBreakfastFoods().get(0).asText());
        assertEquals("Glass of milk", mondayBreakfastFoods().get(1).asText());
    }

    @Test
    public void mealBuilderPutsAnExchangeInTheMeal() throws Exception {
        EditMealPlanFoods breakfast = mondayBreakfast();
        // The add button beside the first entry opens the meal builder for that entry's text.
        click(breakfast, R.id.addFood1);
        // The breakfast screen's request intent is kept so that backTo can answer it later with
        // the picker's result.
        Intent pickIntent = StartedScreen.forResult(breakfast, PickExchange.class);
        PickExchange pick = Robolectric.buildActivity(PickExchange.class, pickIntent).setup().get();

        ListView types = pick.findViewById(R.id.listView);
        // The first exchange type row is the one the expected "Starch" text comes from.
        Finger.tap(Finger.row(types, 0));
        Intent valueIntent = StartedScreen.forResult(pick, ExchangeValue.class);
        ExchangeValue value = Robolectric.buildActivity(ExchangeValue.class, valueIntent).setup().get();
        // Option 2 is the choice that yields the "2x" prefix checked below.
        Finger.tap(value, R.id.exchangeOpts_2);

        // Results are handed back innermost first: value to picker, then picker to breakfast. Each
        // hand-back is required for the next screen to finish.
        backTo(pick, valueIntent, value);
        backTo(breakfast, pickIntent, pick);
        // The builder's choice reaches the first entry field as "2x Starch" before anything is
        // saved.
        assertEquals("2x Starch", ((EditText) breakfast.findViewById(R.id.foodEntry1)).getText().toString());

        click(breakfast, R.id.doneButton);
        idleUntil(() -> mondayBreakfastFoods().size() == 1);
        assertEquals("2x Starch", mondayBreakfastFoods().get(0).asText());
    }

    @Test
    public void everyDayCanMatchMonday() throws Exception {
        EditMealPlanFoods breakfast = mondayBreakfast();
        Finger.type(breakfast, R.id.foodEntry1, "Toast and eggs");
        click(breakfast, R.id.doneButton);
        idleUntil(() -> mondayBreakfastFoods().size() == 1);

        // dayIndex 0 opens Monday, the same day as row 0 of the week list.
        MealPlanDay monday = Robolectric.buildActivity(MealPlanDay.class,
                new Intent().putExtra("dayIndex", 0)).setup().get();
        click(monday, R.id.makeAllDaysMatchThisButton);
        // Sunday's first meal holding one food shows the copy has reached the last day.
        idleUntil(() -> plan().path("Sunday").path(0).path("foods").size() == 1);
        assertEquals("Toast and eggs", plan().path("Wednesday").path(0).path("foods").get(0).asText());
        // Sunday has six meals, the same six rows a day screen lists.
        assertEquals(6, plan().path("Sunday").size());
    }

    @Test
    public void aFailedSaveIsShown() throws Exception {
        EditMealPlanFoods breakfast = mondayBreakfast();
        Finger.type(breakfast, R.id.foodEntry1, "Oatmeal with berries");
        // The server can no longer be reached when the meal is saved.
        StandInBackend.cutOff(breakfast);
        // Clears earlier toasts so the wait only ends on the toast from this save.
        ShadowToast.reset();
        click(breakfast, R.id.doneButton);

        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(breakfast.getString(R.string.trouble_connecting), ShadowToast.getTextOfLatestToast());
    }

    /** The plan's week, Monday, and Monday's first meal, as the clinician taps through them. */
    private EditMealPlanFoods mondayBreakfast() throws Exception {
        // Waits until the week list is shown, so its row 0 can be tapped.
        MealPlanDays week = Robolectric.buildActivity(MealPlanDays.class).setup().get();
        ListView days = week.findViewById(R.id.listView);
        idleUntil(days::isShown);
        Finger.tap(Finger.row(days, 0));
        // Built from the intent the week screen started for a result, so Monday gets the extras
        // the app put in it.
        MealPlanDay monday = Robolectric.buildActivity(MealPlanDay.class,
                StartedScreen.forResult(week, MealPlanDay.class)).setup().get();

        ListView meals = monday.findViewById(R.id.listView);
        // A day lists six meals; row 0 is breakfast.
        assertEquals(6, meals.getAdapter().getCount());
        Finger.tap(Finger.row(meals, 0));
        return Robolectric.buildActivity(EditMealPlanFoods.class,
                StartedScreen.forResult(monday, EditMealPlanFoods.class)).setup().get();
    }

    /**
     * Runs pending work so the finished screen's result is set, checks that it is finishing, then
     * delivers its result code and data to the caller as Android would. The final idle() lets the
     * caller act on that result.
     */
    private static void backTo(Activity caller, Intent request, Activity finished) {
        idle();
        assertEquals(true, finished.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    private JsonNode plan() {
        JsonNode plan = BackendServer.state().patientSetting(mPatient.rrId(), "meal_plan");
        // An absent setting becomes an empty object, so path() chains and size() give missing
        // nodes and 0, not a NullPointerException, while a save is pending.
        return plan == null ? JsonNodeFactory.instance.objectNode() : plan;
    }

    private JsonNode mondayBreakfastFoods() {
        // Monday's first meal in the stored plan, or a missing node until it is saved.
        return plan().path("Monday").path(0).path("foods");
    }
}
