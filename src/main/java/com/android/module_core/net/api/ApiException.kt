/*
 * Exception holding a nullable code and message, set directly or copied from an ApiCode; the
 * inherited Exception message stays null, so read msg instead.
 */
package com.android.module_core.net.api

class ApiException: Exception {

    var code: Int? = null
        private set
    var msg: String? = null
        private set

    constructor() : super()

    constructor(code: Int, msg: String?) : this() {
        this.code = code
        this.msg = msg
    }

    constructor(apiCode: ApiCode) : this() {
        this.code = apiCode.code
        this.msg = apiCode.label()
    }

}
