/*
 * RxJava mapping step that unwraps a ResponseMol: on success it returns data, and for any other
 * code it throws an ApiException carrying that code. When a successful reply has null data, an
 * empty String is returned through an unchecked cast to T.
 */
package com.android.module_core.net.api

import com.android.module_core.net.ResponseMol

import io.reactivex.functions.Function

class HttpResultFunc<T> : Function<ResponseMol<T>, T?> {

    @Suppress("UNCHECKED_CAST")
    @Throws(ApiException::class)
    override fun apply(tCommonResult: ResponseMol<T>): T? {
        return if (tCommonResult.isSuccess) {
            tCommonResult.data ?: ("" as T)
        } else if (tCommonResult.isSystemRepair) {
            // For system repair, the data payload itself becomes the message, cast to String.
            throw ApiException(
                tCommonResult.code,
                if (tCommonResult.data != null) tCommonResult.data as String else ""
            )
        } else if (tCommonResult.isTokenValid) {
            throw ApiException(tCommonResult.code, tCommonResult.message)
        } else {
            throw ApiException(tCommonResult.code, tCommonResult.message)
        }
    }
}
