/*
 * Shows a paged, searchable list of the users authorized on one plant, whose id comes in as an
 * intent extra, and lets the user change or remove each user's authority. loadData sends the plant
 * id, the search bar text and a page number to TerminalListVM. The view model's LiveData then
 * drive TerminalAuthorizeAdapter: a page-1 result replaces the rows, a later page appends them,
 * and other updates reload, remove or replace single rows. Each row's option icon opens a
 * three-entry pop-up, and every action there is confirmed in a dialog before the view model is
 * called. Events posted on RxBus under TerminalListActivity's simple name reload the list and feed
 * the open add-user dialog.
 */
package com.brirafen.solar.ui.all.activity.mine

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
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.AuthorizeDialog
import com.android.module_core.base.BaseRecyclerPagerAdapter
import com.android.module_core.base.expand.BaseEasyActivity
import com.android.module_core.dialog.CommAlertDialog
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.android.module_core.util.ImageUtils
import com.android.module_core.util.ItemSpacesDecoration
import com.android.module_core.util.rx.RxBus
import com.android.module_core.util.rx.RxLifecycleUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brirafen.solar.R
import com.brirafen.solar.custom.SearchToolSwitchView
import com.brirafen.solar.custom.pop.CommPopWindow
import com.brirafen.solar.databinding.ActivityPlantAuthorizeListBinding
import com.brirafen.solar.model.entity.TerminalUserListEntity
import com.brirafen.solar.vm.TerminalListVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.example.zhouwei.library.CustomPopWindow

/**
 * 查看装置授权用户列表
 **/
