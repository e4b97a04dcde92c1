/*
 * Looks up a location for a country name, loads a dictionary root and submits a registration.
 * Results go either to LiveData or over RxBus. searchLocation compares keys made by
 * AppTools.converterToSpell against every location name. On success, register posts the account
 * and password to the LoginActivity channel under codes 1000 and 1001, shows a toast, posts to the
 * RegisterCheckActivity channel and then calls finish(). Each request subscribes through
 * bindLifecycle().
 */
package com.brirafen.solar.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.api3.AccountApi
import app.api3.ApiRepository
import com.android.module_core.base.BaseViewModel
import com.android.module_core.net.HttpObserver
import com.android.module_core.util.AppTools
import com.android.module_core.util.ToastUtil
import com.android.module_core.util.rx.RxBus
import com.brirafen.solar.R
import com.brirafen.solar.model.entity.DictionaryRootEntity
import com.brirafen.solar.model.entity.LocationItemEntity
import com.brirafen.solar.ui.all.activity.mine.LoginActivity
import com.brirafen.solar.ui.all.activity.mine.RegisterCheckActivity

/**
 *注册，注册提交接口
 */
open class RegisterVM : BaseViewModel() {

    /**
     * Each searchLocation call sets this at most once, with the exact match or else the first
     * fuzzy match; nothing is set when no name matches.
     */
    val locationLiveData by lazy { MutableLiveData<LocationItemEntity>() }
    val dictionaryLiveData by lazy { MutableLiveData<DictionaryRootEntity>() }

    private val userRepository by lazy { AccountApi() }
    private val locationRepository by lazy { ApiRepository() }

    //根据国家匹配地理位置信息
    fun searchLocation(currentCountryName: String) {
        // An empty name returns before any request is made, so the LiveData keeps its old value.
        if (TextUtils.isEmpty(currentCountryName)) {
            return
        }
        // The key is spelled once, outside the loop, and then compared with every entity's spelled
        // name.
        val currentKey = AppTools.converterToSpell(currentCountryName)
        locationRepository.allLocations.`as`(bindLifecycle())
            .subscribe(object : HttpObserver<List<LocationItemEntity>>(
                HttpObserver.Builder().setShowDialog(false).setShowError(false)
            ) {
                override fun onSuccess(it: List<LocationItemEntity>?) {
                    it?.let {
                        // A null or empty list sets nothing.
                        if (it.isEmpty()) {
                            return
                        }
                        var fuzzyMatch: LocationItemEntity? = null
                        for (itemEntity in it) {
                            // Unnamed entries are skipped before spelling, so they never take part
                            // in a comparison.
                            if (TextUtils.isEmpty(itemEntity.name)) {
                                continue
                            }
                            val spellName = AppTools.converterToSpell(itemEntity.name)
                            // A match is the exact name, the same spelled key, or either key
                            // containing the other. An exact match is posted at once; otherwise the
                            // first containing match in list order is posted.
                            if (currentCountryName == itemEntity.name || currentKey == spellName) {
                                locationLiveData.setValue(itemEntity)
                                return
                            }
                            // The null check keeps only the first containing match. For example,
                            // with key "xy" and the list order "xyz", "xy", "xyz" is held first,
                            // but "xy" is then equal and is set at once instead.
                            if (fuzzyMatch == null && (currentKey.contains(
                                    spellName
                                ) || spellName.contains(currentKey))
                            ) {
                                fuzzyMatch = itemEntity
                            }
                        }
                        // This is reached only after the whole list has been scanned without an
                        // equal name or key.
                        if (fuzzyMatch != null) {
                            locationLiveData.setValue(fuzzyMatch)
                        }
                    }
                }
            })
    }


    fun loadDictionary() {
        userRepository.getDictionaryRoot()
            .`as`(this@RegisterVM.bindLifecycle())
            .subscribe(object : HttpObserver<DictionaryRootEntity>(HttpObserver.Builder().setShowDialog(false)) {
                override fun onSuccess(it: DictionaryRootEntity?) {
                    it?.let {
                        // A null body leaves dictionaryLiveData unchanged.
                        dictionaryLiveData.setValue(it)
                    }
                }

            })
    }

    /**
     * registerType 为 true 时以手机号注册，否则以邮箱注册
     */
    fun register(
        userType: Int,
        registerType: Boolean,
        countryId: String,
        countryName: String,
        phoneZone: String,
        phone: String,
        email: String,
        checkCode: String,
        password: String,
        name: String,
        parentCode: String,
        orgType: String,
    ) {
        // registerType is not sent with the request; it only decides whether phone or email is
        // handed to the login screen.
        userRepository.register(
            userType,
            countryId,
            countryName,
            phoneZone,
            phone,
            email,
            checkCode,
            password,
            name,
            parentCode,
            orgType
        ).`as`(bindLifecycle())
            .subscribe(object : HttpObserver<Any>() {
                override fun onSuccess(o: Any?) {
                    // The value is picked by registerType: phone when true, email when false.
                    val user = AppTools.textNull(if (registerType) phone else email)
                    //设置登录页可以，方便直接登录
                    RxBus.getInstance()
                        .post(LoginActivity::class.java.simpleName, 1000, user)
                    // The password goes under a separate code, 1001, so the receiver can tell it
                    // apart from the account posted under 1000.
                    RxBus.getInstance()
                        .post(LoginActivity::class.java.simpleName, 1001, password)
                    ToastUtil.showShort(R.string.view_login_register_sucess)
                    //设置注册认证也finish
                    RxBus.getInstance().post(RegisterCheckActivity::class.java.simpleName, "")
                    // finish() runs last, after the events and toast have been posted.
                    finish()
                }
            })
    }
}
