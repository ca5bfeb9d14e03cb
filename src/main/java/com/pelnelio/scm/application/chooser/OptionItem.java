/*
 * Base type for a selectable option with a title, an id and an optional subtitle. It can be
 * parcelled, and it converts itself to JSON through SCMBaseOptionItem.CREATOR.
 */
package com.pelnelio.scm.application.chooser;

import android.os.Parcelable;

import com.pelnelio.scm.application.base_network.models.IBaseModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public abstract class OptionItem implements Parcelable, IBaseModel {
    @NotNull
    public abstract String getTitle();

    @NotNull
    public abstract String getOptionId();

    @Nullable
    public abstract String getSubtitle();

    @NotNull
    public final JSONObject getJSON() {
        // The method is final, so every subclass shares this one conversion, done by the CREATOR.
        return SCMBaseOptionItem.CREATOR.getJSON(this);
    }

    public OptionItem() {
    }

}
