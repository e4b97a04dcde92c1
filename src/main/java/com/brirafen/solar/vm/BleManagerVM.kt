/*
 * Loads paged lists through UserApi, and one page from the local BleManagerDownRepository, and
 * publishes them through LiveData fields the UI observes. Each network call is bound to the view
 * model lifecycle with bindLifecycle, and the list loaders override onReqComplete to call
 * onRefreshComplete. Write actions such as saveSetting, uploadJson and assignUsers report success
 * with toasts, with RxBus posts keyed by a screen class's simple name, or with finish(), so other
 * screens can react without holding this view model.
 */
package com.brirafen.solar.vm

import androidx.lifecycle.MutableLiveData
import app.api3.UserApi
import app.ble.BleManagerDownRepository
import ble.upper.list.UpperHistoryListFragment
import com.android.module_core.base.BaseViewModel
import com.android.module_core.common.MyPreference
import com.android.module_core.net.HttpObserver
import com.android.module_core.util.AppTools
import com.android.module_core.util.ToastUtil
import com.android.module_core.util.rx.RxBus
import com.brirafen.solar.R
import com.brirafen.solar.model.entity.BleManagerEntity
import com.brirafen.solar.model.entity.BleManagerHistoryRootEntity
import com.brirafen.solar.model.entity.BleManagerRootEntity
import com.brirafen.solar.model.entity.RemoteUpperListEntity
import com.brirafen.solar.model.entity.TerminalUserRootListEntity
import com.brirafen.solar.ui.all.activity.mine.BlePackageUserCheckListActivity
import com.brirafen.solar.ui.rescue.activity.RemoteUpperActivity
import com.brirafen.solar.ui.rescue.activity.RemoteUpperListActivity
import java.util.TreeMap
import io.reactivex.functions.Function

class BleManagerVM : BaseViewModel() {
    /**
     * Filled both by loadBleManagerPage from local storage and by loadBleManagerList or
     * refreshBleManagerList from the server, so observers get either kind of page through the same
     * field.
     */
    val rootLiveData: MutableLiveData<BleManagerRootEntity> by lazy { MutableLiveData<BleManagerRootEntity>() }
    val terminalUserLiveData: MutableLiveData<TerminalUserRootListEntity> by lazy { MutableLiveData<TerminalUserRootListEntity>() }
    /**
     * Holds the value last passed to saveSetting, set only after the server accepted it.
     */
    val selectedKeyLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val historyLiveData: MutableLiveData<BleManagerHistoryRootEntity> by lazy { MutableLiveData<BleManagerHistoryRootEntity>() }
    /**
     * Only ever set to true, after fetchDetail succeeds, and nothing here resets it.
     */
    val completeLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val remoteUpperLiveData: MutableLiveData<RemoteUpperListEntity> by lazy { MutableLiveData<RemoteUpperListEntity>() }
    val bleService: BleManagerDownRepository by lazy { BleManagerDownRepository() }
    val repository: UserApi  by lazy { UserApi() }

    /**
     * The response body is ignored, and a successful call only signals completion through
     * completeLiveData.
     */
    fun fetchDetail(id: String?) {
        repository.queryUser(id).`as`(this.bindLifecycle()).subscribe(object :HttpObserver<Any>() {
            override fun onSuccess(t: Any?) {
                completeLiveData.setValue(true)
            }
        })
    }

    /**
     * showDialog decides whether HttpObserver shows its loading dialog, and a null response leaves
     * historyLiveData unchanged.
     */
    fun fetchHistory(search: TreeMap<String, Any>, pageNum: Int, keywords: String, showDialog: Boolean) {
        repository.listPackages(search, pageNum, keywords).`as`(this.bindLifecycle())
            .subscribe(object : HttpObserver<BleManagerHistoryRootEntity>(HttpObserver.Builder().setShowDialog(showDialog)) {
                override fun onReqComplete() {
                    this@BleManagerVM.onRefreshComplete()
                }

                 override fun onSuccess(data: BleManagerHistoryRootEntity?) {
                    if (data != null) {
                        historyLiveData.setValue(data)
                    }
                }
            })
    }

