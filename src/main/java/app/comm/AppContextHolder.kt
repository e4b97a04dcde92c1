/*
 * Holds one process-wide Android Context in a companion field; getContext throws until setContext
 * runs.
 */
package app.comm

import android.content.Context

abstract class AppContextHolder {
    companion object {
        private lateinit var context: Context
        fun getContext(): Context {
            return context
        }
        fun setContext(context: Context) {
            this.context = context
        }
    }
}
