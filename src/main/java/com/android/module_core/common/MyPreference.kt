/*
 * Keeps app settings in one private SharedPreferences file and exposes them through a lazily
 * created singleton. Every getter reads through getPreferenceData or getPreferenceLongData, and
 * every setter writes through one of the savePreferenceData overloads, using the application
 * context and the key constants in the companion object. The language setting flows through
 * getLocLang, which returns the stored code or derives one from the system locale.
 * getLang(context) and getChooseLangValue then turn that code into a Locale or a native display
 * name. Writes use commit, so each setter blocks until the value is written and returns whether it
 * succeeded.
 */
package com.android.module_core.common

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.android.module_core.BaseApplication
import com.android.module_core.util.AppTools
import java.util.Locale

/**
 * The constructor is private, so instances come only from getInstance.
 */
class MyPreference private constructor() {

    /**
     * Every read and write opens the file by this name, so changing it makes all getters read a
     * different file that starts out empty.
     */
    private val PREFERENCE_NAME: String = "brirafen_preference"


    /**
     * 获取当前测试环境标识，未设置时返回默认值
     */

    fun getCurrentBaseApiFlag(isCheckPreBaseApi: Boolean): String {
        // An unset flag comes back as an empty string, which selects the default below.
        val flags = getPreferenceData(BaseApplication.context, APP_BASE_TEST_API)
        // A stored non-empty flag wins in both branches, and isCheckPreBaseApi only picks the
        // default. For example, with nothing saved, true gives API_FLAG_PRE and false gives
        // API_FLAG_TEST.
        if (isCheckPreBaseApi) {
            return if (TextUtils.isEmpty(flags)) API_FLAG_PRE else flags
        }
        return if (TextUtils.isEmpty(flags)) API_FLAG_TEST else flags
    }


    /**
     * Maps the current language code from getLang() to its name in that language. Any code not
     * listed falls back to "English", the same fallback getLocLang uses.
     */
    fun getChooseLangValue(): String {
        val lang = getLang()
        if (IAppConstant.LANG_ENGLISH == lang) {
            return "English"
        }
        if (IAppConstant.LANG_GERMANY == lang) {
            return "Deutsch"
        }
        if (IAppConstant.LANG_PL == lang) {
            return "Polski"
        }
        if (IAppConstant.LANG_CS == lang) {
            return "Čeština"
        }
        if (IAppConstant.LANG_CHINESE == lang) {
            return "中文"
        }
        if (IAppConstant.LANG_ES == lang) {
            return "Español"
        }
        if (IAppConstant.LANG_UK == lang) {
            return "Українська мова"
        }
        if (IAppConstant.LANG_IT == lang) {
            return "Italiano"
        }
        if (IAppConstant.LANG_FR == lang) {
            return "Français"
        }
        if (IAppConstant.LANG_MM == lang) {
            return "ဗမာ"
        }
        if (IAppConstant.LANG_AR == lang) {
            return "العربية"
        }
        if (IAppConstant.LANG_PT == lang) {
            return "Português"
        }
        return "English"
    }

    /**
     * A missing key returns the "" default, so callers get an empty string instead of null.
     */
    fun getPreferenceData(context: Context, key: String?): String {
        val settings: SharedPreferences =
            context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
        var value: String = ""
        if (settings != null) {
            value = settings.getString(key, "")!!
        }
        return value
    }

    /**
     * 返回获取到的值
     * @param context
     * @param key
     * @return
     */
    fun getPreferenceLongData(context: Context, key: String?): Long {
        // A missing key yields 0, so a stored 0 cannot be told apart from an absent value.
        val settings: SharedPreferences =
            context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
        return if (settings != null) {
            settings.getLong(key, 0)
        } else {
            0
        }
    }

    /**
     * Each call returns a new editor, so edits made on one editor are not applied by committing
     * another.
     */
    fun getSharedPreferenceEditor(context: Context): SharedPreferences.Editor? {
        val settings: SharedPreferences =
            context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
        return if (settings != null) {
            settings.edit()
        } else null
    }

    /**
     * 返回操作结果 true/false
     * @param context
     * @param key
     * @param value
     * @return
     */
    fun savePreferenceData(context: Context, key: String?, value: String?): Boolean {
        val editor: SharedPreferences.Editor? = getSharedPreferenceEditor(context)
        // A null or empty key makes the method return false without writing anything; a null value
        // is passed straight to putString.
        if (editor != null && !TextUtils.isEmpty(key)) {
            editor.putString(key, value)
            // commit writes synchronously and returns the write result, which the setters below
            // hand back to their callers.
            return editor.commit()
        }
        return false
    }

