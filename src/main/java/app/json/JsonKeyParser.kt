/*
 * Normalizes device JSON objects in place so that differing field names end up in one shape. The
 * first non-empty DevSN read while the builder is empty is kept there and reused for later objects
 * lacking a valid DevSN, until clearBuffers empties it. The module address and ID are unified,
 * Energy3 is copied to Energy when Energy is missing, and version-like fields holding 65535 in
 * absolute value are blanked.
 */
package app.json

import android.text.TextUtils
import app.device2.DeviceNetUtil
import com.android.module_core.util.AppTools
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.math.BigDecimal

abstract class JsonKeyParser {
    protected val builderLazy = lazy { StringBuilder() }
    protected val bufferLazy = lazy { StringBuffer() }
    val separator = "|-|"

    private val maxValueLazy = lazy {
        BigDecimal(65535)
    }

    /**
     * Until this runs, normalizeJson keeps using the serial first stored in the builder.
     */
    fun clearBuffers() {
        builderLazy.value.setLength(0)
        bufferLazy.value.setLength(0)
    }

    fun getMaxValue(): BigDecimal {
        return maxValueLazy.value
    }

    fun getBuilder(): StringBuilder {
        return builderLazy.value
    }

    fun getBuffer(): StringBuffer {
        return bufferLazy.value
    }

    @Throws(JSONException::class)
    open fun normalizeJson(jsonObj: JSONObject) {
        // jsonValue is a snapshot, so the reads below see the original fields, not values put
        // earlier in this call.
        val jsonValue: String = jsonObj.toString()

        if (TextUtils.isEmpty(builderLazy.value.toString())) {
            val invSn: String = AppTools.jsonToKeyCaseValue(jsonValue, "DevSN")

            if (!TextUtils.isEmpty(invSn)) {
                builderLazy.value.append(AppTools.textNullValue(invSn))
            }
        }

        if (jsonObj.has("ModAddr")
                || jsonObj.has("modID")) {
            val addrValue: String = AppTools.jsonToKeyCaseValue(jsonValue, "ModAddr")
            val idValue: String = AppTools.jsonToKeyCaseValue(jsonValue, "modID")

            val defaultValue: String? = AppTools.textNullValue(idValue, addrValue)

            // Both keys receive the same value, so later readers can use either name.
            jsonObj.put("ModAddr", defaultValue)
            jsonObj.put("modID", defaultValue)

            val sn: String = AppTools.jsonToKeyCaseValue(jsonValue, "DevSN")

            if (TextUtils.isEmpty(sn) || DeviceNetUtil.isAllZero(sn)) {

                val prevSn = AppTools.jsonToKeyCaseValue(jsonValue, "InvSN")

                val defaultSn: String? = AppTools.textNullValue(prevSn, builderLazy.value.toString())

                // If the chosen serial is "X1" and the module value is "3", DevSN becomes "X1-3".
                jsonObj.put(
                    "DevSN",
                    defaultSn + "-" + defaultValue)
            }
        }

        if (!jsonObj.has("Energy")
                && jsonObj.has("Energy3")) {
            val tmpArray: JSONArray? = jsonObj.getJSONArray("Energy3")

            if (tmpArray != null) {
                jsonObj.put("Energy", tmpArray)
            }
        }

        // version fields holding 65535 are treated as unset and cleared
        if (jsonObj.has("M1SwVer")
                || jsonObj.has("M2SwVer")) {
            val iterator = jsonObj.keys()

            while (iterator.hasNext()) {
                val key = iterator.next()
                val spell: String? = AppTools.converterToSpell(key)

                // abs() makes "-65535" match as well as "65535", and every key whose converted
                // name ends in "ver" is checked, not only the two tested above.
                if (!TextUtils.isEmpty(spell) &&
                        spell!!.endsWith("ver") &&
                            AppTools.textToBigDecimal(jsonObj.getString(key))
                                .abs().compareTo(maxValueLazy.value)
                                    == 0) {

                    jsonObj.put(key, "")

                }
            }
        }
    }

}
