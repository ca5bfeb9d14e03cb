/*
 * Routes LiveData values for the level pay screen to five static fragment handlers, casting to a
 * string, a boolean, level pay data or an error according to the action id.
 */
package com.pelnelio.scm.module.billing.view;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.billing.model.LevelPayData;

import androidx.lifecycle.Observer;

public final class LevelPayObserver implements Observer {
    public final int actionId;
    public final LevelPayFragment fragment;

    public LevelPayObserver(LevelPayFragment levelPayFragment, int i) {
        this.actionId = i;
        this.fragment = levelPayFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.actionId) {
            case 0:
                LevelPayFragment.onTextChanged(this.fragment, (String) obj);
                return;
            case 1:
                LevelPayFragment.onFirstFlagChanged(this.fragment, (Boolean) obj);
                return;
            // Ids 1 and 2 both take a Boolean but update through separate handlers, so each must
            // observe its own flag source.
            case 2:
                LevelPayFragment.onSecondFlagChanged(this.fragment, (Boolean) obj);
                return;
            case 3:
                LevelPayFragment.onLevelPayDataChanged(this.fragment, (LevelPayData) obj);
                return;
            // Id 4 and above treat the value as an ErrorObserver.
            default:
                LevelPayFragment.onErrorChanged(this.fragment, (ErrorObserver) obj);
                return;
        }
    }
}
