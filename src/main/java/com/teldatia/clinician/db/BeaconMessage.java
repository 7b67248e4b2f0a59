/*
 * Wraps a stored beacon message record: a suggested body and selected recipients, plus the actual
 * body and recipients when those are stored. Getters read keys through BaseModel accessors; actual
 * recipients become Relationship objects through a JSON round trip with SAMapper, selected ones by
 * constructing a Relationship from each map. formattedDetail and formattedMessageDetail build bold
 * headings and plain lines as SpannableStrings joined by newlines, preferring actual values over
 * suggested ones, while formattedDetailShort uses MultilineFormatHelper to show only the suggested
 * values. latestMessages reads the newest records straight from SQLite.
 */
package com.teldatia.clinician.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.helpers.MultilineFormatHelper;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.relationships.Relationship;
import com.teldatia.clinician.util.ContextUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

import org.codehaus.jackson.type.TypeReference;

public class BeaconMessage extends BaseModel implements IsFormatted {
    /**
     * Creates a new record for a patient, storing the local time and its year-month-day text
     * formatted with Locale.US.
     */
    public BeaconMessage(DB db, String password, int rrid, int patientRrid, Date localtime) {
        super(db, password, ModelType.BEACON_MESSAGE, rrid, patientRrid);

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        mLocaltime = localtime;
        mDate = dateFormat.format(mLocaltime);
    }

    public static BeaconMessage beaconMessageWithId(int rrid, DB db, Application app) {
        return new BeaconMessage(db, app.cryptoKey(), rrid);
    }

    /**
     * Applies one bold StyleSpan over the whole string, from index 0 to its length.
     */
    private SpannableString boldLine(String data) {
        SpannableString spannableString = new SpannableString(data);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, data.length(), 0);

