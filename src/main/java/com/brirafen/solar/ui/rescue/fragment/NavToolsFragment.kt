/*
 * Builds the tools tab from local rules and keeps it current from three view-model streams. The
 * grid list is assembled in the fragment by updateTools() from the user's role and the loaded
 * resource menus, not from the server. The view model's toolList only feeds the banner,
 * customerInfo opens the service page, and messageCount drives the dots. updateTools() runs again
 * on create, on every resume and whenever the tab is shown, so menu or role changes show up
 * without a reload. Taps go through openTool(), which keys on the tool id and not on the row
 * position.
 */
package com.brirafen.solar.ui.rescue.fragment

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.download.cache.UserSession
import app.permission.ResourceMenuManager
import com.android.module_core.base.BaseFragment
import com.android.module_core.dialog.CommAlertDialog
import com.android.module_core.ui.HtmlActivity
import com.android.module_core.util.AppTools
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brirafen.solar.R
import com.brirafen.solar.databinding.FragmentToolsNavBinding
import com.brirafen.solar.model.entity.CustomerBaseEntity
import com.brirafen.solar.model.entity.MessageCountEntity
import com.brirafen.solar.ui.all.activity.mine.CheckBlePackageListActivity
import com.brirafen.solar.ui.all.activity.mine.NegativeSystemActivity
import com.brirafen.solar.ui.all.activity.mine.PackageBleUpperActivity
import com.brirafen.solar.ui.all.activity.mine.RepairListActivity
import com.brirafen.solar.ui.all.activity.mine.TerminalListActivity
import com.brirafen.solar.ui.rescue.activity.OperationHomeActivity
import com.brirafen.solar.ui.rescue.activity.ProductCheckActivity
import com.brirafen.solar.ui.rescue.activity.RemoteUpperListActivity
import com.brirafen.solar.ui.rescue.activity.TemplateHomeActivity
import com.brirafen.solar.ui.rescue.activity.VideoListActivity
import com.brirafen.solar.ui.rescue.model.entity.BannerListEntity
import com.brirafen.solar.ui.rescue.vm.NavToolVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.youth.banner.adapter.BannerAdapter

/**
 * Tools tab: banner on top, a 4-column grid of tools below. Which tools show depends on the
 * role and on the resource menus; the dots come from the message counts.
 */
class NavToolsFragment : BaseFragment<NavToolVM, FragmentToolsNavBinding>() {

    /**
     * Public alias of baseDataBinding, so code outside the fragment reaches the same binding
     * object.
     */
    val binding: FragmentToolsNavBinding get() = baseDataBinding

    /**
     * Created with an empty list; BannerDataCallback in createInit is given this same instance to
     * fill from toolList.
     */
    private val bannerAdapter by lazy { BannerAdapter2(ArrayList()) }

    private val toolAdapter by lazy { ToolAdapter() }

    /**
     * Null until the first messageCount answer; while null, showPoint() returns false, so no tool
     * shows a dot.
     */
    private var messageCount: MessageCountEntity? = null

    override fun getLayoutId(): Int = R.layout.fragment_tools_nav

    override fun getViewModelId(): Int = 44

    override fun initFitsSystemWindows() = true

    /**
     * The banner starts hidden and the grid is filled by updateTools() before any request, so the
     * tools show even if loadToolList() fails.
     */
    override fun createInit() {
        setTvTitle(R.string.view_tool_title)
        baseDataBinding.banner.setAdapter(bannerAdapter)
        baseDataBinding.banner.visibility = View.GONE
        baseDataBinding.recyclerView.layoutManager = NonScrollingGridLayoutManager(requireActivity())
        baseDataBinding.recyclerView.adapter = toolAdapter
        val bannerCallback = BannerDataCallback(bannerAdapter, this)
        // The toolList value must be a List, since the cast throws otherwise; it goes to the
        // banner, not to the tool grid.
        baseViewModel.toolList.observe(this, FunctionObserver { bannerCallback(it as List<*>) })
        baseViewModel.customerInfo.observe(this, FunctionObserver {
            val entity = it as CustomerBaseEntity
            HtmlActivity.startActivity(requireActivity(), getString(R.string.view_service_name), entity.url, false)
        })
        // Every new count redraws all rows, because convert() asks showPoint() for each one.
        baseViewModel.messageCount.observe(this, FunctionObserver {
            messageCount = it as MessageCountEntity
            toolAdapter.notifyDataSetChanged()
        })
        updateTools()
        baseViewModel.loadToolList()
    }

