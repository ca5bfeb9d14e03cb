/*
 * Lists query parameter names: four required ones and one optional one, pageId. Both lists are
 * visible only within this package.
 */
package com.gallara.mobileapp.presentation;

import helpers.JsonArrayHelper;

import collections.ListFactory;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class SplashPresenterKt {
    @NotNull
    static final List<String> REQUIRED_QUERY_PARAMS = ListFactory.listOf(new String[]{"stateId", "serviceType", "target", "regionId"});
    @NotNull
    static final List<String> OPTIONAL_QUERY_PARAMS = JsonArrayHelper.listOf("pageId");
}
