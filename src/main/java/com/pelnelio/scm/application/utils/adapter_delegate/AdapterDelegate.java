package com.pelnelio.scm.application.utils.adapter_delegate;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One row type of a delegate-driven list: claims items by isForViewType, creates and binds their
 * holders.
 *
 * @param <T> the type of the list of items
 */
public abstract class AdapterDelegate<T> {

    public abstract boolean isForViewType(T items, int position);

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(T items, int position, RecyclerView.ViewHolder holder,
            List<Object> payloads);

    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    }
}
