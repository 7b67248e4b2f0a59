/*
 * Holds a flat list of MyTrigger entries, each tagged with a category id, and supplies the preset
 * options a user can choose from in each category. The static category methods return ids and
 * display names as two parallel lists, and their order depends on whether
 * AppFlavorHelper.isTeldaTia holds for the active patient. optionsForCategoryId sends a category
 * id to a per-category builder. Each builder picks a preset list by checking isRecoveryPath,
 * isMoodLinks and isTeldaTia in that order, then turns the text pairs into MyTrigger objects. The
 * editing methods read or change the flat list either by category or by absolute position, and
 * Jackson fills the list from the "my_triggers" property.
 */
package com.teldatia.clinician.screens.patient.mytriggers;

import android.content.Context;
import android.util.Pair;

import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.util.ContextUtil;

import java.util.ArrayList;
import java.util.Iterator;

import org.codehaus.jackson.annotate.JsonProperty;

public class MyTriggers {

    /**
     * Returns the category ids in display order, and the same position in categoryNames must name
     * the same category, so both methods branch on the same check and add entries in matching
     * order. When isTeldaTia is true, situations_or_activities moves from fourth place to first
     * and the other ids keep their relative order.
     */
    public static ArrayList<String> categoryIds(Context context) {
        ArrayList<String> list = new ArrayList<>();
        if (AppFlavorHelper.isTeldaTia(ContextUtil.getApp(context).getActivePatient())) {
            list.add("situations_or_activities");
            list.add("internal_feelings_and_symptoms");
            list.add("people");
            list.add("places");
            list.add("things");
        } else {
            list.add("internal_feelings_and_symptoms");
            list.add("people");
            list.add("places");
            list.add("situations_or_activities");
            list.add("things");
        }
        return list;
    }

    /**
     * Builds the localized labels for the ids from categoryIds, index for index, so a selected
     * position can be mapped back to an id. Any reordering or new category has to be made in both
     * methods at once.
     */
    public static ArrayList<String> categoryNames(Context context) {
        ArrayList<String> list = new ArrayList<>();
        if (AppFlavorHelper.isTeldaTia(ContextUtil.getApp(context).getActivePatient())) {
            list.add(context.getString(R.string.situations_or_activities));
            list.add(context.getString(R.string.internal_feelings_and_symptoms));
            list.add(context.getString(R.string.people));
            list.add(context.getString(R.string.places));
            list.add(context.getString(R.string.things));
        } else {
            list.add(context.getString(R.string.internal_feelings_and_symptoms));
            list.add(context.getString(R.string.people));
            list.add(context.getString(R.string.places));
            list.add(context.getString(R.string.situations_or_activities));
            list.add(context.getString(R.string.things));
        }
        return list;
    }

    /**
     * Jackson fills this from the "my_triggers" JSON property and writes it back under the same
     * name. Nothing in this class creates the list, so the mutators require it to have been
     * deserialized first.
     */
    @JsonProperty("my_triggers")
    private ArrayList<MyTrigger> myTriggers;

    /**
     * Turns each (primary, secondary) text pair into a new MyTrigger tagged with the given
     * category id, keeping the input order. An empty pair list gives an empty result, which is
     * what each option builder returns when no flavor check matches.
     */
    private static ArrayList<MyTrigger> createFromPrimaryAndSecondaryPairs(ArrayList<Pair<String, String>> pairs, String categoryId) {
        ArrayList<MyTrigger> triggers = new ArrayList<>();
        for (Pair<String, String> pair : pairs) {
            String primary = pair.first;
            String secondary = pair.second;
            MyTrigger trigger = new MyTrigger();
            trigger.primaryText = primary;
            trigger.secondaryText = secondary;
            trigger.categoryId = categoryId;
            triggers.add(trigger);
        }
        return triggers;
    }


