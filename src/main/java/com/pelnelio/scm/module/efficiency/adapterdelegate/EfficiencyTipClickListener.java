package com.pelnelio.scm.module.efficiency.adapterdelegate;

import android.view.View;

import com.pelnelio.scm.module.efficiency.model.EfficiencyTip;
import com.pelnelio.scm.module.efficiency.model.EfficiencyTipType;

public final class EfficiencyTipClickListener implements View.OnClickListener {
    // Set by the constructor overload used: 0 for the tip detail click, 1 for the tip action click.
    public final int selector;
    public final EfficiencyTipItemAdapterDelegate.EfficiencyListener listener;
    public final EfficiencyTip tip;

    /**
     * The two constructors differ only in parameter order. Listener first selects the detail
     * click, tip first selects the action click.
     */
    public EfficiencyTipClickListener(EfficiencyTipItemAdapterDelegate.EfficiencyListener efficiencyListener, EfficiencyTip efficiencyTip) {
        this.selector = 0;
        this.listener = efficiencyListener;
        this.tip = efficiencyTip;
    }

    public EfficiencyTipClickListener(EfficiencyTip efficiencyTip, EfficiencyTipItemAdapterDelegate.EfficiencyListener efficiencyListener) {
        this.selector = 1;
        this.tip = efficiencyTip;
        this.listener = efficiencyListener;
    }

    /**
     * Swapping arguments at a call site silently changes which callback runs, since both orders
     * compile.
     */
    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                listener.onViewTipDetail(tip);
                return;
            default:
                // As MyAdapterDelegateModule.bindData's action button: a savings tip is added to
                // the goal, an educational one is shared.
                if (tip.getTipType() == EfficiencyTipType.SAVINGS) {
                    listener.onAddToGoal(tip);
                } else {
                    listener.onShareTip(tip);
                }
                return;
        }
    }
}
