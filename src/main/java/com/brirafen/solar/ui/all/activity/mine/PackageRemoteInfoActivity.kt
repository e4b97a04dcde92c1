/*
 * Shows the option list carried by a remote package entity as a vertical list. launch puts the
 * entity into the start intent under extraKey. createInit reads it back and, when it is a
 * RemotePackageItemEntity, hands its getRemotePackageEntityList() to InfoAdapter. The adapter
 * sizes each row's title column when a view holder is created, using the four known title strings,
 * and fills label and value on each bind.
 */
package com.brirafen.solar.ui.all.activity.mine

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.module_core.base.BaseActivity
import com.android.module_core.base.BaseRecyclerAdapter
import com.android.module_core.base.BaseViewModel
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityRemotePackageUpperInfoBinding
import com.brirafen.solar.model.entity.RemoteOptionEntity
import com.brirafen.solar.model.entity.RemotePackageItemEntity
import me.codeboy.android.aligntextview.AlignTextView

class PackageRemoteInfoActivity : BaseActivity<BaseViewModel, ActivityRemotePackageUpperInfoBinding>() {

    /**
     * Built lazily with the activity as its context, so it is first created in createInit.
     */
    private val adapter by lazy { InfoAdapter(this) }

    override fun getLayoutId(): Int {
        return R.layout.activity_remote_package_upper_info
    }

    override fun getViewModelId(): Int {
        return 8
    }

    override fun initListener() {

    }

    override fun createInit() {
        setTvTitle(R.string.view_bt_up_version_detail)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        baseDataBinding.recyclerView.layoutManager = layoutManager
        baseDataBinding.recyclerView.adapter = adapter
        // A launch with a null item puts no extra here, and the list then stays empty. An extra of
        // any other type is ignored in the same way.
        intent.getSerializableExtra(extraKey)?.let {
            if (it is RemotePackageItemEntity) {
                adapter.resetData(it.getRemotePackageEntityList())
            }
        }

    }


    class InfoAdapter(context: Context) : BaseRecyclerAdapter<RemoteOptionEntity, BaseViewHolder>(context) {
        override fun onCreateVH(viewGroup: ViewGroup?, i: Int): BaseViewHolder {

            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_ble_version_info, viewGroup, false)

            // These four labels are collected only to measure the widest one; the rows themselves
            // show each entity's own label.
            val title = mutableListOf<String>()
            title.add(context.getString(R.string.view_remoteUp_name))
            title.add(context.getString(R.string.view_remoteUp_version))
            title.add(context.getString(R.string.view_time_create))//创建时间
            title.add(context.getString(R.string.view_bt_up_version_content))//升级内容

            // The width is the widest label measured at size 12, plus 10dp, capped at 150sp in
            // pixels. For example, a widest label of 200 plus 30px of padding gives 230, which is
            // under a 450px cap, so every title column is 230 wide and the values line up.
            val titleWidth = DisplayUtil.measureTextWidthMax(12F, *title.toTypedArray())
            val totalWidth = titleWidth + DisplayUtil.dp2px(context, 10F)
            val viewWidth = Math.min(totalWidth, DisplayUtil.sp2px(context, 150F))

            val tvTitle = view.findViewById<TextView>(R.id.tv_title)
            val params = LinearLayout.LayoutParams(viewWidth.toInt(), LinearLayout.LayoutParams.WRAP_CONTENT)
            tvTitle?.layoutParams = params


            return BaseViewHolder(view)

        }

        override fun onBindVH(baseViewHolder: BaseViewHolder?, i: Int) {
            // The cast assumes every adapter item is a RemoteOptionEntity. Label and value both
            // pass through AppTools.textNullValue before display.
            val data = getItem(i) as RemoteOptionEntity

            //文本左对齐
            val tvTitle = baseViewHolder?.getView<TextView>(R.id.tv_title)
            tvTitle?.text = AppTools.textNullValue(data.label)
            val tvValue = baseViewHolder?.getView<AlignTextView>(R.id.tv_value)
            tvValue?.text = AppTools.textNullValue(data.value)
            // Alignment is set again on every bind because holders are reused.
            tvValue?.setAlign(AlignTextView.Align.ALIGN_LEFT)
        }


    }


    companion object Navigator {


        /**
         *  实体传参 Extra
         */
        val extraKey = "ble_manager_entity"


        /**
         * A null item still starts the activity, only without the extra, so createInit shows an
         * empty list.
         */
        fun launch(context: Context, item: RemotePackageItemEntity?) {
            val intent = Intent(context, PackageRemoteInfoActivity::class.java)
            item?.let {
                intent.putExtra(extraKey, item)
            }
            context.startActivity(intent)
        }
    }

}
