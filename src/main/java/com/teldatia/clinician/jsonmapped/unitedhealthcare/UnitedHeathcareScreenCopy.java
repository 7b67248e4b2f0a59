/*
 * Holds the display text for a series of screens, bound by Jackson from a JSON object whose keys
 * name each screen, and lets the whole tree travel between Android components as a Parcelable. The
 * outer object holds one nested copy object per screen; each nested class maps JSON keys onto
 * public String fields. Each nested class writes its strings to a Parcel in a fixed order and
 * reads them back in that same order. The outer class delegates to each child through
 * writeParcelable and readParcelable. ProviderNpiDetail is a separate record, mixing an int,
 * strings and a boolean, that is flattened the same way.
 */
package com.teldatia.clinician.jsonmapped.unitedhealthcare;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Jackson leaves a screen field null when its key is absent from the JSON. writeParcelable records
 * such a field as null, and readParcelable returns null for it, so a partial payload still
 * round-trips.
 */
public class UnitedHeathcareScreenCopy implements Parcelable {

    /**
     * Each key in this group names one screen; its JSON value is a nested object whose own keys
     * fill the matching nested class below.
     */
    @JsonProperty("member_list_screen")
    public MemberListScreenCopy memberListScreenCopy;

    /**
     * The annotation, not the field name, fixes the JSON key. Renaming this field only means
     * updating writeToParcel, the Parcel constructor and any code that reads it.
     */
    @JsonProperty("is_member_screen")
    public IsMemberScreenCopy isMemberScreen;

    @JsonProperty("learn_more_screen")
    public LearnMoreScreenCopy learnMoreScreenCopy;

    @JsonProperty("npi_setup_screen")
    public NPISetupScreenCopy npiSetupScreenCopy;

    @JsonProperty("npi_confirm_screen")
    public NPIConfirmScreenCopy npiConfirmScreenCopy;

    @JsonProperty("member_details_screen")
    public MemberDetailsScreenCopy memberDetailsScreenCopy;

    @JsonProperty("member_confirm_screen")
    public MemberConfirmScreenCopy memberConfirmScreenCopy;

    @JsonProperty("member_all_set_screen")
    public MemberAllSetScreenCopy memberAllSetScreenCopy;

    @JsonProperty("sign_baa_screen_copy")
    public SignBAAScreenCopy signBAAScreenCopy;

    /**
     * Six strings for the member list screen: a title, top text, three button labels and an NPI
     * label.
     */
    public static class MemberListScreenCopy implements Parcelable {
        /**
         * Jackson builds the object through this no-argument constructor and then assigns the
         * annotated fields. The Parcel constructor below is used only when unparceling.
         */
        public MemberListScreenCopy() {}

        /**
         * No annotation here, so Jackson binds this public field from the JSON key that equals the
         * field name, title.
         */
        public String title;

        @JsonProperty("top_text")
        public String topText;

        @JsonProperty("button_text_learn_more")
        public String buttonTextLearnMore;

        @JsonProperty("button_text_edit")
        public String buttonTextEdit;

        @JsonProperty("button_text_setup")
        public String buttonTextSetup;

        @JsonProperty("npi_label_text")
        public String npiLabelText;


        /**
         * Android looks up this public static field by the name CREATOR when unparceling,
         * including when the outer class calls readParcelable. It must keep this name and
         * modifiers.
         */
        public static final Creator<MemberListScreenCopy> CREATOR = new Creator<MemberListScreenCopy>() {
            @Override
            public MemberListScreenCopy createFromParcel(Parcel in) {
                return new MemberListScreenCopy(in);
            }

            @Override
            public MemberListScreenCopy[] newArray(int size) {
                return new MemberListScreenCopy[size];
            }
        };

