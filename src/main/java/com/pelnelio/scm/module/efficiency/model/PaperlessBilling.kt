/*
 * Holds email, mobile and next bill date strings, each empty by default.
 */
package com.pelnelio.scm.module.efficiency.model

class PaperlessBilling() {
    var email: String = ""
    var mobile: String = ""
    var nextBillDate: String = ""
}
