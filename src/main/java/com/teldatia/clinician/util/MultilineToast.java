package com.teldatia.clinician.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatia.clinician.R;

/**
 * Simplest possible subclass of {@link Toast} which provides a multiline toast factory method from
 * View by setting the layout of the Toast to multiline_toast.xml
 */
public class MultilineToast extends Toast {

    /**
     * Construct an empty Toast object.
     * You must call {@link #setView} before you can call {@link #show}.
     *
     * @param context The context to use.  Usually your
     *                {@link Application} or {@link Activity} object.
     */
    public MultilineToast(Context context) {
        super(context);
    }

    /**
     * Make a standard toast to display using the multiline_toast.xml layout. In addition to a
     * simple text message, you can use {@link #setGravity} and {@link #setMargin} to
     * customize the location of the toast.
     *
     * @param context  The context to use.  Usually your
     *                 {@link Application} or {@link Activity} object.
     * @param text     The text to show.  Can be formatted text.
     * @param duration How long to display the message.  Either {@link #LENGTH_SHORT} or {@link #LENGTH_LONG}
     * @return Toast to be shown.
     */
    public static Toast makeText(
            Context context, CharSequence text, int duration) {
        // The standard toast is built first and then its view is replaced with the multiline
        // layout, keeping its duration.
        Toast result = Toast.makeText(context, text, duration);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null parent is passed because the toast owns its view rather than a view hierarchy.
        View v = inflater.inflate(R.layout.multiline_toast,
                null);
        TextView tv = v.findViewById(R.id.text);
        tv.setText(text);

        result.setView(v);

        return result;
    }

}
