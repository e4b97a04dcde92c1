/*
 * Handles a successful contact-form upload. It shows a success toast, deletes each file whose path
 * MediaFileUtil treats as a video (other files are kept, and a null or empty list deletes
 * nothing), then calls finish() on the given HistoryListVM.
 */
package com.brirafen.solar.vm

import com.android.module_core.net.HttpObserver
import com.android.module_core.util.MediaFileUtil
import com.android.module_core.util.ToastUtil
import com.brirafen.solar.R
import java.io.File

class UploadFilesObserver(val files: List<File>?, val vm: HistoryListVM) : HttpObserver<Any?>() {
    override fun onSuccess(`object`: Any?) {
        ToastUtil.showShort(R.string.view_setting_success)
        //删除视频
        if (null != files && files.isNotEmpty()) {
            for (file in files) {
                if (MediaFileUtil.isVideoFileType(file.absolutePath)) {
                    file.delete()
                }
            }
        }
        vm.finish()
    }
}
