/*
 * Holds one row of a device parameter table and converts its value between the text shown in the
 * editor, the raw number exchanged with the device and the bounds used to check input. Device data
 * enters through jsonMapToBeanDefaultValue and jsonToDefaultValue, which undo the magnification
 * and unpack the number into defaultValue, defaultValueList or the high/low pair, and
 * getDefaultTcpValue reverses that for sending. Display helpers such as getDefaultTextValue,
 * showNameValue and hintTextValue read those same fields. Option lists come from an enum JSON
 * string that another parameter's current value can swap. Range checks read the mutable
 * multipleValue buffer, so resetCheckValue has to run before hintTextValue or checkInputValue when
 * the factor is not "1". Several methods read sibling rows from
 * DeviceParamCache.currentParamMap(), and triggerModifyControl rewrites those rows in place and
 * posts an RxBus event for each one.
 */
package com.brirafen.solar.model.cache

import android.text.TextUtils
import app.net.base.BaseEnergyEntity
import app.parameter.DeviceParamCache
import app.parameter.DevicePackageCache
import alarm.TableParameterFragment
import com.android.module_core.BaseApplication
import com.android.module_core.common.IAppConstant
import com.android.module_core.common.MyPreference
import com.android.module_core.util.AppTools
import com.android.module_core.util.LogUtil
import com.android.module_core.util.ToastUtil
import com.android.module_core.util.rx.RxBus
import com.brirafen.solar.R
import com.brirafen.solar.custom.pop.CommItemPopWindow
import com.brirafen.solar.model.entity.ParameterControlRootEntity
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