    /**
     * Both this and fetchTerminalUserList publish into terminalUserLiveData. This one filters by
     * updatePackageCombinatId and lets the caller choose the loading dialog, while
     * fetchTerminalUserList uses the default observer settings.
     */
    fun fetchTerminalUsers(pageNum: Int, updatePackageCombinatId: String?, keywords: String, showDialog: Boolean) {
        repository.listPackageUsers(pageNum, updatePackageCombinatId, keywords).`as`(this.bindLifecycle())
            .subscribe(object : HttpObserver<TerminalUserRootListEntity>(HttpObserver.Builder().setShowDialog(showDialog)) {
                override fun onReqComplete() {
                    this@BleManagerVM.onRefreshComplete()
                }

                override fun onSuccess(data: TerminalUserRootListEntity?) {
                    if (data != null) {
                        terminalUserLiveData.setValue(data)
                    }
                }
            })
    }

    fun fetchTerminalUserList(pageNum: Int, keywords: String) {
        repository.listTerminalUsers(pageNum, keywords).`as`(this.bindLifecycle())
            .subscribe(object : HttpObserver<TerminalUserRootListEntity>() {
                override fun onReqComplete() {
                    this@BleManagerVM.onRefreshComplete()
                }

                override fun onSuccess(data: TerminalUserRootListEntity?) {
                    if (data != null) {
                        terminalUserLiveData.setValue(data)
                    }
                }
            })
    }

    /**
     * selectedKeyLiveData is updated only in onSuccess, so a failed request leaves the previous
     * value in place.
     */
    fun saveSetting(updatePackageCombinatId: String?, `val`: String?) {
        repository.assignUserPackage(updatePackageCombinatId, `val`).`as`(this.bindLifecycle())
            .subscribe(object : HttpObserver<Any>() {
                override fun onSuccess(o: Any?) {
                    ToastUtil.showShort(R.string.view_setting_success)
                    selectedKeyLiveData.setValue(`val`)
                }
            })
    }

    /**
     * Reads a page synchronously from the local repository with no network call. onRefreshComplete
     * gets true when the page is null or empty. The entity carries the page number as a string, so
     * 3 becomes "3", together with the fixed strings "10", "0" and "10" whatever the page holds.
     */
    fun loadBleManagerPage(pageNum: Int) {
        val list: MutableList<BleManagerEntity>? = this.bleService.queryEntityPage(pageNum)
        onRefreshComplete(list.isNullOrEmpty())
        val entity = BleManagerRootEntity(pageNum.toString(), null, list, 10.toString(), "0", "10")
        rootLiveData.setValue(entity)
    }

    fun uploadJson(jsonMap: TreeMap<String, Any>) {
        if (jsonMap.isEmpty()) return
        repository.saveUserJson(jsonMap).`as`(this.bindLifecycle())
            .subscribe(object : HttpObserver<Any>(HttpObserver.Builder().setShowDialog(false).setShowError(false)) {
                override fun onSuccess(o: Any?) {
                    RxBus.getInstance().post(UpperHistoryListFragment::class.java.simpleName, 1000, "")
                }
            })
    }

    /**
     * The whole userIdList is sent in one request, and on success the check-list screen is
     * notified via RxBus before finish() is called.
     */
    fun assignUsers(updatePackageCombinatId: String?, userIdList: List<String>) {
        repository.assignUsersToPackage(updatePackageCombinatId, userIdList).`as`(this.bindLifecycle())
            .subscribe(object : HttpObserver<Any>() {
                override fun onSuccess(o: Any?) {
                    RxBus.getInstance().post(BlePackageUserCheckListActivity::class.java.simpleName,  "")
                    ToastUtil.showShort(R.string.view_setting_success)
                    this@BleManagerVM.finish()
                }
            })
    }

