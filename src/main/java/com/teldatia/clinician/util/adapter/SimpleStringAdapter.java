/*
 * Shows a fixed list of strings as single-line rows in a RecyclerView and reports the tapped
 * string to an optional listener. Every constructor funnels into the String[] one, so resource
 * arrays and lists end up as one array read by position during binding.
 */
package com.teldatia.clinician.util.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ArrayRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.util.recyclerview.TextViewHolder;

import java.util.ArrayList;

public class SimpleStringAdapter extends RecyclerView.Adapter<TextViewHolder> {

    private Context mContext;
    private String[] mStrings;

    private OnStringItemChosenListener mListener;

    public SimpleStringAdapter(Context context, @ArrayRes int arrayResId, OnStringItemChosenListener listener) {
        this(context, context.getResources().getStringArray(arrayResId), listener);
    }

    public SimpleStringAdapter(Context context, ArrayList<String> options, OnStringItemChosenListener listener) {
        // toArray copies the list into a new array, so later changes to the list are not shown.
        this(context, options.toArray(new String[0]), listener);
    }

    public SimpleStringAdapter(Context context, String[] options, OnStringItemChosenListener listener) {
        mContext = context;
        mStrings = options;
        mListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull TextViewHolder holder, int position) {
        // The string is captured at bind time, so a click reports the exact text this row showed.
        final String string = mStrings[position];
        holder.bind(string);
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null listener makes rows inert rather than failing on click.
                if (mListener != null) {
                    mListener.onStringItemChosen(string);
                }
            }
        });
    }

    @Override
    public @NonNull TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        return new TextViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null array can only arrive through the String[] constructor, and it shows as an empty
        // list.
        return mStrings == null ? 0 : mStrings.length;
    }
}
