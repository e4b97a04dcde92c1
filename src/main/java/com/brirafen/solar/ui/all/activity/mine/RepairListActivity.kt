package com.brirafen.solar.ui.all.activity.mine

/**
 * Repair/alarm feedback list screen (missing from the first commit; the screen itself is P13's). For now it
 * holds only the handling choices a feedback offers: not handled, follow up, handled.
 */
class RepairListActivity {

    enum class RepairHandleItem {
        ITEM_HANDLE_UN, ITEM_HANDLE_FOLLOW, ITEM_HANDLE
    }
}
