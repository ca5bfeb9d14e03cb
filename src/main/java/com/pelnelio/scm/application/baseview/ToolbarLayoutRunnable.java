/*
 * Carries an app bar layout and toolbar data for deferred work: task type 0 initialises the
 * layout, and any other type updates it.
 */
package com.pelnelio.scm.application.baseview;

import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarLayoutRunnable implements Runnable {
  public final int taskType;
  public final AppBarLayout appBarLayout;
  public final ToolbarUtils.ToolbarData toolbarData;

  /**
   * The int is the task type, given last, after the layout and the toolbar data.
   */
  public ToolbarLayoutRunnable(AppBarLayout appBarLayout, ToolbarUtils.ToolbarData toolbarData, int i) {
    this.taskType = i;
    this.appBarLayout = appBarLayout;
    this.toolbarData = toolbarData;
  }

  @Override
  public final void run() {
    switch (this.taskType) {
      default:
        ((ToolbarUtils.Companion) null).updateAppBarLayout(this.appBarLayout, this.toolbarData);
        return;
      case 0:
        ((ToolbarUtils.Companion) null).initAppBarLayout(this.appBarLayout, this.toolbarData);
    }
  }
}
