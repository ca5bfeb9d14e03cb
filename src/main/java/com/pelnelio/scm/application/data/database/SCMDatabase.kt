package com.pelnelio.scm.application.data.database

import B.v_2
import android.app.ActivityManager
import android.content.Context
import androidx.room.DatabaseConfiguration
import androidx.room.RoomDatabase
import com.pelnelio.scm.application.data.database.dao.BannerIfoDAO
import com.pelnelio.scm.application.data.database.dao.GuestRoleDao
import com.pelnelio.scm.application.data.database.dao.HideShowDAO
import com.pelnelio.scm.application.data.database.dao.LabelDAO
import com.pelnelio.scm.application.data.database.dao.LastUpdatedApiDao
import com.pelnelio.scm.application.data.database.dao.LoginUserDao
import com.pelnelio.scm.application.data.database.dao.MaintenanceDao
import com.pelnelio.scm.application.data.database.dao.MasterUrlDao
import com.pelnelio.scm.application.data.database.dao.MeterTypeDAO
import com.pelnelio.scm.application.data.database.dao.MetricSystemDAO
import com.pelnelio.scm.application.data.database.dao.OutagePolygonDAO
import com.pelnelio.scm.application.data.database.dao.ReadRightRoleDAO
import com.pelnelio.scm.application.data.database.dao.ServiceAddressDAO
import com.pelnelio.scm.application.data.database.dao.ThemeConfigurationDAO
import com.pelnelio.scm.application.data.database.dao.UtilityDataDAO
import e1.i
import java.util.HashMap

/**
 * Built by hand in the companion rather than with Room.databaseBuilder. Obtain it through
 * SCMDatabase.getSingletonInstance(context).
 */
abstract class SCMDatabase : RoomDatabase() {
    abstract val loginUserdao: LoginUserDao
    abstract val serviceAddressDAO: ServiceAddressDAO
    abstract val meterTypeDao: MeterTypeDAO
    abstract val labelDAO: LabelDAO
    abstract val metricSystemDAO: MetricSystemDAO
    abstract val lastUpdatedApi: LastUpdatedApiDao
    abstract val masterApiDao: MasterUrlDao
    abstract val outagePolygonDAO: OutagePolygonDAO
    abstract val themeConfigurationDAO: ThemeConfigurationDAO
    abstract val utilityDao: UtilityDataDAO
    abstract val hideShowDAO: HideShowDAO
    abstract val readRightRoleDAO: ReadRightRoleDAO
    abstract val guestRoleDao: GuestRoleDao
    abstract val maintenanceDao: MaintenanceDao
    abstract val bannerInfoDAO: BannerIfoDAO

    /**
     * The companion is the singleton holder. This lambda runs only on the first
     * getSingletonInstance call.
     */
    companion object : RoomSingletonHolder<SCMDatabase, Context>({
        val factory = v_2(23, false)
        factory.b = HashMap()
        val migrations = i()
        /**
         * A missing ActivityManager is treated as a low-RAM device.
         */
        val activityManager = it.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        val small = activityManager?.isLowRamDevice ?: true
        /**
         * Low-RAM devices get 2 and others get 3, passed as the fourth configuration argument.
         */
        val maxRoundRobinQueries = if (small) 2 else 3
        val concurrency: DatabaseConfiguration = DatabaseConfiguration(
            it,
            migrations,
            factory, maxRoundRobinQueries
        )
        // Loads the Room-generated SCMDatabase_Impl
        val pkgName = SCMDatabase::class.java.`package`.name
        val canonicalName = SCMDatabase::class.java.canonicalName
        /**
         * Strips the package and the dot after it. Here
         * "com.pelnelio.scm.application.data.database.SCMDatabase" becomes "SCMDatabase", then
         * "SCMDatabase_Impl" below. A nested Outer.Inner would become "Outer_Inner_Impl".
         */
        val fullName =
            if (pkgName.isNotEmpty())
                canonicalName.substring(pkgName.length + 1)
            else canonicalName
        val postPackageName = fullName.replace('.', '_') + "_Impl"
        (
                try {
                    // Looked up by name with SCMDatabase's own class loader, so the generated
                    // class must be in the same package. Each reflection failure is rethrown as a
                    // RuntimeException without the cause.
                    val aClass = Class.forName(
                        if (pkgName.isEmpty()) postPackageName else pkgName + "." + postPackageName,
                        true,
                        SCMDatabase::class.java.classLoader
                    ) as Class<RoomDatabase>
                    // Creates the implementation unconfigured; init(concurrency) is applied to it
                    // before the cast to SCMDatabase.
                    aClass.newInstance()
                } catch (e: ClassNotFoundException) {
                    throw RuntimeException(
                        "cannot find implementation for " +
                                SCMDatabase::class.java.canonicalName + ". " + postPackageName + " does not exist"
                    )
                } catch (e: IllegalAccessException) {
                    throw RuntimeException(
                        "Cannot access the constructor" +
                                SCMDatabase::class.java.canonicalName
                    )
                } catch (e: InstantiationException) {
                    throw RuntimeException(
                        "Failed to create an instance of " + SCMDatabase::class.java.canonicalName
                    )
                }
                ).apply { init(concurrency) } as SCMDatabase
    }) {
        // RoomSingletonHolder repeats the literal "DE.db" instead of using this constant, so both
        // must change together.
        const val DB_NAME = "DE.db"
    }

}
