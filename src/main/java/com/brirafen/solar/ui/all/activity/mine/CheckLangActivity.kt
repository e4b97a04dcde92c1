/*
 * Shows the language list from CheckLangVM in a refreshable list and lets the user mark one entry.
 * Saving writes it to MyPreference and restarts the main screen. The adapter keeps the selected
 * language code in langBuffer. Every data reset reseeds that selection from the stored preference,
 * and each row's check mark compares the row code with it.
 */
package com.brirafen.solar.ui.all.activity.mine

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.module_core.base.BaseActivity
import com.android.module_core.base.BaseRecyclerPagerAdapter
import com.android.module_core.common.MyPreference
import com.android.module_core.util.ActivityManager
import com.android.module_core.util.AppTools
import com.android.module_core.util.ImageUtils
import com.android.module_core.util.ToastUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityCheckLangBinding
import com.brirafen.solar.model.entity.LangListEntity
import com.brirafen.solar.ui.rescue.activity.MainNewActivity
import com.brirafen.solar.vm.CheckLangVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class CheckLangActivity : BaseActivity<CheckLangVM, ActivityCheckLangBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_check_lang
    }


    override fun onUiLayout() {
        setTvTitle(R.string.view_setting_change_lang)
    }

    override fun getViewModelId(): Int {
        return 11
    }


    /**
     * Hands the refresh layout to the base class.
     */
    override fun onRefreshComplete(): SmartRefreshLayout {
        return baseDataBinding.refreshLayout
    }

    override fun createInit() {
        val adapter: LangAdapter = LangAdapter(this).apply {
            setOnItemClickListener { i -> selectItem(i) }
        }
        val layoutManager = LinearLayoutManager(this).apply {
            orientation = RecyclerView.VERTICAL
        }
        baseDataBinding.recyclerView.layoutManager = layoutManager
        baseDataBinding.recyclerView.adapter = adapter
        // Each emission replaces the adapter data, which also resets the selection. The list area
        // is made invisible rather than gone when empty, so it keeps its space.
        baseViewModel.getLangLiveData().observe(this) { obj ->
            adapter.resetData(obj as List<LangListEntity>?)
            baseDataBinding.layoutLang.visibility =
                if (adapter.count > 0) View.VISIBLE else View.INVISIBLE
        }
        setRightTextColor(R.color.baseAppColor)
        setRightText(R.string.view_device_detail_nick_save) {
            // Saves whatever code the buffer holds; if nothing was tapped since the last load,
            // that is the language already stored.
            val lang: String = adapter.getSelectedLang()
            MyPreference.getInstance().setLang(lang)
            ToastUtil.showShort(R.string.view_setting_success)
            // This activity is excluded so it can still launch the main screen, and it finishes
            // itself only after that start call.
            ActivityManager.getInstance().finishAllExclude(CheckLangActivity::class.java)
            startActivity(MainNewActivity::class.java)
            finish()
        }
    }

    override fun initListener() {
        baseDataBinding.refreshLayout.setOnRefreshListener {
            baseViewModel.loadLanguages()
        }
        // Loads once on setup; pull-to-refresh repeats the same call.
        baseViewModel.loadLanguages()
    }

    class LangAdapter(context: Context) :
        BaseRecyclerPagerAdapter<LangListEntity, BaseViewHolder>(context) {

        /**
         * The single selected language code. A row shows its check mark only when its code equals
         * this value.
         */
        val langBuffer: StringBuffer by lazy {
            StringBuffer()
        }

        fun getSelectedLang(): String {
            return langBuffer.toString()
        }

        /**
         * A row whose code comes back empty leaves the previous selection in place. The full
         * refresh redraws every check mark, so the old one is cleared.
         */
        fun selectItem(i: Int) {
            val lang: String = AppTools.textNull((getItem(i) as LangListEntity).code)
            if (!TextUtils.isEmpty(lang)) {
                langBuffer.setLength(0)
                langBuffer.append(lang)
            }
            notifyDataSetChanged()
        }

        override fun onBindVH(holder: BaseViewHolder, position: Int) {
            val dto: LangListEntity = getItem(position) as LangListEntity
            val ivLang: ImageView? = holder?.getView(R.id.iv_lang)
            // Only the icon's visibility depends on isCanIcon. The icon URL is loaded into the
            // view for every row.
            ivLang?.visibility = if (dto.isCanIcon) View.VISIBLE else View.GONE
            ImageUtils.GlideEngine.createGlideEngine()
                .loadUrl(context, ivLang, ImageView.ScaleType.FIT_CENTER, dto.iconUrl)
            holder?.getView<TextView>(R.id.tv_content)?.text = dto.name
            holder?.getView<ImageView>(R.id.iv_choose)?.visibility =
                if (langBuffer.toString() == dto.code) View.VISIBLE else View.INVISIBLE
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun resetData(list: List<LangListEntity>?) {
            langBuffer.setLength(0)
            val lang = MyPreference.getInstance().getLang()
            langBuffer.append(lang)
            super.resetData(list)
        }

        override fun onCreateVH(group: ViewGroup, position: Int): BaseViewHolder {
            val inflate = LayoutInflater.from(context).inflate(R.layout.item_choose_lang,
                group, false)
            return BaseViewHolder(inflate)
        }
    }
}
