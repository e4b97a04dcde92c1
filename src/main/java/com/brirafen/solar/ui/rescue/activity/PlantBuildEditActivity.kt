/*
 * Runs the plant create and edit flows as fragments stacked in one container, picking which
 * fragments exist from the build type in the launching intent. createInit reads that type, fills
 * fragments in step order, adds each one hidden, then shows the first. selectStep, showDeviceStep,
 * showBaseInfoStep and onUserIdLoaded then switch the visible fragment through showFragment.
 * createInit has to run before any of them, since they all rely on the fragments it added.
 */
package com.brirafen.solar.ui.rescue.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.android.module_core.base.expand.BaseEasyActivity
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityPlantBuildEditBinding
import com.brirafen.solar.model.entity.TerminalUserListEntity
import com.brirafen.solar.ui.rescue.fragment.plant.PlantBuildDeviceFragment
import com.brirafen.solar.ui.user.vm.PlantManagerVM
import app.plant.PlantBaseInfoFragment
import app.plant.PlantCheckUserFragment
import app.plant.PlantEditInfoFragment

class PlantBuildEditActivity : BaseEasyActivity<PlantManagerVM, ActivityPlantBuildEditBinding>() {

    companion object {
        val TYPE_BASIC = 0
        val TYPE_WITH_CHECK = 1
        val TYPE_EDIT = 2

        val EXTRA_BUILD_TYPE = "plant_build_type"
        val EXTRA_PLANT_ID = "plant_id"

        // Callers reach these through `launcher`; the plant tabs read the plant id with extraKey().
        val launcher get() = this
        val typeBasic get() = TYPE_BASIC
        val typeWithCheck get() = TYPE_WITH_CHECK
        fun extraKey() = EXTRA_PLANT_ID

        @JvmOverloads
        fun startWithType(context: Context, type: Int = TYPE_BASIC) {
            context.startActivity(Intent(context, PlantBuildEditActivity::class.java).apply {
                putExtra(EXTRA_BUILD_TYPE, type)
            })
        }

        /**
         * Always opens edit mode. A null plantId adds no EXTRA_PLANT_ID, so createInit reads null
         * and hands null to both edit fragments.
         */
        fun startEditWithPlantId(context: Context, plantId: String?) {
            context.startActivity(Intent(context, PlantBuildEditActivity::class.java).also {
                it.putExtra(EXTRA_BUILD_TYPE, TYPE_EDIT)
                plantId?.run {
                    it.putExtra(EXTRA_PLANT_ID, this)
                }
            })
        }
    }

    /**
     * Each fragment is created on first access and reused afterwards, so the plant id set in
     * createInit lands on the same instance that is added to the container.
     */
    val checkUserPosFragment by lazy { PlantCheckUserFragment() }

    val deviceFragment by lazy { PlantBuildDeviceFragment() }

    val baseInfoFragment by lazy { PlantBaseInfoFragment() }

    val editInfoFragment by lazy { PlantEditInfoFragment() }

    /**
     * Holds the current mode's fragments in step order; its indices match the positions passed to
     * setProgressIndex.
     */
    private val fragments = mutableListOf<Fragment>()

    private fun showFragment(fragment: Fragment) {
        val ft = supportFragmentManager.beginTransaction()
        for (f in fragments) {
            ft.hide(f)
        }
        ft.show(fragment)
        ft.commit()
    }

    /**
     * index is a position in fragments. In TYPE_BASIC, 0 is base info and 1 is device; in
     * TYPE_WITH_CHECK, 0 is the user check, 1 is base info and 2 is device.
     */
    fun selectStep(index: Int) {
        showFragment(fragments[index])
        baseDataBinding.run {
            floating.setProgressIndex(index)
        }
    }

    fun showDeviceStep(plantId: String?) {
        baseDataBinding.run {
            // Uses the last step index: 2 - 1 = 1 in TYPE_BASIC and 3 - 1 = 2 in TYPE_WITH_CHECK,
            // which is the device position in both create modes.
            floating.setProgressIndex(fragments.size - 1)
        }
        deviceFragment.setPlantId(plantId)
        showFragment(deviceFragment)
    }

    fun showBaseInfoStep() {
        showFragment(baseInfoFragment)
    }

    /**
     * Always passes the user to the base info fragment, but only switches to it in
     * TYPE_WITH_CHECK, where index 1 is that fragment; other modes stay on their current step.
     */
    fun onUserIdLoaded(userIdValue: String, user: TerminalUserListEntity?) {
        val buildType = intent.getIntExtra(EXTRA_BUILD_TYPE, TYPE_BASIC)
        baseInfoFragment.setUserId(userIdValue, user)
        if (TYPE_WITH_CHECK == buildType) {
            showFragment(baseInfoFragment)
            selectStep(1)
        }
    }

    override fun createInit() {
        // TYPE_EDIT holds two fragments and shows edit info directly without using the indicator.
        // The create modes build the indicator labels in the same order as fragments.
        val buildType = intent.getIntExtra(EXTRA_BUILD_TYPE, TYPE_BASIC)
        if (TYPE_EDIT == buildType) {
            setTvTitle(R.string.view_plant_edit_top_label)
            viewDataBindingHidden()
            val plantId = intent.getStringExtra(EXTRA_PLANT_ID)

            editInfoFragment.setPlantId(plantId)
            baseInfoFragment.setPlantId(plantId)

            fragments.add(editInfoFragment)
            fragments.add(baseInfoFragment)
            val ft = supportFragmentManager.beginTransaction()
            for (f in fragments) {
                ft.add(R.id.frame_content, f).hide(f)
            }
            ft.commit()
            showFragment(editInfoFragment)
        } else {
            if (TYPE_WITH_CHECK == buildType) {
                setTvTitle(R.string.view_plant_create_top_label)
                fragments.add(checkUserPosFragment)
                fragments.add(baseInfoFragment)
                fragments.add(deviceFragment)
                val list = arrayOf(
                    getString(R.string.view_check_user_pos),
                    getString(R.string.view_endUser_edit_baseInfo),
                    getString(R.string.view_endUser_edit_selectDevice)
                ).toList()
                baseDataBinding.run {
                    floating.init(list)
                }
            } else if (TYPE_BASIC == buildType) {
                setTvTitle(R.string.view_plant_create_top_label)
                fragments.add(baseInfoFragment)
                fragments.add(deviceFragment)
                val list = arrayOf(
                    getString(R.string.view_endUser_edit_baseInfo),
                    getString(R.string.view_endUser_edit_selectDevice)
                ).toList()
                baseDataBinding.run {
                    floating.init(list)
                }
            }
            val ft = supportFragmentManager.beginTransaction()
            for (f in fragments) {
                ft.add(R.id.frame_content, f).hide(f)
            }
            ft.commit()
            // Step 0 is the first fragment of the mode: the user check in TYPE_WITH_CHECK, and
            // base info in TYPE_BASIC.
            selectStep(0)
        }
    }

    // Edit mode has no step indicator
    private fun viewDataBindingHidden() {
        baseDataBinding.run {
            floating.visibility = View.GONE
        }
    }

    override fun initListener() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_plant_build_edit
    }

    override fun getViewModelId(): Int {
        return 56
    }
}
