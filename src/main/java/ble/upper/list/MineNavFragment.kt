/*
 * Builds the "mine" tab screen, which shows the user's avatar and name, shows or hides the
 * authorization and installer-code entries, and opens the related screens. Data flows one way.
 * User actions, pull-to-refresh, resume, view-pager display and RxBus events call load methods on
 * NavMineVM. Its LiveData fields (headImage, realName, installInfo) are observed in createInit and
 * update the binding. Menu visibility is recomputed from UserSession roles and ResourceMenuManager
 * on resume, on view-pager display and on an RxBus event. In builds that are not public, a long
 * press on settings opens a hidden dialog for choosing the connection type.
 */
package ble.upper.list

import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import app.comm.CommManager
import app.download.cache.CacheSummary
import app.download.cache.UserSession
import app.json.ConnectionType
import app.permission.ResourceMenuManager
import com.android.module_core.BaseApplication
import com.android.module_core.base.expand.BaseEasyFragment
import com.android.module_core.dialog.ChooseItemDialog
import com.android.module_core.dialog.ChooseWheelDialog
import com.android.module_core.dialog.CommAlertDialog
import com.android.module_core.util.AppTools
import com.android.module_core.util.ImageUtils
import com.android.module_core.util.rx.RxBus
import com.android.module_core.util.rx.RxLifecycleUtil
import com.brirafen.solar.R
import com.brirafen.solar.Test4Activity
import com.brirafen.solar.databinding.FragmentMineNavBinding
import com.brirafen.solar.ui.all.activity.mine.AboutActivity
import com.brirafen.solar.ui.all.activity.mine.AuthorizeActivity
import com.brirafen.solar.ui.all.activity.mine.CollectListActivity
import com.brirafen.solar.ui.all.activity.mine.NegativeSystemEditActivity
import com.brirafen.solar.ui.all.activity.mine.PersonalActivity
import com.brirafen.solar.ui.all.activity.mine.PicturePreActivity
import com.brirafen.solar.ui.all.activity.mine.SettingActivity
import com.brirafen.solar.ui.rescue.activity.MessageHomeActivity
import com.brirafen.solar.ui.rescue.activity.ScanInstallActivity
import com.brirafen.solar.vm.NavMineVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.io.File
import java.util.ArrayList

class MineNavFragment : BaseEasyFragment<NavMineVM, FragmentMineNavBinding>() {

    @JvmField
    var dataLoaded = false

    override fun getViewModelId() = 43
    override fun getLayoutId() = R.layout.fragment_mine_nav
    override fun initFitsSystemWindows() = true

    override fun initListener() {
        baseDataBinding.layoutOptionMsg.setOnClickListener(this)
        baseDataBinding.tvOptionSetting.setOnClickListener(this)
        baseDataBinding.tvOptionCollect.setOnClickListener(this)
        baseDataBinding.layoutMine.setOnClickListener(this)
        baseDataBinding.tvOptionAbout.setOnClickListener(this)
        baseDataBinding.layoutAuthorization.setOnClickListener(this)
        baseDataBinding.layoutInstallCode.setOnClickListener(this)
        baseDataBinding.tvSystem.setOnClickListener(this)

        // The long-press listener is only attached when UserSession.isPublicBuild() is false, so
        // in public builds a long press on settings does nothing.
        if (!UserSession.isPublicBuild()) {
            baseDataBinding.tvOptionSetting.setOnLongClickListener {
                showConnectTypeDialog()
                true
            }
        }

        // Pull-to-refresh reloads the same two data sets as resume; onRefreshComplete hands this
        // layout back to the base class.
        baseDataBinding.refreshLayout.setOnRefreshListener {
            baseViewModel.loadUserDetail()
            baseViewModel.loadMessageCount()
        }
    }

    private fun showConnectTypeDialog() {
        val items = listOf("蓝牙", "TCP", "缓存配置包")
        ChooseWheelDialog.Builder<String>(requireActivity())
            .setTvTitle("请选择连接方式")
            .resetData(items)
            .setCyclicWheel(false)
            .setChooseItemListener { _, position, dialog: DialogInterface ->
                dialog.dismiss()
                // The position indexes into items in list order: 0 and 1 choose a connection type,
                // and 2 shows the cache summary.
                when (position) {
                    // Bluetooth mode is only applied when isOpenBlueTooth() returns true;
                    // otherwise the selection does nothing. CommManager.connType is set before the
                    // launch so the value is already in place when Test4Activity starts.
                    0 -> if (isOpenBlueTooth()) {
                        CommManager.connType = ConnectionType.CONN_TYPE_BLUETOOTH
                        startActivity(Test4Activity::class.java)
                    }

                    1 -> {
                        CommManager.connType = ConnectionType.CONN_TYPE_TCP
                        startActivity(Test4Activity::class.java)
                    }

                    2 -> {
                        // The alert is only shown for a non-empty summary. Its button dismisses
                        // the alert and then passes the same text to AppTools.copyText.
                        val logContent = CacheSummary().getCacheSummary()
                        if (!TextUtils.isEmpty(logContent)) {
                            CommAlertDialog.Builder(context)
                                .setTitle("缓存配置包")
                                .setMessage(logContent)
                                .setCenterButton(
                                    R.string.view_button_i_see
                                ) { dialog, _ ->
                                    dialog?.dismiss()
                                    AppTools.copyText(requireActivity(), logContent)
                                }
                                .show()
                        }
                    }
                }
            }
            .show()
    }

