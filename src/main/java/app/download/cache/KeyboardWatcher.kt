/*
 * Registers itself as a global-layout listener on the activity's decor view and, on each layout
 * pass, measures how much of the root view lies below the visible window frame. A height that
 * differs from the last one goes to both methods of the single KeyboardListener and to every added
 * change listener. detach removes the registration.
 */
package app.download.cache

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * 软键盘高度监听：在页面根视图的布局变化时计算键盘高度（不可见的底部区域），高度变化时通知监听者。
 * build()/attach()/attachKeyboardWindow() 开始监听并返回自身。
 */
class KeyboardWatcher(private val activity: Activity?) : ViewTreeObserver.OnGlobalLayoutListener {

    interface KeyboardListener {
        fun onKeyboardHeight(keyboardHeight: Int) {}
        fun onHeightChanged(height: Int) {}
    }

    interface OnKeyboardChangeListener {
        fun onKeyboardHeightChanged(height: Int)
    }

    private var listener: KeyboardListener? = null
    private val changeListeners = ArrayList<OnKeyboardChangeListener>()
    private var lastHeight = 0
    private var rootView: View? = null

    fun build(): KeyboardWatcher = attachKeyboardWindow()

    fun attach(): KeyboardWatcher = attachKeyboardWindow()

    fun attachKeyboardWindow(): KeyboardWatcher {
        // The guard makes repeat calls register only once; with a null activity nothing is
        // registered.
        if (rootView == null) {
            rootView = activity?.window?.decorView
            rootView?.viewTreeObserver?.addOnGlobalLayoutListener(this)
        }
        return this
    }

    fun detach() {
        rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        rootView = null
    }

    fun setListener(listener: KeyboardListener): KeyboardWatcher {
        this.listener = listener
        return this
    }

    fun addKeyboardStateChangedListener(listener: OnKeyboardChangeListener): KeyboardWatcher {
        changeListeners.add(listener)
        return this
    }

    override fun onGlobalLayout() {
        val view = rootView ?: return
        val rect = Rect()
        view.getWindowVisibleDisplayFrame(rect)
        // Example: a root height of 2400 and a visible frame bottom of 1500 give 900. Anything
        // else below the frame counts in as well.
        val height = view.rootView.height - rect.bottom
        // lastHeight starts at 0, so a first pass measuring 0 reports nothing.
        if (height == lastHeight) return
        lastHeight = height
        listener?.onKeyboardHeight(height)
        listener?.onHeightChanged(height)
        changeListeners.forEach { it.onKeyboardHeightChanged(height) }
    }
}
