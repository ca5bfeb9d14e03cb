// Stands in for otaliastudios autocomplete's RecyclerViewPresenter (com.otaliastudios:autocomplete,
// not served): a presenter whose popup view is a RecyclerView over the adapter it instantiates.
package com.otaliastudios.autocomplete;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewPresenter<T> extends AutocompletePresenter<T> {

    private RecyclerView recycler;

    public RecyclerViewPresenter(Context context) {
        super(context);
    }

    @Override
    protected ViewGroup getView() {
        if (recycler == null) {
            recycler = new RecyclerView(getContext());
            recycler.setLayoutManager(new LinearLayoutManager(getContext()));
            recycler.setAdapter(instantiateAdapter());
        }
        return recycler;
    }

    protected abstract RecyclerView.Adapter<?> instantiateAdapter();
}
