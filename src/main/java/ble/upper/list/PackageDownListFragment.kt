/*
 * Shows a paged list of BLE package entries loaded through BleManagerVM and lets the user start a
 * Bluetooth upgrade from any row. loadData resets paging when refreshing, then asks the view model
 * for adapter.currentPage. rootLiveData then replaces the rows for page 1 or appends them for
 * later pages. Pull-to-refresh, load-more, the search bar and the date drawer's confirm all go
 * through loadData. Two RxBus events keyed by this class's simple name, codes 1000 and 1001,
 * reload the list or remove one row by file id.
 */
package ble.upper.list

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.comm.CommManager
import app.drawer.BleDeviceDateDrawer
import app.json.BleVersion
import app.json.ConnectionType
import app.permission.UpdateLogManager
import com.android.module_core.base.BaseFragment
import com.android.module_core.base.BaseRecyclerPagerAdapter
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.android.module_core.util.ItemSpacesDecoration
import com.android.module_core.util.rx.RxBus
import com.android.module_core.util.rx.RxLifecycleUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brirafen.solar.R
import com.brirafen.solar.custom.SearchToolSwitchView
import com.brirafen.solar.databinding.FragmentPackageDownListBinding
import com.brirafen.solar.model.entity.BleManagerEntity
import com.brirafen.solar.model.entity.BleManagerRootEntity
import com.brirafen.solar.ui.all.activity.mine.PackageBleInfoActivity
import com.brirafen.solar.ui.user.activity.module.ModuleHomeActivity
import com.brirafen.solar.vm.BleManagerVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import drawer.DrawerMenuBaseDialog as DrawerBaseDialog

class PackageDownListFragment : BaseFragment<BleManagerVM, FragmentPackageDownListBinding>() {
    val adapter by lazy { PackageUpdateAdapter(requireActivity()) }
    private val popup by lazy { BleDeviceDateDrawer(requireActivity()) }

