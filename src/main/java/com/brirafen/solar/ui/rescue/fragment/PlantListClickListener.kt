/*
 * Dialog button listener that closes the dialog and opens the plant list screen.
 */
package com.brirafen.solar.ui.rescue.fragment

import android.content.DialogInterface
import com.brirafen.solar.ui.all.activity.mine.CheckPlantListActivity

class PlantListClickListener(val fragment : NavToolsFragment) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, which: Int) {
        di?.dismiss()
        // requireActivity throws if the fragment is no longer attached.
        CheckPlantListActivity.start(fragment.requireActivity())
    }
}
