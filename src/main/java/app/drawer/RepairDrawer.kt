/*
 * Drives a filter drawer for repair records. The user picks a device type, a device model and a
 * country from pickers and types a fault board text. onConfirm writes each non-empty choice into
 * lazyMap under faultBoard, type, productModel or countryName and drops empty ones. onDismissed
 * rebuilds the views from lazyMap and the held entities, and getFilterMap copies lazyMap out for
 * requests. Device models can load only after a device type is picked, because the type's value is
 * the model search term.
 */
package app.drawer

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.android.module_core.net.HttpObserver
import com.android.module_core.util.ActivityManager
import com.android.module_core.util.AppTools
import com.android.module_core.util.ToastUtil
import com.android.module_core.util.rx.RxLifecycleUtil
import com.brirafen.solar.R
import com.brirafen.solar.dialog.location.LocationPickerDialog
import com.brirafen.solar.model.entity.LocationItemEntity
import com.brirafen.solar.ui.rescue.custom.drawer.base.MenuPopWindow
import com.brirafen.solar.ui.rescue.model.entity.ProductSourceEntity
import com.brirafen.solar.ui.rescue.model.entity.ProductSourceRootEntity
import app.api3.RepairApi2
import drawer.DrawerMenuBaseDialog
import com.example.zhouwei.library.CustomPopWindow
import java.util.TreeMap

class RepairDrawer(context: Context) : DrawerMenuBaseDialog(context) {

    /**
     * Each picker keeps the chosen entity next to its view. onConfirm tests the view's text to
     * decide whether the filter is set, and reads the stored value from the entity.
     */
    private var deviceTypeView: TextView? = null //设备类型
    private var deviceType: ProductSourceEntity? = null

    private var deviceModelView: TextView? = null //设备型号
    private var deviceModel: ProductSourceEntity? = null

    private var nationView: TextView? = null
    private var nation: LocationItemEntity? = null

    private var faultInput: EditText? = null // 输入

    /**
     * Created on the first picker load, not when the drawer is built.
     */
    val service: RepairApi2 by lazy {
        RepairApi2()
    }

    override fun getLayoutId(): Int = R.layout.layout_drawer_repair_dialog

    /**
     * initViews attaches listeners through safe calls, so views not bound here get no listener.
     */
    override fun initData() {
        deviceTypeView = findViewById(R.id.tv_device_type)
        deviceModelView = findViewById(R.id.tv_device_model)
        nationView = findViewById(R.id.tv_nation)
        faultInput = findViewById(R.id.ev_value)
    }

    /** 界面重置 */
    override fun onReset() {
        // Only the views are cleared. deviceType, deviceModel, nation and lazyMap keep their
        // values, so a confirm after a reset sees empty text and removes every key.
        deviceTypeView?.text = ""
        deviceModelView?.text = ""
        nationView?.text = ""
        faultInput?.setText("")
    }

    /**
     * 最后一次界面保留
     * 将最后一次的数据回显到界面中
     */
    override fun onDismissed() {
        //故障板
        if (lazyMap.containsKey("faultBoard")) {
            // Only a String is shown. Any other stored type clears the input.
            if (lazyMap["faultBoard"] is String) {
                faultInput?.setText(AppTools.textNull(lazyMap["faultBoard"].toString()))
            } else {
                faultInput?.setText("")
            }
        } else {
            faultInput?.setText("")
        }

        //设备类型
        if (!lazyMap.containsKey("type")) {
            // With the key absent, the selection is dropped so the view shows nothing. With the
            // key present, the currently held entity's label is shown.
            deviceType = null
        }
        deviceTypeView?.text = AppTools.textNull(deviceType?.label() ?: "")

        //设备型号
        if (!lazyMap.containsKey("productModel")) {
            deviceModel = null
        }
        deviceModelView?.text = AppTools.textNull(deviceModel?.label() ?: "")

        //国家
        if (!lazyMap.containsKey("countryName")) {
            nation = null
        }
        nationView?.text = AppTools.textNull(nation?.label() ?: "")
    }

    private fun saveOrRemove(key:String,text:String){
        // Empty keys are ignored. An empty text removes the key, so lazyMap only ever holds
        // non-empty strings. For example, clearing the fault input and confirming drops
        // faultBoard.
        if(TextUtils.isEmpty(key)) return
        //存值
        if(!TextUtils.isEmpty(text)){
            lazyMap[key] = text
        }else{
            if(lazyMap.containsKey(key)){
                lazyMap.remove(key)
            }
        }
    }

    /** 缓存是否为空 */
    fun isCacheEmpty():Boolean{
        // True only when no filter survived the last confirm, since saveOrRemove never stores
        // empty values.
        return lazyMap.isEmpty()
    }

    /** The confirmed filters as request parameters (keys faultBoard, type, productModel, countryName). */
    fun getFilterMap(): TreeMap<String, Any> {
        // The TreeMap orders keys alphabetically: countryName, faultBoard, productModel, type.
        val map = TreeMap<String, Any>()
        lazyMap.forEach { (k, v) -> map[k.toString()] = v }
        return map
    }

    /**
     * 首次显示
     */
    override fun onShown() {

    }