    /**
     * Preset feelings and symptoms, each with an empty secondary text. The flavor checks run in
     * order, so a patient for whom isRecoveryPath is true gets the first list even if a later
     * check would also pass, and if no check passes the result is empty. Unlike the other
     * categories, these labels are literal strings rather than string resources.
     */
    private ArrayList<MyTrigger> optionsForFeelingAndSymptoms(Context context) {
        ArrayList<Pair<String, String>> options = new ArrayList<>();
        Application app = ContextUtil.getApp(context);
        if (AppFlavorHelper.isRecoveryPath(app.getActivePatient())) {
            options.add(new Pair<>("Guilt", ""));
            options.add(new Pair<>("Disgust", ""));
            options.add(new Pair<>("Anxious", ""));
            options.add(new Pair<>("Sad", ""));
            options.add(new Pair<>("Shame", ""));
            options.add(new Pair<>("Bored", ""));
            options.add(new Pair<>("Tired", ""));
            options.add(new Pair<>("Physical pain", ""));
            options.add(new Pair<>("Angry", ""));
            options.add(new Pair<>("Irritable", ""));
            options.add(new Pair<>("Intrusive thoughts", ""));
            options.add(new Pair<>("Lonely", ""));
            options.add(new Pair<>("Frustrated", ""));
            options.add(new Pair<>("Stressed", ""));
            options.add(new Pair<>("Numb", ""));
            options.add(new Pair<>("Depressed", ""));
            options.add(new Pair<>("Grateful", ""));
            options.add(new Pair<>("Impulsive", ""));
            options.add(new Pair<>("Fearful", ""));
            options.add(new Pair<>("Needing energy boost", ""));
            options.add(new Pair<>("Withdrawal symptoms", ""));
            options.add(new Pair<>("Pain", ""));
        } else if (AppFlavorHelper.isMoodLinks(app.getActivePatient())) {
            options.add(new Pair<>("Stressed", ""));
            options.add(new Pair<>("Nervous", ""));
            options.add(new Pair<>("Hot", ""));
            options.add(new Pair<>("Flustered", ""));
            options.add(new Pair<>("Fearful", ""));
            options.add(new Pair<>("Helpless", ""));
            options.add(new Pair<>("Embarrassed", ""));
            options.add(new Pair<>("Panicked", ""));
            options.add(new Pair<>("Worried", ""));
            options.add(new Pair<>("Shame", ""));
            options.add(new Pair<>("Weak", ""));
            options.add(new Pair<>("Tired", ""));
            options.add(new Pair<>("Restless", ""));
            options.add(new Pair<>("Distracted", ""));
            options.add(new Pair<>("Guilt", ""));
            options.add(new Pair<>("Digestive problems", ""));
            options.add(new Pair<>("Irritable", ""));
            options.add(new Pair<>("Intrusive thoughts", ""));
            options.add(new Pair<>("Disgust", ""));
            options.add(new Pair<>("Sad", ""));
            options.add(new Pair<>("Bored", ""));
            options.add(new Pair<>("Physical pain", ""));
            options.add(new Pair<>("Angry", ""));
            options.add(new Pair<>("Lonely", ""));
            options.add(new Pair<>("Frustrated", ""));
            options.add(new Pair<>("Numb", ""));
            options.add(new Pair<>("Depressed", ""));
            options.add(new Pair<>("Impulsive", ""));
        } else if (AppFlavorHelper.isTeldaTia(app.getActivePatient())) {
            options.add(new Pair<>("Stressed", ""));
            options.add(new Pair<>("Nervous", ""));
            options.add(new Pair<>("Hot", ""));
            options.add(new Pair<>("Flustered", ""));
            options.add(new Pair<>("Fearful", ""));
            options.add(new Pair<>("Helpless", ""));
            options.add(new Pair<>("Embarrassed", ""));
            options.add(new Pair<>("Panicked", ""));
            options.add(new Pair<>("Worried", ""));
            options.add(new Pair<>("Shame", ""));
            options.add(new Pair<>("Weak", ""));
            options.add(new Pair<>("Tired", ""));
            options.add(new Pair<>("Restless", ""));
            options.add(new Pair<>("Distracted", ""));
            options.add(new Pair<>("Guilt", ""));
            options.add(new Pair<>("Digestive problems", ""));
            options.add(new Pair<>("Irritable", ""));
            options.add(new Pair<>("Intrusive thoughts", ""));
            options.add(new Pair<>("Disgust", ""));
            options.add(new Pair<>("Sad", ""));
            options.add(new Pair<>("Bored", ""));
            options.add(new Pair<>("Physical pain", ""));
            options.add(new Pair<>("Angry", ""));
            options.add(new Pair<>("Lonely", ""));
            options.add(new Pair<>("Frustrated", ""));
            options.add(new Pair<>("Numb", ""));
            options.add(new Pair<>("Depressed", ""));
            options.add(new Pair<>("Impulsive", ""));
        }
        return createFromPrimaryAndSecondaryPairs(options, "internal_feelings_and_symptoms");
    }

