package com.gallara.mobileapp.view;

/**
 * One-method contract for scrolling the home screen's carousel.
 */
public interface HomeView {
    void scrollCarousel();
}
