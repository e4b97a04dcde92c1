/*
 * Base for a screen launch: subclasses build the Intent from an input and turn the result code and
 * Intent into a value.
 */
package app.contract

import android.content.Context
import android.content.Intent

abstract class ActivityContract {

    open fun getSynchronousResult(context: Context, input: Any?): SyncResult? {
        return null
    }

    abstract fun createIntent(context: Context, input: Any?): Intent?

    abstract fun parseResult(resultCode: Int, intent: Intent?): Any?

    class SyncResult(val value: Any?)

}
