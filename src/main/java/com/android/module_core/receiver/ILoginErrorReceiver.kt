/*
 * Abstract broadcast receiver base that holds the login-error broadcast action string.
 */
package com.android.module_core.receiver

import android.content.BroadcastReceiver

/**
 * 登录错误广播
 */
abstract class ILoginErrorReceiver : BroadcastReceiver() {
    companion object{
        val LOGIN_ERROR = "brirafen.login.error"
    }
}
