/*
 * Wraps a DatePicker in an AlertDialog with OK and Cancel, seeded with the start date; only OK
 * reports the picker's current year, month and day to the listener, and Cancel just lets the
 * dialog close.
 */
package com.calvofen.tomatotime.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import com.calvofen.tomatotime.R;

/**
 * Date picker dialog over a given layout (its DatePicker has the id date_picker), or over a plain
 * DatePicker when the layout is 0. OK hands the picked date to the listener.
 */
public class DatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    private final DatePicker mDatePicker;
    private final OnDateSetListener mListener;

    public DatePickerDialog(Context context, int theme, int layoutRes, OnDateSetListener listener,
                            int year, int month, int dayOfMonth) {
        super(context, theme);
        mListener = listener;
        // A nonzero layout must contain a view with id date_picker, or mDatePicker is null and
        // init below throws.
        if (layoutRes != 0) {
            View view = LayoutInflater.from(getContext()).inflate(layoutRes, null);
            mDatePicker = view.findViewById(R.id.date_picker);
            setView(view);
        } else {
            mDatePicker = new DatePicker(getContext());
            setView(mDatePicker);
        }
        // Month follows DatePicker's zero-based numbering; no change listener is passed because
        // the values are read only when OK is pressed.
        mDatePicker.init(year, month, dayOfMonth, null);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), this);
    }

    public DatePicker getDatePicker() {
        return mDatePicker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE && mListener != null) {
            // Clearing focus commits any value still being typed into the picker's fields before
            // it is read.
            mDatePicker.clearFocus();
            mListener.onDateSet(mDatePicker, mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
        }
    }

    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int month, int dayOfMonth);
    }
}
