/*
 * Shows the first-run guide as a three-page banner, moving a page indicator and revealing the
 * experience button only on the last page; that button records a flag and hands over to login.
 */
package com.brirafen.solar.ui.all.activity

import android.view.View
import app.adapter.GuideBannerAdapter
import com.android.module_core.base.BaseActivity
import com.android.module_core.base.BaseViewModel
import com.android.module_core.common.MyPreference
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityGuideBinding
import com.brirafen.solar.ui.all.activity.mine.LoginActivity
import com.youth.banner.listener.OnPageChangeListener

/**
 * 引导页
 */
class GuideActivity : BaseActivity<BaseViewModel, ActivityGuideBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_guide

    override fun getViewModelId(): Int = 21

    override fun initListener() {
        baseDataBinding.tvExperience.setOnClickListener {
            // The key is stored as its own value, so a non-empty entry marks the guide as done;
            // finish() keeps back from returning here.
            MyPreference.getInstance().savePreferenceData(this, MyPreference.APP_LOGIN_CACHE_STATUS, MyPreference.APP_LOGIN_CACHE_STATUS)
            startActivity(LoginActivity::class.java)
            finish()

        }
    }

    override fun createInit() {
        val data = listOf("", "", "")
        val guidAdapter = GuideBannerAdapter(data)
        baseDataBinding.banner.addBannerLifecycleObserver(this).addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                baseDataBinding.apply {
                    // On the last page (realCount - 1, position 2 for three items) the button
                    // shows and the indicator hides, the reverse elsewhere; INVISIBLE keeps their
                    // space so the layout does not shift.
                    tvExperience.visibility = if (guidAdapter.realCount - 1 == position) View.VISIBLE else View.INVISIBLE
                    pointView.visibility = if (guidAdapter.realCount - 1 == position) View.INVISIBLE else View.VISIBLE
                    pointView.setPosition(position, guidAdapter.realCount)
                }

            }
        })
        // Sets the indicator for page 0 directly, because the listener only reacts to page
        // selections.
        baseDataBinding.pointView.setPosition(0, guidAdapter.realCount)
        baseDataBinding.banner.setAdapter(guidAdapter)

    }

}
