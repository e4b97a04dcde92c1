/*
 * Hosts one alarm fragment for the plant whose id arrives in EXTRA_PLANT_ID. It adds the fragment
 * hidden in one transaction and reveals it in a second transaction through showFragment.
 */
package com.brirafen.solar.ui.rescue.activity

import androidx.fragment.app.Fragment
import com.android.module_core.base.BaseActivity
import com.android.module_core.base.BaseViewModel
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityPlantAlarmBinding
import alarm.CommAlarmFragment

class PlantAlarmActivity : BaseActivity<BaseViewModel, ActivityPlantAlarmBinding>() {

    companion object PlantAlarmCompanion {
        const val EXTRA_PLANT_ID = "plant_id"
    }

    private fun showFragment(fragment: Fragment) {
        val ft = supportFragmentManager.beginTransaction()
        ft.show(fragment)
        ft.commit()
    }

    override fun getViewModelId(): Int {
        return 51
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_plant_alarm
    }

    override fun createInit() {
        setTvTitle(R.string.view_plant_more_warn)
        // This is null if the launcher omitted the extra, and it is passed on unchanged.
        val plantId = intent.getStringExtra(EXTRA_PLANT_ID)
        val alarmFragment = CommAlarmFragment.newInstanceForPlant(plantId)

        // Added hidden, so the later show transaction is what makes it visible; both commits run
        // in order within createInit.
        supportFragmentManager
            .beginTransaction()
            .add(R.id.fragment_content, alarmFragment)
            .hide(alarmFragment)
            .commit()

        showFragment(alarmFragment)
    }

    override fun initListener() {

    }
}