    override fun onClick(v: View?) {
        // A null view or an unlisted id falls through without action.
        when (v?.id) {
            R.id.layout_authorization -> startActivity(AuthorizeActivity::class.java)
            // This only requests data. The screen opens later, when installInfo emits and the
            // observer registered in createInit launches ScanInstallActivity.
            R.id.layout_install_code -> baseViewModel.loadUserInstall()
            R.id.layout_mine -> startActivity(PersonalActivity::class.java)
            // The message screen opens only when UserSession.checkNotDemo() returns true.
            R.id.layout_option_msg -> if (UserSession.checkNotDemo()) startActivity(
                MessageHomeActivity::class.java
            )

            R.id.tv_option_collect -> startActivity(CollectListActivity::class.java)
            R.id.tv_option_setting -> startActivity(SettingActivity::class.java)
            R.id.tv_option_about -> startActivity(AboutActivity::class.java)
            R.id.tv_system -> startActivity(NegativeSystemEditActivity::class.java)
        }
    }

    override fun onResume() {
        super.onResume()
        // Data is loaded only while the fragment is attached and dataLoaded is still false. Menu
        // visibility is recomputed on every resume either way.
        if (isAttach && !dataLoaded) {
            baseViewModel.loadUserDetail()
            baseViewModel.loadMessageCount()
        }
        updateMenuVisibility()
    }

    /**
     * When the view pager shows this page, the data is reloaded with no dataLoaded check.
     */
    override fun onViewPagerAutoShow() {
        baseViewModel.loadUserDetail()
        baseViewModel.loadMessageCount()
        updateMenuVisibility()
    }

    override fun createInit() {
        setTvTitle(R.string.view_nav_mine)
        // Both subscriptions listen on this class's simple name as the tag. Any String posted with
        // the plain tag reloads the user detail. bindLifecycle ties each subscription to this
        // fragment's lifecycle.
        RxBus.getInstance()
            .toObservable(MineNavFragment::class.java.simpleName, String::class.java)
            .compose(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle(this))
            .subscribe {
                baseViewModel.loadUserDetail()
            }

        // Events posted with the same tag and code 1000 only re-evaluate menu visibility.
        RxBus.getInstance()
            .toObservable(MineNavFragment::class.java.simpleName, 1000, String::class.java)
            .compose(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle(this))
            .subscribe {
                updateMenuVisibility()
            }

        // The avatar loads as a circle, with the default mine icon used for both the placeholder
        // and the error image.
        baseViewModel.headImage.observe(this, FunctionObserver {
            ImageUtils.GlideEngine.createGlideEngine().loadCircleUrl(
                BaseApplication.getContext(),
                baseDataBinding.ivMine,
                ImageView.ScaleType.CENTER_CROP,
                it, R.mipmap.icon_mine_default,
                R.mipmap.icon_mine_default
            )
        })

        baseViewModel.realName.observe(this, FunctionObserver {
            // A null or empty name hides the label. The text is only assigned when the value is
            // non-null.
            baseDataBinding.tvName.visibility = if (TextUtils.isEmpty(it)) View.GONE else View.VISIBLE
            it?.let { baseDataBinding.tvName.text = it }
        })

        // This second observer on headImage rebinds the avatar click listener on every emission,
        // so the preview option always uses the latest image value.
        baseViewModel.headImage.observe(this, FunctionObserver {
            val img = AppTools.textNull(it)
            baseDataBinding.ivMine.setOnClickListener { v ->
                ChooseItemDialog.Builder<Any>(requireActivity()).setOnChooseItemListener { p, _, d ->
                    d?.dismiss()
                    // Choice 0 opens the camera, choice 1 opens the album, and choice 2 previews a
                    // one-element list starting at index 0. The preview option is enabled via
                    // showCheckPhoto only when img is non-empty.
                    when (p) {
                        0 -> openHeadPhotoCamera()
                        1 -> openHeadPhotoAlbum()
                        2 -> {
                            val lists = ArrayList<String>()
                            lists.add(img)
                            PicturePreActivity.start(requireActivity(), 0, lists)
                        }

                    }
                }.showCheckPhoto(!TextUtils.isEmpty(img))
            }
        })

        baseViewModel.installInfo.observe(this, FunctionObserver {
            ScanInstallActivity.start(requireActivity(), it)
        })
    }

    /** 控制菜单控制可见性 */
    private fun updateMenuVisibility() {
        // The two entries depend on role in opposite ways. For role C, authorization is always
        // hidden and the installer code shows only if menus are available and include
        // "mine_installer". For other roles, the installer code is always hidden and authorization
        // needs "mine_code". Example: a role-C user whose loaded menus contain "mine_installer"
        // sees only the installer code.
        if (UserSession.isRoleC()) {
            baseDataBinding.layoutAuthorization.visibility = View.GONE
        } else {
            if (ResourceMenuManager.getInstance().isMenuAvailable()) {
                val has = ResourceMenuManager.getInstance().hasMenu("mine_code")
                baseDataBinding.layoutAuthorization.visibility = if (has) View.VISIBLE else View.GONE
            } else {
                baseDataBinding.layoutAuthorization.visibility = View.GONE
            }
        }

        if (UserSession.isRoleC()) {
            if (ResourceMenuManager.getInstance().isMenuAvailable()) {
                val has = ResourceMenuManager.getInstance().hasMenu("mine_installer")
                baseDataBinding.layoutInstallCode.visibility = if (has) View.VISIBLE else View.GONE
            } else {
                baseDataBinding.layoutInstallCode.visibility = View.GONE
            }
        } else {
            baseDataBinding.layoutInstallCode.visibility = View.GONE
        }
    }

    /**
     * The file the base class hands in is forwarded unchanged, and it may be null.
     */
    override fun upFile(file: File?) {
        baseViewModel.uploadAvatar(file)
    }

    override fun onRefreshComplete(): SmartRefreshLayout = baseDataBinding.refreshLayout
}
