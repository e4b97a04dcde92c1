/*
 * Shows a help screen whose title and body text arrive as intent extras. Callers use start, which
 * stores both strings under the keys from getTitleKey and getContentKey, and createInit reads them
 * back with the same keys. The writer and the reader must therefore keep using the same pair of
 * keys.
 */
package com.brirafen.solar.ui.all.activity.wifi

import android.content.Context
import android.content.Intent
import com.android.module_core.base.BaseActivity
import com.android.module_core.base.BaseViewModel
import com.android.module_core.util.AppTools
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityCommHelpLabelBinding

class HelpCommLabelActivity : BaseActivity<BaseViewModel, ActivityCommHelpLabelBinding>() {

    companion object {
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_CONTENT = "content"

        fun getContentKey(): String {
            return HelpCommLabelActivity.EXTRA_CONTENT
        }

        fun getTitleKey(): String {
            return HelpCommLabelActivity.EXTRA_TITLE
        }

        /**
         * Each string passes through AppTools.textNull before it is stored, so the extras come
         * from that helper's result rather than from the raw arguments.
         */
        fun start(context: Context, title: String, content: String) {
            val intent = Intent(context, HelpCommLabelActivity::class.java)
            intent.putExtra(HelpCommLabelActivity.getTitleKey(), AppTools.textNull(title))
            intent.putExtra(HelpCommLabelActivity.getContentKey(), AppTools.textNull(content))
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_comm_help_label
    }

    override fun getViewModelId(): Int {
        return 78
    }

    override fun createInit() {
        // The diagnosis help string is passed to textNullValue as the alternative to the title
        // extra.
        val title = AppTools.textNullValue(
            intent.getStringExtra(HelpCommLabelActivity.getTitleKey()),
            getString(R.string.view_wifi_diagnosis_MI_help)
        )
        setTvTitle(title)
        val content = AppTools.textNull(
            intent.getStringExtra(
                HelpCommLabelActivity.getContentKey()
            )
        )
        // The body text gets no alternative string; whatever textNull returns for the content
        // extra is shown as is.
        baseDataBinding.tvContent.text = content
    }

    override fun initListener() {
    }
}
