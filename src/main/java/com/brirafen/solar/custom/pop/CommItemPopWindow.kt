/*
 * Shows a small, non-scrolling option list in a popup directly below an anchor view. Builder
 * collects the options, measures the widest label and holds the listener. Builder.showAsDropDown
 * creates a new CommItemPopWindow, hands it the builder, and the private showAsDropDown inflates
 * the list, sizes the CustomPopWindow from the label width and row count, and shows it. Call
 * resetData before showing, because both the list and the width come from it. A tap on a disabled
 * item only shows its toast; an enabled item goes to the listener together with the popup
 * instance.
 */
package com.brirafen.solar.custom.pop

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.module_core.BaseApplication
import com.android.module_core.base.BaseRecyclerAdapter
import com.android.module_core.util.DisplayUtil
import com.android.module_core.util.ToastUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brirafen.solar.R
import com.example.zhouwei.library.CustomPopWindow

class CommItemPopWindow private constructor() {
    /**
     * Stays null until initBuilder is called; without it, showAsDropDown returns without showing
     * anything.
     */
    private var builder: Builder? = null

    fun initBuilder(builder: Builder): CommItemPopWindow {
        this.builder = builder
        return this
    }

    /**
     * 在目标 View 的正下方显示气泡
     */
    private fun showAsDropDown(anchorView: View) {
        val builder = this.builder ?: return
        val context = builder.context
        val chooseAdapter = ChooseAdapter(context)
        chooseAdapter.resetData(builder.commOptionList)
        val popLayout: View =
            LayoutInflater.from(builder.context)
                .inflate(R.layout.pop_comm_choose_option, null, false)
        val recyclerView: RecyclerView? = popLayout.findViewById(R.id.recycler_view)
        // 列表不滚动，高度由内容决定
        val layoutManager = object : LinearLayoutManager(builder.context, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = chooseAdapter
        //气泡的大小
        val popWidth =
            if (builder.popContentWidth < DisplayUtil.dp2px(builder.context, 100f)) DisplayUtil.dp2px(builder.context, 100f) else builder.popContentWidth.toInt()
        val customPopWindow = CustomPopWindow.Builder(builder.context)
            .setFocusable(false)
            .size(popWidth, chooseAdapter.getCountHeight())
            .setView(popLayout)
            .create()
        // The listener is set after create() so the lambda can pass the popup instance, which lets
        // the receiver dismiss it.
        chooseAdapter.setOnItemClickListener { position ->
            val chooseItemEntity: OnChooseItemEntity = chooseAdapter.getItem(position)
            if (!chooseItemEntity.isCanEnable()) {
                //不能点击
                val tip = chooseItemEntity.enableNotMessageToast()
                if (!TextUtils.isEmpty(tip)) {
                    ToastUtil.showShort(tip)
                }
                return@setOnItemClickListener
            }
            // This cannot be null here, because the function already returned at its start if
            // builder was null.
            val chooseItemListener = this.builder!!.chooseItemListener
            chooseItemListener?.onChoose(position, chooseItemEntity, customPopWindow!!)
        }
        customPopWindow?.showAsDropDown(anchorView)
    }

    class ChooseAdapter(context: Context) :
        BaseRecyclerAdapter<OnChooseItemEntity, BaseViewHolder>(context) {
        /**
         * One row height, 35dp, is shared by onCreateVH and getCountHeight, so the popup height
         * matches the real rows.
         */
        private val itemHeight: Int by lazy {
            DisplayUtil.dp2px(context, 35f)
        }

        fun getCountHeight(): Int {
            // Total height is rows × 35dp plus 10dp. For example, 3 items at density 2 give 70×3 +
            // 20 = 230px.
            return itemHeight * count + DisplayUtil.dp2px(context, 10f)
        }

        override fun onCreateVH(parent: ViewGroup?, viewType: Int): BaseViewHolder {
            val textView = TextView(context)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            textView.layoutParams =
                RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    itemHeight
                )
            textView.gravity = Gravity.CENTER
            return BaseViewHolder(textView)
        }

        override fun onBindVH(holder: BaseViewHolder?, position: Int) {
            if (holder == null) return
            val itemView = holder.itemView
            if (itemView is TextView) {
                val item = getItem(position)
                val textView = itemView
                // Every row except the last gets base_option_style_bg. The last row is set to 0,
                // which clears any background left on a recycled view.
                textView.setBackgroundResource(
                    if (position < count - 1) R.drawable.base_option_style_bg else 0
                )
                textView.text = item.itemChooseLabel()
                // Disabled items stay in the list and can still be tapped; they are only drawn in
                // the lighter colour.
                val textColorValue = if (item.isCanEnable()) R.color.color_333333 else R.color.color_999999
                textView.setTextColor(context.resources.getColor(textColorValue))
            }
        }
    }

    /**
     * Only the label, value and second value must be implemented. By default an item is enabled
     * and uses the shared "unable" string as its toast.
     */
    interface OnChooseItemEntity {
        fun itemChooseLabel(): String

        fun itemChooseValue(): String

        //二级
        fun itemChoose2Value(): String

        //是否可以点击
        fun isCanEnable(): Boolean = true

        // 是否可以点击时提示不能点击的提示
        fun enableNotMessageToast():String{
            return BaseApplication.context.getString(R.string.view_plant_auth_tip_unable)
        }
    }

    interface OnChooseItemListener {
        /**
         * 选择item事件
         * @param position Int
         * @param chooseItemEntity OnChooseItemEntity
         * @param customPopWindow CustomPopWindow 气泡控制器
         */
        fun onChoose(
            position: Int,
            chooseItemEntity: OnChooseItemEntity,
            customPopWindow: CustomPopWindow
        )
    }


    class Builder(var context: Context) {
        var popContentWidth: Float = 0f

        //用于选择的item
        var commOptionList: MutableList<OnChooseItemEntity> = mutableListOf()
        var chooseItemListener: OnChooseItemListener? = null

        /**
         * Width is the widest label, measured at size 12 to match the row text, plus 30dp. For
         * example, a widest label of 80 at density 2 gives 140. An empty list clears the options
         * but leaves popContentWidth at its previous value.
         */
        fun resetData(optionList: List<OnChooseItemEntity>): Builder {
            this.commOptionList.clear()
            if (optionList.isNotEmpty()) {
                this.commOptionList.addAll(optionList)
                popContentWidth = 0f
                for (item in this.commOptionList) {
                    val measureTextWidth =
                        DisplayUtil.measureTextWidth(12f, item.itemChooseLabel())
                    popContentWidth = if (measureTextWidth > popContentWidth) {
                        measureTextWidth
                    } else popContentWidth
                }
                popContentWidth += DisplayUtil.dp2px(context, 30f).toFloat()
            }
            return this
        }

        fun setOnChooseItemListener(chooseListener:OnChooseItemListener):Builder{
            this.chooseItemListener = chooseListener
            return this
        }

        /**
         * 在目标 View 的正下方显示气泡
         */
        fun showAsDropDown(view: View) {
            // Each call builds a new CommItemPopWindow, so one Builder can show the popup more
            // than once.
            CommItemPopWindow().initBuilder(this).showAsDropDown(view)
        }
    }
}
