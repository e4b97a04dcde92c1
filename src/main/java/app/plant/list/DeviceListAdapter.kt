/*
 * Adapter for a paged RecyclerView list of device records, where each row's look depends on the
 * device kind. getItemViewType turns each entity's deviceType and numeric typeCode into a small
 * row type number. onCreateVH inflates one layout per number, and onBindVH fills that layout's
 * views, so all three methods must agree on the same numbers. Taps on a row's option and setting
 * icons go to the base class's onClickViewListener with the bound position and the tapped view id.
 * removeDeviceById deletes one row by entity id.
 */
package app.plant.list

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.download.cache.UserSession
import app.device2.DeviceNetUtil
import com.android.module_core.base.BaseRecyclerPagerAdapter
import com.android.module_core.util.AppTools
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brirafen.solar.R
import com.brirafen.solar.model.entity.DeviceBaseEntity
import java.math.BigDecimal

class DeviceListAdapter(context: Context) : BaseRecyclerPagerAdapter<DeviceBaseEntity, BaseViewHolder>(context) {

    /**
     * Removes only the first row whose entity id equals the given id, then stops. A null or empty
     * id does nothing, and an id with no match leaves the list unchanged.
     */
    fun removeDeviceById(id: String?) {
        if (TextUtils.isEmpty(id)) {
            return
        }
        // The range is fixed from data.size before the loop starts, so the break after a removal
        // is needed. Without it, the loop would keep indexing up to the old size on a list that is
        // now one item shorter.
        for (i in 0 until data.size) {
            val device = getItem(i) as DeviceBaseEntity
            if (id == device.id) {
                removeNotifyData(i)
                break
            }
        }
    }

    /**
     * Checks run in a fixed order and the first match wins, so their order decides the type. For
     * example, deviceType "CO" with typeCode "-2" yields 6 before the plain "CO" check can yield
     * 3. "MT" with typeCode "32" yields 9, and any other "MT" yields 5. Anything that matches no
     * check falls through to 0.
     */
    override fun getItemViewType(i: Int): Int {
        val itemType = super.getItemViewType(i)
        // A base-class type of -10086 is returned as is, without reading the item, so such
        // positions never reach the device checks below.
        if (itemType == -10086) {
            return itemType
        }
        val entity = getItem(i) as DeviceBaseEntity
        if ("CT" == entity.deviceType) {
            //表计
            return 7
        }
        // Comparisons use compareTo rather than equals, so scale does not matter:
        // BigDecimal("32.0").compareTo(BigDecimal(32)) is 0, while equals would be false.
        val devicePortType = AppTools.textToBigDecimal(entity.typeCode)

        // This must stay above the generic "CO" check further down, or MPPT-controller rows would
        // be shown with the three-phase layout.
        if ("CO" == entity.deviceType && devicePortType.compareTo(BigDecimal(-2)) == 0) {
            //MPPT控制
            return 6
        }
        if ("MT" == entity.deviceType) {
            if(devicePortType.compareTo(BigDecimal(32)) == 0){
                return 9
            }
            //单相
            return 5
        }
        if ("MS" == entity.deviceType) {
            //单相
            return 4
        }
        if ("CO" == entity.deviceType) {
            //三相
            return 3
        }
        if ("CS" == entity.deviceType) {
            //充电桩
            return 2
        }

        // The typeCode -4 test applies to any deviceType not caught above. A "BP" entity with
        // typeCode "-4" therefore becomes type 8, not the battery type 1.
        if("MI" == entity.deviceType || devicePortType.compareTo(BigDecimal(-4)) == 0){
            return 8
        }
        // Besides deviceType "BP", DeviceNetUtil.isEmergencyPair can also make a row of another
        // kind use the battery layout, judged from its serial number and typeCode.
        if ("BP" == entity.deviceType || DeviceNetUtil.isEmergencyPair(entity.deviceSn, entity.typeCode)) {
            //电池
            return 1
        }
        //默认
        return 0
    }

