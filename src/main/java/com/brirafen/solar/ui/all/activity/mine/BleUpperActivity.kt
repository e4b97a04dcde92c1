package com.brirafen.solar.ui.all.activity.mine

/**
 * Bluetooth firmware upgrade screen (missing from the first commit; P12). For now it holds the upgrade steps and
 * results that UpdateLogManager and BleManagerProgressView read: the component to send next (collector CO, master
 * M1/M2 software, DSP software; *_NONE when the package lacks that component's file, Error_* when the device data
 * is missing or does not match, NEW when all are up to date), the state of a progress row and the overall result.
 */
class BleUpperActivity {

    enum class UpperItem {
        CO, M1SwVer, M2SwVer, DSwVer, M1SwVer_NONE, M2SwVer_NONE, DSwVer_NONE,
        Error_None_Data_Co, Error_None_Data, Error_Matcher, NEW
    }

    enum class UpperState { Init }

    enum class UpperResult { Error_None_Data, UpperNext, UpperSuccess, UpperCommError }
}
