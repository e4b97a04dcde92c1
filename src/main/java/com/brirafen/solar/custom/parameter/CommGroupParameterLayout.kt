/*
 * Shows one collapsible group of device parameters and sends the group's pending changes to the
 * device. addChildDataToGroupView reads a GroupRoleEntity, stores its table key, user type and
 * group id, builds one CommButtonParameterLayout per field name and registers it in a key-to-row
 * map, then sets the group's visibility. RxBus subscriptions made in init use that map to refresh
 * single rows by parameter key, or to refresh the whole group when the group's own name is posted.
 * The send button checks the pending changes for the table key and, after confirmation, either
 * submits them through CommSendDialog or builds a JSON command for CommManager.delegate. Rows
 * become reachable by events only after addChildDataToGroupView has filled the map.
 */
package com.brirafen.solar.custom.parameter

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.android.module_core.custom.shape.HFrameLayout
import com.android.module_core.dialog.CommAlertDialog
import com.android.module_core.util.AppTools
import com.android.module_core.util.ToastUtil
import com.android.module_core.util.rx.RxBus
import com.android.module_core.util.rx.RxLifecycleUtil
import com.brirafen.solar.R
import com.brirafen.solar.model.cache.DeviceCommOptionEntity
import com.brirafen.solar.model.entity.DeviceBaseEntity
import com.brirafen.solar.ui.rescue.activity.ParameterGroupSettingActivity
import app.parameter.DeviceParamCache
import app.parameter.DevicePackageCache
import app.parameter.GroupRoleEntity
import app.comm.CommManager
import app.comm.dialog.CommSendDialog
import device.cache.DeviceStore
import alarm.TableParameterFragment
import io.reactivex.functions.Consumer as RxConsumer
import org.json.JSONObject
import java.math.BigDecimal

