/*
 * Stores the logged-in user in the database and reads back the first stored row. Earlier rows are
 * cleared before each insert, and every call runs through CommonHelper.executeTaskAndReturnResult.
 */
package com.pelnelio.scm.application.helper

import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.module.login.model.LogInUser
import java.util.concurrent.Callable

object LoginUserHelper {

    fun deleteUser(): Unit =
        CommonHelper.executeTaskAndReturnResult(Callable {
            GlobalAccess.getInstance()!!.scmDatabase.loginUserdao.deleteLoginUserDalete()
        }, Unit)

    fun getLoginUser(): LogInUser? =
        CommonHelper.executeTaskAndReturnResult(Callable {
            val loginUsers = GlobalAccess.getInstance()!!.scmDatabase.loginUserdao.loginUserData
            // A null or empty result gives null rather than an index error on index 0.
            if (loginUsers != null && loginUsers.isNotEmpty()) {
                loginUsers[0]
            } else
                null
        }, null)

    fun insertOrUpdateUpdate(logInUser: LogInUser?) =
        CommonHelper.executeTaskAndReturnResult(Callable {
            // Clearing first means index 0 in getLoginUser holds the user just written, not a row
            // left by an earlier login.
            deleteUser()
            GlobalAccess.getInstance()!!.scmDatabase.loginUserdao.insertOrUpdateLabels(logInUser)
        }, Unit)
}
