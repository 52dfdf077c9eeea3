/*
 * Wraps the app's own DatePickerDialog in a DialogFragment that opens on a date passed in its
 * arguments, or on the current date. It reports the picked date through a listener. Arguments are
 * read in onCreate and the dialog is built in onCreateDialog. onDateSet writes the choice back
 * into the same Calendar before passing it on. The full flag passes 0 instead of a custom layout
 * id and skips the spinner changes.
 */
package com.calvofen.tomatotime.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.view.DatePickerDialog;

import java.util.Calendar;

public class DatePickerDialogFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    /**
     * Read from the "full" argument; false when absent, which selects the custom layout and the
     * spinner changes.
     */
    private boolean fullMode;

    private DateSelectedListener listener;
    /**
     * Shared by onCreateDialog and onDateSet; onDateSet changes this object in place and hands the
     * same object to the listener.
     */
    private Calendar calendar;

    protected void getExtraArguments() {
        Bundle args = getArguments();
        if (args != null) {
            calendar = (Calendar) args.getSerializable("calendar");
            fullMode = args.getBoolean("full");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getExtraArguments();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Falls back to the current date so the dialog always has a starting date; the month read
        // here is zero-based, as in Calendar.
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(getContext(), R.style.PopupDatePickerTheme, fullMode ? 0 : R.layout.view_date_picker, this, year, month, day);
        if (!fullMode) {
            DatePicker datePicker = dialog.getDatePicker();
            if (datePicker != null) {
                datePicker.setCalendarViewShown(false);
                if (datePicker != null) {
                    // Hide the third child of the first spinner group
                    ViewGroup mSpinners = (ViewGroup) datePicker.getChildAt(0);
                    ViewGroup mDaySpinner = (ViewGroup) mSpinners.getChildAt(0);
                    View mDaySpinnerInput = mDaySpinner.getChildAt(2);
                    mDaySpinnerInput.setVisibility(View.GONE);
                }
            }
        }

        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        // set(year, month, day) keeps the existing time of day; month 0 is January, so
        // onDateSet(view, y, 0, 1) gives the first of January of year y.
        calendar.set(year, month, dayOfMonth);
        if (listener != null) {
            listener.onDateSelected(calendar);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(savedInstanceState);
    }

    private void init(Bundle savedInstanceState) {
    }

    public void setDateSelectedListener(DateSelectedListener listener) {
        this.listener = listener;
    }

    public interface DateSelectedListener {
        void onDateSelected(Calendar calendar);
    }
}
