package com.pelnelio.scmretrofit

/**
 * A singleton holder whose instance is created with three arguments on the first [getInstance]
 * call. Later calls return that instance and ignore their arguments.
 */
open class SingletonHolder<out T : Any, in A, in B, in C>(private var creator: ((A, B, C) -> T)?) {

    @Volatile
    private var instance: T? = null

    fun getInstance(arg1: A, arg2: B, arg3: C): T {
        return instance ?: synchronized(this) {
            instance ?: creator!!(arg1, arg2, arg3).also {
                instance = it
                creator = null
            }
        }
    }
}