    /**
     * Preset places. Entries whose primary text starts with "h:" carry a string resource as their
     * secondary text and pass the "h:" string through unchanged. Every other entry has a resource
     * as its primary text and an empty secondary text.
     */
    private ArrayList<MyTrigger> optionsForPlaces(Context context) {
        ArrayList<Pair<String, String>> options = new ArrayList<>();
        Application app = ContextUtil.getApp(context);

        if (AppFlavorHelper.isRecoveryPath(app.getActivePatient())) {
            options.add(new Pair<>("h:Name of bar:Bar", context.getString(R.string.place_specific_bar)));
            options.add(new Pair<>(context.getString(R.string.place_all_bars), ""));
            options.add(new Pair<>("h:Name of club:Club", context.getString(R.string.place_specific_club)));
            options.add(new Pair<>(context.getString(R.string.place_all_clubs), ""));
            options.add(new Pair<>("h:Name of restaurant:Restaurant", context.getString(R.string.place_specific_restaurant)));
            options.add(new Pair<>(context.getString(R.string.place_all_restaurants), ""));
            options.add(new Pair<>("h:Specify friend's name", context.getString(R.string.place_friends_place)));
            options.add(new Pair<>(context.getString(R.string.place_concert), ""));
            options.add(new Pair<>(context.getString(R.string.place_school), ""));
            options.add(new Pair<>(context.getString(R.string.place_work), ""));
            options.add(new Pair<>("h:Name of neighbourhood", context.getString(R.string.place_neighbourhood)));
            options.add(new Pair<>("h:Name of suburb", context.getString(R.string.place_suburb)));
            options.add(new Pair<>("h:Describe location", context.getString(R.string.place_freeway_exit)));
        } else if (AppFlavorHelper.isMoodLinks(app.getActivePatient())) {
            options.add(new Pair<>(context.getString(R.string.place_work), ""));
            options.add(new Pair<>(context.getString(R.string.place_school), ""));
            options.add(new Pair<>(context.getString(R.string.place_public_places), ""));
            options.add(new Pair<>("h:Type of transport:Transport", context.getString(R.string.place_public_transport)));
            options.add(new Pair<>(context.getString(R.string.place_elevators), ""));
            options.add(new Pair<>(context.getString(R.string.place_confined_spaces), ""));
        } else if (AppFlavorHelper.isTeldaTia(app.getActivePatient())) {
            options.add(new Pair<>(context.getString(R.string.place_work), ""));
            options.add(new Pair<>(context.getString(R.string.restaurant), ""));
            options.add(new Pair<>(context.getString(R.string.cafe), ""));
            options.add(new Pair<>(context.getString(R.string.pub_slash_bar), ""));
            options.add(new Pair<>(context.getString(R.string.gym_or_sports_center), ""));
            options.add(new Pair<>(context.getString(R.string.parents_house), ""));
            options.add(new Pair<>(context.getString(R.string.friends_house), ""));
            options.add(new Pair<>(context.getString(R.string.corner_store), ""));
            options.add(new Pair<>(context.getString(R.string.grocery_store), ""));
            options.add(new Pair<>(context.getString(R.string.vending_machine), ""));
            options.add(new Pair<>(context.getString(R.string.school_or_university), ""));
            options.add(new Pair<>(context.getString(R.string.transportation), ""));
        }
        return createFromPrimaryAndSecondaryPairs(options, "places");
    }