    /**
     * Pull-to-refresh reloads only the banner data and the counts; the tool list itself is rebuilt
     * by updateTools() on resume or when the tab is shown.
     */
    override fun initListener() {
        baseDataBinding.refreshLayout.setOnRefreshListener {
            baseViewModel.loadToolList()
            baseViewModel.loadMessageCount()
        }
        baseDataBinding.banner.setOnBannerListener { data, _ ->
            val entity = data as BannerListEntity
            // Only a banner with a link opens a page.
            if (!TextUtils.isEmpty(entity.linkUrl)) {
                HtmlActivity.startActivity(requireActivity(), AppTools.textNull(entity.title), entity.linkUrl)
            }
        }
        // openTool() switches on item.id, so which tools are left out of the list never shifts the
        // target of a tap.
        toolAdapter.setOnItemClickListener { _, _, position -> openTool(toolAdapter.getItem(position)) }
    }

    /**
     * updateTools() reads UserSession and ResourceMenuManager fresh on each call, so resuming
     * rebuilds the grid from their current state and refreshes the dots.
     */
    override fun onResume() {
        super.onResume()
        updateTools()
        baseViewModel.loadMessageCount()
    }

    /**
     * Showing or hiding a fragment does not call onResume(), so this branch repeats the same
     * rebuild and count reload.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The tab is shown and hidden by MainNewActivity; the menus may have arrived meanwhile.
        if (!hidden) {
            updateTools()
            baseViewModel.loadMessageCount()
        }
    }

    override fun onRefreshComplete(): SmartRefreshLayout = baseDataBinding.refreshLayout

    /** Role C (end user) has no users, sellers or plants of others to manage. */
    private fun updateTools() {
        // Worked count: a role-C user whose menus are not loaded gets 5 tools (product, video,
        // feedback, customer, warranty); any other role with one of the three menus gets 13.
        // Warranty is always added last.
        val tools = mutableListOf<ToolItem>()
        // If the menus are not available yet, O&M is left out until a later updateTools() finds
        // them.
        if (hasAnyMenu("work_order", "maintenance", "complaint")) {
            tools.add(ToolItem(TOOL_OPERATION, R.mipmap.icon_nav_order, R.string.view_tool_operation))
        }
        tools.add(ToolItem(TOOL_PRODUCT, R.mipmap.icon_nav_manual, R.string.view_tool_product))
        tools.add(ToolItem(TOOL_VIDEO, R.mipmap.icon_nav_source, R.string.view_tool_video))
        tools.add(ToolItem(TOOL_FEEDBACK, R.mipmap.icon_nav_report, R.string.view_tool_feedback))
        tools.add(ToolItem(TOOL_CUSTOMER, R.mipmap.icon_nav_customer, R.string.view_service_name))
        if (!UserSession.isRoleC()) {
            tools.add(ToolItem(TOOL_TEMPLATE, R.mipmap.icon_nav_batch_setting, R.string.view_tool_template))
            tools.add(ToolItem(TOOL_REMOTE_UPPER, R.mipmap.icon_nav_device_comm, R.string.view_tool_remote_upper))
            tools.add(ToolItem(TOOL_BLE_PACKAGE, R.mipmap.icon_nav_net_wifi, R.string.view_tool_ble_package))
            tools.add(ToolItem(TOOL_BLE_SEND, R.mipmap.icon_nav_warranty, R.string.view_tool_ble_send))
            tools.add(ToolItem(TOOL_END_USER, R.mipmap.icon_nav_user, R.string.view_tool_end_user))
            tools.add(ToolItem(TOOL_SELLER, R.mipmap.icon_nav_subordinate, R.string.view_tool_seller))
            tools.add(ToolItem(TOOL_PLANT_TRANSFER, R.mipmap.icon_nav_help, R.string.view_tool_plant_transfer))
        }
        tools.add(ToolItem(TOOL_WARRANTY, R.mipmap.icon_nav_warranty, R.string.view_mine_warranty))
        // setList replaces the whole adapter list, so repeated calls never add duplicate rows.
        toolAdapter.setList(tools)
    }

    /**
     * Returns false whenever the menus are not yet available, whatever codes are given, and also
     * when called with no codes, because any() on an empty array is false.
     */
    private fun hasAnyMenu(vararg codes: String): Boolean {
        val menuManager = ResourceMenuManager.getInstance()
        return menuManager.isMenuAvailable() && codes.any { menuManager.hasMenu(it) }
    }

