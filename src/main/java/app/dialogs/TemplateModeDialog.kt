package app.dialogs

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.module_core.base.BaseRecyclerPagerAdapter
import com.android.module_core.net.HttpObserver
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.android.module_core.util.ItemSpacesDecoration
import com.android.module_core.util.rx.RxLifecycleUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brirafen.solar.R
import com.brirafen.solar.model.entity.TemplateModeEntity
import com.brirafen.solar.model.entity.TemplateModeRootEntity
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import app.api3.TaskApiService

/**
 * Dialog listing template modes, from which the user picks one; only Builder can construct it, and
 * init copies the builder's entities, preselected id and name into the list and the search box.
 */
class TemplateModeDialog private constructor(
    context: Context,
    builder: Builder
) : AppCompatDialog(context, R.style.dialog_transparent) {

    /**
     * Lazy, so the adapter is created on first use inside init, using the dialog's own context
     * from getContext().
     */
    private val adapter: TemplateModeAdapter by lazy {
        TemplateModeAdapter(getContext())
    }

    /**
     * A separate service instance from the Builder's; it serves the search, refresh and load-more
     * requests made from inside the dialog.
     */
    private val service: TaskApiService by lazy {
        TaskApiService()
    }

    /**
     * Collects the initial list, the preselected mode id and name, and the listener; loadTemplates
     * then fetches page 1 and shows the dialog built from that result.
     */
    class Builder(val context: Context){
        private val service: TaskApiService by lazy {
            TaskApiService()
        }

        /**
         * Holds the dialog this builder created, so later show() calls reuse it instead of
         * building another.
         */
        var dialog: TemplateModeDialog? = null

        private val tempBuffer = StringBuilder()
        var listener: OnTemplateSelectedListener? = null

        /**
         * The setters clear these buffers before appending, so a null or empty argument leaves
         * them empty rather than keeping the previous value.
         */
        val modeId = StringBuilder()
        val modeName = StringBuilder()
        val entities = ArrayList<TemplateModeEntity>()

        /**
         * Replaces rather than appends: a null or empty list leaves entities empty.
         */
        fun setEntities(list:List<TemplateModeEntity>?):Builder{
            entities.clear()
            if(null!=list&&list.isNotEmpty()){
                entities.addAll(list)
            }
            return this
        }
        fun setModeId(modeId: String):Builder {
            this.modeId.setLength(0)
            if (!TextUtils.isEmpty(modeId)) {
                this.modeId.append(modeId)
            }
            return this
        }

        fun setModeName(modeName: String):Builder {
            this.modeName.setLength(0)
            if (!TextUtils.isEmpty(modeName)) {
                this.modeName.append(modeName)
            }
            return this
        }

        fun setListener(modeItemListener: OnTemplateSelectedListener):Builder {
            this.listener = modeItemListener
            return this
        }

        /**
         * Creates the dialog on the first call and shows it only when it is not already showing;
         * also{...}.dialog returns the builder's dialog field.
         */
        private fun show() = also {
            if(null==dialog){
                dialog = createDialog()
            }
            if(null!=dialog&&!dialog?.isShowing!!){
                dialog?.show()
            }
        }.dialog

        /**
         * Returns the existing dialog when one is set, otherwise a new one; show() is what stores
         * it in the field.
         */
        private fun createDialog():TemplateModeDialog{
            if(null==dialog){
                return TemplateModeDialog(context,this)
            }
            return dialog!!
        }

        /**
         * Searches page 1 using modeName as the query text. On success the returned dataList
         * becomes entities before show(), so a dialog built at that point starts with that list.
         */
        fun loadTemplates(){
            service.getTemplateModeList(modeName.toString(),1).`as`(RxLifecycleUtil.bindLifecycle()).subscribe(object :HttpObserver<Any>(){
                override fun onSuccess(response: Any?) {
                    // The cast succeeds only for a TemplateModeRootEntity or null; any other
                    // response type throws ClassCastException.
                    val model = response as TemplateModeRootEntity?
                    handleResult(model)
                }

                private fun handleResult(model: TemplateModeRootEntity?){
                    setEntities(model?.dataList)
                    show()
                }
            })
        }
    }

    /**
     * Single-choice adapter that tracks the selection by id string rather than position, so after
     * a reload the mark stays on any row carrying the same id.
     */
    class TemplateModeAdapter(context: Context):BaseRecyclerPagerAdapter<TemplateModeEntity, BaseViewHolder>(context){
        val selectedId = StringBuilder()

        /**
         * An item with a null or empty id leaves the previous selection unchanged; every call
         * redraws all rows so the old check mark disappears.
         */
        fun choosePosition(position:Int){
            val item = getItem(position) as TemplateModeEntity?
            if(!TextUtils.isEmpty(item?.id)){
                selectedId.setLength(0)
                if(!TextUtils.isEmpty(item?.id)){
                    selectedId.append(item?.id)
                }
            }
            notifyDataSetChanged()
        }

        /**
         * A linear scan returning the first entity whose id equals selectedId; it returns null
         * when nothing was chosen or the chosen id is no longer in the data.
         */
        fun getSelectedEntity():TemplateModeEntity?{
            for(model:TemplateModeEntity in data as Iterable<TemplateModeEntity>){
                if(selectedId.toString().equals(model.id)){
                    return model
                }
            }
            return null
        }

        override fun onBindVH(holder: BaseViewHolder?, position: Int) {
            val item = getItem(position) as TemplateModeEntity?

            holder?.getView<TextView>(R.id.tv_content)?.setText(AppTools.textNull(item?.templateName))
            // INVISIBLE rather than GONE keeps the icon's space in the row, so selected and
            // unselected rows lay out alike.
            holder?.getView<ImageView>(R.id.iv_choose)?.visibility = if(selectedId.toString().equals(item?.id))View.VISIBLE else View.INVISIBLE
        }

        override fun onCreateVH(parent: ViewGroup?, viewType: Int): BaseViewHolder {
            // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
            // only so the row gets proper layout params.
            val itemView: View = LayoutInflater.from(context).inflate(R.layout.item_choose_task, parent, false)
            return BaseViewHolder(itemView)
        }

    }

    /**
     * Order matters here: the adapter receives builder.entities before the preselection loop,
     * because choosePosition reads the item through the adapter's getItem.
     */
    init {
        setContentView(R.layout.dialog_template_mode_check)
        // 5dp is converted to pixels for the spacing between rows.
        val space = DisplayUtil.dp2px(context,5F)
        findViewById<RecyclerView>(R.id.recycler_view)?.addItemDecoration(ItemSpacesDecoration(space))
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        findViewById<RecyclerView>(R.id.recycler_view)?.layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recycler_view)?.adapter = adapter
        adapter.resetData(builder.entities)
        val editText: EditText = findViewById<EditText>(R.id.ev_value)!!
        // Returning true consumes the search action; any other action returns false and falls
        // through to default handling.
        editText.setOnEditorActionListener { textView, i, keyEvent ->
            //判断是否是“搜索”键
            if (EditorInfo.IME_ACTION_SEARCH == i) {
                hideKeyboard()
                // isReset true resets the page and replaces the list; showDialog true asks the
                // observer for its loading indicator.
                search(editText.text.toString(),true,true)
                true
            } else false
        }
        // Preselects the first entity whose id matches modeId and puts modeName in the search box;
        // for example, modeId "7" with ids ["3","7"] selects index 1. With no match, nothing is
        // selected and the box stays empty.
        if(!TextUtils.isEmpty(builder.modeId.toString())){
            for(i in 0 until builder.entities.size){
                val item = builder.entities[i]
                if(builder.modeId.toString().equals(item.id)){
                    adapter.choosePosition(i)
                    editText.setText(builder.modeName.toString())
                    break
                }
            }
        }
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setOnRefreshListener {
            // Pull-to-refresh queries the search box text with the page value returned by
            // resetCurrent, and SearchRefreshObserver replaces the list.
            service.getTemplateModeList(editText.text.toString(),adapter.resetCurrent()).`as`(RxLifecycleUtil.bindLifecycle()).subscribe(SearchRefreshObserver(findViewById<SmartRefreshLayout>(R.id.refresh_layout), this, HttpObserver.Builder().setShowDialog(false)))
        }
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setOnLoadMoreListener {
            // Load-more queries getCurrentPage() with the same text, and LoadMoreObserver appends
            // the results.
            service.getTemplateModeList(editText.text.toString(),adapter.getCurrentPage()).`as`(RxLifecycleUtil.bindLifecycle()).subscribe(
                LoadMoreObserver(findViewById<SmartRefreshLayout>(R.id.refresh_layout), this, HttpObserver.Builder().setShowDialog(false)))
        }
        adapter.setOnItemClickListener {
            adapter.choosePosition(it)
        }
        findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
            dismiss()
        }
        // Dismisses first, then reports the selection, which is null if nothing was chosen.
        findViewById<TextView>(R.id.tv_confirm)?.setOnClickListener {
            dismiss()
            val selectedEntity = adapter.getSelectedEntity()
            builder.listener?.onTemplateSelected(selectedEntity)
        }
    }

    /**
     * Compares the touch against the view's window position; the strict inequalities count a touch
     * exactly on an edge as outside. A focused view that is not an EditText returns false, so it
     * keeps focus.
     */
    private fun isTouchOutsideEditText(v: View?, ev: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val location = intArrayOf(0, 0)

            v.getLocationInWindow(location)

            val x = location[0]
            val y = location[1]

            return !(ev.x > x && ev.x < x + v.width && ev.y > y && ev.y < y + v.height)
        }
        return false
    }

    /**
     * With isReset false, the current page is requested and the results are appended; with true,
     * the page is reset and the results replace the list.
     */
    fun search(content:String,isReset:Boolean,showDialog:Boolean){
        if(isReset){
            adapter.resetCurrent()
        }
        service.getTemplateModeList(content,adapter.getCurrentPage()).`as`(RxLifecycleUtil.bindLifecycle()).subscribe(SearchObserver(isReset,this,HttpObserver.Builder().setShowDialog(showDialog)))
    }

    // Clears focus from the input when a touch ends outside it, and hides the keyboard
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_UP is handled; hideKeyboard runs on every lift, even one inside the field,
        // and the event is always passed on to super.
        if (MotionEvent.ACTION_UP == ev.action) {
            val v = currentFocus
            if (isTouchOutsideEditText(v, ev)) {
                v?.clearFocus()
            }
            hideKeyboard()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setWindowAnimations(R.style.pop_anim_style)
        val layoutParams = window?.attributes
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The height is 90% of the window height, for example 2000px gives 1800px; together with
        // full width and bottom gravity this anchors the dialog to the bottom edge.
        layoutParams?.height = (DisplayUtil.getWindowHeight(context) * 0.9f).toInt()
        layoutParams?.gravity = Gravity.BOTTOM
        window?.attributes = layoutParams
        setCanceledOnTouchOutside(true)
    }

    fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The hide call is skipped when the input method manager reports no active view.
        if (imm.isActive) {
            imm.hideSoftInputFromWindow(
                window?.decorView?.windowToken,
                0
            )
        }
    }

    /**
     * Used by search(); isReset decides whether results replace or extend the adapter's data.
     */
    class SearchObserver(val isReset: Boolean, val dialog: TemplateModeDialog, builder: HttpObserver.Builder) :
        HttpObserver<Any>(builder) {
        override fun onSuccess(response: Any?) {
            val model = response as TemplateModeRootEntity?
            handleResult(model)
        }

        private fun handleResult(model:TemplateModeRootEntity?){
            if(isReset){
                dialog.adapter.resetData(model?.dataList)
            }else{
                dialog.adapter.addAllData(model?.dataList)
            }
        }
    }

    /**
     * finishLoadMore is called in both onReqComplete and onSuccess, so the footer spinner stops on
     * completion as well as on success.
     */
    class LoadMoreObserver(
        val layout: SmartRefreshLayout?,
        val dialog: TemplateModeDialog,
        builder: HttpObserver.Builder
    ) : HttpObserver<Any>(builder){
        override fun onReqComplete() {
            layout?.finishLoadMore()
        }

        override fun onSuccess(response: Any?) {
            val model = response as TemplateModeRootEntity?
            layout?.finishLoadMore()
            dialog.adapter.addAllData(model?.dataList)
        }
    }

    /**
     * Mirrors LoadMoreObserver for pull-to-refresh: it calls finishRefresh in both callbacks and
     * replaces the data instead of appending.
     */
    class SearchRefreshObserver(
        val layout: SmartRefreshLayout?,
        val dialog: TemplateModeDialog,
        builder: HttpObserver.Builder
    ) : HttpObserver<Any>(builder){
        override fun onReqComplete() {
            layout?.finishRefresh()
        }

        override fun onSuccess(response: Any?) {
            val model = response as TemplateModeRootEntity?
            layout?.finishRefresh()
            dialog.adapter.resetData(model?.dataList)
        }
    }

    /**
     * Called from the confirm button with the chosen entity, or null when none is selected.
     */
    interface OnTemplateSelectedListener{
        fun onTemplateSelected(model:TemplateModeEntity?)
    }
}