    /**
     * The type is computed again here through the same getItemViewType, so the branch chosen
     * always matches the layout onCreateVH inflated for this position. Every branch first sets the
     * status color and the selectable serial number, then fills the fields for its own type.
     */
    override fun onBindVH(helper: BaseViewHolder, i: Int) {
        val viewType = getItemViewType(i)
        val item = getItem(i) as DeviceBaseEntity

        // Types 3 and 6 share the status, serial, model and version fields. After that, type 3
        // adds a time zone and a signal icon, and type 6 adds a Wi-Fi signal value.
        if (3 == viewType || 6 == viewType) {
            //三相、MPPT控制
            val imageStatus: TextView? = helper?.getView<TextView>(R.id.tv_status)
            val statusColor: Int = item.statusColor()
            imageStatus?.setTextColor(statusColor)
            val textDevSn = helper?.getView<TextView>(R.id.tv_dev_sn)
            // Making the serial selectable lets the user highlight and copy it from the list.
            textDevSn?.setTextIsSelectable(true)
            textDevSn?.text = AppTools.textNull(item.deviceSn)

            helper?.getView<TextView>(R.id.tv_model)?.text = AppTools.textNullValue(item.deviceModel)
            helper?.getView<TextView>(R.id.tv_version)?.text = AppTools.textNullValue(item.moduleVersion)
            if (3 == viewType) {
                helper?.getView<TextView>(R.id.tv_time_zone)?.text = AppTools.textNullValue(item.timeZone)
                // setCompoundDrawables draws the drawable within its own bounds, so the icon shows
                // only if rightDrawableToResourceRssi returns a drawable whose bounds are already
                // set.
                textDevSn?.setCompoundDrawables(null, null, item.rightDrawableToResourceRssi(context), null)
            } else if (6 == viewType) {
                helper?.getView<TextView>(R.id.tv_db)?.text = AppTools.textNullValue(item.wifiSignal)

            }
        } else if (2 == viewType) {
            //充电桩
            val imageStatus: TextView? = helper?.getView<TextView>(R.id.tv_status)
            val statusColor: Int = item.statusColor()
            imageStatus?.setTextColor(statusColor)
            val textDevSn = helper?.getView<TextView>(R.id.tv_dev_sn)
            textDevSn?.setTextIsSelectable(true)
            textDevSn?.text = AppTools.textNull(item.deviceSn)

            // The charging-station row shows total power, working status and fail code, each
            // passed through textNullValue for empty values.
            helper?.getView<TextView>(R.id.tv_power)
                ?.text = AppTools.textNullValue(item.totalPowerToText())
            helper?.getView<TextView>(R.id.tv_work)
                ?.text = AppTools.textNullValue(item.statusToText())
            helper?.getView<TextView>(R.id.tv_code)
                ?.text = AppTools.textNullValue(item.failCode)

        } else if (1 == viewType) {
            //电池
            val imageStatus: TextView? = helper?.getView<TextView>(R.id.tv_status)
            val statusColor: Int = item.statusColor()
            imageStatus?.setTextColor(statusColor)
            val textDevSn = helper?.getView<TextView>(R.id.tv_dev_sn)
            textDevSn?.setTextIsSelectable(true)
            textDevSn?.text = AppTools.textNull(item.deviceSn)

            helper?.getView<TextView>(R.id.tv_alias)?.text = AppTools.textNullValue(item.alias)
            helper?.getView<TextView>(R.id.tv_power)?.text = AppTools.textNullValue(item.deviceModel)
            helper?.getView<TextView>(R.id.tv_soc)?.text = AppTools.textNullValue(item.battSocToText())


            val ivChooseOption = helper?.getView<ImageView>(R.id.iv_choose_option)
            // The listener captures the position i from this bind. Because it is replaced on every
            // bind, a recycled holder reports the position it was last bound to. The option icon
            // itself is passed as the view argument.
            ivChooseOption?.setOnClickListener { v ->
                if (onClickViewListener != null) {
                    onClickViewListener.onClickView(i, R.id.iv_choose_option, ivChooseOption)
                }
            }


            val ivSetting = helper?.getView<ImageView>(R.id.iv_setting)
            // Battery rows use isBpShowListSetting instead of isShowListSetting, and also need
            // isCanParam, before the setting icon is shown.
            ivSetting?.visibility = if (item.isBpShowListSetting() && item.isCanParam()) View.VISIBLE else View.GONE
            // Re-enabling on every bind clears a disabled state a recycled holder may still carry
            // from a tap within the last 300 ms.
            ivSetting?.isEnabled = true
            ivSetting?.setOnClickListener { v ->
                ivSetting.isEnabled = false
                ivSetting.postDelayed({ ivSetting.isEnabled = true }, 300)
                if (onClickViewListener != null) {
                    onClickViewListener.onClickView(i, R.id.iv_setting, null)
                }
            }
        } else if (4 == viewType) {
            //单相
            val imageStatus: TextView? = helper?.getView<TextView>(R.id.tv_status)
            val statusColor: Int = item.statusColor()
            imageStatus?.setTextColor(statusColor)

            val textDevSn = helper?.getView<TextView>(R.id.tv_dev_sn)
            textDevSn?.setTextIsSelectable(true)
            textDevSn?.text = AppTools.textNull(item.deviceSn)

            helper?.getView<TextView>(R.id.tv_alias)?.text = AppTools.textNullValue(item.alias)
            helper?.getView<TextView>(R.id.tv_soc)?.text = AppTools.textNullValue(item.battSocToText())

            helper?.getView<TextView>(R.id.tv_model)?.text = AppTools.textNullValue(item.deviceModel)


            val ivChooseOption = helper?.getView<ImageView>(R.id.iv_choose_option)
            ivChooseOption?.setOnClickListener { v ->
                if (onClickViewListener != null) {
                    onClickViewListener.onClickView(i, R.id.iv_choose_option, ivChooseOption)
                }
            }

            val ivSetting = helper?.getView<ImageView>(R.id.iv_setting)
            // Unlike the battery, type-8 and default rows, type 4 shows the setting icon on
            // isShowListSetting alone, without isCanParam.
            ivSetting?.visibility = if (item.isShowListSetting()) View.VISIBLE else View.GONE
            ivSetting?.isEnabled = true
            ivSetting?.setOnClickListener { v ->
                ivSetting.isEnabled = false
                ivSetting.postDelayed({ ivSetting.isEnabled = true }, 300)
                if (onClickViewListener != null) {
                    onClickViewListener.onClickView(i, R.id.iv_setting, null)
                }
            }
        } else if (5 == viewType || 9 == viewType) {
            //单相
            val imageStatus: TextView? = helper?.getView<TextView>(R.id.tv_status)
            val statusColor: Int = item.statusColor()
            imageStatus?.setTextColor(statusColor)

            val textDevSn = helper?.getView<TextView>(R.id.tv_dev_sn)
            textDevSn?.setTextIsSelectable(true)
            textDevSn?.text = AppTools.textNull(item.deviceSn)

            helper?.getView<TextView>(R.id.tv_alias)?.text = AppTools.textNullValue(item.alias)
            helper?.getView<TextView>(R.id.tv_power)?.text = AppTools.textNullValue(item.pvTotalPowerToText())
            helper?.getView<TextView>(R.id.tv_model)?.text = AppTools.textNullValue(item.deviceModel)

            val mIvMppt = helper?.getView<ImageView>(R.id.iv_inv_icon)
            val imgRes = if(9 == viewType){
                R.mipmap.icon_item_mppt_list
            }else{
                R.mipmap.icon_device_mppt
            }
            // The icon is set in both cases, never only for type 9, so a holder recycled between
            // types 5 and 9 never keeps the other type's image.
            mIvMppt?.setImageResource(imgRes)

            val ivChooseOption = helper?.getView<ImageView>(R.id.iv_choose_option)
            ivChooseOption?.setOnClickListener { v ->
                if (onClickViewListener != null) {
                    onClickViewListener.onClickView(i, R.id.iv_choose_option, ivChooseOption)
                }
            }

            val ivSetting = helper?.getView<ImageView>(R.id.iv_setting)
            ivSetting?.visibility = if (item.isShowListSetting()) View.VISIBLE else View.GONE
            ivSetting?.isEnabled = true
            ivSetting?.setOnClickListener { v ->
                ivSetting.isEnabled = false
                ivSetting.postDelayed({ ivSetting.isEnabled = true }, 300)
                if (onClickViewListener != null) {
                    onClickViewListener.onClickView(i, R.id.iv_setting, null)
                }
            }
        } else if (8 == viewType) {
            val imageStatus: TextView? = helper?.getView<TextView>(R.id.tv_status)
            val statusColor: Int = item.statusColor()
            imageStatus?.setTextColor(statusColor)
            val textDevSn = helper?.getView<TextView>(R.id.tv_dev_sn)
            textDevSn?.setTextIsSelectable(true)
            textDevSn?.text = AppTools.textNull(item.deviceSn)

            helper?.getView<TextView>(R.id.tv_alias)?.text = AppTools.textNullValue(item.alias)

            val ivHasMaster = helper?.getView<ImageView>(R.id.iv_hasMaster)
            // The master icon comes from the entity, and tapping it asks the entity to show its
            // own toast using the adapter's context.
            ivHasMaster?.setImageResource(item.hasMaster3Icon())
            ivHasMaster?.setOnClickListener { v ->
                item.hasMasterParameterToast(context)
            }

            helper?.getView<TextView>(R.id.tv_power)?.text = AppTools.textNullValue(item.pvTotalPowerToText())
            helper?.getView<TextView>(R.id.tv_model)?.text = AppTools.textNullValue(item.deviceModel)

            val ivChooseOption = helper?.getView<ImageView>(R.id.iv_choose_option)
            ivChooseOption?.setOnClickListener { v ->
                if (onClickViewListener != null) {
                    onClickViewListener.onClickView(i, R.id.iv_choose_option, ivChooseOption)
                }
            }

            val ivSetting = helper?.getView<ImageView>(R.id.iv_setting)
            // Type 8 shows the setting button only when UserSession.isNotPublicBuild() is also true, in
            // addition to the checks used by the default rows.
            ivSetting?.visibility = if (item.isShowListSetting() && item.isCanParam() && UserSession.isNotPublicBuild()) View.VISIBLE else View.GONE
            ivSetting?.isEnabled = true
            ivSetting?.setOnClickListener { v ->
                ivSetting.isEnabled = false
                ivSetting.postDelayed({ ivSetting.isEnabled = true }, 300)
                if (onClickViewListener != null) {
                    onClickViewListener.onClickView(i, R.id.iv_setting, null)
                }
            }
        } else if (7 == viewType) {
            //表计
            val imageStatus: TextView? = helper?.getView<TextView>(R.id.tv_status)
            val statusColor: Int = item.statusColor()
            imageStatus?.setTextColor(statusColor)

            val textDevSn = helper?.getView<TextView>(R.id.tv_dev_sn)
            textDevSn?.setTextIsSelectable(true)
            textDevSn?.text = AppTools.textNull(item.deviceSn)

            helper?.getView<TextView>(R.id.tv_version)?.text = AppTools.textNullValue(item.ctVersion)
            helper?.getView<TextView>(R.id.tv_power)?.text = AppTools.textNullValue(item.ctAcTtlInPowerToText())
            // isAgainToValue is assigned directly, without textNullValue, unlike the other fields
            // in this row.
            helper?.getView<TextView>(R.id.tv_continue)?.text = item.isAgainToValue()

        } else {
            //默认
            val imageStatus: TextView? = helper?.getView<TextView>(R.id.tv_status)
            val statusColor: Int = item.statusColor()
            imageStatus?.setTextColor(statusColor)

            val textDevSn = helper?.getView<TextView>(R.id.tv_dev_sn)
            textDevSn?.setTextIsSelectable(true)
            textDevSn?.text = AppTools.textNull(item.deviceSn)

            helper?.getView<TextView>(R.id.tv_alias)?.text = AppTools.textNullValue(item.alias)

            val ivHasMaster = helper?.getView<ImageView>(R.id.iv_hasMaster)
            ivHasMaster?.setImageResource(item.hasMaster3Icon())
            ivHasMaster?.setOnClickListener { v ->
                item.hasMasterParameterToast(context)
            }

            helper?.getView<TextView>(R.id.tv_power)?.text = AppTools.textNullValue(item.pvTotalPowerToText())
            helper?.getView<TextView>(R.id.tv_model)?.text = AppTools.textNullValue(item.deviceModel)

            val ivChooseOption = helper?.getView<ImageView>(R.id.iv_choose_option)
            ivChooseOption?.setOnClickListener { v ->
                if (onClickViewListener != null) {
                    onClickViewListener.onClickView(i, R.id.iv_choose_option, ivChooseOption)
                }
            }

            val ivSetting = helper?.getView<ImageView>(R.id.iv_setting)
            // The default row shows the setting icon only when both isShowListSetting and
            // isCanParam are true.
            ivSetting?.visibility = if (item.isShowListSetting() && item.isCanParam()) View.VISIBLE else View.GONE
            ivSetting?.isEnabled = true
            ivSetting?.setOnClickListener { v ->
                ivSetting.isEnabled = false
                ivSetting.postDelayed({ ivSetting.isEnabled = true }, 300)
                if (onClickViewListener != null) {
                    onClickViewListener.onClickView(i, R.id.iv_setting, null)
                }
            }
        }
    }

