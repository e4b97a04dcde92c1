/*
 * Edits a filter made of a country picked from a location dialog and an organisation name typed
 * with suggestions. The chosen country id and name live in two StringBuffers that the nested
 * callback fills when an item is picked, while lazyMap holds the confirmed values under countryId,
 * countryName and orgName. onConfirm copies the buffers and text into lazyMap, and onDismissed
 * copies lazyMap back into the buffers and views, so unconfirmed picks are dropped. onReset clears
 * buffers and views without touching lazyMap.
 */
package app.drawer

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.widget.TextView
import com.android.module_core.util.AppTools
import com.brirafen.solar.R
import com.brirafen.solar.dialog.location.LocationPickerDialog
import com.brirafen.solar.dialog.location.LocationPickerDialog.LocationResultCallback
import com.brirafen.solar.model.entity.LocationItemEntity
import com.brirafen.solar.ui.rescue.custom.drawer.edit.OrgAutoCompleteTextView
import drawer.DrawerMenuBaseDialog

class OrgLocationDrawer(context: Context) : DrawerMenuBaseDialog(context) {
    private var orgView: OrgAutoCompleteTextView? = null
    private var locationView: TextView? = null

    /**
     * Mutable buffers let LocationPickCallback, which holds only the drawer, replace their
     * contents in place; each refill starts with setLength(0).
     */
    private val countryIdBuffer = StringBuffer()
    private val countryNameBuffer = StringBuffer()

    /**
     * An empty value removes the key so the filter is cleared, and an empty key is ignored.
     */
    private fun putOrRemove(key: String, value: String) {
        if (TextUtils.isEmpty(key)) {
            return
        }
        if (!TextUtils.isEmpty(value)) {
            lazyMap[key] = value
        } else {
            if (lazyMap.containsKey(key)) {
                lazyMap.remove(key)
            }
        }
    }

    override fun onReset() {
        countryIdBuffer.setLength(0)
        countryNameBuffer.setLength(0)
        locationView?.text = ""

        orgView?.setText("")
    }

    override fun onShown() {
    }

    fun isEmpty2(): Boolean {
        return lazyMap.isEmpty()
    }

    /**
     * The picker opens preselected with the current buffer contents; the listener is set only if
     * initData ran first and found locationView.
     */
    override fun initViews() {
        locationView?.setOnClickListener {
            LocationPickerDialog.LocationPickerBuilder(context)
                .setTitleRes(R.string.view_mine_parsonal_edit_nation)
                .setFirstCode(countryIdBuffer.toString())
                .setFirstName(countryNameBuffer.toString())
                .setResultCallback(LocationPickCallback(this))
                .loadWithPreselect()
        }
    }

    /**
     * Country id and name are committed from the buffers, so a cleared buffer drops its key; the
     * organisation text must come back non-null from AppTools.textNull for the !! to pass.
     */
    override fun onConfirm() {
        val cId = countryIdBuffer.toString()
        putOrRemove("countryId", cId)

        val cName = countryNameBuffer.toString()
        putOrRemove("countryName", cName)

        val mustOrgInput = AppTools.textNull(orgView?.text.toString())!!
        putOrRemove("orgName", mustOrgInput)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_drawer_user_dialog
    }

    override fun initData() {
        locationView = findViewById<TextView>(R.id.tv_location)
        orgView = findViewById<OrgAutoCompleteTextView>(R.id.ev_org)
        if (orgView != null) {
            val mustCompleteTextView = orgView!!
            mustCompleteTextView.setOnChooseItemListener { autoCompleteTextView, position -> hideKeyboard() }
        }
    }

    /**
     * Refilling the buffers from lazyMap drops a location that was picked but never confirmed.
     */
    override fun onDismissed() {
        countryIdBuffer.setLength(0)
        if (lazyMap.containsKey("countryId")) {
            val tempCon = lazyMap["countryId"]
            countryIdBuffer.append(tempCon)
        }

        countryNameBuffer.setLength(0)
        if (lazyMap.containsKey("countryName")) {
            val tempCon = lazyMap["countryName"]
            countryNameBuffer.append(tempCon)
        }
        locationView?.text = countryNameBuffer.toString()

        if (lazyMap.containsKey("orgName")) {
            val temp = lazyMap["orgName"]
            if (temp is String) {
                orgView?.setText(temp)
            }
        } else {
            orgView?.setText("")
        }
    }

    /**
     * Only onItemChosen acts; onResult ignores the province, city and district values it receives.
     */
    class LocationPickCallback(private val drawer: OrgLocationDrawer) : LocationResultCallback {
        override fun onResult(
            provinceCode: String?,
            provinceName: String?,
            cityCode: String?,
            cityName: String?,
            districtCode: String?,
            districtName: String?,
            row: Int,
            dialog: DialogInterface?
        ) {
        }

        /**
         * Items arrive as Any; a non-null item that is not a LocationItemEntity makes the cast
         * throw.
         */
        override fun onItemChosen(position: Any?, dialog: DialogInterface?) {
            onLocationPicked(position as LocationItemEntity?, dialog)
        }

        /**
         * Dismisses the picker, then empties both buffers before filling them, so a null item or a
         * missing id or name leaves that buffer empty and the next onConfirm drops the matching
         * key.
         */
        fun onLocationPicked(position: LocationItemEntity?, dialog: DialogInterface?) {
            dialog?.dismiss()

            drawer.countryIdBuffer.setLength(0)
            drawer.countryNameBuffer.setLength(0)

            position?.id?.let {
                drawer.countryIdBuffer.append(it)
            }

            position?.name?.let {
                drawer.countryNameBuffer.append(it)
            }
            drawer.locationView?.text = drawer.countryNameBuffer.toString()
        }
    }
}
