/*
 * Shows a dialog with the given text and one button. The button copies the text to the system
 * clipboard as plain text and then dismisses the dialog. SafetyPlanActivity opens it when no app
 * can handle a call or text intent.
 */
package com.teldatia.clinician.screens.patient.homework.safetyplan;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.clinician.R;

public class CopyTextToClipboardUtil
{
    public static void showDialog(Context context, String text)
    {
        AlertDialog.Builder b = new AlertDialog.Builder(context);

        b.setMessage(text);

        b.setPositiveButton(R.string.copy_to_clipboard, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

                // The clip label is always the phone_number string resource, whatever the text
                // holds.
                ClipData clip = ClipData.newPlainText(context.getString(R.string.phone_number), text);

                cm.setPrimaryClip(clip);

                dialogInterface.dismiss();
            }
        });

        b.show();
    }
}
