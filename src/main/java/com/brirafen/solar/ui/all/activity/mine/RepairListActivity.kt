package com.brirafen.solar.ui.all.activity.mine

/**
 * Repair/alarm feedback list screen (missing from the first commit; the screen itself is P13's). For now it
 * holds only the handling choices a feedback offers: not handled, follow up, handled.
 */
class RepairListActivity {

    enum class RepairHandleItem {
        ITEM_HANDLE_UN, ITEM_HANDLE_FOLLOW, ITEM_HANDLE
    }

    /** Scope of an order list/detail (guess from callers): 1 = orders I reported, 2 = orders I handle. */
    companion object {
        const val typeExtraKey = "repair_type"
        const val warrantyType = 1
        const val handleType = 2
        const val REPAIR = warrantyType
        const val ALARM = handleType
    }
}