    /**
     * 保存当前语种
     *
     * @param value
     * @return
     */
    fun setLang(value: String): Boolean {
        return savePreferenceData(BaseApplication.context, LANG, value)
    }

    /**
     * 保存用户登录密码
     *
     * @param password
     * @return
     */
    fun setLoginPassword(password: String): Boolean {
        return savePreferenceData(BaseApplication.context, PASSWORD, password)
    }

    fun getLoginPassword(): String {
        return getPreferenceData(BaseApplication.context, PASSWORD)
    }

    fun setMobile(value: String): Boolean {
        return savePreferenceData(BaseApplication.context, MOBILE, value)
    }

    fun getMobile(): String {
        return getPreferenceData(BaseApplication.context, MOBILE)
    }

    /**
     * 保存当前登录token
     *
     * @param value
     * @return
     */
    fun setToken(value: String): Boolean {
        // The token is stored under the key "Authorization", not "token".
        return savePreferenceData(BaseApplication.context, TOKEN, value)
    }

    fun getToken(): String {
        return getPreferenceData(BaseApplication.context, TOKEN)
    }

    /**
     * 保存用户uid
     *
     * @param uid
     * @return
     */
    fun setUID(uid: String): Boolean {
        return savePreferenceData(BaseApplication.context, UID, uid)
    }

    fun getUID(): String {
        return getPreferenceData(BaseApplication.context, UID)
    }

    fun setUserPlantId(plantId: String) {
        // Unlike setToken and setUID, this setter returns nothing, so callers cannot see whether
        // the save succeeded.
        savePreferenceData(BaseApplication.context, APP_NAV_PLANT_ID, AppTools.textNull(plantId))
    }

    /**
     * 设置用户角色值
     *
     * @param userRoleValue
     */
    fun setUserRole(userRoleValue: String) {
        savePreferenceData(
            BaseApplication.context,
            APP_USER_ROLE,
            AppTools.textNull(userRoleValue)
        )
    }

    fun getCurrentPlantId(): String {
        return getPreferenceData(BaseApplication.context, APP_NAV_PLANT_ID)
    }

    fun getCurrentUserRole(): String {
        return getPreferenceData(BaseApplication.context, APP_USER_ROLE)
    }

    /**
     * Returns the language code string, not a Locale; use getLang(context) for the Locale.
     */
    fun getLang(): String {
        return getLocLang(BaseApplication.context)
    }

    /**
     * Uses the same code list as getChooseLangValue, so a new language has to be added in both
     * places as well as in getLocLang. For example, LANG_AR gives Locale("ar", "SA"), LANG_PT
     * gives Locale("pt", "BR"), and any unmatched code gives Locale.ENGLISH.
     */
    fun getLang(context: Context): Locale {
        val lang = getLocLang(context)
        if (IAppConstant.LANG_ENGLISH == lang) {
            return Locale.ENGLISH
        }
        if (IAppConstant.LANG_GERMANY == lang) {
            return Locale.GERMANY
        }
        if (IAppConstant.LANG_PL == lang) {
            return Locale("pl")
        }
        if (IAppConstant.LANG_CS == lang) {
            return Locale("cs")
        }
        if (IAppConstant.LANG_CHINESE == lang) {
            return Locale.SIMPLIFIED_CHINESE
        }
        if (IAppConstant.LANG_ES == lang) {
            return Locale("es")
        }
        if (IAppConstant.LANG_UK == lang) {
            return Locale("uk")
        }
        if (IAppConstant.LANG_IT == lang) {
            return Locale("it")
        }
        if (IAppConstant.LANG_FR == lang) {
            return Locale("fr")
        }
        if (IAppConstant.LANG_MM == lang) {
            return Locale("my")
        }
        if (IAppConstant.LANG_AR == lang) {
            return Locale("ar", "SA")
        }
        if (IAppConstant.LANG_PT == lang) {
            return Locale("pt", "BR")
        }
        return Locale.ENGLISH
    }

