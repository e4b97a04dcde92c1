/*
 * Creates a new parameter template or edits an existing one, depending on whether a
 * TemplateModeEntity arrives in the launch intent. Every value posted to the view model's
 * templateModeEntityData goes to a TemplateLoader, which reports back through the listener
 * callbacks here: onSubscribe and onComplete drive the loading indicator, and onLoaded rebuilds
 * the pager of parameter pages with a matching tab strip. Saving first asks DeviceParamCache for a
 * page with invalid input and jumps there; only when none is found does it build the parameter
 * JSON and pass it to saveTemplate. The save button stays disabled while the name field is empty.
 */
package com.brirafen.solar.ui.rescue.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.adapter.PagerFragmentAdapter
import app.selnenix.DeviceParamCache
import app.selnenix.TemplateLoader
import app.parameter.DeviceParameterRootEntity
import com.android.module_core.base.BaseActivity
import com.android.module_core.dialog.CommAlertDialog
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.brirafen.solar.R
import com.brirafen.solar.custom.pop.CommPopWindow
import com.brirafen.solar.databinding.ActivityTemplateModeCreateBinding
import com.brirafen.solar.model.entity.TemplateModeEntity
import com.brirafen.solar.vm.TemplateVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import com.example.zhouwei.library.CustomPopWindow
import java.io.Serializable

