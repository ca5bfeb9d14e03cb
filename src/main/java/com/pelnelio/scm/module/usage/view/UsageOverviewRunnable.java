/*
 * Runs work on UsageOverviewFragment as Runnables, each instance calling one of eleven static
 * no-argument handlers on the fragment chosen by its id. It holds no state besides the id and the
 * fragment. The handler therefore sees the fragment's state at the moment run executes, not its
 * state when the Runnable was built.
 */
package com.pelnelio.scm.module.usage.view;

public final class UsageOverviewRunnable implements Runnable {
    // Selects which fragment callback this runnable forwards to.
    public final int id;
    public final UsageOverviewFragment fragment;

    public UsageOverviewRunnable(UsageOverviewFragment usageOverviewFragment, int i) {
        this.id = i;
        this.fragment = usageOverviewFragment;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                UsageOverviewFragment.onGreenButtonLoadLambda2(this.fragment);
                return;
            case 1:
                UsageOverviewFragment.onViewCreatedLambda14(this.fragment);
                return;
            case 2:
                UsageOverviewFragment.onGreenButtonLoadLambda7(this.fragment);
                return;
            case 3:
                UsageOverviewFragment.onGreenButtonLoadLambda8(this.fragment);
                return;
            case 4:
                UsageOverviewFragment.executeGreenButtonDataActionLambda19(this.fragment);
                return;
            case 5:
                UsageOverviewFragment.onViewCreatedLambda15(this.fragment);
                return;
            case 6:
                UsageOverviewFragment.onDeferredRun(this.fragment);
                return;
            case 7:
                UsageOverviewFragment.onExportExcelDataLambda2(this.fragment);
                return;
            case 8:
                UsageOverviewFragment.exportExcelDataLambda45(this.fragment);
                return;
            case 9:
                UsageOverviewFragment.executeExportExcelDataActionLambda57(this.fragment);
                return;
            // Id 10 and any other value outside 0 to 9 run onExportExcelDataLambda0.
            default:
                UsageOverviewFragment.onExportExcelDataLambda0(this.fragment);
                return;
        }
    }
}
