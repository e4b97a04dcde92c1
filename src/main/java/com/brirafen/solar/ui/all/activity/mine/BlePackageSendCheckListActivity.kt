/*
 * Shows a paged, searchable list of terminal users that can be checked, and after a confirm dialog
 * sends the checked users' ids, with the id from the launch intent, to the view model's
 * assignUsers. Each fetchTerminalUserList call ends in terminalUserLiveData, whose observer
 * replaces or extends the list adapter's rows depending on its current page and then redraws the
 * selection summary. The selection lives in the list adapter's selectedMap. Tapping the count
 * label copies it into a second adapter shown in a bottom panel, where tapping an entry drops it
 * from both.
 */
package com.brirafen.solar.ui.all.activity.mine

import app.adapter.TerminalUserAdapter
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.module_core.base.expand.BaseEasyActivity
import com.android.module_core.dialog.CommAlertDialog
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.android.module_core.util.ItemSpacesDecoration
import com.android.module_core.util.rx.RxBus
import com.android.module_core.util.rx.RxLifecycleUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brirafen.solar.R
import com.brirafen.solar.custom.SearchToolSwitchView
import com.brirafen.solar.databinding.ActivityBlePackageSendBinding
import com.brirafen.solar.model.entity.TerminalUserListEntity
import com.brirafen.solar.model.entity.TerminalUserRootListEntity
import com.brirafen.solar.vm.BleManagerVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class BlePackageSendCheckListActivity :
    BaseEasyActivity<BleManagerVM, ActivityBlePackageSendBinding>() {

    /**
     * start puts the id only when it is non-null, so getStringExtra later returns null for a
     * launch without it, and that null reaches assignUsers.
     */
    companion object {
        private const val EXTRA_KEY = "ble_package_id"
        fun getExtraKey(): String {
			return EXTRA_KEY
		}

        fun start(context: Context, localAppDBId: String?) {
            val intent = Intent(context, BlePackageSendCheckListActivity::class.java)
            if (localAppDBId != null) intent.putExtra(getExtraKey(), localAppDBId)
            context.startActivity(intent)
        }
    }
    /**
     * Both adapters are built on first access through getListAdapter and getCacheAdapter, which
     * are their only readers, so they are created with the activity as their context.
     */
    private val listAdapterLazy = lazy {
        SelectListAdapter(this)
    }
    private val cacheAdapterLazy = lazy {
        CacheListAdapter(this)
    }

    /**
     * Adds to the base adapter a way to mark a whole page as selected while loading it, and reads
     * the selection back as entities or as id strings.
     */
    class SelectListAdapter(context: Context) : TerminalUserAdapter(context) {
        /**
         * With allChecked in edit multi-select mode, every new item is stored in selectedMap under
         * textNull(id) before the rows are replaced, so select-all also covers rows loaded after
         * the box was ticked.
         */
        fun setData(data: MutableList<TerminalUserListEntity>?, allChecked: Boolean) {
            if (editMode && multiSelect && allChecked) {
                data?.let {
                    if (it.isNotEmpty()) {
                        for (item in it) {
                            val key = AppTools.textNull(item.id)
                            selectedMap[key] = item
                        }
                    }
                }
            }
            super.resetData(data)
        }

        /**
         * Same marking as setData, but the rows are added to the existing ones; the observer uses
         * this for pages after the first.
         */
        fun appendData(data: MutableList<TerminalUserListEntity>?, allChecked: Boolean) {
            if (editMode && multiSelect && editMode && multiSelect && allChecked) {
                data?.let {
                    if (it.isNotEmpty()) {
                        for (item in it) {
                            val key = AppTools.textNull(item.id)
                            selectedMap[key] = item
                        }
                    }
                }
            }
            super.addAllData(data)
        }

        /**
         * Returns a new ArrayList holding the map's values. The entries are the same objects as in
         * selectedMap, so later map changes do not alter a list already handed out.
         */
        fun getSelectedList(): ArrayList<TerminalUserListEntity> {
            val result = ArrayList<TerminalUserListEntity>()
            result.addAll(selectedMap.values.toMutableList())
            return result
        }

        /**
         * Ids pass through textNull again, in map iteration order; this is the list that
         * assignUsers receives.
         */
        fun getSelectedIds(): MutableList<String> {
            val result = ArrayList<String>()
            selectedMap.values.forEach {
                val key = AppTools.textNull(it.id)
                result.add(key)
            }

            return result

        }

        /**
         * Acts only for a non-empty id that is present in the map while in edit multi-select mode,
         * then redraws every row so the unchecked item updates.
         */
        fun removeSelected(id: String?) {
            if (!TextUtils.isEmpty(id) && editMode && multiSelect) {
                if (selectedMap.containsKey(id)){
                    selectedMap.remove(id)
                    notifyDataSetChanged()
                }
            }
        }


    }
    class CacheListAdapter(context: Context) : TerminalUserAdapter(context) {

        /**
         * Height is a 10dp margin plus 104dp per row, capped at 4.3 rows. For example, two rows
         * give 10 + 208 = 218dp, and six rows give 10 + 447.2 = 457.2dp, converted to pixels.
         */
        fun getContentHeight(): Float {
            if (count == 0) return 0f
            val v1 = DisplayUtil.dp2px(context, 10f).toFloat()
            val v2 = DisplayUtil.dp2px(context, 104f).toFloat() * (if (count > 4) 4.3f else count * 1f)
            return v1 + v2
        }

        /**
         * createInit turns on editMode and multiSelect for this adapter, so every passed item is
         * marked selected before the rows are replaced.
         */
        fun setCacheData(data: MutableList<TerminalUserListEntity>?) {
            if (editMode && multiSelect) {
                data?.let {
                    if (it.isNotEmpty()) {
                        for (item in it) {
                            val key = AppTools.textNull(item.id)
                            selectedMap[key] = item
                        }
                    }
                }
            }
            super.resetData(data)
        }

        override fun onCreateVH(parent: ViewGroup, type: Int): BaseViewHolder {
            val itemView: View = LayoutInflater.from(context)
                .inflate(R.layout.item_ble_terminal_list, parent, false)
            return BaseViewHolder(itemView)
        }

        /**
         * The divider view_liner is hidden on the last row only.
         */
        override fun onBindVH(holder: BaseViewHolder, position: Int) {
            super.onBindVH(holder, position)
            holder?.getView<View>(R.id.view_liner)?.isVisible = (position < count - 1)

        }
    }

    override fun getViewModelId(): Int {
        return 8
    }

    override fun onRefreshComplete(): SmartRefreshLayout {
        return ((getBaseDataBinding())).refreshLayout
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ble_package_send
    }

    override fun createInit() {
        setTvTitle(R.string.view_ble_send_user)

        // Any String event posted on RxBus under this class's simple name reloads from the first
        // page. The subscription is bound to this activity's lifecycle.
        RxBus.getInstance().toObservable(BlePackageSendCheckListActivity::class.java.simpleName, String::class.java).compose(
            RxLifecycleUtil.scheduler()
        ).`as`(RxLifecycleUtil.bindLifecycle(this)).subscribe {
            refreshList(true)
        }

        getListAdapter().setEmptyView(getBaseDataBinding().tvNone)
        (getBaseDataBinding()).searchBar.setSearchVisibility(View.GONE)
        //configuration recyclerView.
        getListAdapter().editMode = true
        // A 5dp spacing is shared by both lists; the cache list applies it only on its left and
        // right sides.
        val defaultSpace = DisplayUtil.dp2px(applicationContext, 5f)
        (getBaseDataBinding()).recyclerView.addItemDecoration(ItemSpacesDecoration(defaultSpace))
        val rvLayoutManager = LinearLayoutManager(this)
        rvLayoutManager.orientation = LinearLayoutManager.VERTICAL
        (getBaseDataBinding()).recyclerView.layoutManager = rvLayoutManager
        (getBaseDataBinding()).recyclerView.adapter = getListAdapter()

        //configuration recyclerView.
        getCacheAdapter().editMode = true
        getCacheAdapter().multiSelect = true
        (getBaseDataBinding()).recyclerCacheView.addItemDecoration(ItemSpacesDecoration(defaultSpace, 0, defaultSpace, 0))
        val cacheLayoutManager = LinearLayoutManager(this)
        cacheLayoutManager.orientation = LinearLayoutManager.VERTICAL
        (getBaseDataBinding()).recyclerCacheView.layoutManager = cacheLayoutManager
        (getBaseDataBinding()).recyclerCacheView.adapter = getCacheAdapter()

        // The check-all state is read at delivery time, so a page that arrives while it is ticked
        // is fully selected. Page 1 replaces the rows and any other page appends to them.
        getBaseViewModel().terminalUserLiveData.observe(this, Observer<TerminalUserRootListEntity> {
            val isCheckedAll = (getBaseDataBinding()).tvCheckAll.isSelected
            if (1 == getListAdapter().getCurrentPage()) {
                getListAdapter().setData(it.dataList, isCheckedAll)
            } else {
                getListAdapter().appendData(it.dataList, isCheckedAll)
            }
            updateSelectionSummary()
        })

        // Initial load, run after both adapters and the observer are in place.
        refreshList(true)

    }

    override fun initListener() {
        val context = this

        (getBaseDataBinding()).refreshLayout.setOnRefreshListener {
            refreshList(true)
        }

        (getBaseDataBinding()).refreshLayout.setOnLoadMoreListener {
            refreshList(false)
        }

        (getBaseDataBinding()).searchBar.setOnSearchKeyListener(object :
            SearchToolSwitchView.OnSearchKeyListener {
            override fun onSearchKey(searchKey: String) {
                refreshList(true)
            }

            override fun onOpenSwitch() {
            }
        })

        // Check-all is compared against the loaded row count, not a server total, and stays off
        // for an empty list.
        getListAdapter().setOnItemClickListener { position ->
            getListAdapter().toggleSelection(position)
            val isSelectAll = getListAdapter().getSelectedList().size == getListAdapter().getCount() && getListAdapter().getCount() > 0
            getBaseDataBinding().tvCheckAll.isSelected = isSelectAll
            updateSelectionSummary()
        }

        // select all checkbox
        updateSelectionSummary()
        getBaseDataBinding().tvCheckAll.setOnClickListener {
            // Passes the opposite of the current state. updateSelectionSummary then recomputes
            // tvCheckAll from the selection count.
            getListAdapter().selectAll(!getBaseDataBinding().tvCheckAll.isSelected)
            updateSelectionSummary()
        }

        // The selection is removed by id before the cache row goes, so the emptiness test below
        // sees the updated map. When nothing is left the panel hides; otherwise it is resized to
        // the smaller content height.
        getCacheAdapter().setOnItemClickListener { position ->
            val mode = getCacheAdapter().getItem(position) as TerminalUserListEntity
            getListAdapter().removeSelected(mode.id)
            getCacheAdapter().removeNotifyData(position)
            if (getListAdapter().getSelectedList().size == 0) {
                getBaseDataBinding().layoutCache.visibility = View.GONE
            } else {
                val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getCacheAdapter().getContentHeight().toInt())
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                getBaseDataBinding().layoutDialog.layoutParams = layoutParams
                getBaseDataBinding().layoutCache.visibility = View.VISIBLE
            }
            updateSelectionSummary()
        }

        // The cache is refilled from the current selection each time. The label is disabled while
        // the panel opens and is enabled again only in dispatchTouchEvent.
        getBaseDataBinding().tvCount.setOnClickListener {
            getCacheAdapter().setCacheData(getListAdapter().getSelectedList())
            if (getCacheAdapter().getCount() > 0 && getBaseDataBinding().layoutCache.visibility != View.VISIBLE) {
                getBaseDataBinding().tvCount.isEnabled = false
                val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getCacheAdapter().getContentHeight().toInt())
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                getBaseDataBinding().layoutDialog.layoutParams = layoutParams
                getBaseDataBinding().layoutCache.visibility = View.VISIBLE
            }
        }

        // Read once while the listeners are set up; the confirm click uses this captured value.
        val localAppId = intent.getStringExtra(getExtraKey())
        getBaseDataBinding().tvConfirm.setOnClickListener {

            CommAlertDialog.Builder(context)
                .setTitle(R.string.view_wifi_config_reminder)
                .setMessage(R.string.view_ble_send_tip)
                .setConfirmButton(R.string.view_module_enter) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                    // Runs after the dialog is dismissed, sending the ids that are selected at
                    // that moment.
                    getBaseViewModel().assignUsers(
                       updatePackageCombinatId =  localAppId,
                       userIdList =  getListAdapter().getSelectedIds()
                    )
                }
                .setCancelButton(R.string.view_module_cancel) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                }
                .show()
        }
    }

    /**
     * On each touch up, the panel hides and the count label is re-enabled only when isShouldRange
     * holds for all three views. super is always called, so the touch still reaches those views.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_UP) {
            if (isShouldRange(getBaseDataBinding().layoutDialog, ev)
                && isShouldRange(getBaseDataBinding().tvCount, ev)
                && isShouldRange(getBaseDataBinding().tvConfirm, ev)
            ) {
                getBaseDataBinding().layoutCache.visibility = View.GONE
                getBaseDataBinding().tvCount.isEnabled = true
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * With 3 selected, the label becomes the selected text followed by the full-width parentheses
     * around "3". Only the digits, between startIndex and endIndex, get baseAppColor. Confirm is
     * enabled only for a non-zero count.
     */
    private fun updateSelectionSummary() {
        val count = getListAdapter().getSelectedList().size
        val content = count.toString()
        val contentText = StringBuilder()
        contentText.append(getString(R.string.view_instruction_task_selected))
        contentText.append("（")
        val startIndex = contentText.length
        contentText.append(content)
        val endIndex = contentText.length
        contentText.append("）")
        val spannable = SpannableString(contentText.toString())
        spannable.setSpan(
            ForegroundColorSpan(resources!!.getColor(R.color.baseAppColor)), startIndex, endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        getBaseDataBinding().tvCount.text = spannable
        getBaseDataBinding().tvCheckAll.isSelected = count > 0 && getListAdapter().getCount() == count
        getBaseDataBinding().tvConfirm.isEnabled = count > 0
    }

    private fun getCacheAdapter() = cacheAdapterLazy.value

    private fun getListAdapter() = listAdapterLazy.value

    /**
     * A refresh uses the page value returned by resetCurrent; load-more reuses getCurrentPage.
     * Both calls send the search bar's current text.
     */
    private fun refreshList(isRefresh: Boolean) {
        val currentPage: Int? = if (isRefresh) {
            getListAdapter()?.resetCurrent()
        } else {
            getListAdapter()?.getCurrentPage()
        }
        getBaseViewModel().fetchTerminalUserList(currentPage!!,getBaseDataBinding().searchBar.getTextValue())
    }
}
