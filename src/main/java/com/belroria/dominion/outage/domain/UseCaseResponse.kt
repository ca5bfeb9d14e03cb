/*
 * Holds the outcome of a use case as either data or an error, together with the source it came
 * from. The data constructor sets success to true. The error constructor sets success to false and
 * leaves data null. Both default dataSource to EITHER.
 */
package com.belroria.dominion.outage.domain

class UseCaseResponse<T> {
    var data: T? = null
    var success: Boolean = false
    var dataSource: DataSource? = null

    var error: Throwable? = null

    constructor(data: T, dataSource: DataSource = DataSource.EITHER) {
        this.data = data
        this.success = true
        this.dataSource = dataSource
    }

    constructor(error: Throwable, dataSource: DataSource = DataSource.EITHER) {
        this.error = error
        this.success = false
        this.dataSource = dataSource
        this.data = null
    }

    override fun toString(): String {
        return "UseCaseResponse(data=$data, success=$success, dataSource=$dataSource, error=$error)"
    }

    enum class DataSource {
        API, CACHE, EITHER
    }
}
