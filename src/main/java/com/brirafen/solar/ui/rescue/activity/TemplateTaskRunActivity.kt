/*
 * Starts one batch-task run and keeps it on screen through a loop: every run detail from
 * TemplateVM.runDetailData goes to showRunDetail, which refreshes the labels and state and, while
 * the run is going, sets a one-shot timer whose reload feeds the next detail back into
 * showRunDetail. logBuilder holds the current run record id and is shared by the first load, the
 * poll, the paged reloads and the public getters. The success and failure tabs switch loadRows
 * from the whole-run detail to the filtered list that arrives on executeRunDetailData. pollCount
 * is the flag the poll predicate is given, and onDestroy clears it.
 */
package com.brirafen.solar.ui.rescue.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.module_core.base.BaseActivity
import com.android.module_core.base.BaseRecyclerPagerAdapter
import com.android.module_core.dialog.CommAlertDialog
import com.android.module_core.util.AppTools
import com.android.module_core.util.rx.RxLifecycleUtil
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityTemplateTaskRunBinding
import com.brirafen.solar.model.entity.ExecuteRunDetailEntity
import com.brirafen.solar.model.entity.ExecuteRunDetailRootEntity
import com.brirafen.solar.vm.TemplateVM
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * Runs one batch task and follows the run: progress, time left, success / failure counts, and the
 * per-device command results (all, or only the successes or failures when a tab is chosen). While
 * the run is going the detail is polled again after the interval the server's detail asks for.
 */
class TemplateTaskRunActivity : BaseActivity<TemplateVM, ActivityTemplateTaskRunBinding>() {

    /**
     * TASK_DEFAULT means no run record is held, TASK_RUN means the last detail announced another
     * request, and TASK_RUN_RESULT means a record exists and no further request was announced.
     */
    enum class TaskState {
        TASK_DEFAULT, TASK_RUN, TASK_RUN_RESULT
    }

    /**
     * Extra names written by start and read back in createInit and taskId.
     */
    object ExtraKeys {
        const val taskIdKey = "taskId"
        const val runTaskRecordIdKey = "runTaskRecordId"
        const val taskNameKey = "taskName"
    }

    private var taskState = TaskState.TASK_DEFAULT

    /** The id of the current run record ("" before the task has ever run). */
    private val logBuilder: StringBuilder = RunLogBuilderFactory()

    /** Polls still allowed; set to 0 when the screen goes away. */
    private val pollCount = Ref.IntRef().also { it.element = 1 }

    /**
     * Paged adapter whose page counter is reset through resetCurrent() and read as currentPage by
     * every load.
     */
    private val adapter by lazy { RunDetailAdapter(this) }

    /**
     * The public getters return the live objects, so a holder of the builder sees each later
     * record id that showRunDetail writes into it.
     */
    fun getBindingOfActivity(): ActivityTemplateTaskRunBinding = baseDataBinding

    fun getViewModelOfActivity(): TemplateVM = baseViewModel

    fun getTaskState(): TaskState = taskState

    fun getLogBuilder(): StringBuilder = logBuilder

    override fun getLayoutId(): Int = R.layout.activity_template_task_run

    override fun getViewModelId(): Int = 71

    override fun createInit() {
        setTvTitle(AppTools.textNull(intent.getStringExtra(ExtraKeys.taskNameKey)))
        logBuilder.append(AppTools.textNull(intent.getStringExtra(ExtraKeys.runTaskRecordIdKey)))
        // An empty record id means the task has never run; otherwise a finished result is assumed
        // until the first detail says the run is still going.
        taskState = if (TextUtils.isEmpty(logBuilder)) TaskState.TASK_DEFAULT else TaskState.TASK_RUN_RESULT
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        baseDataBinding.recyclerView.layoutManager = layoutManager
        baseDataBinding.recyclerView.adapter = adapter

        baseViewModel.runDetailData.observe(this) { showRunDetail(it) }
        // Results of the success / failure tab: page 1 replaces the rows, later pages append.
        baseViewModel.executeRunDetailData.observe(this) {
            if (1 == adapter.currentPage) adapter.resetData(it.detailListVOList) else adapter.addAllData(it.detailListVOList)
        }
        // The first load starts from a freshly reset page with the record id from the intent,
        // which may be empty, and the task id.
        baseViewModel.loadRunDetail(logBuilder.toString(), taskId(), adapter.resetCurrent(), true)
    }

    override fun initListener() {
        baseDataBinding.tvExecute.setOnClickListener {
            // A run in progress cannot be started again.
            if (TaskState.TASK_RUN == taskState) return@setOnClickListener
            CommAlertDialog.Builder(this)
                .setTitle(R.string.view_wifi_config_reminder)
                .setMessage(R.string.view_instruction_task_execute)
                .setConfirmButton(R.string.view_module_enter, ResetTabsClickListener(this))
                .setCancelButton(R.string.view_module_cancel) { dialog, _ -> dialog.dismiss() }
                .show()
        }
        // Each tab passes the other one, so at most one of the two is ever selected.
        baseDataBinding.tvSuccess.setOnClickListener { chooseTab(baseDataBinding.tvSuccess, baseDataBinding.tvFail) }
        baseDataBinding.tvFail.setOnClickListener { chooseTab(baseDataBinding.tvFail, baseDataBinding.tvSuccess) }
        baseDataBinding.refreshLayout.setOnRefreshListener { loadRows(true) }
        // Load-more keeps the adapter's current page, while a pull-to-refresh resets it first.
        baseDataBinding.refreshLayout.setOnLoadMoreListener { loadRows(false) }
    }

    override fun onRefreshComplete(): SmartRefreshLayout = baseDataBinding.refreshLayout

