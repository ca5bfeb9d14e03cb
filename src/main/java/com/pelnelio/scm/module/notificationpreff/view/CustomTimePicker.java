/*
 * Builds a time-picker dialog that lets the user choose whole hours only. On creation it tries,
 * through reflection on platform internals, to swap a clock-style picker for the spinner one, and
 * once attached to a window it shrinks the minute spinner to a single "00" entry. Minutes are held
 * as interval indices, so incoming minutes are divided by 60 and the chosen index is multiplied by
 * 60 on the way out. The superclass gets no listener; this class keeps its own and calls it from
 * onClick. mTimePicker is set only in onAttachedToWindow, so updateTime and the positive button
 * need the dialog attached first.
 */
package com.pelnelio.scm.module.notificationpreff.view;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class CustomTimePicker extends TimePickerDialog {
    /**
     * Minute step: (60 / 60) - 1 = 0 gives the minute spinner one index, 0, and index 0 times 60
     * is minute 0.
     */
    private static final int TIME_PICKER_INTERVAL = 60;

    private TimePicker mTimePicker;
    private final OnTimeSetListener mTimeSetListener;
    private int minHour = 20;
    private int maxHour = 6;

    /**
     * Tries the field by its expected name first, then falls back to the first declared field
     * whose type equals fieldClass exactly; it returns null if neither exists, and a caller
     * dereferencing that null throws into its own catch.
     */
    private static Field findField(Class objectClass, Class fieldClass, String expectedName) {
        try {
            Field f = objectClass.getDeclaredField(expectedName);
            f.setAccessible(true);
            return f;
        } catch (NoSuchFieldException ignored) { }
        Field[] fields = objectClass.getDeclaredFields();
        for (Field field : fields) {
            if (field.getType() == fieldClass) {
                field.setAccessible(true);
                return field;
            }
        }
        return null;
    }

    public CustomTimePicker(Context context, OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourView) {
        // The minute is passed as an index, so any minute from 0 to 59 becomes 0, and the null
        // listener means the superclass reports nothing itself.
        super(context, 3, null, hourOfDay, minute / TIME_PICKER_INTERVAL, is24HourView);
        mTimeSetListener = listener;
        fixSpinner(context, hourOfDay, minute, is24HourView);
    }

    private void fixSpinner(Context context, int hourOfDay, int minute, boolean is24HourView) {
        try {
            Class<?> classForid = Class.forName("com.android.internal.R$styleable");
            Field timePickerStyleableField = classForid.getField("TimePicker");
            int[] timePickerStyleable = (int[]) timePickerStyleableField.get(null);
            final TypedArray a = context.obtainStyledAttributes(null, timePickerStyleable, android.R.attr.timePickerStyle, 0);

            // Throws when the platform has no timePickerMode attribute, which skips the fix
            classForid.getField("TimePicker_timePickerMode");
            // If reading the mode throws, it stays 1, which still leads to the delegate swap
            // below.
            int timePickerMode = 1;
            try {
                timePickerMode = a.getInt(1, 1);
            } catch (Exception e) {
            }
            // The TypedArray must be recycled once read; nothing below uses it.
            a.recycle();

            if (timePickerMode == 1) {
                Field field = findField(TimePickerDialog.class, TimePicker.class, "mTimePicker");
                TimePicker timePicker = (TimePicker) field.get(this);
                Class<?> delegateClass = Class.forName("android.widget.TimePicker$TimePickerDelegate");
                Field delegateField = findField(TimePicker.class, delegateClass, "mDelegate");
                Object delegate = delegateField.get(timePicker);
                Class<?> spinnerDelegateClass = Class.forName("android.widget.TimePickerSpinnerDelegate");

                // Replace the clock delegate with the spinner one
                if (delegate.getClass() != spinnerDelegateClass) {
                    // Detaching the old delegate and emptying the picker before building the
                    // spinner delegate keeps the old delegate's views from remaining alongside the
                    // new ones.
                    delegateField.set(timePicker, null);
                    timePicker.removeAllViews();
                    Constructor spinnerDelegateConstructor = spinnerDelegateClass.getConstructor(
                            TimePicker.class, Context.class, AttributeSet.class, int.class, int.class);
                    spinnerDelegateConstructor.setAccessible(true);
                    Object spinnerDelegate = spinnerDelegateConstructor.newInstance(
                            timePicker, context, null, android.R.attr.timePickerStyle, 0);
                    delegateField.set(timePicker, spinnerDelegate);
                    // The new delegate starts without the dialog's state, so the 24-hour flag, the
                    // time and the change listener are applied to it again.
                    timePicker.setIs24HourView(is24HourView);
                    timePicker.setCurrentHour(hourOfDay);
                    timePicker.setCurrentMinute(minute);
                    timePicker.setOnTimeChangedListener(this);
                }
            }
        } catch (Exception e) {
        }
    }

    private void setTimeIntervals() {
        try {
            Class<?> classForid = Class.forName("com.android.internal.R$id");
            Field timePickerField = classForid.getField("minute");
            NumberPicker minutePicker = mTimePicker.findViewById(timePickerField.getInt(null));

            minutePicker.setMinValue(0);
            minutePicker.setMaxValue((60 / TIME_PICKER_INTERVAL) - 1);
            List<String> displayedValues = new ArrayList<>();
            displayedValues.add(String.format("%02d", 0));
            minutePicker.setDisplayedValues(displayedValues.toArray(new String[0]));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            Class<?> classForid = Class.forName("com.android.internal.R$id");
            Field timePickerField = classForid.getField("timePicker");
            // First assignment of mTimePicker; updateTime and onClick depend on it.
            mTimePicker = findViewById(timePickerField.getInt(null));
            Field field = classForid.getField("minute");

            // Minutes are limited to a single "00" entry
            NumberPicker mMinuteSpinner = (NumberPicker) mTimePicker.findViewById(field.getInt(null));
            mMinuteSpinner.setMinValue(0);
            mMinuteSpinner.setMaxValue((60 / TIME_PICKER_INTERVAL) - 1);
            List<String> displayedValues = new ArrayList<>();
            displayedValues.add(String.format("%02d", 0));
            mMinuteSpinner.setDisplayedValues(displayedValues.toArray(new String[displayedValues.size()]));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case BUTTON_NEGATIVE:
                cancel();
                break;
            case BUTTON_POSITIVE:
                if (mTimeSetListener != null) {
                    // Example: hour 22 with minute index 0 is reported as 22:00, since 0 * 60 = 0.
                    mTimeSetListener.onTimeSet(mTimePicker, mTimePicker.getCurrentHour(),
                            mTimePicker.getCurrentMinute() * TIME_PICKER_INTERVAL);
                }
                break;
        }
    }

    @Override
    public void updateTime(int hourOfDay, int minuteOfHour) {
        mTimePicker.setCurrentHour(hourOfDay);
        // Example: 7:30 becomes hour 7 and index 30 / 60 = 0, the only minute the spinner holds.
        mTimePicker.setCurrentMinute(minuteOfHour / TIME_PICKER_INTERVAL);
    }
}