        return spannableString;
    }

    public static int latestBeaconMessageIdForPatientId(int patientRrid, DB db) {
        return BaseModel.latestIdByTypeForPatientId(db,
                patientRrid, BaseModel.ModelType.BEACON_MESSAGE);
    }

    /**
     * Appends a condition directly after BaseModel.FROM_RECORD_SQL, so that constant must end
     * where a condition can follow. With count 5 the tail reads data_type = the BEACON_MESSAGE
     * value ORDER BY localtime DESC limit 5, giving at most five records, newest first; Locale.US
     * keeps the numbers in ASCII digits.
     */
    public static ArrayList<BeaconMessage> latestMessages(DB db, String password, int count) {
        ArrayList<BeaconMessage> beaconMessages = new ArrayList<>();

        String sql = String.format(Locale.US, "%s data_type = %d ORDER BY localtime DESC limit %d",
                BaseModel.FROM_RECORD_SQL, ModelType.BEACON_MESSAGE.intValue(), count);
        SQLiteDatabase database = db.getReadableDatabase();
        Cursor cursor = database.rawQuery(sql, null);

        // Each row becomes a BeaconMessage through the cursor constructor, built with the given
        // password.
        while (cursor.moveToNext()) {
            beaconMessages.add(new BeaconMessage(cursor, db, password));
        }

        // The cursor is closed only after every row has been read.
        cursor.close();

        return beaconMessages;
    }

    /**
     * Indents by two spaces, so x becomes two spaces followed by x.
     */
    private SpannableString normalLine(String data) {
        return new SpannableString(String.format("  %s", data));
    }

    private SpannableString normalLineNoIndent(String data) {
        return new SpannableString(data);
    }

    public String actualMessageBody() {
        return stringValueForKey("actual_message_body", "");
    }

    /**
     * Returns an empty list when actual_recipients is absent; otherwise serializes the stored maps
     * to JSON and parses them back as Relationship objects, the Jackson TypeReference keeping the
     * generic element type.
     */
    public ArrayList<Relationship> actualRecipients() {
        ArrayList<LinkedHashMap<String, Object>> tmpArrayList =
                (ArrayList<LinkedHashMap<String, Object>>) valueForKey("actual_recipients");

        if (tmpArrayList == null) { return new ArrayList<>(); }

        String json = new SAMapper<ArrayList<LinkedHashMap<String, Object>>>().toJSON(tmpArrayList);

        return new SAMapper<ArrayList<Relationship>>().fromJSON(json,
                new TypeReference<ArrayList<Relationship>>(){});
    }

    /**
     * Appends one indented line per recipient in the form - name (relationship); a null name or
     * relationship is replaced by ? on the Relationship object itself before formatting, so name A
     * with no relationship gives - A (?).
     */
    void addRecipientLines(ArrayList<SpannableString> allLines,
            ArrayList<Relationship> relationships) {
        for (Relationship relationship : relationships) {
            if (relationship.name == null) {
                relationship.name = "?";
            }

            if (relationship.relationship == null) {
                relationship.relationship = "?";
            }

            allLines.add(normalLine(String.format("- %s (%s)",
                    relationship.name, relationship.relationship)));
        }
    }

    @Override
    public CharSequence formattedDetail(Context context) {
        ArrayList<SpannableString> allLines = new ArrayList<>();
        // One empty SpannableString is reused for every blank line; once lines are joined with
        // newlines, each use becomes an empty line.
        SpannableString blankLine = new SpannableString("");

        if (hasActualMessageBody()) {
            allLines.add(boldLine(context.getString(R.string.message)));
            allLines.add(blankLine);
            allLines.add(normalLineNoIndent(actualMessageBody()));
        } else {
            allLines.add(boldLine(context.getString(R.string.suggested_message)));
            allLines.add(blankLine);
            allLines.add(normalLineNoIndent(suggestedMessageBody()));
            allLines.add(blankLine);
            allLines.add(normalLineNoIndent(context.getString(R.string.may_have_been_edited)));
        }

        allLines.add(blankLine);

        if (!hasActualRecipients()) {
            allLines.add(boldLine(context.getString(R.string.selected_recipients)));
            allLines.add(blankLine);
            addRecipientLines(allLines, selectedRecipients());
            allLines.add(blankLine);
        } else {
            allLines.add(boldLine(context.getString(R.string.recipients)));
            allLines.add(blankLine);
            addRecipientLines(allLines, actualRecipients());
        }

        if (allLines.isEmpty()) { return new SpannableString(""); }

        // Joins the lines with newline separators through TextUtils.concat, which keeps each
        // line's spans; lines A, B and C yield A, newline, B, newline, C.
        CharSequence formattedText = allLines.get(0);

        for (int i = 1; i < allLines.size(); ++i) {
            formattedText = TextUtils.concat(formattedText,
                                             new SpannableString("\n"), allLines.get(i));
        }

        return formattedText;
    }

    @Override
    public CharSequence formattedDetailShort(Context context) {
        MultilineFormatHelper formatter = new MultilineFormatHelper();

        // SHOW this part differently to note that this didn't actually get entered by
        // the user.
        formatter.addBoldLine(context.getString(R.string.suggested_message));
        formatter.addBoldLine(context.getString(R.string.may_have_been_edited_before_sending), "  ");
        formatter.addBlankLine();
        formatter.addLine(suggestedMessageBody());
        formatter.addBlankLine();
        formatter.addBoldLine(context.getString(R.string.selected_recipients));
        formatter.addBoldLine(context.getString(R.string.may_have_been_changed_before_sending), "  ");
        formatter.addBlankLine();

        for (Relationship relationship : selectedRecipients()) {

            // A null name or relationship prints as empty text here, while addRecipientLines
            // prints ? instead.
            String name = relationship.name == null ? "" : relationship.name;
            String rel =  relationship.relationship == null ? "" : relationship.relationship;
            formatter.addLine(String.format("- %s (%s)", name, rel));
        }

        formatter.addBlankLine();

        return formatter.build();
    }

    /**
     * Builds the same body section as formattedDetail without any recipients, except that the
     * may-have-been-edited note is bold here.
     */
    public CharSequence formattedMessageDetail(Context context) {
        ArrayList<SpannableString> allLines = new ArrayList<>();
        SpannableString blankLine = new SpannableString("");

        if (hasActualMessageBody()) {
            allLines.add(boldLine(context.getString(R.string.message)));
            allLines.add(blankLine);
            allLines.add(normalLineNoIndent(actualMessageBody()));
        } else {
            allLines.add(boldLine(context.getString(R.string.suggested_message)));
            allLines.add(blankLine);
            allLines.add(normalLineNoIndent(suggestedMessageBody()));
            allLines.add(blankLine);
            allLines.add(boldLine(context.getString(R.string.may_have_been_edited)));
        }

        if (allLines.isEmpty()) { return new SpannableString(""); }

        CharSequence formattedText = allLines.get(0);

        for (int i = 1; i < allLines.size(); ++i) {
            formattedText = TextUtils.concat(formattedText,
                    new SpannableString("\n"), allLines.get(i));
        }

        return formattedText;
    }

    public boolean hasActualMessageBody() {
        return !actualMessageBody().isEmpty();
    }

    /**
     * True only when the key is present and converting it yields at least one Relationship.
     */
    public boolean hasActualRecipients() {
        return valueForKey("actual_recipients") != null && !actualRecipients().isEmpty();
    }

    @Override
    public CharSequence listTitle(Context context) {
        return title(context);
    }

    @Override
    public ArrayList<Integer> logEntryIconResources(Context context) {
        ArrayList<Integer> list = new ArrayList();
        if (isFlagged(ContextUtil.getApp(context))) {
            list.add(R.drawable.black_flag);
        }

        return list;
    }

    /**
     * Builds a new Relationship from each stored map, keeping the stored order.
     */
    public ArrayList<Relationship> selectedRecipients() {
        ArrayList<Relationship> selectedRecipients = new ArrayList<>();

        for (LinkedHashMap<String, Object> recipientDict : selectedRecipientsListOfMap()) {
            selectedRecipients.add(new Relationship(recipientDict));
        }

        return selectedRecipients;
    }

    public ArrayList<LinkedHashMap<String, Object>> selectedRecipientsListOfMap() {
        // Guard against a stored value that is not a list.
        Object rawVal = valueForKey("selected_recipients");
        // A missing key also returns an empty list, because null is not an instance of ArrayList.
        if (!(rawVal instanceof ArrayList)) { return new ArrayList<>(); }

        return (ArrayList<LinkedHashMap<String, Object>>) rawVal;
    }

    public String suggestedMessageBody() {
        return stringValueForKey("suggested_message_body", "");
    }

    @Override
    public boolean shouldHighlightNonViewed() {
        return true;
    }

    @Override
    public CharSequence title(Context context) {
        return context.getString(R.string.beacon_message);
    }

    @Override
    protected BeaconMessage newFromDB(DB db, Application app) {
        return new BeaconMessage(db, app.cryptoKey(), rrId());
    }

    /**
     * Loads an existing record by rrid; beaconMessageWithId and newFromDB both call it.
     */
    public BeaconMessage(DB db, String password, int rrid) {
        super(db, password, BaseModel.ModelType.BEACON_MESSAGE, rrid, true);
    }

    /**
     * Builds the record from the cursor's current row; latestMessages calls it once per row.
     */
    public BeaconMessage(Cursor cursor, DB db, String password) {
        super(cursor, db, password);
    }
}
