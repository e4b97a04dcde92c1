/*
 * Adapter for a single-choice list whose rows are TextViews created in code. Each row shows either
 * a String item or the chooseLabel() of an IChooseEntity item. It tracks one selected index and
 * draws that row in baseAppColor and all other rows in color_333333. When selectItem moves the
 * selection, it repaints the affected rows through notifyItemChanged. The scrolling helpers take
 * the caller's LinearLayoutManager and find rows by code value, by side letter, or by the stored
 * selection. resetData clears the selection before new data arrives, so an old index is not
 * carried into a replaced list.
 */
package app.picker

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.module_core.base.BaseRecyclerPagerAdapter
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brirafen.solar.R

class ChooseItemAdapter(context: Context) : BaseRecyclerPagerAdapter<Any, BaseViewHolder>(context) {

    /**
     * Each of the four lazies is resolved on first access and then cached, which keeps resource
     * and dp lookups out of construction.
     */
    private val baseColorLazy = lazy { context.resources.getColor(R.color.baseAppColor) }

    private val grayColorLazy = lazy { context.resources.getColor(R.color.color_333333) }

    private val padding20Lazy = lazy { DisplayUtil.dp2px(context, 20f) }

    private val padding10Lazy = lazy { DisplayUtil.dp2px(context, 10f) }

    //选中项位置，-1 表示未选中
    private var selectedPosition = -1

    fun getSelectedItem(): Any? {
        // The range check covers an index left over after the data shrank, returning null instead
        // of reading past the end.
        return if (selectedPosition == -1 || selectedPosition >= count) {
            null
        } else getItem(selectedPosition)
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    fun selectItem(position: Int): Any? {
        // A position of -1 or one out of range leaves the selection untouched and returns null.
        // Both the old and the new rows are notified, so onBindVH repaints one grey and highlights
        // the other. Reselecting the same row notifies it only once.
        if (position != -1 && position < count) {
            if (selectedPosition != -1) {
                if (selectedPosition == position) {
                    notifyItemChanged(position)
                } else {
                    notifyItemChanged(selectedPosition)
                    notifyItemChanged(position)
                }
            } else {
                notifyItemChanged(position)
            }
            selectedPosition = position
            return getItem(position)
        }
        return null
    }

    fun getSelectedColor(): Int {
        return baseColorLazy.value
    }

    fun getPaddingHorizontal(): Int {
        return padding20Lazy.value
    }

    fun getPaddingVertical(): Int {
        return padding10Lazy.value
    }

    fun getUnselectedColor(): Int {
        return grayColorLazy.value
    }

    /**
     * Selects the first item whose value equals codeValue and scrolls it into view. Strings are
     * compared by their text and other items by chooseValue(), not by their label.
     */
    fun scrollToCode(codeValue: String, layoutManager: LinearLayoutManager) {
        if (count == 0 || TextUtils.isEmpty(codeValue)) {
            return
        }
        val size = getData().size
        for (index in 0 until size) {
            val entity = getItem(index)
            var value: String? = null
            if (entity is String) {
                value = AppTools.textNull(entity)
            } else {
                value = (entity as IChooseEntity).chooseValue()
            }
            if (codeValue == value) {
                // The match is placed one row below the top. For example, a match at index 5
                // scrolls to index 4 at offset 0, while a match at index 0 stays at 0.
                layoutManager.scrollToPositionWithOffset((index - 1).coerceAtLeast(0), 0)
                // The selection is set directly, without the notify calls that selectItem makes,
                // so the highlight appears when the row is next bound.
                selectedPosition = index
                break
            }
        }
    }

    fun scrollToSelected(layoutManager: LinearLayoutManager) {
        if (count == 0 || selectedPosition == -1 || selectedPosition >= count) {
            return
        }
        // The selected row is placed 35dp below the list's start edge.
        val offset = DisplayUtil.dp2px(
            context,
            35f
        )
        layoutManager.scrollToPositionWithOffset(selectedPosition, offset)
    }

    fun scrollToTop(layoutManager: LinearLayoutManager) {
        if (count == 0) {
            return
        }
        layoutManager.scrollToPositionWithOffset(0, 0)
    }

    /**
     * Scrolls to the first item whose label, after AppTools.converterToSpellValue, equals
     * sideLetterValue exactly. It does not change the selection.
     */
    fun scrollToSideLetter(sideLetterValue: String, layoutManager: LinearLayoutManager) {
        if (count == 0 || TextUtils.isEmpty(sideLetterValue)) {
            return
        }
        val size = getData().size
        for (index in 0 until size) {
            val entity = getItem(index)
            var value: String? = null
            if (entity is String) {
                value = AppTools.textNull(entity)
            } else {
                value = (entity as IChooseEntity).chooseLabel()
            }
            value = AppTools.converterToSpellValue(value)
            // Items whose converted label is empty are skipped and can never match.
            if (TextUtils.isEmpty(value)) {
                continue
            }
            if (sideLetterValue == value) {
                layoutManager.scrollToPositionWithOffset(index, 0)
                break
            }
        }
    }

    override fun resetData(datas: List<*>?) {
        // The selection is cleared first, so the old index does not highlight a row of the new
        // data.
        selectedPosition = -1
        super.resetData(datas)
    }

    /**
     * A null holder gives a null itemView, which fails the TextView check, so nothing is bound.
     * Every item that is not a String must implement IChooseEntity, or the cast throws
     * ClassCastException.
     */
    override fun onBindVH(holder: BaseViewHolder?, position: Int) {
        val entity = getItem(position)
        val itemView = holder?.itemView
        if (itemView is TextView) {
            var value: String? = null
            if (entity is String) {
                value = AppTools.textNull(entity)
            } else {
                value = (entity as IChooseEntity).chooseLabel()
            }
            itemView.text = value
            //选中项使用高亮颜色
            itemView.setTextColor(if (position == selectedPosition) getSelectedColor() else getUnselectedColor())
        }
    }

    override fun onCreateVH(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        // Color.BLACK is only the starting colour. onBindVH replaces it on each bind with the
        // selected or unselected colour.
        val view = TextView(context)
        view.layoutParams =
            RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f)
        view.setTextColor(Color.BLACK)
        view.setPadding(getPaddingHorizontal(), getPaddingVertical(), getPaddingHorizontal(), getPaddingVertical())
        return BaseViewHolder(view)
    }

}
