/*
 * Zero-argument factory: each invoke builds a new
 * HomeBillComparisionAdapterDelegate.MyAdapterDelegateModule, so callers get a fresh module rather
 * than a shared one.
 */
package com.pelnelio.scm.module.home.view.adapterdeligates

import kotlin.jvm.internal.Lambda

internal object HomeBillComparisionAdapterDelegateModule2 : Lambda<HomeBillComparisionAdapterDelegate.MyAdapterDelegateModule>(0),
    Function0<HomeBillComparisionAdapterDelegate.MyAdapterDelegateModule> {
    override fun invoke(): HomeBillComparisionAdapterDelegate.MyAdapterDelegateModule = HomeBillComparisionAdapterDelegate.MyAdapterDelegateModule()
}
