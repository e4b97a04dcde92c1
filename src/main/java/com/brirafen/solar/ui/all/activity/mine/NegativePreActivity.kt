/*
 * Shows one record's subject, description and attached files without editing, loaded by the id
 * passed under extraId. The view model loads the record, and entityLiveData drives every view
 * update. The device serial and location rows appear only when fedBackType is 2. Attachments fill
 * a three-column grid, and tapping one opens PicturePreActivity at that position with a list of
 * all attachment entries.
 */
package com.brirafen.solar.ui.all.activity.mine

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.module_core.base.BaseActivity
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.android.module_core.util.ItemSpacesDecoration
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityNegativePreBinding
import com.brirafen.solar.vm.HistoryListVM
import app.adapter.MediaSelectAdapter

class NegativePreActivity:BaseActivity<HistoryListVM,ActivityNegativePreBinding>() {
    companion object{
        val extraId:String="id"
    }
    private val adapter:MediaSelectAdapter by lazy { MediaSelectAdapter(this) }

    /**
     * Copies the adapter's data into a fresh ArrayList for the preview; position indexes into that
     * same order.
     */
    private fun onItemClick(position:Int){
        val arrays= arrayListOf<String>()
        arrays.addAll(adapter.data)
        PicturePreActivity.start(this,position,arrays)
    }
    override fun createInit() {
        adapter.showAppend = false
        val manager:LinearLayoutManager=GridLayoutManager(this, 3)
        manager.orientation=GridLayoutManager.VERTICAL
        // 15 dp converted to pixels, used for two of the decoration's four spacing arguments.
        val decoration=DisplayUtil.dp2px(this,15f)
        baseDataBinding.recyclerView.addItemDecoration(ItemSpacesDecoration(0,0,decoration,decoration))
        baseDataBinding.recyclerView.layoutManager=manager
        baseDataBinding.recyclerView.adapter=adapter

        // Without the extra no load is requested.
        intent.getStringExtra(extraId)?.let { baseViewModel.loadDetail(it) }
        baseViewModel.entityLiveData.observe(this) {
            baseDataBinding.tvReportLabel.visibility= if (2==it.fedBackType) View.VISIBLE else View.GONE
            baseDataBinding.tvDevSn.visibility= if (2==it.fedBackType) View.VISIBLE else View.GONE
            baseDataBinding.tvLocation.visibility= if (2==it.fedBackType) View.VISIBLE else View.GONE
            baseDataBinding.tvLocationLabel.visibility= if (2==it.fedBackType) View.VISIBLE else View.GONE
            setTvTitle(it.getTitleValue())
            baseDataBinding.tvTitle.text=AppTools.textNull(it.subject)
            baseDataBinding.tvLabel.text=AppTools.textNull(it.description)
            adapter.resetData(it.getFedBackFileList())
            // Checked after resetData so the count reflects the new record; an empty file list
            // hides both the label and the grid.
            baseDataBinding.tvFileLabel.visibility= if (0==adapter.count) View.GONE else View.VISIBLE
            baseDataBinding.recyclerView.visibility= if (0==adapter.count) View.GONE else View.VISIBLE
            // Serial and location text are written only for type 2; for other types those rows
            // stay hidden.
            if (2==it.fedBackType){
                baseDataBinding.tvDevSn.text=AppTools.textNull(it.deviceSn)
                baseDataBinding.tvLocation.text=it.getLocationValue()
            }
        }
    }

    override fun getViewModelId(): Int=45
    override fun getLayoutId(): Int=R.layout.activity_negative_pre

    override fun initListener() {
        adapter.setOnItemClickListener(this::onItemClick)
    }
}
