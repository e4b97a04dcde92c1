package com.brirafen.solar.model.entity

import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.android.module_core.BaseApplication
import com.android.module_core.R as CoreR
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.brirafen.solar.R
import com.brirafen.solar.ui.all.activity.mine.RepairListActivity

/**
 *
 * 维保详情
 *
 */
data class FedNegativePreRootEntity(

    //指派用户id
    val assignUserId: String,

    //市
    val cityId: String,
    val cityName: String,

    //国
    val countryId: String,
    val countryName: String,

    //创建时间
    val createTime: Long,

    //创建用户id
    val createUserId: String,

    //问题描述
    val description: String,

    //处理内容
    val notes: String,

    //设备地址
    val deviceAddress: String,

    //设备ID
    val deviceId: String,

    //设备设备编码
    val deviceSn: String,

    //设备型号
    val typeCode: String,

    //设备类型
    val deviceType: String,

    //责任人头像地址
    val responsibleAvatarUrl: String,

    //用户email地址
    val email: String,

    //附件列表
    val feedBackFile: List<FedBackFileEntity>,

    //处理记录列表
    val feedBackUpdateRecordVOS: List<FeedBackUpdateRecordEntity>,

    //操作日志列表
    val handleLogVOS: List<FeedBackHandleLogEntity>,

    //问题类型 1:建议 其他:保修（故障维修）
    val fedBackType: Int,

    //问题处理状态 -1:全部 0:问题未处理 1:问题跟进中 2:问题待验收 3:问题待评价 4：问题已关闭
    val handleStatus: Int,

    //是否展示指派按钮 1:展示
    val displayAssignButton: Int,

    //id
    val id: String,

    //最近修改时间
    val modifyTime: String,

    //用户手机号
    val phone: String,

    //省份id
    val provinceId: String,

    //省份名称
    val provinceName: String,

    //用户姓名
    val userName: String,

    //标题
    val subject: String,

    //电站名称
    val plantName: String,

    //电站id
    val plantId: String,

    //责任人用户id
    val responsibleUserId: String,

    //责任人用户姓名
    val responsibleUserName: String,

    //责任人用户地区区号
    val responsibleUserPhoneZone: String,

    //责任人用户地区手机号
    val responsibleUserPhone: String,

    //总评价 E/D/C/B/A
    val evaluateTotal: String,

    //评价 响应   E/D/C/B/A
    val evaluateRespond: String,

    //评价 质量	 E/D/C/B/A
    val evaluateQuality: String,

    //评价 效能 E/D/C/B/A
    val evaluateEfficient: String,

    //是否可以展示验收按钮 1:可以，其他: 不可以
    val displayAcceptanceButton: Int,

    //是否已读 0:未读，  1:已读
    val readFlag: String,

    //质保卡上传转发 0:未上传质保卡, 1:已上传质保卡 保修时可能为空
    val forward: String

) {

    //是否选中已读
    fun isCheckReadFlag(): Boolean {
        // Only the string "1" counts as read. "0", empty or null give false.
        return "1".equals(readFlag)
    }

    fun getTitleValue() :String{

        // Only type 1 is a suggestion. Every other value is treated as a warranty repair.
        return if (1 == fedBackType){
            BaseApplication.getContext().resources.getString(R.string.view_mine_recommendations_title)
        }else {
            BaseApplication.getContext().resources.getString(R.string.view_mine_warranty_title)
        }

    }


    fun getLocationValue() : String{
        var buffer = StringBuffer()

        // Each non-empty part is followed by a space, except the address. For example, country
        // "A", empty province, city "C" and address "D" give "A C D". If the address is empty, the
        // result ends with a space.
        if (!TextUtils.isEmpty(countryName)) {
            buffer.append(countryName)
            buffer.append(" ")
        }

        if (!TextUtils.isEmpty(provinceName)) {
            buffer.append(provinceName)
            buffer.append(" ")
        }

        if (!TextUtils.isEmpty(cityName)) {
            buffer.append(cityName)
            buffer.append(" ")
        }

        if (!TextUtils.isEmpty(deviceAddress)) {
            buffer.append(deviceAddress)
        }

        return buffer.toString()
    }


    //是否允许指派 true or  false
    fun canAssign(): Boolean {
        return 1 == displayAssignButton
    }

    //是否允许问题详情处理问题按钮展示 true:展示,false:不展示
    fun canEditButton(): Boolean {
        //问题处理状态 -1:全部 0:问题未处理 1:问题跟进中 2:问题待验收 3:问题待评价 4：问题已关闭
        return when (handleStatus) {
            // Statuses 0–3 allow editing. -1, 4 and any unknown value do not.
            0 -> true //问题处理状态 -1:全部 0:问题未处理
            1 -> true //1:问题跟进中
            2 -> true //2:问题待验收
            3 -> true //3:问题待评价
            else -> false  //4：问题已关闭
        }
    }

    //是否允许问题详情的沟通按钮 true:可以，false: 不可以
    fun canMessageButton(): Boolean {
        //问题处理状态 -1:全部 0:问题未处理 1:问题跟进中 2:问题待验收 3:问题待评价 4：问题已关闭
        //沟通按钮与验收按钮不会同时存在，如果出现问题的判断  展示枚举内容 canDisplayAcceptanceButton
        //是否可以展示验收按钮 true:可以，false: 不可以

        if (canDisplayAcceptanceButton()) {
            // The message and acceptance buttons never show together: when acceptance is allowed
            // it wins, even though status 2 would otherwise allow messaging.
            return false;
        }

        return when (handleStatus) {
            0 -> true //问题处理状态 -1:全部 0:问题未处理
            1 -> true //1:问题跟进中
            2 -> true //2:问题待验收
            3 -> true //3:问题待评价
            else -> false  //4：问题已关闭
        }
    }

    //是否允许问题详情验收按钮 true:可以，false: 不可以
    //是否可以展示验收按钮 true:可以，false: 不可以
    fun canDisplayAcceptanceButton(): Boolean {

        // Both conditions are required: status 2 (awaiting acceptance) alone does not show the
        // button unless the server also sends displayAcceptanceButton = 1.
        return if (2 == handleStatus && 1 == displayAcceptanceButton) {
            true
        } else {
            false
        }
    }

    //问题评分 是否允许显示 true 或 false
    fun canRatingLayoutFlag(): Boolean {
        //问题处理状态 -1:全部
        //0:问题未处理
        //1:问题跟进中
        //2:问题待验收
        //3:问题待评价
        //4：问题已关闭
        return when (handleStatus) {
            // Ratings are shown only once the issue is closed.
            4 -> true //4：问题已关闭
            else -> false
        }
    }

    //是否允许问题已关闭的下一步按钮展示 true:展示,false:不展示
    fun canHandleClose(): Boolean {
        // True for every status except 3, including unknown values.
        return 3 != handleStatus //3:评价
    }

    fun canHandleCloseLayoutContentParams() : LinearLayout.LayoutParams{
        val contentLayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        )
        // Reserves 60dp at the bottom whenever either bottom button is shown, so the content is
        // not covered by it.
        if (canMessageButton() || canDisplayAcceptanceButton()) {
            contentLayoutParams.bottomMargin = DisplayUtil.dp2px(BaseApplication.getContext(), 60f)
        }
        return contentLayoutParams
    }

    fun canHandleCloseLayoutMessageParams() : RelativeLayout.LayoutParams{
        if (canMessageButton()){
             return RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT)
        }else{
             // Zero width and height hide the message area when messaging is not allowed.
             return RelativeLayout.LayoutParams(0,0)
        }
    }


    //问题处理选项列表：不处理、跟进、处理
    fun canHandleCheckList(): List<RepairListActivity.RepairHandleItem> {
        var list=ArrayList<RepairListActivity.RepairHandleItem>()
        list.add(RepairListActivity.RepairHandleItem.ITEM_HANDLE_UN)
        list.add(RepairListActivity.RepairHandleItem.ITEM_HANDLE_FOLLOW)
        list.add(RepairListActivity.RepairHandleItem.ITEM_HANDLE)
        return list
    }

    //问题页面是否允许应该  true:展示,false:不展示
    fun canShould(): Boolean {
        //问题处理状态 -1:全部 0:问题未处理 1:问题跟进中 2:问题待验收 3:问题待评价 4：问题已关闭

        return when (handleStatus) {
            // Status 3 (awaiting rating) is excluded here, unlike canEditButton.
            0 -> true //问题处理状态 -1:全部 0:问题未处理
            1 -> true //1:问题跟进中
            2 -> true //2:问题待验收
            else -> false  //3:问题待评价 4：问题已关闭
        }
    }

    fun handleStatusValue(): String {

        return when (handleStatus) {
            0 -> return BaseApplication.getContext().getString(CoreR.string.view_mine_alert_processed_un) //问题处理状态 -1:全部 0:问题未处理
            1 -> return BaseApplication.getContext().getString(CoreR.string.view_mine_alert_alarm_follow) //1:问题跟进中
            2 -> return BaseApplication.getContext().getString(R.string.view_home_order_ver) //2:问题待验收
            3 -> return BaseApplication.getContext().getString(R.string.view_home_order_comment) //3:问题待评价
            4 -> return BaseApplication.getContext().getString(R.string.view_home_order_finish) //4：问题已关闭
            else -> {
                // An unknown status, including -1, gives an empty label.
                return ""
            }
        }
    }

    fun canHandleStatusTextColor(): String {

//        问题处理状态 -1:全部
//        0:问题未处理  #FFEC0000
//        1:问题跟进中  #FF85D150
//        2:问题待验收  #FF689DFE
//        3:问题待评价  #FFFF8A33
//        4：问题已关闭 #FF333333
//        其他 字体颜色按照#333333处理 灰色

        return when (handleStatus) {
            0 -> "#FFEC0000" //问题处理状态 -1:全部 0:问题未处理
            1 -> "#FF85D150" //1:问题跟进中
            2 -> "#FF689DFE" //2:问题待验收
            3 -> "#FFFF8A33" //3:问题待评价
            4 -> "#FF333333" //4：问题已关闭
            else -> {
                // Any other status, including -1, falls back to grey in the six-digit form without
                // an alpha prefix.
                return "#333333"
            }
        }
    }

    fun getFedBackFileList(): List<String> {
        val fedBackList = ArrayList<String>()
        if (feedBackFile != null && feedBackFile.size > 0) {
            feedBackFile.forEach {
                // Entries with a null fileUrl are skipped, so the result can be shorter than
                // feedBackFile.
                val fileUrl = it?.fileUrl
                if (fileUrl != null) {
                    fedBackList.add(fileUrl)
                }
            }
        }

        // Only the first three URLs are returned. For example, five files give URLs 1–3. The
        // result is a view backed by the local list.
        if (fedBackList.size > 3) {
            return  fedBackList.subList(0, 3)
        }
        return fedBackList
    }

    fun getFedBackFileEntityList(): List<FedBackFileEntity> {
        // Returns a fresh copy, so callers can change it without touching feedBackFile.
        var fedBackList = ArrayList<FedBackFileEntity>()
        if (feedBackFile != null && feedBackFile.size > 0) {
            fedBackList.addAll(feedBackFile)
        }
         return fedBackList
    }




    fun textResponsibleUserName() :String{

        // A non-empty name is preferred. Otherwise the text is built from zone and phone.
        if (!TextUtils.isEmpty(responsibleUserName)){
            return responsibleUserName
        }else{
            val temp = StringBuilder()

            if (!TextUtils.isEmpty(responsibleUserPhoneZone)){
                temp.append(responsibleUserPhoneZone)
            }
            if (!TextUtils.isEmpty(responsibleUserPhone)){

                // The dash is added only when a zone exists. For example, zone "44" and phone
                // "123" give "44-123", while the phone alone gives "123".
                if (temp.isNotEmpty()){
                    temp.append("-")
                }

                temp.append(responsibleUserPhone)
            }
            return AppTools.textNullValue(temp.toString())
        }
    }
}
