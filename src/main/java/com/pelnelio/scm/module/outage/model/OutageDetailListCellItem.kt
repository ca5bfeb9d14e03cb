package com.pelnelio.scm.module.outage.model

/**
 *  This model is the single card used to show the details of outage
 *  Data Contains:
 *      icon: String , the icon to show on the cell
 *      title: String, the title of the cell
 *      subTitle: String ,subtitle to show alongside the title
 */
class OutageDetailListCellItem(val icon: String, val title: String, val subTitle: String)
