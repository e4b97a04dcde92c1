/*
 * Maps numeric error codes to user-facing labels: each constant carries its code and overrides
 * label(). The 300x codes return fixed names of Java crypto exceptions. The 400x and 500x codes
 * read localized strings from BaseApplication.context resources each time label() is called. 8000
 * returns a fixed generic text. Because ApiException(ApiCode) copies the label when it is built,
 * the text follows the locale in effect at that moment.
 */
package com.android.module_core.net.api

import com.android.module_core.BaseApplication
import com.android.module_core.R

/**
 * HTTP 异常判定国际化
 */
enum class ApiCode(val code: Int) {

    //加密异常
    E3001(3001) {
        // Crypto failures get the plain exception class name, not a localized string.
        override fun label(): String {
            return "NoSuchAlgorithmException"
        }
    },
    E3002(3002) {
        override fun label(): String {
            return "BadPaddingException"
        }
    },
    E3003(3003) {
        override fun label(): String {
            return "InvalidKeyException"
        }
    },
    E3004(3004) {
        override fun label(): String {
            return "InvalidAlgorithmParameterException"
        }
    },
    E3005(3005) {
        override fun label(): String {
            return "NoSuchPaddingException"
        }
    },
    E3006(3006) {
        override fun label(): String {
            return "IllegalBlockSizeException"
        }
    },
    E3007(3007) {
        override fun label(): String {
            return "UnsupportedEncodingException"
        }
    },

    /**
     * 4001 to 4006 share the network error string, except 4004, which uses the timeout string.
     */
    E4001(4001) {
        override fun label(): String {
            return BaseApplication.context.resources.getString(R.string.view_app_net_error)
        }
    },
    E4002(4002) {
        override fun label(): String {
            return BaseApplication.context.resources.getString(R.string.view_app_net_error)
        }
    },
    E4003(4003) {
        override fun label(): String {
            return BaseApplication.context.resources.getString(R.string.view_app_net_error)
        }
    },
    E4004(4004) {
        override fun label(): String {
            return BaseApplication.context.resources.getString(R.string.view_app_net_time_out_error)
        }
    },
    E4005(4005) {
        override fun label(): String {
            return BaseApplication.context.resources.getString(R.string.view_app_net_error)
        }
    },

    E4006(4006) {
        override fun label(): String {
            return BaseApplication.context.resources.getString(R.string.view_app_net_error)
        }
    },
    E4007(4007) {
        override fun label(): String {
            // E4007's label is the repair string with a literal "(404)" appended.
            return BaseApplication.context.resources.getString(R.string.view_app_repair_error) + "(404)"
        }
    },

    /**
     * All three 500x codes give the same parse error text, so only the code tells them apart.
     */
    E5001(5001) {
        override fun label(): String {
            return BaseApplication.context.resources.getString(R.string.view_app_parse_error)
        }
    },
    E5002(5002) {
        override fun label(): String {
            return BaseApplication.context.resources.getString(R.string.view_app_parse_error)
        }
    },
    E5003(5003) {
        override fun label(): String {
            return BaseApplication.context.resources.getString(R.string.view_app_parse_error)
        }
    },
    E8000(8000) {
        override fun label(): String {
            return "Exception..."
        }
    };

    /**
     * Every constant must override this; there is no default label.
     */
    abstract fun label(): String

}