    fun loadBleManagerList(search: TreeMap<String, Any>, keywords: String, pageNum: Int, showDialog: Boolean) {
        val uid = MyPreference.getInstance().getUID()
        repository.listBleManagers(search, uid, keywords, pageNum)
            .map(object : Function<BleManagerRootEntity, BleManagerRootEntity> {
                override fun apply(t: BleManagerRootEntity): BleManagerRootEntity? {
                    if (null != t.dataList && t.dataList!!.size > 0) {
                        // entries whose file is already stored locally get state 2, the others 0
                        for (bean in t.dataList!!) {
                            val `val`: String = AppTools.textNull(bean.fileId)
                            // The server's state is overwritten in both branches, so an entry
                            // whose fileId bleService.exists reports gets state 2 whatever value
                            // the server sent.
                            if (bleService.exists(`val`)) bean.state = 2
                            else bean.state = 0
                        }
                    }
                    return t
                }
            }
            )
            .`as`(this.bindLifecycle())
            .subscribe(object : HttpObserver<BleManagerRootEntity>(HttpObserver.Builder().setShowDialog(showDialog)) {
                override fun onReqComplete() {
                    this@BleManagerVM.onRefreshComplete()
                }

                override fun onSuccess(data: BleManagerRootEntity?) {
                    // onRefreshComplete is called here with data?.isEmpty, which is null when data
                    // is null, and again with no argument from onReqComplete.
                    onRefreshComplete(data?.isEmpty)
                    if (data != null) rootLiveData.setValue(data)
                }
            })
    }


    /**
     * Sends the same request as loadBleManagerList but skips the local-file marking, so each entry
     * keeps the state the server returned, and the caller cannot choose the loading dialog.
     */
    fun refreshBleManagerList(search: TreeMap<String, Any>, keywords: String, pageNum: Int) {
        val uid = MyPreference.getInstance().getUID()
        repository.listBleManagers(search, uid, keywords, pageNum).`as`(this.bindLifecycle())
            .subscribe(object : HttpObserver<BleManagerRootEntity>() {
                override fun onReqComplete() {
                    this@BleManagerVM.onRefreshComplete()
                }

                override fun onSuccess(data: BleManagerRootEntity?) {
                    onRefreshComplete(data?.isEmpty)
                    if (data != null) rootLiveData.setValue(data)
                }

            })
    }

    /**
     * The possibly null response is posted with code 1001 under the RemoteUpperListActivity tag
     * before it is set on remoteUpperLiveData.
     */
    fun loadRemoteUpper(id: String, showDialog: Boolean) {
        repository.queryUserDetail(id).`as`(this.bindLifecycle())
            .subscribe(object : HttpObserver<RemoteUpperListEntity>(HttpObserver.Builder().setShowDialog(showDialog)) {
                override fun onSuccess(data: RemoteUpperListEntity?) {
                    RxBus.getInstance().post(RemoteUpperListActivity::class.java.simpleName, 1001, data)
                    remoteUpperLiveData.setValue(data)
                }

                override fun onReqComplete() {
                    this@BleManagerVM.onRefreshComplete()
                }
            })
    }

    /**
     * Same query as loadRemoteUpper, but it also posts code 1001 under the RemoteUpperActivity
     * tag, and the caller cannot choose the loading dialog.
     */
    fun loadRemoteUpperDetail(id: String) {
        repository.queryUserDetail(id).`as`(this.bindLifecycle())
            .subscribe(object : HttpObserver<RemoteUpperListEntity>() {
                override fun onSuccess(data: RemoteUpperListEntity?) {
                    RxBus.getInstance().post(RemoteUpperListActivity::class.java.simpleName, 1001, data)
                    RxBus.getInstance().post(RemoteUpperActivity::class.java.simpleName, 1001, data)
                    remoteUpperLiveData.setValue(data)
                }

                override fun onReqComplete() {
                    this@BleManagerVM.onRefreshComplete()
                }
            })
    }
}
