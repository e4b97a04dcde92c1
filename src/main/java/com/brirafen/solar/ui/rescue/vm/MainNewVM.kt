/*
 * Main screen view model that fetches app-wide state through ApiRepository and AccountApi and
 * exposes it as LiveData for the screen to observe. Each load method subscribes one request with
 * an HttpObserver and writes the result into a LiveData field or, for the user role, into
 * MyPreference. checkAppVersion and loadWindowOpen are chained: checkAppVersion requests the popup
 * only when its version check posts no update prompt. Message counts and popups are skipped for
 * demo users, as decided by UserSession.isDemoUser().
 */
package com.brirafen.solar.ui.rescue.vm

import androidx.lifecycle.MutableLiveData
import app.api3.AccountApi
import app.api3.ApiRepository
import app.download.cache.UserSession
import com.android.module_core.BaseApplication
import com.android.module_core.base.BaseViewModel
import com.android.module_core.common.MyPreference
import com.android.module_core.net.HttpObserver
import com.brirafen.solar.model.entity.CustomerBaseEntity
import com.brirafen.solar.model.entity.MessageCountEntity
import com.brirafen.solar.model.entity.VersionListEntity
import com.brirafen.solar.model.entity.WindowOpenRootEntity

class MainNewVM : BaseViewModel() {

    // ---------- LiveData ----------

    /** 个人中心Tab显示红点 */
    val mineNavPoint: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>(false) }
    /**
     * Red-dot flag for the tool entry, set from MessageCountEntity.showToolCountPoint() in
     * loadMessageCount; it starts as false.
     */
    val toolCountPoint: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>(false) }

    /** 客户基础信息 */
    val customerInfo: MutableLiveData<CustomerBaseEntity> by lazy { MutableLiveData<CustomerBaseEntity>() }

    /** 版本升级信息 */
    val versionInfo: MutableLiveData<VersionListEntity> by lazy { MutableLiveData<VersionListEntity>() }

    /** 弹窗信息 */
    val windowOpen: MutableLiveData<WindowOpenRootEntity> by lazy { MutableLiveData<WindowOpenRootEntity>() }

    // ---------- Repository ----------

    private val repository: ApiRepository by lazy { ApiRepository() }

    /** 角色仓库 */
    val roleRepository: AccountApi by lazy { AccountApi() }

    // ---------- 方法 ----------

    /** 检查App版本更新 */
    fun checkAppVersion() {
        // Minimum gap in milliseconds between optional update prompts: 600,000 (10 minutes) on dev
        // builds and 86,400,000 (24 hours) otherwise; forced updates ignore it.
        val interval = if (UserSession.isDevBuild()) 10 * 60 * 1000 else 24 * 60 * 60 * 1000

        repository.getVersionList()
            .`as`(bindLifecycle())
            .subscribe(object : HttpObserver<Any?>(HttpObserver.Builder().setShowDialog(false)) {
                override fun onSuccess(data: Any?) {
                    val entity = data as VersionListEntity?
                    if ("true" == entity?.needUpdate) {
                        // A forceUpdate of "1" posts versionInfo on every check and leaves the
                        // stored prompt time unchanged.
                        if ("1" == (entity?.forceUpdate ?: null)) {
                            versionInfo.value = entity
                        } else {
                            val preferTime = MyPreference.getInstance()
                                .getPreferenceLongData(BaseApplication.getContext(), MyPreference.APP_VERSION_TIME)
                            // Example on a release build: a prompt stored 10 hours ago gives
                            // 36,000,000 < 86,400,000, so no prompt is posted and the popup loads
                            // instead; after 25 hours the current time is saved before posting,
                            // which starts a new 24-hour gap.
                            if (System.currentTimeMillis() - preferTime >= interval) {
                                MyPreference.getInstance()
                                    .savePreferenceData(BaseApplication.getContext(), MyPreference.APP_VERSION_TIME, System.currentTimeMillis())
                                // This path does not call loadWindowOpen, so posting versionInfo
                                // never triggers the popup request from here.
                                versionInfo.value = entity
                            } else {
                                // 未到提示间隔，继续加载弹窗
                                loadWindowOpen()
                            }
                        }
                    } else {
                        // 版本检查通过且无需更新，继续加载弹窗
                        loadWindowOpen()
                    }
                }
            })
    }


    /** 加载用户角色信息 */
    fun loadUserRole() {
        // Stores the role string in MyPreference rather than in LiveData; a null result leaves the
        // saved role as it was, and errors are not shown.
        roleRepository.getUserInfo()
            .`as`(bindLifecycle())
            .subscribe(object : HttpObserver<String?>(HttpObserver.Builder().setShowDialog(false).setShowError(false)) {
                override fun onSuccess(data: String?) {
                    if (data != null) {
                        MyPreference.getInstance().setUserRole(data)
                    }
                }
            })
    }

    /** 加载客户基础信息 */
    fun loadCustomerInfo() {
        repository.getCustomerBase()
            .`as`(bindLifecycle())
            .subscribe(object : HttpObserver<Any?>() {
                override fun onSuccess(data: Any?) {
                    // A null result keeps the previous customerInfo value.
                    val entity = data as CustomerBaseEntity?
                    if (entity != null) {
                        customerInfo.value = entity
                    }
                }
            })
    }

    /** 获取消息红点数量 */
    fun loadMessageCount() {
        // Demo users send no request, so both red-dot flags keep their last values.
        if (!UserSession.isDemoUser()) {
            repository.getMessageCount()
                .`as`(bindLifecycle())
                .subscribe(object : HttpObserver<Any?>(HttpObserver.Builder().setShowDialog(false).setShowError(false)) {
                    override fun onSuccess(data: Any?) {
                        val entity = data as MessageCountEntity?
                        entity?.let { mineNavPoint.value = it.showMineNavPoint() }
                        entity?.let { toolCountPoint.value = it.showToolCountPoint() }
                    }
                })
        }
    }

    /** 更新试卷状态 */
    fun updateTestPaperState(isTestPaperUserState: Boolean) {
        // The success result is ignored and nothing is posted.
        repository.setTestPaperState(isTestPaperUserState)
            .`as`(bindLifecycle())
            .subscribe(object : HttpObserver<Any?>(HttpObserver.Builder().setShowDialog(false)) {
                override fun onSuccess(data: Any?) {
                }
            })
    }

    /** 加载弹窗信息 */
    fun loadWindowOpen() {
        if (!UserSession.isDemoUser()) {
            repository.getWindowOpen()
                .`as`(bindLifecycle())
                .subscribe(object : HttpObserver<Any?>(HttpObserver.Builder().setShowDialog(false).setShowError(false)) {
                    override fun onSuccess(data: Any?) {
                        // Unlike the other loaders here, a null result is posted as it is, so
                        // windowOpen observers can receive null.
                        val entity = data as WindowOpenRootEntity?
                        windowOpen.value = entity
                    }
                })
        }
    }
}
