/*
 * Shows the Wi-Fi indicator-light explanation as one image, chosen by the saved app language and
 * sized to the screen width. createInit sets the title and then calls setLightPhoto. setLightPhoto
 * reads the language from MyPreference and the window width from DisplayUtil, then sets both the
 * drawable and the height of ivPhoto.
 */
package com.brirafen.solar.ui.all.activity.wifi

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.LinearLayout
import com.android.module_core.base.BaseActivity
import com.android.module_core.base.BaseViewModel
import com.android.module_core.common.IAppConstant
import com.android.module_core.common.MyPreference
import com.android.module_core.util.DisplayUtil
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityWifiHelpBinding

class WifiHelpActivity : BaseActivity<BaseViewModel, ActivityWifiHelpBinding>() {

    companion object {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_wifi_help
    }

    override fun getViewModelId(): Int {
        return 24
    }

    override fun createInit() {
        setTvTitle(R.string.view_wifi_lightExplain)
        setLightPhoto()
    }

    override fun initListener() {
    }

    /**
     * There are three branches. An empty language, English or Germany each get icon_wifi_help_en,
     * and any other non-empty language gets icon_wifi_help_zn. Every branch gives ivPhoto the same
     * full-width size.
     */
    private fun setLightPhoto() {
        val lang = MyPreference.getInstance().getLang()
        val windowWidth = DisplayUtil.getWindowWidth(applicationContext)
        if (!TextUtils.isEmpty(lang) && IAppConstant.LANG_ENGLISH != lang) {

            if (IAppConstant.LANG_GERMANY == lang) {
                // The height keeps a 1125:2907 width-to-height ratio. windowWidth * 2907 is an Int
                // product, and * 1.0 makes the division run in Double. For a 1080-pixel window:
                // 1080 * 2907 / 1125 = 2790.72, which toInt truncates to 2790.
                val resultHeight = windowWidth * 2907 * 1.0 / 1125
                val params :LinearLayout.LayoutParams= LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    resultHeight.toInt()
                )
                baseDataBinding.ivPhoto.layoutParams = params
                baseDataBinding.ivPhoto.setImageResource(R.drawable.icon_wifi_help_en)
                return
            }
            val resultHeight = windowWidth * 2907 * 1.0 / 1125
            val params :LinearLayout.LayoutParams= LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                resultHeight.toInt()
            )
            baseDataBinding.ivPhoto.layoutParams = params
            baseDataBinding.ivPhoto.setImageResource(R.drawable.icon_wifi_help_zn)
            return
        }
        val resultHeight = windowWidth * 2907 * 1.0 / 1125
        val params :LinearLayout.LayoutParams= LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            resultHeight.toInt()
        )
        baseDataBinding.ivPhoto.layoutParams = params
        baseDataBinding.ivPhoto.setImageResource(R.drawable.icon_wifi_help_en)
    }
}
