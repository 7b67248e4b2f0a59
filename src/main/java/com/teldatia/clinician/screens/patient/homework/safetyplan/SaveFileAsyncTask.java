/*
 * Writes a byte array to a file on a background thread, replacing any file already at that path.
 */
package com.teldatia.clinician.screens.patient.homework.safetyplan;

import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a file in an AsyncTask instead of on the UI thread.
 *
 */

public class SaveFileAsyncTask extends AsyncTask<Void, Void, Void> {
  private static final String TAG = SaveFileAsyncTask.class.getSimpleName();
  private File mFile;
  private byte[] mData;

  public SaveFileAsyncTask(File file, byte[] data) {
    mFile = file;
    mData = data;
  }

  @Override
  protected Void doInBackground(Void... voids) {
    // Always delete first
    if (mFile.exists()) {
      mFile.delete();
    }

    try {
      // The whole array is written in one call; an IOException is only logged, so the caller gets
      // no sign that the write failed.
      FileOutputStream fos = new FileOutputStream(mFile.getPath());
      fos.write(mData);
      fos.close();
    } catch (IOException e) {
      Log.e(TAG, "Exception while writing file: " + mFile, e);
    }

    return null;
  }
}
