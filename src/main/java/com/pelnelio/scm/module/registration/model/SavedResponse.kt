/*
 * Pairs a saved answer's value with its id, both defaulting to empty strings.
 */
package com.pelnelio.scm.module.registration.model

class SavedResponse(id:String="",value:String="") {
    var id : String =""
    var value : String =""

    init {
        this.id = id
        this.value = value
    }
}
