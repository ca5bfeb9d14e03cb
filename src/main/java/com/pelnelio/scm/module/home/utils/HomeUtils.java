/*
 * Builds the usage pager list for the home screen through the single shared INSTANCE, since the
 * private constructor allows no other instance.
 */
package com.pelnelio.scm.module.home.utils;

import com.pelnelio.scm.module.home.model.HomeUsagePagerListItem;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class HomeUtils {

    @NotNull
    public static final HomeUtils INSTANCE = new HomeUtils();

    private HomeUtils() {
    }

    @NotNull
    public final ArrayList<HomeUsagePagerListItem> getHomeUsageList() {
        ArrayList<HomeUsagePagerListItem> arrayList = new ArrayList<>();
        // Items go in as compare, peak, then projected usage, so indexes 0, 1 and 2 follow that
        // order, and each item gets null as its second argument.
        arrayList.add(new HomeUsagePagerListItem(HomeUsagePagerListItem.Companion.getCOMPARE_USAGE(), null));
        arrayList.add(new HomeUsagePagerListItem(HomeUsagePagerListItem.Companion.getPEAK_USAGE(), null));
        arrayList.add(new HomeUsagePagerListItem(HomeUsagePagerListItem.Companion.getPROJECTED_USAGE(), null));

        return arrayList;
    }


}