class TemplateModeCreateActivity : BaseActivity<TemplateVM, ActivityTemplateModeCreateBinding>(),
    TemplateLoader.OnTemplateInitListener {
    /**
     * Created on first use, which is the first emission observed from templateModeEntityData.
     */
    private val presenter by lazy {
        TemplateLoader()
    }

    /**
     * Holds the pager listener added by the latest showParameterRoot call, so the next call can
     * remove it before adding another.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    override fun createInit() {
        // Registered before either branch below sets or loads data, so both the null posted in
        // create mode and each entity loaded in edit mode reach initTemplates.
        baseViewModel.templateModeEntityData.observe(this) {
            presenter.initTemplates(it, this)
        }
        // A null extra, as launch sends when no entity is given, selects create mode; anything
        // else is treated as the entity to edit.
        val any = intent.getSerializableExtra(EXTRA_MODE_KEY)
        if (any == null) {
            setTvTitle(R.string.view_template_tab_add)
            // Posting null still triggers the observer above, so the loader runs with no stored
            // template and the parameter pages are built for a new one.
            baseViewModel.templateModeEntityData.value = null
            baseDataBinding.tvSave.setOnClickListener {
                // switch to the page holding an invalid input, if any
                val position = DeviceParamCache.validateTemplateInputs()
                // validateTemplateInputs returns -1 when every input is valid, otherwise the index
                // of the page to show; for example, 2 moves the pager to the third page and skips
                // saving.
                if (position != -1) {
                    baseDataBinding.viewPager.currentItem = position
                    return@setOnClickListener
                }
                val param = DeviceParamCache.buildParamJson()
                // The empty id makes this save a new template; the edit branch passes the existing
                // id instead.
                baseViewModel.saveTemplate("", param, baseDataBinding.evName.textValue)
            }
        } else {
            // The cast throws if some other Serializable was stored under the key; after it, any
            // is smart-cast to TemplateModeEntity for the rest of the branch.
            any as TemplateModeEntity
            setTvTitle(R.string.view_template_tab_edit)
            baseDataBinding.evName.setText(AppTools.textNull(any.templateName))
            baseViewModel.loadTemplateModeEntity(any.id)
            setRight1Icon(R.mipmap.icon_more_list) {
                // The popup offers a single delete entry, so DeleteItemListener does not look at
                // the chosen position.
                val list = listOf(this.getString(R.string.view_template_tab_delete))
                CommPopWindow.Builder(this)
                    .resetData(list.toMutableList())
                    .setOnChooseItemListener(DeleteItemListener(this, any))
                    .showAsDropDown(baseDataBinding.layoutGroupTitle.ivTitleRight)
            }
            baseDataBinding.refreshLayout.setEnableLoadMore(true)
            // Pulling to load more re-requests the same entity, which flows through the observer
            // and rebuilds the pages.
            baseDataBinding.refreshLayout.setOnLoadMoreListener {
                baseViewModel.loadTemplateModeEntity(any.id)
            }
            baseDataBinding.tvSave.setOnClickListener {
                val position = DeviceParamCache.validateTemplateInputs()
                if (position != -1) {
                    baseDataBinding.viewPager.currentItem = position
                    return@setOnClickListener
                }
                val param = DeviceParamCache.buildParamJson()
                baseViewModel.saveTemplate(
                    any.id,
                    param,
                    baseDataBinding.evName.textValue
                )
            }
        }

        // Sets the initial state from the prefilled name; the watcher then keeps it in step with
        // every edit.
        baseDataBinding.tvSave.isEnabled = baseDataBinding.evName.textValue.isNullOrEmpty().not()
        baseDataBinding.evName.addTextChangedListener(textWatcher)
    }

    /**
     * Initialised when the activity object is constructed, so it already exists when createInit
     * registers it; onDestroy unregisters it.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            baseDataBinding.tvSave.isEnabled = baseDataBinding.evName.textValue.isNullOrEmpty().not()
        }
    }

    override fun onError() {

    }

    /**
     * A nested rather than inner class, so it takes the activity explicitly to reach
     * baseViewModel.
     */
    class DeleteItemListener(
        private val activity: TemplateModeCreateActivity,
        private val serializable: Serializable
    ) : CommPopWindow.OnChooseItemListener {
        /**
         * Closes the popup and then asks for confirmation; removeTemplate is called only on
         * confirm, while cancel just closes the dialog.
         */
        override fun onChoose(position: Int, pop: CustomPopWindow) {
            pop.dismiss()
            CommAlertDialog.Builder(activity)
                .setTitle(R.string.view_wifi_config_reminder)
                .setMessage(R.string.view_instruction_task_delete_tip)
                .setConfirmButton(R.string.view_module_enter) { dialog, _ ->
                    dialog.dismiss()
                    activity.baseViewModel.removeTemplate((serializable as TemplateModeEntity).id)
                }
                .setCancelButton(R.string.view_module_cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }

    }

    override fun onSubscribe() {
        showLoading()
    }

    /**
     * noneFlag is not used here; every load rebuilds the pager.
     */
    override fun onLoaded(parameterRootEntity: DeviceParameterRootEntity, noneFlag: Boolean) {
        showParameterRoot(parameterRootEntity)
    }

    override fun onComplete() {
        dismissLoading()
    }

    override fun onRefreshComplete(): SmartRefreshLayout {
        return baseDataBinding.refreshLayout
    }

    /**
     * 显示参数主体信息
     */
    private fun showParameterRoot(parameterRootEntity: DeviceParameterRootEntity) {
        // getCount reads fragmentList while getTitleView indexes titles, so both lists must have
        // the same length.
        val titles = parameterRootEntity.getShowNames()
        val fragmentList = parameterRootEntity.toParameterItems()
        // With no titles the strip is hidden, leaving only the pager.
        baseDataBinding.indicator.visibility =
            if (titles.size == 0) View.GONE else View.VISIBLE
        val fragmentAdapter = PagerFragmentAdapter(supportFragmentManager, fragmentList)
        // This method runs on every load, including load-more reloads, so the previous listener is
        // removed to keep only one registered.
        pageChangeListener?.let { baseDataBinding.viewPager.removeOnPageChangeListener(it) }
        baseDataBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        }.also { pageChangeListener = it })

        // Keeps up to four pages alive on each side of the current one: 2 pages give a limit of 2,
        // and 7 pages give 4. ViewPager raises any value below 1 to 1.
        baseDataBinding.viewPager.offscreenPageLimit = if (fragmentList.size < 4) fragmentList.size else 4
        baseDataBinding.viewPager.adapter = fragmentAdapter
        // A new navigator and adapter replace the previous ones on each load, so the strip always
        // matches the current page list.
        val commonNavigator = CommonNavigator(this)
        // Up to four tabs share the width evenly; with five or more, each tab takes its own width
        // and the strip scrolls.
        commonNavigator.isAdjustMode = titles.size <= 4
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return fragmentList.size
            }

            override fun getTitleView(
                context: Context,
                index: Int
            ): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(
                    this@TemplateModeCreateActivity
                )
                colorTransitionPagerTitleView.normalColor = Color.parseColor("#333333")
                colorTransitionPagerTitleView.selectedColor = Color.parseColor("#FF8850")
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f)
                colorTransitionPagerTitleView.text = titles[index]
                colorTransitionPagerTitleView.setOnClickListener {
                    baseDataBinding.viewPager.currentItem = index
                }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    mode = LinePagerIndicator.MODE_WRAP_CONTENT
                    setColors(this@TemplateModeCreateActivity.resources?.getColor(R.color.baseAppColor))
                    lineHeight = DisplayUtil.sp2px(this@TemplateModeCreateActivity, 2.0f).toFloat()
                }
            }
        }
        baseDataBinding.indicator.navigator = commonNavigator
        ViewPagerHelper.bind(baseDataBinding.indicator, baseDataBinding.viewPager)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_template_mode_create
    }

    override fun initListener() {
    }

    override fun getViewModelId(): Int {
        return 71
    }

    override fun onDestroy() {
        super.onDestroy()
        baseDataBinding.evName.removeTextChangedListener(textWatcher)
    }

    companion object ModeLauncher {
        private const val EXTRA_MODE_KEY = "template_mode"

        /**
         * Without modeEntity the extra is null and the activity opens in create mode; with one, it
         * opens in edit mode for that entity.
         */
        fun launch(context: Context, modeEntity: TemplateModeEntity? = null) {
            val intent = Intent(context, TemplateModeCreateActivity::class.java)
            intent.putExtra(getExtraKey(), modeEntity)
            context.startActivity(intent)
        }

        fun getExtraKey(): String {
            return EXTRA_MODE_KEY
        }
    }
}
