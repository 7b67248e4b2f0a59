/*
 * Models a DBT diary card as Jackson-mapped objects. The server's raw section definitions, the
 * clinician's configuration and custom behavior targets are merged by setup() into
 * DBTDiaryCardDefinitions, where every feeling, behavior and skill is copied and given an enabled
 * flag. A daily DBTDiaryCardEntry records a patient's feeling values, urges, actions, skills and
 * notes, sets hasUnsavedChanges on each edit, and turns its lists into a JSON object with
 * saveData. WeeklyDBTDiaryCard folds entries into seven-slot per-day lists, indexed 0 to 6 from
 * Monday, for display. Jackson fills the annotated fields first; setup() must run afterwards,
 * because definitions stays null until it does.
 */
package com.teldatia.clinician.jsonmapped;

import android.content.Context;
import android.text.TextUtils;

import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.R;
import com.teldatia.clinician.helpers.DateHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Root object for one diary card payload: raw definitions, config, custom targets, reminder times
 * and feature switches arrive from JSON, and setup() derives the merged definitions from them.
 */
public class DBTDiaryCardData {
    /**
     * Raw section definitions as sent; they are never shown directly, only used as the source that
     * setup() copies into definitions.
     */
    @JsonProperty("dbt_diary_card_defs")
    private DBTDiaryCardDefinitionsPrivate privateDefs;
    @JsonProperty("dbt_diary_card_config")
    public DBTDiaryCardConfig config;
    /**
     * Custom behavior targets that apply to all patients of the clinician side; they are added to
     * the urges section after the patient's own targets.
     */
    @JsonProperty("all_physician_custom_behavior_targets")
    private ArrayList<DBTDiaryCardBehavior> customBehaviorTargets;
    @JsonProperty("patient_custom_behavior_targets")
    private ArrayList<DBTDiaryCardBehavior> patientCustomBehaviorTargets;

    /**
     * Built by setup() rather than read from JSON; it is null until setup() runs with a non-null
     * config.
     */
    public DBTDiaryCardDefinitions definitions;
    /**
     * Reminder times as four-digit hour-minute strings, copied into config by setup() so the
     * config can format them.
     */
    @JsonProperty("reminder_times_HHmm")
    protected ArrayList<String> reminderTimesHHMmm;

    public boolean enabled;
    @JsonProperty("allow_coping_skills")
    public boolean allowCopingSkills;
    @JsonProperty("allow_thought_logs")
    public boolean allowThoughtLogs;

    /**
     * Does nothing when config is null, so definitions then stays null. Reminder times are pushed
     * into config before the definitions are built, and the definitions constructor relies on
     * config being non-null to look up each section.
     */
    public void setup() {
        if(config!=null) {
            config.setReminderTimes(reminderTimesHHMmm);
            definitions = new DBTDiaryCardDefinitions(privateDefs, config, customBehaviorTargets, patientCustomBehaviorTargets);
        }
    }

    /**
     * Clinician settings for the card: who last changed it, the reminder times and, per section,
     * which items are enabled.
     */
    public static class DBTDiaryCardConfig {
        @JsonProperty("last_updated_by_clinician_id")
        public int lastUpdatedByClinicianId;
        @JsonProperty("last_updated_by_clinician_name")
        public String lastUpdatedByClinicianName;
        /**
         * Not mapped from JSON under this name here; it is filled by setReminderTimes() from the
         * outer card's reminder list.
         */
        public ArrayList<String> reminderTimesHHmm;
        @JsonProperty("sections")
        public ArrayList<DBTDiaryCardConfigSection> sections;

        public boolean hasReminderTimes() {
            return(reminderTimesHHmm!=null && !reminderTimesHHmm.isEmpty());
        }
        /**
         * Linear scan in list order that returns the first section whose id equals sectionId, or
         * null if none does; sections and every section id must be non-null.
         */
        public DBTDiaryCardConfigSection sectionWithId(String sectionId) {
            for(DBTDiaryCardConfigSection section: sections) {
                if(section.sectionId.equals(sectionId)) {
                    return section;
                }
            }
            return null;
        }

        /**
         * Parses each stored time with the "HHmm" pattern and reformats it as a 12-hour clock time
         * in the default locale, then joins the results with ", ". For example "0930" and "1815"
         * give "9:30 AM, 6:15 PM" in an English locale. Times that fail to parse are dropped, so a
         * list with no valid times also gives an empty string.
         */
        public String reminderTimesAsCommaSeparatedList() {
            if(!hasReminderTimes()) {
                return "";
            }
            ArrayList<String> formattedTimes = new ArrayList<>();
            DateFormat hourMinuteFormat = new SimpleDateFormat("HHmm");
            DateFormat userDisplayFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());

            for(String rt:reminderTimesHHmm) {
                try {
                    Date date = hourMinuteFormat.parse(rt);
                    if(date!=null) {
                        formattedTimes.add(userDisplayFormat.format(date));
                    }
                } catch(Exception ignore) {
                    //invalid time, just don't add it
                }
            }

            return TextUtils.join(", ", formattedTimes);
        }

