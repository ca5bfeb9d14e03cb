/*
 * Declares the Room database, whose generated implementation supplies each abstract DAO property.
 * Its companion extends RoomSingletonHolder, so the first call to getSingletonInstance builds the
 * database once under the name DE.db. The holder then copies the bundled DE.db asset over that
 * path before returning. Room does not open the file during build(), so the first DAO query opens
 * the copied file.
 */
package com.pelnelio.scm.application.data.database

import android.content.Context
import androidx.room.Room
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

/**
 * Built in the companion with Room.databaseBuilder. Obtain it through
 * SCMDatabase.getSingletonInstance(context).
 */
abstract class SCMDatabase : RoomDatabase() {
    /**
     * Room's generated class implements each of these and returns that DAO bound to this database
     * instance.
     */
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
     * This lambda is the holder's creator and is called at most once, with the context passed to
     * getSingletonInstance.
     */
    companion object : RoomSingletonHolder<SCMDatabase, Context>({
        // Room.databaseBuilder loads the generated SCMDatabase_Impl from this package and picks
        // the journal mode from ActivityManager.isLowRamDevice.
        Room.databaseBuilder(it, SCMDatabase::class.java, SCMDatabase.DB_NAME).build()
    }) {
        // Must match the name the holder passes to getDatabasePath and the asset it copies;
        // otherwise the copied data would sit in a file Room never opens.
        const val DB_NAME = "DE.db"
    }

}
