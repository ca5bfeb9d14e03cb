package com.gallara.mobileapp.view;

/**
 * Lifecycle hooks a presenter exposes: destroy, pause, resume.
 */
public interface ODAPresenter {
    void destroy();

    void pause();

    void resume();
}
