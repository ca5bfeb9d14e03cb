/*
 * Wraps the banner-info DAO so that each public call runs on a background thread through
 * CommonHelper while the caller blocks for the result. When the task throws, reads return an empty
 * list and writes end quietly.
 */
package com.pelnelio.scm.application.helper

import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.data.database.entities.GetBannerURLInfo

import java.util.concurrent.Callable

object BannerInfoHelper {
    private fun queryBannerInfoDataList(): ArrayList<GetBannerURLInfo> {
        // The cast runs inside the task, so a DAO list that is not an ArrayList throws
        // ClassCastException there; CommonHelper catches it and getBannerInfoDataList returns an
        // empty list.
        return GlobalAccess.getInstance()!!.scmDatabase.bannerInfoDAO.getAll() as ArrayList<GetBannerURLInfo>
    }

    private fun insertBannerInfoDataList(bannerInfoDataList: ArrayList<GetBannerURLInfo>) {
        GlobalAccess.getInstance()!!.scmDatabase.bannerInfoDAO.insertBannerInfoData(bannerInfoDataList)
    }

    private fun clearBannerInfoData() {
        GlobalAccess.getInstance()!!.scmDatabase.bannerInfoDAO.deleteBannerInfoData()
    }

    fun deleteBannerInfoDataList() {
        CommonHelper.executeTaskAndReturnResult(Callable<Unit> {
            clearBannerInfoData()
        }, Unit)
    }

    fun getBannerInfoDataList(): ArrayList<GetBannerURLInfo> {
        return CommonHelper.executeTaskAndReturnResult(Callable<ArrayList<GetBannerURLInfo>> {
            queryBannerInfoDataList()
        }, ArrayList())
    }

    fun insetBannerInfoDataList(bannerInfoDataList: ArrayList<GetBannerURLInfo>) {
        CommonHelper.executeTaskAndReturnResult(Callable<Unit> {
            insertBannerInfoDataList(bannerInfoDataList)
        }, Unit)
    }
}
