/*
 * Turns the model's selected condition keys into the ordered log-question suggestions stored on
 * model.logSectionSuggestions. setupLogSectionSuggestions picks which conditions count and gathers
 * the matching rows of the per-condition section data. It merges their keys into three
 * deduplicated groups ranked core, then non-core, then core-not-enabled, and appends every
 * remaining configurator suggestion. labelFor resolves display text for each key from the same
 * configurator list, and loadFromAsset reads an asset file into a string.
 */
package com.teldatia.clinician.screens.patient.onboarding.nourishly;

import com.teldatia.clinician.screens.patient.onboarding.LogSectionSuggestionEntry;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingLogQuestions;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class NyPatientOnboardingLogQuestions extends PatientOnboardingLogQuestions {

    /**
     * Linear scan of all suggestions, with the first matching key winning; an unknown key yields
     * its raw key wrapped as "?? key ??" instead of failing.
     */
    private String labelFor(String key, Configurator configurator) {
        for(LogSectionSuggestionEntry entry : configurator.getAllSuggestions(this)) {
            if (entry.key.equals(key))
                return entry.label;
        }
        return String.format("?? %s ??", key);
    }

    /**
     * Sizes the buffer from available(), reads it in one call and decodes it as UTF-8. Any
     * IOException prints its stack trace and returns null.
     */
    public String loadFromAsset(String assetPath) {
        String json = null;

        try {
            InputStream inputStream = getAssets().open(assetPath);

            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            json = new String(buffer, "UTF-8");

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }

    public void setupLogSectionSuggestions(ArrayList<HashMap<String, Object>> result) {

        Configurator configurator = mOnboardingConfig.getOnboardingLogQuestionsConfigurator();

        // A null result returns without touching the model, so logSectionSuggestions keeps
        // whatever it held, e.g. the null set by the diagnosis screen.
        if (result == null) {
            return;
        }

        Set<String> conditions = new HashSet<>();
        boolean hasEatingDisorder = false;

        // With exactly one selection, that key is used as-is, even a broad one such as
        // cond_not_sure; the eating-disorder flag comes from membership in the five listed keys.
        if (model.getDiagnostisMulti().size() == 1) {
            conditions.add(model.getDiagnostisMulti().get(0));
            hasEatingDisorder = Arrays.asList("cond_binge_eating_disorder", "cond_anorexia", "cond_bulimia",
                    "cond_eating_disorder_not_sure", "cond_eating_disorder_other").contains(model.getDiagnostisMulti().get(0));
        } else {
            // With several selections, the five broad keys are skipped and the rest kept. E.g.
            // cond_weight_management plus cond_type_2_diabetes gives just {cond_type_2_diabetes}.
            for (String cond: model.getDiagnostisMulti()) {

                if (cond.equals("cond_weight_management"))
                    continue;

                if (cond.equals("cond_meal_planning"))
                    continue;

                if (cond.equals("cond_general_wellness"))
                    continue;

                if (cond.equals("cond_not_sure"))
                    continue;

                if (cond.equals("cond_other"))
                    continue;

                if (cond.equals("cond_binge_eating_disorder"))
                    hasEatingDisorder = true;

                if (cond.equals("cond_anorexia"))
                    hasEatingDisorder = true;

                if (cond.equals("cond_bulimia"))
                    hasEatingDisorder = true;

                if (cond.equals("cond_eating_disorder_not_sure"))
                    hasEatingDisorder = true;

                if (cond.equals("cond_eating_disorder_other"))
                    hasEatingDisorder = true;

                conditions.add(cond);
            }

            // E.g. cond_not_sure plus cond_other leaves nothing after skipping, so the first
            // selected key, cond_not_sure, is used alone.
            if (conditions.isEmpty() && !model.getDiagnostisMulti().isEmpty()) {
                // We only could find non concrete ones, so add just the top one
                conditions.add(model.getDiagnostisMulti().get(0));
            }
        }


        ArrayList<String> core = new ArrayList<>();
        ArrayList<String> nonCoreCoreSection = new ArrayList<>();
        ArrayList<String> nonCore = new ArrayList<>();

        // Each section is a map whose "cond" names a condition. core_enabled and core_not_enabled
        // are read as key lists, and only non_core_enabled may be absent. Keys keep first-seen
        // order across sections.
        for(HashMap<String, Object> section : result) {
            if (conditions.contains((String) section.get("cond"))) {
                ArrayList<String> coreSection = (ArrayList<String>)section.get("core_enabled");
                ArrayList<String> nonCoreInCoreSection = (ArrayList<String>)section.get("core_not_enabled");
                ArrayList<String> foundNonCoreSection = new ArrayList<>();
                if (section.get("non_core_enabled") != null)
                    foundNonCoreSection = (ArrayList<String>)section.get("non_core_enabled");


                for(String key: coreSection) {
                    if (!core.contains(key))
                        core.add(key);
                }

                for(String key: nonCoreInCoreSection) {
                    if (!nonCoreCoreSection.contains(key))
                        nonCoreCoreSection.add(key);
                }

                for(String key: foundNonCoreSection) {
                    if (!nonCore.contains(key))
                        nonCore.add(key);
                }
            }
        }

        // Resolves overlaps by rank: core beats both other groups and non-core beats
        // core-not-enabled. E.g. a key in core_enabled of one section and core_not_enabled of
        // another ends up only in core.
        nonCoreCoreSection.removeAll(core);
        nonCore.removeAll(core);
        nonCoreCoreSection.removeAll(nonCore);

        // Any eating-disorder selection, single or among several, takes this question out of the
        // suggested groups, so it is only appended below with its default, unchecked.
        if (hasEatingDisorder) {
            core.remove("happyWithFoodChoices");
            nonCoreCoreSection.remove("happyWithFoodChoices");
            nonCore.remove("happyWithFoodChoices");
        }

        // Groups are emitted in order core, core-not-enabled, non-core. The third constructor
        // argument is true for core and non-core entries and false for core-not-enabled ones.
        ArrayList<LogSectionSuggestionEntry> selections = new ArrayList<>();

        for(String key: core) {
            selections.add(new LogSectionSuggestionEntry(key, labelFor(key, configurator), true));
        }

        for(String key: nonCoreCoreSection) {
            selections.add(new LogSectionSuggestionEntry(key, labelFor(key, configurator), false));
        }

        for(String key: nonCore) {
            selections.add(new LogSectionSuggestionEntry(key, labelFor(key, configurator), true));
        }

        // Appends, in configurator order, each suggestion whose key is not already selected, using
        // that entry as the configurator supplies it, so every known suggestion appears exactly
        // once.
        ArrayList<LogSectionSuggestionEntry> all = configurator.getAllSuggestions(this);
        for (LogSectionSuggestionEntry entry : all) {
            boolean found = false;
            for (LogSectionSuggestionEntry selection : selections) {
                if (selection.key.equals(entry.key)) {
                    found = true;
                }
            }

            if (!found)
                selections.add(entry);
        }

        model.logSectionSuggestions = selections;
    }
}
