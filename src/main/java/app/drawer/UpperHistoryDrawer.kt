/*
 * Edits a text filter with four fields: sn, old version, new version and the user who made it.
 * onConfirm moves each field into lazyMap under showSn, oldVersion, updateVersion and
 * createUserName and drops keys whose text is empty. onDismissed writes lazyMap back into the
 * fields, so unconfirmed typing is lost, while onReset only clears the fields. The user row is
 * shown only when UserSession.isRoleA() is true.
 */
package app.drawer

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.android.module_core.util.AppTools
import com.brirafen.solar.R
import com.brirafen.solar.ui.rescue.custom.drawer.edit.SnBleAutoCompleteTextView
import com.brirafen.solar.ui.rescue.custom.drawer.edit.UserAutoCompleteTextView
import app.download.cache.UserSession
import drawer.DrawerMenuBaseDialog as DrawerBaseDialog

class UpperHistoryDrawer(context: Context) : DrawerBaseDialog(context) {
    private var snView: SnBleAutoCompleteTextView? = null
    private var oldVersionView: EditText? = null
    private var upperVersionView: EditText? = null
    private var userView: UserAutoCompleteTextView? = null

    private var userCheckLayout: LinearLayout? = null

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

    /**
     * Clears the fields only; lazyMap keeps the confirmed values as they are.
     */
    override fun onReset() {
        snView?.setText("")
        oldVersionView?.setText("")
        upperVersionView?.setText("")
        userView?.setText("")
    }

    override fun onShown() {
    }

    /**
     * True unless lazyMap holds a deviceModel entry; onConfirm in this drawer never writes that
     * key.
     */
    fun hasNoDeviceModel(): Boolean {
        return !lazyMap.containsKey("deviceModel")
    }

    override fun initViews() {
    }

    /**
     * Each field goes through AppTools.textNull, whose result must be non-null for the !! to pass,
     * then putOrRemove stores it or drops its key.
     */
    override fun onConfirm() {
        val sn = AppTools.textNull(snView?.text.toString())!!
        putOrRemove("showSn", sn)

        val oldV = AppTools.textNull(oldVersionView?.text.toString())!!
        putOrRemove("oldVersion", oldV)

        val updateV = AppTools.textNull(upperVersionView?.text.toString())!!
        putOrRemove("updateVersion", updateV)

        val updater = AppTools.textNull(userView?.text.toString())!!
        putOrRemove("createUserName", updater)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_drawer_upper_history
    }

    override fun initData() {
        snView = findViewById(R.id.ev_dev_sn)
        oldVersionView = findViewById(R.id.ev_old_version)
        upperVersionView = findViewById(R.id.ev_upper_version)
        userView = findViewById(R.id.ev_user)

        // The layout is missing from no branch here: it is shown for UserSession.isRoleA() and
        // otherwise removed from layout with GONE.
        userCheckLayout = findViewById(R.id.layout_check_user)
        if (null != userCheckLayout) {
            if (UserSession.isRoleA()) {
                userCheckLayout!!.visibility = View.VISIBLE
            } else {
                userCheckLayout!!.visibility = View.GONE
            }
        }

        // Copying the mutable property into a local val lets Kotlin smart-cast it to non-null.
        val snView = snView
        if (snView != null) {
            val snCompleteTextView = snView
            snCompleteTextView.setOnChooseItemListener { autoCompleteTextView, position -> hideKeyboard() }
        }

        val userView = userView
        if (userView != null) {
            val userCompleteTextView = userView
            userCompleteTextView.setOnChooseItemListener { autoCompleteTextView, position -> hideKeyboard() }
        }
    }

    /**
     * Each field takes its stored String, or is cleared when the key is absent; a stored value
     * that is not a String leaves the field as it is.
     */
    override fun onDismissed() {
        if (lazyMap.containsKey("showSn")) {
            val temp = lazyMap["showSn"]
            if (temp is String) {
                snView?.setText(temp)
            }
        } else {
            snView?.setText("")
        }

        if (lazyMap.containsKey("oldVersion")) {
            val temp = lazyMap["oldVersion"]
            if (temp is String) {
                oldVersionView?.setText(temp)
            }
        } else {
            oldVersionView?.setText("")
        }

        if (lazyMap.containsKey("updateVersion")) {
            val temp = lazyMap["updateVersion"]
            if (temp is String) {
                upperVersionView?.setText(temp)
            }
        } else {
            upperVersionView?.setText("")
        }

        if (lazyMap.containsKey("createUserName")) {
            val temp = lazyMap["createUserName"]
            if (temp is String) {
                userView?.setText(temp)
            }
        } else {
            userView?.setText("")
        }
    }
}
