package com.teldatia.clinician.util;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Configure with the chained setters, then call one pick method. The listener must be set before
 * that; the initial date may be left unset.
 */
public class DateTimePickerUtil {

    private Context mContext;

    private Date mMinDate;
    private Date mMaxDate;

    public DateTimePickerUtil(Context context) {
        mContext = context;
    }

    private Date mWhenDate;

    private OnDateTimeSetListener mOnDateTimeSetListener;

    //This is a callback class to be notified when the date and time have been set
    public interface OnDateTimeSetListener {
        public void onDateTimeSet(Date pickedDateTime);
    }

    //------------------------------------------------------------------------------------------------------------

    private Context getContext() {
        return mContext;
    }

    /**
     * With skipTimePick true, the picked date is reported at once and keeps the hour and minute of
     * mWhenDate. With false, the time picker opens next.
     */
    private void showDateTimePicker(final boolean skipTimePick) {

        //Get an instance of the calendar with the "when" date initially selected
        final Calendar c = Calendar.getInstance();
        c.setTime(mWhenDate);

        DatePickerDialog dd = new DatePickerDialog(getContext(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view,
                                          int year, int monthOfYear, int dayOfMonth) {

                        // date picked is in the local time zone
                        Calendar pickedCalendar = Calendar.getInstance();
                        // Calendar.getInstance() starts at the current moment, so seconds and
                        // milliseconds come from now, not from mWhenDate. monthOfYear is
                        // zero-based, the same as Calendar.MONTH.
                        pickedCalendar.set(year, monthOfYear, dayOfMonth);
                        // Carry over the previous hour and minute so that a date-only pick keeps
                        // the earlier time of day.
                        pickedCalendar.set(Calendar.HOUR_OF_DAY, c.get(Calendar.HOUR_OF_DAY));
                        pickedCalendar.set(Calendar.MINUTE, c.get(Calendar.MINUTE));

                        // Set before the listener or the time picker runs. showTimePicker() reads
                        // mWhenDate, and getPickedDate() inside the callback must see the new
                        // date.
                        mWhenDate = pickedCalendar.getTime();

                        if (skipTimePick) {
                            mOnDateTimeSetListener.onDateTimeSet(mWhenDate);
                        } else {
                            showTimePicker();
                        }
                    }
                },
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));

        // Bounds are applied only when set. A null bound leaves that side open.
        if (mMinDate != null) {
            dd.getDatePicker().setMinDate(mMinDate.getTime());
        }

        if (mMaxDate != null) {
            dd.getDatePicker().setMaxDate(mMaxDate.getTime());
        }

        dd.show();
    }

    private void showTimePicker() {

        final Calendar c = Calendar.getInstance();
        // c keeps the seconds and milliseconds of mWhenDate; only the hour and minute are
        // replaced.
        c.setTime(mWhenDate);

        // The final false selects a 12-hour clock face. onTimeSet still receives the hour as 0-23,
        // which matches HOUR_OF_DAY.
        TimePickerDialog td = new TimePickerDialog(getContext(),
                new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker timePicker, int i, int i1) {

                        // time picked is in 24-hour format and in the local time zone
                        c.set(Calendar.HOUR_OF_DAY, i);
                        c.set(Calendar.MINUTE, i1);

                        //Save the values
                        mWhenDate = c.getTime();

                        //Notify
                        mOnDateTimeSetListener.onDateTimeSet(mWhenDate);
                    }
                },
                c.get(Calendar.HOUR_OF_DAY),
                c.get(Calendar.MINUTE),
                false);

        td.show();
    }

    //------------------------------------------------------------------------------------------------------------

    private void validate() {
        // A missing date defaults to now. A missing listener throws here, before any dialog opens,
        // because both callbacks call it directly.
        if (mWhenDate == null) {
            mWhenDate = new Date();
        }

        if (mOnDateTimeSetListener == null){
            throw new IllegalStateException("The OnDateTimeSetListener must be set");
        }
    }

    //------------------------------------------------------------------------------------------------------------

    //Get the date and time picked.
    // This method is only useful if the picker has not been cancelled yet,
    // but may be called from the onDateTimeSet() callback.
    public Date getPickedDate() {
        return mWhenDate;
    }

    //Only show a date picker
    public void pickDate() {

        validate();
        showDateTimePicker(true);
    }

    //Show a date picker followed by a time picker
    public void pickDateAndTime() {

        validate();
        showDateTimePicker(false);
    }

    //Show just a time picker
    public void pickTime() {

        validate();
        showTimePicker();
    }

    //------------------------------------------------------------------------------------------------------------

    public DateTimePickerUtil setInitialDate(Date initialDate) {

        // null is allowed; validate() turns it into the current time when a pick starts.
        mWhenDate = initialDate;
        return this;
    }

    public DateTimePickerUtil setMaxDate(Date maxDate) {
        mMaxDate = maxDate;
        return this;
    }

    public DateTimePickerUtil setMinDate(Date minDate) {
        mMinDate = minDate;
        return this;
    }

    public DateTimePickerUtil setOnDateTimeSetListener(OnDateTimeSetListener listener) {

        mOnDateTimeSetListener = listener;
        return this;
    }
}
