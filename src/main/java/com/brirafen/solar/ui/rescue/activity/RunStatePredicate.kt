/*
 * A predicate that reads a shared counter and the activity's task state on every call. Changes
 * made elsewhere to either one are therefore seen at once.
 */
package com.brirafen.solar.ui.rescue.activity

import kotlin.jvm.internal.Ref

class RunStatePredicate(
    private val count: Ref.IntRef,
    private val activity: TemplateTaskRunActivity
) : ((Long) -> Boolean) {
    fun shouldRun(value: Long): Boolean {
        // Both parts must hold: a count of 0 fails whatever the state is, while a count of 2 in
        // TASK_RUN passes.
        return count.element > 0 && (TemplateTaskRunActivity.TaskState.TASK_RUN == activity.getTaskState() || TemplateTaskRunActivity.TaskState.TASK_RUN_RESULT != activity.getTaskState())
    }


    override fun invoke(value: Long): Boolean {
        return shouldRun(value)
    }
}
