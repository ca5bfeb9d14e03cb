/*
 * Realm-persisted search history row holding a searched value and its timestamp, both nullable; no
 * primary key is declared, so identical values can be stored as separate rows.
 */
package com.belroria.dominion.outage.data.entity;

import io.realm.RealmObject;

import java.util.Date;

import org.jetbrains.annotations.Nullable;

public class SearchHistoryEntity extends RealmObject {
    @Nullable private String value;
    @Nullable private Date timestamp;

    @Nullable
    public final String getValue() {
        return value;
    }

    public final void setValue(@Nullable String value) {
        this.value = value;
    }

    @Nullable
    public final Date getTimestamp() {
        return timestamp;
    }

    public final void setTimestamp(@Nullable Date timestamp) {
        this.timestamp = timestamp;
    }
}
