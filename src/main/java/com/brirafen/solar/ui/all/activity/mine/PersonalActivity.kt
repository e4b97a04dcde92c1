/*
 * Lets the user view and edit their profile: avatar, display name, password, phone and email.
 * onUiReqData asks PersonalEditVM to loadProfile, and its headImage LiveData drives the avatar
 * view. A picked avatar file comes back through upFile and goes to uploadAvatar. Phone and email
 * changes first fetch the current user through UserSession and branch on whether that field is
 * set: if it is unset the flow goes to MineEditActivity, and if it is set the flow goes to
 * CheckCodeActivity with the existing value. The name watcher is added in initListener and removed
 * in onDestroy.
 */
package com.brirafen.solar.ui.all.activity.mine

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import com.android.module_core.BaseApplication
import com.android.module_core.base.expand.BaseEasyActivity
import com.android.module_core.dialog.ChooseItemDialog
import com.android.module_core.util.AppTools
import com.android.module_core.util.ImageUtils
import com.android.module_core.util.ToastUtil
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityPersonalEditBinding
import com.brirafen.solar.model.entity.UserDetailEntity
import com.brirafen.solar.vm.PersonalEditVM
import app.download.cache.UserSession
import java.io.File

class PersonalActivity : BaseEasyActivity<PersonalEditVM, ActivityPersonalEditBinding>() {


    /**
     * Reads the field itself rather than s. An empty name disables the save button, and any other
     * text enables it.
     */
    private val nameWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            baseDataBinding.tvSave.isEnabled = !baseDataBinding.evName.text.toString().isEmpty()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    override fun upFile(file: File?) {
        baseViewModel.uploadAvatar(file)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_personal_edit
    }

    override fun getViewModelId(): Int {
        return 50
    }

    override fun createInit() {
        // Runs on each headImage emission. It reloads the circular avatar with the default icon as
        // placeholder and error image, then replaces the click listener so the dialog captures the
        // newest URL.
        baseViewModel.headImage.observe(this) { url ->
            ImageUtils.GlideEngine.createGlideEngine()
                .loadCircleUrl(
                    BaseApplication.context,
                    baseDataBinding.ivMine,
                    ImageView.ScaleType.CENTER_CROP,
                    url,
                    R.mipmap.icon_mine_default,
                    R.mipmap.icon_mine_default
                )
            val avatarUrl = AppTools.textNull(url)
            baseDataBinding.ivMine.setOnClickListener {
                ChooseItemDialog.Builder<String>(this)
                    .setOnChooseItemListener { check, message, dialog ->
                        dialog?.dismiss()
                        // Choice 0 opens the camera, 1 opens the album and 2 previews the current
                        // avatar full size. showCheckPhoto receives whether the URL is non-empty.
                        when (check) {
                            0 -> {//拍照
                                openHeadPhotoCamera()
                            }
                            1 -> {//相册
                                openHeadPhotoAlbum()
                            }
                            2 -> {
                                //查看大图
                                val newList = arrayListOf<String>()
                                newList.add(avatarUrl)
                                PicturePreActivity.start(this, 0, newList)
                            }
                        }
                    }
                    .showCheckPhoto(!TextUtils.isEmpty(avatarUrl))
            }
        }
    }

    override fun initListener() {
        baseDataBinding.tvOptionPassword.setOnClickListener(this);//修改密码

        // requestMineUserWithDialog is passed true, and the branch runs in onUserLoaded once the
        // user is available.
        baseDataBinding.tvResetPassword.setOnClickListener {
            UserSession.getInstance().requestMineUserWithDialog(true, object :
                UserSession.OnMineUserListener {
                override fun onUserLoaded(userDetailEntity: UserDetailEntity?) {
                    // With no phone on record, MineEditActivity opens in phone mode. Otherwise the
                    // current phone is verified through CheckCodeActivity, and the zone is added
                    // only when it is non-null.
                    if (TextUtils.isEmpty(userDetailEntity?.phone)) {
                        val bundle = Bundle()
                        bundle.putString(MineEditActivity.key, MineEditActivity.phoneValue)
                        startActivity(MineEditActivity::class.java, bundle)
                    } else {
                        val bundle = Bundle()
                        bundle.putString(MineEditActivity.key, MineEditActivity.phoneValue)
                        userDetailEntity?.phoneZone?.let {
                            bundle.putString(CheckCodeActivity.getZoneExtra(), it)
                        }
                        bundle.putString(CheckCodeActivity.getMobileExtra(), userDetailEntity?.phone)
                        startActivity(CheckCodeActivity::class.java, bundle)
                    }
                }
            })
        }
        baseDataBinding.tvResetEmail.setOnClickListener {
            UserSession.getInstance().requestMineUserWithDialog(true, object :
                UserSession.OnMineUserListener {
                override fun onUserLoaded(userDetailEntity: UserDetailEntity?) {
                    // Follows the same split as the phone path. With no email, MineEditActivity
                    // opens in email mode; an existing email goes to CheckCodeActivity.
                    if (TextUtils.isEmpty(userDetailEntity?.email)) {
                        val bundle = Bundle()
                        bundle.putString(MineEditActivity.key, MineEditActivity.emailValue)
                        startActivity(MineEditActivity::class.java, bundle)
                    } else {
                        val bundle = Bundle()
                        bundle.putString(MineEditActivity.key, MineEditActivity.emailValue)
                        bundle.putString(CheckCodeActivity.getEmailExtra(), userDetailEntity?.email)
                        startActivity(CheckCodeActivity::class.java, bundle)
                    }
                }
            })
        }
        baseDataBinding.tvSave.setOnClickListener {
            val name: String = baseDataBinding.evName.text.toString()
            // When checkInputValue returns true, the name is rejected with a toast and nothing is
            // saved.
            if (AppTools.checkInputValue(name)) {
                ToastUtil.showShort(R.string.view_check_text_symbols)
                return@setOnClickListener
            }
            baseViewModel.saveRealName(baseDataBinding.evName.text.toString())
        }
        baseDataBinding.evName.addTextChangedListener(nameWatcher)
    }

    override fun onUiLayout() {
        setTvTitle(R.string.view_myself_personal_information)
    }

    override fun onUiReqData() {
        baseViewModel.loadProfile()
    }

    /**
     * Only tv_option_password is routed here through setOnClickListener(this). It opens
     * MineEditActivity without the key bundle that the phone and email paths pass.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_option_password -> {//修改用户密码
                startActivity(MineEditActivity::class.java)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the watcher added in initListener so it no longer updates the save button.
        baseDataBinding.evName.removeTextChangedListener(nameWatcher)
    }
}
