/*
 * Serves meter types from the in-memory SCMCache.meterTypeCache and fills it lazily from
 * meterTypeDao. Lookups call getMeterTypeList, which loads database rows only while the cache is
 * empty, and then search the cache by account number. insertOrUpdateMeterTypes clears both the
 * table and the cache before writing, so the next lookup reloads the new rows.
 */
package com.pelnelio.scm.application.helper

import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.data.SCMCache
import com.pelnelio.scm.application.data.database.entities.MeterTypeDE
import com.pelnelio.scm.application.utils.Utility
import java.util.concurrent.Callable

object MeterTypeHelper {

 /**
  * clear the in-memory meter type cache
  */
 fun clearMeterTypeCache(): Unit = SCMCache.meterTypeCache.clear()

 fun getMeterTypeByAccountNumberId(serviceNumber: String): MeterTypeDE? {
  // Triggers the lazy load, and the return value is unused because the rows land in the cache.
  if (SCMCache.meterTypeCache.isEmpty())
   this.getMeterTypeList()
  var meterTypeDE: MeterTypeDE? = null
  // If the table is also empty, a blank MeterTypeDE is returned. Null comes back only when rows
  // exist but none has this account number.
  if (SCMCache.meterTypeCache.isEmpty()) {
   meterTypeDE = MeterTypeDE()
  } else {
   meterTypeDE = SCMCache.meterTypeCache.firstOrNull { it.accountNumber == serviceNumber }
  }
  return meterTypeDE
 }


 fun getMeterTypeList(): java.util.ArrayList<MeterTypeDE> {
  // Only an empty cache triggers a load, so an empty table is queried again on every call.
  if (SCMCache.meterTypeCache.isEmpty())
   SCMCache.meterTypeCache.addAll(
    CommonHelper.executeTaskAndReturnResult(
     Callable {
      // A null DAO result becomes an empty list, so addAll always receives a list.
      GlobalAccess.getInstance()!!.scmDatabase.meterTypeDao.all as java.util.ArrayList<MeterTypeDE>?
       ?: java.util.ArrayList()
     },
     java.util.ArrayList<MeterTypeDE>()
    )
   )
  return SCMCache.meterTypeCache
 }

 fun insertOrUpdateMeterTypes(metertTypelist: java.util.ArrayList<MeterTypeDE>) {
  deleteMeterTypeData()
  clearMeterTypeCache()
  CommonHelper.executeTaskAndReturnResult(
   Callable {
    GlobalAccess.getInstance()!!.scmDatabase.meterTypeDao.insertServiceOrUpdateMeterTypeData(
     metertTypelist
    )
   },
   Unit
  )
 }

 fun deleteMeterTypeData() =
  CommonHelper.executeTaskAndReturnResult(
   Callable {
    GlobalAccess.getInstance()!!.scmDatabase.meterTypeDao.deleteMeterTypeData()
   },
   Unit
  )


 /**
  * Matches against the default service address's account number, or an empty string when there is
  * none, and reads the cache only as it currently stands.
  */
 fun isDefaultMatchWithMeterAcc(): Boolean =
  SCMCache.meterTypeCache?.find { it?.accountNumber == (Utility.getDefaultServiceAddress()?.serviceAccountNumber ?: "") } != null


}
