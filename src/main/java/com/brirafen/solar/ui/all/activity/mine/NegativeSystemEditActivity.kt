/*
 * Edits an objection with a required type chosen from a wheel dialog, a required text body and
 * attached photos, and sends it through the view model's submitOpinion. Tapping the type field
 * calls loadListByType, and the listLiveData observer set up in createInit fills a shared list and
 * opens the wheel. The choice writes its label to tvType and its value to typeBuilder. typeBuilder
 * is the state that checkValue and submitRecord read later. On submit, files the adapter reports
 * as pending are uploaded through FileTransfer first and their returned URLs go with the opinion.
 * With nothing pending, the adapter's existing URLs are used.
 */
package com.brirafen.solar.ui.all.activity.mine

import app.adapter.MediaSelectAdapter
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.download.cache.FileTransfer
import app.download.cache.UserSession
import com.android.module_core.base.expand.BaseEasyActivity
import com.android.module_core.dialog.ChooseWheelDialog
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.android.module_core.util.ItemSpacesDecoration
import com.android.module_core.util.ToastUtil
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityNegativeSystemEditBinding
import com.brirafen.solar.model.entity.FileResponseEntity
import com.brirafen.solar.ui.rescue.model.entity.ChildDropdownOption
import com.brirafen.solar.vm.HistoryListVM
import java.io.File

class NegativeSystemEditActivity : BaseEasyActivity<HistoryListVM, ActivityNegativeSystemEditBinding>() {
    /**
     * Holds the chosen type's itemValue. It is empty until a type is picked, and checkValue treats
     * empty as "no type".
     */
    private val typeBuilder by lazy {
        StringBuilder()
    }
    private val adapter: MediaSelectAdapter by lazy {
        MediaSelectAdapter(this)
    }
    override fun getViewModelId(): Int {
        return 45
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_negative_system_edit
    }
    override fun getMaxSelectNum(): Int {
        return adapter.maxCount - adapter.count
    }
    override fun createInit() {
        setTvTitle(R.string.view_mine_objection_title)
        // 10 dp is converted to pixels for the third spacing argument of the item decoration.
        val spacing = DisplayUtil.dp2px(this, 10.toFloat())
        baseDataBinding.recyclerView.addItemDecoration(
            ItemSpacesDecoration(0, 0, spacing, 0))

        val layoutManager = GridLayoutManager(this, 3)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        baseDataBinding.recyclerView.layoutManager=layoutManager

        baseDataBinding.recyclerView.adapter = adapter

        // The observer refills this list on each emission, and the dialog's listener indexes into
        // it, so both see the same data.
        val dataList = mutableListOf<ChildDropdownOption>()
        // The observer is registered once, and each new list emission, such as one following a tap
        // on the type field, opens a fresh dialog.
        baseViewModel.listLiveData.observe(this) {
            dataList.clear()

            if (!it.isNullOrEmpty()) {
                // The emitted list is cast without a check to ChildDropdownOption items.
                dataList.addAll(it as List<ChildDropdownOption>)
            }
            // An empty or null result opens no dialog. Otherwise the wheel starts at the
            // previously chosen value held in typeBuilder.
            if (dataList.isNotEmpty()) {
                ChooseWheelDialog.Builder<ChildDropdownOption>(this)
                    .setTvTitle(baseDataBinding.tvType.hint.toString())
                    .setCurrentValue(typeBuilder.toString())
                    .resetData(dataList)
                    .setCyclicWheel(false)
                    .setChooseItemListener { options1Item, itemSelected, dialog ->
                        dialog.dismiss()
                        // The builder is cleared before appending, so it never holds more than the
                        // latest choice.
                        typeBuilder.setLength(0)
                        // itemSelected is used as an index into dataList, the list the wheel was
                        // built from.
                        val childTypeBean = dataList[itemSelected]
                        baseDataBinding.tvType.text = childTypeBean.label()
                        typeBuilder.append(childTypeBean.itemValue())
                    }.show()
            }
        }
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
                baseDataBinding.tvHint.visibility = if(s != null && s.isEmpty()) View.VISIBLE else View.GONE
                baseDataBinding.tvCount.text = "${s?.length}/200"
            }
        })
        // Only the photo picker is offered here; this screen has no video option.
        adapter.setOnItemClickListener { position ->
            if (adapter.getItemViewType(position) == 0) {
                openPhoto()
            }
        }

        baseDataBinding.tvType.setOnClickListener {
            // The "12" type key is passed as given; the wheel opens only when the resulting list
            // arrives through listLiveData.
            baseViewModel.loadListByType("12")
        }

        baseDataBinding.tvSubmit.setOnClickListener {
            if(checkValue()){
                if (UserSession.checkNotDemo()) {
                    submitRecord()
                }
            }
        }
    }

    private fun checkValue():Boolean{
        // The type is checked before the text, so when both are empty only the type field's hint
        // is shown.
        if(TextUtils.isEmpty(typeBuilder.toString())){
            ToastUtil.showShort(baseDataBinding.tvType.hint.toString())
            return false
        }
        if(TextUtils.isEmpty(baseDataBinding.evValue.text.toString())){
            ToastUtil.showShort(baseDataBinding.evValue.hint.toString())
            return false
        }
        return true
    }

    private fun submitRecord() {
        // Files not yet uploaded are sent first; their URLs go with the opinion
        val list = adapter.getPendingFiles()
        if (list.isNotEmpty()) {
            // FileTransfer uploads the whole pending list; the per-file onUploaded callback is
            // left empty and all handling happens in onUploadedList.
            FileTransfer.create().uploadList(list, object :
                FileTransfer.UploadListener {
                override fun onUploaded(data: FileResponseEntity?) {
                }

                override fun onUploadedList(fileList: List<*>?) {
                    // The result list is cast without a check to FileResponseEntity entries.
                    val dataList = fileList as List<FileResponseEntity>
                    val picList = mutableListOf<String>()
                    if(dataList.isNotEmpty()){
                        for(item in dataList){
                            // Entries whose fileUrl is empty after AppTools.textNull are skipped.
                            // For example, three uploads with one blank URL yield two links.
                            if(!TextUtils.isEmpty(AppTools.textNull(item.fileUrl))){
                                picList.add(item.fileUrl)
                            }
                        }
                    }

                    // The opinion carries the type value, an empty second argument, the body text
                    // and the URLs returned by this upload.
                    baseViewModel.submitOpinion(typeBuilder.toString(), "", baseDataBinding.evValue.text.toString(), picList)
                }
            })
        } else {
            // With nothing pending, the adapter's stored URLs are sent as they are.
            baseViewModel.submitOpinion(typeBuilder.toString(), "", baseDataBinding.evValue.text.toString(), adapter.getUrls())
        }
    }
}
