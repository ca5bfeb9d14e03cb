/*
 * Plain holder for a program's title, subtitle, image URL and three learn-more links.
 */
package com.pelnelio.scm.module.contact_support.model

class Programs {
    var title: String = ""
    var subTitle : String = ""
    var imageUrl : String = ""
    var learnMoreUrl : String = ""
    var learnMoreUrlNC : String = ""
    var learnMoreUrlVA : String = ""
}
