/*
 * Shows the log lines of one remote upgrade record, whose id arrives as an Intent extra set by
 * start. Each loadLogs call reads that id again and asks BleManagerVM for the record's detail. The
 * LiveData observer shows the list and replaces all rows with the detail's logs. Pull-to-refresh
 * repeats the same request. Each row is a plain selectable TextView built in code rather than
 * inflated from a layout.
 */
package com.brirafen.solar.ui.rescue.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.module_core.base.BaseActivity
import com.android.module_core.base.BaseRecyclerAdapter
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityRemoteUpperLogListBinding
import com.brirafen.solar.vm.BleManagerVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class RemoteUpperLogListActivity : BaseActivity<BleManagerVM, ActivityRemoteUpperLogListBinding>() {
    companion object {
        /**
         * Both start and loadLogs use this key, so the id written on launch is the one read back.
         */
        val EXTRA_ID = "id"

        fun start(context: Context, id: String) {
            val starter = Intent(context, RemoteUpperLogListActivity::class.java)
            starter.putExtra(EXTRA_ID, id)
            context.startActivity(starter)
        }
    }

    private val adapter: RemoteUpperLogAdapter by lazy { RemoteUpperLogAdapter(this) }

    override fun getLayoutId(): Int = R.layout.activity_remote_upper_log_list

    override fun getViewModelId(): Int = 8

    override fun createInit() {
        setTvTitle(R.string.view_remoteUp_logs_detail)
        baseDataBinding.recyclerView.layoutManager =
            LinearLayoutManager(this).apply { orientation = RecyclerView.VERTICAL }
        baseDataBinding.recyclerView.adapter = adapter
        baseViewModel.remoteUpperLiveData.observe(this) {
            // The list is made visible each time a result arrives.
            baseDataBinding.recyclerView.visibility = View.VISIBLE
            // resetData replaces all rows, so a refresh never duplicates log lines.
            adapter.resetData(it.logs)
        }
        loadLogs()
    }

    override fun initListener() {
        baseDataBinding.refreshLayout.setOnRefreshListener { loadLogs() }
    }

    override fun onRefreshComplete(): SmartRefreshLayout {
        return baseDataBinding.refreshLayout
    }

    /**
     * 获取日志内容
     */
    private fun loadLogs() {
        // A missing extra goes through textNull before it reaches the request.
        val id = AppTools.textNull(intent.getStringExtra(EXTRA_ID))
        baseViewModel.loadRemoteUpperDetail(id)
    }

    class RemoteUpperLogAdapter(context: Context) : BaseRecyclerAdapter<String, BaseViewHolder>(context) {

        override fun onCreateVH(parent: ViewGroup, viewType: Int): BaseViewHolder {
            // Builds the row view in code: 10dp padding, 13sp text, full width and content height,
            // so long log lines wrap inside the row.
            val textView = TextView(context)
            textView.setTextIsSelectable(true)
            val pad = DisplayUtil.dp2px(context, 10f);
            textView.setPadding(pad, pad, pad, pad)
            textView.textSize = 13f
            textView.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            return BaseViewHolder(textView)
        }

        override fun onBindVH(holder: BaseViewHolder?, position: Int) {
            val item = getItem(position) as String
            val view = holder?.itemView
            // The holder may be null, so the text is set only when an item view exists and is a
            // TextView.
            if (view is TextView) {
                view.text = AppTools.textNull(item)
            }
        }
    }
}
