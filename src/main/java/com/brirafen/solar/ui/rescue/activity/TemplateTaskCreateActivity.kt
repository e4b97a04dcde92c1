package com.brirafen.solar.ui.rescue.activity

import android.content.Context
import android.content.Intent
import app.cache.PlantListCache
import app.dialogs.TemplateModeDialog
import com.android.module_core.base.BaseActivity
import com.android.module_core.util.AppTools
import com.android.module_core.util.rx.RxBus
import com.android.module_core.util.rx.RxLifecycleUtil
import com.brirafen.solar.R
import com.brirafen.solar.custom.pop.CommPopWindow
import com.brirafen.solar.databinding.ActivityTemplateTaskCreateBinding
import com.brirafen.solar.ui.rescue.activity.TemplateTaskCheckItemActivity.ChooseItem
import com.brirafen.solar.model.entity.EcoTaskEntity
import com.brirafen.solar.model.entity.TemplateModeEntity
import com.brirafen.solar.vm.TemplateVM

/**
 * Batch-task create/edit screen: task name, the template whose commands are sent, the kind of
 * targets (tags, plants or devices) and the targets themselves (chosen in
 * TemplateTaskCheckItemActivity, handed back through PlantListCache). Opened with a task it edits
 * that task and offers deleting it from the title-bar menu.
 */
class TemplateTaskCreateActivity : BaseActivity<TemplateVM, ActivityTemplateTaskCreateBinding>() {

    enum class TaskType {
        Plant_Type, Device_Type, Tag_Type
    }

    /** Id of the chosen template. */
    val logBuilder: StringBuilder = CreateLogBuilderFactory()

    val binding: ActivityTemplateTaskCreateBinding
        get() = baseDataBinding

    val viewModel: TemplateVM
        get() = baseViewModel

    private var taskType: TaskType? = null

    private var task: EcoTaskEntity? = null

    override fun getLayoutId(): Int = R.layout.activity_template_task_create

    override fun getViewModelId(): Int = 71

    override fun createInit() {
        setTvTitle(R.string.view_instruction_task_tab_title)
        // Targets left from an earlier visit of this screen do not belong to this task.
        PlantListCache.clearList()
        task = intent.getSerializableExtra(TASK_KEY) as EcoTaskEntity?
        task?.let {
            binding.evExecutionName.setText(AppTools.textNull(it.taskName))
            logBuilder.append(AppTools.textNull(it.templateId))
            binding.tvCheckMode.text = AppTools.textNull(it.templateName)
            setTaskType(it.taskTypeToEnum())
            // The task's saved targets are loaded into the cache the target screen preselects from.
            viewModel.taskCacheData.observe(this) { showTargetCount() }
            viewModel.cacheTaskList(it.id)
        }
        // A template saved from the "append" button comes back here and is chosen at once.
        RxBus.getInstance().toObservable(TemplateTaskCreateActivity::class.java.simpleName, TemplateModeEntity::class.java)
            .compose(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle(this))
            .subscribe { TemplateSelectListener(this).onTemplateSelected(it) }
    }

    override fun initListener() {
        task?.let { entity ->
            setRight1Icon(R.mipmap.icon_more_list) {
                CommPopWindow.Builder(this)
                    .resetData(mutableListOf(getString(R.string.view_template_tab_delete)))
                    .setOnChooseItemListener(DeleteTaskChooseListener(this, entity))
                    .showAsDropDown(binding.layoutGroupTitle.ivTitleRight)
            }
        }
        binding.tvCheckMode.setOnClickListener {
            TemplateModeDialog.Builder(this)
                .setModeId(logBuilder.toString())
                .setModeName(binding.tvCheckMode.text.toString())
                .setListener(TemplateSelectListener(this))
                .loadTemplates()
        }
        binding.tvAppendMode.setOnClickListener {
            TemplateModeCreateActivity.launch(this)
        }
        binding.tvChooseType.setOnClickListener { view ->
            val types = listOf(TaskType.Tag_Type, TaskType.Plant_Type, TaskType.Device_Type)
            CommPopWindow.Builder(this)
                .resetData(types.map { typeLabel(it) }.toMutableList())
                .setOnChooseItemListener { index, popWindow ->
                    popWindow.dismiss()
                    if (types[index] != taskType) {
                        // Targets of another kind no longer fit the task.
                        PlantListCache.clearList()
                        setTaskType(types[index])
                        showTargetCount()
                    }
                }
                .showAsDropDown(view)
        }
        binding.tvSelectType.setOnClickListener {
            taskType?.let { TemplateTaskCheckItemActivity.launch(this, chooseIndex(it)) }
        }
        binding.tvSave.setOnClickListener {
            val targets = PlantListCache.getList().filterIsInstance<ChooseItem>().toMutableList()
            viewModel.saveEcoTaskList(
                task?.id,
                targets,
                binding.evExecutionName.textValue,
                taskType?.let { typeValue(it) },
                logBuilder.toString()
            )
        }
    }

    override fun onResume() {
        super.onResume()
        showTargetCount()
    }

    private fun showTargetCount() {
        binding.tvSelectType.text =
            getString(R.string.view_instruction_task_selected) + "(" + PlantListCache.getList().size + ")"
    }

    private fun setTaskType(type: TaskType?) {
        taskType = type
        binding.tvChooseType.text = type?.let { typeLabel(it) } ?: ""
    }

    /** The taskType value the server and EcoTaskEntity use. */
    private fun typeValue(type: TaskType): String = when (type) {
        TaskType.Tag_Type -> "tag"
        TaskType.Plant_Type -> "plant"
        TaskType.Device_Type -> "device"
    }

    /** The list TemplateTaskCheckItemActivity shows: 0 tags, 1 plants, 2 devices. */
    private fun chooseIndex(type: TaskType): Int = when (type) {
        TaskType.Tag_Type -> 0
        TaskType.Plant_Type -> 1
        TaskType.Device_Type -> 2
    }

    /** The same titles TemplateTaskCheckItemActivity gives its three lists. */
    private fun typeLabel(type: TaskType): String = getString(
        when (type) {
            TaskType.Tag_Type -> R.string.view_plant_info_label
            TaskType.Plant_Type -> R.string.view_plant_bottom_label
            TaskType.Device_Type -> R.string.view_nav_device_title
        }
    )

    companion object {
        const val TASK_KEY = "eco_task"

        fun start(context: Context, task: EcoTaskEntity) {
            val intent = Intent(context, TemplateTaskCreateActivity::class.java)
            intent.putExtra(TASK_KEY, task)
            context.startActivity(intent)
        }
    }
}
