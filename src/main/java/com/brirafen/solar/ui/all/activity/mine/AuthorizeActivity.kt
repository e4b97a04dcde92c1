/*
 * Shows the signed-in user's org authorization code as text and as a QR image. initListener asks
 * UserSession for the user with a dialog. In the callback it fills the code text, binds the copy
 * button, decodes the base64 QR into qrBitmap and sizes the image view from the bitmap width.
 * onDestroy recycles that bitmap and clears the field, so the bitmap is owned by this activity
 * from decoding until destruction.
 */
package com.brirafen.solar.ui.all.activity.mine

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import app.download.cache.UserSession
import com.android.module_core.base.BaseActivity
import com.android.module_core.base.BaseViewModel
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.android.module_core.util.ImageUtils
import com.android.module_core.util.ToastUtil
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityAuthorizeBinding
import com.brirafen.solar.model.entity.UserDetailEntity

class AuthorizeActivity : BaseActivity<BaseViewModel, ActivityAuthorizeBinding>() {

    private val binding  get() = baseDataBinding

    override fun getLayoutId(): Int = R.layout.activity_authorize
    override fun getViewModelId(): Int = 6


    /**
     * 二维码
     */
    private var qrBitmap: Bitmap? = null

    override fun createInit() {
        setTvTitle(R.string.view_register_shop_code)
    }

    override fun initListener() {
        val userSession = UserSession.getInstance()
        // All UI below is filled only inside onUserLoaded; until it is called, the code text and
        // image keep their layout defaults.
        userSession.requestMineUserWithDialog(true, object : UserSession.OnMineUserListener {
            override fun onUserLoaded(user: UserDetailEntity?) {
                // The copy button gets a listener only when a code exists, so with no code,
                // tapping it does nothing here.
                if (!TextUtils.isEmpty(user?.orgAuthCode)) {
                    binding.tvIvCode.text = AppTools.textNull(user?.orgAuthCode)
                    binding.tvCopy.setOnClickListener {
                        AppTools.copyText(this@AuthorizeActivity, user?.orgAuthCode)
                        ToastUtil.showLong(R.string.view_copy_tip)
                    }
                }
                if (!TextUtils.isEmpty(user?.orgAuthCodeBase64)) {
                    qrBitmap = ImageUtils.GlideEngine.createGlideEngine().base64ToBitmap(user?.orgAuthCodeBase64)
                    if (qrBitmap != null) {
                        // Passes the bitmap's pixel width to dp2px as a dp value and uses the
                        // result for both sides, so the image view is always square.
                        val size = DisplayUtil.dp2px(this@AuthorizeActivity, (qrBitmap!!.width * 1.0f))
                        val params =LinearLayout.LayoutParams(size,size)
                        binding.ivCode.layoutParams = params
                    }

                    qrBitmap?.let {
                        binding.ivCode.setImageBitmap(qrBitmap)
                    }
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Recycles the bitmap after the activity is torn down and nulls the field, so the recycled
        // bitmap is not referenced again.
        if (qrBitmap != null) {
            qrBitmap?.recycle()
            qrBitmap = null
        }
    }


}