    /**
     * Customer service opens no page here: it only asks for customer info, and the customerInfo
     * observer in createInit opens HtmlActivity once the answer arrives. Plant transfer first asks
     * for confirmation, and PlantListClickListener handles the confirm button.
     */
    private fun openTool(item: ToolItem) {
        when (item.id) {
            TOOL_OPERATION -> startActivity(OperationHomeActivity::class.java)
            TOOL_PRODUCT -> startActivity(ProductCheckActivity::class.java)
            TOOL_VIDEO -> startActivity(VideoListActivity::class.java)
            TOOL_FEEDBACK -> startActivity(NegativeSystemActivity::class.java)
            TOOL_CUSTOMER -> baseViewModel.loadCustomerInfo()
            TOOL_TEMPLATE -> startActivity(TemplateHomeActivity::class.java)
            TOOL_REMOTE_UPPER -> startActivity(RemoteUpperListActivity::class.java)
            TOOL_BLE_PACKAGE -> startActivity(PackageBleUpperActivity::class.java)
            TOOL_BLE_SEND -> startActivity(CheckBlePackageListActivity::class.java)
            // End user and seller open the same list activity and differ only in the role constant
            // passed in.
            TOOL_END_USER -> TerminalListActivity.startActivity(requireActivity(), TerminalListActivity.customerRole)
            TOOL_SELLER -> TerminalListActivity.startActivity(requireActivity(), TerminalListActivity.sellerRole)
            TOOL_WARRANTY -> RepairListActivity.start(requireActivity(), RepairListActivity.warrantyType)
            TOOL_PLANT_TRANSFER -> CommAlertDialog.Builder(requireActivity())
                .setTitle(R.string.view_tool_plant_transfer)
                .setMessage(R.string.view_tool_plant_transfer_tip)
                .setCancelButton(R.string.view_module_cancel) { dialog, _ -> dialog?.dismiss() }
                .setConfirmButton(R.string.view_module_enter, PlantListClickListener(this))
                .show()
        }
    }

    /** Dot on a tool: open work orders / feedback on O&M, new packages on Bluetooth upgrade. */
    private fun showPoint(item: ToolItem): Boolean {
        // Example: feedCountPoint() 0 and omWorkCountPoint() 2 give 2 > 0, so O&M gets a dot;
        // every tool other than O&M and Bluetooth package never gets one.
        val count = messageCount ?: return false
        return when (item.id) {
            TOOL_OPERATION -> count.feedCountPoint() + count.omWorkCountPoint() > 0
            TOOL_BLE_PACKAGE -> count.bluetoothUpgradeCount() > 0
            else -> false
        }
    }

    /**
     * id is one of the TOOL_ constants; icon and title are resource ids, not loaded values.
     */
    data class ToolItem(val id: Int, val icon: Int, val title: Int)

    /**
     * An inner class, so convert() can call the fragment's showPoint() and see its current
     * messageCount.
     */
    inner class ToolAdapter : BaseQuickAdapter<ToolItem, BaseViewHolder>(R.layout.item_nav_tools) {
        override fun convert(holder: BaseViewHolder, item: ToolItem) {
            holder.setImageResource(R.id.iv_icon, item.icon)
            holder.setText(R.id.tv_title, item.title)
            // setGone with true hides the dot, so it stays visible only when showPoint() returns
            // true.
            holder.setGone(R.id.iv_point, !showPoint(item))
        }
    }

    /** Banner pages: the image of each BannerListEntity. */
    class BannerAdapter2(dataList: List<Any?>) : BannerAdapter<Any?, BaseViewHolder>(dataList) {

        /**
         * Each page is a bare ImageView that fills the banner, with CENTER_CROP cropping images
         * that don't match its shape.
         */
        override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
            val imageView = ImageView(parent?.context)
            imageView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            return BaseViewHolder(imageView)
        }

        override fun onBindView(holder: BaseViewHolder?, data: Any?, position: Int, size: Int) {
            // A null page is skipped; any non-null item must be a BannerListEntity, or the cast
            // throws.
            val entity = data as BannerListEntity? ?: return
            // The cast holds because onCreateHolder() made the ImageView the holder's itemView.
            val imageView = holder?.itemView as ImageView
            imageView.contentDescription = entity.title
            Glide.with(imageView).load(entity.url).into(imageView)
        }
    }

    /**
     * These ids are unique keys for openTool() and showPoint(); they are not grid positions, since
     * the grid order comes from updateTools() and some ids may be left out.
     */
    companion object {
        const val TOOL_OPERATION = 0
        const val TOOL_PRODUCT = 1
        const val TOOL_VIDEO = 2
        const val TOOL_FEEDBACK = 3
        const val TOOL_CUSTOMER = 4
        const val TOOL_TEMPLATE = 5
        const val TOOL_REMOTE_UPPER = 6
        const val TOOL_BLE_PACKAGE = 7
        const val TOOL_BLE_SEND = 8
        const val TOOL_END_USER = 9
        const val TOOL_SELLER = 10
        const val TOOL_PLANT_TRANSFER = 11
        const val TOOL_WARRANTY = 12
    }
}
