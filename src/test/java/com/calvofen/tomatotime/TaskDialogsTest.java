/*
 * Shows the task dialogs and the date-picker dialog fragment in a bare FragmentActivity over a
 * freshly reset database, reading grid items by building adapter views directly and clicking them,
 * then checking what the listeners receive and what later dialogs list.
 */
package com.calvofen.tomatotime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calvofen.tomatotime.fragment.CreateTaskDialogFragment;
import com.calvofen.tomatotime.fragment.DatePickerDialogFragment;
import com.calvofen.tomatotime.fragment.TaskDialogFragment;
import com.calvofen.tomatotime.model.TaskModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/**
 * The local task dialogs over the database, and the date picker dialog handing its date on.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskDialogsTest {

    private FragmentActivity activity;

    @Before
    public void setUp() {
        // A reset database holds only the default tasks, so the counts below are exact.
        TestDb.reset();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Shows the dialog, idles the looper so its view is created, then returns the grid with the
     * given id.
     */
    private GridView show(androidx.fragment.app.DialogFragment dialog, int gridId) {
        dialog.show(activity.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.getView().findViewById(gridId);
    }

    private String taskName(GridView grid, int position) {
        // Builds a fresh item view for the position, with no convertView, and reads its name text.
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.tv_task_name)).getText().toString();
    }

    @Test
    public void createdTaskAppearsInTheTaskDialog() {
        TaskModel[] got = new TaskModel[2];
        TaskDialogFragment tasks = new TaskDialogFragment();
        tasks.setTaskSelectListener(new TaskDialogFragment.TaskSelectListener() {
            @Override
            public void onTaskSelected(TaskModel task) {
                got[0] = task;
            }

            @Override
            public void onCustomTaskClick() {
            }
        });
        GridView grid = show(tasks, R.id.gv_tasks);
        // the six local defaults (the type-1 default task is left out), then the custom entry
        assertEquals(7, grid.getCount());
        assertEquals("写作业", taskName(grid, 0));
        assertEquals("自定义", taskName(grid, 6));
        // Clicking the built item view reaches the listener, here with the task at position 1.
        grid.getAdapter().getView(1, null, grid).performClick();
        assertEquals("背单词", got[0].getTaskName());

        CreateTaskDialogFragment create = new CreateTaskDialogFragment();
        create.setTaskCreatedListener(task -> got[1] = task);
        GridView icons = show(create, R.id.gridView);
        // OK with no icon chosen must not create a task.
        create.getView().findViewById(R.id.tv_ok).performClick();
        assertNull("no icon chosen, nothing stored", got[1]);
        icons.getAdapter().getView(4, null, icons).performClick();
        // After the click, the view for position 4 is built again and its background resource is
        // compared with an expected resource id.
        assertEquals(2131558611, shadowOf(icons.getAdapter().getView(4, null, icons).getBackground()).getCreatedFromResId());
        ((EditText) create.getView().findViewById(R.id.edt_name)).setText("晨读");
        // Idling lets text-change handling run before OK is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        create.getView().findViewById(R.id.tv_ok).performClick();
        assertEquals("晨读", got[1].getTaskName());
        assertEquals(TaskModel.TYPE_CUSTOM, got[1].getType());
        // A positive id shows the task was stored in the database.
        assertTrue(got[1].getId() > 0);

        grid = show(new TaskDialogFragment(), R.id.gv_tasks);
        // A new dialog reads the database again: the new task takes position 6, ahead of the
        // custom entry.
        assertEquals(8, grid.getCount());
        assertEquals("晨读", taskName(grid, 6));
    }

    @Test
    public void chosenDateReachesTheListener() {
        Calendar start = Calendar.getInstance();
        start.set(2024, Calendar.MARCH, 15);
        Bundle args = new Bundle();
        // The start date goes in as a Serializable Calendar under the "calendar" key.
        args.putSerializable("calendar", start);
        DatePickerDialogFragment picker = new DatePickerDialogFragment();
        picker.setArguments(args);
        Calendar[] got = new Calendar[1];
        picker.setDateSelectedListener(calendar -> got[0] = calendar);
        picker.show(activity.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) picker.getDialog();
        DatePicker datePicker = dialog.findViewById(R.id.date_picker);
        // The picker starts at the year taken from the argument.
        assertEquals(2024, datePicker.getYear());
        datePicker.updateDate(2025, Calendar.JANUARY, 20);
        // OK turns the picker's updated year, month and day into a Calendar for the listener.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2025, got[0].get(Calendar.YEAR));
        assertEquals(Calendar.JANUARY, got[0].get(Calendar.MONTH));
        assertEquals(20, got[0].get(Calendar.DAY_OF_MONTH));
    }
}
