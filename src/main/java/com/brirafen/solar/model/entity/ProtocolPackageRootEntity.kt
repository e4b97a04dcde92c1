/*
 * Holds one device-protocol field definition and turns raw readings for that field into display
 * text. protocolFormat reads a raw value as a string, a number or a JSON grid of numbers, picks
 * cells by position, applies signed-width conversion per sourceParseType, merges or reduces them
 * per paramType and dataHandlerType, and scales and rounds the result by magnification and
 * precisions. protocolFormatToValue first lets another field's formatted reading choose an
 * alternative definition from the nested parseControl map, falling back to this definition, then
 * maps the text through the enumeration list. protocolFormatSelf returns enumeration labels when
 * enumListType is "1", and the two showName methods choose a label by the stored app language.
 */
package com.brirafen.solar.model.entity

import android.text.TextUtils
import app.net.base.BaseEnergyEntity
import com.google.gson.internal.LinkedTreeMap as LangMap
import com.android.module_core.common.IAppConstant
import com.android.module_core.common.MyPreference
import com.android.module_core.util.AppTools
import com.android.module_core.util.LogUtil
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject
import java.math.BigDecimal

/**
 * One field of a device protocol, deserialized from JSON, including the nested copies that
 * matchProtocolMap builds from parseControl; textValue is the only mutable property and nothing in
 * this class reads or writes it.
 */