        /**
         * Always replaces the list with a fresh one holding the given items, so a null argument
         * leaves an empty list and hasReminderTimes() returns false.
         */
        public void setReminderTimes(ArrayList<String> reminderTimes) {
            this.reminderTimesHHmm = new ArrayList<>();
            if(reminderTimes!=null) {
                this.reminderTimesHHmm.addAll(reminderTimes);
            }
        }
    }

    /**
     * Per-section switches from the config; the lists hold ids that select which definition items
     * are enabled and, for feelings, their display order.
     */
    public static class DBTDiaryCardConfigSection {
        @JsonProperty("id")
        public String sectionId;
        @JsonProperty("enabled_behavior_ids")
        public ArrayList<String> enabledBehaviorIds;
        @JsonProperty("enabled_custom_behavior_ids")
        public ArrayList<String> enabledCustomBehaviorIds = new ArrayList<>();
        @JsonProperty("enabled_feeling_ids")
        public ArrayList<String> enabledFeelingIds;
        @JsonProperty("categories")
        public ArrayList<DBTDiaryCardConfigSkillsCategory> skillCategories;

        /**
         * Returns the first category with a matching id, or null when there are no categories or
         * no match; each stored category id must be non-null.
         */
        public DBTDiaryCardConfigSkillsCategory skillCategoryForId(String categoryId) {
            if(skillCategories==null) return null;
            for(DBTDiaryCardConfigSkillsCategory category:skillCategories) {
                if(category.categoryId.equals(categoryId)) {
                    return category;
                }
            }
            return null;
        }
    }

    /**
     * Config for one skills category: skillIds chooses which skills appear and in what order,
     * enabledSkillIds which of them start enabled.
     */
    public static class DBTDiaryCardConfigSkillsCategory {
        @JsonProperty("id")
        public String categoryId;
        @JsonProperty("enabled_skill_ids")
        public ArrayList<String> enabledSkillIds;
        @JsonProperty("skill_ids")
        public ArrayList<String> skillIds;
    }

    /**
     * Public, merged view of the card's sections; each field stays null if the raw definitions
     * hold no section with that id.
     */
    public static class DBTDiaryCardDefinitions {
        @JsonProperty("feelings_and_emotions")
        public DBTDiaryCardFeelingsAndEmotionsSection feelingsAndEmotions;
        @JsonProperty("urges_and_behaviors")
        public DBTDiaryCardUrgesAndBehaviorsSection urgesAndBehaviors;
        @JsonProperty("skills_used")
        public DBTDiaryCardSkillsUsedSection skillsUsed;
        @JsonProperty("notes_and_thoughts")
        public DBTDiaryCardSection notesAndThoughts;

        public DBTDiaryCardDefinitions() {}

        /**
         * Walks the raw sections in order and builds the typed section that matches each id;
         * unknown ids are ignored and a repeated id overwrites the earlier result. config must be
         * non-null. For the urges section the patient's own custom targets are appended before the
         * shared ones, so customBehaviors lists patient targets first.
         */
        public DBTDiaryCardDefinitions(DBTDiaryCardDefinitionsPrivate privateDefs, DBTDiaryCardConfig config, ArrayList<DBTDiaryCardBehavior> customBehaviorTargets, ArrayList<DBTDiaryCardBehavior> patientCustomBehaviorTargets) {
            if(privateDefs==null || privateDefs.sections==null) {
                return;
            }

            for(DBTDiaryCardDefinitionsPrivateSection privateSection:privateDefs.sections) {
                DBTDiaryCardConfigSection conf = config.sectionWithId(privateSection.id);
                if("feelings_and_emotions".equals(privateSection.id)) {
                    feelingsAndEmotions = new DBTDiaryCardFeelingsAndEmotionsSection(privateSection, conf);
                } else if("urges_and_behaviors".equals(privateSection.id)) {
                    urgesAndBehaviors = new DBTDiaryCardUrgesAndBehaviorsSection(privateSection, conf);
                    if(patientCustomBehaviorTargets!=null && !patientCustomBehaviorTargets.isEmpty()) {
                        urgesAndBehaviors.addCustomBehaviors(patientCustomBehaviorTargets, conf, true);
                    }
                    if(customBehaviorTargets!=null && !customBehaviorTargets.isEmpty()) {
                        urgesAndBehaviors.addCustomBehaviors(customBehaviorTargets, conf, false);
                    }
                } else if("skills_used".equals(privateSection.id)) {
                    skillsUsed = new DBTDiaryCardSkillsUsedSection(privateSection, conf);
                } else if("notes_and_thoughts".equals(privateSection.id)) {
                    notesAndThoughts = new DBTDiaryCardSection(privateSection);
                }

            }
        }
    }


    /**
     * Raw definitions holder; only its list of sections is read.
     */
    public static class DBTDiaryCardDefinitionsPrivate {
        public ArrayList<DBTDiaryCardDefinitionsPrivateSection> sections;
    }

    /**
     * One raw section; which of its lists is filled depends on the section id (feelings,
     * behaviors, or categories with allSkills).
     */
    public static class DBTDiaryCardDefinitionsPrivateSection {
        public String id;
        public String name;
        /**
         * Full pool of skill definitions that config categories look up by id.
         */
        @JsonProperty("all_skills")
        public ArrayList<DBTDiaryCardSkill> allSkills;
        public ArrayList<DBTDiaryCardSkillCategory> categories;
        public ArrayList<DBTDiaryCardBehavior> behaviors;
        public ArrayList<DBTDiaryCardFeeling> feelings;
    }

    /**
     * Base for the typed sections, holding just the section's id and display name.
     */
    public static class DBTDiaryCardSection {
        @JsonProperty("id")
        public String sectionId;
        @JsonProperty("name")
        public String name;

        public DBTDiaryCardSection() {}
        /**
         * privateSection must be non-null; only its id and name are copied.
         */
        public DBTDiaryCardSection(DBTDiaryCardDefinitionsPrivateSection privateSection) {
            sectionId = privateSection.id;
            name = privateSection.name;
        }
        public void setup() {}
    }



    /**
     * A behavior definition; the three fields after the JSON-mapped ones are set locally when
     * definitions are merged, not read from the payload.
     */
    public static class DBTDiaryCardBehavior {
        @JsonProperty("id")
        public String behaviorId;
        public String name;
        @JsonProperty("cant_disable")
        public boolean cantDisable;
        @JsonProperty("is_urge_only")
        public boolean isUrgeOnly;
        @JsonProperty("urge_display_name")
        public String urgeDisplayName;
        @JsonProperty("prioritized_for_rr")
        public boolean prioritizedForRR;
        @JsonProperty("prioritized_for_ml")
        public boolean prioritizedForML;

        /**
         * Whether the behavior is switched on for this card; section constructors overwrite it
         * from the config.
         */
        public boolean enabled = false;
        public boolean isCustomTarget = false;
        public boolean ownedByPatient = false;

        public DBTDiaryCardBehavior() {}

        /**
         * Copies every field, including the locally set flags, so callers can change the copy's
         * enabled state without touching the raw definition.
         */
        public DBTDiaryCardBehavior(DBTDiaryCardBehavior behavior) {
            behaviorId = behavior.behaviorId;
            name = behavior.name;
            cantDisable = behavior.cantDisable;
            isUrgeOnly = behavior.isUrgeOnly;
            urgeDisplayName = behavior.urgeDisplayName;
            enabled = behavior.enabled;
            isCustomTarget = behavior.isCustomTarget;
            ownedByPatient = behavior.ownedByPatient;
            prioritizedForRR = behavior.prioritizedForRR;
            prioritizedForML = behavior.prioritizedForML;
        }
    }

    /**
     * Urges and behaviors section: standard behaviors in flavor-priority order, plus custom
     * targets kept in a separate list.
     */
    public static class DBTDiaryCardUrgesAndBehaviorsSection extends DBTDiaryCardSection {
        public ArrayList<DBTDiaryCardBehavior> behaviors;
        public ArrayList<DBTDiaryCardBehavior> customBehaviors = new ArrayList<>();
        public DBTDiaryCardUrgesAndBehaviorsSection() {}

        /**
         * Each raw behavior is copied and enabled when its id is in the config's
         * enabledBehaviorIds (which must be non-null when a config section exists), or enabled
         * outright with no config. Copies are then sorted into three buckets by app flavor. With
         * isTeldaTia() true and isMoodLinks() false, a behavior prioritized for RR goes first, one
         * prioritized only for ML goes last, and one prioritized for neither stays in the middle.
         * Order within each bucket follows the raw list.
         */
        public DBTDiaryCardUrgesAndBehaviorsSection(DBTDiaryCardDefinitionsPrivateSection privateSection, DBTDiaryCardConfigSection configSection) {
            super(privateSection);
            behaviors = new ArrayList<>();

            ArrayList<DBTDiaryCardBehavior> otherPriorityBehaviors = new ArrayList<>();
            ArrayList<DBTDiaryCardBehavior> normalBehaviors = new ArrayList<>();

            if(privateSection.behaviors!=null) {
                for(DBTDiaryCardBehavior privateBehavior:privateSection.behaviors) {
                    DBTDiaryCardBehavior copy = new DBTDiaryCardBehavior(privateBehavior);
                    if(configSection!=null) {
                        copy.enabled = configSection.enabledBehaviorIds.contains(copy.behaviorId);
                    } else {
                        copy.enabled = true;
                    }
                    // Checked before the other-flavor test, so a behavior prioritized for both RR
                    // and ML lands in the first bucket whenever either flavor check matches.
                    if((AppFlavorHelper.isMoodLinks() && copy.prioritizedForML) ||
                        (AppFlavorHelper.isTeldaTia() && copy.prioritizedForRR)) {
                        behaviors.add(copy);
                    } else if((!AppFlavorHelper.isMoodLinks() && copy.prioritizedForML) ||
                            (!AppFlavorHelper.isTeldaTia() && copy.prioritizedForRR)) {
                        otherPriorityBehaviors.add(copy);
                    } else {
                        normalBehaviors.add(copy);
                    }
                }
                behaviors.addAll(normalBehaviors);
                //behaviors prioritized for the other flavor go to the bottom of the list
                behaviors.addAll(otherPriorityBehaviors);
            }
        }

        /**
         * Appends copies of the given targets to customBehaviors, each marked as a custom target
         * and tagged with the given ownership. With a config section holding a non-null
         * enabledCustomBehaviorIds, a copy is enabled only if its id is listed; otherwise every
         * copy is enabled. Repeated calls add further entries without removing duplicates.
         */
        public void addCustomBehaviors(ArrayList<DBTDiaryCardBehavior> physicianCustomTargets, DBTDiaryCardConfigSection configSection, boolean ownedByPatient) {
            if(physicianCustomTargets!=null) {
                ArrayList<DBTDiaryCardBehavior> newBehaviors = new ArrayList<>();
                for(DBTDiaryCardBehavior physCustomTarget:physicianCustomTargets) {
                    DBTDiaryCardBehavior copy = new DBTDiaryCardBehavior(physCustomTarget);
                    copy.isCustomTarget = true;
                    copy.ownedByPatient = ownedByPatient;
                    if(configSection!=null && configSection.enabledCustomBehaviorIds!=null) {
                        copy.enabled = configSection.enabledCustomBehaviorIds.contains(copy.behaviorId);
                    } else {
                        copy.enabled = true;
                    }
                    newBehaviors.add(copy);
                }
                customBehaviors.addAll(newBehaviors);
            }
        }
    }

    /**
     * A feeling definition; enabled is set during merging from the config.
     */
    public static class DBTDiaryCardFeeling {
        @JsonProperty("id")
        public String feelingId;
        @JsonProperty("name")
        public String name;
        @JsonProperty("icon")
        public String iconImageName;

        public boolean enabled;

        public DBTDiaryCardFeeling() {}

        /**
         * Copies all fields so the merged section can set enabled without changing the raw
         * definition.
         */
        public DBTDiaryCardFeeling(DBTDiaryCardFeeling feeling) {
            feelingId = feeling.feelingId;
            name = feeling.name;
            iconImageName = feeling.iconImageName;
            enabled = feeling.enabled;
        }

    }

    /**
     * Feelings section whose list puts enabled feelings first, in the order the config lists them.
     */
    public static class DBTDiaryCardFeelingsAndEmotionsSection extends DBTDiaryCardSection {
        public ArrayList<DBTDiaryCardFeeling> feelings;
        public DBTDiaryCardFeelingsAndEmotionsSection() {}
        /**
         * privateSection.feelings must be non-null, and so must enabledFeelingIds when a config
         * section exists. Each copy is enabled by membership in that list, or always enabled with
         * no config.
         */
        public DBTDiaryCardFeelingsAndEmotionsSection(DBTDiaryCardDefinitionsPrivateSection privateSection, DBTDiaryCardConfigSection configSection) {
            super(privateSection);
            feelings = new ArrayList<>();
            for(DBTDiaryCardFeeling privateFeeling:privateSection.feelings) {
                DBTDiaryCardFeeling copy = new DBTDiaryCardFeeling(privateFeeling);
                if(configSection!=null) {
                    copy.enabled = configSection.enabledFeelingIds.contains(privateFeeling.feelingId);
                } else {
                    copy.enabled = true;
                }
                feelings.add(copy);
            }
            // Enabled feelings come first, ordered by their position in enabledFeelingIds;
            // disabled ones follow and, since Collections.sort is stable, keep their raw order.
            // Example: enabled ids [joy, anger] and raw feelings [anger, sad, joy] sort to joy,
            // anger, sad. With no config every feeling is enabled with index -1, so the raw order
            // is kept.
            Collections.sort(feelings, (a, b) -> {
                int aIndex = configSection!=null ? configSection.enabledFeelingIds.indexOf(a.feelingId) : -1;
                int bIndex = configSection!=null ? configSection.enabledFeelingIds.indexOf(b.feelingId) : -1;
                if(a.enabled && !b.enabled) {
                    return -1;
                }
                if(b.enabled && !a.enabled) {
                    return 1;
                }
                if(a.enabled && b.enabled) {
                    if(aIndex>bIndex) {
                        return 1;
                    }
                    if(bIndex>aIndex) {
                        return -1;
                    }
                }
                return 0;
            });
        }
    }

    /**
     * A skill definition; enabled is set during merging from the config.
     */
    public static class DBTDiaryCardSkill {
        @JsonProperty("id")
        public String skillId;
        public String name;
        @JsonProperty("description_html")
        public String descriptionHTML;

        public boolean enabled;

        public DBTDiaryCardSkill() {}

        public DBTDiaryCardSkill(DBTDiaryCardSkill skill) {
            skillId = skill.skillId;
            name = skill.name;
            descriptionHTML = skill.descriptionHTML;
            enabled = skill.enabled;
        }

        /**
         * Rebuilds a skill definition from a recorded use, marked enabled, so a skill the patient
         * used can be shown even without its definition.
         */
        public DBTDiaryCardSkill(DBTDiaryCardEntrySkillUsed usedSkill) {
            skillId = usedSkill.skillId;
            name = usedSkill.name;
            descriptionHTML = usedSkill.descriptionHTML;
            enabled = true;
        }
    }

    /**
     * One skills category with its resolved, ordered skill list.
     */
    public static class DBTDiaryCardSkillCategory {
        @JsonProperty("id")
        public String categoryId;
        public String name;
        public String abbreviation;
        public ArrayList<DBTDiaryCardSkill> skills;

        public DBTDiaryCardSkillCategory() {}

        /**
         * Builds the category's skill list in one of two ways. With no config section, the
         * category's own skills are used. With a config section, the skills come from the config
         * category's skillIds, in that order, looked up in privateAllSkills; if the config has no
         * matching category the list stays empty.
         */
        public DBTDiaryCardSkillCategory(DBTDiaryCardSkillCategory privateCategory, ArrayList<DBTDiaryCardSkill> privateAllSkills, DBTDiaryCardConfigSection configSection) {
            this.categoryId = privateCategory.categoryId;
            this.name = privateCategory.name;
            this.abbreviation = privateCategory.abbreviation;

            skills = new ArrayList<>();

            DBTDiaryCardConfigSkillsCategory configCategory = configSection!=null ? configSection.skillCategoryForId(categoryId) : null;
            if(configSection==null && privateCategory.skills!=null) {
                // With no config section, the category's own skills are all enabled.
                for(DBTDiaryCardSkill privateSkill:privateCategory.skills) {
                    DBTDiaryCardSkill copy = new DBTDiaryCardSkill(privateSkill);
                    copy.enabled = true;
                    skills.add(copy);
                }
            }
            // For each listed id, every skill in the pool with that id is copied, so duplicate ids
            // in the pool give duplicate entries and ids missing from the pool are skipped.
            // skillIds, enabledSkillIds and privateAllSkills must be non-null here.
            if(configCategory!=null) {
                for(String skillId:configCategory.skillIds) {
                    for(DBTDiaryCardSkill privateSkill:privateAllSkills) {
                        if(skillId.equals(privateSkill.skillId)) {
                            DBTDiaryCardSkill copy = new DBTDiaryCardSkill(privateSkill);
                            // A skill not listed as enabled keeps whatever enabled value its
                            // definition carried rather than being forced to false.
                            if(configCategory.enabledSkillIds.contains(copy.skillId)) {
                                copy.enabled = true;
                            }
                            skills.add(copy);
                        }
                    }
                }
            }


        }
    }

    /**
     * Skills-used section made of categories, each built from the raw category plus the section's
     * shared skill pool.
     */
    public static class DBTDiaryCardSkillsUsedSection extends DBTDiaryCardSection {
        public ArrayList<DBTDiaryCardSkillCategory> categories;

        public DBTDiaryCardSkillsUsedSection() {}

        public DBTDiaryCardSkillsUsedSection(DBTDiaryCardDefinitionsPrivateSection privateSection, DBTDiaryCardConfigSection configSection) {
            super(privateSection);
            categories = new ArrayList<>();
            if(privateSection.categories!=null) {
                for(DBTDiaryCardSkillCategory privateCategory:privateSection.categories) {
                    DBTDiaryCardSkillCategory copy = new DBTDiaryCardSkillCategory(privateCategory, privateSection.allSkills, configSection);
                    categories.add(copy);
                }
            }
        }

        /**
         * Returns the first category that holds a skill with the same id, or null; a skill present
         * in two categories always resolves to the earlier one.
         */
        public DBTDiaryCardSkillCategory categoryForSkill(DBTDiaryCardSkill skill) {
            for(DBTDiaryCardSkillCategory category:categories) {
                for(DBTDiaryCardSkill category_skill:category.skills) {
                    if(category_skill.skillId.equals(skill.skillId)) {
                        return category;
                    }
                }
            }
            return null;
        }
    }


    /**
     * One day's diary entry. Each edit method sets hasUnsavedChanges when it changes or may have
     * changed data, and saveData produces the JSON to send.
     */
    public static class DBTDiaryCardEntry {
        /**
         * Not written by Jackson under this name; saveData sends it as "local_date" via
         * DateHelper.
         */
        public Date localDate;
        @JsonProperty("feelings_and_emotions")
        public ArrayList<DBTDiaryCardEntryFeeling> feelings;
        @JsonProperty("skills_used")
        public ArrayList<DBTDiaryCardEntrySkillUsed> skillsUsed;
        @JsonProperty("urges_and_behaviors")
        public ArrayList<DBTDiaryCardEntryBehavior> behaviors;
        @JsonProperty("notes_and_thoughts")
        public ArrayList<String> notesAndThoughts;

        /**
         * Local change flag only; saveData does not include it, so callers reset it themselves
         * after saving.
         */
        public boolean hasUnsavedChanges;

        public DBTDiaryCardEntry() {
            feelings = new ArrayList<>();
            skillsUsed = new ArrayList<>();
            behaviors = new ArrayList<>();
            notesAndThoughts = new ArrayList<>();
        }

        /**
         * Looks up an existing value by feeling id and replaces it, flagging a change only if the
         * value differs. Setting 3 where 3 is stored leaves the flag untouched, while setting 4
         * flags it. An unknown feeling is appended with the definition's name and always flags a
         * change.
         */
        public void addOrUpdateFeeling(DBTDiaryCardFeeling feelingDef, int value) {
            for(DBTDiaryCardEntryFeeling entryFeeling:feelings) {
                if(entryFeeling.feelingId.equals(feelingDef.feelingId)) {
                    if(entryFeeling.value!=value) {
                        entryFeeling.value = value;
                        hasUnsavedChanges = true;
                    }
                    return;
                }
            }
            //Didn't already have this one, add it.
            DBTDiaryCardEntryFeeling entryFeeling = new DBTDiaryCardEntryFeeling();
            entryFeeling.feelingId = feelingDef.feelingId;
            entryFeeling.name = feelingDef.name;
            entryFeeling.value = value;
            feelings.add(entryFeeling);
            hasUnsavedChanges = true;
        }

        /**
         * Returns the first recorded feeling with this id, or null.
         */
        public DBTDiaryCardEntryFeeling feelingWithId(String feelingId) {
            for(DBTDiaryCardEntryFeeling entryFeeling:feelings) {
                if(entryFeeling.feelingId.equals(feelingId)) {
                    return entryFeeling;
                }
            }
            return null;
        }


        /**
         * Records a skill at most once per entry, keyed by skill id; the category's id and
         * abbreviation are stored with it so the record can be shown without the definitions.
         */
        public void usedSkill(DBTDiaryCardSkill skillDef, DBTDiaryCardSkillCategory categoryDef) {
            for(DBTDiaryCardEntrySkillUsed entrySkillUsed:skillsUsed) {
                if(entrySkillUsed.skillId.equals(skillDef.skillId)) {
                    //already used, nothing to change
                    return;
                }
            }
            DBTDiaryCardEntrySkillUsed entrySkillUsed = new DBTDiaryCardEntrySkillUsed();
            entrySkillUsed.categoryId = categoryDef.categoryId;
            entrySkillUsed.categoryAbbreviation = categoryDef.abbreviation;
            entrySkillUsed.name = skillDef.name;
            entrySkillUsed.descriptionHTML = skillDef.descriptionHTML;
            entrySkillUsed.skillId = skillDef.skillId;
            skillsUsed.add(entrySkillUsed);
            hasUnsavedChanges = true;
        }

        /**
         * Returns the first recorded skill use with this id, or null.
         */
        public DBTDiaryCardEntrySkillUsed skillUsedWithId(String skillId) {
            for(DBTDiaryCardEntrySkillUsed skillUsed:skillsUsed) {
                if(skillUsed.skillId.equals(skillId)) {
                    return skillUsed;
                }
            }
            return null;
        }


        /**
         * Sets the urge value for a behavior, creating the behavior record if needed. For an
         * existing record, a stored value of 2 updated with 2 keeps the flag as it was, while 5
         * sets it.
         */
        public void addOrUpdateBehaviorUrge(DBTDiaryCardBehavior behaviorDef, int value) {
            DBTDiaryCardEntryBehavior entryBehavior = behaviorWithId(behaviorDef.behaviorId);
            if(entryBehavior!=null) {
                // Marks a change only when there was no urge or the value differs. An existing urge
                // keeps its display name; a new one takes the definition's.
                if(entryBehavior.urge==null || entryBehavior.urge.value==null || entryBehavior.urge.value!=value) {
                    hasUnsavedChanges = true;
                }
                if(entryBehavior.urge==null) {
                    entryBehavior.urge = new DBTDiaryCardEntryBehavior.Urge();
                    entryBehavior.urge.displayName = behaviorDef.urgeDisplayName;
                }
                entryBehavior.urge.value = value;
            } else {
                entryBehavior = new DBTDiaryCardEntryBehavior();
                entryBehavior.behaviorId = behaviorDef.behaviorId;
                entryBehavior.name = behaviorDef.name;
                entryBehavior.urge = new DBTDiaryCardEntryBehavior.Urge();
                entryBehavior.urge.value = value;
                // The definition's urge display name is copied whenever a new urge is made.
                if(behaviorDef.urgeDisplayName!=null) {
                    entryBehavior.urge.displayName = behaviorDef.urgeDisplayName;
                }
                behaviors.add(entryBehavior);
                hasUnsavedChanges = true;
            }
        }

        /**
         * Resolves the record by definition id; a behavior with no record is a no-op.
         */
        public void removeUrgeForBehaviorDef(DBTDiaryCardBehavior behaviorDef) {
            removeBehaviorUrge(behaviorWithId(behaviorDef.behaviorId));
        }

        /**
         * Clears the urge and drops the whole record once it has neither urge nor action. The flag
         * is set even if the urge was already absent.
         */
        public void removeBehaviorUrge(DBTDiaryCardEntryBehavior entryBehavior) {
            if(entryBehavior!=null) {
                entryBehavior.urge = null;
                if(entryBehavior.isBlank()) {
                    removeBehavior(entryBehavior); //will update hasUnsavedChanges
                }
                hasUnsavedChanges = true;
            }
        }


        /**
         * Marks the action as used, creating a record with no urge when none exists; the flag is
         * set even when the action was already marked.
         */
        public void addBehaviorAction(DBTDiaryCardBehavior behaviorDef) {
            DBTDiaryCardEntryBehavior entryBehavior = behaviorWithId(behaviorDef.behaviorId);
            if(entryBehavior!=null) {
                entryBehavior.usedAction = true;
                hasUnsavedChanges = true;
            } else {
                entryBehavior = new DBTDiaryCardEntryBehavior();
                entryBehavior.behaviorId = behaviorDef.behaviorId;
                entryBehavior.name = behaviorDef.name;
                entryBehavior.usedAction = true;
                behaviors.add(entryBehavior);
                hasUnsavedChanges = true;
            }
        }

        public void removeActionForBehaviorDef(DBTDiaryCardBehavior behaviorDef) {
            removeBehaviorAction(behaviorWithId(behaviorDef.behaviorId));
        }

        /**
         * Clears the action and drops the record once it has no urge value either. The flag is set
         * whether or not anything changed.
         */
        public void removeBehaviorAction(DBTDiaryCardEntryBehavior entryBehavior) {
            if(entryBehavior!=null) {
                entryBehavior.usedAction = false;
                if(entryBehavior.isBlank()) {
                    removeBehavior(entryBehavior); //will update hasUnsavedChanges
                }
                hasUnsavedChanges = true;
            }
        }

        /**
         * Removes by object equality, which for this class is identity, so the argument must be
         * the stored instance.
         */
        public void removeBehavior(DBTDiaryCardEntryBehavior entryBehavior) {
            behaviors.remove(entryBehavior);
            hasUnsavedChanges = true;
        }

        /**
         * Returns the first record with this behavior id, or null; every stored record's id must
         * be non-null.
         */
        public DBTDiaryCardEntryBehavior behaviorWithId(String behaviorId) {
            for(DBTDiaryCardEntryBehavior entryBehavior:behaviors) {
                if(entryBehavior.behaviorId.equals(behaviorId)) {
                    return entryBehavior;
                }
            }
            return null;
        }

        public void addThought(String thought) {
            notesAndThoughts.add(thought);
            hasUnsavedChanges = true;
        }
        /**
         * Only indexes below the list size are applied; larger ones are ignored without flagging a
         * change.
         */
        public void updateThought(String thought, int i) {
            if(notesAndThoughts.size()>i) {
                notesAndThoughts.set(i, thought);
                hasUnsavedChanges = true;
            }
        }
        public void deleteThoughtAtIndex(int position) {
            if(notesAndThoughts.size()>position) {
                notesAndThoughts.remove(position);
                hasUnsavedChanges = true;
            }
        }
        /**
         * Positional removal; indexes at or past the list size are ignored.
         */
        public void deleteFeelingAtIndex(int position) {
            if(feelings.size()>position) {
                feelings.remove(position);
                hasUnsavedChanges = true;
            }
        }
        public void deleteSkillUsedAtIndex(int position) {
            if(skillsUsed.size()>position) {
                skillsUsed.remove(position);
                hasUnsavedChanges = true;
            }
        }

        /**
         * Serializes the day's data into a new JSON object with five keys. Each list goes through
         * the mapper, so item field names follow their JSON annotations, such as "id" and "action"
         * for behaviors.
         */
        public ObjectNode saveData(ObjectMapper mapper) {
            ObjectNode obj = mapper.createObjectNode();
            obj.put("local_date", DateHelper.dateString(localDate));
            obj.put("feelings_and_emotions", mapper.valueToTree(feelings));
            obj.put("urges_and_behaviors", mapper.valueToTree(behaviors));
            obj.put("skills_used", mapper.valueToTree(skillsUsed));
            obj.put("notes_and_thoughts", mapper.valueToTree(notesAndThoughts));
            return obj;
        }

        /**
         * Makes sure every behavior definition marked cantDisable has a record in this entry. An
         * existing record only gets its cantDisable flag set. A missing one is added with an urge
         * of 0, the definition's urge display name, and action marked used unless the behavior is
         * urge-only. hasUnsavedChanges is not set here. Example: a required non-urge-only behavior
         * with no record gains urge 0 and action true.
         */
        public void setupRequiredBehaviors(ArrayList<DBTDiaryCardBehavior> behaviorDefs) {
            //sets up any new behaviors that can't be disabled to blank action + urge ensured in the entries data objects
            for(DBTDiaryCardBehavior behaviorDef:behaviorDefs) {
                if(!behaviorDef.cantDisable) {
                    continue;
                }
                boolean foundIt = false;
                for(DBTDiaryCardEntryBehavior entryBehavior: behaviors) {
                    if(entryBehavior.behaviorId.equals(behaviorDef.behaviorId)) {
                        entryBehavior.cantDisable = behaviorDef.cantDisable;
                        foundIt = true;
                        break;
                    }
                }
                if(!foundIt) {
                    DBTDiaryCardEntryBehavior entryBehavior = new DBTDiaryCardEntryBehavior();
                    entryBehavior.behaviorId = behaviorDef.behaviorId;
                    entryBehavior.name = behaviorDef.name;
                    //just make sure we have a blank urge
                    entryBehavior.urge = new DBTDiaryCardEntryBehavior.Urge();
                    entryBehavior.urge.value = 0;
                    entryBehavior.urge.displayName = behaviorDef.urgeDisplayName;
                    if(!behaviorDef.isUrgeOnly) {
                        //only automatically add action for behaviors that have them enabled
                        entryBehavior.usedAction = true;
                    }
                    entryBehavior.cantDisable = true;
                    behaviors.add(entryBehavior);
                }
            }
        }
    }

    /**
     * A recorded feeling value for one day, with the feeling's name stored beside its id.
     */
    public static class DBTDiaryCardEntryFeeling {
        @JsonProperty("id")
        public String feelingId;
        public String name;
        /**
         * Expected on the 0 to 5 scale that descriptiveValue maps to words.
         */
        public int value;

        /**
         * Maps 0 to 5 onto fixed English strength words; any other value gives an empty string.
         */
        public String descriptiveValue() {
            switch(value) {
                case 5: return "Extremely Strong";
                case 4: return "Very Strong";
                case 3: return "Rather Strong";
                case 2: return "Somewhat";
                case 1: return "A Bit";
                case 0: return "Not at All";
            }
            return "";
        }
    }

    /**
     * A recorded skill use, carrying the category and description so it can be shown on its own.
     */
    public static class DBTDiaryCardEntrySkillUsed {
        @JsonProperty("category_id")
        public String categoryId;
        @JsonProperty("category_abbreviation")
        public String categoryAbbreviation;
        public String name;
        @JsonProperty("id")
        public String skillId;
        @JsonProperty("description_html")
        public String descriptionHTML;
    }

    /**
     * A recorded behavior for one day: an optional urge with its value, whether the action was
     * used, and whether it may be removed.
     */
    public static class DBTDiaryCardEntryBehavior {
        @JsonProperty("id")
        public String behaviorId;
        public String name;
        public Urge urge;
        @JsonProperty("action")
        public boolean usedAction;
        public boolean cantDisable;

        /**
         * True only when an urge object exists and holds a value; an urge with a null value counts
         * as no urge.
         */
        public boolean hadUrge() {
            return(urge!=null && urge.value!=null);
        }

        /**
         * A record is blank with no urge value and no action; the remove methods delete blank
         * records.
         */
        public boolean isBlank() {
            return !(hadUrge() || usedAction);
        }

        /**
         * Returns the stored display name when one exists, even an empty one, and otherwise
         * "<name> urge" built from the behavior name.
         */
        public String urgeDisplayName() {
            return(urge!=null && urge.displayName!=null)?
                    urge.displayName:
                    String.format("%s urge", name);
        }

        /**
         * Combines the behavior name with the localized action word in lower case, e.g. "Self harm
         * action" when the resource reads "Action".
         */
        public String actionName(Context context) {
            return String.format("%s %s", name, context.getString(R.string.action).toLowerCase());
        }

        /**
         * Uses urgeDisplayName() when it is non-empty; because that method already falls back to
         * "<name> urge" when no display name is stored, the localized form is only used when the
         * stored display name is empty.
         */
        public String urgeName(Context context) {
            return(!TextUtils.isEmpty(urgeDisplayName()))?
                    urgeDisplayName():
                    String.format("%s %s", name, context.getString(R.string.urge).toLowerCase());
        }

        /**
         * Treats a missing urge or missing value as 0, so urgeDescriptiveValue then gives "Not at
         * All".
         */
        public int urgeValue() {
            return(urge!=null && urge.value!=null)? urge.value: 0;
        }

        /**
         * Same 0 to 5 word mapping as feelings, applied to urgeValue().
         */
        public String urgeDescriptiveValue() {
            switch(urgeValue()) {
                case 5: return "Extremely Strong";
                case 4: return "Very Strong";
                case 3: return "Rather Strong";
                case 2: return "Somewhat";
                case 1: return "A Bit";
                case 0: return "Not at All";
            }
            return "";
        }

        /**
         * Urge details; value is boxed so that "no value" can be told apart from 0.
         */
        public static class Urge {
            public Integer value;
            @JsonProperty("display_name")
            public String displayName;
        }
    }

    /**
     * One week's summary built by feeding it daily entries; items are matched across days by id,
     * and each gets seven per-day slots from Monday to Sunday.
     */
    public static class WeeklyDBTDiaryCard {
        public ArrayList<WeeklyDBTDiaryCardFeeling> feelingsAndEmotions = new ArrayList<>();
        public ArrayList<WeeklyDBTDiaryCardBehavior> urgesAndBehaviors = new ArrayList<>();
        public ArrayList<WeeklyDBTDiaryCardSkillUsed> skillsUsed = new ArrayList<>();
        public ArrayList<WeeklyDBTDiaryCardNote> notesAndThoughts = new ArrayList<>();


        /**
         * Creates the weekly feeling from the first entry seen for its id, then sets that day's
         * slot to the entry's value. dayIndexMonThruSun must be 0 to 6 to fit the seven-slot list.
         * A later entry for the same day overwrites the earlier value.
         */
        public void addFeeling(DBTDiaryCardEntryFeeling entryFeeling, int dayIndexMonThruSun) {
            WeeklyDBTDiaryCardFeeling weeklyFeeling = feelingWithId(entryFeeling.feelingId);
            if(weeklyFeeling==null) {
                //Gotta do the json node round trip to pick up every property from the super class and get
                //that actual subclass hydrated
                JsonNode entryFeelingNode = new SAMapper<DBTDiaryCardEntryFeeling>().toJSONNode(entryFeeling);
                SAMapper<WeeklyDBTDiaryCardFeeling> mapper = new SAMapper<>();
                weeklyFeeling = mapper.fromJsonNode(entryFeelingNode, WeeklyDBTDiaryCardFeeling.class);
                feelingsAndEmotions.add(weeklyFeeling);
            }
            weeklyFeeling.valueOnDaysMonToSun.set(dayIndexMonThruSun, entryFeeling.value);
        }
        /**
         * Returns the first weekly feeling with this id, or null.
         */
        public WeeklyDBTDiaryCardFeeling feelingWithId(String feelingId) {
            for(WeeklyDBTDiaryCardFeeling feeling: feelingsAndEmotions) {
                if(feeling.feelingId.equals(feelingId)) {
                    return feeling;
                }
            }
            return null;
        }

        /**
         * Creates the weekly skill from the first use seen for its id, then marks the given day;
         * slots are only ever set to true here, never cleared.
         */
        public void addSkillUsed(DBTDiaryCardEntrySkillUsed entrySkillUsed, int dayIndexMonThruSun) {
            WeeklyDBTDiaryCardSkillUsed weeklySkillUsed = skillUsedWithId(entrySkillUsed.skillId);
            if(weeklySkillUsed==null) {
                JsonNode entrySkillUsedNode = new SAMapper<DBTDiaryCardEntrySkillUsed>().toJSONNode(entrySkillUsed);
                SAMapper<WeeklyDBTDiaryCardSkillUsed> mapper = new SAMapper<>();
                weeklySkillUsed = mapper.fromJsonNode(entrySkillUsedNode, WeeklyDBTDiaryCardSkillUsed.class);
                skillsUsed.add(weeklySkillUsed);
            }
            weeklySkillUsed.usedSkillOnDaysMonToSun.set(dayIndexMonThruSun, true);
        }
        /**
         * Returns the first weekly skill with this id, or null.
         */
        public WeeklyDBTDiaryCardSkillUsed skillUsedWithId(String skillId) {
            for(WeeklyDBTDiaryCardSkillUsed skillUsed: skillsUsed) {
                if(skillUsed.skillId.equals(skillId)) {
                    return skillUsed;
                }
            }
            return null;
        }

        /**
         * Creates the weekly behavior from the first entry seen for its id, so its name and urge
         * details come from that entry. The urge slot is written only when the entry has an urge
         * value, and the action slot only turns true, so a day with no action leaves its slot
         * false.
         */
        public void addBehavior(DBTDiaryCardEntryBehavior entryBehavior, int dayIndexMonThruSun) {
            WeeklyDBTDiaryCardBehavior weeklyBehavior = behaviorWithId(entryBehavior.behaviorId);
            if(weeklyBehavior==null) {
                JsonNode entryBehaviorNode = new SAMapper<DBTDiaryCardEntryBehavior>().toJSONNode(entryBehavior);
                SAMapper<WeeklyDBTDiaryCardBehavior> mapper = new SAMapper<>();
                weeklyBehavior = mapper.fromJsonNode(entryBehaviorNode, WeeklyDBTDiaryCardBehavior.class);
                urgesAndBehaviors.add(weeklyBehavior);
            }
            if(entryBehavior.hadUrge()) {
                //Whatever value it is, just set it for the given day
                weeklyBehavior.urgeValueOnDaysMonToSun.set(dayIndexMonThruSun, entryBehavior.urgeValue());
            }
            if(entryBehavior.usedAction) {
                weeklyBehavior.usedActionOnDaysMonToSun.set(dayIndexMonThruSun, true);
            }
        }
        /**
         * Returns the first weekly behavior with this id, or null.
         */
        public WeeklyDBTDiaryCardBehavior behaviorWithId(String behaviorId) {
            for(WeeklyDBTDiaryCardBehavior behavior: urgesAndBehaviors) {
                if(behavior.behaviorId.equals(behaviorId)) {
                    return behavior;
                }
            }
            return null;
        }

        /**
         * Skips a note whose text matches one already stored for the same day; the same text on a
         * different day is kept as a separate note. Stored note texts must be non-null.
         */
        public void addThought(String text, int dayIndexMonThruSun) {
            for(WeeklyDBTDiaryCardNote note:notesAndThoughts) {
                if(note.text.equals(text) && note.dayIndex==dayIndexMonThruSun) {
                    //same thought on same day is already recorded
                    return;
                }
            }
            //Thought that wasn't logged yet this week, add it
            WeeklyDBTDiaryCardNote note = new WeeklyDBTDiaryCardNote();
            note.text = text;
            note.dayIndex = dayIndexMonThruSun;
            notesAndThoughts.add(note);
        }
    }

    /**
     * Weekly feeling row with one value per day; -1 marks a day with no recorded value.
     */
    public static class WeeklyDBTDiaryCardFeeling extends DBTDiaryCardEntryFeeling {
        //These begin as -1, so "default to unchecked", and then any legit value will overwrite correctly
        public ArrayList<Integer> valueOnDaysMonToSun = new ArrayList<>(Collections.nCopies(7, -1));

        /**
         * Rebuilds the list as seven -1 slots if it is null or not seven long, then turns each
         * slot into text. Values 0 to 5 become their digits and anything else, including -1 and
         * null, becomes empty: [-1, 3, ...] gives ["", "3", ...].
         */
        public ArrayList<String> valueStringsForDisplay() {
            if(valueOnDaysMonToSun==null || valueOnDaysMonToSun.size()!=7) {
                valueOnDaysMonToSun = new ArrayList<>(Collections.nCopies(7, -1));
            }
            ArrayList<String> results = new ArrayList<>();
            for(Integer valueOnADay:valueOnDaysMonToSun) {
                if(valueOnADay==null || valueOnADay<0 || valueOnADay>5) {
                    results.add("");
                } else {
                    results.add(Integer.toString(valueOnADay));
                }
            }
            return results;
        }
    }

    /**
     * Weekly skill row with one used-or-not flag per day.
     */
    public static class WeeklyDBTDiaryCardSkillUsed extends DBTDiaryCardEntrySkillUsed {
        public ArrayList<Boolean> usedSkillOnDaysMonToSun = new ArrayList<>(Collections.nCopies(7, false));

        /**
         * Repairs a missing or wrong-sized list to seven false slots, then gives a check mark for
         * each day marked true and an empty string otherwise, including null slots.
         */
        public ArrayList<String> usedSkillStringsForDisplay() {
            if(usedSkillOnDaysMonToSun==null || usedSkillOnDaysMonToSun.size()!=7) {
                usedSkillOnDaysMonToSun = new ArrayList<>(Collections.nCopies(7, false));
            }
            ArrayList<String> results = new ArrayList<>();
            for(Boolean usedOnDay:usedSkillOnDaysMonToSun) {
                if(Boolean.TRUE.equals(usedOnDay)) {
                    results.add("\u2713"); //checkmark
                } else {
                    results.add("");
                }
            }
            return results;
        }
    }

    /**
     * Weekly behavior row with an urge value per day (-1 meaning none) and an action flag per day.
     */
    public static class WeeklyDBTDiaryCardBehavior extends DBTDiaryCardEntryBehavior {
        public ArrayList<Integer> urgeValueOnDaysMonToSun = new ArrayList<>(Collections.nCopies(7, -1));
        public ArrayList<Boolean> usedActionOnDaysMonToSun = new ArrayList<>(Collections.nCopies(7, false));

        /**
         * Repairs the list to seven -1 slots when needed, then shows values 0 to 5 as digits and
         * leaves every other slot empty.
         */
        public ArrayList<String> urgeValueStringsForDisplay() {
            if(urgeValueOnDaysMonToSun==null || urgeValueOnDaysMonToSun.size()!=7) {
                urgeValueOnDaysMonToSun = new ArrayList<>(Collections.nCopies(7, -1));
            }
            ArrayList<String> results = new ArrayList<>();
            for(Integer valueOnADay:urgeValueOnDaysMonToSun) {
                if(valueOnADay==null || valueOnADay<0 || valueOnADay>5) {
                    results.add("");
                } else {
                    results.add(Integer.toString(valueOnADay));
                }
            }
            return results;
        }

        /**
         * Repairs the list to seven false slots when needed, then shows the localized "yes" string
         * for days with a used action and an empty string otherwise.
         */
        public ArrayList<String> usedActionStringsForDisplay(Context context) {
            if(usedActionOnDaysMonToSun==null || usedActionOnDaysMonToSun.size()!=7) {
                usedActionOnDaysMonToSun = new ArrayList<>(Collections.nCopies(7, false));
            }
            ArrayList<String> results = new ArrayList<>();
            for(Boolean usedActionOnDay:usedActionOnDaysMonToSun) {
                if(Boolean.TRUE.equals(usedActionOnDay)) {
                    results.add(context.getString(R.string.yes));
                } else {
                    results.add("");
                }
            }
            return results;
        }


    }

    /**
     * One note placed on a day of the week; dayIndex uses the same 0 to 6 Monday-first scale as
     * the other weekly lists.
     */
    public static class WeeklyDBTDiaryCardNote {
        public String text;
        @JsonProperty("day_index")
        public int dayIndex;
    }
}
