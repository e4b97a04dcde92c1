/*
 * Hosts a FrameLayout that a LayoutBuilder fills asynchronously with a device data layout. Both
 * bind methods store the device type and serial, map the type to a section prefix, and pass JSON,
 * the context and a listener to loadLayoutAsync. bindJsonData forwards the caller's JSON with no
 * field map. bindBasicData starts from cached JSON chosen by type, merges every key of the basic
 * object into it, and also passes a map from field to text value. Each call replaces the stored
 * type and serial.
 */
package com.brirafen.solar.ui.rescue.custom.data

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.FrameLayout
import app.cache.LayoutBuilder
import com.android.module_core.custom.shape.HFrameLayout
import com.android.module_core.util.AppTools
import device.cache.DeviceStore
import org.json.JSONObject

class RealDataLayoutView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HFrameLayout(context, attrs, defStyleAttr) {
    /**
     * This is the only child the builder fills; it is added in init, so it exists before any bind
     * call.
     */
    private val frameContent by lazy {
        FrameLayout(context)
    }
    private val dataLayoutUtil by lazy {
        LayoutBuilder()
    }

    init {
        frameContent.layoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(frameContent)
    }

    /**
     * A reused builder holding the latest serial; it is cleared on each bind so serials never
     * accumulate, and an empty serial leaves it empty.
     */
    private val deviceSnValue by lazy {
        StringBuilder()
    }
    /**
     * Stays -1 until a bind call, then holds the last tagType passed in.
     */
    var deviceType = -1

    fun bindJsonData(
        tagType: Int, deviceSn: String, jsonValue: String,
        timeDataAnalysisListener: LayoutBuilder.DataAnalysisListener, isDefaultVisibleFlag: Boolean
    ) {
        deviceType = tagType
        deviceSnValue.setLength(0)
        if (!TextUtils.isEmpty(deviceSn)) {
            deviceSnValue.append(deviceSn)
        }
        val param = StringBuffer()
        // Types 5, 3 and 2 each get a prefix (tagType 3 gives "CO-0"); any other type gives an
        // empty prefix string.
        if (5 == deviceType) {
            param.append("TCO-0")
        } else if (3 == deviceType) {
            param.append("CO-0")
        } else if (2 == deviceType) {
            param.append("CS-0")
        }
        val tagSortSn = param.toString()
        // This path passes no field value map.
        val map: MutableMap<String, String>? = null
        dataLayoutUtil.loadLayoutAsync(
            frameContent,
            tagSortSn,
            deviceSn,
            jsonValue,
            map,
            context,
            isDefaultVisibleFlag,
            timeDataAnalysisListener
        )
    }

    fun bindBasicData(
        tagType: Int, deviceSn: String, basicJsonObj: JSONObject,
        timeDataAnalysisListener: LayoutBuilder.DataAnalysisListener
    ) {
        deviceType = tagType
        deviceSnValue.setLength(0)
        if (!TextUtils.isEmpty(deviceSn)) {
            deviceSnValue.append(deviceSn)
        }
        val builder = StringBuilder()
        val param = StringBuffer()
        // Type 3 and type 2 read shared cached texts and get prefixes. Type 1 builds full JSON for
        // the serial, and any other type builds merged JSON. Types 1 and others get an empty
        // prefix.
        if (3 == deviceType) {
            param.append("CO-0")
            builder.append(DeviceStore.getJsonText())
        } else if (2 == deviceType) {
            param.append("CS-0")
            builder.append(DeviceStore.getKeyText())
        } else if (1 == deviceType) {
            builder.append(DeviceStore.buildFullJson(deviceSn))
        } else {
            builder.append(DeviceStore.buildMergedJson(deviceSn))
        }
        val cacheValues = builder.toString()
        // Empty cached text skips loading entirely, so the view keeps its previous content.
        if (!TextUtils.isEmpty(cacheValues)) {
            // A malformed cached string makes the JSONObject constructor throw; this and any other
            // exception in the block are swallowed.
            try {
                val fieldMap = HashMap<String, String>()
                val jsonValue = JSONObject(cacheValues)
                val keys = basicJsonObj.keys()
                keys.forEach { field ->
                    val jsonKey = AppTools.converterToSpell(field)
                    val fieldValue = AppTools.jsonToKeyValue(basicJsonObj, field)
                    jsonValue.put(jsonKey, fieldValue)

                    // fieldMap holds each value's text form, while the JSON holds the raw value.
                    val value = AppTools.textNullValue(fieldValue)
                    fieldMap[jsonKey] = value
                }
                val tagSortSn = param.toString()
                val basicData = jsonValue.toString()
                // Default visibility is always true here, whereas bindJsonData takes it from the
                // caller.
                dataLayoutUtil.loadLayoutAsync(
                    frameContent,
                    tagSortSn,
                    deviceSn,
                    basicData,
                    fieldMap,
                    context,
                    true,
                    timeDataAnalysisListener
                )
            } catch (exp: Exception) {
                // invalid cached JSON leaves the layout unchanged
            }
        }
    }
}
