/*
 * Hosts three list fragments in a ViewPager under a MagicIndicator tab strip. titleList and
 * fragmentList are built in the same order, and the navigator takes its count from fragmentList
 * and its tab text from titleList by position, so the two lists must keep equal length and
 * matching order. ViewPagerHelper.bind keeps the strip and the pager moving together. initListener
 * adds a help icon that opens a one-button reminder dialog.
 */
package com.brirafen.solar.ui.all.activity.mine

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.android.module_core.base.BaseActivity
import com.android.module_core.dialog.CommAlertDialog
import com.android.module_core.util.DisplayUtil
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityPackageBleUpperBinding
import com.brirafen.solar.vm.BleManagerVM
import app.adapter.PagerFragmentAdapter
import ble.upper.list.PackageDownListFragment
import ble.upper.list.PackageUpperListFragment
import ble.upper.list.UpperHistoryListFragment
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class PackageBleUpperActivity : BaseActivity<BleManagerVM, ActivityPackageBleUpperBinding>() {

    override fun getViewModelId(): Int = 8

    override fun getLayoutId(): Int = R.layout.activity_package_ble_upper

    override fun createInit() {
        setTvTitle(R.string.view_bt_up_push_title)

        val titleList = listOf(
            getString(R.string.view_bt_up_push_version),
            getString(R.string.view_bt_up_downloaded),
            getString(R.string.view_bt_up_history)
        )
        val fragmentList = listOf<Fragment>(
            PackageUpperListFragment(),
            PackageDownListFragment(),
            UpperHistoryListFragment()
        )


        // The pixel value is reused as the left and right padding of every tab title.
        val horizontalPadding = DisplayUtil.dp2px(this, 10f)

        baseDataBinding.viewPager.adapter = PagerFragmentAdapter(supportFragmentManager, fragmentList)


        val commonNavigator = CommonNavigator(this)
        // With adjust mode off, tabs keep their measured widths rather than being stretched to
        // share the strip.
        commonNavigator.isAdjustMode = false
        // A limit equal to the tab count, 3 here, keeps every page's fragment alive while the user
        // switches tabs.
        baseDataBinding.viewPager.offscreenPageLimit = titleList.size
        baseDataBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
            }
        })
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return fragmentList.count()
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = 1
                indicator.setColors(resources?.getColor(R.color.baseAppColor))
                // Converts 2sp to pixels for the underline height.
                indicator.lineHeight = DisplayUtil.sp2px(this@PackageBleUpperActivity, 2f)
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ColorTransitionPagerTitleView(this@PackageBleUpperActivity)
                simplePagerTitleView.setPadding(horizontalPadding, 0, horizontalPadding, 0)
                simplePagerTitleView.paint.isFakeBoldText = true
                simplePagerTitleView.normalColor = Color.parseColor("#333333")
                simplePagerTitleView.selectedColor = Color.parseColor("#FF8850")
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                simplePagerTitleView.text = titleList[index]
                // Tapping a title only changes the pager item, and the binding below moves the
                // indicator to match.
                simplePagerTitleView.setOnClickListener {
                    baseDataBinding.viewPager.currentItem = index
                }
                return simplePagerTitleView
            }
        }
        baseDataBinding.indicator.navigator = commonNavigator

        // Without this binding the strip would not follow swipes on the pager.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(baseDataBinding.indicator, baseDataBinding.viewPager)
    }

    override fun initListener() {
        // The dialog's single centre button only dismisses it.
        setRight1Icon(R.mipmap.icon_question_comm) {
            CommAlertDialog.Builder(this)
                .setTitle(R.string.view_wifi_config_reminder)
                .setMessage(R.string.view_bt_up_alert_tip_0)
                .setCenterButton(R.string.view_button_i_see) { dialog, which -> dialog?.dismiss() }.show()
        }
    }

}
