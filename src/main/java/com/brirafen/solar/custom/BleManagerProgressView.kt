/*
 * Shows one firmware package's label, version and upgrade status as a label, a status line and a
 * progress bar inflated into this FrameLayout. setBleManagerEntity stores the package entity that
 * every later call reads, so it should run before updateInitProgressLayout.
 * updateInitProgressLayout compares the entity's version with versions read from UpdateLogManager
 * JSON to choose the status text and bar drawable. During an upgrade, upperIngJsonValue turns each
 * JSON progress message into a percent, a status text and a drawable. upperLockBegin and
 * upperLockFail set fixed texts.
 */
package com.brirafen.solar.custom

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.permission.UpdateLogManager
import com.android.module_core.util.AppTools
import com.brirafen.solar.R
import com.brirafen.solar.model.entity.BlePackageEntity
import com.brirafen.solar.ui.all.activity.mine.BleUpperActivity
import java.math.BigDecimal

class BleManagerProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * These lazy lookups resolve on first access, which comes after init has inflated the layout
     * into this view, so the ids exist by then.
     */
    private val tvLabel:TextView by lazy { findViewById(R.id.tv_label) }
    private val tvVersion:TextView by lazy { findViewById(R.id.tv_version) }

    private val progressView:ProgressBar by lazy { findViewById(R.id.progress_view) }
    private val tvState:TextView by lazy { findViewById(R.id.tv_status) }
    /**
     * Stays null until setBleManagerEntity runs; while null, every "true ==" check below is false.
     */
    private var bleManagerEntity:BlePackageEntity? = null

    init {
        // Passing this as the root attaches the inflated children directly to this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.layout_ble_manager_progress, this)
    }

    /**
     * Replaces the stored entity and refreshes only the label and version; status and progress
     * keep their old values until updateInitProgressLayout or upperIngJsonValue runs.
     */
    fun setBleManagerEntity(bleEntity:BlePackageEntity) {
        this.bleManagerEntity = bleEntity
        tvLabel?.run {
            text = AppTools.textNullValue(bleManagerEntity?.useTypeToLabel())
        }
        tvVersion?.run {
            text = AppTools.textNullValue(bleManagerEntity?.version)
        }
    }

    /**
     * In Init state it always resets progress to 0. Empty JSON gives the fail drawable and
     * status_12. Otherwise it uses the normal drawable, with status_10 when the versions are equal
     * and status_0 when they differ. In any other state it changes the view only when the versions
     * match or UpdateLogManager reports the item as upgraded.
     */
    fun updateInitProgressLayout(upperState: BleUpperActivity.UpperState = BleUpperActivity.UpperState.Init) {
        val dataVersion = AppTools.textNull(bleManagerEntity?.version)
        // Co-version packages are checked against the "v" key of the version JSON; all other
        // packages are checked against a per-module key of the master JSON.
        if (true == bleManagerEntity?.isCoVersion) {
            val jsonString = UpdateLogManager.getVersionJsonString()
            if (BleUpperActivity.UpperState.Init == upperState) {
                progressView.progress = 0
                if (TextUtils.isEmpty(jsonString)) {
                    tvState?.text = context.getString(R.string.view_bt_up_status_12)
                    progressView?.progressDrawable = context.getDrawable(R.drawable.progress_upper_fail_bg)
                } else {
                    progressView?.progressDrawable = context.getDrawable(R.drawable.progress_upper_bg)
                    val jsonValue = AppTools.jsonToKeyValue(jsonString, "v")
                    // For example, a version "1.2" and "v" of "1.2" give status_10, while "1.1"
                    // gives status_0.
                    tvState?.text = if (dataVersion.equals(jsonValue)) {
                        context.getString(R.string.view_bt_up_status_10)
                    } else {
                        context.getString(R.string.view_bt_up_status_0)
                    }
                }
            } else {
                // With no match and no recorded CO upgrade, nothing is touched, so whatever an
                // earlier call showed stays visible.
                if (dataVersion.equals(AppTools.jsonToKeyValue(jsonString, "v")) ||
                    UpdateLogManager.hasUpperItem(BleUpperActivity.UpperItem.CO)) {
                    progressView.progress = 0
                    progressView?.progressDrawable = context.getDrawable(R.drawable.progress_upper_bg)
                    tvState?.text = context.getString(R.string.view_bt_up_status_10)
                }
            }
        } else {
            // All three module keys are read up front, whichever branch below is taken.
            val jsonString = UpdateLogManager.getMasterJsonString()
            val m1SwVersion = AppTools.jsonToKeyValue(jsonString, "M1SwVer")
            val m2SwVersion = AppTools.jsonToKeyValue(jsonString, "M2SwVer")
            val dSwVersion = AppTools.jsonToKeyValue(jsonString, "DSwVer")
            if (BleUpperActivity.UpperState.Init == upperState) {
                progressView.progress = 0
                if (TextUtils.isEmpty(jsonString)) {
                    progressView?.progressDrawable = context.getDrawable(R.drawable.progress_upper_fail_bg)
                    tvState?.text = context.getString(R.string.view_bt_up_status_12)
                } else {
                    progressView?.progressDrawable = context.getDrawable(R.drawable.progress_upper_bg)
                    // The module checks run in order: isMaster, then isM2SwVer, then isDSwVer, and
                    // the first true one decides. If none is true, the drawable is still set but
                    // the status text stays as it was.
                    if (true == bleManagerEntity?.isMaster()) {
                        tvState?.text = if (dataVersion.equals(m1SwVersion)) {
                            context.getString(R.string.view_bt_up_status_10)
                        } else {
                            context.getString(R.string.view_bt_up_status_0)
                        }
                    } else if (true == bleManagerEntity?.isM2SwVer) {
                        tvState?.text = if (dataVersion.equals(m2SwVersion)) {
                            context.getString(R.string.view_bt_up_status_10)
                        } else {
                            context.getString(R.string.view_bt_up_status_0)
                        }
                    } else if (true == bleManagerEntity?.isDSwVer) {
                        tvState?.text = if (dataVersion.equals(dSwVersion)) {
                            context.getString(R.string.view_bt_up_status_10)
                        } else {
                            context.getString(R.string.view_bt_up_status_0)
                        }
                    }
                }
            } else {
                // Same order of module checks as the Init branch. Each match resets the bar and
                // shows status_10; a mismatch leaves the view as it was.
                if (true == bleManagerEntity?.isMaster()) {
                    if (dataVersion.equals(m1SwVersion) ||
                        UpdateLogManager.hasUpperItem(BleUpperActivity.UpperItem.M1SwVer)) {
                        progressView.progress = 0
                        progressView?.progressDrawable = context.getDrawable(R.drawable.progress_upper_bg)
                        tvState?.text = context.getString(R.string.view_bt_up_status_10)
                    }
                } else if (true == bleManagerEntity?.isM2SwVer) {
                    if (dataVersion.equals(m2SwVersion) ||
                        UpdateLogManager.hasUpperItem(BleUpperActivity.UpperItem.M2SwVer)) {
                        progressView.progress = 0
                        progressView?.progressDrawable = context.getDrawable(R.drawable.progress_upper_bg)
                        tvState?.text = context.getString(R.string.view_bt_up_status_10)
                    }
                } else if (true == bleManagerEntity?.isDSwVer) {
                    if (dataVersion.equals(dSwVersion) ||
                        UpdateLogManager.hasUpperItem(BleUpperActivity.UpperItem.DSwVer)) {
                        progressView.progress = 0
                        progressView?.progressDrawable = context.getDrawable(R.drawable.progress_upper_bg)
                        tvState?.text = context.getString(R.string.view_bt_up_status_10)
                    }
                }
            }
        }
    }

    /**
     * Applies one progress message. For example, state "1" with percent "45" sets progress 45,
     * shows status_1 followed by "45%" and uses the install drawable.
     */
    fun upperIngJsonValue(responseMessage:String) {
        val stateStr = AppTools.jsonToKeyValue(responseMessage, "state")
        val percentStr = AppTools.jsonToKeyValue(responseMessage, "percent")
        // toInt below drops any fraction, so "45.9" becomes 45. Values of 100 or less, negatives
        // included, pass through unchanged.
        val percentBD = AppTools.textToBigDecimal(percentStr)
        // a percent above 100 is shown as 0
        val percent = if (percentBD > BigDecimal(100)) {
            0
        } else {
            percentBD.toInt()
        }
        progressView.progress = percent
        // States "2" and "4" show status_4, and "3" and "6" show the fail text; both groups reset
        // the bar to 0. Any other state code leaves the text unchanged.
        when (stateStr) {
            "1","0" -> tvState?.text = context.getString(R.string.view_bt_up_status_1) + percent + "%"
            "2","4" -> {
                tvState?.text = context.getString(R.string.view_bt_up_status_4)
                progressView.progress = 0
            }
            "3","6" -> {
                tvState?.text = context.getString(R.string.view_instruction_record_fail)
                progressView.progress = 0
            }
            "5" -> tvState?.text = context.getString(R.string.view_bt_up_install_title) + percent + "%"
        }
        // The drawable is chosen separately from the text. States not listed here, and a missing
        // state, fall to the normal drawable.
        when (stateStr) {
            "2","4" -> {
                progressView?.progressDrawable = context.getDrawable(R.drawable.progress_upper_bg)
            }
            "3","6" -> {
                progressView?.progressDrawable = context.getDrawable(R.drawable.progress_upper_fail_bg)
            }
            "5" -> {
                progressView?.progressDrawable = context.getDrawable(R.drawable.progress_upper_bg)
            }
            "0","1" -> {
                progressView?.progressDrawable = context.getDrawable(R.drawable.progress_upper_install_bg)
            }
            else -> progressView?.progressDrawable = context.getDrawable(R.drawable.progress_upper_bg)
        }
    }

    /**
     * Only the text and progress change; the drawable from the previous call stays.
     */
    fun upperLockBegin() {
        tvState?.text = context.getString(R.string.view_bt_up_leveling_title)
        progressView.progress = 0
    }

    /**
     * Uses the same fail text as states "3" and "6", but leaves the current drawable in place.
     */
    fun upperLockFail() {
        tvState?.text = context.getString(R.string.view_instruction_record_fail)
        progressView.progress = 0
    }
}
