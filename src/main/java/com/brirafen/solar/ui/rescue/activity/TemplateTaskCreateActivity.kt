package com.brirafen.solar.ui.rescue.activity

/**
 * Batch-task create/edit screen (missing from the first commit; the screen itself is P14's). For now it holds
 * only the task types that EcoTaskEntity maps its taskType ("plant", "device", "tag") to.
 */
class TemplateTaskCreateActivity {

    enum class TaskType {
        Plant_Type, Device_Type, Tag_Type
    }
}
