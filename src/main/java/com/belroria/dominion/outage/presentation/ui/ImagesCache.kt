/*
 * Keeps bitmaps in memory by string key in one shared least-recently-used cache capped at ten
 * megabytes of bitmap bytes. The cache lives in the companion, so every instance reads and writes
 * the same entries; getInstance creates an instance lazily and then returns it.
 */
package com.belroria.dominion.outage.presentation.ui

import android.graphics.Bitmap
import android.util.LruCache

class ImagesCache {

    companion object {
        private var cache: ImagesCache? = null
        private const val MEMORY_CACHE_SIZE = 1024 * 1024 * 10
        /**
         * Each bitmap counts by its byte size, so the limit is 10,485,760 bytes.
         */
        private val imagesWarehouse: LruCache<String, Bitmap> = object : LruCache<String, Bitmap>(MEMORY_CACHE_SIZE) {
            override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
        }

        fun getInstance(): ImagesCache {
            if(cache == null) {
                cache = ImagesCache()
            }
            @Suppress("KotlinConstantConditions")
            return cache ?: throw NullPointerException()
        }
    }

    fun addImage(key:String , value:Bitmap){
        // An existing key keeps its first bitmap, and a later one is dropped.
        if(imagesWarehouse.get(key) == null){
            imagesWarehouse.put(key, value)
        }
    }

    fun getImage(key: String) : Bitmap? {
        return imagesWarehouse.get(key)
    }

}
