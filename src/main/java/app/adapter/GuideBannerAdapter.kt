/*
 * Feeds a guide banner in which each page gets its own fixed layout, chosen by the page's
 * position.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brirafen.solar.R
import com.youth.banner.adapter.BannerAdapter

/**
 * ════════════ 引导图
 */
class GuideBannerAdapter(dataList: List<String>) : BannerAdapter<String, BaseViewHolder>(dataList) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        // Because getItemViewType returns the position, page 0 gets layout_gui_one and page 1 gets
        // layout_gui_two. Every later page, for example 2 or 5, falls through to layout_gui_there.
        if (viewType == 0) {
            return BaseViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.layout_gui_one,parent, false))
        }
        if(1 == viewType){
            return BaseViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.layout_gui_two,parent, false))
        }
        return BaseViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.layout_gui_there,parent, false))
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Binding is forwarded unchanged to bindGuideView.
     */
    override fun onBindView(holder: BaseViewHolder?, data: String?, position: Int, size: Int) {
        bindGuideView(holder,data,position,size)
    }

    fun bindGuideView(holder: BaseViewHolder?, data: String?, position: Int, size: Int) {

    }

}
