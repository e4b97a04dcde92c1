/*
 * Builds a full-screen, right-aligned drawer dialog. The constructor inflates a base layout and
 * places the subclass layout inside it; onCreate sizes the window, calls initData then initViews,
 * and wires the reset, finish and blank-area views to the abstract hooks and an optional
 * DrawerCallback. Touches that end outside a focused EditText clear its focus, and keyboard height
 * changes set the scroll view's bottom margin. DrawerMenuAdapter renders items in a TagFlowLayout
 * and tracks one selected index, while StatusDrawerDialog ties one adapter to lazyMap, storing the
 * value on finish and restoring the screen from lazyMap on every dismiss.
 */
package drawer

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog
import androidx.core.widget.NestedScrollView

import app.download.cache.KeyboardWatcher

import com.android.module_core.util.ActivityManager
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.brirafen.solar.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import java.util.TreeMap

abstract class DrawerMenuBaseDialog(context: Context) :
    AppCompatDialog(context, R.style.dialog_transparent) {
    private var listener: DrawerCallback? = null
    /**
     * Holds the confirmed filter values, created on first access; subclasses write it, and getMap,
     * getTreeMap and getFilterMap all read this same instance.
     */
    protected val lazyMap by lazy { TreeMap<Any, Any>() }

    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_drawer_base_dialog, null)
        val container = rootView.findViewById<ViewGroup>(R.id.fragment_content)
        // getLayoutId runs here during construction, before subclass properties are initialized,
        // so it must return a value that does not depend on them.
        LayoutInflater.from(context).inflate(getLayoutId(), container)
        setContentView(rootView)

        // 监听键盘弹出状态
        val view = rootView.findViewById<NestedScrollView>(R.id.scroll_view)
        // The watcher is attached to the top activity from ActivityManager, and its listener
        // resizes the scroll view as the keyboard height changes.
        val keyboardWatcher =
            KeyboardWatcher(ActivityManager.getInstance().topActivity).attachKeyboardWindow()
        keyboardWatcher.addKeyboardStateChangedListener(
            KeyboardHeightListener(
                view
            )
        )
    }

    interface OnDrawerMenuListener {
        fun label(): String
        fun value(): String
    }

    interface DrawerCallback {
        fun onConfirm()
        fun onDismiss()
    }

    class KeyboardHeightListener(private val view: NestedScrollView) :
        KeyboardWatcher.OnKeyboardChangeListener {
        override fun onKeyboardHeightChanged(height: Int) {
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                weight = 1.0f
                // Negative heights count as 0, so 600 gives a 600 px bottom margin and -1 gives
                // none; weight 1 lets the scroll view fill the rest of its LinearLayout parent.
                this.bottomMargin = if (height < 0) 0 else height
            }
            view.layoutParams = layoutParams
        }
    }

    fun setListener(listener: DrawerCallback) {
        this.listener = listener
    }

    /**
     * Returns false when nothing has focus and true for any focused view that is not an EditText;
     * otherwise the touch is compared with the EditText's window bounds, and a touch exactly on an
     * edge counts as outside, e.g. left 100 and width 200 make x = 300 outside.
     */
    private fun isOutsideEditText(view: View?, t: MotionEvent): Boolean {
        if (view == null) return false
        if (view !is EditText) return true
        val leftTop = intArrayOf(0, 0)
        view.getLocationInWindow(leftTop)
        val left = leftTop[0]
        val top = leftTop[1]
        val bottom = top + view.height
        val right = left + view.width
        return t.x <= left || t.x >= right || t.y <= top || t.y >= bottom
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (MotionEvent.ACTION_UP == ev.action) {
            // On every ACTION_UP the focused view loses focus if the touch fell outside it, and
            // hideKeyboard is called either way; the event then continues through the normal
            // dispatch.
            val view = currentFocus
            if (isOutsideEditText(view, ev) && view != null) {
                view.clearFocus()
            }
            hideKeyboard()
        }
        return super.dispatchTouchEvent(ev)
    }

    fun hideKeyboard() {
        // 隐藏软键盘
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isActive) {
            // The hide request uses the decor view's window token, so it depends on the dialog's
            // window existing.
            imm.hideSoftInputFromWindow(window?.decorView?.windowToken, 0)
        }
    }

    abstract fun getLayoutId(): Int

    abstract fun initData()

    abstract fun initViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setWindowAnimations(R.style.pop_horizontal_anim_style)
        // The window takes the full display width and height and sits at the right edge, so the
        // 30% blank area and the content share one row.
        val width = DisplayUtil.getWindowWidth(context)
        val layoutParams = window?.attributes
        layoutParams?.width = width
        layoutParams?.height = DisplayUtil.getWindowHeight(context)
        layoutParams?.gravity = Gravity.RIGHT
        // The cutout mode is applied from API 28 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && layoutParams != null) {
            layoutParams.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        window?.attributes = layoutParams
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        setCanceledOnTouchOutside(true)

        // initData must run before initViews: StatusDrawerDialog finds its TagFlowLayout in
        // initData and attaches the adapter in initViews.
        initData()
        initViews()

        // 设置空白区域的点击事件
        findViewById<View>(R.id.view_close)?.run {
            // The blank area takes 30% of the window width, e.g. 324 px on a 1080 px window, and
            // tapping it dismisses without confirming.
            val width =
                (DisplayUtil.getWindowWidth(this@DrawerMenuBaseDialog.context) * 0.3).toInt()
            this.layoutParams = LinearLayout.LayoutParams(
                width,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            setOnClickListener { dismiss() }

        }

        // 设置重置按钮的点击事件
        findViewById<TextView>(R.id.tv_reset)?.setOnClickListener {
            onReset()
        }

        // 设置完成按钮的点击事件
        findViewById<TextView>(R.id.tv_finish)?.setOnClickListener {
            // The subclass stores its selection first, then the callback hears onConfirm, then
            // dismiss triggers onDismissed and listener.onDismiss, so one confirm reports both
            // events.
            onConfirm()
            listener?.onConfirm()
            dismiss()
        }

        // 监听弹窗显示状态
        setOnShowListener { onShown() }

        // 监听弹窗消失事件
        setOnDismissListener {
            onDismissed()
            listener?.onDismiss()
        }
    }

    abstract fun onReset()

    abstract fun onConfirm()

    abstract fun onShown()

    abstract fun onDismissed()

    fun getTreeMap(): TreeMap<Any, Any> {
        // Both accessors return the lazyMap instance itself, so edits made by callers change the
        // confirmed state.
        return getMap()
    }

    fun getMap(): TreeMap<Any, Any> {
        return lazyMap
    }

    class DrawerMenuAdapter(
        private val context: Context,
        private val dataList: List<Any>
    ) : TagAdapter<Any>(dataList) {

        // 默认不选中
        private var selectedIndex: Int = -1
        /**
         * Only modes 0 and 1 change the selection in selectIndex; any other value makes it do
         * nothing.
         */
        private var mode: Int = 0 // 0、单选模式   1、可取消选中的单选模式

        /**
         * Each call builds a new 12sp TextView: OnDrawerMenuListener items show their label,
         * Strings show themselves, other types get no text, and the selected position gets the
         * chosen drawable with white text.
         */
        override fun getView(parent: FlowLayout, position: Int, t: Any?): View {
            val view = TextView(context)
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            if (t is OnDrawerMenuListener) view.text =
                AppTools.textNull((dataList[position] as OnDrawerMenuListener).label())
            else if (t is String) view.text = t
            view.setBackgroundDrawable(if (position == selectedIndex) {
                context.resources.getDrawable(R.drawable.shape_drawer_choose)
            } else {
                context.resources.getDrawable(R.drawable.shape_drawer_choose_un)
            })
            view.setTextColor(if (position == selectedIndex) Color.WHITE else context.resources.getColor(R.color.color_333333))
            return view
        }

        fun selectIndex(position: Int) {
            when (mode) {
                // Mode 0: tapping the already selected item changes nothing, and a redraw happens
                // only when the index changes.
                0 -> if (selectedIndex != position) {
                    selectedIndex = position
                    notifyDataChanged()
                }

                1 -> {
                    // Mode 1: tapping the selected item clears it to -1 and any other position
                    // selects it, so selectIndex(-1) always clears; selected 2 then tap 2 gives
                    // -1, tap 4 gives 4.
                    val canSelected = selectedIndex == -1 || selectedIndex != position
                    selectedIndex = if (canSelected) position else -1
                    notifyDataChanged()
                }

                else -> {}
            }
        }

        /**
         * Selects the first item whose value() or String text equals value and redraws; an empty
         * value, or one that matches no item, leaves the current selection as it was.
         */
        fun selectByValue(value: String) {
            if (TextUtils.isEmpty(value)) return
            dataList ?: return
            if (dataList.isNotEmpty()) {
                val size = dataList.size
                for (index in 0 until size) {
                    val drawerMenuItem = dataList[index]
                    when (drawerMenuItem) {
                        is OnDrawerMenuListener -> if (value == drawerMenuItem.value()) {
                            selectedIndex = index
                            notifyDataChanged()
                            break
                        }

                        is String -> if (value == drawerMenuItem) {
                            selectedIndex = index
                            notifyDataChanged()
                            break
                        }

                        else -> {}
                    }
                }
            }
        }

        fun getSelectedValue(): String {
            // Returns "" when nothing is selected, when the index is not below count, and for
            // items that are neither OnDrawerMenuListener nor String.
            return if (selectedIndex >= 0 && selectedIndex < count) (getItem(
                selectedIndex
            ).let {
                if (it is OnDrawerMenuListener) {
                    it.value()
                } else if (it is String) {
                    it
                } else {
                    ""
                }
            }) else ""
        }

        fun setMode(mode: Int) {
            this.mode = mode
        }
    }
}

