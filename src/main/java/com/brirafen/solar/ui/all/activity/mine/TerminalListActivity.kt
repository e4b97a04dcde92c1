/*
 * Shows a paged, searchable list of terminal users for the role passed in the "user_type" extra,
 * and lets the user add, edit, call, reset or delete them. Every load goes through requestData,
 * which takes the page from the adapter, the filters from the drawer's map and the text in the
 * search bar, and passes them to the view model. Results come back through terminalListLiveData.
 * There, page 1 replaces the adapter's data and any other page is appended to it. Reloads come
 * from pull-to-refresh, load-more, drawer confirm, search, role changes and an RxBus event keyed
 * by this class's simple name.
 */
package com.brirafen.solar.ui.all.activity.mine

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.module_core.base.expand.BaseEasyActivity
import com.android.module_core.dialog.CommAlertDialog
import com.android.module_core.util.DisplayUtil
import com.android.module_core.util.ItemSpacesDecoration
import com.android.module_core.util.rx.RxBus
import com.android.module_core.util.rx.RxLifecycleUtil
import com.brirafen.solar.R
import com.brirafen.solar.custom.SearchToolSwitchView
import com.brirafen.solar.databinding.ActivityListTerminalBinding
import com.brirafen.solar.model.entity.TerminalUserListEntity
import com.brirafen.solar.vm.TerminalListVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.adapter.TerminalUserListAdapter
import app.drawer.OrgLocationDrawer
import app.dialogs.UserEditDialog
import drawer.DrawerMenuBaseDialog
import java.util.TreeMap

class TerminalListActivity : BaseEasyActivity<TerminalListVM, ActivityListTerminalBinding>() {
    // 终端列表
    private val presenter by lazy { OrgLocationDrawer(this) }
    private val adapter by lazy { TerminalUserListAdapter(this) }

    override fun getViewModelId(): Int =
        72

    override fun getLayoutId(): Int =
        R.layout.activity_list_terminal

    override fun createInit() {
        val rxBusKey = TerminalListActivity::class.java.simpleName
        // Any String posted under this class's simple name reloads from page 1 without a loading
        // dialog, and the subscription is bound to this activity's lifecycle.
        RxBus.getInstance().toObservable(rxBusKey, String::class.java)
            .compose(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle(this))
            .subscribe { requestData(true, false) }
        setRight1Icon(R.mipmap.icon_station_append) { v -> onAddClick(v) }
        val role = intent.getStringExtra(userTypeKey)
        // Only "B" gets the seller title; any other value, including a missing extra (null), gets
        // the end-user title.
        if (sellerRole == role) {
            setTvTitle(R.string.view_service_item_seller_2)
        } else {
            setTvTitle(R.string.view_myself_page_end_user)
        }
        val valueOf5dp = DisplayUtil.dp2px(applicationContext, 5f)
        baseDataBinding.recyclerView.addItemDecoration(ItemSpacesDecoration(valueOf5dp))
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        baseDataBinding.recyclerView.layoutManager = manager
        baseDataBinding.recyclerView.adapter = adapter
        // 用户列表
        baseViewModel.terminalListLiveData.observe(this, Observer { listResult ->
            if (1 == adapter.currentPage) {
                adapter.resetData(listResult)
            } else {
                adapter.addAllData(listResult)
            }
        })
        // A role change reloads from page 1 silently, keeping the current filters and search text.
        baseViewModel.roleChangeLiveData.observe(this, Observer { requestData(true, false) })
        // The first load shows a loading dialog, unlike the pull-to-refresh and event-driven
        // reloads.
        requestData(true, true)
    }

    override fun initListener() {
        presenter.setListener(object : DrawerMenuBaseDialog.DrawerCallback {
            override fun onConfirm() {
                requestData(true, true)
            }

            override fun onDismiss() {
                // When the drawer closes, the search bar flag is set when isEmpty2 returns false,
                // whether or not the user confirmed.
                baseDataBinding.searchBar.setCheckSearchFlag(!presenter.isEmpty2())
            }
        })
        baseDataBinding.searchBar.setOnSearchKeyListener(object : SearchToolSwitchView.OnSearchKeyListener {
            override fun onOpenSwitch() {
                presenter.show()
            }

            override fun onSearchKey(key: String) {
                // A new search resets the scroll-to-top helper before reloading from page 1 with a
                // dialog.
                baseDataBinding.layoutResetTop.resetMoveToViewBottom()
                requestData(true, true)
            }
        })

        // 下拉刷新
        baseDataBinding.refreshLayout.setOnRefreshListener { requestData(true, false) }
        // 加载更多
        baseDataBinding.refreshLayout.setOnLoadMoreListener { requestData(false, false) }
        baseDataBinding.layoutResetTop.resetScrollRecyclerview(baseDataBinding.recyclerView)
        // The role is read once here and captured by the item click listener for the life of the
        // screen.
        val role = intent.getStringExtra(userTypeKey)
        adapter.setOnItemClickListener { position ->
            onItemClick(role, position)
        }
    }

    private fun onAddClick(view: View?) {
        val role = intent.getStringExtra(userTypeKey)
        TerminalEditActivity.start(this, role)
    }