    override fun onDestroy() {
        // The count is cleared before super.onDestroy(), on the same IntRef the poll predicate
        // holds.
        pollCount.element = 0
        super.onDestroy()
    }

    /**
     * Read from the intent on every call; it is null when the extra is missing.
     */
    private fun taskId(): String? = intent.getStringExtra(ExtraKeys.taskIdKey)

    /** A tab tapped again is deselected and the whole run's rows come back. */
    private fun chooseTab(tab: View, other: View) {
        // For example, with success selected, tapping success deselects it and leaves fail
        // unselected, so loadRows falls back to the whole run; tapping fail instead selects fail
        // and clears success.
        tab.isSelected = !tab.isSelected
        other.isSelected = false
        loadRows(true)
    }

    private fun loadRows(isRefresh: Boolean) {
        val page = if (isRefresh) adapter.resetCurrent() else adapter.currentPage
        when {
            // "1" asks for successes and "0" for failures, the same values RunDetailAdapter reads
            // from commandStatus.
            baseDataBinding.tvSuccess.isSelected -> baseViewModel.loadExecuteRunDetails("1", page, logBuilder.toString(), isRefresh)
            baseDataBinding.tvFail.isSelected -> baseViewModel.loadExecuteRunDetails("0", page, logBuilder.toString(), isRefresh)
            else -> baseViewModel.loadRunDetail(logBuilder.toString(), taskId(), page, false)
        }
    }

    private fun showRunDetail(detail: ExecuteRunDetailRootEntity) {
        // A detail without a record id keeps the id already held, so polling and paging go on
        // using it.
        if (!TextUtils.isEmpty(detail.runTaskRecordId)) {
            logBuilder.setLength(0)
            logBuilder.append(detail.runTaskRecordId)
        }
        baseDataBinding.tvName.text = AppTools.textNull(detail.taskName)
        baseDataBinding.tvTime.text = detail.timeInitValue()
        baseDataBinding.tvProgress.text = detail.percentageToValue()
        baseDataBinding.tvSuccess.text = getString(R.string.tv_success) + "(" + detail.successCountToInt() + ")"
        baseDataBinding.tvFail.text = getString(R.string.tv_fail) + "(" + detail.failCountToInt() + ")"
        // While a tab is selected the rows belong to the tab's list, so only the counts and labels
        // change here.
        if (!baseDataBinding.tvSuccess.isSelected && !baseDataBinding.tvFail.isSelected) {
            // The first page (also the answer to a new run) replaces the rows, later pages append.
            if (AppTools.textToBigDecimal(detail.currentPage).toInt() <= 1) adapter.resetData(detail.detailListVOList) else adapter.addAllData(detail.detailListVOList)
        }
        // For example, the first detail after a run starts has isHasNextReq() true, so the state
        // becomes TASK_RUN, the execute button is disabled and a poll is scheduled; once the flag
        // is false and an id is held, the state becomes TASK_RUN_RESULT.
        taskState = when {
            detail.isHasNextReq() -> TaskState.TASK_RUN
            TextUtils.isEmpty(logBuilder) -> TaskState.TASK_DEFAULT
            else -> TaskState.TASK_RUN_RESULT
        }
        baseDataBinding.tvExecute.isEnabled = TaskState.TASK_RUN != taskState
        if (TaskState.TASK_RUN == taskState) {
            // The next look at the run comes after the interval the detail gives (3 s near the
            // end, else 5 s), as long as the screen is open and the run still going.
            val predicate = RunStatePredicate(pollCount, this)
            // The timer emits once, and its reload comes back through showRunDetail, which
            // schedules the next timer only while the run is still going. Each poll therefore
            // chains to the next one, and the lifecycle binding stops the chain when the activity
            // goes away.
            Observable.timer(detail.loopTime(), TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter { predicate(it) }
                .`as`(RxLifecycleUtil.bindLifecycle<Long>(this))
                .subscribe { baseViewModel.loadRunDetail(logBuilder.toString(), taskId(), adapter.resetCurrent(), false) }
        }
    }

    /**
     * One row per device command result, shown in the item_template_mode layout: the name in the
     * title view, the serial number in the time view and the status text.
     */
    class RunDetailAdapter(context: Context) : BaseRecyclerPagerAdapter<ExecuteRunDetailEntity, BaseViewHolder>(context) {
        override fun onCreateVH(parent: ViewGroup?, viewType: Int): BaseViewHolder {
            return BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_template_mode, parent, false))
        }

        override fun onBindVH(holder: BaseViewHolder?, position: Int) {
            val item = getItem(position) as ExecuteRunDetailEntity
            holder?.getView<TextView>(R.id.tv_title)?.text =
                AppTools.textNullValue(item.alias, item.plantName)
            holder?.getView<TextView>(R.id.tv_time)?.text = AppTools.textNull(item.deviceSn)
            val status = holder?.getView<TextView>(R.id.tv_status)
            // The status is hidden unless canShow() is true, and any commandStatus other than "1",
            // null included, reads as a failure.
            status?.visibility = if (item.canShow()) View.VISIBLE else View.GONE
            status?.text = context.getString(if ("1" == item.commandStatus) R.string.tv_success else R.string.tv_fail)
        }
    }

    companion object {
        /**
         * An empty runTaskRecordId opens the screen with no run record, and the task is only run
         * after the confirm dialog.
         */
        fun start(context: Context, taskId: String?, runTaskRecordId: String?, taskName: String?) {
            val intent = Intent(context, TemplateTaskRunActivity::class.java)
            intent.putExtra(ExtraKeys.taskIdKey, taskId)
            intent.putExtra(ExtraKeys.runTaskRecordIdKey, runTaskRecordId)
            intent.putExtra(ExtraKeys.taskNameKey, taskName)
            context.startActivity(intent)
        }
    }
}
