/*
 * Extends the Material bottom sheet behavior with two settings that a screen sets after creating
 * it: a close listener and a swipe flag. On each touch-down it checks whether an expanded sheet
 * was touched outside its visible rectangle and reports that to the listener; it never changes the
 * sheet state itself. Dragging runs through the base class only while swiping is enabled.
 */
package com.pelnelio.scm.application.widget.bottomnavigation;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A bottom sheet behavior that asks to be closed when the user touches outside an expanded sheet,
 * and that can be kept from being dragged (swipe disabled).
 */
public class AutoCloseBottomSheetBehavior extends BottomSheetBehavior<View> {

    /**
     * Null by default, which turns the outside-touch check off entirely.
     */
    private BottomSheetCloseListener bottomSheetCloseListener;

    private boolean swipeEnabled = true;

    public AutoCloseBottomSheetBehavior() {
        super();
    }

    public AutoCloseBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomSheetCloseListener getBottomSheetCloseListener() {
        return bottomSheetCloseListener;
    }

    public void setBottomSheetCloseListener(BottomSheetCloseListener bottomSheetCloseListener) {
        this.bottomSheetCloseListener = bottomSheetCloseListener;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull View child,
            @NonNull MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && getState() == STATE_EXPANDED
                && bottomSheetCloseListener != null) {
            Rect sheetRect = new Rect();
            child.getGlobalVisibleRect(sheetRect);
            // Raw coordinates are screen-based, like the rectangle from getGlobalVisibleRect; e.g.
            // a tap at y 100 above a sheet whose visible top is 600 calls the listener.
            if (!sheetRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                bottomSheetCloseListener.onCloseBottomSheet();
            }
        }
        // The outside-touch report happens whatever the swipe flag is; with swiping off the base
        // class never sees the event, so the sheet cannot be dragged.
        return swipeEnabled && super.onInterceptTouchEvent(parent, child, event);
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull View child,
            @NonNull MotionEvent event) {
        return swipeEnabled && super.onTouchEvent(parent, child, event);
    }

    public interface BottomSheetCloseListener {
        void onCloseBottomSheet();
    }
}
