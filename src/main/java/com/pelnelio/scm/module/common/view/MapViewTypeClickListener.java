/*
 * Lets the bottom sheet attach one listener type to four views, with each instance bound to a
 * single static handler of the sheet by the int given at construction.
 */
package com.pelnelio.scm.module.common.view;

import android.view.View;

// Routes a click to one of the sheet's handlers, chosen by the selector.
public final class MapViewTypeClickListener implements View.OnClickListener {
    /**
     * Fixed at construction: 0, 1 and 2 pick the first three handlers, and any other value,
     * negatives included, reaches the fourth.
     */
    public final int selector;
    public final MapViewTypeBottomSheet sheet;

    public MapViewTypeClickListener(MapViewTypeBottomSheet sheet, int i) {
        this.selector = i;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                MapViewTypeBottomSheet.onFirstViewTypeClick(this.sheet, view);
                return;
            case 1:
                MapViewTypeBottomSheet.onSecondViewTypeClick(this.sheet, view);
                return;
            case 2:
                MapViewTypeBottomSheet.onThirdViewTypeClick(this.sheet, view);
                return;
            default:
                MapViewTypeBottomSheet.onFourthViewTypeClick(this.sheet, view);
                return;
        }
    }
}
