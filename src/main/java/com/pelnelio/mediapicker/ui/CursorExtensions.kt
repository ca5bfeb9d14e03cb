package com.pelnelio.mediapicker.ui

import android.database.Cursor

/**
 * The long in [columnName], or 0 when the cursor has no such column or the value is null.
 */
internal fun Cursor.getLongSafe(columnName: String): Long {
    val index = getColumnIndex(columnName)
    return if (index >= 0 && !isNull(index)) getLong(index) else 0L
}

/**
 * The string in [columnName], or null when the cursor has no such column or the value is null.
 */
internal fun Cursor.getStringSafe(columnName: String): String? {
    val index = getColumnIndex(columnName)
    return if (index >= 0 && !isNull(index)) getString(index) else null
}
