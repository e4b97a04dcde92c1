package app.permission

import alarm.HomeNavFragment
import android.text.TextUtils
import app.download.cache.UserSession
import app.net.base.ApiBase
import com.android.module_core.BaseApplication
import com.android.module_core.common.MyPreference
import com.android.module_core.net.HttpObserver
import com.android.module_core.util.rx.RxBus
import com.brirafen.solar.model.entity.ResourceMenuRootEntity
import endpoint.ApiEndpoints
import java.util.TreeMap

/**
 * The signed-in user's role menus and buttons. fetchResourceMenu asks the server for them (the main screen does so
 * when it opens) and keeps the answer in MyPreference.APP_RESOURCE_LAYOUT, which a logout clears, then has the home
 * rebuild its menu (HomeNavFragment's event 1002); hasMenu tells
 * whether a button code (frontCode) is granted.
 */
class ResourceMenuManager private constructor() : ApiBase() {

    fun fetchResourceMenu() {
        apiCall.reqGet(ApiEndpoints.resourceMenuUrl(), TreeMap(), ResourceMenuRootEntity::class.java)
            .subscribe(object : HttpObserver<ResourceMenuRootEntity>(HttpObserver.Builder().setShowDialog(false).setShowError(false)) {
                override fun onSuccess(result: ResourceMenuRootEntity?) {
                    MyPreference.getInstance().savePreferenceData(
                        BaseApplication.context, MyPreference.APP_RESOURCE_LAYOUT, UserSession.getGson().toJson(result)
                    )
                    RxBus.getInstance().post(HomeNavFragment::class.java.simpleName, 1002, "")
                }
            })
    }

    private fun menus(): ResourceMenuRootEntity? {
        val json = MyPreference.getInstance().getPreferenceData(BaseApplication.context, MyPreference.APP_RESOURCE_LAYOUT)
        return if (TextUtils.isEmpty(json)) null else UserSession.getGson().fromJson(json, ResourceMenuRootEntity::class.java)
    }

    /** True once the user's menus are loaded and hold at least one button. */
    fun isMenuAvailable(): Boolean = menus()?.isEmpty() == false

    fun hasMenu(code: String?): Boolean = menus()?.permissionButtonListVOList?.any { it.frontCode == code } == true

    companion object {
        private val menuManager: ResourceMenuManager by lazy { ResourceMenuManager() }

        fun getInstance(): ResourceMenuManager = menuManager
    }
}
