/*
 * Backs the user's own profile screen by loading the name and avatar, installer info and unread
 * message and warning indicators, binding an installer code and replacing the avatar. Each network
 * call goes through the private ApiRepository, is bound to the view model's lifecycle and
 * publishes its result to LiveData or ObservableField properties that the view observes. Avatar
 * changes run as a chain. uploadAvatar compresses and uploads the file, then saveAvatar fetches
 * the current user so email and phone can be resent, then updateProfile stores the new URL, and
 * only after that does headImage change.
 */
package com.brirafen.solar.vm

import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.api3.ApiRepository
import app.download.cache.FileTransfer
import app.download.cache.UserSession
import com.android.module_core.base.BaseViewModel
import com.android.module_core.net.HttpObserver
import com.android.module_core.util.AppTools
import com.android.module_core.util.ToastUtil
import com.brirafen.solar.R
import com.brirafen.solar.model.entity.FileResponseEntity
import com.brirafen.solar.model.entity.MessageCountEntity
import com.brirafen.solar.model.entity.UserDetailEntity
import com.brirafen.solar.model.entity.UserInstallEntity
import java.io.File

/**
 * Mine Home View Model
 */
open class NavMineVM : BaseViewModel() {

    // 图像头像
    val headImage: MutableLiveData<String> by lazy {
        // Holds either the server URL from the profile or, after an avatar save, a local absolute
        // file path.
        MutableLiveData<String>()
    }

    val realName: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    // 点消息计数显示
    val messageCountPoint: ObservableField<Int> by lazy {
        // Starts INVISIBLE and is changed only by loadMessageCount, so for demo users it never
        // leaves INVISIBLE.
        ObservableField<Int>(View.INVISIBLE)
    }

    // 点预警计数显示
    val warnCountPoint: ObservableField<Int> by lazy {
        // Follows the same rule as messageCountPoint, and both are set from the same response.
        ObservableField<Int>(View.INVISIBLE)
    }

    // 安装商信息
    val installInfo: MutableLiveData<UserInstallEntity> by lazy {
        MutableLiveData<UserInstallEntity>()
    }

    // 安装商代码绑定状态
    val saveSuccess: MutableLiveData<Boolean> by lazy {
        // Only ever set to true, after a successful bind.
        MutableLiveData<Boolean>()
    }

    // 联网接口
    private val repository: ApiRepository by lazy {
        // Private, so subclasses cannot reach it and must declare their own instance.
        ApiRepository()
    }

    fun uploadAvatar(file: File?) {
        FileTransfer.create().compressAndUpload(file, object : FileTransfer.UploadListener {
            override fun onUploaded(data: FileResponseEntity?) {
                // 执行服务器关联图片
                saveAvatar(file, data)
            }

            // List uploads are ignored, and only the single-file callback continues to saveAvatar.
            override fun onUploadedList(dataList: List<*>?) {
            }

        })
    }

    fun loadUserDetail() {
        repository.getUserDetail().`as`(bindLifecycle<UserDetailEntity>()).subscribe(object : HttpObserver<UserDetailEntity>(HttpObserver.Builder().setShowDialog(false)) {

            override fun onReqComplete() {
                onRefreshComplete()
            }

            override fun onSuccess(data: UserDetailEntity?) {
                realName.setValue(AppTools.textNull(data?.realName))
                headImage.setValue(data?.headImg)
            }

        })
    }

    fun loadUserInstall() {
        repository.getUserInstall().`as`(bindLifecycle<UserInstallEntity>()).subscribe(object : HttpObserver<UserInstallEntity>() {

            override fun onSuccess(data: UserInstallEntity?) {
                if (data != null) {
                    // A null response leaves the previous installer info in place.
                    installInfo.setValue(data)
                }
            }

        })
    }

    fun loadMessageCount() {
        if(!UserSession.isDemoUser()) {
            repository.getMessageCount().`as`(bindLifecycle<MessageCountEntity>()).subscribe(object : HttpObserver<MessageCountEntity>(HttpObserver.Builder().setShowDialog(false).setShowError(false)) {

                override fun onSuccess(data: MessageCountEntity?) {
                    if (data != null) {
                        messageCountPoint.set(data.showMessageCountPoint())
                    }
                    if (data != null) {
                        warnCountPoint.set(data.showWarnCountPoint())
                    }
                }

            })
        }
    }

    fun bindInstallerCode(installerCode: String) {
        repository.bindInstaller(installerCode).`as`(bindLifecycle<Any>()).subscribe(object : HttpObserver<Any>() {

            override fun onSuccess(data: Any?) {
                saveSuccess.setValue(true)
                ToastUtil.showShort(R.string.view_setting_success)
                // finish() runs last, after the flag is set and the toast is shown.
                finish()
            }

        })
    }

    fun saveAvatar(file: File?, response: FileResponseEntity?) {
        // 需要重新组装全字段信息,不只是头像
        UserSession.getInstance().requestMineUser(object : UserSession.OnMineUserListener {
            override fun onUserLoaded(entity: UserDetailEntity?) {
                // Sends the stored email and phone back unchanged along with the new fileUrl, and
                // a null upload response sends a null URL.
                repository.updateProfile(response?.fileUrl, entity?.email, entity?.phone)
                        .`as`(bindLifecycle<Any>()).subscribe(object : HttpObserver<Any>() {

                            override fun onSuccess(data: Any?) {
                                // Example: if the picked file still exists, its local path is
                                // shown, and if the file is null or deleted, the uploaded fileUrl
                                // is used instead.
                                if (file != null && file.exists()) headImage.setValue(file.absolutePath) else headImage.setValue(response?.fileUrl)
                            }

                        })
            }
        })
    }

}