    private fun onItemClick(role: String?, position: Int) {
        val entity = adapter.getItem(position) as TerminalUserListEntity
        // "B" maps to 1 and anything else to 0 before being passed to the action dialog.
        val userType = if (sellerRole == role) 1 else 0
        UserEditDialog.Builder(this@TerminalListActivity)
            .withRole(userType)
            .withUser(entity)
            .withListener(MyUserActionListener(this, role))
            .showDialog()
    }

    /**
     * Holds the activity and the raw role string. Every action first dismisses the action dialog,
     * then either opens a confirmation prompt or starts the edit screen.
     */
    private class MyUserActionListener(
        activity: TerminalListActivity,
        role: String?
    ) :
        UserEditDialog.UserActionListener {
        private val mActivity: TerminalListActivity
        private val mRole: String?
        override fun onPassword(userListEntity: TerminalUserListEntity, dialog: DialogInterface) {
            dialog.dismiss()
            val role = mRole
            CommAlertDialog.Builder(mActivity)
                .setTitle(R.string.view_wifi_config_reminder)
                .setMessage(R.string.view_mine_parsonal_msg_reset_passwrod)
                .setConfirmButton(R.string.view_module_enter) { di, _ ->
                    di.dismiss()
                    // Only confirming the prompt sends the role and user id to disableUserBackUi;
                    // cancel just closes the prompt.
                    mActivity.baseViewModel.disableUserBackUi(role, userListEntity.id)
                }
                .setCancelButton(R.string.view_module_cancel) { di, _ ->
                    di.dismiss()
                }
                .show()
        }

        override fun onEdit(userListEntity: TerminalUserListEntity, dialog: DialogInterface) {
            dialog.dismiss()
            // Passing the entity opens the edit screen for this user, while onAddClick passes only
            // the role.
            TerminalEditActivity.start(mActivity, mRole, userListEntity)
        }

        override fun onCall(userListEntity: TerminalUserListEntity, dialog: DialogInterface) {
            dialog.dismiss()
            // When the phone is empty, the action dialog just closes and no call prompt appears.
            // The number dialled comes from mobileValue, not the raw phone field.
            if (!TextUtils.isEmpty(userListEntity.phone)) {
                val number = userListEntity.mobileValue()
                CommAlertDialog.Builder(mActivity)
                    .setTitle(R.string.view_mine_about_call)
                    .setMessage(userListEntity.mobileMessageValue())
                    .setMessageGravity(Gravity.CENTER)
                    .setConfirmButton(
                        R.string.view_module_enter,
                        CallClickListener(mActivity, number)
                    )
                    .setCancelButton(R.string.view_module_cancel, CancelClickListener())
                    .show()
            }
        }

        override fun onDelete(userListEntity: TerminalUserListEntity, dialog: DialogInterface) {
            dialog.dismiss()
            // Confirming sends the role and user id to activeUserBackUi; cancel only closes the
            // prompt.
            CommAlertDialog.Builder(mActivity)
                .setTitle(R.string.view_wifi_config_reminder)
                .setMessage(R.string.view_mine_parsonal_msg_delete_user)
                .setConfirmButton(R.string.view_module_enter) { dialog, i ->
                    dialog.dismiss()
                    //删除用户
                    mActivity.baseViewModel.activeUserBackUi(mRole, userListEntity.id)
                }
                .setCancelButton(R.string.view_module_cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }

        //拨打电话
        private class CallClickListener(
            private val activity: TerminalListActivity,
            private val phone: String
        ) : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                dialog?.dismiss()
                // Closes the prompt before handing the number to the activity's callMobile.
                activity.callMobile(phone)
            }
        }

        //取消电话
        private class CancelClickListener :
            DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                dialog?.dismiss()
            }
        }

        init {
            mActivity = activity
            mRole = role
        }
    }

    /**
     * With isRefresh the adapter's page is reset and its return value is sent. Otherwise
     * currentPage is sent unchanged, so load-more on page 3 requests page 3 as the adapter
     * currently holds it.
     */
    private fun requestData(isRefresh: Boolean, isShowDialog: Boolean) {
        val role = intent.getStringExtra(userTypeKey)
        val page: Int = if (isRefresh) {
            adapter.resetCurrent()
        } else {
            adapter.currentPage
        }
        @Suppress("UNCHECKED_CAST")
        val sites = presenter.getMap() as TreeMap<String, Any>
        val key = baseDataBinding.searchBar.textValue
        //请求数据
        baseViewModel.searchTerminalUsers(sites, isShowDialog, key, role, page)
    }

    override fun onRefreshComplete(): SmartRefreshLayout {
        return baseDataBinding.refreshLayout
    }

    companion object {
        //用户类型
        val userTypeKey = "user_type"
        // 普通用户
        val customerRole = "C"
        // 代理商
        val sellerRole = "B"

        //启动
        fun startActivity(context: Context, roleLabel: String = customerRole) {
            // When roleLabel is omitted, the list opens for the customer role "C".
            val i = Intent(context, TerminalListActivity::class.java)
            i.putExtra(userTypeKey, roleLabel)
            context.startActivity(i)
        }
    }
}
