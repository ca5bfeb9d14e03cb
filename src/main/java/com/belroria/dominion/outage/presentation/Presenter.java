package com.belroria.dominion.outage.presentation;

/**
 * The base interface for classes that follow the presenter pattern.
 */
public interface Presenter {

    /**
     * Called when the controlled view is in the foreground.
     */
    void resume();

    /**
     * Called when the controlled view is in the background.
     */
    void pause();

    /**
     * Called when the controlled view is destroyed.
     * Use this method to do extra clean up for your presenter.
     */
    void destroy();
}
