/*
 * Shows a dropdown list of text options below an anchor view, in a popup sized to fit its
 * contents. Builder holds the options, the popup width worked out from the widest option, and the
 * choice listener. Its showAsDropDown makes a new CommPopWindow, passes itself in through
 * initBuilder and shows it. The popup inflates a layout with a non-scrolling RecyclerView fed by
 * ChooseAdapter, and each tapped row's position goes to the listener. Call resetData before
 * showing: the width starts at 0f, so without it the popup is 0 wide and has no rows.
 */
package com.brirafen.solar.custom.pop

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.module_core.base.BaseRecyclerAdapter
import com.android.module_core.util.DisplayUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brirafen.solar.R
import com.example.zhouwei.library.CustomPopWindow
import kotlin.math.max
import kotlin.math.min

class CommPopWindow private constructor() {
    /**
     * Stays null until initBuilder runs; showAsDropDown does nothing while it is null.
     */
    private var builder: Builder? = null

    /**
     * 显示popWindow窗口
     */
    private fun showAsDropDown(anchorView: View) {
        builder?.apply {
            val ctx = context
            val chooseAdapter = ChooseAdapter(ctx)
            chooseAdapter.resetData(commOptionList)
            val contentView = LayoutInflater.from(context).inflate(R.layout.pop_comm_choose_option, null, false)
            val contentRecyclerView = contentView?.findViewById<RecyclerView>(R.id.recycler_view)
            // Vertical scrolling is off because the window height from getCountHeight is meant to
            // fit every row at once.
            contentRecyclerView?.layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            contentRecyclerView?.adapter = chooseAdapter
            // Caps the width at half the window width. With a 1080px window the cap is 540; a
            // measured 300.7f becomes 300 and is used, while a measured 700f is cut to 540.
            val maxPopWidthValue = DisplayUtil.getWindowWidth(context) * 0.5f
            val maxPopWidth = maxPopWidthValue.toInt()
            val realPopWidth = min(maxPopWidth, popContentWidth.toInt())
            // Nothing here closes the popup after a choice, so the window is passed to the
            // listener, which can close it.
            val mCustomPopWindow = CustomPopWindow.Builder(context)
                .setOutsideTouchable(false)
                .size(realPopWidth, chooseAdapter.getCountHeight())
                .setView(contentView)
                .create()
            // The position is the index of the tapped row in commOptionList.
            chooseAdapter.setOnItemClickListener { position: Int ->
                builder?.apply {
                    chooseItemListener?.onChoose(position, mCustomPopWindow)
                }
            }
            mCustomPopWindow?.showAsDropDown(anchorView)
        }
    }

    /**
     * 设置Builder
     */
    fun initBuilder(builder: Builder): CommPopWindow {
        this.builder = builder
        return this
    }

    /**
     * listener
     */
    fun interface OnChooseItemListener {
        /**
         * with is the index of the chosen option; customPopWindow is the popup that is showing.
         */
        fun onChoose(with: Int, customPopWindow: CustomPopWindow)
    }

    class ChooseAdapter(context: Context) : BaseRecyclerAdapter<String, BaseViewHolder>(context) {
        /**
         * Lazy because it needs the adapter's context. It is one fixed 38dp row height, shared by
         * the row views and getCountHeight.
         */
        private val itemHeight by lazy {
            DisplayUtil.dp2px(context, 38f)
        }

        /**
         * Row height times row count, plus 10dp. With 3 rows at density 2: 76 * 3 + 20 = 248px.
         */
        fun getCountHeight(): Int {
            return itemHeight * count + DisplayUtil.dp2px(context, 10f)
        }

        override fun onCreateVH(parent: ViewGroup?, viewType: Int): BaseViewHolder {
            val textView = TextView(context)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            // -1 is MATCH_PARENT for the width. The height is fixed to itemHeight so each row
            // matches what getCountHeight expects.
            val lpHeader = RecyclerView.LayoutParams(-1, itemHeight)
            textView.layoutParams = lpHeader
            textView.gravity = Gravity.CENTER
            return BaseViewHolder(textView)
        }

        override fun onBindVH(holder: BaseViewHolder?, position: Int) {
            val textView = holder?.itemView
            if (textView is TextView) {
                val item = getItem(position)
                // Every row except the last gets the option background. Resource 0 clears the
                // background, so the last row has none.
                val itemStyleId = if (position < count - 1) R.drawable.base_option_style_bg else 0
                textView.setBackgroundResource(itemStyleId)
                textView.text = item
            }
        }
    }

    class Builder(var context: Context) {
        var commOptionList = mutableListOf<String>()
        var popContentWidth: Float = 0f
        var chooseItemListener: OnChooseItemListener? = null

        /**
         * 简单填充数据源
         * @param optionList
         */
        fun resetData(optionList: MutableList<String>): Builder {
            // Clearing first stops old options from mixing with new ones. For an empty list the
            // options stay empty, but popContentWidth keeps its earlier value.
            commOptionList.clear()
            val paddingWidth = DisplayUtil.dp2px(context, 20f)
            if (optionList.size > 0) {
                commOptionList.addAll(optionList)
                popContentWidth = 0f
                for (option in commOptionList) {
                    // Takes the widest measured option plus 20dp, then adds 30dp once. For
                    // example, at density 2 a widest text of 100 gives 100 + 40 = 140, then 140 +
                    // 60 = 200.
                    popContentWidth = max(DisplayUtil.measureTextWidth(12f, option) + paddingWidth, popContentWidth)
                }
                popContentWidth += DisplayUtil.dp2px(context, 30f)
            }
            return this
        }


        fun setOnChooseItemListener(chooseListener: OnChooseItemListener) = apply {
            this.chooseItemListener = chooseListener
        }

        fun showAsDropDown(anchorView: View) {
            // Each call makes a new popup from this builder's current state.
            val mCommPopWindow = CommPopWindow()
            mCommPopWindow.initBuilder(this)
            mCommPopWindow.showAsDropDown(anchorView)
        }
    }
}
