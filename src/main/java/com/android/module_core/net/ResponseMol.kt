/*
 * Generic envelope for server replies, holding a code, a message and a typed data payload, with
 * flags derived from the code: 200 gives isSuccess, 1017 isSystemRepair and 998 isTokenValid.
 */
package com.android.module_core.net

import com.android.module_core.util.AppTools

import androidx.annotation.Keep as JsonModel

@JsonModel
class ResponseMol<T>{

    var message: String? = null
    var code: Int = 0

    val isSuccess: Boolean
        get() = 200 == this.code

    /**
     * 错误信息
     */
    val returnMsg: String
        get() = AppTools.textNull(this.message)

    var data: T? = null

    val isSystemRepair: Boolean
        get() = 1017 == this.code

    val isTokenValid: Boolean
        get() = 998 == this.code

}
