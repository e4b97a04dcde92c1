/*
 * Holds the counters behind several badge points and turns them into show/hide decisions. Each
 * check returns either a Boolean for a count above zero or View.VISIBLE or View.INVISIBLE for
 * binding to a view's visibility.
 */
package com.brirafen.solar.model.entity

import android.view.View
import com.android.module_core.util.AppTools

data class MessageCountEntity(
    val deviceWarnCount:Int,//异常设备点
    val messageCount:Int,//消息点
    val total:Int,//总数点
    val feedCount:Int,//反馈工单点
    val omWorkCount:Int,//运维工单点
    val bluetoothUpgradeCount:Int,//蓝牙升级点
){
    fun feedCountPoint():Int{
        return AppTools.textToBigDecimal(feedCount).toInt()
    }

    fun omWorkCountPoint():Int{
        return AppTools.textToBigDecimal(omWorkCount).toInt()
    }

    fun bluetoothUpgradeCount():Int{
        return AppTools.textToBigDecimal(bluetoothUpgradeCount).toInt()
    }

    fun showCountPoint():Boolean{
        return total > 0
    }

    fun showMineNavPoint():Boolean{
        return messageCount>0
    }

    fun showToolCountPoint():Boolean{
        // Sums the feedback and maintenance work-order counts, so either one above zero shows the
        // tool point; for example, 0 + 2 gives true.
        return feedCountPoint() + omWorkCountPoint()>0
    }


    fun showMessageCountPoint():Int{
        // INVISIBLE hides the point but keeps its layout space.
        return if(messageCount > 0) View.VISIBLE else View.INVISIBLE
    }

    fun showWarnCountPoint():Int{
        return if(deviceWarnCount > 0) View.VISIBLE else View.INVISIBLE
    }


}
