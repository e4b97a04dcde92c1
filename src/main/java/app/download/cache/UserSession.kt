/*
 * Holds the signed-in user's session on the device and the helpers that read it. A singleton
 * instance fetches the current user's details through a lazily built repository and reports the
 * result to a listener. The companion object stores login results in MyPreference, and every role,
 * demo and login check reads back from those same keys. It also keeps a remembered-account list as
 * a JSON object, and it builds download URLs and localized text from the stored language and API
 * flag. Logging in, switching users and logging out also start, stop or resume JPush.
 */
package app.download.cache

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import cn.jpush.android.api.JPushInterface
import com.android.module_core.BaseApplication
import com.android.module_core.common.IAppConstant
import com.android.module_core.common.MyPreference
import com.android.module_core.net.HttpObserver
import com.android.module_core.util.ActivityManager
import com.android.module_core.util.ToastUtil
import com.android.module_core.util.rx.RxLifecycleUtil
import com.brirafen.solar.R
import com.brirafen.solar.model.entity.AccountLocationEntity
import com.brirafen.solar.model.entity.UserDetailEntity
import com.brirafen.solar.model.entity.UserEntity
import com.brirafen.solar.model.entity.UserRoleEntity
import com.brirafen.solar.ui.all.activity.mine.LoginActivity
import com.google.gson.Gson
import endpoint.ApiEndpoints as ApiPaths
import org.json.JSONObject
import app.api3.ApiRepository
import app.net.base.ApiBase
import com.google.gson.reflect.TypeToken as TypeReference

/**
 * Instances only carry the user-detail request. Everything else is static in the companion, so
 * most callers never need getInstance().
 */
class UserSession {

    /**
     * The repository is created on the first read of api, not when the session is constructed.
     */
    private val apiLazy: Lazy<ApiRepository> = lazy { ApiRepository() }
    val api: ApiRepository get() = apiLazy.value

    fun requestMineUser(onMineUserListener: OnMineUserListener) {
        requestMineUserWithDialog(false, onMineUserListener)
    }

    /**
     * The result comes back asynchronously through the listener, never as a return value. The
     * request is tied to a lifecycle through RxLifecycleUtil, and showLoading only decides whether
     * HttpObserver shows its dialog.
     */
    fun requestMineUserWithDialog(showLoading: Boolean, onMineUserListener: OnMineUserListener) {
        api.getUserDetail()
                .`as`(RxLifecycleUtil.bindLifecycle())
                .subscribe(object : HttpObserver<UserDetailEntity>(HttpObserver.Builder().setShowDialog(showLoading)) {
                    override fun onSuccess(data: UserDetailEntity?) {
                        onMineUserListener.onUserLoaded(data)
                    }

                    override fun onError(code: Int, message: String?) {
                        onMineUserListener.onError(code, message)
                    }

                    override fun onFail(message: String?) {
                        onMineUserListener.onFail(message)
                    }
                })
    }

    /**
     * onError and onFail have empty default bodies, so an implementer only has to handle
     * onUserLoaded. Errors are dropped unless one of them is overridden.
     */
    interface OnMineUserListener {
        fun onUserLoaded(user: UserDetailEntity?)

        fun onError(code: Int, message: String?) {}

        fun onFail(message: String?) {}
    }