//参数表格里面的每一行参数配置对象
data class DeviceCommOptionEntity(var tableUUIDKey: String?,
                                  var associatedShowControl_ExtendValue: String?,
                                  var groupShowControl: Map<String, ParameterControlRootEntity>?,
                                  var defaultValue: String?,
                                  var customShowOptionFlag: Boolean?,
                                  var customEditOptionFlag: Boolean?,
                                  var componentType: Int?,// 0：输入框，2：下拉菜单多选， 3：日历选择 4 选择时间
                                  var controlVersion2End: Int?,//从机版本 结束值
                                  var controlVersion2Start: Int?,//从机版本 开始值
                                  var controlVersionEnd: Int?,//主机版本 结束值
                                  var controlVersionStart: Int?,//主机版本 开始值
                                  var createTime: String?,
                                  var createUser: String?,
                                  var createUserId: String?,
                                  var dataHandlerType: Int,
                                  var dataType: String?,
                                  var defaultValueList: List<String>?,//读取的默认值类型数组
                                  var defaultValueHigh: Int?,
                                  var defaultValueLow: Int?,
                                  var defaultValueStr: String?,
                                  var delFlag: String?,
                                  var dependenceParam: String?,
                                  var dependentAssociationParameters: List<String>?,//依赖的参数
                                  var deviceParamName: String?,
                                  var discretion: String?,
                                  var editEnable: Int?,//是否可以编辑 当前项 0(add disable), 1(add enable)
                                  var enableFlag: String?, //启用
                                  var enumList_ExtendValue: String?,//下拉选项
                                  var enumList: List<Any?>?, //下拉选项列表
                                  var excludeFlag: String?,//是否排除 0, 1
                                  var fieldName: String?,//指令包里面,各个字段的 名称
                                  var groupId: Int?,//表格里面各个组的 ID
                                  var helpInfoDisplayable: String?,//是否在帮助信息模块显示 0  1
                                  var helpInfoMap: Any?,
                                  var showNameMap: Any?,
                                  var id: String?, //设备参数配置表的ID
                                  var magnification: Int?,//数据放大倍数(10的n次方, 有正负)
                                  var max: String?,//最大值
                                  var maxLength: String?,//支持的数据字符串的最大长度值
                                  var min: String?,//最小值
                                  var modifyTime: String?,
                                  var modifyUserId: String?,
                                  var negativeMax: String?,//负数 最大值
                                  var negativeMin: String?,//负数 最小值
                                  var nonEditableCondition: String?,
                                  var nonEditableConditionDataSource: String?,
                                  var paramName: String?,
                                  var paramType: Int?,
                                  var precisions: Int?,//精度: 保留小数位数
                                  var productType: String?,//设备所在的 产品
                                  var showEnable: Int?,//是否应该在 参数表格里里面显示 当前项 0(不显示) 1(显示)
                                  var showName: String?,//指令包里面,各个字段的 中文名称
                                  var showNameDe: String?,//指令包里面,各个字段的 德语名称
                                  var showNameEn: String?,//指令包里面,各个字段的 英文名称
                                  var showAlgorithm_ExtendValue: String?,
                                  var nEditAlgorithm_ExtendValue: String?,
                                  var sorted: Int?,//排序
                                  var rangeControl: Map<String, Any?>?,//范围控制
                                  var rangeControlEnumListMap: Map<String, Map<String, String>>?,//范围控制枚举切换
                                  var unit: String?,//单位
                                  var useType: Int?,
                                  var uuid: String? = null // own id of each template copy
) : BaseEnergyEntity(), CommItemPopWindow.OnChooseItemEntity {

    // Body properties are outside the data class constructor, so equals, hashCode and copy()
    // ignore them. A copy starts with multipleValue "1" and needs resetCheckValue again.
    private val gson: Gson by lazy { Gson() }

    //校验范围时使用的倍数
    private val multipleValue: StringBuffer by lazy { StringBuffer("1") }

    // isCanEnable and enableNotMessageToast only forward to BaseEnergyEntity and add no behaviour
    // of their own.
    override fun isCanEnable(): Boolean {
        return super.isCanEnable();
    }

    override fun enableNotMessageToast(): String {
        return super.enableNotMessageToast();
    }

    // The three CommItemPopWindow.OnChooseItemEntity accessors map paramName to the second value,
    // showNameValue() to the label and fieldName to the value. paramName and fieldName pass
    // through AppTools.textNull, and the label depends on the current app language.
    override fun itemChoose2Value(): String {
        return AppTools.textNull(paramName)
    }

    override fun itemChooseLabel(): String {
        return showNameValue()
    }

    override fun itemChooseValue(): String {
        return AppTools.textNull(fieldName)
    }

    //版本是否不在主机/从机的版本范围内
    fun isNotCommVersion(masterControlVersion: Int?, slaveControlVersion: Int?): Boolean {
        //四个版本号都为空
        if (this.controlVersionStart == null && this.controlVersionEnd == null && this.controlVersion2Start == null && this.controlVersion2End == null) {
            // With no bound configured on either side, the row applies to every version and is
            // never excluded, whatever versions the caller passes in.
            return false
        }

        // When neither device version is known there is nothing to compare, so the row is kept
        // rather than hidden.
        if (masterControlVersion == null && slaveControlVersion == null) {
            return false
        }
        //两个限定版本字段为空
        if (masterControlVersion == null || (this.controlVersionStart == null && this.controlVersionEnd == null)) {
            // No master version or no master range: only the slave range applies.
        } else if (this.controlVersionStart != null && this.controlVersionEnd != null) {
            // Master check with both bounds inclusive: start 3 and end 5 exclude 2 and 6 but keep
            // 3 and 5. Passing this check does not return; control falls through to the slave
            // check, so both versions must pass for the row to stay.
            if (masterControlVersion < this.controlVersionStart!!) {
                return true
            } else if (masterControlVersion > this.controlVersionEnd!!) {
                return true
            }
        } else if (this.controlVersionStart == null && this.controlVersionEnd != null) {
            // With only an upper master bound, any master version above it excludes the row, and
            // every lower value passes on to the slave check.
            if (masterControlVersion > this.controlVersionEnd!!) {
                return true
            }
        } else if (this.controlVersionStart != null && this.controlVersionEnd == null) {
            // With only a lower master bound, any master version below it excludes the row, and
            // anything at or above it continues.
            if (masterControlVersion < this.controlVersionStart!!) {
                return true
            }
        }

        // At this point the master version passed or was not checked, so a missing slave version
        // keeps the row.
        if (slaveControlVersion == null) {
            return false
        }

        //两个限定版本字段为空
        if (this.controlVersion2Start == null && this.controlVersion2End == null) {
            // When no slave bound is configured, the master result alone decides and the row is
            // kept.
            return false
        }

        if (this.controlVersion2Start != null && this.controlVersion2End != null) {
            // The slave range is inclusive at both ends: start 10 and end 12 keep 10, 11 and 12
            // and exclude 9 and 13. The empty branch is the accepting case.
            if (slaveControlVersion >= this.controlVersion2Start!! && slaveControlVersion <= this.controlVersion2End!!) {
                //满足条件
            } else {
                return true
            }
        } else if (this.controlVersion2Start == null && this.controlVersion2End != null) {
            if (slaveControlVersion <= this.controlVersion2End!!) {
            } else {
                return true
            }
        } else if (this.controlVersion2Start != null && this.controlVersion2End == null) {
            if (slaveControlVersion >= this.controlVersion2Start!!) {
            } else {
                return true
            }
        }
        // Reached only when every configured bound that could be checked was satisfied.
        return false
    }

    /**
     * 是否为空判断
     */
    fun isEmptyDependentAssociationParameters(): Boolean {
        // Returns true for a null list as well as an empty one, so callers need no separate null
        // check.
        return !(dependentAssociationParameters != null && !dependentAssociationParameters!!.isEmpty());
    }

    /**
     * 是否显示编辑框
     */
    fun editEnable(): Boolean {
        // Only the exact value 1 counts. A null, 0 or any other number yields false and keeps the
        // edit control off.
        return 1 == editEnable;
    }

    /**
     * 是否显示
     */
    fun showEnable(): Boolean {
        // As with editEnable(), only 1 makes the row visible, and a null showEnable hides it.
        return 1 == showEnable;
    }

    /**
     * 编辑控件的布局类型
     */
    fun editLayoutType(): Int {
        // A null componentType and 0 both give layout 0, the input box. Any other code is returned
        // unchanged, including codes not named in the field comment such as 1, 5 and 6.
        if (componentType != null && componentType != 0) {
            return componentType!!
        }
        return 0
    }

    /**
     * 编辑类型: 10000、10001 为选项类型
     */
    fun editType(): Int {
        // Order matters here. Layouts 0 and 2 return before paramType and dataHandlerType are
        // read, so a layout-2 row never becomes 10000 or 10001.
        if (editLayoutType() == 0) {
            return 0
        }
        if (2 == editLayoutType()) {
            return 2
        }
        // Example: componentType 1, paramType 4, dataHandlerType 5 gives 10000. componentType 1,
        // paramType 1, dataHandlerType 2 gives 10001. componentType 1 with paramType 3 falls back
        // to the layout code 1.
        if (paramType == 4 && 5 == dataHandlerType) {
            return 10000
        }
        if (paramType == 1 && (dataHandlerType == 0 || 1 == dataHandlerType || 2 == dataHandlerType)) {
            return 10001
        }
        return editLayoutType()
    }

    /**
     * 模板是否未输入
     */
    fun checkTemplateNoneInput(): Boolean {
        // Calendar (3) and time (4) rows keep their value in the high/low pair, so they count as
        // not filled when either half is null. Every other type counts as not filled only when the
        // defaultValue text is empty.
        if (componentType == 4 || componentType == 3) {
            return defaultValueHigh == null || defaultValueLow == null
        }
        return TextUtils.isEmpty(defaultValue)
    }

    fun fieldNameValue(): String {
        // Passes fieldName through AppTools.converterToSpell. The same conversion is applied to
        // keys before lookups in DeviceParamCache.currentParamMap(), so this is the form compared
        // against those keys.
        return AppTools.converterToSpell(fieldName)
    }

    /**
     * 默认值对应的日历(月日 或 时分)
     */
    fun getCalendar(): Calendar {
        // Starts from the current date and time and overwrites only the two fields held in the
        // high/low pair. Every other field, such as the year or the seconds, keeps its current
        // value, and an incomplete pair leaves the calendar untouched.
        val calendar = Calendar.getInstance()
        if (componentType == 3) {
            if (defaultValueHigh != null && defaultValueLow != null) {
                // Calendar months are zero-based, so a stored month of 3 is set as 2. The day is
                // used as it is.
                calendar.set(Calendar.MONTH, defaultValueHigh!! - 1)
                calendar.set(Calendar.DAY_OF_MONTH, defaultValueLow!!)
            }
        } else if (componentType == 4) {
            if (defaultValueHigh != null && defaultValueLow != null) {
                // The high half goes into the 24-hour HOUR_OF_DAY and the low half into MINUTE.
                // Out-of-range values are handed to Calendar without being checked here.
                calendar.set(Calendar.HOUR_OF_DAY, defaultValueHigh!!)
                calendar.set(Calendar.MINUTE, defaultValueLow!!)
            }
        }
        return calendar
    }

    fun getDefaultValueListJsonArray(): JSONArray {
        // Copies defaultValueList in order into a new JSONArray, and returns an empty array when
        // the list is null or empty.
        val jsonArray = JSONArray()
        if (defaultValueList != null && defaultValueList!!.size > 0) {
            for (item in defaultValueList!!) {
                jsonArray.put(item)
            }
        }
        return jsonArray
    }

    fun getGroupShowControlJson(): Map<String, ParameterControlRootEntity> {
        // Each key is converted with AppTools.converterToSpell. An entry is dropped when its
        // converted key is empty or its value is null, and when two keys convert to the same text,
        // the later one in iteration order wins.
        val localResult = HashMap<String, ParameterControlRootEntity>()
        val localGroupShowControl = groupShowControl
        if (localGroupShowControl != null) {
            for ((key, value) in localGroupShowControl) {
                val spellKey = AppTools.converterToSpell(key)
                if (!TextUtils.isEmpty(spellKey) && value != null) {
                    localResult.put(spellKey, value)
                }
            }
        }
        return localResult
    }

    fun getRangeControlValueMap(): Map<String, String>? {
        // Every loop pass writes under the same key, fieldNameValue(). The non-null result
        // therefore holds one entry, whose value is the last key of rangeControlEnumListMap in
        // that map's iteration order.
        if (rangeControlEnumListMap != null && !rangeControlEnumListMap!!.isEmpty()) {
            val localResult = HashMap<String, String>()
            val fieldNameText = fieldNameValue()
            val localRangeMap = rangeControlEnumListMap
            if (localRangeMap != null) {
                for (key in localRangeMap.keys) {
                    localResult.put(fieldNameText, key)
                }
            }
            return localResult
        }
        // Returns null, not an empty map, when no enum switch is configured.
        return null
    }

    /**
     * 需要请求帮助信息标识
     * 修改为 多语言
     */
    fun canShowHelpContent(): Boolean {
        // Requires helpInfoDisplayable to be exactly "1" and some help map to be present.
        // showHelpContent() can still return an empty string when that map has no entry for the
        // current language or English.
        return if ("1" == helpInfoDisplayable) {
            helpInfoMap != null
        } else {
            false
        }
    }

    fun showHelpContent(): String {
        // helpInfoMap is typed Any, and Gson turns a JSON object of unknown type into a
        // LinkedTreeMap, so any other runtime type yields an empty string.
        if (helpInfoMap != null && helpInfoMap is LinkedTreeMap<*, *>) {
            try {
                val currentLangMap = helpInfoMap as LinkedTreeMap<String, String>
                // Looks up the current language first, then the LANG_ENGLISH entry, and otherwise
                // returns "". Unlike showNameValue() there is no fallback to separate language
                // fields.
                val currentLang = MyPreference.getInstance().getLang()
                return if (currentLangMap.containsKey(currentLang)) {
                    AppTools.textNull(currentLangMap.get(currentLang))
                } else if (currentLangMap.containsKey(IAppConstant.LANG_ENGLISH)) {
                    AppTools.textNull(currentLangMap.get(IAppConstant.LANG_ENGLISH))
                } else {
                    ""
                }
            } catch (e: Exception) {
            }
        }
        return ""
    }

    /**
     * 按当前语言获取显示名称
     */
    fun showNameValue(): String {
        // Lookup order in the language map: current language, then the LANG_ENGLISH entry, then
        // showName for Chinese, showNameDe for German, then showNameEn. Exceptions fall through to
        // the field-only rules below.
        val localShowNameMap = this.showNameMap
        if (localShowNameMap != null && localShowNameMap is LinkedTreeMap<*, *>) {
            try {
                val currentLangMap = localShowNameMap as LinkedTreeMap<String, String>
                // Keys must equal the language code from MyPreference exactly. A map without that
                // code moves on to the English entry before any separate field is tried.
                val currentLang = MyPreference.getInstance().getLang()
                if (currentLangMap.containsKey(currentLang)) {
                    return AppTools.textNull(currentLangMap.get(currentLang))
                }
                if (currentLangMap.containsKey(IAppConstant.LANG_ENGLISH)) {
                    return AppTools.textNull(currentLangMap.get(IAppConstant.LANG_ENGLISH))
                }
                if (IAppConstant.LANG_CHINESE.equals(currentLang) && !TextUtils.isEmpty(showName)) {
                    return AppTools.textNull(showName)
                }
                if (IAppConstant.LANG_GERMANY.equals(currentLang) && !TextUtils.isEmpty(showNameDe)) {
                    return AppTools.textNull(showNameDe)
                }
                return AppTools.textNull(showNameEn)
            } catch (e: Exception) {
            }
        }
        // When showNameMap is missing or of another type, only the language decides: Chinese uses
        // showName, German uses showNameDe and any other language uses showNameEn. Here an empty
        // field is returned as it is, unlike the map branch, which skips empty Chinese or German
        // names.
        val currentLang = MyPreference.getInstance().getLang()
        if (IAppConstant.LANG_CHINESE.equals(currentLang)) {
            return AppTools.textNull(showName)
        }
        if (IAppConstant.LANG_GERMANY.equals(currentLang)) {
            return AppTools.textNull(showNameDe)
        }
        return AppTools.textNull(showNameEn)
    }

    fun showToastTextValue(): String {
        // Only layout-0 rows get text: the display name, a full-width colon and hintTextValue().
        // If no range is configured, the hint part is empty but the name and colon remain, and
        // every other layout returns "".
        if (editLayoutType() == 0 && editType() == 0) {
            return showNameValue() + "：" + hintTextValue()
        }
        return ""
    }

    /**
     * 获得单列默认值字符串(显示的值，实际的值)
     */
    fun getDefaultTextValue(): Array<String> {
        // Index 0 is the display text and index 1 the value. Both stay empty when no branch fills
        // them.
        val stringArray = arrayOf<String>("", "")
        when {
            // Type 6 holds text rather than a number. jsonMapToBeanDefaultValue fills
            // defaultValueStr from the three packed date fields, and the same text is used for
            // display and value.
            componentType == 6 -> {
                stringArray[0] = AppTools.textNull(defaultValueStr)
                stringArray[1] = AppTools.textNull(defaultValueStr)
            }
            componentType == 2 -> {
                // The display text is the option labels matched from defaultValueList by
                // getChooseValueListToValue(), passed with defaultValue to AppTools.textNullValue.
                // The value stays the packed defaultValue number that jsonToDefaultValue stores
                // for this type.
                stringArray[0] =
                    AppTools.textNullValue(getChooseValueListToValue(), defaultValue)//相对应选项 得到对应的 显示
                stringArray[1] = AppTools.textNull(defaultValue)
            }
            componentType == 4 -> {//默认值是 小时，分钟
                var localHourText: String
                var localMinsText: String
                val defaultHour = defaultValueHigh
                val defaultMinute = defaultValueLow
                // If either half is missing, both entries stay empty instead of showing a partial
                // time.
                if (defaultHour == null || defaultMinute == null) {
                    //不特殊处理
                } else {
                    // Pads each part to two digits: hour 7 and minute 5 give "07:05" for both
                    // display and value.
                    localHourText =
                        if (defaultHour < 10) "0${defaultHour}" else defaultHour.toString();
                    localMinsText =
                        if (defaultMinute < 10) "0${defaultMinute}" else defaultMinute.toString();
                    stringArray[0] = "$localHourText:$localMinsText"
                    stringArray[1] = "$localHourText:$localMinsText"
                }
            }
            componentType == 3 -> {//默认时间值是 月日
                val defaultMonth = defaultValueHigh
                val defaultDay = defaultValueLow
                var localMonthText: String
                var localDayText: String
                // Same padding with a hyphen: month 3 and day 9 give "03-09". No year is included.
                if (defaultMonth == null || defaultDay == null) {
                    //不特殊处理
                } else {
                    localMonthText =
                        if (defaultMonth < 10) "0${defaultMonth}" else defaultMonth.toString();
                    localDayText =
                        if (defaultDay < 10) "0${defaultDay}" else defaultDay.toString();
                    stringArray[0] = "$localMonthText-$localDayText"
                    stringArray[1] = "$localMonthText-$localDayText"
                }
            }
            componentType == 1 || componentType == 5 -> {
                // An empty defaultValue returns two empty strings without reading the option list,
                // so the row is not filled with the first option.
                if (TextUtils.isEmpty(defaultValue)) {
                    return stringArray
                }
                // This path runs only for the field named o2sttm. Other 10000 rows skip it, fail
                // the later tests and are shown through the numeric formatting in the last else.
                if (10000 == editType() && ("o2sttm".equals(fieldName))) {
                    //选择 筛选出来相近 的值 设置显示， 设置默认值
                    val list = getChooseMultipleList()
                    if (list.size == 0) {
                        return stringArray
                    }
                    val localBigDecimal = AppTools.textToBigDecimal(defaultValue)
                    for (i in list.indices) {
                        val item = list.get(i)
                        val itemValue = AppTools.textToBigDecimal(item.value)
                        // A match is either the same text or a numerically equal value after
                        // AppTools.textToBigDecimal. compareTo ignores scale, so "5.0" matches an
                        // option whose value is "5".
                        if (item.value.equals(defaultValue) || itemValue.compareTo(
                                localBigDecimal
                            ) == 0
                        ) {
                            stringArray[0] = AppTools.textNull(item.label())
                            stringArray[1] = AppTools.textNull(item.value)
                            return stringArray
                        }
                    }
                    // When no option matches, the first option is shown and defaultValue is
                    // overwritten with its value. Calling this display method can therefore change
                    // the row's stored state.
                    val item = list.get(0)
                    stringArray[0] = AppTools.textNull(item.label())
                    stringArray[1] = AppTools.textNull(item.value)
                    defaultValue = item.value
                } else if (10001 == editType()) {
                    //选择 筛选出来相近 的值 设置显示， 设置默认值
                    val list = getChooseMultipleList()
                    if (list.size == 0) {
                        return stringArray
                    }
                    // Same matching and first-option fallback as the o2sttm branch, but for every
                    // 10001 row whatever its fieldName. An unmatched value again replaces
                    // defaultValue.
                    val localBigDecimal = AppTools.textToBigDecimal(defaultValue)
                    for (i in list.indices) {
                        val item = list.get(i)
                        val itemValue = AppTools.textToBigDecimal(item.value)
                        if (item.value.equals(defaultValue) || itemValue.compareTo(
                                localBigDecimal
                            ) == 0
                        ) {
                            stringArray[0] = AppTools.textNull(item.label())
                            stringArray[1] = AppTools.textNull(item.value)
                            return stringArray
                        }
                    }
                    val item = list.get(0)
                    stringArray[0] = AppTools.textNull(item.label())
                    stringArray[1] = AppTools.textNull(item.value)
                    defaultValue = item.value
                } else if (2 == editType()) {
                    stringArray[0] = AppTools.textNull(defaultValue)
                    stringArray[1] = AppTools.textNull(defaultValue)
                } else {
                    stringArray[0] = AppTools.textNumberValue(defaultValue, "")
                    stringArray[1] = AppTools.textNumberValue(defaultValue)
                }
            }
            else -> {
                // Any other componentType, including null and 0, is formatted through
                // AppTools.textNumberValue. The display entry gets the extra "" argument and the
                // value entry does not.
                stringArray[0] = AppTools.textNumberValue(defaultValue, "")
                stringArray[1] = AppTools.textNumberValue(defaultValue)
            }
        }
        return stringArray
    }

    /**
     * 判断数字 是否在指定的范围内，提示语
     */
    fun hintTextValue(): String {
        var localBuilderBuffer = StringBuilder();
        val localResultEntity = this
        if (localResultEntity.editLayoutType() == 0 && localResultEntity.editType() == 0) {
            //正数，负数值
            val positiveMaxValue: String? = localResultEntity.buildToRange(1)
            val positiveMinValue: String? = localResultEntity.buildToRange(2)
            val negativeMaxValue: String? = localResultEntity.buildToRange(3)
            val negativeMinValue: String? = localResultEntity.buildToRange(4)
            //未配置范围
            if (positiveMaxValue == null && positiveMinValue == null && negativeMinValue == null && negativeMaxValue == null) {
                // Only when all four bounds are null is there no range. An empty but non-null
                // string does not count as unconfigured at this step.
                return ""
            }
            //四区间
            if (!TextUtils.isEmpty(positiveMaxValue) && !TextUtils.isEmpty(positiveMinValue) && !TextUtils.isEmpty(
                    negativeMaxValue
                ) && !TextUtils.isEmpty(negativeMinValue)
            ) {
                // In the four-bound case each bound is combined with multipleValue and precisions
                // through AppTools.bigMultiplyDecimal. The text forms then go through
                // AppTools.textNullZero, while the two-bound cases below use textNumberValue
                // instead.
                val bigDecimalPositiveMin = AppTools.bigMultiplyDecimal(
                    multipleValue.toString(),
                    positiveMinValue, localResultEntity.precisions ?: 0
                )
                val bigDecimalPositiveMax = AppTools.bigMultiplyDecimal(
                    multipleValue.toString(),
                    positiveMaxValue, localResultEntity.precisions ?: 0
                )
                val bigDecimalNegativeMin = AppTools.bigMultiplyDecimal(
                    multipleValue.toString(),
                    negativeMinValue, localResultEntity.precisions ?: 0
                )
                val bigDecimalNegativeMax = AppTools.bigMultiplyDecimal(
                    multipleValue.toString(),
                    negativeMaxValue, localResultEntity.precisions ?: 0
                )
                //去尾 0
                val localPositiveMinText =
                    AppTools.textNullZero(bigDecimalPositiveMin.toPlainString())
                val localPositiveMaxText =
                    AppTools.textNullZero(bigDecimalPositiveMax.toPlainString())
                val localNegativeMinText =
                    AppTools.textNullZero(bigDecimalNegativeMin.toPlainString())
                val localNegativeMaxText =
                    AppTools.textNullZero(bigDecimalNegativeMax.toPlainString())
                val localNegativeMaxCompareValue =
                    bigDecimalNegativeMax.compareTo(bigDecimalPositiveMin)
                // When negativeMax equals positiveMin the two intervals touch and collapse into
                // one. For computed bounds -10, 0, 0 and 50 the hint is "-10~50", while -10, -1, 1
                // and 50 give "-10~-1、1~50".
                if (localNegativeMaxCompareValue == 0) {
                    localBuilderBuffer = StringBuilder()
                    localBuilderBuffer.append(localNegativeMinText)
                    localBuilderBuffer.append("~")
                    localBuilderBuffer.append(localPositiveMaxText)
                    return localBuilderBuffer.toString()
                } else {
                    localBuilderBuffer = StringBuilder()
                    localBuilderBuffer.append(localNegativeMinText)
                    localBuilderBuffer.append("~")
                    localBuilderBuffer.append(localNegativeMaxText)
                    localBuilderBuffer.append("、")
                    localBuilderBuffer.append(localPositiveMinText)
                    localBuilderBuffer.append("~")
                    localBuilderBuffer.append(localPositiveMaxText)
                    localBuilderBuffer.append("")
                    return localBuilderBuffer.toString()
                }
            } else if (positiveMaxValue == null && positiveMinValue == null) {
                //两区间 负数
                val bigDecimalMin =
                    AppTools.bigMultiplyDecimal(
                        multipleValue.toString(),
                        negativeMinValue, localResultEntity.precisions ?: 0
                    )
                val bigDecimalMax =
                    AppTools.bigMultiplyDecimal(
                        multipleValue.toString(),
                        negativeMaxValue, localResultEntity.precisions ?: 0
                    )
                // Equal computed min and max show a single value: both at -5 give "-5" instead of
                // "-5~-5".
                val localCompareValue = bigDecimalMin.compareTo(bigDecimalMax)

                val localMinText =
                    AppTools.textNumberValue(bigDecimalMin)
                val localMaxText =
                    AppTools.textNumberValue(bigDecimalMax)
                if (localCompareValue == 0) {
                    return localMinText
                }
                localBuilderBuffer = StringBuilder()
                localBuilderBuffer.append(localMinText)
                localBuilderBuffer.append("~")
                localBuilderBuffer.append(localMaxText)
                return localBuilderBuffer.toString()
            } else if (negativeMinValue == null && negativeMaxValue == null) {
                //两区间 正数
                val bigDecimalMin =
                    AppTools.bigMultiplyDecimal(
                        positiveMinValue,
                        multipleValue.toString(), localResultEntity.precisions ?: 0
                    )
                val bigDecimalMax =
                    AppTools.bigMultiplyDecimal(
                        positiveMaxValue,
                        multipleValue.toString(), localResultEntity.precisions ?: 0
                    )
                // The positive-only case builds the same min~max or single-value text from
                // positiveMinValue and positiveMaxValue.
                val localCompareValue = bigDecimalMin.compareTo(bigDecimalMax)
                val localMinText =
                    AppTools.textNumberValue(bigDecimalMin)
                val localMaxText =
                    AppTools.textNumberValue(bigDecimalMax)
                if (localCompareValue == 0) {
                    return localMinText
                }
                localBuilderBuffer = StringBuilder()
                localBuilderBuffer.append(localMinText)
                localBuilderBuffer.append("~")
                localBuilderBuffer.append(localMaxText)
                return localBuilderBuffer.toString()
            }
        }
        // Rows of another layout, and bound combinations that fit none of the three shapes above
        // (for example only positiveMax and negativeMin set), get an empty hint.
        return ""
    }

    /**
     * 检测传入的值，是否在最大值与最小值范围内
     */
    fun checkInputValue(value: String?): Boolean {
        // Empty input is accepted. Whether a value is required is not decided by this method.
        if (TextUtils.isEmpty(value)) {
            return true
        }
        // The input is combined only with "1", while each bound below is combined with
        // multipleValue. A factor other than "1" therefore moves the bounds but not the input.
        val inputBigDecimalValue =
            AppTools.bigMultiplyDecimal(value, "1")
        val max = buildToRange(1)
        val min = buildToRange(2)
        val negativeMax = buildToRange(3)
        val negativeMin = buildToRange(4)
        // With no bound configured, any non-empty input passes.
        if (max == null && min == null && negativeMin == null && negativeMax == null) {
            return true
        }
        //两个区间
        if (max == null && min == null) {
            //两区间 负数
            val bigDecimalMin =
                AppTools.bigMultiplyDecimal(negativeMin, multipleValue.toString())
            val bigDecimalMax =
                AppTools.bigMultiplyDecimal(negativeMax, multipleValue.toString())
            // A negative-only range whose computed min and max are both zero rejects every
            // non-empty input.
            if (bigDecimalMin.compareTo(BigDecimal.ZERO) == 0 && bigDecimalMax.compareTo(
                    BigDecimal.ZERO
                ) == 0
            ) {
                return false
            }

            if (inputBigDecimalValue.compareTo(bigDecimalMin) == -1) {
                return false
            }
            if (inputBigDecimalValue.compareTo(bigDecimalMax) == 1) {
                return false
            }
        } else if (negativeMin == null && negativeMax == null) {
            //两区间 正数
            val bigDecimalMin =
                AppTools.bigMultiplyDecimal(min, multipleValue.toString())
            val bigDecimalMax =
                AppTools.bigMultiplyDecimal(max, multipleValue.toString())
            // A positive-only range of 0..0 accepts only an input equal to zero. Any other value
            // fails at the following test.
            if (bigDecimalMin.compareTo(BigDecimal.ZERO) == 0 && bigDecimalMax.compareTo(
                    BigDecimal.ZERO
                ) == 0 && inputBigDecimalValue.compareTo(
                    BigDecimal.ZERO
                ) == 0
            ) {
                return true
            }

            if (bigDecimalMin.compareTo(BigDecimal.ZERO) == 0 && bigDecimalMax.compareTo(
                    BigDecimal.ZERO
                ) == 0
            ) {
                return false
            }

            // Both bounds are inclusive: min 1 and max 10 accept 1 and 10 and reject 0.9 and 10.1.
            if (inputBigDecimalValue.compareTo(bigDecimalMin) == -1) {
                return false
            }
            if (inputBigDecimalValue.compareTo(bigDecimalMax) == 1) {
                return false
            }
        } else {
            //四区间
            if (!TextUtils.isEmpty(max) && !TextUtils.isEmpty(min) && !TextUtils.isEmpty(
                    negativeMax
                ) && !TextUtils.isEmpty(negativeMin)
            ) {
                // The four-interval test runs only when every bound is non-empty. A mix of set and
                // unset bounds that reaches this else skips all checks and the input is accepted.
                val positiveMinValue = AppTools.bigMultiplyDecimal(
                    multipleValue.toString(),
                    min, this.precisions ?: 0
                )

                val positiveMaxValue = AppTools.bigMultiplyDecimal(
                    multipleValue.toString(),
                    max,
                    this.precisions ?: 0
                )

                val negativeMinValue = AppTools.bigMultiplyDecimal(
                    multipleValue.toString(),
                    negativeMin,
                    this.precisions ?: 0
                )

                val negativeMaxValue = AppTools.bigMultiplyDecimal(
                    multipleValue.toString(),
                    negativeMax, this.precisions ?: 0
                )

                // Values outside the outer limits fail, and so does the gap between negativeMax
                // and positiveMin. With bounds -100, -10, 10 and 100, inputs -5 and 0 fail, while
                // -10 and 10 pass.
                if (inputBigDecimalValue.compareTo(negativeMinValue) < 0) {
                    return false
                }
                if (inputBigDecimalValue.compareTo(positiveMaxValue) > 0) {
                    return false
                }
                //判断为负数：负数最小值 最大值 和正数的最小值
                if (inputBigDecimalValue.compareTo(negativeMaxValue) > 0) {
                    if (inputBigDecimalValue.compareTo(positiveMinValue) < 0) {
                        return false
                    }
                }
            }
        }
        return true
    }

    /**
     * 重置校验范围使用的倍数
     */
    fun resetCheckValue(multiple: String?) {
        // Clears the shared buffer before writing, so each call replaces the factor instead of
        // appending to it. A null or empty argument resets the factor to "1".
        multipleValue.setLength(0)
        if (TextUtils.isEmpty(multiple)) {
            multipleValue.append("1")
        } else {
            multipleValue.append(multiple)
        }
    }

    /**
     * 数据放大倍数处理相关
     * 正数： 上位机放大
     * 负数： 上位机不处理，底层除以对应的倍数
     * 0  : 不需要处理，直接显示
     */
    private fun defaultValueToMagnification(currentBigDecimal: BigDecimal?): BigDecimal {
        // Null and zero both return BigDecimal.ZERO. For a zero input this also drops whatever
        // scale the input had.
        if (currentBigDecimal == null) {
            return BigDecimal.ZERO
        }
        if (BigDecimal.ZERO.compareTo(currentBigDecimal) == 0) {
            return BigDecimal.ZERO
        }
        val currentMagnification = this.magnification ?: 0
        val currentPrecisions = this.precisions ?: 0
        var localBigDecimalResult: BigDecimal
        var localMagnification10Power = BigDecimal.ONE
        val localIntegerPower = Math.abs(currentMagnification)
        if (localIntegerPower != 0) {
            // Math.pow returns a double, which is turned into a scale-0 BigDecimal: a magnitude of
            // 2 gives 100.
            localMagnification10Power = BigDecimal(Math.pow(10.0, localIntegerPower.toDouble()))
            localMagnification10Power = localMagnification10Power.setScale(0, BigDecimal.ROUND_DOWN)
        }
        if (localIntegerPower == 0) {
            return currentBigDecimal
        } else if (currentMagnification > 0) {
            // A positive magnification divides when sending, the reverse of jsonToDefaultValue.
            // Magnification 1, precisions 0 and value 235 give 23.5, cut to 23. Dividing by a
            // power of ten always terminates, so divide without a scale does not throw here.
            localBigDecimalResult = currentBigDecimal.divide(localMagnification10Power)
            localBigDecimalResult = localBigDecimalResult.setScale(
                currentPrecisions,
                BigDecimal.ROUND_DOWN
            )
        } else {
            // A negative magnification multiplies: magnification -1, precisions 1 and value 23.5
            // give 235.0. ROUND_DOWN truncates toward zero, so -1.29 at precision 1 becomes -1.2.
            localBigDecimalResult = currentBigDecimal.multiply(localMagnification10Power)
            localBigDecimalResult = localBigDecimalResult.setScale(
                currentPrecisions,
                BigDecimal.ROUND_DOWN
            )
        }
        return localBigDecimalResult
    }

    /**
     * 获取下发的默认值（按放大倍数处理）
     */
    fun getDefaultTcpValue(): BigDecimal {
        // The negative-number encoding in the else branch applies only when paramType and
        // dataHandlerType are both 4. Every other row is scaled directly by layout.
        if (this.paramType == null || 4 != this.paramType || 4 != this.dataHandlerType) {
            val localEditType = this.editLayoutType()
            // Layout 2 sends defaultValue, which jsonToDefaultValue keeps as the summed bit
            // weights of the chosen options.
            if (2 == localEditType) {
                val currentValueText = this.defaultValue
                val currentValueBigDecimal =
                    AppTools.textToBigDecimal(
                        currentValueText
                    )
                val localCurrentBigDecimal = defaultValueToMagnification(currentValueBigDecimal)
                return localCurrentBigDecimal
            }
            if (3 == localEditType) {
                val currentHigh = this.defaultValueHigh ?: 0
                val currentLow = this.defaultValueLow ?: 0
                // Calendar and time pairs are packed as high * 256 + low, with null halves counted
                // as 0. Month 3 day 9 gives 777, and hour 7 minute 30 gives 1822, before
                // magnification.
                val currentValueBigDecimal =
                    AppTools.textToBigDecimal(currentHigh * 256 + currentLow)
                val currentBigDecimal = defaultValueToMagnification(currentValueBigDecimal)
                return currentBigDecimal
            }
            if (4 == localEditType) {
                val currentHigh = this.defaultValueHigh ?: 0
                val currentLow = this.defaultValueLow ?: 0
                val currentValueBigDecimal =
                    AppTools.textToBigDecimal(currentHigh * 256 + currentLow)
                val currentBigDecimal = defaultValueToMagnification(currentValueBigDecimal)
                return currentBigDecimal
            }
            // Only this fallback and the negative branch catch exceptions and return zero. The
            // three layout branches above let a failure propagate.
            try {
                val currentValueBigDecimal =
                    AppTools.textToBigDecimal(defaultValue)
                val currentBigDecimal = defaultValueToMagnification(currentValueBigDecimal)
                return currentBigDecimal
            } catch (e: Exception) {
                return BigDecimal.ZERO;
            }
        } else {
            //自定义负数参数 处理
            try {
                //负数时取反再加上最大值
                val negativeNumberBigDecimal =
                    AppTools.textToBigDecimal("-1")
                val currentValueBigDecimal =
                    AppTools.textToBigDecimal(defaultValue)
                val localMaxBigDecimal =
                    AppTools.textToBigDecimal(this.max);
                //判断是是否为负数
                val compareValue = currentValueBigDecimal.compareTo(BigDecimal.ZERO)
                // A negative value v is sent as max - v: with max 100, -5 becomes 105 before
                // magnification. jsonToDefaultValue turns any raw value above max back into max
                // minus that value, 100 - 105 = -5.
                val resultBigDecimal = if (compareValue == -1) {
                    currentValueBigDecimal.multiply(negativeNumberBigDecimal).add(localMaxBigDecimal)
                } else {
                    currentValueBigDecimal
                }
                val currentBigDecimal =
                    defaultValueToMagnification(resultBigDecimal)
                return currentBigDecimal
            } catch (e: java.lang.Exception) {
                return BigDecimal.ZERO
            }
        }
    }

    /**
     * 是否增加小数点
     */
    fun isInputInteger(): Int {
        // Returns the configured number of decimal places, with 0 for a null precisions, rather
        // than a true/false flag.
        return precisions ?: 0
    }

    // For each controlling key in rangeControlEnumListMap that has a non-empty value in
    // currentParamMap, returns the enum JSON of the first inner key numerically equal to that
    // value. Example: {"mode": {"1": A, "2": B}} with mode at "2.0" returns B. Keys are looked up
    // as they are, without converterToSpell.
    private fun enumListContent(): String {
        if (rangeControlEnumListMap != null) {
            val currentMap = DeviceParamCache.currentParamMap()
            for ((key, rangeMap) in rangeControlEnumListMap!!) {
                if (currentMap.containsKey(key)) {
                    //包含条件参数，获取条件参数的值
                    val localResultEntity = currentMap.get(key)
                    val defaultValue = localResultEntity?.defaultValue
                    if (TextUtils.isEmpty(defaultValue) || rangeMap == null) {
                        continue
                    }
                    //参数对比
                    val defaultBigDecimal = AppTools.textToBigDecimal(defaultValue)
                    for ((eachKey, enumList) in rangeMap) {
                        val eachKeyDecimal =
                            AppTools.textToBigDecimal(eachKey)
                        val compareValue = defaultBigDecimal.compareTo(eachKeyDecimal)
                        if (compareValue == 0) {
                            return enumList
                        }
                    }
                }
            }
        }
        // When no controlling value matches, the static enumList_ExtendValue text is used instead.
        return AppTools.textNull(enumList_ExtendValue);
    }

    /**
     * 获取多选的数据
     */
    fun getChooseMultipleList(): List<CommEnumListEntity> {
        val localLists: MutableList<CommEnumListEntity> = ArrayList()
        try {
            // Parses the selected JSON as a list of untyped elements and passes it to
            // enumKeyToList. A parse or conversion failure is logged and leaves the returned list
            // empty.
            val localListValue: List<*>? = gson.fromJson(
                enumListContent(),
                object : TypeToken<List<Any>>() {}.type
            )
            val list = enumKeyToList(localListValue)
            if (list != null && list.size > 0) {
                localLists.addAll(list)
                // For layout-2 rows each option value is replaced by a bit weight, Sunday 1 up to
                // Saturday 64, matched by enKey or by the Chinese key. Any other option gets "-1".
                // The items are changed in place, so the list returned holds the rewritten values.
                if (editLayoutType() == 2) {
                    for (item in list) {
                        if ("Sunday" == item.enKey || "星期天" == item.key) {
                            item.value = "1"
                        } else if ("Monday" == item.enKey || "星期一" == item.key) {
                            item.value = "2"
                        } else if ("Tuesday" == item.enKey || "星期二" == item.key) {
                            item.value = "4"
                        } else if ("Wednesday" == item.enKey || "星期三" == item.key) {
                            item.value = "8"
                        } else if ("Thursday" == item.enKey || "星期四" == item.key) {
                            item.value = "16"
                        } else if ("Friday" == item.enKey || "星期五" == item.key) {
                            item.value = "32"
                        } else if ("Saturday" == item.enKey || "星期六" == item.key) {
                            item.value = "64"
                        } else {
                            item.value = "-1"//不选择，则是为0
                        }
                    }
                }
            }
        } catch (e: Exception) {
            LogUtil.e("解析出错。。。")
        }
        return localLists
    }

    /**
     * 获取单选的数据
     */
    fun getChooseSingleList(): List<String> {
        val localLists = ArrayList<String>()
        try {
            // Reads the same enum JSON as plain strings. Any failure is swallowed and yields an
            // empty list.
            val localListValue: List<*>? = gson.fromJson(
                enumListContent(),
                object : TypeToken<List<String>>() {}.type
            )
            if (localListValue != null && localListValue.size > 0) {
                localLists.addAll(localListValue as Collection<String>)
            }
        } catch (e: Exception) {

        }
        return localLists
    }

    // Builds the display text for layout-2 rows by matching each entry of defaultValueList against
    // option values and joining the labels with "、". A null list, an empty list or no options all
    // give "".
    private fun getChooseValueListToValue(): String {
        val chooseList = getChooseMultipleList()
        if (defaultValueList == null) {
            return ""
        }
        if (defaultValueList!!.size == 0) {
            return ""
        }
        if (chooseList.size == 0) {
            return ""
        }
        // Options with a null value are skipped, and when two options share a value the later one
        // wins.
        val cacheMap = HashMap<String, CommEnumListEntity>()
        for (item in chooseList) {
            if (item.value != null) {
                cacheMap[item.value!!] = item
            }
        }
        var buffer = StringBuffer("")
        var count = 0
        // After the weekday rewrite in getChooseMultipleList no option has the value "0", so the
        // "0" entries that jsonToDefaultValue writes for unset bits add no label.
        for (item in defaultValueList!!) {
            if (cacheMap.containsKey(item)) {
                count = count + 1
                val commEnumListEntity = cacheMap[item]
                buffer.append(commEnumListEntity?.label())
                buffer.append("、")
            }
        }
        // When seven or eight entries match and an option valued "-1" exists, that option's label
        // alone is returned. With all seven weekday bits set, for example, one label replaces the
        // full list.
        if (count == 7 || count == 8) {
            if (cacheMap.containsKey("-1")) {
                return cacheMap["-1"]!!.label()
            }
        }
        // Removes only the trailing separator: "A、B、" becomes "A、B".
        val index = buffer.lastIndexOf("、")
        if (index != -1) {
            buffer.deleteCharAt(index)
        }
        return buffer.toString()
    }

    // Returns the sibling row's defaultValue, which may itself be null, or "" when the key is
    // absent. textToBigDecimal then receives either one.
    private fun keyToDefaultValue(key: String): String? {
        val currentMap = DeviceParamCache.currentParamMap()
        if (currentMap.containsKey(key)) {
            val result = currentMap.get(key)
            return result?.defaultValue
        }
        return ""
    }

    // type selects the bound: 1 max, 2 min, 3 negativeMax, 4 negativeMin. Any other number gives
    // null.
    private fun buildToRange(type: Int): String? {
        val localPackageDetailEntity = DevicePackageCache.getCurrentPackageDetail()
        if (localPackageDetailEntity != null) {
            // The override applies only when current package detail exists, passes isCheckPBMPPT,
            // fails isCheckPBMPPT15048, and this row's converted field name equals the converted
            // "bcvcv". Inside it only min and max are given, and types 3 and 4 return null.
            val textBcvcv = AppTools.converterToSpell("bcvcv")
            //PBMPPT 且不是 PBMPPT15048 时按电池类型取范围
            if (localPackageDetailEntity.isCheckPBMPPT() && !localPackageDetailEntity.isCheckPBMPPT15048()) {
                if (this.fieldNameValue() == textBcvcv) {
                    val textBatTy = AppTools.converterToSpell("batTy")
                    val textBatModu = AppTools.converterToSpell("batMod")
                    val textDefaultValueBatTy = keyToDefaultValue(textBatTy)
                    val textDefaultValueBatModu = keyToDefaultValue(textBatModu)
                    val bigTy = AppTools.textToBigDecimal(textDefaultValueBatTy)
                    val bigModu = AppTools.textToBigDecimal(textDefaultValueBatModu)

                    // The sibling rows batTy and batMod choose the pair. batTy 2 gives 12..15, and
                    // batTy 3 with batMod 1, 2 or 4 gives 12..15, 24..30 or 48..60. Any other
                    // combination falls through to this row's own fields.
                    if (BigDecimal(2).compareTo(bigTy) == 0) {
                        if (2 == type) {
                            return "12"
                        } else if (1 == type) {
                            return "15"
                        }
                        return null
                    } else if (BigDecimal(3).compareTo(bigTy) == 0) {
                        //模组
                        if (BigDecimal(1).compareTo(bigModu) == 0) {
                            //12 获取区间
                            if (2 == type) {
                                return "12"
                            } else if (1 == type) {
                                return "15"
                            }
                            return null
                        } else if (BigDecimal(2).compareTo(bigModu) == 0) {
                            //24 获取区间
                            if (2 == type) {
                                return "24"
                            } else if (1 == type) {
                                return "30"
                            }
                            return null
                        } else if (BigDecimal(4).compareTo(bigModu) == 0) {
                            //48 获取区间
                            if (2 == type) {
                                return "48"
                            } else if (1 == type) {
                                return "60"
                            }
                            return null
                        }
                    }
                }
            }
        }
        // Without an override, the row's own configured bound is returned as text, possibly null.
        if (1 == type) {
            return this.max;
        } else if (2 == type) {
            return this.min;
        } else if (3 == type) {
            return this.negativeMax;
        } else if (4 == type) {
            return this.negativeMin;
        }
        return null;
    }

    /**
     * 当前值超出关联参数的限定范围时提示
     */
    fun showAlertRangeToast(): Boolean {
        // Runs only when this row has a value and rangeControl holds an alertRange map whose type
        // is numerically 1. Every other shape returns false without a toast.
        if (rangeControl != null && !TextUtils.isEmpty(defaultValue)) {
            if (rangeControl!!.containsKey("alertRange")) {
                val alertRange = rangeControl!!.get("alertRange")
                if (alertRange != null && alertRange is LinkedTreeMap<*, *>) {
                    val alertRangeMap = alertRange as Map<*, *>
                    if (alertRangeMap.containsKey("type")) {
                        val model = alertRangeMap.get("type")
                        if (model != null) {
                            val eachModel = AppTools.objToString(model)
                            if (BigDecimal.ONE.compareTo(AppTools.textToBigDecimal(eachModel)) == 0) {
                                // alertMin names rows whose values act as lower limits, and the
                                // largest non-empty one is kept. alertMax likewise keeps the
                                // smallest upper limit. Names are converted with converterToSpell
                                // before lookup, and names missing from the map are ignored.
                                val currentMap = DeviceParamCache.currentParamMap()
                                var maxEntity: DeviceCommOptionEntity? = null
                                var minEntity: DeviceCommOptionEntity? = null
                                //取下限参数中最大的值
                                if (alertRangeMap.containsKey("alertMin")) {
                                    val alertMin = alertRangeMap.get("alertMin")
                                    if (alertMin != null && alertMin is ArrayList<*>) {
                                        for (item in alertMin) {
                                            if (item != null && item is String) {
                                                val itemKey = AppTools.converterToSpell(item)
                                                if (currentMap.containsKey(itemKey)) {
                                                    val itemEntity = currentMap.get(itemKey)
                                                    if (!TextUtils.isEmpty(itemEntity?.defaultValue)) {
                                                        // Ties keep the first row seen, because a candidate
                                                        // is skipped unless it is strictly larger than the
                                                        // current minEntity.
                                                        if (minEntity != null && AppTools.textToBigDecimal(itemEntity?.defaultValue)
                                                                .compareTo(AppTools.textToBigDecimal(minEntity.defaultValue)) <= 0
                                                        ) {
                                                            continue
                                                        }
                                                        minEntity = itemEntity
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                //取上限参数中最小的值
                                if (alertRangeMap.containsKey("alertMax")) {
                                    val alertMax = alertRangeMap.get("alertMax")
                                    if (alertMax != null && alertMax is ArrayList<*>) {
                                        for (item in alertMax) {
                                            if (item != null && item is String) {
                                                val itemKey = AppTools.converterToSpell(item)
                                                if (currentMap.containsKey(itemKey)) {
                                                    val itemEntity = currentMap.get(itemKey)
                                                    if (!TextUtils.isEmpty(itemEntity?.defaultValue)) {
                                                        // For upper limits a candidate replaces maxEntity
                                                        // only when it is strictly smaller, so ties again
                                                        // keep the first row.
                                                        if (maxEntity != null && AppTools.textToBigDecimal(itemEntity?.defaultValue)
                                                                .compareTo(AppTools.textToBigDecimal(maxEntity.defaultValue)) >= 0
                                                        ) {
                                                            continue
                                                        }
                                                        maxEntity = itemEntity
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                if (minEntity != null || maxEntity != null) {
                                    val localBuilder = StringBuilder()
                                    // Example: a lower limit of 10 and an upper limit of 50. A
                                    // value of 60 shows only the max message and 5 only the min
                                    // message. Both appear, on separate lines, only when the
                                    // lowest upper limit is below the highest lower limit.
                                    val defaultValueBigDecimal = AppTools.textToBigDecimal(defaultValue)
                                    if (minEntity != null && defaultValueBigDecimal.compareTo(
                                            AppTools.textToBigDecimal(minEntity.defaultValue)
                                        ) < 0
                                    ) {
                                        val nameText = AppTools.textNull(minEntity.showNameValue())
                                        val valueText = AppTools.textNull(minEntity.defaultValue)
                                        // Each format string receives the sibling's display name
                                        // and its raw defaultValue, in that order.
                                        val formatText = BaseApplication.getContext()
                                            .getString(R.string.view_param_setting_limit_min)
                                        localBuilder.append(String.format(formatText, nameText, valueText))
                                    }
                                    if (maxEntity != null && defaultValueBigDecimal.compareTo(
                                            AppTools.textToBigDecimal(maxEntity.defaultValue)
                                        ) > 0
                                    ) {
                                        val nameText = AppTools.textNull(maxEntity.showNameValue())
                                        val valueText = AppTools.textNull(maxEntity.defaultValue)
                                        if (!TextUtils.isEmpty(localBuilder.toString())) {
                                            localBuilder.append("\n")
                                        }
                                        val formatText = BaseApplication.getContext()
                                            .getString(R.string.view_param_setting_limit_max)
                                        localBuilder.append(String.format(formatText, nameText, valueText))
                                    }
                                    if (!TextUtils.isEmpty(localBuilder.toString())) {
                                        ToastUtil.showLong(localBuilder.toString())
                                        // True means a toast was shown. False covers missing
                                        // configuration and values within the limits.
                                        return true
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * 按当前值触发修改其他参数的默认值，返回被修改的参数
     */
    fun triggerModifyControl(): Map<String, DeviceCommOptionEntity> {
        // Each triggerModify key is compared numerically with this row's defaultValue. For each
        // matching key whose object has type 1 and a params map, every listed sibling row found in
        // currentParamMap gets the given value.
        val localResult = HashMap<String, DeviceCommOptionEntity>()
        if (rangeControl != null && !TextUtils.isEmpty(defaultValue)) {
            if (rangeControl!!.containsKey("triggerModify")) {
                val rangeControlTrigger = rangeControl!!.get("triggerModify")
                if (rangeControlTrigger != null && rangeControlTrigger is LinkedTreeMap<*, *>) {
                    //包含条件参数，获取条件参数的值
                    val defaultValueBigDecimal = AppTools.textToBigDecimal(defaultValue)
                    // Example: triggerModify {"1": {"type": 1, "params": {"abc": 5}}} with this
                    // row at "1.0" writes 5 into the sibling under the converted "abc" key and
                    // returns that row under the same key.
                    loop@ for (eachKeyItem in rangeControlTrigger) {
                        if (eachKeyItem.key is String) {
                            val eachKey = eachKeyItem.key as String
                            if (TextUtils.isEmpty(eachKey)) {
                                continue@loop
                            }
                            //如果值 相等 & 值的类型是 LinkedTreeMap
                            val eachKeyBigDecimal = AppTools.textToBigDecimal(eachKey)
                            // Several keys can match, such as "1" and "1.0", and all of them are
                            // applied in iteration order. A later write to the same sibling
                            // overwrites the earlier one both in the row and in the result.
                            if (defaultValueBigDecimal.compareTo(eachKeyBigDecimal) == 0 && eachKeyItem.value != null) {
                                if (eachKeyItem.value is LinkedTreeMap<*, *>) {
                                    val triggerObjRoot =
                                        eachKeyItem.value as Map<*, *>
                                    if (triggerObjRoot.containsKey("type")) {
                                        val model =
                                            triggerObjRoot.get("type")
                                                ?: continue@loop
                                        val eachModel = AppTools.objToString(model)
                                        val eachModelBigDecimal = AppTools.textToBigDecimal(eachModel)
                                        if (BigDecimal.ONE.compareTo(eachModelBigDecimal) == 0) {
                                            if (!triggerObjRoot.containsKey("params")) {
                                                continue@loop
                                            }
                                            if (triggerObjRoot["params"] == null) {
                                                continue@loop
                                            }
                                            //params 是 LinkedTreeMap 才执行处理
                                            if (triggerObjRoot["params"] is LinkedTreeMap<*, *>) {
                                                val params =
                                                    triggerObjRoot["params"] as Map<*, *>
                                                val currentMap =
                                                    DeviceParamCache.currentParamMap()
                                                for (itemKeyValue in params) {
                                                    val itemKey =
                                                        AppTools.objToString(itemKeyValue.key)
                                                    val itemValue =
                                                        AppTools.objToString(itemKeyValue.value)
                                                    val eachItemKey =
                                                        AppTools.converterToSpell(itemKey)
                                                    val eachItemValue =
                                                        AppTools.textToBigDecimal(itemValue)
                                                    if (currentMap.containsKey(eachItemKey)) {
                                                        val resultEntity =
                                                            currentMap.get(eachItemKey) ?: continue
                                                        // jsonToDefaultValue treats the configured number as
                                                        // raw device data, so it passes through the target
                                                        // row's magnification and unpacking rules rather
                                                        // than being stored as display text.
                                                        resultEntity.jsonToDefaultValue(
                                                            eachItemValue
                                                        )
                                                        // One RxBus event is posted per modified row, tagged
                                                        // with TableParameterFragment's simple class name,
                                                        // code 1003 and the converted key.
                                                        RxBus.getInstance().post(
                                                            TableParameterFragment::class.java.simpleName,
                                                            1003,
                                                            eachItemKey
                                                        )
                                                        localResult.put(eachItemKey, resultEntity)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return localResult;
    }

    /**
     * 解析 tmymon/tmdayh/tmmins 为日期文本
     */
    private fun defaultValueStr(defaultMap: Map<String, String>): String {
        // Each of the three entries packs two numbers as high * 256 + low: tmymon holds the year
        // offset from 2000 and the month, tmdayh the day and hour, tmmins the minute and second. A
        // tmdayh of 1294 gives day 5 and hour 14.
        if (defaultMap.isEmpty()) {
            return ""
        }
        if (defaultMap.containsKey("tmymon") && defaultMap.containsKey("tmdayh") && defaultMap.containsKey(
                "tmmins"
            )
        ) {
            // A non-numeric value throws NumberFormatException out of this method, and from there
            // out of jsonMapToBeanDefaultValue.
            val strYmon = Integer.parseInt(defaultMap["tmymon"]!!)
            val strDayh = Integer.parseInt(defaultMap["tmdayh"]!!)
            val strMins = Integer.parseInt(defaultMap["tmmins"]!!)

            val yIntValue = strYmon / 256 + 2000
            val monthIntValue = strYmon % 256
            val dayIntValue = strDayh / 256
            val hourIntValue = strDayh % 256
            val minIntValue = strMins / 256
            val sencondIntValue = strMins % 256
            // The calendar starts from the current instant, so the millisecond field keeps its
            // current value when timeInMillis is read.
            val mCalendar = Calendar.getInstance()
            mCalendar[Calendar.YEAR] = yIntValue
            // Calendar months are zero-based, so the stored month is reduced by one.
            mCalendar[Calendar.MONTH] = monthIntValue - 1
            mCalendar[Calendar.DAY_OF_MONTH] = dayIntValue
            mCalendar[Calendar.HOUR_OF_DAY] = hourIntValue
            mCalendar[Calendar.MINUTE] = minIntValue
            mCalendar[Calendar.SECOND] = sencondIntValue
            val dateText =
                com.android.module_core.util.AppTools.parseDate(mCalendar.timeInMillis)
            return dateText
        }
        return ""
    }

    /**
     * 读取JSON数据的是，解析需要的字段字段。提供给控件设定默认值
     */
    fun jsonMapToBeanDefaultValue(parameterKey: String, defaultMap: Map<String, String>) {
        // Layout-6 rows ignore parameterKey and build their text from the three packed date fields
        // instead.
        val localEditType = this.editLayoutType()
        if (6 == localEditType) {
            this.defaultValueStr = defaultValueStr(defaultMap)
            return
        }
        // For "o2optmen" the value comes from the "o2optm" entry: exactly 65535 gives 0 and
        // anything else gives 1. That flag then goes through jsonToDefaultValue like a raw device
        // value.
        if ("o2optmen".equals(parameterKey) && defaultMap.containsKey("o2optm")) {
            val o2optmText = defaultMap.get("o2optm")
            val o2optmBigDecimal = AppTools.textToBigDecimal(o2optmText)
            val localBigDecimalValue = BigDecimal(65535)
            val localCompareValue = o2optmBigDecimal.compareTo(localBigDecimalValue)
            val result = if (localCompareValue == 0) {
                BigDecimal.ZERO
            } else {
                BigDecimal.ONE
            }
            jsonToDefaultValue(result)
            return
        } else if ("o2optm".equals(parameterKey)) {
            // For "o2optm" itself, 65535 clears defaultValue to an empty string. Any other value
            // continues to the normal path below.
            val o2optmText = defaultMap.get("o2optm")
            val o2optmBigDecimal = AppTools.textToBigDecimal(o2optmText)
            val localBigDecimalValue = BigDecimal(65535)
            val localCompareValue = o2optmBigDecimal.compareTo(localBigDecimalValue)
            if (localCompareValue == 0) {
                defaultValue = ""
                return
            }
        }

        // When defaultMap has no entry for parameterKey the row is left unchanged.
        if (defaultMap.containsKey(parameterKey)) {
            val jsonValueText = defaultMap.get(parameterKey)
            val jsonValueBigDecimal = AppTools.textToBigDecimal(jsonValueText)
            jsonToDefaultValue(jsonValueBigDecimal)
        }
    }

    // Converts a raw value read from the device into the stored default, reversing
    // getDefaultTcpValue. A positive magnification multiplies by 10^n and a negative one divides,
    // the opposite of defaultValueToMagnification. Example: magnification -1, precisions 1, raw
    // 235 gives 235 / 10 = 23.5. A null precisions counts as 0.
    fun jsonToDefaultValue(value: BigDecimal) {
        var localBigDecimalResult = value
        val currentMagnification = this.magnification
        // A null magnification skips both the scaling and setScale, so the value keeps its
        // incoming scale. A magnification of 0 does the same.
        if (currentMagnification != null) {
            val localIntegerPower = Math.abs(currentMagnification)
            if (localIntegerPower != 0) {
                var localMagnification10Power =
                    BigDecimal(Math.pow(10.0, localIntegerPower.toDouble()))
                localMagnification10Power =
                    localMagnification10Power.setScale(0, BigDecimal.ROUND_DOWN)
                if (currentMagnification > 0) {
                    localBigDecimalResult = localBigDecimalResult.multiply(
                        localMagnification10Power
                    )
                    localBigDecimalResult = localBigDecimalResult.setScale(
                        this.precisions ?: 0,
                        BigDecimal.ROUND_DOWN
                    )
                } else {
                    localBigDecimalResult = localBigDecimalResult.divide(
                        localMagnification10Power
                    )
                    localBigDecimalResult = localBigDecimalResult.setScale(
                        this.precisions ?: 0,
                        BigDecimal.ROUND_DOWN
                    )
                }
            }
        }
        // Uses the same split as getDefaultTcpValue: only rows with paramType 4 and
        // dataHandlerType 4 reach the negative decoding at the end.
        if (this.paramType == null || 4 != this.paramType || 4 != this.dataHandlerType) {
            if (componentType == 2) {//选项
                //拆分成 具体的值的数据 list

                val stringListValue = ArrayList<String>()
                // toInt drops any fraction. The low eight bits become eight entries, where bit i
                // gives 2^i or "0": 5 gives ["1","0","4","0","0","0","0","0"]. Higher bits are
                // left out of the list but stay in defaultValue.
                var chooseInttValue = localBigDecimalResult.toInt()
                for (itemIndex in 0..7) {
                    val itemResultValue = chooseInttValue and 1
                    if (itemResultValue == 1) {
                        val currentIndexValue = BigDecimal(1 shl itemIndex)
                        stringListValue.add(currentIndexValue.toPlainString())
                    } else {
                        stringListValue.add(BigDecimal.ZERO.toPlainString())
                    }
                    chooseInttValue = chooseInttValue shr 1
                }
                defaultValue = localBigDecimalResult.toPlainString()
                defaultValueList = stringListValue
                return
            } else if (componentType == 3 || componentType == 4) {
                // Unpacks high * 256 + low: 1822 gives high 7 and low 30, and 777 gives 3 and 9.
                // defaultValue itself is not touched.
                val h =
                    BigDecimal(localBigDecimalResult.toInt() / 256)
                val m =
                    BigDecimal(localBigDecimalResult.toInt() % 256)
                defaultValueHigh = h.toInt()
                defaultValueLow = m.toInt()
                return
            } else {
                // Every other layout stores the scaled number as plain text, without exponent
                // notation.
                defaultValue = localBigDecimalResult.toPlainString()
                return
            }
        }
        //大于最大值时 用最大值减去该值
        val decimalMax =
            AppTools.textToBigDecimal(this.max)
        // Raw values above max are read as negatives: with max 100, raw 105 gives 100 - 105 = -5.
        // Values at or below max are stored as they are.
        if (localBigDecimalResult.compareTo(decimalMax) == 1) {
            val realValue = decimalMax.subtract(localBigDecimalResult)
            defaultValue = realValue.toPlainString()
        } else {
            defaultValue = localBigDecimalResult.toPlainString()
        }
    }
}
