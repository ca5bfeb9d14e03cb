/*
 * Routes a view click to one of two static handlers on CarouselNotificationFragment, chosen by an
 * index set at construction.
 */
package com.gallara.mobileapp.view;

import android.view.View;

public final class CarouselNotificationClickListener implements View.OnClickListener {
    public final int action;
    public final CarouselNotificationFragment fragment;

    public CarouselNotificationClickListener(CarouselNotificationFragment carouselNotificationFragment, int action) {
        this.action = action;
        this.fragment = carouselNotificationFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        CarouselNotificationFragment carouselNotificationFragment = this.fragment;
        // Only 0 goes to onNotificationClick. Every other value, not just 1, reaches onCloseClick.
        switch (action) {
            case 0:
                CarouselNotificationFragment.onNotificationClick(carouselNotificationFragment, view);
                return;
            default:
                CarouselNotificationFragment.onCloseClick(carouselNotificationFragment, view);
                return;
        }
    }
}
