/*
 * Exposes settings held in the app's private SharedPreferences as a one-row, read-only Cursor
 * whose columns are the names in COLUMN_NAMES. getString maps the column index to its name and
 * reads the preference with that key, except for the reset column, which is the constant "false".
 * Position is a single flag that only moveToFirst sets, so callers must call moveToFirst before
 * reading the row if they check position. Numeric and blob getters return zero or empty values,
 * every column reports a string type, and observer, extras and close calls do nothing.
 */
package com.teldatia.clinician.util.patientexperience;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;

import java.util.Arrays;

public class PatientExperienceCursor implements Cursor {

  /**
   * Array order sets each column's index: index 0 is the patient name and index 4 is the reset
   * flag. getString matches on names, so reordering keeps the values right but shifts the indexes
   * a caller may hold.
   */
  private static final String[] COLUMN_NAMES = {
          "explore_demo_patient_name",
          "explore_demo_patient_device_secret",
          "explore_demo_patient_device_uuid",
          "explore_demo_patient_tenant_id",
          "explore_reset_data",
          "explore_demo_patient_timestamp",
  };

  private final Context mContext;
  /**
   * False means before the row and true means on row 0; nothing in this class sets it back to
   * false.
   */
  private boolean mIsFirst = false;

  PatientExperienceCursor(Context context) {
    mContext = context;
  }

  /**
   * Called on each getString, so every read shows what is stored at that moment; nothing is cached
   * here.
   */
  private SharedPreferences conf() {
    return mContext.getSharedPreferences("com.teldatia.preferences", Context.MODE_PRIVATE);
  }

  @Override
  public void close() {

  }

  @Override
  public void copyStringToBuffer(int columnIndex, CharArrayBuffer buffer) {

  }

  @Override
  public void deactivate() {

  }

  @Override
  public byte[] getBlob(int columnIndex) {
    return new byte[0];
  }

  @Override
  public int getColumnCount() {
    return COLUMN_NAMES.length;
  }

  @Override
  public int getColumnIndex(String columnName) {
    // Linear search over six names; an unknown name gives -1.
    return Arrays.asList(COLUMN_NAMES).indexOf(columnName);
  }

  @Override
  public int getColumnIndexOrThrow(String columnName) throws IllegalArgumentException {
    int index = getColumnIndex(columnName);
    if (index < 0) {
      // Thrown with no message when the name is not one of the six columns.
      throw new IllegalArgumentException();
    }
    return index;
  }

  @Override
  public String getColumnName(int columnIndex) {
    // Any index outside 0..5 gives null, and getString then falls through to its final null.
    if (columnIndex < 0) {
      return null;
    }
    if (columnIndex >= COLUMN_NAMES.length) {
      return null;
    }
    return COLUMN_NAMES[columnIndex];
  }

  @Override
  public String[] getColumnNames() {
    // Returns the shared static array itself, so writing into the result changes the column names
    // for every instance.
    return COLUMN_NAMES;
  }

  @Override
  public int getCount() {
    // Fixed at one row, even when none of the preferences is set.
    return 1;
  }

  @Override
  public double getDouble(int columnIndex) {
    return 0;
  }

  @Override
  public Bundle getExtras() {
    return null;
  }

  @Override
  public float getFloat(int columnIndex) {
    return 0;
  }

  @Override
  public int getInt(int columnIndex) {
    return 0;
  }

  @Override
  public long getLong(int columnIndex) {
    return 0;
  }

  @Override
  public Uri getNotificationUri() {
    return null;
  }

  @Override
  public int getPosition() {
    // Gives 0 after moveToFirst and -1 before it, which matches isBeforeFirst.
    return mIsFirst ? 0 : -1;
  }

  @Override
  public short getShort(int columnIndex) {
    return 0;
  }

  @Override
  public String getString(int columnIndex) {
    // Going through the name means an out-of-range index returns null. For example, getString(4)
    // resolves to the reset column and gives "false", while getString(6) resolves to null and
    // returns null.
    String columnName = getColumnName(columnIndex);
    if ("explore_demo_patient_name".equals(columnName)) {
      // A key that is missing reads as null. isNull still reports false for every column, so
      // callers must test the returned string themselves.
      return conf().getString("explore_demo_patient_name", null);
    }
    if ("explore_demo_patient_device_secret".equals(columnName)) {
      return conf().getString("explore_demo_patient_device_secret", null);
    }
    if ("explore_demo_patient_tenant_id".equals(columnName)) {
      return conf().getString("explore_demo_patient_tenant_id", null);
    }
    if ("explore_demo_patient_device_uuid".equals(columnName)) {
      return conf().getString("explore_demo_patient_device_uuid", null);
    }
    if ("explore_reset_data".equals(columnName)) {
      // Not stored in preferences: this column always reads "false".
      return "false";
    }
    if ("explore_demo_patient_timestamp".equals(columnName)) {
      return conf().getString("explore_demo_patient_timestamp", null);
    }
    return null;
  }

  @Override
  public int getType(int columnIndex) {
    return FIELD_TYPE_STRING;
  }

  @Override
  public boolean getWantsAllOnMoveCalls() {
    return false;
  }

  @Override
  public boolean isAfterLast() {
    return false;
  }

  @Override
  public boolean isBeforeFirst() {
    return !mIsFirst;
  }

  @Override
  public boolean isClosed() {
    return false;
  }

  @Override
  public boolean isFirst() {
    return mIsFirst;
  }

  @Override
  public boolean isLast() {
    // With a single row, being on the first row also means being on the last.
    return mIsFirst;
  }

  @Override
  public boolean isNull(int columnIndex) {
    return false;
  }

  @Override
  public boolean move(int offset) {
    return false;
  }

  @Override
  public boolean moveToFirst() {
    // The only call that changes position; it succeeds even though no data is checked.
    mIsFirst = true;
    return true;
  }

  @Override
  public boolean moveToLast() {
    return false;
  }

  @Override
  public boolean moveToNext() {
    return false;
  }

  @Override
  public boolean moveToPosition(int position) {
    // Reports success for any position but does not move, so getPosition is unchanged.
    return true;
  }

  @Override
  public boolean moveToPrevious() {
    return false;
  }

  @Override
  public void registerContentObserver(ContentObserver observer) {

  }

  @Override
  public void registerDataSetObserver(DataSetObserver observer) {

  }

  @Override
  public boolean requery() {
    return false;
  }

  @Override
  public Bundle respond(Bundle extras) {
    return null;
  }

  @Override
  public void setExtras(Bundle extras) {

  }

  @Override
  public void setNotificationUri(ContentResolver cr, Uri uri) {

  }

  @Override
  public void unregisterContentObserver(ContentObserver observer) {

  }

  @Override
  public void unregisterDataSetObserver(DataSetObserver observer) {

  }
}
