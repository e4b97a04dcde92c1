/*
 * Binds each IOperationDetailEntity to one row showing a label and a value, using
 * item_device_operation for every position. Null text goes through AppTools.textNullValue before
 * display. The value's alignment is chosen from its length.
 */
package com.brirafen.solar.ui.rescue.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.android.module_core.base.BaseRecyclerAdapter
import com.android.module_core.util.AppTools
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brirafen.solar.R
import com.brirafen.solar.model.entity.IOperationDetailEntity
import me.codeboy.android.aligntextview.AlignTextView

class OperationDetailAdapter(context: Context) : BaseRecyclerAdapter<IOperationDetailEntity, BaseViewHolder>(context) {
    override fun onCreateVH(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_device_operation, parent, false)
        return BaseViewHolder(view)
    }

    override fun onBindVH(holder: BaseViewHolder?, position: Int) {
        // The cast relies on the adapter holding only IOperationDetailEntity items.
        val entity = getItem(position) as IOperationDetailEntity
        // A null holder leaves every view lookup null, so the whole bind does nothing.
        val tvTitle = holder?.getView<TextView>(R.id.tv_title)
        tvTitle?.text = AppTools.textNullValue(entity.itemLabel)
        val tvContent = holder?.getView<AlignTextView>(R.id.tv_value)
        // The length test below measures this converted text: 50 characters stay right-aligned,
        // and 51 switch to left.
        val content = AppTools.textNullValue(entity.itemValue)
        tvContent?.text = content
        // Long values are left-aligned, short ones right-aligned
        if (content.length > 50) {
            tvContent?.setAlign(AlignTextView.Align.ALIGN_LEFT)
        } else {
            tvContent?.setAlign(AlignTextView.Align.ALIGN_RIGHT)
        }
    }
}
