/*
 * Holds app-wide constants: a running mode value and locale codes written as language_region, read
 * as IAppConstant.RUNNING_MODE and so on.
 */
package com.android.module_core.common

interface IAppConstant {
    companion object {
        val RUNNING_MODE = 1
        val LANG_CHINESE = "zh_CN"
        val LANG_ENGLISH = "en_US"
        val LANG_GERMANY = "de_DE"
        val LANG_PL = "pl_PL"
        val LANG_CS = "cs_CZ"
        val LANG_ES = "es_ES"
        val LANG_UK = "uk_UK"
        val LANG_IT = "it_IT"
        val LANG_FR = "fr_FR"
        val LANG_MM = "my_MM"
        val LANG_AR = "ar_SA"
        val LANG_PT = "pt_BR"
    }
}
