/*
 * The Builder fills in the fields of one picker. show() adds a new PickerDialogFragment holding a
 * reference to that picker, and the fragment builds the date and time widgets from its fields. OK
 * and dismissal both report through the shared listener, and a delivered flag makes each shown
 * dialog call it at most once. The picker lives only in the fragment's field, not in its saved
 * state, so a fragment the system recreates has none.
 */
package com.norvetra.ui.customview.slidedatetimepicker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Dialog for picking a date and a time of day together, optionally limited to a range. OK passes
 * the picked moment (clamped into the range) to the listener; cancelling calls onCancel.
 */
public class SlideDateTimePicker {

    private final FragmentManager fragmentManager;
    private SlideDateTimeListener listener;
    private Date initialDate;
    private Date minDate;
    private Date maxDate;
    private boolean is24HourTime;

    private SlideDateTimePicker(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Can be called more than once; every call shows a new fragment that reads the same settings.
     */
    public void show() {
        PickerDialogFragment fragment = new PickerDialogFragment();
        fragment.picker = this;
        fragment.show(fragmentManager, "SlideDateTimePicker");
    }

    /**
     * Shows the picker. After a configuration change it holds no picker and closes itself.
     */
    public static class PickerDialogFragment extends DialogFragment {
        SlideDateTimePicker picker;
        private boolean delivered;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A null picker means the system recreated the fragment. Turning off showsDialog keeps
            // onCreateDialog, which reads picker, from running, and the fragment then removes
            // itself.
            if (picker == null) {
                setShowsDialog(false);
                dismissAllowingStateLoss();
            }
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Calendar calendar = Calendar.getInstance();
            // Without an initial date, the widgets start at the current moment.
            calendar.setTime(picker.initialDate != null ? picker.initialDate : new Date());

            final DatePicker datePicker = new DatePicker(getActivity());
            // Calendar months are 0-based, as DatePicker.init expects, so the month passes through
            // unchanged.
            datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH), null);
            if (picker.minDate != null) {
                // The widget limits are widened by one second on each side. The exact bounds are
                // kept by the clamping in the OK handler.
                datePicker.setMinDate(picker.minDate.getTime() - 1000);
            }
            if (picker.maxDate != null) {
                datePicker.setMaxDate(picker.maxDate.getTime() + 1000);
            }
            final TimePicker timePicker = new TimePicker(getActivity());
            // Unless set24HourTime was called with true, the flag stays false and the time widget
            // uses the 12-hour view.
            timePicker.setIs24HourView(picker.is24HourTime);
            timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));

            LinearLayout layout = new LinearLayout(getActivity());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.addView(datePicker);
            layout.addView(timePicker);
            android.widget.ScrollView scrollView = new android.widget.ScrollView(getActivity());
            scrollView.addView(layout);

            return new AlertDialog.Builder(getActivity())
                    .setView(scrollView)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Calendar picked = Calendar.getInstance();
                            // Seconds are set to 0, and the result is then clamped. With minDate
                            // at 14:30, a pick of 14:05 on that day delivers the minDate object
                            // itself.
                            picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                    timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
                            Date date = picked.getTime();
                            if (picker.minDate != null && date.before(picker.minDate)) {
                                date = picker.minDate;
                            }
                            if (picker.maxDate != null && date.after(picker.maxDate)) {
                                date = picker.maxDate;
                            }
                            // Set before the listener is called, so the dismissal that follows OK
                            // does not also report onCancel.
                            delivered = true;
                            if (picker.listener != null) {
                                picker.listener.onDateSet(date);
                            }
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            // Reached after OK, the cancel button, the back key or an outside touch. The delivered
            // flag turns every one of these except OK into a single onCancel. A recreated fragment
            // has a null picker and reports nothing.
            if (picker != null && !delivered && picker.listener != null) {
                delivered = true;
                picker.listener.onCancel();
            }
        }
    }

    public static class Builder {
        private final SlideDateTimePicker picker;

        public Builder(FragmentManager fragmentManager) {
            // The picker is created here and build() returns this same instance, so setters called
            // after build still change it.
            picker = new SlideDateTimePicker(fragmentManager);
        }

        public Builder setListener(SlideDateTimeListener listener) {
            picker.listener = listener;
            return this;
        }

        public Builder setInitialDate(Date initialDate) {
            picker.initialDate = initialDate;
            return this;
        }

        public Builder setMinDate(Date minDate) {
            picker.minDate = minDate;
            return this;
        }

        public Builder setMaxDate(Date maxDate) {
            picker.maxDate = maxDate;
            return this;
        }

        public Builder set24HourTime(boolean is24HourTime) {
            picker.is24HourTime = is24HourTime;
            return this;
        }

        public SlideDateTimePicker build() {
            return picker;
        }
    }
}
