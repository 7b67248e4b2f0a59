/*
 * Supplies one flavor's settings through a lazily created shared instance: a fixed server domain,
 * empty React and overlay hooks, three configurator objects and a variant-class lookup. The
 * log-section configurator turns a question key into an array of layout resource ids. The
 * questions configurator appends labelled entries whose keys are mostly those same strings. A new
 * question therefore needs an entry in the questions list and a matching branch in the section
 * configurator before it gets any layouts. The more-menu configurator returns a fixed list, and
 * getVariantClass reads a map that starts out empty.
 */
package com.teldatia;

import android.content.Context;

import androidx.annotation.Nullable;

import com.moodlinks.clinician.R;
import com.teldatia.clinician.Application;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.nav.MoreMenuEntry;
import com.teldatia.clinician.screens.EntryActivity;
import com.teldatia.clinician.screens.nav.MoreMenuActivity;
import com.teldatia.clinician.screens.patient.ConfigureLogQuestions;
import com.teldatia.clinician.screens.patient.ConfigureLogSection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FlavorConfig extends FlavorConfigInterface {
    private static FlavorConfig instance;
    /**
     * The keys are the VariantType inherited from FlavorConfigInterface. That is a different enum
     * from ClassFactoryInterface.VariantType, even though both declare
     * REACT_PATIENT_PLAN_SETTINGS.
     */
    private Map<VariantType, Class> mClassMap;

    /**
     * Creates the instance on the first call and returns the same object afterwards. The declared
     * return type is FlavorConfig, so callers get the concrete class without a cast.
     */
    public static FlavorConfig getInstance() {
        if (instance == null) {
            instance = new FlavorConfig();
        }
        return instance;
    }

    @Override
    public String getServerDomain() {
        // Every call returns the same bare host name. No scheme, port or path is added here.
        return "clinic-server.example";
    }

    @Override
    public void initReactApplication(final android.app.Application application) {

    }

    @Override
    public void reactSetActivePatient(Patient patient, Context context) {

    }

    @Override
    public boolean needsOverlayPermission(Context context) {
        // Always false in this configuration, and askForOverlayPermission below is also empty, so
        // neither affects the entry activity.
        return false;
    }

    @Override
    public void askForOverlayPermission(EntryActivity entryActivity) {

    }

    @Override
    public void sendToReact(String eventName, String dataType, String id) {

    }

    @Override
    public ConfigureLogSection.Configurator getLogSectionConfigurator(final Context context) {
        // Each call returns a new configurator object. It keeps no state of its own, so a caller
        // may hold on to it and reuse it.
        return new ConfigureLogSection.Configurator() {
            @Override
            public int[] getLayoutResourceForKey(String key) {
                // Keys are compared with equals in the written order and the first match wins, so
                // a null key throws NullPointerException at this first comparison. Each result
                // holds one layout resource id per layout the section uses.
                if (key.equals("restrict")) {
                    return new int[] {R.layout.section_restrict};
                } else if (key.equals("urgeToPurge")) {
                    return new int[] {R.layout.section_urge_to_purge};
                } else if (key.equals("urgeToBinge")) {
                    return new int[] {R.layout.section_urge_to_binge};
                } else if (key.equals("exercise")) {
                    // This is one of four keys that give two ids: the main layout first, then its
                    // duration layout. bodyCheck, bodyAvoid and digestiveProblems likewise give a
                    // main layout followed by a detail layout.
                    return new int[] {R.layout.section_exercise, R.layout.section_exercise_duration};
                } else if (key.equals("chewAndSpit")) {
                    return new int[] {R.layout.section_chew_and_spit};
                } else if (key.equals("purged")) {
                    return new int[] {R.layout.section_purge};
                } else if (key.equals("binged")) {
                    return new int[] {R.layout.section_binge};
                } else if (key.equals("disgust")) {
                    return new int[] {R.layout.section_disgust};
                } else if (key.equals("joy")) {
                    return new int[] {R.layout.section_joy};
                } else if (key.equals("sad")) {
                    return new int[] {R.layout.section_sad};
                } else if (key.equals("hopeful")) {
                    return new int[] {R.layout.section_hopeful};
                } else if (key.equals("guilt")) {
                    return new int[] {R.layout.section_guilt};
                } else if (key.equals("anxious")) {
                    return new int[] {R.layout.section_anxious};
                } else if (key.equals("shame")) {
                    return new int[] {R.layout.section_shame};
                } else if (key.equals("bored")) {
                    return new int[] {R.layout.section_bored};
                } else if (key.equals("tired")) {
                    return new int[] {R.layout.section_tired};
                } else if (key.equals("hungry")) {
                    return new int[] {R.layout.section_hungry};
                } else if (key.equals("drink")) {
                    return new int[] {R.layout.section_drink};
                } else if (key.equals("angry")) {
                    return new int[] {R.layout.section_angry};
                } else if (key.equals("irritable")) {
                    return new int[] {R.layout.section_irritable};
                } else if (key.equals("dizzyHeadache")) {
                    return new int[] {R.layout.section_dizzy_headache};
                } else if (key.equals("intrusiveThoughts")) {
                    return new int[] {R.layout.section_intrusive_thoughts};
                } else if (key.equals("laxatives")) {
                    return new int[] {R.layout.section_laxatives};
                } else if (key.equals("dietPills")) {
                    return new int[] {R.layout.section_diet_pills};
                } else if (key.equals("alcohol")) {
                    return new int[] {R.layout.section_alcohol};
                } else if (key.equals("physicalPain")) {
                    return new int[] {R.layout.section_physical_pain};
                } else if (key.equals("copingTacticUsed")) {
                    // Both coping keys map to layouts named with the plural "tactics", while the
                    // keys themselves use the singular.
                    return new int[] {R.layout.section_coping_tactics_used};
                } else if (key.equals("copingTacticPlan")) {
                    return new int[] {R.layout.section_coping_tactics_planned};
                } else if (key.equals("urgeToRestrict")) {
                    return new int[] {R.layout.section_urge_to_restrict};
                } else if (key.equals("lonely")) {
                    return new int[] {R.layout.section_lonely};
                } else if (key.equals("happy")) {
                    return new int[] {R.layout.section_happy};
                } else if (key.equals("proud")) {
                    return new int[] {R.layout.section_proud};
                } else if (key.equals("frustrated")) {
                    return new int[] {R.layout.section_frustrated};
                } else if (key.equals("excited")) {
                    return new int[] {R.layout.section_excited};
                } else if (key.equals("stressed")) {
                    return new int[] {R.layout.section_stressed};
                } else if (key.equals("motivated")) {
                    return new int[] {R.layout.section_motivated};
                } else if (key.equals("numb")) {
                    return new int[] {R.layout.section_numb};
                } else if (key.equals("depressed")) {
                    return new int[] {R.layout.section_depressed};
                } else if (key.equals("grateful")) {
                    return new int[] {R.layout.section_grateful};
                } else if (key.equals("loved")) {
                    return new int[] {R.layout.section_loved};
                }
                else if (key.equals("foodHiding")) {
                    // The keys from here down to mindfulnessOfMeal cover the meal and body-image
                    // questions that the questions configurator lists under its behaviors and meal
                    // groups.
                    return new int[] {R.layout.section_food_hiding};
                }
                else if (key.equals("eatInSecret")) {
                    return new int[] {R.layout.section_eat_in_secret};
                }
                else if (key.equals("countCalories")) {
                    return new int[] {R.layout.section_count_calories};
                }
                else if (key.equals("weightYourself")) {
                    return new int[] {R.layout.section_weight_yourself};
                }
                else if (key.equals("enjoyMeal")) {
                    return new int[] {R.layout.section_enjoy_meal};
                }
                else if (key.equals("bodyCheck")) {
                    return new int[] {R.layout.section_body_check, R.layout.section_body_check_detail};
                }
                else if (key.equals("bodyAvoid")) {
                    return new int[] {R.layout.section_body_avoid, R.layout.section_body_avoid_detail};
                }
                else if (key.equals("digestiveProblems")) {
                    return new int[] {R.layout.section_digestive_problems, R.layout.section_digestive_problems_detail};
                }
                else if (key.equals("swallowAndRegurgitate")) {
                    return new int[] {R.layout.section_swallow_and_regurgitate};
                }
                else if (key.equals("urgeToRestrict")) {
                    return new int[] {R.layout.section_urge_to_restrict};
                }
                else if (key.equals("mindfulnessOfMeal")) {
                    return new int[] {R.layout.section_mindfulness_of_meal};
                }

                // Any key that reached no branch gets an empty array rather than null, so a caller
                // can loop over the result without a null check.
                return new int[]{};
            }
        };
    }

    @Override
    public ConfigureLogQuestions.Configurator getConfigureLogQuestionsConfigurator(final Context context) {
        // The returned configurator appends to the list the caller passes in and never clears it.
        // Calling addEntries twice on the same list adds every entry twice.
        return new ConfigureLogQuestions.Configurator() {
            @Override
            public void addEntries(ArrayList<ConfigureLogQuestions.Entry> entries) {
                // A single-argument Entry carries only a title and no key. This first title comes
                // from resources, while the later titles "Meal Information", "Symptoms" and
                // "Feelings" are literal strings not looked up in resources.
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.behaviors)));
                // The second argument is the key. For example, "binged" is the string the section
                // configurator matches to choose R.layout.section_binge.
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.binged), "binged"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.urge_to_binge), "urgeToBinge"));

                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.restricted), "restrict"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.urge_to_restrict), "urgeToRestrict"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.purged), "purged"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.urge_to_purge), "urgeToPurge"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.exercise), "exercise"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.laxatives), "laxatives"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.diet_pills), "dietPills"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.chew_and_spit), "chewAndSpit"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.swallow_and_regurgitate), "swallowAndRegurgitate"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.body_avoid), "bodyAvoid"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.body_check), "bodyCheck"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.count_calories), "countCalories"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.weight_yourself), "weightYourself"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.eat_in_secret), "eatInSecret"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.food_hiding), "foodHiding"));

                // Meal information
                entries.add(new ConfigureLogQuestions.Entry("Meal Information"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.mindfulness_of_meal), "mindfulnessOfMeal"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.enjoy_meal), "enjoyMeal"));
                // The label and the key are independent: the hunger label is paired with the key
                // "hungry", and the hydration label with "drink". Renaming a string resource
                // therefore leaves the key unchanged.
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.hunger), "hungry"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.food_choices), "happyWithFoodChoices"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.hydration), "drink"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.alcohol_), "alcohol"));

                // Coping
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.coping_tactic_used), "copingTacticUsed"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.coping_tactic_plan), "copingTacticPlan"));

                // Symptoms
                entries.add(new ConfigureLogQuestions.Entry("Symptoms"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.intrusive_thoughts), "intrusiveThoughts"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.digestive_problems), "digestiveProblems"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.dizzy_headache), "dizzyHeadache"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.physical_pain), "physicalPain"));

                //feelings
                entries.add(new ConfigureLogQuestions.Entry("Feelings"));
                // Feeling keys are short words without the "feeling" prefix that their string
                // resource names carry. For example, R.string.feeling_tired goes with the key
                // "tired", which the section configurator maps to R.layout.section_tired.
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.feeling_energetic), "energetic"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.feeling_happy), "happy"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.feeling_tired), "tired"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.feeling_anxious), "anxious"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.feeling_sad), "sad"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.feeling_lonely), "lonely"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.feeling_proud), "proud"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.feeling_hopeful), "hopeful"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.feeling_frustrated), "frustrated"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.feeling_guilt), "guilt"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.feeling_shame), "shame"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.feeling_disgust), "disgust"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.feeling_numb), "numb"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.feeling_bored), "bored"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.feeling_stressed), "stressed"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.feeling_irritable), "irritable"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.feeling_angry), "angry"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.feeling_depressed), "depressed"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.feeling_motivated), "motivated"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.feeling_excited), "excited"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.grateful), "grateful"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.feeling_joy), "joy"));

                // List order follows call order, so these four feelings come after joy, at the end
                // of the list.
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.feeling_impulsive), "impulsive"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.feeling_satisfied), "satisfied"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.feeling_fearful), "fearful"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.feeling_loved), "loved"));
            }
        };
    }

    @Override
    public MoreMenuActivity.Configurator getMoreMenuConfigurator() {
        // Builds a new list on every call with the same ten entries in this fixed order. The
        // result does not change with the Application argument.
        return new MoreMenuActivity.Configurator() {
            @Override
            public ArrayList<MoreMenuEntry> getMoreMenuEntries(Application application) {
                ArrayList<MoreMenuEntry> result = new ArrayList<>();
                result.add(MoreMenuEntry.MESSAGE_MULTIPLE_PATIENTS);
                result.add(MoreMenuEntry.COWORKER_MESSAGING);
                result.add(MoreMenuEntry.SHARE_DOCUMENTS);
                result.add(MoreMenuEntry.PROFILE);
                result.add(MoreMenuEntry.TWO_FACTOR_AUTH);
                result.add(MoreMenuEntry.EXPECTATION);
                result.add(MoreMenuEntry.FAQ);
                result.add(MoreMenuEntry.PRICING);
                result.add(MoreMenuEntry.ABOUT);
                result.add(MoreMenuEntry.COMPLIANCE_REGION);

                return result;
            }
        };
    }

    @Override
    @Nullable
    public Class getVariantClass(VariantType type) {
        // The map is created on the first lookup and nothing is put into it, so HashMap.get
        // returns null for every type, including null.
        if (mClassMap == null) {
            mClassMap = new HashMap<>();
            // Add here overridden classes
        }
        return mClassMap.get(type);
    }
}