    /**
     * Preset things, built the same way: most entries are a resource label with an empty secondary
     * text. Under isMoodLinks, some entries instead pair an "h:" primary string with the resource
     * label. If none of the three flavor checks matches, the list is empty.
     */
    private ArrayList<MyTrigger> optionsForThings(Context context) {
        ArrayList<Pair<String, String>> options = new ArrayList<>();
        Application app = ContextUtil.getApp(context);

        if (AppFlavorHelper.isRecoveryPath(app.getActivePatient())) {
            options.add(new Pair<>(context.getString(R.string.stashes_of_alcohol), ""));
            options.add(new Pair<>(context.getString(R.string.stashes_of_drugs), ""));
            options.add(new Pair<>(context.getString(R.string.shot_glasses), ""));
            options.add(new Pair<>(context.getString(R.string.wine_glasses), ""));
            options.add(new Pair<>(context.getString(R.string.beer_glasses), ""));
            options.add(new Pair<>(context.getString(R.string.bongs), ""));
            options.add(new Pair<>(context.getString(R.string.pipes), ""));
            options.add(new Pair<>(context.getString(R.string.vapes), ""));
            options.add(new Pair<>(context.getString(R.string.drug_paraphernalia), ""));
        } else if (AppFlavorHelper.isMoodLinks(app.getActivePatient())) {
            options.add(new Pair<>("h:Name:Medication", context.getString(R.string.medication)));
            options.add(new Pair<>(context.getString(R.string.caffeine), ""));
            options.add(new Pair<>("h:Type of animal:Animals", context.getString(R.string.animals)));
            options.add(new Pair<>("h:Type of insect:Insects", context.getString(R.string.insects)));
            options.add(new Pair<>("h:Name of drug:Drugs", context.getString(R.string.illicit_drugs)));
            options.add(new Pair<>(context.getString(R.string.non_sterile_objects), ""));
            options.add(new Pair<>(context.getString(R.string.out_of_place_objects), ""));
            options.add(new Pair<>(context.getString(R.string.strangers), ""));
        } else if (AppFlavorHelper.isTeldaTia(app.getActivePatient())) {
            options.add(new Pair<>(context.getString(R.string.food), ""));
            options.add(new Pair<>(context.getString(R.string.large_portion_sizes_or_packaging), ""));
            options.add(new Pair<>(context.getString(R.string.numbers_related_to_diet), ""));
            options.add(new Pair<>(context.getString(R.string.menus), ""));
            options.add(new Pair<>(context.getString(R.string.images_of_self), ""));
            options.add(new Pair<>(context.getString(R.string.images_of_others), ""));
            options.add(new Pair<>(context.getString(R.string.calorie_information), ""));
            options.add(new Pair<>(context.getString(R.string.illicit_drugs), ""));
            options.add(new Pair<>(context.getString(R.string.mirrors), ""));
            options.add(new Pair<>(context.getString(R.string.scales), ""));
            options.add(new Pair<>(context.getString(R.string.magazine_headlines_or_cover_images), ""));
        }
        return createFromPrimaryAndSecondaryPairs(options, "things");
    }

    /**
     * Preset situations or activities, each a string resource with an empty secondary text. Some
     * resources, such as holidays and dining_out, appear in more than one flavor's list.
     */
    private ArrayList<MyTrigger> optonsForSituationsOrActivities(Context context) {
        ArrayList<Pair<String, String>> options = new ArrayList<>();
        Application app = ContextUtil.getApp(context);

        if (AppFlavorHelper.isRecoveryPath(app.getActivePatient())) {
            options.add(new Pair<>(context.getString(R.string.parties), ""));
            options.add(new Pair<>(context.getString(R.string.gatherings), ""));
            options.add(new Pair<>(context.getString(R.string.meeting_new_people), ""));
            options.add(new Pair<>(context.getString(R.string.holidays), ""));
            options.add(new Pair<>(context.getString(R.string.special_occasions), ""));
            options.add(new Pair<>(context.getString(R.string.home_alone), ""));
            options.add(new Pair<>(context.getString(R.string.dining_out), ""));
            options.add(new Pair<>(context.getString(R.string.before_a_date), ""));
            options.add(new Pair<>(context.getString(R.string.during_a_date), ""));
            options.add(new Pair<>(context.getString(R.string.waking_up_in_morning), ""));
            options.add(new Pair<>(context.getString(R.string.afer_work), ""));
            options.add(new Pair<>(context.getString(R.string.after_school), ""));
        } else if (AppFlavorHelper.isMoodLinks(app.getActivePatient())) {
            options.add(new Pair<>(context.getString(R.string.speaking_to_large_groups), ""));
            options.add(new Pair<>(context.getString(R.string.exams), ""));
            options.add(new Pair<>(context.getString(R.string.stress_at_work), ""));
            options.add(new Pair<>(context.getString(R.string.holidays), ""));
            options.add(new Pair<>(context.getString(R.string.driving), ""));
            options.add(new Pair<>(context.getString(R.string.stress_at_school), ""));
            options.add(new Pair<>(context.getString(R.string.dining_out), ""));
            options.add(new Pair<>(context.getString(R.string.before_a_date), ""));
            options.add(new Pair<>(context.getString(R.string.during_a_date), ""));
            options.add(new Pair<>(context.getString(R.string.skipping_meals), ""));
        } else if (AppFlavorHelper.isTeldaTia(app.getActivePatient())) {
            options.add(new Pair<>(context.getString(R.string.parties), ""));
            options.add(new Pair<>(context.getString(R.string.social_gatherings), ""));
            options.add(new Pair<>(context.getString(R.string.social_media_instagram_facebook), ""));
            options.add(new Pair<>(context.getString(R.string.comments_about_diet), ""));
            options.add(new Pair<>(context.getString(R.string.comments_about_exercise), ""));
            options.add(new Pair<>(context.getString(R.string.comments_about_body_positive_intention), ""));
            options.add(new Pair<>(context.getString(R.string.comments_about_body_negative_intention), ""));
            options.add(new Pair<>(context.getString(R.string.unplanned_meals), ""));
            options.add(new Pair<>(context.getString(R.string.not_enough_food_available), ""));
            options.add(new Pair<>(context.getString(R.string.too_much_food_available), ""));
        }
        return createFromPrimaryAndSecondaryPairs(options, "situations_or_activities");
    }

