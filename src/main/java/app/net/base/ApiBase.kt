package app.net.base

import app.download.cache.UserSession
import com.android.module_core.common.MyPreference
import com.android.module_core.net.ApiRealCall
import java.util.TreeMap

abstract class ApiBase {
	val pageSize = 20 //默认20
	
	/**
	 * Each client is built lazily, so only the one picked in init is created unless another is
	 * read directly.
	 */
	val shineCall: ApiRealCall by lazy { ApiRealCall("https://api-prod.vendor.example") }
	val preCall: ApiRealCall by lazy { ApiRealCall("https://api-pre.vendor.example") }
	val testCall: ApiRealCall by lazy { ApiRealCall("http://api-test.vendor.example:8080") }
	val devCall: ApiRealCall by lazy { ApiRealCall("http://api-dev.vendor.example:8080") }
	val apiCall: ApiRealCall
	
	/**
	 * apiCall is chosen once, at construction; a flag changed later only affects instances created
	 * afterwards.
	 */
	init {
		// A production lock ignores the stored flag. An unmatched or missing flag also falls back
		// to the production client.
		apiCall = if (!UserSession.isProductionLocked()) {
			if (matchesApiFlag(MyPreference.API_FLAG_BASE)) {
				shineCall
			} else if (matchesApiFlag(MyPreference.API_FLAG_PRE)) {
				preCall
			} else if (matchesApiFlag(MyPreference.API_FLAG_TEST)) {
				testCall
			} else if (matchesApiFlag(MyPreference.API_FLAG_DEV)) {
				devCall
			} else {
				shineCall
			}
		} else {
			shineCall
		}
	}
	
	fun matchesApiFlag(s: String): Boolean {
		return MyPreference.getInstance().getCurrentBaseApiFlag(UserSession.apiFlagKey()) == s
	}
	
	/**
	 *自定义Base链接
	 */
	fun createCall(baserUrl: String, encryption: Boolean = true, headers: TreeMap<String, Any?> = TreeMap()) =
		ApiRealCall(baserUrl, encryption, headers)
	
	/**
	 * Unlike apiCall, this reads the flag on every call and returns a new client with the
	 * requested encryption setting.
	 */
	fun createEnvCall(encryption: Boolean): ApiRealCall {
		if (UserSession.isProductionLocked()) {
			return ApiRealCall("https://api-prod.vendor.example", encryption)
		}
		if (matchesApiFlag(MyPreference.API_FLAG_BASE)) {
			return ApiRealCall("https://api-prod.vendor.example", encryption)
		} else if (matchesApiFlag(MyPreference.API_FLAG_PRE)) {
			return ApiRealCall("https://api-pre.vendor.example", encryption)
		} else if (matchesApiFlag(MyPreference.API_FLAG_TEST)) {
			return ApiRealCall("http://api-test.vendor.example:8080", encryption)
		} else if (matchesApiFlag(MyPreference.API_FLAG_DEV)) {
			return ApiRealCall("http://api-dev.vendor.example:8080", encryption)
		} else {
			return ApiRealCall("https://api-prod.vendor.example", encryption)
		}
	}
}