    /**
     * Maps each type from getItemViewType to a layout. Types 5 and 9 share item_device_mppt, and
     * type 0 or any unlisted number gets item_device_inv_rescue. Every layout is inflated with
     * parent but attachToRoot false, so it gets the parent's layout params while RecyclerView
     * attaches it itself. A new type number must be added here, in getItemViewType and in onBindVH
     * together.
     */
    override fun onCreateVH(parent: ViewGroup, viewType: Int): BaseViewHolder {
        if (3 == viewType) {
            //三相
            val view: View = LayoutInflater.from(context)
                .inflate(R.layout.item_device_co_rescue, parent, false)
            return BaseViewHolder(view)
        } else if (7 == viewType) {
            //表计
            val view: View = LayoutInflater.from(context)
                .inflate(R.layout.item_device_meter, parent, false)
            return BaseViewHolder(view)
        } else if (6 == viewType) {
            // MPPT控制
            val view: View = LayoutInflater.from(context)
                .inflate(R.layout.item_device_co_mppt, parent, false)
            return BaseViewHolder(view)
        } else if (2 == viewType) {
            //充电桩
            val view: View = LayoutInflater.from(context)
                .inflate(R.layout.item_device_charge_rescue, parent, false)
            return BaseViewHolder(view)
        } else if (1 == viewType) {
            //电池
            val view: View = LayoutInflater.from(context)
                .inflate(R.layout.item_device_batty_rescue, parent, false)
            return BaseViewHolder(view)
        } else if (4 == viewType) {
            //单相
            val view: View = LayoutInflater.from(context)
                .inflate(R.layout.item_device_ms_rescue, parent, false)
            return BaseViewHolder(view)
        } else if (5 == viewType || 9 == viewType) {
            //单相mppt
            val view: View = LayoutInflater.from(context)
                .inflate(R.layout.item_device_mppt, parent, false)
            return BaseViewHolder(view)
        } else if (8 == viewType) {
            // Type 8 covers deviceType "MI" and any remaining entity with typeCode -4. It uses its
            // own layout but the same binding fields as the default row.
            val view: View = LayoutInflater.from(context)
                .inflate(R.layout.item_device_inv_rescue_mi, parent, false)
            return BaseViewHolder(view)
        } else {
            //默认
            val view: View = LayoutInflater.from(context)
                .inflate(R.layout.item_device_inv_rescue, parent, false)
            return BaseViewHolder(view)
        }
    }


}