        @Override
        public int describeContents() {
            // Zero declares that the parcel holds no file descriptors, which fits because only
            // strings are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A parcel carries no field names, so position is the only link between writer and
            // reader. These six writes must match the six reads in the Parcel constructor one for
            // one. A null string is written as a marker and read back as null, so a value missing
            // from the JSON does not shift later positions.
            dest.writeString(title);
            dest.writeString(topText);
            dest.writeString(buttonTextLearnMore);
            dest.writeString(buttonTextEdit);
            dest.writeString(buttonTextSetup);
            dest.writeString(npiLabelText);
        }

        /**
         * A read out of order does not fail; it silently moves text. For example, swapping the
         * buttonTextEdit and buttonTextSetup reads would put the setup label on the edit button
         * and the edit label on the setup button.
         */
        protected MemberListScreenCopy(Parcel in) {
            title = in.readString();
            topText = in.readString();
            buttonTextLearnMore = in.readString();
            buttonTextEdit = in.readString();
            buttonTextSetup = in.readString();
            npiLabelText = in.readString();
        }
    }

    /**
     * Thirteen strings for the membership question screen: title, top text, seven button labels,
     * then four option labels for the ask-someone-else choices.
     */
    public static class IsMemberScreenCopy implements Parcelable {

        public IsMemberScreenCopy() {}

        public String title;

        @JsonProperty("top_text")
        public String topText;

        @JsonProperty("button_text_yes")
        public String buttonTextYes;

        @JsonProperty("button_text_no")
        public String buttonTextNo;

        @JsonProperty("button_text_not_sure")
        public String buttonTextNotSure;

        @JsonProperty("button_text_not_interested")
        public String buttonTextNotInterested;

        @JsonProperty("button_text_learn_more")
        public String buttonTextLearnMore;

        @JsonProperty("button_text_next")
        public String buttonTextNext;

        /**
         * The field name leaves out the word Text, yet it binds from button_text_ask_later. Any
         * lookup by key must use the annotated key, not the field name.
         */
        @JsonProperty("button_text_ask_later")
        public String buttonAskLater;

        @JsonProperty("option_ask_someone_else_question")
        public String optionAskSomeoneElseQuestion;

        @JsonProperty("option_ask_someone_else_admissions")
        public String optionAskSomeoneElseAdmissions;

        @JsonProperty("option_ask_someone_else_patient")
        public String optionAskSomeoneElsePatient;

        @JsonProperty("option_ask_someone_else_no_thanks")
        public String optionAskSomeoneElseNoThanks;

