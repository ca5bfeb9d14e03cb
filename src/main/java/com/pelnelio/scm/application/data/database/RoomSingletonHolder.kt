/*
 * Builds one instance lazily from a creator lambda and, on the first build, seeds a database file
 * from an app asset. getSingletonInstance uses double-checked locking on the volatile instance.
 * Inside the lock it runs the creator, drops it, records the path of DE.db and runs createDatabase
 * unless the stored version preference already equals 75. createDatabase deletes another database,
 * clears a preference file, copies the asset over the database path and then writes 75, so later
 * launches skip the copy.
 */
package com.pelnelio.scm.application.data.database

import android.content.Context
import com.pelnelio.scm.application.data.PreferenceHelper
import com.pelnelio.scm.application.utils.SLog
import java.io.File
import java.io.FileOutputStream

open class RoomSingletonHolder<out T, in A : Context>(creator: (A) -> T) {
    /**
     * Set to null after first use so the lambda can be collected; the later !! relies on instance
     * being set in the same locked block.
     */
    private var creator: ((A) -> T)? = creator

    @Volatile
    private var instance: T? = null
    /**
     * Assigned in getSingletonInstance before createDatabase runs, because copydatabase writes to
     * this path.
     */
    private var dbPath = ""


    /**
     * Clears the preferences stored under "scm_shared_pref"
     */
    private fun clearOldPreference(context: Context) {
        val sp = context.getSharedPreferences("scm_shared_pref", Context.MODE_PRIVATE)
        sp.edit().clear().apply()
    }

    /**
     * Deletes the "swgdb.db" database
     */
    private fun clearOtherDB(context: Context) {
        context.deleteDatabase("swgdb.db")
    }

    private fun copydatabase(context: Context) {
        val myInput = context.assets.open("DE.db")
        val dbName = dbPath
        val dbFile = File(dbName)
        dbFile.parentFile?.mkdirs()
        // mkdirs and createNewFile ensure the target exists, and FileOutputStream with append
        // false then truncates any earlier content.
        dbFile.createNewFile()
        val myOutput = FileOutputStream(dbFile, false)
        val buffer = ByteArray(1024)
        // Copies in chunks of 1024 bytes until read returns -1 at the end of the stream.
        var length: Int = myInput.read(buffer)
        while (length > 0) {
            myOutput.write(buffer, 0, length)
            length = myInput.read(buffer)
        }
        myOutput.flush()
        myOutput.close()
        myInput.close()
        SLog.e(TAG_NAME, "File copied")
    }

    private fun createDatabase(context: Context) {
        try {
            clearOtherDB(context)
            clearOldPreference(context)
            copydatabase(context)
            // Written only after every earlier step succeeds. If any step throws, the catch prints
            // the trace, the version stays unset, and the next first build in a new process tries
            // again.
            PreferenceHelper.setPreference("com.pelnelio.scm.db_old_version", 75)

            SLog.e(TAG_NAME, "create Data base")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // True once the stored database version is 75, i.e. the bundled database was already copied
    private val isNeedToUpdateDBFile: Boolean
        get() {
            SLog.e(TAG_NAME, "stored data " + PreferenceHelper.getPreference("com.pelnelio.scm.db_old_version", 0))
            // The default of 0 makes a fresh install return false, which triggers the copy.
            return (PreferenceHelper.getPreference("com.pelnelio.scm.db_old_version", 0) as Number).toInt() == 75
        }


    fun getSingletonInstance(arg: A): T =
        instance ?: synchronized(this) {
            // The apply block runs on the new instance before it is published, so threads waiting
            // on the lock see instance only after the file copy.
            instance ?: creator!!(arg).apply {
                creator = null
                val dbFile = arg.getDatabasePath("DE.db")
                dbPath = dbFile.absolutePath
                if (!isNeedToUpdateDBFile)
                    createDatabase(arg)
                instance = this
            }
        }

    companion object {
        const val TAG_NAME = "RoomSingletonHolder"
    }
}
