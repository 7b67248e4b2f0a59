/*
 * Models a document shared between a patient and a clinician, stored as a SHARED_DOCUMENT record,
 * and formats it for lists, detail views and upload data. Typed getters read keys such as
 * upload_file_name, file_size_bytes and description with defaults of -1 for numbers and an empty
 * string for text, and the has* checks treat those defaults as absent. sharedByPatient works out
 * the direction of sharing from the two upload id fields. That one decision drives the list title,
 * the shared-by line and which uploader id toShareableDocumentData fills. Patient names come from
 * the Application's patient lookup, not from the record.
 */
package com.teldatia.clinician.db;

import android.content.Context;
import android.database.Cursor;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.helpers.DateHelper;
import com.teldatia.clinician.helpers.FileSizeHelper;
import com.teldatia.clinician.helpers.MultilineFormatHelper;
import com.teldatia.clinician.jsonmapped.sharedocuments.ShareableDocumentData;
import com.teldatia.clinician.util.ContextUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class SharedDocument extends BaseModel implements IsFormatted {
    /**
     * Creates a new entry for the owner and source. mDate is set to the yyyy-MM-dd form of
     * localTime using Locale.US.
     */
    public SharedDocument(DB db, String cryptoKey, int ownerId, int sourceId, Date localTime) {
        super(db, cryptoKey, ModelType.SHARED_DOCUMENT, ownerId, sourceId);

        SimpleDateFormat sqlDateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        mLocaltime = localTime;
        mDate = sqlDateFormatter.format(mLocaltime);
    }

    //*** STATIC METHODS ***//
    public static SharedDocument sharedDocumentWithId(int rrId, DB db, Application appHandle) {
        return new SharedDocument(db, appHandle.cryptoKey(), rrId);
    }

    public static int latestSharedDocumentIdForPatientId(int patientId, DB dbHandle) {
        return BaseModel.latestIdByTypeForPatientId(dbHandle, patientId, ModelType.SHARED_DOCUMENT);
    }

    /**
     * Returns up to numLogs shared documents across all owners, newest local time first, because
     * the SQL filters only on data_type. FROM_RECORD_SQL supplies the select prefix and the
     * condition is appended after it. Each row becomes a SharedDocument and the cursor is closed
     * before returning. A numLogs of 0 yields an empty list, while a negative value sets no upper
     * bound in SQLite.
     */
    public static ArrayList<SharedDocument> latestLogs(DB dbHandle, String key, int numLogs) {
        ArrayList<SharedDocument> sharedDocList = new ArrayList<>();
        String sql = String.format(Locale.US, "%s data_type = %d ORDER BY localtime DESC limit %d",
                FROM_RECORD_SQL, ModelType.SHARED_DOCUMENT.intValue(), numLogs);

        Cursor cursor = dbHandle.getReadableDatabase().rawQuery(sql, null);

        while (cursor.moveToNext()) {
            sharedDocList.add(new SharedDocument(cursor, dbHandle, key));
        }

        cursor.close();

        return sharedDocList;
    }

    //*** DETAIL AND FORMATTING METHODS ***//

    @Override
    public CharSequence formattedDetailShort(Context ctx) {
        // Short form: the patient name and file name as bold lines, then the size as plain text,
        // then a bold description heading over the description text. Each section is skipped when
        // its value is absent and is preceded by addBlankLineIfNotEmpty.
        MultilineFormatHelper fmtHelper = new MultilineFormatHelper();

        if (hasPatientName()) {
            fmtHelper.addBlankLineIfNotEmpty();
            fmtHelper.addBoldLine(this.patientName(ctx));
        }

        if (hasUploadFileName()) {
            fmtHelper.addBlankLineIfNotEmpty();
            fmtHelper.addBoldLine(this.uploadFileName());
        }

        if (hasFileSizeBytes()) {
            fmtHelper.addBlankLineIfNotEmpty();
            fmtHelper.addLine(this.fileSizeString());
        }

        if (hasFileDescription()) {
            fmtHelper.addBlankLineIfNotEmpty();
            fmtHelper.addBoldLine(ctx.getString(R.string.description));
            fmtHelper.addLine(this.fileDescription());
        }

        return fmtHelper.build();
    }

    public CharSequence formattedDetail(Context ctx) {
        // Shows the same values as formattedDetailShort but without bold text or the description
        // heading. It also adds a blank line straight after the patient name.
        MultilineFormatHelper fmtHelper = new MultilineFormatHelper();

        if (hasPatientName()) {
            fmtHelper.addBlankLineIfNotEmpty();
            fmtHelper.addLine(this.patientName(ctx));
            fmtHelper.addBlankLine();
        }

        if (hasUploadFileName()) {
            fmtHelper.addBlankLineIfNotEmpty();
            fmtHelper.addLine(this.uploadFileName());
        }

        if (hasFileSizeBytes()) {
            fmtHelper.addBlankLineIfNotEmpty();
            fmtHelper.addLine(this.fileSizeString());
        }

        if (hasFileDescription()) {
            fmtHelper.addBlankLineIfNotEmpty();
            fmtHelper.addLine(this.fileDescription());
        }

        return fmtHelper.build();
    }

    @Override
    public CharSequence title(Context callingContext) {
        // Both title and listTitle resolve to leftLabelText, so the direction of sharing serves as
        // the title.
        return leftLabelText(callingContext);
    }

    @Override
    public CharSequence listTitle(Context callingContext) {
        return title(callingContext);
    }

    public String leftLabelText(Context callingContext) {
        String text = "";

        // A document not shared by the patient was uploaded under a physician id and is labelled
        // as yours; otherwise it is labelled as shared with you.
        if (! this.sharedByPatient()) {
            text = callingContext.getString(R.string.shared_document_yours);
        } else {
            text = callingContext.getString(R.string.document_shared_with_you);
        }

        return text;
    }

    public boolean sharedByPatient() {
        // A patient uploader id takes precedence, and with neither id set the document also counts
        // as shared by the patient. For example, upload_patient_id -1 with upload_physician_id 12
        // gives false, while both at -1 gives true.
        return this.hasUploadPatientId() || ! this.hasUploadPhysicianId();
    }

    public String sharedByPatientLine(Context callingContext) {
        String text = "";

        // Both branches put the same patient name into different strings, so the name reads as the
        // sharer in one case and the recipient in the other. It is empty when the patient is not
        // found.
        if (this.sharedByPatient()) {
            text = callingContext.getString(R.string.shared_by_s, this.patientName(callingContext));
        } else {
            text = callingContext.getString(R.string.shared_with_s, this.patientName(callingContext));
        }

        return text;
    }

    public boolean hasPatientId() { return (this.patientId() > 0); }

    /**
     * Only checks that patient_id is positive; patientName can still return an empty string if the
     * Application has no such patient.
     */
    public boolean hasPatientName() {
        return hasPatientId();
    }

    public boolean hasPhysicianId() { return (this.physicianId() > 0); }
    public boolean hasUploadPatientId() { return (this.uploadPatientId() > 0); }
    public boolean hasUploadPhysicianId() { return (this.uploadPhysicianId() > 0); }
    public boolean hasShareableDocumentId() { return (this.shareableDocumentId() > 0); }
    public boolean hasUploadFileName() { return (this.uploadFileName().length() > 0); }
    public boolean hasMimeType() { return (this.mimeType().length() > 0); }
    public boolean hasSha1HashBase64() { return (this.sha1HashBase64().length() > 0); }
    /**
     * Zero counts as present because a missing size reads as -1. Every other has* check here
     * requires either a positive id or a non-empty string.
     */
    public boolean hasFileSizeBytes() { return (this.fileSizeBytes() >= 0); }
    public boolean hasFileDescription() { return (this.fileDescription().length() > 0); }

    @Override
    public ArrayList<Integer> logEntryIconResources(Context callingContext) {
        // A flag icon is the only icon ever added, so an unflagged document yields an empty list.
        ArrayList<Integer> resources = new ArrayList<>();

        if (isFlagged(ContextUtil.getApp(callingContext))) {
            resources.add(R.drawable.black_flag);
        }

        return resources;
    };

    @Override
    protected SharedDocument newFromDB(DB db, Application application) {
        return new SharedDocument(db, application.cryptoKey(), rrId());
    };

    public SharedDocument(Cursor cursor, DB dbHandle, String key) {
        super(cursor, dbHandle, key);
    }

    public SharedDocument(DB db, String key, int rrID) {
        super(db, key, ModelType.SHARED_DOCUMENT, rrID, true);
    }

    public SharedDocument(DB db, String cryptoKey, ModelType modelType, int ownerId, int sourceId) {
        super(db, cryptoKey, modelType, ownerId, sourceId);
    }

    public SharedDocument(DB db, String cryptoKey, ModelType modelType, int recordId, boolean exists) {
        super(db, cryptoKey, modelType, recordId, exists);
    }

    /**
     * Shared documents report themselves as neither backlogged nor edited.
     */
    public boolean wasBacklog() {
        return false;
    }

    public boolean isEditedLog() {
        return false;
    }

    /**
     * Copies this record into the upload model. The sharer decision fills one uploader field:
     * uploadPatientId from upload_patient_id, or uploadPhysicianId from physician_id; the other
     * field keeps the object's default. Local time is sent both as a date-time string and as a
     * date string built by DateHelper, and sharedDocumentId carries this record's own id.
     */
    public ShareableDocumentData toShareableDocumentData() {
        ShareableDocumentData shd = new ShareableDocumentData();

        shd.id = shareableDocumentId();

        if (this.sharedByPatient()) {
            shd.uploadPatientId = uploadPatientId();
        } else {
            shd.uploadPhysicianId = physicianId();
        }

        shd.uploadFileName = uploadFileName();
        shd.description = fileDescription();

        shd.mimeType = mimeType();
        shd.sha1HashBase64 = sha1HashBase64();
        shd.fileSizeBytes = fileSizeBytes();

        shd.localTime = DateHelper.dateTimeNoTString(localtime());
        shd.localDate = DateHelper.dateString(localtime());

        shd.sharedDocumentId = rrId();

        return shd;
    }

    public int shareableDocumentId() {
        return intValueForKey("shareable_document_id", -1);
    }

    public int patientId() { return intValueForKey("patient_id", -1); }

    public int physicianId() {
        return intValueForKey("physician_id", -1);
    }

    public int uploadPatientId() {
        return intValueForKey("upload_patient_id", -1);
    }

    public int uploadPhysicianId() {
        return intValueForKey("upload_physician_id", -1);
    }

    public String uploadFileName() {
        return stringValueForKey("upload_file_name", "");
    }

    /**
     * Looks the patient up through the Application reached from the context and uses their display
     * first name. A missing patient gives an empty string rather than null.
     */
    public String patientName(Context context) {
        Patient patient = ContextUtil.getApp(context).getPatientWithId(patientId());
        return patient == null ? "" :  patient.displayFirstName(context);
    }

    public String physicianName() {
        return stringValueForKey("physician_name", "");
    }

    public String mimeType() {
        return stringValueForKey("mime_type", "");
    }

    public String sha1HashBase64() {
        return stringValueForKey("sha_1_hash_base64", "");
    }

    public int fileSizeBytes() {
        return intValueForKey("file_size_bytes", -1);
    }

    /**
     * Calls FileSizeHelper only for a size of 0 or more; an absent size gives an empty string.
     */
    public String fileSizeString() {
        return this.hasFileSizeBytes() ? FileSizeHelper.fileSizeString(this.fileSizeBytes()) : "";
    }

    public String fileDescription() {
        return stringValueForKey("description", "");
    }

    public void removeTemporaryFileIfExists() {
    }

    public String filePathForTemporaryFile() {
        return "";
    }
}
