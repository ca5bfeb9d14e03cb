/*
 * Declares the banner table operations: reading every stored GetBannerURLInfo row, inserting a
 * whole list at once, and clearing the table.
 */
package com.pelnelio.scm.application.data.database.dao;

import com.pelnelio.scm.application.data.database.entities.GetBannerURLInfo;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface BannerIfoDAO {

    @NotNull
    List<GetBannerURLInfo> getAll();

    void insertBannerInfoData(@NotNull ArrayList<GetBannerURLInfo> bannerInfoList);

    void deleteBannerInfoData();
}
