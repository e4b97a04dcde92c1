/*
 * Picks one product package detail for a device from this package's detail list, using the serial
 * number, type code and sub-type code. For a serial where DeviceNetUtil.hasDash is true, it takes
 * the first detail with a fixed product code. Otherwise one pass sorts the details into candidate
 * lists, and a fixed order of fallbacks returns the greatest-id candidate from the first non-empty
 * list. The pass clears deviceModel on type-matched details, so it changes the shared detail
 * objects it may return.
 */
package com.brirafen.solar.model.entity

import android.text.TextUtils
import app.device2.DeviceNetUtil
import com.android.module_core.util.AppTools
import java.math.BigDecimal
import java.util.Collections

data class ProductPackageCheckRootEntity(
    val discretion: String, val fieldId: String,
    val fileUrl: String, val id: String, val packageName: String,
    val packageVersion: String,
    val productPackageDetailList: List<ProductPackageDetail>
) {
    /**
     * Returns null when the list is empty, when a dashed serial finds no detail with the fixed
     * code, or when every candidate list stays empty.
     */
    fun getCheckProductPackage(
        deviceSn: String?,
        typeCode: String?,
        subTypeCode: String?
    ): ProductPackageDetail? {
        if (isEmpty) {
            return null
        }

        if (DeviceNetUtil.hasDash(deviceSn)) {
            for (index in productPackageDetailList.indices) {
                if ("0702012150" == productPackageDetailList[index].productCode) {
                    return productPackageDetailList[index]
                }
            }
        } else {
            val paramValue = AppTools.textToBigDecimal(typeCode)
            //如果typeCode 都为空，则选ID最大的返回
            val allMatchList: MutableList<ProductPackageDetail> = ArrayList()
            val typeCodeMatchList: MutableList<ProductPackageDetail> = ArrayList()
            val typesubCodeMatchList: MutableList<ProductPackageDetail> = ArrayList()
            val typeMacthReturnList: MutableList<ProductPackageDetail> = ArrayList()

            //如果subtype存在，先查找subtype型号相同的，再typeCode上查找适合型号
            for (i in productPackageDetailList.indices) {
                val detail = productPackageDetailList[i]
                // A detail whose typeCode and subTypeCode both equal non-empty inputs is returned
                // at once if matching accepts the serial; otherwise it becomes a top-priority
                // candidate.
                if (!TextUtils.isEmpty(typeCode) && typeCode == detail.typeCode
                    && !TextUtils.isEmpty(subTypeCode) && subTypeCode == detail.subTypeCode
                ) {
                    //设备匹配该数据包时优先返回该数据包
                    if (detail.matching(deviceSn)) {
                        return detail
                    }
                    // deviceModel is blanked before the detail is stored, and before the matching
                    // calls below run on the same object.
                    detail.deviceModel = ""
                    typeMacthReturnList.add(detail)
                } else if (TextUtils.isEmpty(subTypeCode) && !TextUtils.isEmpty(typeCode) && typeCode == detail.typeCode) {
                    //设备匹配该数据包时优先返回该数据包
                    if (detail.matching(deviceSn)) {
                        return detail
                    }
                    detail.deviceModel = ""
                    typesubCodeMatchList.add(detail)
                }
                // Apart from the type checks, every detail that matching accepts becomes a
                // candidate, even one already stored above.
                if (detail.matching(deviceSn)) {
                    allMatchList.add(detail)
                }
                // Details with deviceType "CO" that matching accepts form the last fallback list.
                if ("CO" == detail.deviceType) {
                    if (detail.matching(deviceSn)) {
                        typeCodeMatchList.add(detail)
                    }
                }
            }

            if (!typeMacthReturnList.isEmpty()) {
                // The comparator puts rhs before lhs, so the list is in descending id order and
                // index 0 holds the greatest id; every list below is sorted the same way.
                Collections.sort(typeMacthReturnList) { lhs: ProductPackageDetail, rhs: ProductPackageDetail ->
                    rhs!!.id.compareTo(lhs!!.id)
                }
                return typeMacthReturnList[0]
            }
            //特定类型(-1、-2、-3)优先返回typeCode相同的数据包
            if (BigDecimal(-1).compareTo(paramValue) == 0 || BigDecimal(-2).compareTo(paramValue) == 0 || BigDecimal(
                    -3
                ).compareTo(paramValue) == 0
            ) {
                // For a typeCode of -1, -2 or -3, type-only matches (made when subTypeCode is
                // empty) rank above details that matching accepts; for other codes they rank below
                // them. Example: typeCode "-2", empty subTypeCode, matching type details with ids
                // 3 and 7 gives id 7.
                if (!typesubCodeMatchList.isEmpty()) {
                    Collections.sort(typesubCodeMatchList) { lhs: ProductPackageDetail, rhs: ProductPackageDetail ->
                        rhs!!.id.compareTo(lhs!!.id)
                    }
                    return typesubCodeMatchList[0]
                }
            }

            if (!allMatchList.isEmpty()) {
                Collections.sort(allMatchList) { lhs: ProductPackageDetail, rhs: ProductPackageDetail ->
                    rhs!!.id.compareTo(lhs!!.id)
                }
                return allMatchList[0]
            }

            if (!typesubCodeMatchList.isEmpty()) {
                Collections.sort(typesubCodeMatchList) { lhs: ProductPackageDetail, rhs: ProductPackageDetail ->
                    rhs!!.id.compareTo(lhs!!.id)
                }
                return typesubCodeMatchList[0]
            }

            if (!typeCodeMatchList.isEmpty()) {
                Collections.sort(typeCodeMatchList) { lhs: ProductPackageDetail, rhs: ProductPackageDetail ->
                    rhs!!.id.compareTo(lhs!!.id)
                }
                return typeCodeMatchList[0]
            }

        }
        return null
    }

    /**
     * True when the detail list has no entries; it is checked first, so getCheckProductPackage
     * returns null without scanning.
     */
    val isEmpty: Boolean
        get() = productPackageDetailList.isNullOrEmpty()

}
