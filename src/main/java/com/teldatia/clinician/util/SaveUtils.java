/*
 * Moves form answers between Android views and plain values. It reads checked boxes and selected
 * radio buttons into Jackson array nodes, label strings or button tags, and writes saved values
 * back by checking the matching views. It also scales a bitmap, compresses it and Base64-encodes
 * it, and decodes such a string back to bytes. The ViewGroup forms of checkedValues and
 * checkAllValues share a layout rule: every child is a CheckBox, and the last child is an "other"
 * box paired with an EditText. The radio reads all go from the checked id, through findViewById,
 * to the text or tag.
 */
package com.teldatia.clinician.util;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.codehaus.jackson.node.ArrayNode;

public class SaveUtils {
    // adds the text of every checked box to the array node and returns it
    public static ArrayNode checkedValues(ArrayList<CheckBox> boxes, ArrayNode arrayNode) {
        // Entries are added in list order, so two checked boxes with the same label add that label
        // twice.
        for (CheckBox box : boxes) {
            if (box.isChecked()) {
                arrayNode.add(box.getText().toString());
            }
        }
        return arrayNode;
    }

    // checks the first radio button whose text matches
    public static void setSelectedFromText(RadioGroup group, String originalText) {
        RadioButton childButtons;
        // Every child is cast to RadioButton, so any other kind of child throws. If no label
        // matches, the current selection stays as it is.
        for (int i = 0; i < group.getChildCount(); i++) {
            childButtons = (RadioButton) group.getChildAt(i);
            if (childButtons.getText().toString().equals(originalText)) {
                group.check(childButtons.getId());
                break;
            }
        }
    }

    /**
     * The group needs at least one child, because the last child is read unconditionally as the
     * "other" box while the loop covers only the children before it.
     */
    public static ArrayNode checkedValues(ViewGroup group, EditText otherText, ArrayNode arrayNode) {
        for (int i = 0; i < group.getChildCount() - 1; i++) {
            CheckBox childButtons;
            childButtons = (CheckBox) group.getChildAt(i);
            if (childButtons.isChecked()) {
                arrayNode.add(childButtons.getText().toString());
            }
        }
        CheckBox last = (CheckBox) group.getChildAt(group.getChildCount() - 1);
        if (last.isChecked()) {
            // When typed "other" text is present, it is saved in place of the box label. For
            // example, "  rash " is saved as "rash", while blank text falls back to the label.
            String otherString = otherText.getText().toString().trim();
            if (otherString.length() > 0) {
                arrayNode.add(otherText.getText().toString().trim());
            } else {
                arrayNode.add(last.getText().toString());
            }
        }
        return arrayNode;
    }

    /**
     * Returns null when nothing is checked (id -1) or when the checked id is not found inside this
     * group.
     */
    public static String getTextFromSelected(RadioGroup group) {
        int id = group.getCheckedRadioButtonId();
        if (id < 0) {
            return null;
        }
        RadioButton radioButton = group.findViewById(id);
        if (radioButton == null) {
            return null;
        }
        return radioButton.getText().toString();
    }

    // get the int tag from selected button
    public static int getIntTagFromSelected(RadioGroup group) {
        int id = group.getCheckedRadioButtonId();
        if (id < 0) {
            return -1;
        }
        RadioButton radioButton = group.findViewById(id);
        if (radioButton == null) {
            return -1;
        }
        return (Integer) radioButton.getTag();
    }

    /**
     * Like getIntTagFromSelected, but the tag must be a String, and null stands for no selection.
     */
    public static String getStringTagFromSelected(RadioGroup group) {
        int id = group.getCheckedRadioButtonId();
        if (id < 0) {
            return null;
        }
        RadioButton radioButton = group.findViewById(id);
        if (radioButton == null) {
            return null;
        }
        return (String) radioButton.getTag();
    }

    /**
     * Reverses the Base64 step of getCompressedImage, giving back the compressed image bytes and
     * not the pixels.
     */
    public static byte[] inflateImage(String base64PixData) {
        return Base64.decode(base64PixData, Base64.DEFAULT);
    }

    /**
     * Keeps the aspect ratio, and the float result is truncated. For example, 1200x800 scaled to
     * width 600 gives 0.667*600 = 400, and 1000x333 scaled to width 100 gives 33.3, truncated to
     * 33.
     */
    public static int getCompressedImageScaledHeight(Bitmap bitmap, int scaledWidth) {
        return (int) (((float) bitmap.getHeight() / (float) bitmap.getWidth()) * scaledWidth);
    }

    /**
     * Measures the view's drawing-cache bitmap, the same source that getCompressedImage(View, ...)
     * scales.
     */
    public static int getCompressedImageScaledHeight(View view, int scaledWidth) {
        Bitmap bitmap = view.getDrawingCache();
        return getCompressedImageScaledHeight(bitmap, scaledWidth);
    }

    /**
     * The image is scaled with filtering to the target width and the matching height, then
     * compressed at the given quality. With the DEFAULT flag, the Base64 text is split with line
     * breaks.
     */
    public static String getCompressedImage(Bitmap bitmap, int width, Bitmap.CompressFormat compressFormat, int quality) {
        Bitmap resized = Bitmap.createScaledBitmap(bitmap, width, getCompressedImageScaledHeight(bitmap, width), true);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        resized.compress(compressFormat, quality, baos);
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    public static String getCompressedImage(View view, int width, Bitmap.CompressFormat compressFormat, int quality) {
        Bitmap bitmap = view.getDrawingCache();
        return getCompressedImage(bitmap, width, compressFormat, quality);
    }

    /**
     * Reverses the ViewGroup form of checkedValues. Each box except the last is checked exactly
     * when its label is in itemList. Any item that matches none of those labels checks the last
     * box and is written into otherText, so if there are several such items, the last one
     * processed stays in the field.
     */
    public static void checkAllValues(ArrayList<String> itemList, ViewGroup group, EditText otherText) {
        ArrayList<String> listItems = new ArrayList<>();
        for (int i = 0; i < group.getChildCount() - 1; i++) {
            CheckBox childCheckBox =
                    (CheckBox) group.getChildAt(i);
            childCheckBox.setChecked(itemList.contains(childCheckBox.getText().toString()));
            listItems.add(childCheckBox.getText().toString());
        }
        for (String item : itemList) {
            if (listItems.contains(item)) {
                continue;
            } else {
                CheckBox childCheckBox = (CheckBox) group.getChildAt(group.getChildCount() - 1);
                childCheckBox.setChecked(true);
                otherText.setText(item);
            }
        }
    }

    /**
     * A null or empty text returns false without touching the group. Children that are not
     * RadioButtons are skipped, and the first button whose label matches is checked directly.
     */
    public static boolean checkRadioButtonWithText(RadioGroup group, String text) {
        if (TextUtils.isEmpty(text)){
            return false;
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                RadioButton radioButton = (RadioButton) child;
                if (text.equals(radioButton.getText().toString())) {
                    radioButton.setChecked(true);
                    return true;
                }
            }
        }
        return false;
    }
}