    /**
     * Appends to the end of the flat list whatever the category, so the new trigger becomes the
     * last among its category's triggers.
     */
    public void addTrigger(MyTrigger trigger) {
        myTriggers.add(trigger);
    }

    /**
     * Inserts the trigger so it becomes the index-th entry among triggers that share its
     * categoryId, counting only that category while walking the flat list. Example: for the list
     * [P1 places, T1 things, P2 places] and a places trigger at index 1, P1 raises the count to 1
     * and itemIndex to 1. At T1 the count equals 1, so the trigger goes in at position 1, before
     * T1. Index 0 always lands at the very front, and an index past the category's count falls
     * through to an append.
     */
    public void insertTrigger(MyTrigger trigger, int index) {
        int i = 0;
        int itemIndex = 0;
        for (MyTrigger t : myTriggers) {
            if (i == index) {
                // The list is changed during the for-each only right before returning, so the
                // iterator never advances after the change and no ConcurrentModificationException
                // is thrown.
                myTriggers.add(itemIndex, trigger);
                return;
            }
            // equals is called on the existing entry's categoryId, so every trigger already in the
            // list needs a non-null category id.
            if (t.categoryId.equals(trigger.categoryId)) {
                i++;
            }

            itemIndex++;
        }
        myTriggers.add(trigger);
    }

    /**
     * Returns the backing list itself, not a copy, so changes made through it change this object
     * and what saveTriggers later serializes.
     */
    public ArrayList<MyTrigger> myTriggers() {
        return myTriggers;
    }

    /**
     * Sends the id to the per-category option builder by exact match, and categoryId must not be
     * null because equals is called on it. Any other id, including "people" from categoryIds, gets
     * a new empty list, so that category offers no presets here.
     */
    public ArrayList<MyTrigger> optionsForCategoryId(String categoryId, Context context) {
        if (categoryId.equals("internal_feelings_and_symptoms")) {
            return optionsForFeelingAndSymptoms(context);
        } else if (categoryId.equals("situations_or_activities")) {
            return optonsForSituationsOrActivities(context);
        } else if (categoryId.equals("things")) {
            return optionsForThings(context);
        } else if (categoryId.equals("places")) {
            return optionsForPlaces(context);
        }
        return new ArrayList<>();
    }

    /**
     * Unlike insertTrigger, the index here is a position in the whole flat list, not within one
     * category, and ArrayList throws IndexOutOfBoundsException when it is out of range.
     */
    void removeTrigger(int index) {
        myTriggers.remove(index);
    }

    /**
     * Also uses the flat-list position, and the replacement takes that slot whatever its category
     * id.
     */
    void replaceTrigger(int index, MyTrigger trigger) {
        myTriggers.set(index, trigger);
    }

    /**
     * Removes every trigger of the category and appends the given ones, so that category's
     * triggers end up at the tail of the list, after every other category's entries.
     */
    public void setTriggersForCategory(String categoryId, ArrayList<MyTrigger> triggers) {
        // Removal goes through the iterator because removing from the list inside a for-each would
        // throw ConcurrentModificationException.
        Iterator<MyTrigger> iterator = myTriggers.iterator();
        while (iterator.hasNext()) {
            MyTrigger myTrigger = iterator.next();
            if (myTrigger.categoryId.equals(categoryId)) {
                iterator.remove();
            }
        }

        // Entries in triggers that carry other category ids are appended too, and passing an empty
        // list simply clears the category.
        myTriggers.addAll(triggers);
    }

    /**
     * Returns a new list holding the same MyTrigger objects in flat-list order. Adding to or
     * removing from the result leaves this object's list alone, but editing a returned trigger's
     * fields edits the stored one.
     */
    public ArrayList<MyTrigger> triggersForCategory(String categoryId) {
        ArrayList<MyTrigger> triggers = new ArrayList<>();
        for (MyTrigger myTrigger : myTriggers) {
            if (myTrigger.categoryId.equals(categoryId)) {
                triggers.add(myTrigger);
            }
        }
        return triggers;
    }
}
