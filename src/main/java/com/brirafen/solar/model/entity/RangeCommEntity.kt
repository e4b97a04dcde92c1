/*
 * Describes the allowed numeric range of one protocol parameter, checks entered values against it,
 * builds hint and error text, and finds a matching drop-down option. Bounds come either from the
 * stored min and max strings or, when a number is given, from that number combined through
 * bigMultiplyDecimal with a lower factor of 48 or 40 and an upper factor of 60. Every range check
 * converts the bounds and the target with bigMultiplyDecimal before comparing. The object is
 * Parcelable and carries its RangeCommItemEntity options along with it.
 */
package com.brirafen.solar.model.entity

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.android.module_core.util.AppTools.bigMultiplyDecimal
import com.android.module_core.util.AppTools.textNull
import java.math.BigDecimal

/**
 * 协议数字类内容字段
 */
data class RangeCommEntity(
    val magnification: String?,
    val editEnable: String?,
    val max: String?,
    val min: String?,
    val paramName: String?,
    val range: ArrayList<RangeCommItemEntity>?,
    val unit: String?
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(RangeCommItemEntity.CREATOR),
        parcel.readString()
    ) {
    }

    /**
     * 范围提示文本，eg:min~max
     */
    fun condition2HintValue(): String {
        return "${textNull(min)}~${textNull(max)}"
    }

    fun condition2HintValue(number: String?, match48: Boolean): String {
        if (TextUtils.isEmpty(number)) {
            return condition2HintValue()
        }
        // The lower factor is 48 when match48 is set, otherwise 40; the upper factor is always 60,
        // the same bounds the three-argument matchDefault checks.
        val minNum = bigMultiplyDecimal(number, if (match48) "48" else "40")
        val maxNum = bigMultiplyDecimal(number, "60")
        return "$minNum~$maxNum"
    }

    /**
     * 是否可编辑
     */
    fun editEnable(): Boolean {
        // Only the exact lowercase string true enables editing; null or any other text gives
        // false.
        return "true" == editEnable
    }

    /**
     * 是否校验范围且有效,需要校验返回true
     */
    fun matchDefault(targetValue: String?): Boolean {
        if (TextUtils.isEmpty(targetValue)) {  //目标值为空,不予校验
            return false
        }
        val minNum = bigMultiplyDecimal(min, "1.0")
        val maxNum = bigMultiplyDecimal(max, "1.0")
        val targetNumber = bigMultiplyDecimal(targetValue, "1.0")
        //最小值和最大值都为0,校验范围无意义
        if (minNum.compareTo(BigDecimal.ZERO) == 0 && maxNum.compareTo(BigDecimal.ZERO) == 0) {
            return false
        }
        // With min 100 and max 500, a target of 99 compares as -1 and fails, while 500 compares 0
        // against max and passes, so both ends are inclusive.
        return when (targetNumber.compareTo(minNum)) {
            -1 -> {
                false
            }
            else -> {
                targetNumber.compareTo(maxNum) != 1
            }
        }
    }

    /**
     * 是否校验范围且有效,需要校验返回true
     */
    fun matchDefault(number: String?, targetValue: String?, match48: Boolean): Boolean {
        if (TextUtils.isEmpty(targetValue)) {  //目标值为空,不予校验
            return false
        }
        if (TextUtils.isEmpty(number)) {
            // Without a number, the check falls back to the stored min and max.
            return matchDefault(targetValue)
        }
        val minNum = bigMultiplyDecimal(if (match48) "48" else "40", number)
        val maxNum = bigMultiplyDecimal("60", number)
        val targetNumber = bigMultiplyDecimal(targetValue, "1.0")
        //最小值和最大值都为0,校验范围无意义
        if (minNum.compareTo(BigDecimal.ZERO) == 0 && maxNum.compareTo(BigDecimal.ZERO) == 0) {
            return false
        }
        return when (targetNumber.compareTo(minNum)) {
            -1 -> {
                false
            }
            else -> {
                targetNumber.compareTo(maxNum) != 1
            }
        }
    }

    /**
     * 目标值在范围内返回targetValue,否则返回空字符串
     */
    fun matchDefaultValue(targetValue: String?): String {
        // A false from matchDefault can mean empty input, both bounds zero, or out of range, and
        // all three give an empty string.
        return if (matchDefault(targetValue)) {
            targetValue!!
        } else {
            ""
        }
    }

    /**
     * 返回错误提示，eg:[100~500]
     */
    fun matchDefaultValueToast(name: String): String {
        // Uses the stored min and max; the overload below switches to factor-based bounds when
        // number is non-empty.
        return "${name}[${condition2HintValue()}]"
    }

    /**
     * 返回错误提示，eg:[100~500]
     */
    fun matchDefaultValueToast(number: String?, name: String, match48: Boolean): String {
        return "${name}[${condition2HintValue(number, match48)}]"
    }

    /**
     * 返回下拉范围中与目标值相等的选项,没有则返回null
     */
    fun matchDefaultSelectValue(targetValue: String?): RangeCommItemEntity? {
        if (TextUtils.isEmpty(targetValue)) {
            return null
        }
        val stringRange = range
        if (stringRange == null || stringRange.size == 0) {
            return null
        }
        for (item in stringRange) {
            // Compares decimals with compareTo, which ignores scale, so 2 and 2.00 still match;
            // the first equal option wins.
            if (bigMultiplyDecimal(targetValue, "1.0").compareTo(
                    bigMultiplyDecimal(
                        item.value,
                        "1.0"
                    )
                ) == 0
            ) {
                return item
            }
        }
        return null
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(magnification)
        parcel.writeString(editEnable)
        parcel.writeString(max)
        parcel.writeString(min)
        parcel.writeString(paramName)
        parcel.writeTypedList(range)
        parcel.writeString(unit)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR :
        Parcelable.Creator<RangeCommEntity> {
        override fun createFromParcel(parcel: Parcel): RangeCommEntity {
            return RangeCommEntity(parcel)
        }

        override fun newArray(size: Int): Array<RangeCommEntity?> {
            return arrayOfNulls(size)
        }
    }
}
