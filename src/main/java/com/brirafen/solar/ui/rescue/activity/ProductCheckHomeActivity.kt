/*
 * Shows a product's content on three swipeable pages, with a tab strip above them. The pages come
 * from one of two sources in the launch Intent: a ProductClassEntity written by start, or a device
 * type and serial written by startWithDevice. buildFragments checks which source is present,
 * builds the three fragments for it and sets the screen title as a side effect. createInit pairs
 * those fragments by index with three tab labels, gives them to the ViewPager and builds the
 * indicator's navigator. It then binds the indicator to the pager so that swipes and tab taps stay
 * in sync.
 */
package com.brirafen.solar.ui.rescue.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import androidx.viewpager.widget.ViewPager
import com.android.module_core.base.BaseActivity
import com.android.module_core.base.BaseFragment
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityCheckProductHomeBinding
import com.brirafen.solar.model.entity.ProductClassEntity
import com.brirafen.solar.model.entity.ProductPackageDetail
import com.brirafen.solar.ui.rescue.fragment.ProductVideoFragment
import com.brirafen.solar.ui.rescue.vm.SourceVM
import alarm.ManualProductListFragment
import alarm.PreProductListFragment
import app.adapter.PagerFragmentAdapter
import app.permission.ProductPackageCache
import net.lucode.hackware.magicindicator.ViewPagerHelper as IndicatorBinder
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator as PagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView as PagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class ProductCheckHomeActivity : BaseActivity<SourceVM, ActivityCheckProductHomeBinding>() {

    override fun getViewModelId(): Int {
        return 59
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_check_product_home
    }

    override fun createInit() {
        // The label order must match the fragment order in buildFragments: images, book, video.
        // getCount uses the fragment count while getTitleView indexes into this list, so both
        // lists must keep the same length.
        val mStringList = listOf(
            getString(R.string.view_product_info_image),
            getString(R.string.view_product_info_book),
            getString(R.string.view_service_item_video),
        )

        val mFragmentList = buildFragments()
        val pagerAdapt = PagerFragmentAdapter(supportFragmentManager, mFragmentList)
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

        })

        baseDataBinding.viewPager.adapter = pagerAdapt
        // With three pages, a limit of 3 keeps every page alive once it has been created, so
        // switching tabs does not rebuild fragments.
        baseDataBinding.viewPager.offscreenPageLimit = mStringList.size
        val commonNavigator = CommonNavigator(this)
        // Adjust mode is off, so tabs keep their own text widths instead of being stretched evenly
        // across the strip.
        commonNavigator.isAdjustMode = false
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mFragmentList.size
            }

            override fun getIndicator(context: Context?): PagerIndicator? {
                val linePagerIndicator = LinePagerIndicator(context)
                linePagerIndicator.mode = 1
                linePagerIndicator.setColors(resources?.getColor(R.color.baseAppColor))
                // The line thickness is given as 2 sp and converted to pixels for the current
                // display.
                linePagerIndicator.lineHeight =
                    DisplayUtil.sp2px(this@ProductCheckHomeActivity, 2F).toFloat()

                return linePagerIndicator
            }

            override fun getTitleView(context: Context?, index: Int): PagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(
                    this@ProductCheckHomeActivity
                )
                colorTransitionPagerTitleView.normalColor = Color.parseColor("#333333")
                colorTransitionPagerTitleView.selectedColor = Color.parseColor("#FF8850")
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F)
                // index runs from 0 up to getCount() - 1, which stays inside the three-entry label
                // list.
                colorTransitionPagerTitleView.text = mStringList[index]
                // A tap on a tab selects the matching page; the bind call below carries pager
                // scrolling back to the indicator.
                colorTransitionPagerTitleView.setOnClickListener {
                    baseDataBinding.viewPager.currentItem = index
                }
                return colorTransitionPagerTitleView
            }
        }

        baseDataBinding.indicator.navigator = commonNavigator
        // Forwards the pager's scroll and selection events to the indicator so the underline
        // follows swipes.
        IndicatorBinder.bind(baseDataBinding.indicator, baseDataBinding.viewPager)
    }

    override fun initListener() {
    }

    private fun buildFragments(): List<BaseFragment<*, *>> {
        // Only start writes this extra; startWithDevice never does, so device launches always take
        // the else branch.
        val entity = intent.getSerializableExtra(ENTITY_KEY)
        if (entity is ProductClassEntity) {
            //条目分类图文，分类视频
            val productEntity = entity as ProductClassEntity
            val productName = AppTools.textNull(productEntity.name)
            setTvTitle(productName)
            return listOf(
                PreProductListFragment.create(productEntity.id),
                ManualProductListFragment.newInstance(productEntity.id),
                ProductVideoFragment.createByClassId(productEntity.id)
            )
        } else {
            // Either value may be null, because startWithDevice skips null arguments.
            val deviceSn = intent.getStringExtra(DEVICE_SN_KEY)
            val deviceType = intent.getStringExtra(DEVICE_TYPE_KEY)
            var packageDetail: ProductPackageDetail? = null
            // The "CO" device type is looked up with findPackageDetail; every other type,
            // including a null one, goes through getPackageDetail with the serial.
            packageDetail = when (deviceType) {
                "CO" -> ProductPackageCache.getInstance().findPackageDetail(deviceSn, "", "")
                else -> ProductPackageCache.getInstance().getPackageDetail(deviceSn)
            }
            // The title falls back to the serial. For example, when no package detail is found or
            // its deviceModel is empty, the serial passed through textNull is shown instead.
            if (packageDetail != null && !TextUtils.isEmpty(packageDetail.deviceModel)) {
                setTvTitle(packageDetail.deviceModel)
            } else {
                val productName = AppTools.textNull(deviceSn)
                setTvTitle(productName)
            }
            // The same three page types as the entity branch, in the same order, but keyed by
            // device type and serial instead of a class id.
            return listOf(
                PreProductListFragment.create(deviceType, deviceSn),
                ManualProductListFragment.newInstanceByDevice(deviceType, deviceSn),
                ProductVideoFragment.createByDevice(deviceType, deviceSn)
            )
        }
    }

    companion object {
        val ENTITY_KEY = "product_entity"

        val DEVICE_TYPE_KEY = "deviceType"

        val DEVICE_SN_KEY = "deviceSn"

        /**
         * The entity goes in as a Serializable extra and is read back in buildFragments.
         */
        fun start(context: Context, chooseEntity: ProductClassEntity) {
            val intent = Intent(context, ProductCheckHomeActivity::class.java)
            intent.putExtra(ENTITY_KEY, chooseEntity)
            context.startActivity(intent)
        }

        /**
         * Null arguments are simply left out of the Intent, so the receiving code must handle
         * missing extras.
         */
        fun startWithDevice(context: Context, deviceType: String?, deviceSn: String?) {
            val intent = Intent(context, ProductCheckHomeActivity::class.java)
            if (deviceType != null) {
                intent.putExtra(DEVICE_TYPE_KEY, deviceType)
            }

            if (deviceSn != null) {
                intent.putExtra(DEVICE_SN_KEY, deviceSn)
            }

            context.startActivity(intent)

        }
    }
}