    companion object {
        /**
         * Kotlin's default lazy mode is synchronized, so threads that race on first access still
         * get one shared UserSession.
         */
        private val sessionLazy: Lazy<UserSession> = lazy { UserSession() }
        private val gsonLazy: Lazy<Gson> = lazy { Gson() }

        fun getInstance(): UserSession = sessionLazy.value

        fun getGson(): Gson = gsonLazy.value

        fun isApiFlagOverride(): Boolean = false

        fun isStagingBuild(): Boolean = false

        fun isDevBuild(): Boolean = false

        fun isPublicBuild(): Boolean = true

        fun isAnalyzeFlavor(): Boolean = false

        fun isNotPublicBuild(): Boolean {
            return !isPublicBuild()
        }

        /**
         * Logged in just means a non-empty stored token. clearUserData writes an empty token, so
         * this turns false right after it.
         */
        fun isLoggedIn(): Boolean = !TextUtils.isEmpty(MyPreference.getInstance().getToken())

        /**
         * Shows the permission toast as a side effect when the user is a demo user, and returns
         * false in that case.
         */
        fun checkNotDemo(): Boolean {
            val notDemo = !isDemoUser()
            if (!notDemo) {
                ToastUtil.showShort(R.string.view_check_user_permission)
            }
            return notDemo
        }

        /**
         * Only the exact string "true" counts. The empty value that clearUserData writes reads as
         * not a demo user.
         */
        fun isDemoUser(): Boolean = "true" == MyPreference.getInstance().getPreferenceData(BaseApplication.context, MyPreference.APP_DEMO_USER)

        /**
         * Wipes the previous user's push alias and data before saving the new one. A null user
         * leaves the app logged out with push stopped, because only saveUserSession resumes push.
         */
        fun switchUser(user: UserEntity?) {
            JPushInterface.stopPush(BaseApplication.context)
            clearPushAlias(BaseApplication.context)
            clearUserData()
            user?.let { saveUserSession(user) }
        }

        /**
         * The given context is used only to launch LoginActivity. FLAG_ACTIVITY_NEW_TASK lets a
         * non-Activity context start it. The login screen is started before the other activities
         * are finished, and any exception from either step is swallowed, so the session data is
         * cleared even if navigation fails.
         */
        fun forceLogout(context: Context) {
            clearPushAlias(BaseApplication.context)
            JPushInterface.stopPush(BaseApplication.context)
            clearUserData()
            try {
                val intent = Intent(context, LoginActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                context.startActivity(intent)
            } catch (ignore: Exception) {
            }
            try {
                ActivityManager.getInstance().finishAllExclude(LoginActivity::class.java)
            } catch (ignore: Exception) {
            }
        }

        /**
         * Compares against the ROLE_LABEL value written from roleLable in saveUserSession. After
         * clearUserData it is empty, so both role checks return false.
         */
        fun isRoleA(): Boolean {
            return "A" == MyPreference.getInstance().getPreferenceData(
                BaseApplication.context,
                MyPreference.ROLE_LABEL
            )
        }

        /** Parameter settings of BP devices (typeCode 119) are for the admin role. */
        fun hasBpPermission(): Boolean = isRoleA()

        fun isRoleC(): Boolean {
            return "C" == MyPreference.getInstance().getPreferenceData(
                BaseApplication.context,
                MyPreference.ROLE_LABEL
            )
        }

        /**
         * A null token is ignored, so any token already stored stays in place.
         */
        fun saveToken(token: String?) {
            token?.let {
                MyPreference.getInstance().setToken(it)
            }
        }

        /**
         * Resumes push, which undoes the stopPush in switchUser. A null token keeps the old token,
         * but the other fields are written as given.
         */
        fun saveUserSession(data: UserEntity) {
            JPushInterface.resumePush(BaseApplication.context)
            saveToken(data.token)
            MyPreference.getInstance().savePreferenceData(BaseApplication.context, MyPreference.USER_ORG_CODE, data.orgCode)
            MyPreference.getInstance().savePreferenceData(BaseApplication.context, MyPreference.USER_ORG_ID, data.orgId)
            MyPreference.getInstance().savePreferenceData(BaseApplication.context, MyPreference.UID, data.id)
            MyPreference.getInstance().savePreferenceData(BaseApplication.context, MyPreference.USER_TYPE, data.userType)
            MyPreference.getInstance().setUserRole(data.userRole2Value())
            MyPreference.getInstance().savePreferenceData(BaseApplication.context, MyPreference.ROLE_LABEL, data.roleLable)
        }

        /**
         * Stores accounts as account-to-password pairs in one JSON object. The given account goes
         * first, with its new password, if it is already stored or remember is true. The other old
         * entries follow in reverse list order, and adding stops once the map reaches 19 entries.
         * Example: old list [a,b,c] and remember=true for d gives d,c,b,a. With remember=false and
         * an account not in the list, the old entries are still rewritten in reverse order.
         */
        fun saveLoginAccount(
            remember: Boolean,
            account: String,
            password: String
        ) {
            val oldList = savedAccounts
            val accounts: LinkedHashMap<String, String>
            //不是记住密码 并且 原列表为空,不做处理
            if (!remember && oldList.size == 0) {
                return
            }
            accounts = LinkedHashMap()
            // This map is only used for the containsKey test below, so its order does not matter.
            if (oldList.size > 0) {
                for (i in oldList.indices.reversed()) {
                    val act = oldList[i]
                    accounts[act.account] = act.value
                }
            }
            val newAccounts = LinkedHashMap<String, String>()
            //已经记住了 更新记录,并挪到前面
            if (accounts.containsKey(account) || remember) {
                newAccounts[account] = password
            }
            if (oldList.size > 0) {
                for (i in oldList.indices.reversed()) {
                    val act = oldList[i]
                    val accountName = act.account
                    if (!newAccounts.containsKey(accountName)) {
                        newAccounts[accountName] = act.value
                        if (newAccounts.size >= 19) {
                            break
                        }
                    }
                }
            }
            val json = JSONObject()
            for ((key, value) in newAccounts) {
                json.put(key, value)
            }
            MyPreference.getInstance().savePreferenceData(BaseApplication.context, MyPreference.APP_LOGIN_ACCOUNT, json.toString())
        }

        /**
         * Rebuilds the list from the stored JSON on every read. An empty preference gives an empty
         * list, and a parse failure returns whatever entries were added before the exception.
         */
        val savedAccounts: ArrayList<AccountLocationEntity>
            get() {
                val savedAccounts = ArrayList<AccountLocationEntity>()
                val loginInfoMap =
                    MyPreference.getInstance().getPreferenceData(BaseApplication.context, MyPreference.APP_LOGIN_ACCOUNT)
                if (TextUtils.isEmpty(loginInfoMap)) {
                    return savedAccounts
                }
                try {
                    val json = JSONObject(loginInfoMap)
                    val keys = json.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        val value = json.getString(key)
                        val data = AccountLocationEntity(key, value)
                        savedAccounts.add(data)
                    }
                } catch (ignore: Exception) {
                }
                return savedAccounts
            }

        fun saveMobile(mobile: String?) {
            mobile?.let {
                MyPreference.getInstance().setMobile(it)
            }
        }

        /**
         * Writes empty strings instead of removing keys. The remembered accounts in
         * APP_LOGIN_ACCOUNT and the stored mobile are not touched, so they survive logout.
         */
        fun clearUserData() {
            MyPreference.getInstance().setToken("")
            MyPreference.getInstance().savePreferenceData(BaseApplication.context, MyPreference.USER_ORG_CODE, "")
            MyPreference.getInstance().savePreferenceData(BaseApplication.context, MyPreference.USER_ORG_ID, "")
            MyPreference.getInstance().savePreferenceData(BaseApplication.context, MyPreference.UID, "")
            MyPreference.getInstance().savePreferenceData(BaseApplication.context, MyPreference.USER_TYPE, "")
            MyPreference.getInstance().savePreferenceData(BaseApplication.context, MyPreference.APP_DEMO_USER, "")
            MyPreference.getInstance().savePreferenceData(BaseApplication.context, MyPreference.APP_RESOURCE_LAYOUT, "")
            MyPreference.getInstance().savePreferenceData(BaseApplication.context, MyPreference.ROLE_LABEL, "")
            MyPreference.getInstance().setUserPlantId("")
            MyPreference.getInstance().setUserRole("")
        }

        fun clearPushAlias(context: Context) {
            // Sequence 0 is passed both here and in setPushAlias.
            JPushInterface.deleteAlias(context, 0)
        }

        fun setPushAlias(context: Context, alias: String) {
            JPushInterface.setAlias(context, 0, alias)
        }

        /**
         * Returns an empty map when logged out or when no role JSON is stored. Roles are keyed by
         * id, so if two roles share an id the later one replaces the earlier.
         */
        fun getCurrentUserRoles(): MutableMap<String, UserRoleEntity> {
            val roles = HashMap<String, UserRoleEntity>()
            if (!isLoggedIn()) {
                return roles
            }
            val currentUserRole: String = MyPreference.getInstance().getCurrentUserRole()
            if (TextUtils.isEmpty(currentUserRole)) {
                return roles
            }
            val mGson = getGson()
            // An anonymous TypeToken subclass keeps the List<UserRoleEntity> type argument, which
            // Gson needs despite erasure. Malformed JSON from fromJson is not caught here.
            val listType = object : TypeReference<List<UserRoleEntity>>() {}.type
            val userRoles = mGson.fromJson<List<UserRoleEntity>>(currentUserRole, listType)
            if (userRoles != null && userRoles.size > 0) {
                for (data in userRoles) {
                    roles[data.id] = data
                }
            }
            return roles
        }

        /**
         * Checks run in order: a SOLAR_HOST system property always wins, then the public-build
         * check, then the stored API flag. An unrecognized flag falls back to the final https
         * host.
         */
        fun getDownloadBaseUrl(): String {
            System.getProperty(ApiBase.SOLAR_HOST)?.let { return it }
            if (isPublicBuild()) {
                return "https://download.vendor.example"
            }
            val flag: String = MyPreference.getInstance().getCurrentBaseApiFlag(isApiFlagOverride())
            if (MyPreference.API_FLAG_BASE == flag) {
                return "https://download.vendor.example"
            }
            if (MyPreference.API_FLAG_PRE == flag) {
                return "https://download.vendor.example"
            }
            if (MyPreference.API_FLAG_TEST == flag) {
                return "http://appdownload-test.vendor.example"
            }
            return if (MyPreference.API_FLAG_DEV == flag) {
                "http://appdownload-test.vendor.example"
            } else "https://download.vendor.example"

        }

        /**
         * An empty, English or unrecognized language all give the English text, so a value is
         * always returned.
         */
        fun getLocalizedDefaultText(): String {
            val localeStr: String = MyPreference.getInstance().getLang()
            val suffix: String = if (TextUtils.isEmpty(localeStr) || IAppConstant.LANG_ENGLISH == localeStr) {
                ApiPaths.defaultTextEnglish()
            } else if (IAppConstant.LANG_CHINESE == localeStr) {
                ApiPaths.defaultTextChinese()
            } else if (IAppConstant.LANG_GERMANY == localeStr) {
                ApiPaths.defaultTextGerman()
            } else {
                ApiPaths.defaultTextEnglish()
            }
            return suffix
        }

        /**
         * Uses the same language mapping as getLocalizedDefaultText, but applied to the alt-text
         * paths.
         */
        fun getLocalizedAltText(): String {
            val localeStr: String = MyPreference.getInstance().getLang()
            val suffix: String = if (TextUtils.isEmpty(localeStr) || IAppConstant.LANG_ENGLISH == localeStr) {
                ApiPaths.altTextEnglish()
            } else if (IAppConstant.LANG_CHINESE == localeStr) {
                ApiPaths.altTextChinese()
            } else if (IAppConstant.LANG_GERMANY == localeStr) {
                ApiPaths.altTextGerman()
            } else {
                ApiPaths.altTextEnglish()
            }
            return suffix
        }

        /**
         * Unlike the text helpers, this puts the raw stored language string into the path format
         * with no English fallback, so an empty language is inserted as an empty string.
         */
        fun getLocalizedDownloadUrl(): String {
            val localeStr: String = MyPreference.getInstance().getLang()
            val suffix: String = String.format(ApiPaths.downloadPathFormat(), localeStr)
            val baseUrl: String = getDownloadBaseUrl()
            return baseUrl + suffix
        }
    }
}