data class ProtocolPackageRootEntity(

        /**
         * baseParamName  浏览数据的 key
         * paramName      浏览数据显示字段
         *
         * paramType      0定义为基本类型数据,1定义为扩展数据,扩展数据通过dataHandlerType处理
         * dataHandlerType     扩展数据的处理方式
         *                      当 dataHandlerType 为2时，表示将 position 两个数据合并为 1 个（大位左移32位）
         * position       数据索引 index1,index2 使用","分割两个索引，不同索引用":"拼接
         * baseParamType  数据类型：string，decemal，array
         * magnification       放大倍数  0表示放大10^0,为不放大。正数表示放大，负数表示缩小
         * precisions     实际数据小数精度
         * unit           unit
         * enumListType   "1"：有枚举
         * enumList       枚举列表（key、enKey、value）
         */
        val baseParamName: String,
        val baseParamType: String,
        val createTime: String,
        val createUserId: String,
        val dataHandlerType: Int,
        val delFlag: String,
        val id: String,
        val magnification: Int,
        val modifyTime: String,
        val modifyUserId: String,
        val paramName: String,
        val paramType: Int,
        val position: String,
        val precisions: Int,
        val protocolId: String,
        val showName: String,
        val showNameDe: String,
        val showNameEn: String,
        val enumListType: String,
        val enumList: List<Any>,
        val showNameMap: Any,
        val unit: String,
        val sorted: String,
        val sourceParseType: String,
        val parseControl: Any?,

        var textValue: String

) : BaseEnergyEntity() {

        /**
         * Maps already-formatted text to an enumeration label, returning the first matching
         * entry's key/enKey pair, or the text itself (with "-" as the fallback) when the list is
         * empty, the text is empty or nothing matches.
         */
        private fun enumToValue(value: String?): String {
                // Both guards are needed: an empty enumList or an empty value skips the lookup and
                // goes straight to the fallback below.
                if (!(enumList.isEmpty() || TextUtils.isEmpty(value))) {
                        val enumEntityList = enumKeyToList(enumList)
                        if (enumEntityList.isNotEmpty()) {
                                // Matching is numeric through BigDecimal.compareTo, which ignores
                                // scale, so formatted text "1.0" matches an entry whose value is
                                // "1".
                                val currentBigDecimal = AppTools.textToBigDecimal(value)
                                for (item in enumEntityList) {
                                        val tempBigDecimal = AppTools.textToBigDecimal(item.value)
                                        if (currentBigDecimal.compareTo(tempBigDecimal) == 0) {
                                                // Stops at the first match, so when two entries
                                                // share a numeric value the earlier one wins.
                                                return AppTools.textNullValue(item.key, item.enKey)
                                        }
                                }
                        }

                }
                // Reached on every non-match, so unknown codes are shown as their raw formatted
                // number rather than blank.
                return AppTools.textNullValue(value, "-")
        }


        /**
         * Rebuilds the loosely typed parseControl tree (Gson's LinkedTreeMap) into controlKey ->
         * (matchValue -> alternative definition), where each alternative is a fresh
         * ProtocolPackageRootEntity created from the inner map's fields.
         */
        private fun matchProtocolMap(anyObj: Any?): Map<String, Map<String, ProtocolPackageRootEntity>> {
                val mainMap = HashMap<String, Map<String, ProtocolPackageRootEntity>>()
                try {
                        // Anything that is not a non-empty LinkedTreeMap, including null, yields
                        // an empty map, which makes protocolFormatToValue go straight to its
                        // default path.
                        if (anyObj != null && anyObj is LangMap<*, *> && anyObj.isNotEmpty()) {
                                for (entry in anyObj.entries) {
                                        // Keys pass through converterToSpell here and again in
                                        // protocolFormatToValue; the same call is applied to the
                                        // keys of deviceProtocolMap and valueMap, so all lookups
                                        // compare in that converted form.
                                        val mainKey = AppTools.converterToSpell(entry.key as String)
                                        val itemMap = HashMap<String, ProtocolPackageRootEntity>()
                                        if (entry.value != null && entry.value is LangMap<*, *>) {

                                                val valueMap: LangMap<*, *> = entry.value as LangMap<*, *>
                                                if (valueMap.isNotEmpty()) {
                                                        for (item in valueMap.entries) {
                                                                val itemKey = AppTools.converterToSpell(item.key as String)
                                                                if (item.value != null && item.value is LangMap<*, *>) {
                                                                        val itemValueMap: LangMap<*, *> = item.value as LangMap<*, *>
                                                                        val jSONObject = JSONObject()
                                                                        if (itemValueMap.isNotEmpty()) {
                                                                                for (item2 in itemValueMap.entries) {
                                                                                        if (item2.value != null) {
                                                                                                // Null-valued fields are left out of the JSON, so
                                                                                                // Gson leaves the matching properties at whatever it
                                                                                                // produces for missing fields.
                                                                                                jSONObject.put(item2.key as String, item2.value)
                                                                                        }
                                                                                }
                                                                                // Every alternative carries this entity's paramName,
                                                                                // so error logs from protocolFormat name the outer
                                                                                // field whichever alternative was chosen.
                                                                                jSONObject.put("paramName", paramName)
                                                                                // Numbers inside an untyped Gson map arrive as
                                                                                // Double (for example 1.0); each integer field is
                                                                                // read back, converted through BigDecimal and
                                                                                // rewritten as an Int before deserialization.
                                                                                // Fractions are truncated by toInt, so 2.7 becomes
                                                                                // 2.
                                                                                val paramType = AppTools.textToBigDecimal(AppTools.jsonToKeyValue(jSONObject, "paramType"))
                                                                                jSONObject.put("paramType", paramType.toInt())

                                                                                val dataHandlerType = AppTools.textToBigDecimal(AppTools.jsonToKeyValue(jSONObject, "dataHandlerType"))
                                                                                jSONObject.put("dataHandlerType", dataHandlerType.toInt())

                                                                                val magnification = AppTools.textToBigDecimal(AppTools.jsonToKeyValue(jSONObject, "magnification"))
                                                                                jSONObject.put("magnification", magnification.toInt())

                                                                                val precisions = AppTools.textToBigDecimal(AppTools.jsonToKeyValue(jSONObject, "precisions"))
                                                                                jSONObject.put("precisions", precisions.toInt())
                                                                        }

                                                                        // An empty inner map still gets here with an empty
                                                                        // JSONObject, so an entity is created with no fields
                                                                        // set.
                                                                        val entity = Gson().fromJson(jSONObject.toString(), ProtocolPackageRootEntity::class.java)
                                                                        if (entity != null) {
                                                                                itemMap[itemKey] = entity
                                                                        }

                                                                }
                                                        }
                                                }
                                        }
                                        // The control key is stored even when its inner map stayed
                                        // empty, so parseControlMap.isNotEmpty() can be true with
                                        // nothing to match.
                                        mainMap[mainKey] = itemMap
                                }
                        }

                } catch (e: Exception) {
                        // Any failure ends the walk; entries already added are kept and returned
                        // as a partial map.
                        LogUtil.e("解析错误。。。")
                }
                return mainMap;
        }


        /**
         * 符号转换
         */
        private fun numberToSymbol(value: String?, sourceParseType: String?): BigDecimal? {


                // Empty or null text gives null, which valueToFormat renders as "-".
                if (TextUtils.isEmpty(value)) {
                        return null
                }
                val currentBigDecimal = AppTools.textToBigDecimal(value)
                // Delegates the width conversion to the BigDecimal overload.
                return numberToSymbol(currentBigDecimal, sourceParseType)
        }

        /**
         * 符号转换     1:byte,2:short,3:int
         */
        private fun numberToSymbol(currentBigDecimal: BigDecimal, sourceParseType: String?): BigDecimal {
                // Reinterprets the value as a signed integer of a fixed width: "1" keeps the low 8
                // bits, "2" the low 16, "3" the low 32; any other code, including null, returns
                // the value untouched.
                if ("1" == sourceParseType) {
                        // toByte drops the fraction and keeps the low 8 bits as signed, so a raw
                        // 200 becomes -56 and 255 becomes -1.
                        return BigDecimal(currentBigDecimal.toByte().toInt())
                } else if ("2" == sourceParseType) {
                        // Same idea for 16 bits: 65535 becomes -1 and 40000 becomes -25536.
                        return BigDecimal(currentBigDecimal.toShort().toInt())
                } else if ("3" == sourceParseType) {
                        // 32-bit case: 4294967295 becomes -1; smaller values only lose their
                        // fraction.
                        return BigDecimal(currentBigDecimal.toInt())
                } else {
                        // Unsigned or unknown codes keep the full value, including any fraction.
                        return currentBigDecimal
                }
        }

        // sourceParseType  不同的数据类型使用":"隔开，按索引取对应类型
        private fun sourceParseTypeToPosition(position: Int): String {
                // sourceParseType may be a single code used for every value or a ":"-separated
                // list with one code per operand; for "3:2" position 0 gives "3" and position 1
                // gives "2".
                if (!TextUtils.isEmpty(this.sourceParseType) && sourceParseType.indexOf(":") != -1) {
                        val tempSourceTypeFirst = this.sourceParseType.split(":")
                        // An index past the end of the list falls through to the whole string,
                        // e.g. position 5 with "3:2" returns "3:2", which numberToSymbol treats as
                        // an unknown code and leaves the value unsigned.
                        if (position < tempSourceTypeFirst.size) {
                                return tempSourceTypeFirst[position]
                        }
                }
                // Without a ":" the single code applies to every position.
                return this.sourceParseType
        }


        /**
         * 按放大倍数和小数精度格式化数值
         */
        private fun valueToFormat(currentBigDecimal: BigDecimal?): String {
                if (currentBigDecimal == null){
                        return "-"
                }

                // zoom is 10 raised to |magnification|, with fractional digits dropped:
                // magnification -2 gives 100 and magnification 3 gives 1000. magnification 0 gives
                // 1, which reaches the divide branch below and leaves the value unchanged.
                val zoom: BigDecimal = AppTools.textToBigDecimal(Math.pow(10.0, Math.abs(magnification) * 1.0)).setScale(0, BigDecimal.ROUND_DOWN)
                // precisions becomes the number of decimal places, truncated toward zero.
                val precisionsIntValue: Int = AppTools.textToBigDecimal(precisions).setScale(0, BigDecimal.ROUND_DOWN).toInt()
                var tempBigDecimal: BigDecimal? = null;
                // When zoom is zero the value is only rounded, half-up, to the precision.
                if (zoom.compareTo(BigDecimal.ZERO) == 0) {
                        tempBigDecimal = currentBigDecimal.setScale(precisionsIntValue, BigDecimal.ROUND_HALF_UP)
                        return AppTools.textNumberValue(tempBigDecimal.toPlainString())
                } else {
                        // Positive magnification multiplies and negative divides: raw 235 with
                        // magnification -1 and precisions 1 gives 235 / 10 = 23.5; raw 3 with
                        // magnification 2 and precisions 0 gives 300.
                        tempBigDecimal = if (magnification > 0) {
                                currentBigDecimal.multiply(zoom).setScale(precisionsIntValue, BigDecimal.ROUND_HALF_UP)
                        } else {
                                // The divisor is always a power of ten, so the division ends
                                // without a MathContext; rounding to precisions happens afterward,
                                // half-up, so 1234 / 100 at precision 1 becomes 12.3.
                                currentBigDecimal.divide(zoom).setScale(precisionsIntValue, BigDecimal.ROUND_HALF_UP)
                        }
                        return AppTools.textNumberValue(tempBigDecimal.toPlainString())
                }

        }

        fun protocolFormat(value: String?): String {


                try {
                        // Strings bypass sign conversion and scaling entirely.
                        if ("string" == baseParamType) {
                                return AppTools.textNullValue(value)
                        } else if ("decemal" == baseParamType) {
                                // Scalar numbers: sign conversion with the whole sourceParseType,
                                // then scaling; empty input ends as "-".
                                val currentBigDecimal = numberToSymbol(value, sourceParseType)
                                return valueToFormat(currentBigDecimal)
                        } else if ("array" == baseParamType) {
                                // Array values are JSON arrays of arrays such as
                                // [[10,20],[30,40]], loaded into row lists of BigDecimal so a
                                // position "row,col" like "1,0" addresses 30.
                                val arrayList = ArrayList<List<BigDecimal>>()
                                val jsonArray = JSONArray(value)
                                // nonFlag stays true only if every cell string is empty or there
                                // are no rows, in which case the result is "-" rather than a
                                // formatted zero.
                                var nonFlag = true
                                if (jsonArray.length() > 0) {
                                        for (i in 0 until jsonArray.length()) {
                                                val itemArrayList = ArrayList<BigDecimal>()
                                                val itemList = jsonArray.getJSONArray(i)
                                                if (itemList != null && itemList.length() > 0) {
                                                        for (i2 in 0 until itemList.length()) {
                                                                val itemStr = itemList.getString(i2)
                                                                if (!TextUtils.isEmpty(itemStr)) {
                                                                        // A single non-empty cell anywhere is enough for the
                                                                        // grid to count as having data.
                                                                        nonFlag = false
                                                                }
                                                                // Every cell is added, including empty ones, so
                                                                // column indexes inside a row never shift.
                                                                val currentBigDecimal = AppTools.textToBigDecimal(itemStr)
                                                                itemArrayList.add(currentBigDecimal)
                                                        }
                                                }
                                                arrayList.add(itemArrayList)
                                        }
                                }
                                // The branches below run in this order; a pair not named in any of
                                // them uses the plain single-cell rule at the end.
                                if (nonFlag) {
                                        return "-"
                                } else if ((0 == paramType) && (0 == dataHandlerType)) {
                                        // Plain reading: position is one "row,col" pair.
                                        val tpmArray = position.split(",") // 1,0
                                        // The cell is converted with the whole sourceParseType,
                                        // not a per-index code.
                                        val tempBigDecimal = numberToSymbol(arrayList[tpmArray[0].toInt()][tpmArray[1].toInt()], sourceParseType)
                                        return valueToFormat(tempBigDecimal)
                                } else if ((1 == paramType) && (1 == dataHandlerType)) {
                                        // ex：  0,0:1,0 表示求和
                                        val positionArray = position.split(":")
                                        // Sum mode: every "row,col" group separated by ":" is
                                        // added after per-group sign conversion; "0,0:1,0" over
                                        // [[5],[7]] gives 12.
                                        var currentBigDecimal = BigDecimal.ZERO
                                        for (j in positionArray.indices) {
                                                val tempData = positionArray[j].split(",")
                                                val tempIntFirst = tempData[0].toInt()
                                                val tempIntSecond = tempData[1].toInt()
                                                val parseType = sourceParseTypeToPosition(j)
                                                // Groups pointing outside the grid are skipped
                                                // instead of failing, so missing cells contribute
                                                // nothing to the sum.
                                                if (tempIntFirst < arrayList.size && tempIntSecond < arrayList[tempIntFirst].size) {
                                                        currentBigDecimal = currentBigDecimal.add(numberToSymbol(arrayList[tempIntFirst][tempIntSecond], parseType))
                                                }

                                        }
                                        return valueToFormat(currentBigDecimal)
                                } else if ((1 == paramType) && (2 == dataHandlerType)) {

                                        // ex：  0,0:1,0 表示合并,将大位左移32位
                                        val positionArray = position.split(":")
                                        val firstPositionArray = positionArray[0].split(",")

                                        // 64-bit merge: the first group is the high word with code
                                        // index 0, the second the low word with code index 1; high
                                        // 1 and low 5 give 4294967296 + 5 = 4294967301.
                                        var currentBigDecimal = numberToSymbol(arrayList[firstPositionArray[0].toInt()][firstPositionArray[1].toInt()], sourceParseTypeToPosition(0))
                                        // The high part loses its fraction, then is shifted in a
                                        // Long, so a high part of 2^31 or more sets the sign bit
                                        // and the result comes out negative.
                                        currentBigDecimal = AppTools.textToBigDecimal(currentBigDecimal.toLong() shl 32)
                                        val secondPositionArray = positionArray[1].split(",")
                                        val tempBigDecimal = numberToSymbol(arrayList[secondPositionArray[0].toInt()][secondPositionArray[1].toInt()], sourceParseTypeToPosition(1))
                                        // The low word is added, not OR-ed, so a low word that
                                        // sign conversion made negative lowers the total.
                                        currentBigDecimal = currentBigDecimal.add(tempBigDecimal)
                                        return valueToFormat(currentBigDecimal)
                                } else if ((1 == paramType) && (3 == dataHandlerType)) {
                                        // ex：  0 表示同一组数据中非0的最大值

                                        if (position.indexOf(",") == -1) {
                                                // Without a comma, position names a whole row; the
                                                // result is the largest non-zero value in it after
                                                // per-index sign conversion.
                                                val itemArrayList = arrayList[position.toInt()]
                                                if (itemArrayList.isEmpty()) {
                                                        return "-"
                                                }
                                                val filArrayList = ArrayList<BigDecimal>()
                                                // If every value in the row is zero the result stays
                                                // 0 and is formatted as such, not "-"; [0, 5, -3,
                                                // 12] gives 12.
                                                var currentBigDecimal = BigDecimal.ZERO
                                                for (index in itemArrayList.indices) {
                                                        val itemSourceParseType = sourceParseTypeToPosition(index)
                                                        val tempBigDecimal = numberToSymbol(itemArrayList[index], itemSourceParseType)
                                                        // Zeros are dropped so that empty slots do not count
                                                        // as a maximum or minimum.
                                                        if (BigDecimal.ZERO.compareTo(tempBigDecimal) != 0) {
                                                                filArrayList.add(tempBigDecimal)
                                                        }
                                                }
                                                if (filArrayList.isNotEmpty()) {
                                                        // Sorts descending by integer part only, so 2.7 and
                                                        // 2.3 compare equal and the stable sort keeps
                                                        // whichever came first.
                                                        filArrayList.sortWith(Comparator { o1, o2 -> o2.toInt().compareTo(o1.toInt()) })
                                                        currentBigDecimal = filArrayList[0]
                                                }

                                                return valueToFormat(currentBigDecimal)
                                        } else {
                                                val positionArray = position.split(",")
                                                val tempBigDecimal = numberToSymbol(arrayList[positionArray[0].toInt()][positionArray[1].toInt()], sourceParseType)
                                                return valueToFormat(tempBigDecimal)
                                        }

                                } else if ((1 == paramType) && (4 == dataHandlerType)) {
                                        // ex：  0 表示同一组数据中非0的最小值

                                        if (position.indexOf(",") == -1) {
                                                // Minimum variant of the row rule: [0, 5, -3, 12]
                                                // gives -3, and a row of zeros gives 0.
                                                val itemArrayList = arrayList[position.toInt()]
                                                if (itemArrayList.isEmpty()) {
                                                        return "-"
                                                }
                                                val filArrayList = ArrayList<BigDecimal>()
                                                var currentBigDecimal = BigDecimal.ZERO
                                                for (index in 0 until itemArrayList.size) {
                                                        val itemSourceParseType = sourceParseTypeToPosition(index)
                                                        val tempBigDecimal = numberToSymbol(itemArrayList[index], itemSourceParseType)
                                                        if (BigDecimal.ZERO.compareTo(tempBigDecimal) != 0) {
                                                                filArrayList.add(tempBigDecimal)
                                                        }
                                                }
                                                if (filArrayList.isNotEmpty()) {
                                                        // Ascending by integer part, so index 0 is the
                                                        // smallest non-zero value (ties kept in row order).
                                                        filArrayList.sortWith(Comparator { o1, o2 ->
                                                                o1.toInt().compareTo(o2.toInt())
                                                        })
                                                        currentBigDecimal = filArrayList[0]
                                                }

                                                return valueToFormat(currentBigDecimal)
                                        } else {
                                                val positionArray = position.split(",")
                                                val tempBigDecimal = numberToSymbol(arrayList[positionArray[0].toInt()][positionArray[1].toInt()], sourceParseType)
                                                return valueToFormat(tempBigDecimal)
                                        }

                                } else if ((0 == paramType) && (1 == dataHandlerType)) {
                                        // 取低8位后加1
                                        val positionArray = position.split(",")
                                        val tempBigDecimal = numberToSymbol(arrayList[positionArray[0].toInt()][positionArray[1].toInt()], sourceParseType)
                                        // Kotlin's % keeps the sign of the dividend: 513 gives 513
                                        // % 256 + 1 = 2, while -1 gives -1 + 1 = 0.
                                        return valueToFormat(AppTools.textToBigDecimal(tempBigDecimal.toInt() % 256 + 1))
                                } else if ((1 == paramType) && (5 == dataHandlerType)) {
                                        // ex：  0,1<1,2 表示前一个数据左移32位后与后一个数据合并，多组用":"隔开并求和
                                        if (-1  != position.indexOf(":")){
                                                // Several merged pairs joined by ":" are summed, for
                                                // example "0,1<1,2:2,0<2,1"; groups without "<" are
                                                // skipped. Each pair uses code index 0 for its high
                                                // part and 1 for its low part, whatever its place in
                                                // the list.
                                                val positionArray = position.split(":")
                                                var currentBigDecimal = BigDecimal.ZERO
                                                for (itemStr in positionArray){
                                                        // If position has neither ":" nor "<", neither
                                                        // branch returns and the method falls through to the
                                                        // final "-".
                                                        if (itemStr.indexOf("<") != -1){
                                                                val posArray = itemStr.split("<") // 00,1<01,2
                                                                val firstPositionArray = posArray[0].split(",")

                                                                var firstCurrentBigDecimal = numberToSymbol(arrayList[firstPositionArray[0].toInt()][firstPositionArray[1].toInt()], sourceParseTypeToPosition(0))
                                                                // Same 32-bit shift and Long range rule as the
                                                                // two-word merge above.
                                                                firstCurrentBigDecimal = AppTools.textToBigDecimal(firstCurrentBigDecimal.toLong() shl 32)
                                                                val secondPositionArray = posArray[1].split(",")
                                                                val tempBigDecimal = numberToSymbol(arrayList[secondPositionArray[0].toInt()][secondPositionArray[1].toInt()], sourceParseTypeToPosition(1))
                                                                firstCurrentBigDecimal = firstCurrentBigDecimal.add(tempBigDecimal)
                                                                currentBigDecimal = currentBigDecimal.add(firstCurrentBigDecimal)
                                                        }
                                                }
                                                return valueToFormat(currentBigDecimal)
                                        }
                                        else if (position.indexOf("<") != -1){
                                                // One "high<low" pair, merged exactly like
                                                // dataHandlerType 2 but written with "<" instead of
                                                // ":".
                                                val posArray = position.split("<") // 00,1<01,2
                                                val firstPositionArray = posArray[0].split(",")

                                                var currentBigDecimal = numberToSymbol(arrayList[firstPositionArray[0].toInt()][firstPositionArray[1].toInt()], sourceParseTypeToPosition(0))
                                                currentBigDecimal = AppTools.textToBigDecimal(currentBigDecimal.toLong() shl 32)
                                                val secondPositionArray = posArray[1].split(",")
                                                val tempBigDecimal = numberToSymbol(arrayList[secondPositionArray[0].toInt()][secondPositionArray[1].toInt()], sourceParseTypeToPosition(1))
                                                currentBigDecimal = currentBigDecimal.add(tempBigDecimal)
                                                return valueToFormat(currentBigDecimal)
                                        }

                                } else if ((1 == paramType) && (6 == dataHandlerType)) {
                                        // ex：  0,0:1,0 表示求最大值

                                        val filArrayList = ArrayList<BigDecimal>()
                                        // Maximum over listed cells: each "row,col" group is
                                        // fetched, converted with the code at its own index, zeros
                                        // dropped, then sorted by integer part; all-zero input
                                        // gives 0.
                                        var currentBigDecimal = BigDecimal.ZERO
                                        var positionArray = position.split(":")
                                        for (j in positionArray.indices) {
                                                val tempData = positionArray[j].split(",")
                                                val tempIntFirst = tempData[0].toInt()
                                                val tempIntSecond = tempData[1].toInt()
                                                // Unlike the sum mode there is no bounds check, so a
                                                // bad group throws and the method returns "-".
                                                filArrayList.add(arrayList[tempIntFirst][tempIntSecond])
                                        }

                                        val filArrayList2 = ArrayList<BigDecimal>()
                                        for (index in filArrayList.indices) {
                                                // filArrayList index equals the group index, so the
                                                // per-position code lines up with the order written
                                                // in position.
                                                val itemSourceParseType = sourceParseTypeToPosition(index)
                                                val tempBigDecimal = numberToSymbol(filArrayList[index], itemSourceParseType)
                                                if (BigDecimal.ZERO.compareTo(tempBigDecimal) != 0) {
                                                        filArrayList2.add(tempBigDecimal)
                                                }
                                        }

                                        if (filArrayList2.isNotEmpty()) {
                                                // Descending order puts the largest integer part
                                                // first.
                                                filArrayList2.sortWith(Comparator { o1, o2 ->
                                                        o2.toInt().compareTo(o1.toInt())
                                                })
                                                currentBigDecimal = filArrayList2[0]
                                        }
                                        return valueToFormat(currentBigDecimal)
                                } else {
                                        // Fallback for every other pair, including (0,0): one
                                        // "row,col" cell with the whole sourceParseType.
                                        val valueArray = position.split(",")
                                        val currentBigDecimal = numberToSymbol(arrayList[valueArray[0].toInt()][valueArray[1].toInt()], sourceParseType)
                                        return valueToFormat(currentBigDecimal)
                                }

                        }
                } catch (e: Exception) {
                        // The log names the field and the raw input so a failing definition can be
                        // traced; callers only see "-".
                        LogUtil.e("当前解析有问题：" + paramName + " - " + value)
                }
                // Reached after any caught exception, for a baseParamType that is none of the
                // three types, and for the mode-5 fall-through.
                return "-"
        }


        /**
         * Enumeration-aware variant: when enumListType is "1" it returns the label whose item
         * value equals the raw reading, otherwise it delegates to protocolFormat.
         */
        fun protocolFormatSelf(value: String?): String {
                // Within the enum path, a miss returns "" rather than "-", so callers can tell "no
                // label" from "no data".
                if ("1" == enumListType) {
                        try {
                                if ("decemal" == baseParamType) {
                                        // Comparison uses the raw value with no sign conversion,
                                        // magnification or precision applied, so enum values must
                                        // be written in raw units.
                                        val enumEntityList = enumKeyToList(enumList)
                                        if (!TextUtils.isEmpty(value) && enumEntityList.isNotEmpty()) {
                                                val currentBigDecimal = AppTools.textToBigDecimal(value)
                                                for (item in enumEntityList) {
                                                        val tempBigDecimal = AppTools.textToBigDecimal(item.itemValue())
                                                        if (currentBigDecimal.compareTo(tempBigDecimal) == 0) {
                                                                // First matching entry wins, as in enumToValue.
                                                                return item.label()
                                                        }
                                                }
                                        }
                                } else if ("array" == baseParamType) {
                                        val arrayList = ArrayList<List<BigDecimal>>()
                                        val jsonArray = JSONArray(value)
                                        var nonFlag = true
                                        if (jsonArray.length() > 0) {
                                                for (i in 0 until jsonArray.length()) {
                                                        val resultArrayList = ArrayList<BigDecimal>()
                                                        val itemList = jsonArray.getJSONArray(i)
                                                        if (itemList != null && itemList.length() > 0) {
                                                                for (i2 in 0 until itemList.length()) {
                                                                        val itemStr = itemList.getString(i2)
                                                                        if (!TextUtils.isEmpty(itemStr)) {
                                                                                nonFlag = false
                                                                        }
                                                                        val currentBigDecimal = AppTools.textToBigDecimal(itemStr)
                                                                        resultArrayList.add(currentBigDecimal)
                                                                }
                                                        }
                                                        arrayList.add(resultArrayList)
                                                }
                                        }
                                        if (nonFlag) {
                                                return "-"
                                        }

                                        val tpmArray = position.split(",") // 1,0
                                        // Position is read as one "row,col" pair, whatever
                                        // paramType and dataHandlerType say, and the cell is
                                        // compared unconverted.
                                        val currentBigDecimal = arrayList[tpmArray[0].toInt()][tpmArray[1].toInt()]
                                        val enumEntityList = enumKeyToList(enumList)
                                        // Re-checks value even though it parsed; this guard mainly
                                        // skips the loop when the enumeration list is empty.
                                        if (!TextUtils.isEmpty(value) && enumEntityList.isNotEmpty()) {
                                                for (item in enumEntityList) {
                                                        val tempBigDecimal = AppTools.textToBigDecimal(item.itemValue())
                                                        if (currentBigDecimal.compareTo(tempBigDecimal) == 0) {
                                                                return item.label()
                                                        }
                                                }
                                        }
                                }
                        } catch (e: Exception) {

                        }
                        // Also reached for "string" and any other baseParamType, and when an
                        // exception was swallowed above.
                        return ""
                } else {
                        // Non-enumerated fields take the normal formatting path, including its "-"
                        // on failure.
                        return protocolFormat(value)
                }
        }

        /**
         * 通过协议map，实时数据map、解析当前数据
         */
        fun protocolFormatToValue(deviceProtocolMap: Map<String, ProtocolPackageRootEntity>, valueMap: Map<String, String?>): String {
                // Resolves this field's display text for one device snapshot: deviceProtocolMap
                // holds the device's field definitions and valueMap the raw readings, both keyed
                // by converted baseParamName. Either map being empty gives "-".
                if (deviceProtocolMap.isNotEmpty() && valueMap.isNotEmpty()) {

                        // parseControl is parsed again on every call; nothing is cached between
                        // calls.
                        val parseControlMap = matchProtocolMap(parseControl)
                        if (parseControlMap.isNotEmpty()) {

                                for (entry in parseControlMap.entries) {
                                        val mainKey = AppTools.converterToSpell(entry.key)
                                        // Control keys name another field whose reading decides
                                        // which alternative definition applies; keys with no
                                        // matching definition are skipped.
                                        if (deviceProtocolMap.containsKey(mainKey)) {
                                                val tempItemProtocol = deviceProtocolMap[mainKey]
                                                // The controlling field's own baseParamName locates
                                                // its raw reading in valueMap.
                                                val tempItemKey = AppTools.converterToSpell(tempItemProtocol?.baseParamName)
                                                if (valueMap.containsKey(tempItemKey)) {
                                                        val tempItemKeyValue = valueMap[tempItemKey]
                                                        val tempItemValue = tempItemProtocol?.protocolFormat(tempItemKeyValue)
                                                        // A controlling reading that formats to "-" cannot
                                                        // select an alternative, so that control key is
                                                        // skipped.
                                                        if (("-" != tempItemValue)) {
                                                                // The outer entry loop only repeats the inner scan;
                                                                // the first match in the inner loop returns, so the
                                                                // order of the inner map decides ties.
                                                                for (item in entry.value.entries) {
                                                                        val tempItemValueCompare = AppTools.textToBigDecimal(tempItemValue)
                                                                        for (itemSecond in entry.value.entries) {
                                                                                val tempItemValueCompareSecond = AppTools.textToBigDecimal(itemSecond.key)
                                                                                // A match is either exact text or numeric equality,
                                                                                // so a controlling reading formatted as "2.0" still
                                                                                // selects an alternative keyed "2".
                                                                                if ((tempItemValue == itemSecond.key || (tempItemValueCompare.compareTo(tempItemValueCompareSecond) == 0))) {
                                                                                        // The alternative is applied to this field's own
                                                                                        // reading, not to the controlling field's.
                                                                                        val itemSecondKey = AppTools.converterToSpell(this.baseParamName)
                                                                                        if (valueMap.containsKey(itemSecondKey)) {
                                                                                                val itemSecondKeyValue = valueMap[itemSecondKey]
                                                                                                // The alternative only supplies the formatting
                                                                                                // rules; the enumeration lookup still uses this
                                                                                                // entity's enumList. If this field has no reading,
                                                                                                // scanning continues and may end on the default
                                                                                                // path.
                                                                                                return enumToValue(itemSecond.value.protocolFormat(itemSecondKeyValue))
                                                                                        }
                                                                                }
                                                                        }
                                                                }
                                                        }
                                                }
                                        }
                                }
                        }
                        // 未匹配到扩展解析，则使用默认模式解析
                        val itemSecondKey = AppTools.converterToSpell(this.baseParamName)
                        // Default path: this definition formats its own reading; a missing key
                        // gives "-".
                        if (valueMap.containsKey(itemSecondKey)) {
                                return enumToValue(protocolFormat(valueMap[itemSecondKey]))
                        }

                }
                // Returned when either map is empty or this field has no reading in valueMap.
                return "-"
        }

        /**
         * Picks a label from showNameMap, a JSON object of language code -> name: the current app
         * language first, then English, else "". A non-map value or a non-string entry, which
         * makes the cast throw, also ends as "".
         */
        fun showNameJsonName(): String {
                try {
                        // showNameMap is typed Any because Gson fills it with a map object when
                        // the JSON holds an object.
                        if (showNameMap is Map<*, *>) {
                                val tempMap = showNameMap as Map<*, *>
                                // The language code read from preferences must use the same
                                // spelling as the keys of showNameMap.
                                val lang = MyPreference.getInstance().getLang()
                                if (tempMap.containsKey(lang)) {
                                        return AppTools.textNull(tempMap[lang] as String?)
                                } else {
                                        // English is the only fallback language; a map lacking
                                        // both keys falls through to "".
                                        if (tempMap.containsKey(IAppConstant.LANG_ENGLISH)) {
                                                return AppTools.textNull(tempMap[IAppConstant.LANG_ENGLISH] as String?)
                                        }
                                }
                        }
                } catch (e: Exception) {

                }
                // Empty string rather than "-", so callers can decide their own placeholder.
                return ""
        }

        /**
         * Chooses among the three fixed-name properties by app language, using English for an
         * empty or unknown language code.
         */
        fun showNameValue(): String {
                val lang = MyPreference.getInstance().getLang()
                if (!TextUtils.isEmpty(lang)) {
                        // Only English, German and Chinese have their own property; any other
                        // language code shows the English name.
                        return when (lang) {
                                IAppConstant.LANG_ENGLISH -> AppTools.textNull(showNameEn)
                                IAppConstant.LANG_GERMANY -> AppTools.textNull(showNameDe)
                                IAppConstant.LANG_CHINESE -> AppTools.textNull(showName)
                                else -> AppTools.textNull(showNameEn)
                        }
                }
                // Reached when no language is stored, with the same English fallback as the else
                // branch.
                return AppTools.textNull(showNameEn)
        }

}