        /**
         * Used both directly by Android and through the outer class's readParcelable, which finds
         * it by class name.
         */
        public static final Creator<IsMemberScreenCopy> CREATOR = new Creator<IsMemberScreenCopy>() {
            @Override
            public IsMemberScreenCopy createFromParcel(Parcel in) {
                return new IsMemberScreenCopy(in);
            }

            @Override
            public IsMemberScreenCopy[] newArray(int size) {
                return new IsMemberScreenCopy[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is the contract with the constructor below: title, top text, the
            // seven buttons in declaration order, then the four options. To add a field, append it
            // after optionAskSomeoneElseNoThanks here and in the reader, so that earlier positions
            // stay where they are.
            dest.writeString(title);
            dest.writeString(topText);
            dest.writeString(buttonTextYes);
            dest.writeString(buttonTextNo);
            dest.writeString(buttonTextNotSure);
            dest.writeString(buttonTextNotInterested);
            dest.writeString(buttonTextLearnMore);
            dest.writeString(buttonTextNext);
            dest.writeString(buttonAskLater);
            dest.writeString(optionAskSomeoneElseQuestion);
            dest.writeString(optionAskSomeoneElseAdmissions);
            dest.writeString(optionAskSomeoneElsePatient);
            dest.writeString(optionAskSomeoneElseNoThanks);
        }

        /**
         * Each readString takes the next string in sequence. Thirteen reads here against thirteen
         * writes above keep the parcel fully consumed for this object, so the outer class's next
         * child starts at the right offset.
         */
        protected IsMemberScreenCopy(Parcel in) {
            title = in.readString();
            topText = in.readString();
            buttonTextYes = in.readString();
            buttonTextNo = in.readString();
            buttonTextNotSure = in.readString();
            buttonTextNotInterested = in.readString();
            buttonTextLearnMore = in.readString();
            buttonTextNext = in.readString();
            buttonAskLater = in.readString();
            optionAskSomeoneElseQuestion = in.readString();
            optionAskSomeoneElseAdmissions = in.readString();
            optionAskSomeoneElsePatient = in.readString();
            optionAskSomeoneElseNoThanks = in.readString();
        }
    }

    /**
     * Three strings for the learn-more screen. The explicit title annotation gives the same key
     * that the default field naming gives to the unannotated titles elsewhere.
     */
    public static class LearnMoreScreenCopy implements Parcelable {
        public LearnMoreScreenCopy() {}

        @JsonProperty("title")
        public String title;

        @JsonProperty("top_text")
        public String topText;

        @JsonProperty("button_text_done")
        public String buttonTextDone;

        public static final Creator<LearnMoreScreenCopy> CREATOR = new Creator<LearnMoreScreenCopy>() {
            @Override
            public LearnMoreScreenCopy createFromParcel(Parcel in) {
                return new LearnMoreScreenCopy(in);
            }

            @Override
            public LearnMoreScreenCopy[] newArray(int size) {
                return new LearnMoreScreenCopy[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as title, top text and done label, and read back in that order below.
            dest.writeString(title);
            dest.writeString(topText);
            dest.writeString(buttonTextDone);
        }

        protected LearnMoreScreenCopy(Parcel in) {
            title = in.readString();
            topText = in.readString();
            buttonTextDone = in.readString();
        }
    }

    /**
     * Six strings for the NPI entry screen: title, top text, the input field label and three
     * button labels.
     */
    public static class NPISetupScreenCopy implements Parcelable {
        public NPISetupScreenCopy() {}

        @JsonProperty("title")
        public String title;

        @JsonProperty("top_text")
        public String topText;

        @JsonProperty("text_field_label")
        public String textFieldLabel;

        @JsonProperty("button_text_ask_later")
        public String buttonTextAskLater;

        @JsonProperty("button_text_no_npi")
        public String buttonTextNoNpi;

        @JsonProperty("button_text_done")
        public String buttonTextDone;

        public static final Creator<NPISetupScreenCopy> CREATOR = new Creator<NPISetupScreenCopy>() {
            @Override
            public NPISetupScreenCopy createFromParcel(Parcel in) {
                return new NPISetupScreenCopy(in);
            }

            @Override
            public NPISetupScreenCopy[] newArray(int size) {
                return new NPISetupScreenCopy[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is title, top text, field label, ask-later, no-NPI, then done; the
            // constructor below reads in the same sequence.
            dest.writeString(title);
            dest.writeString(topText);
            dest.writeString(textFieldLabel);
            dest.writeString(buttonTextAskLater);
            dest.writeString(buttonTextNoNpi);
            dest.writeString(buttonTextDone);
        }

        protected NPISetupScreenCopy(Parcel in) {
            title = in.readString();
            topText = in.readString();
            textFieldLabel = in.readString();
            buttonTextAskLater = in.readString();
            buttonTextNoNpi = in.readString();
            buttonTextDone= in.readString();
        }
    }

    /**
     * Six strings for the NPI confirmation screen. It has no top text, so the parcel sequence goes
     * from the title straight to the two buttons and then the three labels.
     */
    public static class NPIConfirmScreenCopy implements Parcelable {
        public NPIConfirmScreenCopy() {}

        @JsonProperty("title")
        public String title;

        @JsonProperty("button_text_next")
        public String buttonTextNext;

        @JsonProperty("button_text_not_correct")
        public String buttonTextNotCorrect;

        @JsonProperty("label_npi")
        public String labelNpi;

        @JsonProperty("label_name")
        public String labelName;

        @JsonProperty("label_taxonomy")
        public String labelTaxonomy;

        public static final Creator<NPIConfirmScreenCopy> CREATOR = new Creator<NPIConfirmScreenCopy>() {
            @Override
            public NPIConfirmScreenCopy createFromParcel(Parcel in) {
                return new NPIConfirmScreenCopy(in);
            }

            @Override
            public NPIConfirmScreenCopy[] newArray(int size) {
                return new NPIConfirmScreenCopy[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The sequence here differs from the other screens because there is no topText.
            // Copying another class's reader here would misalign every string after the title.
            dest.writeString(title);
            dest.writeString(buttonTextNext);
            dest.writeString(buttonTextNotCorrect);
            dest.writeString(labelNpi);
            dest.writeString(labelName);
            dest.writeString(labelTaxonomy);
        }
        protected NPIConfirmScreenCopy(Parcel in) {
            title = in.readString();
            buttonTextNext = in.readString();
            buttonTextNotCorrect = in.readString();
            labelNpi = in.readString();
            labelName = in.readString();
            labelTaxonomy = in.readString();
        }
    }

    /**
     * Thirteen strings for the member details form. It carries two alternative top texts and two
     * confirmation messages; this class only holds them and has no logic that picks one.
     */
    public static class MemberDetailsScreenCopy implements Parcelable {
        public MemberDetailsScreenCopy() {}

        public String title;

        @JsonProperty("top_text")
        public String topText;

        /**
         * This is a second top text, stored separately from topText. Both are parcelled, in
         * adjacent positions.
         */
        @JsonProperty("top_text_if_just_did_npi_or_baa")
        public String topTextIfJustDidNPIOrBAA;

        @JsonProperty("label_member_id")
        public String labelMemberId;

        @JsonProperty("hint_member_id")
        public String hintMemberId;

        @JsonProperty("label_first_name")
        public String labelFirstName;

        @JsonProperty("label_last_name")
        public String labelLastName;

        @JsonProperty("button_text_ask_later")
        public String buttonTextAskLater;

        @JsonProperty("button_text_request_patient_entry")
        public String buttonTextRequestPatientEntry;

        @JsonProperty("button_text_done")
        public String buttonTextDone;

        @JsonProperty("confirmation_of_request_for_patient_entry")
        public String confirmationOfRequestForPatientEntry;

        @JsonProperty("confirmation_of_ask_later")
        public String confirmationOfAskLater;

        @JsonProperty("button_text_request_admissions")
        public String buttonTextRequestAdmissions;

        public static final Creator<MemberDetailsScreenCopy> CREATOR = new Creator<MemberDetailsScreenCopy>() {
            @Override
            public MemberDetailsScreenCopy createFromParcel(Parcel in) {
                return new MemberDetailsScreenCopy(in);
            }

            @Override
            public MemberDetailsScreenCopy[] newArray(int size) {
                return new MemberDetailsScreenCopy[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // buttonTextRequestAdmissions is last in both the writer and the reader, even though
            // its JSON key is unrelated to the fields around it. Appending new fields after it
            // keeps all earlier positions unchanged.
            dest.writeString(title);
            dest.writeString(topText);
            dest.writeString(topTextIfJustDidNPIOrBAA);
            dest.writeString(labelMemberId);
            dest.writeString(hintMemberId);
            dest.writeString(labelFirstName);
            dest.writeString(labelLastName);
            dest.writeString(buttonTextAskLater);
            dest.writeString(buttonTextRequestPatientEntry);
            dest.writeString(buttonTextDone);
            dest.writeString(confirmationOfRequestForPatientEntry);
            dest.writeString(confirmationOfAskLater);
            dest.writeString(buttonTextRequestAdmissions);
        }

        protected MemberDetailsScreenCopy(Parcel in) {
            title = in.readString();
            topText = in.readString();
            topTextIfJustDidNPIOrBAA = in.readString();
            labelMemberId = in.readString();
            hintMemberId = in.readString();
            labelFirstName = in.readString();
            labelLastName = in.readString();
            buttonTextAskLater = in.readString();
            buttonTextRequestPatientEntry = in.readString();
            buttonTextDone = in.readString();
            confirmationOfRequestForPatientEntry = in.readString();
            confirmationOfAskLater = in.readString();
            buttonTextRequestAdmissions = in.readString();
        }
    }

    /**
     * Seven strings for the member confirmation screen: title, two buttons, then labels for member
     * id, first name, last name and city.
     */
    public static class MemberConfirmScreenCopy implements Parcelable {
        public MemberConfirmScreenCopy() {}

        @JsonProperty("title")
        public String title;

        @JsonProperty("button_text_next")
        public String buttonTextNext;

        @JsonProperty("button_text_not_correct")
        public String buttonTextNotCorrect;

        @JsonProperty("label_member_id")
        public String labelMemberId;

        @JsonProperty("label_first_name")
        public String labelFirstName;

        @JsonProperty("label_last_name")
        public String labelLastName;

        @JsonProperty("label_city")
        public String labelCity;

        public static final Creator<MemberConfirmScreenCopy> CREATOR = new Creator<MemberConfirmScreenCopy>() {
            @Override
            public MemberConfirmScreenCopy createFromParcel(Parcel in) {
                return new MemberConfirmScreenCopy(in);
            }

            @Override
            public MemberConfirmScreenCopy[] newArray(int size) {
                return new MemberConfirmScreenCopy[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is title, next, not-correct, then the four labels; the constructor reads
            // exactly this sequence.
            dest.writeString(title);
            dest.writeString(buttonTextNext);
            dest.writeString(buttonTextNotCorrect);
            dest.writeString(labelMemberId);
            dest.writeString(labelFirstName);
            dest.writeString(labelLastName);
            dest.writeString(labelCity);
        }

        protected MemberConfirmScreenCopy(Parcel in) {
            title = in.readString();
            buttonTextNext = in.readString();
            buttonTextNotCorrect = in.readString();
            labelMemberId = in.readString();
            labelFirstName = in.readString();
            labelLastName = in.readString();
            labelCity = in.readString();
        }
    }

    /**
     * Five strings for the completion screen. It holds three top-text variants (topText,
     * topTextNoNPIOrBAA and topTextNoBAA) and leaves the choice among them to its callers.
     */
    public static class MemberAllSetScreenCopy implements Parcelable {
        public MemberAllSetScreenCopy() {}

        @JsonProperty("title")
        public String title;

        @JsonProperty("top_text")
        public String topText;

        @JsonProperty("button_text_done")
        public String buttonTextDone;

        @JsonProperty("top_text_no_npi_or_baa")
        public String topTextNoNPIOrBAA;

        @JsonProperty("top_text_no_baa")
        public String topTextNoBAA;


        public static final Creator<MemberAllSetScreenCopy> CREATOR = new Creator<MemberAllSetScreenCopy>() {
            @Override
            public MemberAllSetScreenCopy createFromParcel(Parcel in) {
                return new MemberAllSetScreenCopy(in);
            }

            @Override
            public MemberAllSetScreenCopy[] newArray(int size) {
                return new MemberAllSetScreenCopy[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The variants are written after buttonTextDone, not next to topText, and the reader
            // follows the same order.
            dest.writeString(title);
            dest.writeString(topText);
            dest.writeString(buttonTextDone);
            dest.writeString(topTextNoNPIOrBAA);
            dest.writeString(topTextNoBAA);
        }

        protected MemberAllSetScreenCopy(Parcel in) {
            title = in.readString();
            topText = in.readString();
            buttonTextDone = in.readString();
            topTextNoNPIOrBAA = in.readString();
            topTextNoBAA = in.readString();
        }
    }

    /**
     * Twelve strings for the BAA signing screen, covering both signing oneself and naming someone
     * else to sign.
     */
    public static class SignBAAScreenCopy implements Parcelable {
        public SignBAAScreenCopy() {}

        @JsonProperty("title")
        public String title;

        @JsonProperty("info_text")
        public String infoText;

        @JsonProperty("button_text_agree")
        public String buttonTextAgree;

        @JsonProperty("text_self_sign_option")
        public String textSelfSignOption;

        @JsonProperty("text_someone_else_sign_option")
        public String textSomeoneElseSignOption;

        @JsonProperty("execute_text")
        public String executeText;

        @JsonProperty("name_hint")
        public String nameHint;

        @JsonProperty("org_hint")
        public String orgHint;

        @JsonProperty("someone_else_info")
        public String someoneElseInfo;

        @JsonProperty("someone_else_name_hint")
        public String someoneElseNameHint;

        @JsonProperty("someone_else_email_hint")
        public String someoneElseEmailHint;

        @JsonProperty("button_text_sign")
        public String buttonTextSign;


        public static final Creator<SignBAAScreenCopy> CREATOR = new Creator<SignBAAScreenCopy>() {
            @Override
            public SignBAAScreenCopy createFromParcel(Parcel in) {
                return new SignBAAScreenCopy(in);
            }

            @Override
            public SignBAAScreenCopy[] newArray(int size) {
                return new SignBAAScreenCopy[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is title, info, agree, the two option texts, execute text, the two
            // self-sign hints, the someone-else info and two hints, then the sign button. The
            // reader below mirrors it.
            dest.writeString(title);
            dest.writeString(infoText);
            dest.writeString(buttonTextAgree);
            dest.writeString(textSelfSignOption);
            dest.writeString(textSomeoneElseSignOption);
            dest.writeString(executeText);
            dest.writeString(nameHint);
            dest.writeString(orgHint);
            dest.writeString(someoneElseInfo);
            dest.writeString(someoneElseNameHint);
            dest.writeString(someoneElseEmailHint);
            dest.writeString(buttonTextSign);
        }

        protected SignBAAScreenCopy(Parcel in) {
            title = in.readString();
            infoText = in.readString();
            buttonTextAgree = in.readString();
            textSelfSignOption = in.readString();
            textSomeoneElseSignOption = in.readString();
            executeText = in.readString();
            nameHint = in.readString();
            orgHint = in.readString();
            someoneElseInfo = in.readString();
            someoneElseNameHint = in.readString();
            someoneElseEmailHint = in.readString();
            buttonTextSign = in.readString();
       }
    }

    /**
     * Outer no-argument constructor used by Jackson. All nine screen fields start null and stay
     * null for any key absent from the JSON.
     */
    public UnitedHeathcareScreenCopy() {}


    /**
     * Returns zero because the outer object holds no file descriptors, and neither does any of its
     * nine children.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records each child's class name before its content, so the reader can
        // find that child's CREATOR. The nine children go in this order, and the constructor below
        // must read them in the same order.
        dest.writeParcelable(this.memberListScreenCopy, flags);
        dest.writeParcelable(this.isMemberScreen, flags);
        dest.writeParcelable(this.learnMoreScreenCopy, flags);
        dest.writeParcelable(this.npiSetupScreenCopy, flags);
        dest.writeParcelable(this.npiConfirmScreenCopy, flags);
        dest.writeParcelable(this.memberDetailsScreenCopy, flags);
        dest.writeParcelable(this.memberConfirmScreenCopy, flags);
        dest.writeParcelable(this.memberAllSetScreenCopy, flags);
        dest.writeParcelable(this.signBAAScreenCopy, flags);
    }

    protected UnitedHeathcareScreenCopy(Parcel in) {
        // Each readParcelable call uses a class loader to resolve the recorded class name back to
        // the nested type. The nine reads follow the write order above exactly.
        this.memberListScreenCopy = in.readParcelable(MemberListScreenCopy.class.getClassLoader());
        this.isMemberScreen = in.readParcelable(IsMemberScreenCopy.class.getClassLoader());
        this.learnMoreScreenCopy = in.readParcelable(LearnMoreScreenCopy.class.getClassLoader());
        this.npiSetupScreenCopy = in.readParcelable(NPISetupScreenCopy.class.getClassLoader());
        this.npiConfirmScreenCopy = in.readParcelable(NPIConfirmScreenCopy.class.getClassLoader());
        this.memberDetailsScreenCopy = in.readParcelable(MemberDetailsScreenCopy.class.getClassLoader());
        this.memberConfirmScreenCopy = in.readParcelable(MemberConfirmScreenCopy.class.getClassLoader());
        this.memberAllSetScreenCopy = in.readParcelable(MemberAllSetScreenCopy.class.getClassLoader());
        this.signBAAScreenCopy = in.readParcelable(SignBAAScreenCopy.class.getClassLoader());
     }

    /**
     * Entry point for rebuilding the whole screen-copy tree from a parcel; it delegates to the
     * protected Parcel constructor.
     */
    public static final Creator<UnitedHeathcareScreenCopy> CREATOR = new Creator<UnitedHeathcareScreenCopy>() {
        @Override
        public UnitedHeathcareScreenCopy createFromParcel(Parcel source) {
            return new UnitedHeathcareScreenCopy(source);
        }

        @Override
        public UnitedHeathcareScreenCopy[] newArray(int size) {
            return new UnitedHeathcareScreenCopy[size];
        }
    };

    /**
     * A standalone record with an int id, three strings and a boolean. It is flattened with typed
     * writes in a fixed order instead of writeParcelable.
     */
    public static class ProviderNpiDetail implements Parcelable {
        /**
         * id and name carry no annotation, so Jackson binds them from the JSON keys id and name.
         */
        public int id;

        @JsonProperty("npi_number")
        public String npiNumber;

        @JsonProperty("taxonomy_description")
        public String taxonomyDescription;
        public String name;

        /**
         * The key is is_individual. A missing key leaves the primitive at its default, false.
         */
        @JsonProperty("is_individual")
        public boolean isIndividual;

        public static final Parcelable.Creator<ProviderNpiDetail> CREATOR = new Parcelable.Creator<ProviderNpiDetail>() {
            @Override
            public ProviderNpiDetail createFromParcel(Parcel source) {
                return new ProviderNpiDetail(source);
            }

            @Override
            public ProviderNpiDetail[] newArray(int size) {
                return new ProviderNpiDetail[size];
            }
        };

        /**
         * No-argument constructor that Jackson uses to create the record before filling its
         * fields.
         */
        public ProviderNpiDetail() {}

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is int id, then npiNumber, taxonomyDescription and name as strings, then
            // the flag as a byte. The constructor reads the same types in the same order; a type
            // mismatch, such as reading a string where the int was written, would misread every
            // later value.
            dest.writeInt(this.id);
            dest.writeString(this.npiNumber);
            dest.writeString(this.taxonomyDescription);
            dest.writeString(this.name);
            // Parcel has no boolean write here, so true becomes byte 1 and false becomes byte 0.
            dest.writeByte(this.isIndividual ? (byte) 1 : (byte) 0);
        }

        protected ProviderNpiDetail(Parcel in) {
            this.id = in.readInt();
            this.npiNumber = in.readString();
            this.taxonomyDescription = in.readString();
            this.name = in.readString();
            // Any non-zero byte reads as true, so only 0 gives false. A round trip of true writes
            // 1 and reads it back as true.
            this.isIndividual = in.readByte() != 0;
        }
    }
}