    /**
     * 获取本地语言简称，未保存时按系统语言匹配，默认返回英文
     *
     * @param context
     * @return
     */
    fun getLocLang(context: Context): String {
        // A saved language always takes precedence. The system locale is consulted only while
        // nothing is saved, and the detected code is never persisted, so detection runs again on
        // every call.
        var lang = getPreferenceData(context, LANG)
        if (TextUtils.isEmpty(lang)) {
            val locale = Locale.getDefault()
            if (locale != null) {
                try {
                    val language = locale.language
                    // The checks run top to bottom and the first match wins. For example, a device
                    // language of "de" fails the zh and en checks and matches Locale.GERMANY,
                    // which returns LANG_GERMANY.
                    if (Locale.SIMPLIFIED_CHINESE.language.contains(language!!)) {
                        return IAppConstant.LANG_CHINESE
                    }
                    if (Locale.ENGLISH.language.contains(language)) {
                        return IAppConstant.LANG_ENGLISH
                    }
                    if (Locale.GERMANY.language.contains(language)) {
                        return IAppConstant.LANG_GERMANY
                    }
                    if (Locale("cs").language.contains(language)) {
                        return IAppConstant.LANG_CS
                    }
                    if (Locale("pl").language.contains(language)) {
                        return IAppConstant.LANG_PL
                    }
                    if (Locale("es").language.contains(language)) {
                        return IAppConstant.LANG_ES
                    }
                    if (Locale("uk").language.contains(language)) {
                        return IAppConstant.LANG_UK
                    }
                    if (Locale("it").language.contains(language)) {
                        return IAppConstant.LANG_IT
                    }
                    if (Locale("fr").language.contains(language)) {
                        return IAppConstant.LANG_FR
                    }
                    if (Locale("my").language.contains(language)) {
                        return IAppConstant.LANG_MM
                    }
                    if (Locale("ar").language.contains(language)) {
                        return IAppConstant.LANG_AR
                    }
                    if (Locale("pt").language.contains(language)) {
                        return IAppConstant.LANG_PT
                    }
                } catch (e: Exception) {
                    // 匹配失败时使用默认语言
                }
            }
            // Reached when the system language matches none of the checks or the matching throws.
            // English is returned for this call only and is not saved.
            lang = IAppConstant.LANG_ENGLISH
        }
        return lang
    }

    /**
     * 保存Long类型数据
     *
     * @param context
     * @param key
     * @param value
     * @return
     */
    fun savePreferenceData(context: Context, key: String?, value: Long?): Boolean {
        // A null value returns false without writing. Unlike the String overload, the key is not
        // checked for emptiness here.
        val editor: SharedPreferences.Editor? = getSharedPreferenceEditor(context)
        if (editor != null && value != null) {
            editor.putLong(key, value)
            return editor.commit()
        }
        return false
    }

    companion object {

        /**
         * Holds the single shared instance, created on the first call to getInstance.
         */
        private var myPreference: MyPreference? = null

        /** 用户uid */
        public val UID: String = "uid"

        /** 用户登录token */
        public val TOKEN: String = "Authorization"

        /** 用户手机号 */
        public val MOBILE: String = "mobile"

        /** 用户登录密码 */
        public val PASSWORD: String = "password"

        /** 本地语言简称 */
        public val LANG: String = "lang"

        /** 推送注册id */
        public val REGISTRATION_ID: String = "registrationId"

        /** 第一次启动引导页面 */
        public val LAUNCHER_GUIDE: String = "launcher_guide"

        /** 隐私政策 */
        public val PRIVACY: String = "privacy"

        /** app当前用户所属公司组织Code */
        public val USER_ORG_CODE: String = "orgCode"

        /** app当前用户所属公司组织Id */
        public val USER_ORG_ID: String = "orgID"

        /** 当前用户类型 */
        val USER_TYPE: String = "user_type"

        /** 当前用户角色标签 */
        val ROLE_LABEL: String = "role_label"

        /** App版本信息时间 */
        public val APP_VERSION_TIME: String = "app_version_time"

        /** 演示账号 */
        val APP_DEMO_USER: String = "app_demo_user"

        val APP_RESOURCE_LAYOUT: String = "app_resource_layout"

        /**
         * Preference key whose stored value is one of the API_FLAG_* strings, read by
         * getCurrentBaseApiFlag.
         */
        val APP_BASE_TEST_API: String = "app_base_test_api"

        /**
         * Possible values for APP_BASE_TEST_API; PRE and TEST are the defaults that
         * getCurrentBaseApiFlag returns when nothing is stored.
         */
        val API_FLAG_BASE = "api_flag_base"
        val API_FLAG_PRE = "api_flag_pre"

        val API_FLAG_TEST = "api_flag_test"

        val API_FLAG_DEV = "api_flag_dev"

        /**
         * app当前自动登录账号
         */
        public val APP_LOGIN_ACCOUNT: String = "app_login_account"

        /**
         * app登录缓存状态
         */
        public val APP_LOGIN_CACHE_STATUS: String = "app_login_cache_status"

        /**
         * app当前用户的角色
         */
        public val APP_USER_ROLE: String = "app_user_role"

        /**
         * app当前选中的plant id
         */
        public val APP_NAV_PLANT_ID: String = "user_plant_id"

        /**
         * app能源值获取参照
         */
        public val APP_ENERGY_VALUE: String = "app_energy_value"


        @Synchronized
        fun getInstance(): MyPreference {
            if (myPreference == null) {
                myPreference = MyPreference()
            }
            return myPreference!!
        }
    }

}
