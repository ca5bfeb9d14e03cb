/*
 * Plain holder for a title, a channel value and a channel type, each defaulting to an empty
 * string.
 */
package com.pelnelio.scm.module.registration.model

class MFAModel{
    var title:String=""
    var channelValue:String=""
    var channelType:String=""
}
