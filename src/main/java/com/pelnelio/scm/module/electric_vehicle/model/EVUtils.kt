/*
 * Maps charging station types to how they are shown: a type chosen in turn from an index, a
 * drawable, and a colour resolved through the app's global context. Every branch uses the four
 * TYPE constants, and any other value gets the TYPE_A result.
 */
package com.pelnelio.scm.module.electric_vehicle.model

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.module.electric_vehicle.model.ChargingStation.Companion.TYPE_A
import com.pelnelio.scm.module.electric_vehicle.model.ChargingStation.Companion.TYPE_B
import com.pelnelio.scm.module.electric_vehicle.model.ChargingStation.Companion.TYPE_C
import com.pelnelio.scm.module.electric_vehicle.model.ChargingStation.Companion.TYPE_D

object EVUtils {

    /**
     * Cycles through the four types by index modulo 4, so index 5 gives 1 and TYPE_B, and index 8
     * gives TYPE_A. Kotlin's % keeps the sign, so -1 % 4 is -1, which falls to else and gives
     * TYPE_A.
     */
    fun getChargingStationType(index: Int): Int {
        var stationType: Int = TYPE_A
        when (index % 4) {
            1 -> {
                stationType = TYPE_B
            }
            2 -> {
                stationType = TYPE_C
            }
            3 -> {
                stationType = TYPE_D
            }
            else -> {
                stationType = TYPE_A
            }
        }
        return stationType
    }

    /**
     * The else branch gives unknown stationType values the TYPE_A drawable.
     */
    @DrawableRes
    fun getChargingStationIconByType(chargingStation: ChargingStation) =
            when (chargingStation.stationType) {
                TYPE_A -> {
                    R.drawable.ic_cs_1
                }
                TYPE_B -> {
                    R.drawable.ic_cs_2
                }
                TYPE_C -> {
                    R.drawable.ic_cs_3
                }
                TYPE_D -> {
                    R.drawable.ic_cs_4
                }
                else -> {
                    R.drawable.ic_cs_1
                }
            }

    @ColorInt
    fun getChargingStationIconColorByType(chargingStation: ChargingStation): Int {
        // The application context lets the colour be resolved without the caller passing a
        // Context. Context.getColor(int) needs API level 23 or higher.
        val context = GlobalAccess.getGlobalAppContext()
        return context.getColor(when (chargingStation.stationType) {
            TYPE_A -> {
                R.color.cs_type_1
            }
            TYPE_B -> {
                R.color.cs_type_2
            }
            TYPE_C -> {
                R.color.cs_type_3
            }
            TYPE_D -> {
                R.color.cs_type_4
            }
            else -> {
                R.color.cs_type_1
            }
        }
        )
    }

}
