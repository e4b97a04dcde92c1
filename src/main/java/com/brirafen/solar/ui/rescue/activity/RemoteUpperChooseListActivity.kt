/*
 * Shows a paged list of remote firmware packages loaded through RemoteUpperVM, lets the user check
 * at most one, and sends the checked package back over RxBus. Callers open it with start(), which
 * turns its non-empty arguments into Intent extras, and loadData reads those extras again on every
 * request. The adapter keeps the selected id in a StringBuilder, and each tap on a check icon
 * toggles it. The enter button is enabled only while that id matches an item in the loaded data. A
 * row tap opens a detail screen instead of changing the selection.
 */
package com.brirafen.solar.ui.rescue.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.module_core.base.BaseActivity
import com.android.module_core.base.BaseRecyclerPagerAdapter
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.android.module_core.util.ItemSpacesDecoration
import com.android.module_core.util.rx.RxBus
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityRemotePackageChooseListBinding
import com.brirafen.solar.model.entity.RemotePackageItemEntity
import com.brirafen.solar.ui.all.activity.mine.PackageRemoteInfoActivity
import com.brirafen.solar.vm.RemoteUpperVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class RemoteUpperChooseListActivity :
    BaseActivity<RemoteUpperVM, ActivityRemotePackageChooseListBinding>() {
    class PackageAdapter(context: Context) :
        BaseRecyclerPagerAdapter<RemotePackageItemEntity, BaseViewHolder>(context) {
        /**
         * Holds the id of the one selected package, and an empty builder means nothing is
         * selected. The same builder is reused by every select, lookup and reset, so it is cleared
         * with setLength(0) and never replaced.
         */
        val selectedIdBuilder: StringBuilder by lazy { StringBuilder() }

        fun selectItem(packageId: String) {
            // Acts as a toggle: with "7" stored, selecting "7" clears it, while selecting "9"
            // replaces it with "9". This keeps at most one item checked.
            if (this.selectedIdBuilder.toString() == packageId) {
                this.selectedIdBuilder.setLength(0)
            } else {
                this.selectedIdBuilder.setLength(0)
                this.selectedIdBuilder.append(packageId)
            }
            // Rebinds the whole list so the icon of the previously checked row is redrawn as
            // unchecked as well.
            notifyDataSetChanged()
        }

        /**
         * Scans the loaded items in order and returns the first whose id equals the stored id. It
         * returns null when nothing is stored or when the stored id is not in the current data.
         */
        fun selectedItem(): RemotePackageItemEntity? {
            this.data.forEach {
                if (selectedIdBuilder.toString() == it.id) {
                    return@selectedItem it

                }
            }
            return null
        }

        override fun resetData(dataList: MutableList<RemotePackageItemEntity>?) {
            // Clears the selection before the new list replaces the old one, so an id from
            // discarded data cannot stay selected.
            this.selectedIdBuilder.setLength(0)
            super.resetData(dataList)
        }

        override fun onBindVH(holder: BaseViewHolder?, position: Int) {
            val item = getItem(position)
            holder?.getView<TextView>(R.id.tv_name)?.text = AppTools.textNullValue(item?.firmwareName)
            holder?.getView<TextView>(R.id.tv_version)?.text = AppTools.textNullValue(item.version)
            holder?.getView<LinearLayout>(R.id.layout_mod_id)?.visibility =
                if (item.isShowModId()) View.VISIBLE else View.GONE
            holder?.getView<TextView>(R.id.tv_mod_id)?.text = AppTools.textNullValue(item.modId)
            holder?.getView<TextView>(R.id.tv_time)?.text = AppTools.parseDate(item.createTime)
            holder?.getView<TextView>(R.id.tv_content)?.text = AppTools.textNullValue(item.remark)
            val checkImage = holder?.getView<ImageView>(R.id.iv_check)
            // The checked look comes only from comparing the row id with the stored id, so it
            // follows whatever selectItem last stored.
            checkImage?.isSelected = selectedIdBuilder.toString() == item.id
            checkImage?.setOnClickListener {
                // Reports the icon tap with its position, and the activity's view listener then
                // toggles the selection.
                onClickViewListener?.onClickView(position, R.id.iv_check, null)
            }
        }

        override fun onCreateVH(parent: ViewGroup?, viewType: Int): BaseViewHolder {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_remote_package_upper, parent, false)
            return BaseViewHolder(view)
        }
    }

    /**
     * Lazy, so createInit and initListener both work on this single adapter instance.
     */
    private val adapter: PackageAdapter by lazy { PackageAdapter(this) }

    override fun onRefreshComplete(): SmartRefreshLayout {
        return baseDataBinding.refreshLayout
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_remote_package_choose_list
    }

    override fun getViewModelId(): Int {
        return 62
    }

    override fun createInit() {
        setTvTitle(R.string.view_service_remoteUp_title)
        val itemDecoration = ItemSpacesDecoration(
            DisplayUtil.dp2px(this, 5f),
        )
        baseDataBinding.recyclerView.addItemDecoration(itemDecoration)
        val linerLayoutManager = LinearLayoutManager(this)
        linerLayoutManager.orientation = LinearLayoutManager.VERTICAL
        baseDataBinding.recyclerView.layoutManager = linerLayoutManager
        baseDataBinding.recyclerView.adapter = adapter
        // When the adapter's current page is 1, the result replaces the list and clears the
        // selection, otherwise it is appended. The button state is then recomputed because
        // replacing the list may have dropped the selected item.
        baseViewModel.packageItemLiveData.observe(this) {
            val currentIndex = adapter.currentPage
            if (1 == currentIndex) {
                adapter.resetData(it.dataList)
            } else {
                adapter.addAllData(it.dataList)
            }
            val selectedItem = adapter.selectedItem()
            baseDataBinding.tvEnter.isEnabled = selectedItem != null
        }
        loadData()
    }

    override fun initListener() {
        // Sets the starting button state before any data arrives. With nothing selected it starts
        // disabled.
        val selectedItem = adapter.selectedItem()
        baseDataBinding.tvEnter.isEnabled = selectedItem != null
        adapter.setOnItemClickListener { position ->
            val item = adapter.getItem(position)
            PackageRemoteInfoActivity.launch(this, item)
        }
        adapter.setOnClickViewListener { position, _, _ ->
            val item = adapter.getItem(position)
            // Toggles the tapped row, then re-enables or disables the button from the new
            // selection.
            adapter.selectItem(item.id)
            val selectedItem = adapter.selectedItem()
            baseDataBinding.tvEnter.isEnabled = selectedItem != null
        }
        baseDataBinding.refreshLayout.setOnRefreshListener {
            loadData()
        }
        baseDataBinding.refreshLayout.setOnLoadMoreListener {
            loadData(false)
        }
        baseDataBinding.tvEnter.setOnClickListener {
            val selectedItem = adapter.selectedItem()
            // Does nothing when no item is selected. Otherwise it posts the entity under
            // RemoteUpperBuildActivity's simple name and closes this screen.
            selectedItem?.let {
                RxBus.getInstance()
                    .post(RemoteUpperBuildActivity::class.java.simpleName, 1000, selectedItem)
                finish()
            }
        }
    }

    /**
     * Pull-to-refresh and the first load use the default true, which resets the adapter's page
     * counter first. Load-more passes false and keeps the counter. Any extra may be null, because
     * start leaves out empty values.
     */
    private fun loadData(isRefresh: Boolean = true) {
        if (isRefresh) {
            adapter.resetCurrent()
        }
        val deviceModel = intent.getStringExtra(EXTRA_DEVICE_MODEL)
        val useType = intent.getStringExtra(EXTRA_USE_TYPE)
        val collectorType = intent.getStringExtra(EXTRA_COLLECTOR_TYPE)
        baseViewModel.loadPackageItems(
            deviceModel,
            collectorType,
            useType,
            adapter.currentPage
        )
    }

    companion object {
        private const val EXTRA_DEVICE_MODEL = "deviceModel"
        private const val EXTRA_USE_TYPE = "useType"
        private const val EXTRA_COLLECTOR_TYPE = "collectorType"

        /**
         * Exposes the extra names so other code can build or read the same Intent keys.
         */
        fun deviceModelKey() = EXTRA_DEVICE_MODEL
        fun useTypeKey() = EXTRA_USE_TYPE
        fun collectorTypeKey() = EXTRA_COLLECTOR_TYPE

        /**
         * 空值参数不会放入 Intent
         * @param deviceModel 设备型号
         * @param useType 功能类型
         * @param collectorType 数采型号
         */
        fun start(context: Context, deviceModel: String, useType: String, collectorType: String) {
            // Each argument is checked with TextUtils.isEmpty, so an empty string is never added
            // as an extra and reads back as null in loadData.
            val intent = Intent(context, RemoteUpperChooseListActivity::class.java)
            if (!TextUtils.isEmpty(deviceModel)) {
                intent.putExtra(EXTRA_DEVICE_MODEL, deviceModel)
            }
            if (!TextUtils.isEmpty(useType)) {
                intent.putExtra(EXTRA_USE_TYPE, useType)
            }
            if (!TextUtils.isEmpty(collectorType)) {
                intent.putExtra(EXTRA_COLLECTOR_TYPE, collectorType)
            }

            context.startActivity(intent)
        }
    }
}