    /**
     * On refresh the top view is reset and the adapter's page is reset before the request, so the
     * request reads the reset page and the observer replaces the list instead of appending to it.
     */
    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            baseDataBinding.layoutResetTop.resetMoveToViewBottom()
            adapter.resetCurrent()
        }
        baseViewModel.loadBleManagerPage(adapter.currentPage)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_package_down_list
    }

    override fun getViewModelId(): Int {
        return 9
    }

    override fun createInit() {
        //下载刷新
        RxBus.getInstance().toObservable(PackageDownListFragment::class.java.simpleName, 1000, String::class.java)
            .compose(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle(this))
            .subscribe { loadData(true) }
        //下载删除
        RxBus.getInstance().toObservable(PackageDownListFragment::class.java.simpleName, 1001, String::class.java)
            .compose(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle(this))
            .subscribe {
                // The event payload is a file id, and only the first row with a matching id is
                // removed.
                adapter.removeItemByFileId(it)
            }

        //recyclerView
        val space = DisplayUtil.dp2px(requireActivity(), 5F)
        // The same 5 dp spacing is applied to all four sides of every item.
        baseDataBinding.recyclerView.addItemDecoration(ItemSpacesDecoration(space, space, space, space))
        val linearLayoutManager = LinearLayoutManager(requireActivity())
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        baseDataBinding.recyclerView.layoutManager = linearLayoutManager
        baseDataBinding.recyclerView.adapter = adapter

        //列表数据
        baseViewModel.rootLiveData.observe(this, { root: BleManagerRootEntity ->
            if (1 == adapter.currentPage) {
                // Page 1 marks a fresh load, so the rows are replaced; any other page is appended.
                // This relies on loadData having reset currentPage before a refresh request.
                adapter.resetData(root.dataList)
            } else {
                adapter.addAllData(root.dataList)
            }
        })
    }

    override fun initListener() {
        popup.setListener(object : DrawerBaseDialog.DrawerCallback {
            override fun onConfirm() {
                loadData(true)
            }

            override fun onDismiss() {
                // The search bar's check flag is set to the inverse of the drawer's visibility at
                // dismiss time.
                baseDataBinding.searchBar.setCheckSearchFlag(!popup.isShowing)
            }
        })
        baseDataBinding.searchBar.setOnSearchKeyListener(object : SearchToolSwitchView.OnSearchKeyListener {
            override fun onOpenSwitch() {
                popup.show()
            }

            // The typed key is not used here; any search only triggers a full refresh.
            override fun onSearchKey(searchKey: String?) {
                loadData(true)
            }
        })
        baseDataBinding.refreshLayout.setOnRefreshListener { loadData(true) }
        // Load-more passes false, so the page counter is not reset and the adapter's current page
        // is requested.
        baseDataBinding.refreshLayout.setOnLoadMoreListener { loadData(false) }
        // The tapped row is cast to BleManagerEntity and its details screen is opened.
        adapter.setOnItemClickListener { position: Int ->
            val entity: BleManagerEntity = adapter.getItem(position) as BleManagerEntity

            //跳转至版本详情
            PackageBleInfoActivity.start(requireActivity(), entity)
        }
    }

    override fun onRefreshComplete(): SmartRefreshLayout {
        return baseDataBinding.refreshLayout
    }

    override fun onViewPagerAutoShow() {
        // Data loads only the first time the pager shows this page with an empty list; later
        // visits keep the existing rows.
        if (adapter.count == 0) loadData(true)
    }

    /**
     * Inflates each package row, fills it from a BleManagerEntity, and turns the progress text
     * into an install button. It also supports removing a row by file id.
     */
    class PackageUpdateAdapter(context: Context) : BaseRecyclerPagerAdapter<Any, BaseViewHolder>(context) {
        override fun onCreateVH(viewGroup: ViewGroup?, viewType: Int): BaseViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_ble_package_upper, viewGroup, false)
            val nameLabelView = view.findViewById<TextView>(R.id.tv_name_label)
            val typeLabelView = view.findViewById<TextView>(R.id.tv_type_label)
            val versionLabelView = view.findViewById<TextView>(R.id.tv_version_label)
            val timeLabelView = view.findViewById<TextView>(R.id.tv_time_label)
            val labels = arrayOf(
                nameLabelView?.text.toString(),
                typeLabelView?.text.toString(),
                versionLabelView?.text.toString(),
                timeLabelView?.text.toString()
            )
            // All four labels get the width of the widest label text measured at 12f, so the value
            // columns line up across rows.
            val labelWidth = DisplayUtil.measureTextWidthMax(12f, *labels).toInt()
            val linearParams = LinearLayout.LayoutParams(labelWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            if (nameLabelView != null) nameLabelView.layoutParams = linearParams
            if (typeLabelView != null) typeLabelView.layoutParams = linearParams
            if (versionLabelView != null) versionLabelView.layoutParams = linearParams
            if (timeLabelView != null) timeLabelView.layoutParams = linearParams
            return BaseViewHolder(view)
        }

        override fun onBindVH(viewHolder: BaseViewHolder?, position: Int) {
            val updateEntity = getItem(position) as BleManagerEntity
            val nameView = viewHolder?.getView<TextView>(R.id.tv_name)
            val typeView = viewHolder?.getView<TextView>(R.id.tv_type)
            val versionView = viewHolder?.getView<TextView>(R.id.tv_version)
            val timeView = viewHolder?.getView<TextView>(R.id.tv_time)
            nameView?.text = AppTools.textNullValue(updateEntity.versionName)
            typeView?.text = AppTools.textNullValue(updateEntity.updateType)
            versionView?.text = AppTools.textNullValue(updateEntity.updateVersion)
            // The read and new markers are always hidden in this list, and so is the progress bar
            // below.
            viewHolder?.getView<TextView>(R.id.tv_read)?.visibility = View.GONE
            viewHolder?.getView<TextView>(R.id.tv_new)?.visibility = View.GONE
            // A null createTime falls back to 0 before it is formatted as yyyy-MM-dd.
            timeView?.text = AppTools.textNullValue(AppTools.parseConciseDate(updateEntity.createTime ?: 0L, "yyyy-MM-dd"))

            viewHolder?.getView<ProgressBar>(R.id.progress_view)?.visibility = View.GONE
            val tvProgress = viewHolder?.getView<TextView>(R.id.tv_progress)
            tvProgress?.isSelected = true //文字跑马灯效果
            tvProgress?.text = context.getString(R.string.view_bt_up_install_title)

            tvProgress?.setOnClickListener { view: View -> openModuleHome(updateEntity,view) }
        }

        /**
         * Clicks are debounced against lastClickTime. For example, a click at 1000 ms is accepted,
         * a click at 1200 ms is ignored (200 is not over 300), and a click at 1400 ms is accepted.
         * The connection type, action and update log are set before ModuleHomeActivity starts.
         */
        private fun openModuleHome(updateEntity: BleManagerEntity, view: View) {
            val currentTimeMillis = System.currentTimeMillis()
            // ignore repeated clicks within 300 ms
            if (currentTimeMillis - lastClickTime > 300L) {
                CommManager.connType = ConnectionType.CONN_TYPE_BLUETOOTH
                CommManager.intentAction = BleVersion.BLE_VERSION_UPPER
                UpdateLogManager.init(updateEntity.fileId)
                context.startActivity(Intent(context, ModuleHomeActivity::class.java))
                lastClickTime = currentTimeMillis
            }
        }

        /**
         * One timestamp is shared by every row of this adapter, so the 300 ms window also blocks
         * quick taps on a different row.
         */
        var lastClickTime = 0L

        /**
         * A null or empty id is ignored. The scan stops after the first match, so only one row is
         * removed.
         */
        fun removeItemByFileId(fileId: String?) {
            if (!TextUtils.isEmpty(fileId)) {
                for (i in mList.indices) {
                    if (TextUtils.equals(fileId, (mList[i] as BleManagerEntity).fileId)) {
                        removeNotifyData(i)
                        break
                    }
                }
            }
        }
    }
}
