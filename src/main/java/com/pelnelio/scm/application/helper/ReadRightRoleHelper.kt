/*
 * Gates features by role rights. The right names stored for a role are read from the local
 * database and memoized in SCMCache along with that role's id, so checkAccess queries again only
 * after a role change or when the cache is empty. clearReadRightRoleCache resets that memo.
 * isNeedToUpdateRoleWrite compares the stored rights with the default service address to decide
 * whether they must be fetched again.
 */
package com.pelnelio.scm.application.helper

import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.data.SCMCache
import com.pelnelio.scm.application.data.database.entities.GetReadRightRoleData
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility

object ReadRightRoleHelper {

    const val ENABLE_RIGHTS: Boolean = true

    // Reads the rights stored for the given role
    fun getReadRightRoleListByRoleId(
        roleId: Int
    ): ArrayList<GetReadRightRoleData> =
        CommonHelper.executeTaskAndReturnResult(
            {
                GlobalAccess.getInstance()!!
                        .getSCMDatabase().readRightRoleDAO
                        .getRolesByRoleId(roleId) as ArrayList<GetReadRightRoleData>
            },
            ArrayList()
        )

    fun insertOrUpdateReadRightRoleData(
        readRightRoleDataList: ArrayList<GetReadRightRoleData>
    ) {
        CommonHelper.executeTaskAndReturnResult(
            {
                GlobalAccess.getInstance()!!
                        .getSCMDatabase().readRightRoleDAO
                        .insertOrUpdateReadRightRoleData(readRightRoleDataList)
            },
            Unit
        )
    }

    /**
     * Returns true when access is among the cached right names or no user is logged in. With
     * ENABLE_RIGHTS false, every check passes. A role with no stored rows leaves the cache empty,
     * so each call for that role queries again.
     */
    fun checkAccess(roleId: Int, access: String): Boolean {
        if (ENABLE_RIGHTS) {
            // Switching from role 3 to role 5 drops role 3's names, so role 5's rows are loaded
            // below.
            if (roleId != SCMCache.currentRoleId) {
                SCMCache.readRightRoleCache.clear()
            }

            SCMCache.currentRoleId = roleId
            if (SCMCache.readRightRoleCache.size <= 0) {

                val readRightRoleList = getReadRightRoleListByRoleId(roleId)
                if (readRightRoleList.size > 0) {
                    for (i in readRightRoleList.indices) {
                        SCMCache.readRightRoleCache.add(readRightRoleList[i].rightName);
                    }
                }

            }
            return SCMCache.readRightRoleCache.contains(access) || !SharedUser.isLoggedIn()
        }
        return true
    }

    fun clearReadRightRoleCache() {
        // With the cache empty, the next checkAccess reloads rights for whatever role it is given.
        SCMCache.currentRoleId = 0
        SCMCache.readRightRoleCache.clear()
    }

    /**
     * Returns false only when rights exist for the default address's role and their first row's
     * accountNumber equals that address's serviceAccountNumber. Without a default address, role 0
     * is queried. For example, rows stored for account "A" while the default is "B" give true.
     */
    fun isNeedToUpdateRoleWrite(): Boolean {
        if (getReadRightRoleListByRoleId(Utility.getDefaultServiceAddress()?.roleId ?: 0).isNotEmpty()) {
            if (getReadRightRoleListByRoleId(Utility.getDefaultServiceAddress()?.roleId ?: 0).first().accountNumber == Utility.getDefaultServiceAddress()?.serviceAccountNumber)
                return false
            else {
                return true
            }
        } else {
            return true
        }
    }
}
