/*
 * Serves the feelings view: it loads the active patient's meal logs and anger logs in one paged
 * list, asks for the standard meal columns plus every feeling field the Meal class reports, and
 * renders each row as a multi-line label. Anger logs supply their own formatted detail, while
 * meals list their overall feeling, energy, custom feelings and each feeling marked present.
 * needsFilter is not overridden here, so filtering follows the base class.
 */
package com.teldatia.clinician.logs.context;

import android.content.Context;
import android.text.TextUtils;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.AngerLog;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.jsonmapped.CustomFeeling;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FeelingsLogContext extends BaseSingleLogContext {

    public FeelingsLogContext(Context context) {
        super(context);
    }

    @Override
    public List<BaseModel> fetchModels(int startAtOffset, int limit) {
        // The type list decides which log kinds patientLogEntries returns; a type added here also
        // needs a branch in rightLabelText, which returns an empty string for kinds other than
        // anger logs and meals.
        ArrayList<BaseModel.ModelType> modelTypes = new ArrayList<BaseModel.ModelType>();
        modelTypes.add(BaseModel.ModelType.MEALS);
        modelTypes.add(BaseModel.ModelType.ANGER_LOG);
        return BaseModel.patientLogEntries(
                getApp().getActivePatientId(),
                modelTypes,
                getApp().db(),
                startAtOffset,
                limit,
                getAttributes(),
                getApp().cryptoKey()
        );
    }

    @Override
    public Set<String> getAttributes() {
        Set<String> attrs = new HashSet<String>(
                Arrays.asList(
                        "meal_name",
                        "meal_skipped",
                        "meal_at",
                        "meal_size",
                        "did_meet_meal_plan",
                        "log_type"
                )
        );
        attrs.addAll(Arrays.asList(baseAttributes));
        // Feeling columns come from Meal.getAllFeelingFields, so feelings added there are fetched
        // without editing this list.
        attrs.addAll(Meal.getAllFeelingFields());
        return attrs;
    }

    @Override
    public CharSequence rightLabelText(BaseModel model) {
        // Branches on modelType rather than on class; anger logs return their own formatted detail
        // unchanged.
        if (model.modelType() == BaseModel.ModelType.ANGER_LOG) {
            AngerLog angerLog = (AngerLog) model;
            return angerLog.formattedDetail(getContext());
        }
        if (model.modelType() != BaseModel.ModelType.MEALS) {
            return "";
        }
        Meal meal = (Meal) model;
        ArrayList<String> ret = new ArrayList<String>();
        // The overall feeling line is always first, even when the other values are empty.
        ret.add(String.format(getContext().getString(R.string.overall_feeling_), meal.overallFeeling()));
        // Energy is left out when it is null or the placeholder dash.
        if (meal.energeticValue() != null && !meal.energeticValue().equals("-")) {
            ret.add(String.format(getContext().getString(R.string.energetic_), meal.energeticValue()));
        }
        // Custom feelings appear in the order customFeelings returns them, each written as name,
        // colon and value.
        for (CustomFeeling f : meal.customFeelings()) {
            ret.add(String.format("%s: %s", f.name, f.value));
        }
        // Each remaining feeling adds one line only when its was-flag is true, in this fixed
        // order; the tired and dizzy-headache values are the only ones that take the Context.
        if (meal.wasDisgust()) {
            ret.add(String.format(getContext().getString(R.string.disgust_), meal.disgustValue()));
        }
        if (meal.wasJoy()) {
            ret.add(String.format(getContext().getString(R.string.joy_), meal.joyValue()));
        }
        if (meal.wasSad()) {
            ret.add(String.format(getContext().getString(R.string.sad_), meal.sadValue()));
        }
        if (meal.wasHopeful()) {
            ret.add(String.format(getContext().getString(R.string.hopefull_), meal.hopefulValue()));
        }
        if (meal.wasGuilt()) {
            ret.add(String.format(getContext().getString(R.string.guilt_), meal.guiltValue()));
        }
        if (meal.wasAnxious()) {
            ret.add(String.format(getContext().getString(R.string.anxious_), meal.anxiousValue()));
        }
        if (meal.wasShame()) {
            ret.add(String.format(getContext().getString(R.string.shame_), meal.shameValue()));
        }
        if (meal.wasBored()) {
            ret.add(String.format(getContext().getString(R.string.bored_), meal.boredValue()));
        }
        if (meal.wasTired()) {
            ret.add(String.format(getContext().getString(R.string.tired_), meal.tiredValueWithSlept(getContext())));
        }
        if (meal.wasAngry()) {
            ret.add(String.format(getContext().getString(R.string.angry_), meal.angryValue()));
        }
        if (meal.wasIrritable()) {
            ret.add(String.format(getContext().getString(R.string.irritable_), meal.irritableValue()));
        }
        if (meal.wasInPhysicalPain()) {
            ret.add(String.format(getContext().getString(R.string.physical_pain_), meal.physicalPainValue()));
        }
        if (meal.wasIntrusiveThoughts()) {
            ret.add(String.format(getContext().getString(R.string.intrusive_thoughts_), meal.intrusiveThoughtsValue()));
        }
        if (meal.wasDizzyHeadache()) {
            ret.add(String.format(getContext().getString(R.string.dizzy_headache_), meal.dizzyHeadacheValue(getContext())));
        }
        if (meal.wasLonely()) {
            ret.add(String.format(getContext().getString(R.string.lonely_), meal.lonelyValue()));
        }
        if (meal.wasHappy()) {
            ret.add(String.format(getContext().getString(R.string.happy_), meal.happyValue()));
        }
        if (meal.wasProud()) {
            ret.add(String.format(getContext().getString(R.string.proud_), meal.proudValue()));
        }
        if (meal.wasFrustrated()) {
            ret.add(String.format(getContext().getString(R.string.frustrated_), meal.frustratedValue()));
        }
        if (meal.wasExcited()) {
            ret.add(String.format(getContext().getString(R.string.excited_), meal.excitedValue()));
        }
        if (meal.wasStressed()) {
            ret.add(String.format(getContext().getString(R.string.stressed_), meal.stressedValue()));
        }
        if (meal.wasMotivated()) {
            ret.add(String.format(getContext().getString(R.string.motivated_), meal.motivatedValue()));
        }
        if (meal.wasNumb()) {
            ret.add(String.format(getContext().getString(R.string.numb_), meal.numbValue()));
        }
        if (meal.wasDepressed()) {
            ret.add(String.format(getContext().getString(R.string.depressed_), meal.depressedValue()));
        }
        if (meal.wasGrateful()) {
            ret.add(String.format(getContext().getString(R.string.grateful_), meal.gratefulValue()));
        }
        if (meal.wasLoved()) {
            ret.add(String.format(getContext().getString(R.string.loved_), meal.lovedValue()));
        }
        // Example: a meal with an overall feeling, energy "-", no custom feelings and only joy
        // flagged gives two lines, the overall feeling line then the joy line.
        return TextUtils.join("\n", ret);
    }
}
