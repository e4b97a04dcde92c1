/*
 * Shows terminal users as checkable rows with avatar, name, masked mobile and email, and country,
 * and tracks picks while edit mode is on. toggleItem stores picks in one of two places chosen by
 * singleSelect. When it is true, selectedMap is keyed by id and can hold several entities; when it
 * is false, builder holds at most one id. onBindVH draws the check icon from both stores,
 * getSelectedId reads them back in list order, and resetListData empties them before loading new
 * data.
 */
package app.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.android.module_core.base.BaseRecyclerPagerAdapter
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.android.module_core.util.ImageUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brirafen.solar.R
import com.brirafen.solar.model.entity.TerminalUserListEntity

open class TerminalUserListAdapter(context: Context) :
    BaseRecyclerPagerAdapter<TerminalUserListEntity, BaseViewHolder>(context) {
    private var labelWidth: Int =
        DisplayUtil.measureTextWidthMax(
            12f,
            context.getString(R.string.view_mine_recommendations_mobile),
            context.getString(R.string.view_mine_parsonal_left_email),
            context.getString(R.string.view_mine_parsonal_edit_nation),
            context.getString(R.string.view_mine_user_time)
        ).toInt()

    /**
     * Holds the single selected id when singleSelect is false; an empty builder means no row is
     * selected.
     */
    val builder: StringBuilder by lazy {
        StringBuilder()
    }

    /**
     * Selected entities keyed by id, used when singleSelect is true.
     */
    val selectedMap: MutableMap<String, TerminalUserListEntity> by lazy {
        HashMap()
    }

    /**
     * 是否多选
     */
    private var singleSelect = true

    /**
     * 是否编辑模式
     */
    private var editMode = false

    /**
     * 切换Item的状态
     * @return true:被选中；false:未被选中
     */
    fun toggleItem(position: Int): Boolean {
        // Outside edit mode, or when the id is empty, nothing changes and false is returned.
        if (editMode) {
            val entity = getItem(position) as TerminalUserListEntity
            val value = AppTools.textNull(entity.id)
            if (!TextUtils.isEmpty(value)) {
                if (singleSelect) {
                    // An id already present is removed, otherwise it is added, so several rows can
                    // stay selected at once.
                    if (selectedMap.containsKey(value)) {
                        selectedMap.remove(value)
                    } else {
                        selectedMap[value] = entity
                    }
                    notifyItemChanged(position)
                    return selectedMap.containsKey(value)
                } else {
                    // Tapping the selected row again clears builder, and tapping another row
                    // replaces its id. For example, with "a" selected, tapping "b" stores "b" and
                    // returns true; tapping "b" again leaves "" and returns false.
                    val oldId = builder.toString()
                    builder.setLength(0)
                    if (value != oldId) {
                        builder.append(value)
                    }
                    // The whole list is refreshed because the row that lost its check sits at a
                    // position not tracked here.
                    notifyDataSetChanged()
                    return builder.toString() == value
                }
            }
        }
        return false
    }

    /**
     * 获取Id
     */
    fun getSelectedId(): String {
        // Walks the list in order, so with several ids in selectedMap the first matching row wins,
        // not the first one picked; it returns "" outside edit mode, on an empty list, or when
        // nothing is selected.
        for (entity in mList) {
            if (editMode) {
                val value = AppTools.textNull(entity.id)
                if (singleSelect) {
                    if (selectedMap.containsKey(value)) {
                        return value
                    }
                } else {
                    if (builder.toString() == value) {
                        return builder.toString()
                    }
                }
            }
        }
        return ""
    }

    fun resetListData(data: List<TerminalUserListEntity>?) {
        // 清除任何选择
        builder.clear()
        // Cleared before the new data arrives, so ids from the previous list are neither drawn as
        // checked nor returned.
        selectedMap.clear()
        super.resetData(data)
    }

    /**
     * 设置是否允许多选
     * @param single true:打开；false:关闭
     */
    fun setSingleSelect(single: Boolean) {
        singleSelect = single
    }

    /**
     * 设置是否编辑模式
     * @param editMode true:打开；false:关闭
     */
    fun setEditMode(editMode: Boolean) {
        // Only the flag changes; rows already bound show or hide the check icon only after they
        // are rebound.
        this.editMode = editMode
    }

    override fun onBindVH(holder: BaseViewHolder, position: Int) {
        val entity = getItem(position) as TerminalUserListEntity?
        val layoutParams = LinearLayout.LayoutParams(labelWidth, -2)
        val ivLogo =
            holder?.getView<ImageView>(R.id.iv_logo)
        ImageUtils.GlideEngine.createGlideEngine().loadCircleUrl(
            context,
            ivLogo,
            ImageView.ScaleType.CENTER_CROP,
            entity?.headImg,
            R.mipmap.icon_mine_default,
            R.mipmap.icon_mine_default
        )
        val tvNickNameLabel =
            holder?.getView<TextView>(R.id.tv_name_label)
        tvNickNameLabel?.layoutParams = layoutParams
        val tvNickName =
            holder?.getView<TextView>(R.id.tv_name)
        // A null name sets empty text, so a recycled row does not keep the previous user's name.
        if (entity?.realName != null && tvNickName != null) {
            tvNickName.text = entity.realName
        } else {
            tvNickName?.text = ""
        }

        val tvMobileLabel =
            holder?.getView<TextView>(R.id.tv_mobile_label)
        tvMobileLabel?.layoutParams = layoutParams
        val tvMobile =
            holder?.getView<TextView>(R.id.tv_mobile)
        val sb = StringBuffer()
        // Uses the masked phone, so zone "44" and masked value "77**" give "+44 77**"; `!!`
        // requires a non-null item here.
        if (!TextUtils.isEmpty(entity!!.phoneZone)) {
            sb.append("+").append(entity.phoneZone).append(" ")
        }
        if (!TextUtils.isEmpty(entity.phoneDesensitization)) {
            sb.append(entity.phoneDesensitization)
        }
        tvMobile?.text = sb.toString()

        val tvEmailLabel =
            holder?.getView<TextView>(R.id.tv_email_label)
        tvEmailLabel?.layoutParams = layoutParams
        val tvEmailValue =
            holder?.getView<TextView>(R.id.tv_email)
        tvEmailValue?.text = AppTools.textNullValue(entity.emailDesensitization)

        val tvNationLabel =
            holder?.getView<TextView>(R.id.tv_nation_label)
        tvNationLabel?.layoutParams = layoutParams
        val tvNationValue =
            holder?.getView<TextView>(R.id.tv_nation)
        tvNationValue?.text = AppTools.textNull(entity.countryName)

        val value = AppTools.textNull(entity.id)
        val itemView = holder?.getView<ImageView>(R.id.iv_check)
        // INVISIBLE rather than GONE keeps the icon's space, so row layout does not shift when
        // edit mode changes.
        itemView?.visibility = if (editMode) View.VISIBLE else View.INVISIBLE
        // The row is checked if its id matches builder or is a key in selectedMap, which covers
        // both selection modes.
        itemView?.isSelected =
            ((builder.toString() == value) || selectedMap.containsKey(value))
    }

    override fun onCreateVH(parent: ViewGroup, type: Int): BaseViewHolder {
        val itemView: View =
            LayoutInflater.from(context)
                .inflate(R.layout.item_terminal_list, parent, false)
        return BaseViewHolder(itemView);
    }
}
