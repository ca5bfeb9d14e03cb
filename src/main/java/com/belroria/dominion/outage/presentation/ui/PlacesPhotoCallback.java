/*
 * Forwards a task's outcome to static handlers in the binding extension classes, using the target
 * given at construction.
 */
package com.belroria.dominion.outage.presentation.ui;

import android.widget.ImageView;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import o2.c_2;

/**
 * Task listener that forwards results to the binding extension handlers; [kind] selects the success handler
 * */
public final class PlacesPhotoCallback implements OnSuccessListener, OnFailureListener {
	public final int kind;
	public final Object target;

	public PlacesPhotoCallback(final Object target, final int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void onFailure(final Exception e) {
		// Failure always casts the target to ImageView, whatever kind is, while success casts it
		// to c_2, so the target must match the path that fires.
		BindingExtensionKt$setPlacesPhotoId$1.handleFetchError((ImageView) this.target, e);
	}

	@Override
	public void onSuccess(final Object result) {
		// kind 0 selects invokeOnSuccess, and every other value goes to invokeSuccessCallback.
		switch (this.kind) {
			case 0:
				BindingExtensionKt$setPlacesPhotoId$1.invokeOnSuccess((c_2) this.target, result);
				return;
			default:
				BindingExtensionKt.invokeSuccessCallback((c_2) this.target, result);
				return;
		}
	}
}