internal class CommGroupParameterLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    HFrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set from the entity in addChildDataToGroupView and passed to submitCommSettings; both stay 0
     * until the group is bound.
     */
    internal var groupID = 0
    internal var useTypeValue = 0
    /**
     * Null until addChildDataToGroupView runs; while null, every flag handed to rows is null and
     * controllerShowEdit hides the group.
     */
    private var roleGroupEntity: GroupRoleEntity? = null
    private val tvTitle: TextView by lazy {
        findViewById(R.id.tv_title)
    }
    private val tvExpand: TextView by lazy {
        findViewById(R.id.tv_expand)
    }
    private val fragmentGroupContent: LinearLayout by lazy {
        findViewById(R.id.fragment_group_content)
    }
    private val fragmentContent: LinearLayout by lazy {
        findViewById(R.id.fragment_content)
    }
    private val tvSend: TextView by lazy {
        findViewById(R.id.tv_send)
    }
    /**
     * Its string form identifies the group in validateTabChanges, getCustomShownParams,
     * commitTabChanges and setParameter, so it must be set before Send is pressed.
     */
    internal val tableUUIDKeyValue: StringBuilder by lazy {
        StringBuilder()
    }

    /**
     * Field names of the bound group in entity order; cleared on each bind, and it drives row
     * creation.
     */
    private val paramsMetadataList: java.util.ArrayList<String> by lazy {
        arrayListOf()
    }

    /**
     * 参数键到参数视图的映射，用于事件到达后同步展示状态
     */
    private val paramsMetadataLayoutMap: HashMap<String, CommButtonParameterLayout> by lazy {
        HashMap()
    }

    init {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        // Inflating with this view as root attaches the layout, so the lazy findViewById lookups
        // only succeed after this line; touching them earlier would fail the non-null view types.
        inflater.inflate(R.layout.layout_comm_group_parameter, this)

        //数据上报完成后，更新单个参数显示状态
        val checkSourceDefaultValueMap = DeviceParamCache.currentParamMap()
        // Every group on the screen receives each TableParameterFragment event, so each handler
        // first checks its own map and ignores keys belonging to other groups.
        RxBus.getInstance()
            .toObservable(
                TableParameterFragment::class.java.simpleName,
                1000,
                String::class.java
            )
            .compose(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle())
            .subscribe(object : RxConsumer<String> {
                override fun accept(parameterKey: String) {
                    if (paramsMetadataLayoutMap.containsKey(parameterKey)) {
                        paramsMetadataLayoutMap.get(parameterKey)?.controllerShowEdit(
                            roleGroupEntity?.customShowOptionFlag,
                            roleGroupEntity?.customEditOptionFlag
                        )
                    }
                }
            })

        //数据上报完成后，更新所有参数显示数据
        RxBus.getInstance()
            .toObservable(
                TableParameterFragment::class.java.simpleName, 1001, String::class.java
            )
            .compose(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle())
            .subscribe(object : RxConsumer<String> {
                override fun accept(t: String) {
                    // Only changed entries whose customShowOptionFlag is false and whose key has a
                    // row here are reset, using the entry from the map obtained during
                    // construction rather than the changed entry itself.
                    for (entry in DeviceParamCache.changedParamMap().entries) {
                        //只处理自定义不显示的参数
                        if (false == entry.value.customShowOptionFlag) {
                            if (paramsMetadataLayoutMap.containsKey(entry.key)) {
                                paramsMetadataLayoutMap.get(entry.key)?.resetDevConfigCommEntity(checkSourceDefaultValueMap.get(entry.key),
                                    roleGroupEntity?.customShowOptionFlag,
                                    roleGroupEntity?.customEditOptionFlag
                                )
                            }
                        }
                    }
                }
            })

        //处理依赖关系，
        RxBus.getInstance()
            .toObservable(
                TableParameterFragment::class.java.simpleName,
                1002,
                String::class.java
            )
            .compose(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle())
            .subscribe(object : RxConsumer<String> {
                // Only the row for the posted key re-evaluates its dependent parameters.
                override fun accept(parameterKey: String) {
                    if (paramsMetadataLayoutMap.containsKey(parameterKey)) {
                        paramsMetadataLayoutMap.get(parameterKey)?.dependentAssociationParameters()
                    }
                }
            })

        //更新选中值
        RxBus.getInstance()
            .toObservable(
                TableParameterFragment::class.java.simpleName, 1003, String::class.java
            )
            .compose(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle())
            .subscribe(object : RxConsumer<String> {
                // The matching row re-reads and shows its selected value via editSetValue.
                override fun accept(parameterKey: String) {
                    if (paramsMetadataLayoutMap.containsKey(parameterKey)) {
                        val parameterLayout = paramsMetadataLayoutMap.get(parameterKey)
                        parameterLayout?.editSetValue()
                    }
                }
            })

        //分组显示状态变化
        RxBus.getInstance()
            .toObservable(
                CommGroupParameterLayout::class.java.simpleName, 1003, String::class.java
            )
            .compose(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle())
            .subscribe(object : RxConsumer<String> {
                // This listens on this class's own channel, separate from TableParameterFragment's
                // code 1003. Empty keys and keys other than the group's paramName are ignored, and
                // with no bound entity the equality check is false. On a match, group visibility
                // is recomputed first, then every row gets the same flags.
                override fun accept(parameterKey: String) {
                    if (!TextUtils.isEmpty(parameterKey)) {
                        if (TextUtils.equals(parameterKey, roleGroupEntity?.paramName)) {
                            controllerShowEdit()

                            //同步分组内每个参数的显示状态
                            paramsMetadataLayoutMap.values.forEach { group ->
                                group.controllerShowEdit(roleGroupEntity?.customShowOptionFlag, roleGroupEntity?.customEditOptionFlag)
                            }
                        }
                    }
                }
            })


        // The expand label's selected state mirrors the content visibility: it is set once from
        // the inflated state and again after each toggle.
        tvExpand.isSelected = fragmentGroupContent.visibility == View.VISIBLE
        tvExpand.setOnClickListener {
            // The toggle is between VISIBLE and GONE, so content that starts INVISIBLE becomes
            // VISIBLE on the first tap.
            fragmentGroupContent.visibility =
                if (fragmentGroupContent.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            tvExpand.isSelected = fragmentGroupContent.visibility == View.VISIBLE
        }
        tvSend.setOnClickListener {

            // When the package cache is enabled, sending goes through CommSendDialog; otherwise
            // the else branch builds a command string for CommManager.
            val packageCache = DevicePackageCache
            if (packageCache.isEnabled()) {

                val deviceBaseEntity: DeviceBaseEntity? = packageCache.getCurrentDevice()
                // Comparing with true treats a null device or a null result as false, so the click
                // then does nothing.
                if (true == deviceBaseEntity?.canParameterCommSettingToast()) {

                    // The dialog appears only when validateTabChanges accepts the table key. The
                    // serial number and shown parameters are read at click time, not at
                    // confirmation.
                    if (DeviceParamCache.validateTabChanges(tableUUIDKeyValue.toString())) {
                        val deviceSn = packageCache.getCurrentDeviceSn()
                        val customShown = DeviceParamCache.getCustomShownParams(tableUUIDKeyValue.toString())
                        val builder = CommAlertDialog.Builder(context)
                            .setTitle(R.string.view_wifi_config_reminder)
                            .setMessage(R.string.view_param_setting_save_tip)
                            .setConfirmButton(R.string.view_module_enter,
                                DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                                    dialog?.dismiss()
                                    // The device serial number is the dialog message;
                                    // submitCommSettings receives the user type, the group id and
                                    // the map of shown parameters.
                                    CommSendDialog.CommSendBuilder(context).setMessage(deviceSn)
                                        .setListener(object : CommSendDialog.OnSuccessListener {
                                            // Changes are committed only on success, so a failed
                                            // send leaves them pending for another attempt.
                                            // ParameterGroupSettingActivity is then notified with
                                            // event 1000 and an empty payload.
                                            override fun onSuccess() {
                                                //成功后提交当前分组的修改
                                                DeviceParamCache.commitTabChanges(tableUUIDKeyValue.toString())
                                                //通知参数设置页面
                                                RxBus.getInstance()
                                                    .post(ParameterGroupSettingActivity::class.java.simpleName, 1000, "")
                                            }

                                            override fun onComplete() {
                                            }
                                        })
                                        .submitCommSettings(useTypeValue, groupID, customShown)
                                })
                            .setCancelButton(
                                R.string.view_module_cancel,
                                DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                                    dialog?.dismiss()
                                })
                        builder.show()
                    }
                }
            }else{
                // For a student-paired device whose package detail reports isCheckDeviceIVGM, a
                // toast is shown and the click returns before validation; a null package detail
                // counts as false.
                if (DeviceStore.isStudentPaired()) {

                    if (packageCache.getCurrentPackageDetail()?.isCheckDeviceIVGM() == true) {
                        ToastUtil.showLong(R.string.view_device_save_slave)
                        return@setOnClickListener
                    }
                }

                if (DeviceParamCache.validateTabChanges(tableUUIDKeyValue.toString())) {
                    val builder = CommAlertDialog.Builder(context)
                        .setTitle(R.string.view_wifi_config_reminder)
                        .setMessage(R.string.view_param_setting_save_tip)
                        .setConfirmButton(R.string.view_module_enter,
                            DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                                dialog?.dismiss()
                                // Unlike the enabled path, the serial number and shown parameters
                                // are read when the user confirms.
                                val deviceSn= packageCache.getCurrentDeviceSn()
                                val paramsCache = DeviceParamCache
                                val customShown = paramsCache.getCustomShownParams(tableUUIDKeyValue.toString())
                                val jsonObject = JSONObject()
                                // The JSON starts with CommVer and DevSN and then gets one key per
                                // shown parameter.
                                jsonObject.put("CommVer", DeviceStore.getCommVersion())
                                jsonObject.put("DevSN", deviceSn)
                                //generate json object
                                for (commOption in customShown.values) {
                                    when (commOption.fieldNameValue()) {
                                        "o2optmen", "o2optm" -> {
                                            //特殊处理Comm需要的key
                                            val paramsView = DeviceParamCache.currentParamMap()

                                            // Either key routes here, and both entries are looked
                                            // up from the current map whichever one matched, so if
                                            // both are shown the same key and value are written
                                            // twice. The value is truncated by toInt, for example
                                            // "12.7" gives 12.
                                            val o2optmen: DeviceCommOptionEntity? = paramsView.get("o2optmen")
                                            val o2optm: DeviceCommOptionEntity? = paramsView.get("o2optm")

                                            var commKeyValue = o2optm?.fieldNameValue()
                                            var commValue = AppTools.textToBigDecimal(o2optm?.defaultValue).toInt()
                                            //o2optmen为0时固定传65535
                                            if ("0" == o2optmen?.defaultValue) {
                                                commValue = 65535
                                            }
                                            jsonObject.put(commKeyValue, commValue)
                                        }

                                        else -> {
                                            //产品特殊设置
                                            if (packageCache.getCurrentPackageDetail()?.isCheckPBMPPT() == true && !packageCache.getCurrentPackageDetail()?.isCheckPBMPPT15048()!! && AppTools.converterToSpell("bcvcv") == commOption.fieldNameValue()) {

                                                //当前显示值大于15时，按batMod的值换算
                                                val previewValue = AppTools.textToBigDecimal(commOption.defaultValue)
                                                // Example: a shown value of 48 with a batMod default
                                                // of "4" gives 48/4 = 12.00, half-up to two places,
                                                // written as the double 12.0. continue then skips
                                                // the regular integer put. A value of 15 or less, a
                                                // missing batMod or a zero batMod falls through to
                                                // the regular write.
                                                if (previewValue > BigDecimal(15)) {
                                                    val paramsView = DeviceParamCache.currentParamMap()

                                                    val batMod = AppTools.converterToSpell("batMod")
                                                    if (paramsView.containsKey(batMod)) {
                                                        val batteryStringNumberDevice: DeviceCommOptionEntity? = paramsView.get(batMod)
                                                        val batteryStringStr = batteryStringNumberDevice?.defaultValue
                                                        val batteryNumber = AppTools.textToBigDecimal(batteryStringStr)
                                                        // compareTo is used because BigDecimal.equals
                                                        // depends on scale and would treat "0.00" as
                                                        // non-zero.
                                                        if (batteryNumber.compareTo(BigDecimal.ZERO) != 0) {
                                                            val value = previewValue.divide(batteryNumber, 2, BigDecimal.ROUND_HALF_UP)
                                                            jsonObject.put(AppTools.textNull(commOption.deviceParamName), value.toDouble())
                                                            //跳过常规写入
                                                            continue
                                                        }
                                                    }
                                                }
                                            }

                                            //常规
                                            jsonObject.put(
                                                AppTools.textNull(commOption.deviceParamName),
                                                commOption.getDefaultTcpValue().toInt()
                                            )
                                        }
                                    }
                                }
                                // The command is the fixed prefix followed by the JSON's toString
                                // output, for example {"CommVer":…,"DevSN":…,…}.
                                val parameterPwd = "wifilocalMonitor:set cmd=$jsonObject"
                                // This path does not call commitTabChanges; the table key
                                // identifies the request, and the numeric arguments are passed as
                                // given.
                                CommManager.delegate
                                    .setParameter(tableUUIDKeyValue.toString(), parameterPwd, 0, 5, 30)
                            })
                        .setCancelButton(
                            R.string.view_module_cancel,
                            DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                                dialog?.dismiss()
                            })
                    builder.show()
                }
            }
        }

    }

    /**
     * 判断是否显示
     * 支持第一次外部触发
     * 也支持本身事件触发
     */
    private fun controllerShowEdit() {
        // The group is visible only when the flag is exactly true; a missing entity or a null flag
        // hides it.
        if (true == this.roleGroupEntity?.customShowOptionFlag) {
            this.visibility = VISIBLE
        } else {
            this.visibility = GONE
        }
    }

    /**
     * Binding with null clears the field list and creates no rows, while the table key, ids and
     * title keep their previous values; visibility then resolves to GONE.
     */
    fun addChildDataToGroupView(roleGroupEntity: GroupRoleEntity?) {
        this.roleGroupEntity = roleGroupEntity

        paramsMetadataList.clear()
        if (roleGroupEntity != null) {
            // The builder is reset before appending, so the key does not accumulate across
            // rebinds.
            tableUUIDKeyValue.setLength(0)
            if (!TextUtils.isEmpty(roleGroupEntity.tableUUIDKey)) {
                tableUUIDKeyValue.append(roleGroupEntity.tableUUIDKey)
            }
            useTypeValue = roleGroupEntity.userType
            groupID = roleGroupEntity.roleGroupTitleEntity.id
            tvTitle.text = roleGroupEntity.roleGroupTitleEntity.showName()

            paramsMetadataList.addAll(roleGroupEntity.getFieldNameValues())
        }
        //如果当前没有数据就跳过参数视图的创建
        if (!paramsMetadataList.isEmpty()) {
            val paramsView = DeviceParamCache.currentParamMap()
            for (paramsKey in paramsMetadataList) {
                val commOptionEntity = paramsView.get(paramsKey)
                // refreshShowState runs for each key before its row is built. commOptionEntity may
                // be null when the key is absent from the current map, and it is passed on as is.
                DeviceParamCache.refreshShowState(paramsKey)

                val viewInput = CommButtonParameterLayout(context)
                viewInput.resetDevConfigCommEntity(commOptionEntity, roleGroupEntity?.customShowOptionFlag, roleGroupEntity?.customEditOptionFlag)
                fragmentContent.addView(viewInput)
                // Registering the row here is what lets the RxBus handlers reach it; a duplicate
                // key keeps only the last row.
                paramsMetadataLayoutMap.put(paramsKey, viewInput)
            }
        }

        //处理碳排数据
        val ecoCommList = roleGroupEntity?.ecoCommList
        // The eco view is added only for a non-empty list; it is not put in the map, so parameter
        // events never reach it.
        if (ecoCommList != null && ecoCommList.size > 0) {
            val ecoView = CommEcoGroupLayout(context)
            ecoView.addChildDataToGroupView(ecoCommList)
            fragmentContent.addView(ecoView)
        }

        // This runs last so the group's visibility matches the entity even when no rows were
        // created.
        controllerShowEdit()
    }
}