    /** 设置点击事件 */
    override fun initViews() {
        deviceTypeView?.setOnClickListener { loadDeviceTypes(it) }
        deviceModelView?.setOnClickListener { loadDeviceModels(it) }
        nationView?.setOnClickListener { showNationPicker(it) }
    }

    /**
     * Each field follows the same rule. Empty view text removes the key, otherwise the entity's
     * value or id is stored.
     */
    override fun onConfirm() {
        var key = "faultBoard"
        var value = faultInput?.text.toString()
        saveOrRemove(key,value)

        key = "type"
        value = if(TextUtils.isEmpty(deviceTypeView?.text.toString()))
            ""
        else
            AppTools.textNullValue(deviceType?.value ?: "")
        saveOrRemove(key,value)

        key = "productModel"
        value = if(TextUtils.isEmpty(deviceModelView?.text.toString()))
            ""
        else
            AppTools.textNull(deviceModel?.value ?: "")
        saveOrRemove(key,value)

        key = "countryName"
        // The country is stored by its id, not its display name.
        value = if(TextUtils.isEmpty(nationView?.text?.toString()))
            ""
        else
            AppTools.textNull(nation?.id ?: "")
        saveOrRemove(key,value)
    }

    private fun loadDeviceTypes(view: View?) {
        // A fixed type code is sent, so this list does not depend on earlier choices.
        val type = 7
        service.queryProductSourcesByType(type).`as`(RxLifecycleUtil.bindLifecycle())
            .subscribe(DeviceTypeObserver())
    }

    private fun loadDeviceModels(view: View?) {
        // Both checks are needed because onReset clears the text but leaves deviceType set.
        if (deviceType == null || TextUtils.isEmpty(deviceTypeView?.text.toString())) {
            ToastUtil.showShort(R.string.view_dev_search_type)
            return
        }

        // The chosen type's value becomes the model search term.
        val search = AppTools.textNull(deviceType?.value)
        val type = 0

        // 第三个参数使用默认值
        service.queryProductSources(search, type).`as`(RxLifecycleUtil.bindLifecycle())
            .subscribe(
                DeviceModelObserver()
            )
    }

    /**
     * An inner class, so a picked item is written straight into the drawer's fields.
     */
    private inner class DeviceTypeObserver : HttpObserver<ProductSourceRootEntity>() {
        override fun onSuccess(t: ProductSourceRootEntity?) {
            showDeviceTypePicker(t)
        }

        private fun showDeviceTypePicker(model: ProductSourceRootEntity?) {
            val items = model?.dataList
            val topActivity = ActivityManager.getInstance().topActivity
            // The menu is hosted by the top activity and anchored under deviceTypeView.
            MenuPopWindow.PopMenuBuilder(topActivity).setItems(
                items
            ).setChooseListener(object : MenuPopWindow.PopMenuChooseListener {
                override fun onChoose(position: Int, customPopWindow: CustomPopWindow?) {
                    customPopWindow?.dismiss()
                    // position indexes the same list that was handed to the menu.
                    deviceType = items?.get(position)

                    // Only the view is updated here. lazyMap changes on confirm.
                    deviceTypeView?.text = AppTools.textNull(deviceType?.label())

                }
            }).show(deviceTypeView!!)
        }
    }

    private inner class DeviceModelObserver : HttpObserver<ProductSourceRootEntity>() {
        override fun onSuccess(t: ProductSourceRootEntity?) {
            showDeviceModelPicker(t)
        }

        /**
         * Picking a model leaves deviceType and its view untouched.
         */
        private fun showDeviceModelPicker(model: ProductSourceRootEntity?) {
            val items: List<ProductSourceEntity>? = model?.dataList
            val topActivity = ActivityManager.getInstance().topActivity
            MenuPopWindow.PopMenuBuilder(topActivity).setItems(items)
                .setChooseListener(object : MenuPopWindow.PopMenuChooseListener {
                    override fun onChoose(position: Int, customPopWindow: CustomPopWindow?) {
                        customPopWindow?.dismiss()
                        deviceModel = items?.get(position)
                        deviceModelView?.text = AppTools.textNull(deviceModel?.label())
                    }
                }).show(deviceModelView!!)
        }
    }

    /**
     * 打开国家选择框
     */
    private fun showNationPicker(view: View?) {
        val builder = LocationPickerDialog.LocationPickerBuilder(context)
            .setTitleRes(R.string.view_mine_parsonal_edit_nation)
        // The current nation is preselected by id and name, or blanks when none is chosen.
        builder.setFirstCode(nation?.id ?: "")
            .setFirstName(nation?.name ?: "")
            .setResultCallback(object : LocationPickerDialog.LocationResultCallback {
                // Left empty. The country is taken only in onItemChosen.
                override fun onResult(
                    firstCode: String?,
                    firstName: String?,
                    secondCode: String?,
                    secondName: String?,
                    thirdCode: String?,
                    thirdName: String?,
                    level: Int,
                    dialog: DialogInterface?,
                ) {
                }

                override fun onItemChosen(item: Any?, dialog: DialogInterface?) {
                    // The nullable cast lets a null item through, which sets nation to null.
                    val entity = item as LocationItemEntity?
                    dialog?.dismiss()
                    nation = entity
                    // As with the other pickers, the choice reaches lazyMap only through
                    // onConfirm.
                    nationView?.text = AppTools.textNull(nation?.label())
                }
            }).loadWithPreselect()
    }
}