/**
 * 状态筛选侧栏：flowId 的 TagFlowLayout 里选一项。确认后选中的值存入 map 的 key（默认 "status"），
 * 关闭时界面回显已确认的值。
 */
abstract class StatusDrawerDialog(
    context: Context,
    items: List<Any>,
    private val key: String = KEY_STATUS,
    private val flowId: Int = R.id.flow_status_layout,
) : DrawerMenuBaseDialog(context) {

    /**
     * Mode 1 lets a second tap on the chosen status clear it.
     */
    private val statusAdapter = DrawerMenuAdapter(context, items).apply { setMode(1) }
    private var statusView: TagFlowLayout? = null

    override fun initData() {
        statusView = findViewById(flowId)
    }

    override fun initViews() {
        statusView?.setAdapter(statusAdapter)
        // Returning true marks the tag click as handled once the selection has moved.
        statusView?.setOnTagClickListener { _, position, _ ->
            statusAdapter.selectIndex(position)
            true
        }
    }

    override fun onReset() {
        // Only the on-screen choice is cleared; lazyMap keeps the confirmed value until finish,
        // and dismissing without finish brings that value back.
        statusAdapter.selectIndex(-1)
    }

    override fun onConfirm() {
        putOrRemove(statusAdapter.getSelectedValue())
    }

    override fun onShown() {
    }

    override fun onDismissed() {
        // 回显已确认的筛选
        val status = lazyMap[key]?.toString() ?: ""
        if (TextUtils.isEmpty(status)) statusAdapter.selectIndex(-1) else statusAdapter.selectByValue(status)
    }

    private fun putOrRemove(status: String?) {
        // A null or empty status removes the key instead of storing a blank, so isFilterEmpty is
        // true again after clearing.
        if (TextUtils.isEmpty(status)) lazyMap.remove(key) else lazyMap[key] = status!!
    }

    /**
     * 直接选中一个状态（首页统计卡片跳转时），立即生效。
     */
    fun applyStatus(status: String?) {
        // Writes the map first, then syncs the adapter through onDismissed, so the status takes
        // effect without the user pressing finish.
        putOrRemove(status)
        onDismissed()
    }

    /**
     * Checks the whole shared map, so entries under any key, not only key, count as a filter.
     */
    fun isFilterEmpty(): Boolean = lazyMap.isEmpty()

    /** The confirmed filter as request parameters. */
    fun getFilterMap(): TreeMap<String?, Any?> {
        // Builds a new map with each key turned into its String form and values kept, e.g. status
        // to 2 stays status to 2; adding to or removing from the result leaves lazyMap unchanged.
        val map = TreeMap<String?, Any?>()
        lazyMap.forEach { (k, v) -> map[k.toString()] = v }
        return map
    }

    companion object {
        const val KEY_STATUS = "status"
    }
}