class PlantAuthorizeTerminalCheckListActivity :
    BaseEasyActivity<TerminalListVM, ActivityPlantAuthorizeListBinding>() {
    companion object {
        val PLANT_ID_KEY = "check_plant_id"
        /**
         * Entry point for this screen; the plant id is stored under PLANT_ID_KEY, which loadData,
         * createInit and initListener read back.
         */
        fun start(context: Context, plantID: String) {
            val intent = Intent(context, PlantAuthorizeTerminalCheckListActivity::class.java)
            intent.putExtra(PLANT_ID_KEY, AppTools.textNull(plantID))
            context.startActivity(intent)
        }
    }

    /**
     * Built on first access, which is in createInit when it is attached to the RecyclerView, so it
     * exists before any load.
     */
    private val adapter by lazy { TerminalAuthorizeAdapter(this@PlantAuthorizeTerminalCheckListActivity) }

    private fun loadData(isRefresh: Boolean, isShowDialog: Boolean) {
        // A refresh takes its page from resetCurrent and a load-more from currentPage; the list
        // observer below replaces the rows only when currentPage reads 1 at delivery, so a refresh
        // must go through resetCurrent to avoid appending stale rows.
        val page = if (isRefresh) adapter.resetCurrent() else adapter.currentPage
        // Read from the intent on every call, so the value is null if start was bypassed and no
        // extra was set.
        val plantID = intent.getStringExtra(PLANT_ID_KEY)
        baseViewModel.loadPlantTerminalList(
            plantID,
            baseDataBinding.searchBar.textValue,
            page,
            isShowDialog
        )
    }

    override fun getLayoutId(): Int = R.layout.activity_plant_authorize_list
    override fun getViewModelId(): Int = 72
    override fun onRefreshComplete(): SmartRefreshLayout = baseDataBinding.refreshLayout

    override fun createInit() {
        setTvTitle(R.string.view_service_auth_title)
        val plantID = intent.getStringExtra(PLANT_ID_KEY)
        // Shared by the RxBus handler and the add-icon click; it stays null until the icon is
        // tapped, so events arriving earlier only reload the list.
        var authorizeUserDialog: AuthorizeDialog? = null
        // The subscription is bound to this activity's lifecycle. Each TerminalUserListEntity
        // event reloads page 1 without a loading dialog.
        RxBus.getInstance()
            .toObservable(TerminalListActivity::class.java.simpleName, TerminalUserListEntity::class.java)
            .compose(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle(this))
            .subscribe { userEntity ->
                loadData(true, false)
                // When an entity arrives, a search text is built from its phone and email, and the
                // user is handed to the most recently opened AuthorizeDialog.
                userEntity?.let {
                    val searchText = AppTools.textNullValue(it.phone, it.email)
                    authorizeUserDialog?.bindTerminalUser(searchText, userEntity)
                }
            }
        // The dialog is rebuilt on each tap and the variable is reassigned, so the RxBus handler
        // always targets the latest one. Its listener reloads page 1 with a loading dialog.
        setRight1Icon(R.mipmap.icon_station_append) {
            authorizeUserDialog = AuthorizeDialog.AuthorizeDialogBuilder(this@PlantAuthorizeTerminalCheckListActivity)
                .setUserId(plantID)
                .setListener { loadData(true, true) }
                .showDialog()
        }
        // item divide
        val space = DisplayUtil.dp2px(applicationContext, 5f)
        // Spacing of 5dp, converted to pixels for this screen's density, is placed between rows.
        baseDataBinding.recyclerView.addItemDecoration(ItemSpacesDecoration(space))
        // style
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        baseDataBinding.recyclerView.layoutManager = linearLayoutManager
        baseDataBinding.recyclerView.adapter = adapter

        // The page number decides the merge. After a refresh currentPage is 1, so resetData swaps
        // in the result; after a load-more on page 2, addAllData appends.
        baseViewModel.terminalListLiveData.observe(this) { data ->
            //listData
            if (1 == adapter.currentPage) adapter.resetData(data)
            else adapter.addAllData(data)
        }
        // Any role change reloads from page 1 silently, so the permission text on each row is
        // redrawn from fresh data.
        baseViewModel.roleChangeLiveData.observe(this) { loadData(true, false) }
        // Removes only the first row whose userId matches the emitted id; see removeByUserId.
        baseViewModel.selectedUserLiveData.observe(this) { adapter.removeByUserId(it) }
        // Swaps in the emitted entity at its matching row without reloading the page.
        baseViewModel.userLiveData.observe(this) { adapter.replaceUser(it) }
        // The observers above are registered before this first load, which shows a loading dialog.
        loadData(true, true)
    }

    override fun initListener() {
        // Hides the search bar's search view; the key listener below is still installed.
        baseDataBinding.searchBar.setSearchVisibility(View.GONE)
        // listener
        baseDataBinding.searchBar
            .setOnSearchKeyListener(object : SearchToolSwitchView.OnSearchKeyListener {
                // The key argument is ignored; loadData reads searchBar.textValue itself and
                // restarts from page 1.
                override fun onSearchKey(key: String?) {
                    loadData(true, false)
                }

                // Intentionally empty; opening the switch triggers nothing here.
                override fun onOpenSwitch() {
                }
            })
        // Pull-to-refresh restarts at page 1, while load-more continues from the adapter's current
        // page, both without a loading dialog.
        baseDataBinding.refreshLayout.setOnRefreshListener { loadData(true, false) }
        baseDataBinding.refreshLayout.setOnLoadMoreListener { loadData(false, false) }
        baseDataBinding.layoutResetTop.resetScrollRecyclerview(baseDataBinding.recyclerView)

        val plantID = intent.getStringExtra(PLANT_ID_KEY)
        // The list order fixes the indices checked in onChoose: 0 is look, 1 is manage and 2 is
        // delete.
        val optionList: List<String> = listOf(getString(R.string.view_service_auth_look),getString(R.string.view_service_auth_manage), getString(R.string.view_service_auth_delete))
        // The row entity is fetched by position at click time, and the clicked icon becomes the
        // pop-up's anchor.
        adapter.setOnClickViewListener { position, _, view ->
            val itemUser = adapter.getItem(position)
            CommPopWindow.Builder(this@PlantAuthorizeTerminalCheckListActivity)
                .resetData(optionList.toMutableList())
                .setOnChooseItemListener(object : CommPopWindow.OnChooseItemListener {
                    // This position shadows the row position and is the chosen option index, not a
                    // list index.
                    override fun onChoose(position: Int, customPopWindow: CustomPopWindow) {
                        customPopWindow.dismiss()
                        // Option 0 sets authority level 0, but only when
                        // checkCanAuthorizeFlag("0") is true; otherwise the choice does nothing
                        // after the pop-up closes.
                        if (position == 0) {
                            // 标记只读权限
                            if (itemUser.checkCanAuthorizeFlag("0")) {
                                CommAlertDialog.Builder(this@PlantAuthorizeTerminalCheckListActivity)
                                    .setTitle(R.string.view_wifi_config_reminder)
                                    .setMessage(R.string.view_service_auth_alert_change)
                                    .setConfirmButton(R.string.view_module_enter) { dialog, _ ->
                                        dialog.dismiss()
                                        // The plant id and user id pass through AppTools.textNull
                                        // before being sent with level 0.
                                        baseViewModel.updateAuthority(
                                            AppTools.textNull(plantID),
                                            AppTools.textNull(itemUser.userId),
                                            0)
                                    }
                                    .setCancelButton(R.string.view_module_cancel) { dialog, _ -> dialog.dismiss() }
                                    .show()
                            }
                        } else if (1 == position) {
                            // 标记可参与权限
                            if (itemUser.checkCanAuthorizeFlag("1")) {
                                // Option 1 works the same way, gated by checkCanAuthorizeFlag("1")
                                // and sending level 1.
                                CommAlertDialog.Builder(this@PlantAuthorizeTerminalCheckListActivity)
                                    .setTitle(R.string.view_wifi_config_reminder)
                                    .setMessage(R.string.view_service_auth_alert_change)
                                    .setConfirmButton(R.string.view_module_enter) { dialog, _ ->
                                        dialog.dismiss()
                                        baseViewModel.updateAuthority(
                                            AppTools.textNull(plantID),
                                            AppTools.textNull(itemUser.userId),
                                            1)
                                    }
                                    .setCancelButton(R.string.view_module_cancel) { dialog, _ -> dialog.dismiss() }
                                    .show()
                            }
                        } else if (2 == position) {
                            // 删除授权用户
                            CommAlertDialog.Builder(this@PlantAuthorizeTerminalCheckListActivity)
                                .setTitle(R.string.view_wifi_config_reminder)
                                .setMessage(R.string.view_service_auth_alert_delete)
                                .setConfirmButton(R.string.view_module_enter) { dialog, _ ->
                                    dialog.dismiss()
                                    // Confirming the delete option calls bindUserToPlant with the
                                    // plant and user ids.
                                    baseViewModel.bindUserToPlant(
                                        AppTools.textNull(plantID),
                                        AppTools.textNull(itemUser.userId)
                                    )
                                }
                                .setCancelButton(R.string.view_module_cancel) { dialog, _ -> dialog.dismiss() }
                                .show()
                        }
                    }
                }).showAsDropDown(view!!)
        }
    }

    /**
     * Paged adapter backed by mList; it adds lookup by userId for single-row removal and
     * replacement.
     */
    class TerminalAuthorizeAdapter(context: Context) :
        BaseRecyclerPagerAdapter<TerminalUserListEntity, BaseViewHolder>(context) {

        /**
         * The widest of the four label texts at 12f, truncated to Int; every row's labels use it
         * so the value columns line up.
         */
        private var labelWidth = 0

        init {
            /**
             * 设置TextView的宽度
             */
            labelWidth = DisplayUtil.measureTextWidthMax(
                12f, context.getString(R.string.view_mine_parsonal_name), context.getString(R.string.view_mine_recommendations_mobile),
                context.getString(R.string.view_mine_parsonal_left_email),
                context.getString(R.string.view_authorization_permissions_tip)
            ).toInt()
        }

        override fun onCreateVH(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val inflaterView = LayoutInflater
                .from(context)
                .inflate(R.layout.item_plant_terminal_authorize_list, parent, false)
            return BaseViewHolder(inflaterView)
        }

        /**
         * A null or empty id is ignored. The scan is case-sensitive and stops at the first match,
         * so later duplicates stay.
         */
        fun removeByUserId(userID: String?) {
            if (TextUtils.isEmpty(userID)) return
            for (index in mList.indices) {
                val userEntity = mList[index]
                if (userID.equals(userEntity?.userId, ignoreCase = false)) {
                    removeNotifyData(index)
                    break
                }
            }
        }

        /**
         * A null entity or empty userId is ignored. Only the first matching row is overwritten and
         * notified; an unmatched user is not added.
         */
        fun replaceUser(userEntity: TerminalUserListEntity?) {
            if (null == userEntity || TextUtils.isEmpty(userEntity.userId)) return
            for (index in mList.indices) {
                val userData = mList[index]
                if (userEntity.userId.equals(userData?.userId, ignoreCase = false)) {
                    mList[index] = userEntity
                    notifyItemChanged(index)
                    break
                }
            }
        }

        /**
         * All four labels get one LayoutParams object with width labelWidth and wrap-content
         * height.
         */
        override fun onBindVH(holder: BaseViewHolder, position: Int) {
            val itemData = getItem(position)
            // setTextView WITH
            val tvWith = LinearLayout.LayoutParams(labelWidth,LinearLayout.LayoutParams.WRAP_CONTENT)
            val userLogo = holder?.getView<ImageView>(R.id.iv_logo)
            ImageUtils.GlideEngine.createGlideEngine().loadCircleUrl(context,
                userLogo,
                ImageView.ScaleType.CENTER_CROP,
                itemData?.headImg,
                R.mipmap.icon_mine_default,
                R.mipmap.icon_mine_default)

            val tvNameLabel = holder?.getView<TextView>(R.id.tv_name_label)
            tvNameLabel?.layoutParams = tvWith
            val tvName = holder?.getView<TextView>(R.id.tv_name)
            // The name is written only when the item and its realName are both non-null.
            if (null != itemData && null != itemData.realName) {
                tvName?.text = itemData.realName
            }

            val tvMobileLabel = holder?.getView<TextView>(R.id.tv_mobile_label)
            tvMobileLabel?.layoutParams = tvWith
            val tvMobile = holder?.getView<TextView>(R.id.tv_mobile)
            // The number reads "+zone phone" when a zone exists, e.g. zone 49 and phone 1234 give
            // "+49 1234"; with no zone it is just the phone, and with neither the empty string
            // goes to textNullValue.
            val stringBuffer = StringBuffer()
            if (!TextUtils.isEmpty(itemData.phoneZone)) {
                stringBuffer.append("+").append(itemData.phoneZone).append(" ")
            }
            if (!TextUtils.isEmpty(itemData.phone)) {
                stringBuffer.append(itemData.phone)
            }
            tvMobile?.text = AppTools.textNullValue(stringBuffer.toString())

            val tvEmailLabel = holder?.getView<TextView>(R.id.tv_email_label)
            tvEmailLabel?.layoutParams = tvWith
            val tvEmail = holder?.getView<TextView>(R.id.tv_email)
            tvEmail?.text = AppTools.textNullValue(itemData!!.email)

            // Only the nation label's width is set; no nation value is bound.
            val tvNationLabel = holder?.getView<TextView>(R.id.tv_nation_label)
            tvNationLabel?.layoutParams = tvWith

            val tvPermissions = holder?.getView<TextView>(R.id.tv_permissions)
            tvPermissions?.text = AppTools.textNull(itemData.terminalAuthorizeText())

            val ivChoose = holder?.getView<ImageView>(R.id.iv_choose_option)
            // The option icon is hidden until a click listener is set. A click passes the position
            // captured at bind time, the icon id and the icon itself, which the activity uses as
            // the pop-up anchor.
            ivChoose?.visibility = if (null == onClickViewListener) View.GONE else View.VISIBLE
            ivChoose?.setOnClickListener { v: View? ->
                if (null != onClickViewListener) onClickViewListener!!.onClickView(
                    position,
                    R.id.iv_choose_option,
                    ivChoose
                )
            }
        }
    }
}
