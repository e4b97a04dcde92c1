/*
 * Holds one battery telemetry record as nested lists and turns the raw integers into display
 * values. BatsocList row 0 gives SOC and capacity, BattList rows 0 and 1 give voltage and current,
 * and power is their product. The charge state comes from Bstate bit positions 12 and 13 when
 * Bstate is present, otherwise from the sign of that power. Each accessor checks its list shape
 * first and returns zero instead of indexing past the end.
 */
package com.brirafen.solar.model.entity

import android.text.TextUtils
import com.android.module_core.BaseApplication
import com.android.module_core.util.AppTools
import com.brirafen.solar.R
import java.math.BigDecimal
import java.math.RoundingMode

data class SocDataRootEntity(val BMSpara: List<List<Int>>,
                             val BMaxMin: List<List<BigDecimal>>,
                             val BatsocList: List<List<BigDecimal>>,
                             val BattList: List<List<BigDecimal>>,
                             val CommVer: Int,
                             val DevSN: String,
                             val InvSN: String,
                             val ModAddr: Int,
                             val Templist: List<List<BigDecimal>>,
                             val BLVolCu: List<List<BigDecimal>>,
                             val Type: Int,
                             val date: String,
                             val version: String,
                             val Bstate: String,
                             val wifiSN: String
                             ) {

      //电池容量 num 1000
      fun toBatteryRelevanceCapacity():String{
          // The size check guards index 2, which holds the raw capacity.
          if(BatsocList==null || BatsocList.isEmpty() || BatsocList[0]==null || BatsocList[0].isEmpty() || BatsocList[0].size < 3) return "0"
          // Divides at six decimals, then rounds half-up to a whole number, so 51234 gives "51".
          return BatsocList[0][2].divide(BigDecimal(1000), 6, RoundingMode.HALF_UP).setScale(0, RoundingMode.HALF_UP).toPlainString()
      }
      //电池容量 除以 1000
      fun toBatteryRelevanceCapacityBigDecimal():BigDecimal{
          return if(BatsocList==null || BatsocList.size==0 || BatsocList[0]==null || BatsocList[0].size<3 || BatsocList[0][0]==null){
              BigDecimal.ZERO
          }else{
              // AppTools divides the same raw value by 1000 to scale 0 and returns a BigDecimal
              // rather than text.
              AppTools.bigDivideDecimal(BatsocList[0][2].toString(),"1000",0)
          }
      }

      //Bstate 第 13 位为 1 时视为充电；无 Bstate 时按功率是否大于 0 判断
      fun isToChargingFlag():Boolean{
          if(!TextUtils.isEmpty(Bstate)){
              // Bstate is parsed as a decimal number and converted to long before the bit test.
              return   AppTools.isTenToTwo(AppTools.textToBigDecimal(Bstate).toLong(),13,1)
          }else{
              // A positive voltage-times-current product counts as charging, so a negative current
              // means not charging.
              return  batteryPower().compareTo(BigDecimal.ZERO)>0
          }

      }

      //是否是AWait（第 12、13 位均不为 1，或功率为 0）
      fun isAWait():Boolean{
          if(!TextUtils.isEmpty(Bstate)){
              var flag=AppTools.textToBigDecimal("$Bstate")
              var status12=AppTools.isTenToTwo(flag.toLong(),12,1)
              var status13=AppTools.isTenToTwo(flag.toLong(),13,1)
              return  !status12 && !status13
          }else{
              // Without Bstate, exactly zero power is the waiting state.
              return  (batteryPower().compareTo(BigDecimal.ZERO)==0)
          }
      }


      fun toChargingPowerStatusValue():String{
          when{
                  // Waiting is tested first, so only records that are not waiting reach the
                  // charging and discharging branches.
                  isAWait() -> {
                      return BaseApplication.context.resources.getString(R.string.view_new_bat_sleep)
                  }
                  isToChargingFlag() -> {
                      return BaseApplication.context.resources.getString(R.string.view_new_bat_charging)
                  }
                  else -> {
                      return BaseApplication.context.resources.getString(R.string.view_new_bat_discharging)
                  }
          }
      }

      fun toChargingPowerValue():String{
          return "${BaseApplication.context.resources.getString(R.string.view_device_high_battery_frequency_unit)}"
      }

      //电池电压 num 1000
      fun batteryVoltageBigDecimal():BigDecimal{
          if(BattList==null || BattList.isEmpty() || BattList[0].isEmpty() || BattList[0][0]==null) return BigDecimal.ZERO
          // Raw millivolts become volts at two decimals, so 52340 gives 52.34.
          return BattList[0][0].divide(BigDecimal(1000), 6, RoundingMode.HALF_UP).setScale(2, RoundingMode.HALF_UP)
      }

      fun batteryCurrentBigDecimal():BigDecimal{
          if(BattList==null || BattList.size<2 || BattList[1].isEmpty() || BattList[1][0]==null) return BigDecimal.ZERO
          // Row 1 holds current in tenths, so 125 gives 12.50 and a negative raw value keeps its
          // sign.
          return BattList[1][0].divide(BigDecimal(10), 6, RoundingMode.HALF_UP).setScale(2, RoundingMode.HALF_UP)
      }

      fun batteryPower():BigDecimal{
          // Rounded to two decimals, so 52.34 × 12.50 gives 654.25.
          return batteryVoltageBigDecimal().multiply(batteryCurrentBigDecimal()).setScale(2, RoundingMode.HALF_UP)
      }

      //实时功率 W
      fun batteryPowerText():String{
          return "${batteryPower().toPlainString()}W"
      }


      //soc 剩余电量  num 100 soc
      fun toSocFree():Int{
          if(BatsocList==null || BatsocList.isEmpty() || BatsocList[0]==null || BatsocList[0].isEmpty() || BatsocList[0][0]==null ) return 0
          // Divides by 100 and keeps two decimals, then toInt drops the fraction, so 8750 gives
          // 87.
          return  BatsocList[0][0].divide(BigDecimal(100), 6, RoundingMode.HALF_UP).setScale(2, RoundingMode.HALF_UP).toInt()
      }


      //高度 总共整体高度的 剩余烈度
      fun socFreeToHeight(allHeight:Int):Int{
          var socIntBigDecimal=AppTools.textToBigDecimal(toSocFree()) //剩余烈度
          if(socIntBigDecimal.compareTo(BigDecimal.ZERO)==0) //0
              return 0
          var allHeightDecimal=BigDecimal(allHeight)
          // A full charge returns allHeight directly and skips the multiply.
          if(socIntBigDecimal.compareTo(BigDecimal(100))==0){
              return allHeight
          }else{
              // Scales allHeight by the SOC fraction and rounds half-up, so SOC 87 with a height
              // of 200 gives 174.
              return  allHeightDecimal.multiply((socIntBigDecimal.divide(BigDecimal(100),2, RoundingMode.HALF_UP))).setScale(0,RoundingMode.HALF_UP).toInt()
          }
      }
  }
