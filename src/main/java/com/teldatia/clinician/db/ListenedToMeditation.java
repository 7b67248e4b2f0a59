/*
 * Represents a record of type LISTENED_TO_MEDITATION, built from a stored id, a cursor row, or an
 * owner id plus local time. Getters read typed values from the record's key/value data and fall
 * back to empty strings, false or -1 when a key is missing. The detail texts branch on whether the
 * entry is a random breathing exercise, otherwise listing the video and audio descriptions and,
 * for scheduled sessions, when it happened and who scheduled it. The whole stored data can also be
 * mapped to a PackagedMeditation.
 */
package com.teldatia.clinician.db;

import android.content.Context;
import android.database.Cursor;

import com.teldatia.clinician.R;
import com.teldatia.clinician.helpers.MultilineFormatHelper;
import com.teldatia.clinician.jsonmapped.PackagedMeditation;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.util.ContextUtil;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

public class ListenedToMeditation extends BaseModel implements IsFormatted {
    public ListenedToMeditation(DB db, String cryptoKey, int rrid) {
        super(db, cryptoKey, ModelType.LISTENED_TO_MEDITATION, rrid, true);
    }

    public ListenedToMeditation(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    public ListenedToMeditation(DB db, String cryptoKey, int rrid, int ownerId, Date localtime) {
        super(db, cryptoKey, ModelType.LISTENED_TO_MEDITATION, rrid, ownerId);

        // Dates are rendered as year-month-day with zero-padded digits under the US locale so the
        // format does not vary with device language.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        this.mLocaltime = localtime;
        this.mDate = dateFormat.format(mLocaltime);
    }

    public static int latestListenedToMeditationId(int patientId, DB db) {
        // Delegates to the shared BaseModel lookup, passing this record type.
        return BaseModel.latestIdByTypeForPatientId(db, patientId, ModelType.LISTENED_TO_MEDITATION);
    }

    /// getters
    public boolean hasInfoText() {
        return !infoText().isEmpty();
    }

    public boolean hasWhenSentence() {
        return !whenSentence().isEmpty();
    }

    public boolean hasScheduledByPhysicianId() {
        // Only a positive id counts as present, so both the -1 default and a stored 0 mean no
        // physician id.
        return this.intValueForKey("scheduled_by_physician_id", -1) > 0;
    }

    public boolean scheduledByPhysician() {
        return this.booleanValueForKey("scheduled_by_physician", false);
    }

    public boolean isRandomBreathingExercise() {
        return this.booleanValueForKey("is_random_breathing_exercise", false);
    }

    public boolean overlayBreathingExercise() {
        return this.booleanValueForKey("overlay_breathing_exercise", false);
    }

    public int scheduledByPhysicianId() {
        return this.intValueForKey("scheduled_by_physician_id", -1);
    }


    public boolean wasScheduled() {
        return this.booleanValueForKey("was_scheduled", false);
    }

    public String infoText() {
        return this.stringValueForKey("info_text", "");
    }

    public String audioHumanText() {
        return this.stringValueForKey("audio_human_text", "");
    }

    public String videoHumanText() {
        return this.stringValueForKey("video_human_text", "");
    }

    public String whenSentence() {
        return this.stringValueForKey("when_sentence", "");
    }

    @Override
    public CharSequence title(Context context) {
        return context.getString(R.string.listened_to_meditation);
    }

    @Override
    public ArrayList<Integer> logEntryIconResources(Context context) {
        ArrayList<Integer> iconRes = new ArrayList<>();
        iconRes.add(R.drawable.patient_menu_meditations);

        if (this.isFlagged(ContextUtil.getApp(context))) {
            iconRes.add(R.drawable.black_flag);
        }
        return iconRes;
    }

    @Override
    public CharSequence listTitle(Context context) {
        return title(context);
    }

    @Override
    public CharSequence formattedDetail(Context context) {
        // A breathing exercise yields only a blank line. Otherwise video and audio texts are added
        // even when empty, and for scheduled sessions the when sentence follows a blank line, with
        // a scheduled-by-you line added when the physician flag is false.
        MultilineFormatHelper formatHelper = new MultilineFormatHelper();
        if (isRandomBreathingExercise()) {
            formatHelper.addBlankLine();
        } else {
            formatHelper.addBoldLine(videoHumanText());
            formatHelper.addBlankLine();
            formatHelper.addBoldLine(audioHumanText());
            if (wasScheduled()) {
                if (this.hasWhenSentence()) {
                    formatHelper.addBlankLine();
                    formatHelper.addBoldLine(whenSentence());
                }

                if (!scheduledByPhysician()) {
                    formatHelper.addLine(context.getString(R.string.scheduled_by_you));
                }

            }
        }

        return formatHelper.build();
    }

    @Override
    public CharSequence formattedDetailShort(Context context) {
        // Matches the full detail except that a breathing exercise starts with its bold label
        // before the blank line.
        MultilineFormatHelper formatHelper = new MultilineFormatHelper();
        if (isRandomBreathingExercise()) {
            formatHelper.addBoldLine(leftLabelText(context));
            formatHelper.addBlankLine();

        } else {
            formatHelper.addBoldLine(videoHumanText());
            formatHelper.addBlankLine();
            formatHelper.addBoldLine(audioHumanText());

            if (wasScheduled()) {
                if (this.hasWhenSentence()) {
                    formatHelper.addBlankLine();
                    formatHelper.addBoldLine(whenSentence());
                }

                if (!scheduledByPhysician()) {
                    formatHelper.addLine(context.getString(R.string.scheduled_by_you));
                }

            }
        }
        return formatHelper.build();

    }

    public String leftLabelText(Context context) {
        // The breathing-exercise flag takes precedence over scheduling; otherwise a scheduled
        // session gets the scheduled label and an unscheduled one the plain meditation label.
        if (this.isRandomBreathingExercise()) {
            return context.getString(R.string.breathing_exercise);
        } else {
            return this.wasScheduled() ? context.getString(R.string.scheduled_meditation) : context.getString(R.string.meditation);
        }
    }

    public PackagedMeditation getMeditation() {
        PackagedMeditation meditation = null;
        // Maps the entire stored tree onto PackagedMeditation; if the mapper throws an IOException
        // the stack trace is printed and null is returned.
        JsonNode rootNode = this.getJsonNode();

        ObjectMapper mapper = SAMapper.objectMapperInstance();
        try {
            meditation = mapper.treeToValue(rootNode, PackagedMeditation.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return meditation;
    }
}
