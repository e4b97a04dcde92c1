package com.brirafen.solar.ui.rescue.activity

/**
 * Remote-upgrade task build screen (missing from the first commit; the screen itself is P12's). For now it holds
 * only the collector package types that the upgrade entities read (collectorType 0: 1st-gen WiFi, 1: 4G,
 * 2: 2nd-gen WiFi).
 */
class RemoteUpperBuildActivity {

    enum class CollectorPackageType(private val label: String) {
        WIFI1("WIFI1"), I4G("4G"), WIFI2("WIFI2");

        fun label(): String = label
    }
}
