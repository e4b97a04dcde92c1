/*
 * Handles a login-error broadcast by forcing the user session to log out; nothing happens when no
 * context arrives.
 */
package com.brirafen.solar.receiver

import android.content.Context
import android.content.Intent
import app.download.cache.UserSession
import com.android.module_core.receiver.ILoginErrorReceiver

class LoginErrorReceiver :ILoginErrorReceiver(){
    override fun onReceive(context: Context?, intent: Intent?) {
        context?.let {
            UserSession.forceLogout(it)
        }
    }
}
