/*
 * Reads and writes guest roles through the database DAO and keeps the full role list in the shared
 * SCMCache.guestRoleCache. getGuestRoles loads the table only while the cache is empty and returns
 * the cache object itself. insertOrUpdateGuestRoles empties the cache before saving, so the next
 * read reloads from the database. Lookups by caseFlags always go to the database.
 */
package com.pelnelio.scm.application.helper

import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.data.SCMCache
import com.pelnelio.scm.application.data.database.entities.GuestRole

import java.util.concurrent.Callable

object GuestRoleHelper {

    private fun queryGuestRoleById(caseFlags: Int): ArrayList<GuestRole> {
        return GlobalAccess.getInstance()!!.scmDatabase.guestRoleDao.getRoleById(caseFlags) as ArrayList<GuestRole>? ?: ArrayList()
    }

    private fun saveGuestRoles(guestRoles: ArrayList<GuestRole>) {
        GlobalAccess.getInstance()!!.scmDatabase.guestRoleDao.insertOrUpdateRoles(guestRoles)
    }

    private fun fetchGuestRoles(): ArrayList<GuestRole> {
        return GlobalAccess.getInstance()!!.scmDatabase.guestRoleDao.getRoles() as ArrayList<GuestRole>? ?: ArrayList()
    }

    fun clearGuestRoleCache() {
        SCMCache.guestRoleCache.clear()
    }

    fun getGuestRoleById(caseFlags: Int): ArrayList<GuestRole> {
        return CommonHelper.executeTaskAndReturnResult(Callable<ArrayList<GuestRole>> {
            queryGuestRoleById(caseFlags)
        }, ArrayList())
    }

    fun getGuestRoles(): ArrayList<GuestRole> {
        // An empty table leaves the cache empty, so every later call queries the database again
        // until rows exist.
        if (SCMCache.guestRoleCache.isEmpty()) {
            val roles = CommonHelper.executeTaskAndReturnResult(Callable<ArrayList<GuestRole>> {
                fetchGuestRoles()
            }, ArrayList())
            SCMCache.guestRoleCache.addAll(roles)
        }
        return SCMCache.guestRoleCache
    }

    fun insertOrUpdateGuestRoles(guestRoles: ArrayList<GuestRole>) {
        clearGuestRoleCache()
        CommonHelper.executeTaskAndReturnResult(Callable<Unit> {
            saveGuestRoles(guestRoles)
        }, Unit)
    }
}
