/*
 * Builds Android Handlers, asynchronous when asked, and uses an asynchronous one on the main
 * looper to create mainDispatcher. On API 28 and later createHandler looks up createAsync
 * reflectively. Earlier versions use a reflective three-argument constructor, falling back to a
 * plain Handler. Any Throwable while building the main dispatcher leaves it null.
 */
package app.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

fun createHandler(looper: Looper, async: Boolean): Handler {
    // A non-async handler needs no reflection and uses the plain looper constructor.
    if (!async) return Handler(looper)
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
    } else {
        // Before API 28, look up the three-argument constructor reflectively.
        try {
            Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.java)
                .newInstance(looper, null, true)
        } catch (e: NoSuchMethodException) {
            // Fallback to a handler created with just a looper.
            Handler(looper)
        }
    }
}

@Volatile
private var choreographer: Choreographer? = null

val mainDispatcher : HandlerDispatcher? = try {
    HandlerContext(createHandler(Looper.getMainLooper(), true))
} catch (e: Throwable) {
    null
}
