/*
 * Collects a required text entry, an optional title and attached photos or one video, then sends
 * them through the view model's submitContact. Files picked through the base activity's openPhoto
 * or openVideoAndPhoto come back through upFile and are added to the grid adapter, and
 * getMaxSelectNum reports the remaining slots from the adapter's counts. Submitting first
 * validates the text and checks UserSession.checkNotDemo. submitRecord then compresses any video
 * that has no URL and calls itself again with the cached result, so the view model call happens
 * only on a pass where findVideoWithoutUrl returns an empty path.
 */
package com.brirafen.solar.ui.all.activity.mine

import app.adapter.MediaSelectAdapter
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.download.cache.UserSession
import com.android.module_core.base.expand.BaseEasyActivity
import com.android.module_core.dialog.VideoCompressDialog
import com.android.module_core.util.ToastUtil
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityNegativeSystemBinding
import com.brirafen.solar.vm.HistoryListVM
import java.io.File

class NegativeSystemActivity : BaseEasyActivity<HistoryListVM, ActivityNegativeSystemBinding>() {
    private val adapter: MediaSelectAdapter by lazy {
        MediaSelectAdapter(this)
    }
    override fun getViewModelId(): Int {
        return 45
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_negative_system
    }

    /**
     * Remaining picker capacity is the adapter's maxCount minus the items it already holds.
     */
    override fun getMaxSelectNum(): Int {
        return adapter.maxCount - adapter.count
    }
    override fun createInit() {
        setTvTitle(R.string.view_mine_recommendations)
        // Three columns per row, scrolling vertically.
        val layoutManager = GridLayoutManager(this, 3)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        baseDataBinding.recyclerView.layoutManager=layoutManager

        baseDataBinding.recyclerView.adapter = adapter
    }
    override fun upFile(fileType: Int, file: File?) {
        if (null != file) {
            adapter.addFile(file)
        }
    }
    override fun initListener() {
        baseDataBinding.evValue.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
            override fun afterTextChanged(s: Editable?) {
                // The placeholder shows only for non-null, empty text, so a null Editable hides it
                // as well.
                baseDataBinding.tvHint.visibility = if(s != null && s.isEmpty()) View.VISIBLE else View.GONE
                // The counter shows the current length against 200, for example 37 characters
                // gives "37/200". The length is not limited here.
                baseDataBinding.tvCount.text = "${s?.length}/200"
            }
        })
        // Only items of view type 0 open a picker; taps on other item types are ignored.
        adapter.setOnItemClickListener { position ->
            if (adapter.getItemViewType(position) == 0) {
                // Once a video is in the adapter, only the photo picker is offered, so this click
                // cannot add a second video.
                if (adapter.containsVideo()) {
                    openPhoto()
                } else {
                    openVideoAndPhoto()
                }
            }
        }

        baseDataBinding.tvSubmit.setOnClickListener {
            // Validation runs before the demo check, so an empty body stops submission without
            // consulting UserSession.
            if(checkValue()){
                // Submission goes ahead only when UserSession.checkNotDemo returns true.
                if (UserSession.checkNotDemo()) {
                    submitRecord()
                }
            }
        }
    }

    private fun checkValue():Boolean{
        // Only the body text is required; the title is not checked. The field's hint doubles as
        // the toast message.
        if(TextUtils.isEmpty(baseDataBinding.evValue.text.toString())){
            ToastUtil.showShort(baseDataBinding.evValue.hint.toString())
            return false
        }
        return true
    }

    private fun submitRecord() {
        // A pending video is compressed first; the submission is then retried with the result
        val path = adapter.findVideoWithoutUrl()
        if (TextUtils.isEmpty(path)) {
            // The title comes from evTitle.textValue and the body from evValue, and the three
            // leading empty strings are passed unchanged.
            baseViewModel.submitContact("", "", "", baseDataBinding.evTitle.textValue, baseDataBinding.evValue.text.toString(), adapter.getFiles())
        } else {
            VideoCompressDialog.Builder(this).resetFilePath(path).
            resetOnVideoCompressListener(object : VideoCompressDialog.OnVideoCompressListener {
                override fun onError(file: File?) {
                    // When compression fails, the original path is cached as its own value, so the
                    // retry goes ahead with the uncompressed video.
                    adapter.setCachedValue(path, path)
                    submitRecord()
                }

                override fun onSuccess(file: File?) {
                    // On success the compressed file's absolute path is cached, or null if the
                    // dialog returns no file.
                    adapter.setCachedValue(path, file?.absolutePath)
                    submitRecord()
                }

            }).show()
        }
    }
}
