package com.gallara.mobileapp.view.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.gallara.mobileapp.model.CarouselNotificationModel
import com.gallara.mobileapp.view.CarouselNotificationFragment
import com.gallara.mobileapp.view.base.BaseActivity

/**
 * A slider contains a list of notifications so this adapter is used to populate list of notifications for the slider
 */
class ViewPagerAdapter(
    activity: BaseActivity,
    val notifications: List<CarouselNotificationModel>
) :
    FragmentStateAdapter(activity.supportFragmentManager, activity.lifecycle) {

    /**
     * One page per notification; an empty list shows no pages.
     */
    override fun getItemCount(): Int = notifications.size

    override fun createFragment(position: Int): Fragment {
        // Each page gets a new fragment built from the notification at that position.
        return CarouselNotificationFragment.newInstance(notifications[position])
    }
}
