/*
 * Shows one row per terminal user with avatar, name, mobile, email, country and an authorization
 * label, in a paging RecyclerView adapter whose list and click listener come from
 * BaseRecyclerPagerAdapter. onCreateVH inflates the row layout, and onBindVH fills it from the
 * entity at that position. removeUser drops a row by user id. A label width measured once at
 * construction is applied to every label, so the value columns line up across rows.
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

class TerminalAuthorizeListAdapter(context: Context) :
    BaseRecyclerPagerAdapter<TerminalUserListEntity, BaseViewHolder>(context) {
    /**
     * Width of the widest of the four label strings measured at size 12, truncated to Int; every
     * label in every row reuses it.
     */
    private var labelWidth: Int =
        DisplayUtil.measureTextWidthMax(
            12f,
            context.getString(R.string.view_mine_recommendations_mobile),
            context.getString(R.string.view_mine_parsonal_left_email),
            context.getString(R.string.view_mine_parsonal_edit_nation),
            context.getString(R.string.view_mine_user_time)
        ).toInt()

    /**
     * Removes only the first row whose userId matches; a null or empty id returns with no change.
     */
    fun removeUser(userId: String?) {
        if (TextUtils.isEmpty(userId)) return
        val count = mList.size
        for (i in 0 until count) {
            val item = mList[i]
            if (userId.equals(item?.userId)) {
                // Stopping here is required: count was read before the removal, so continuing
                // would index past the shortened list.
                removeNotifyData(i)
                break
            }
        }
    }

    override fun onBindVH(holder: BaseViewHolder, position: Int) {
        val entity = getItem(position) as TerminalUserListEntity?
        val layoutParams =
            LinearLayout.LayoutParams(labelWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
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
        // One LayoutParams instance is shared by the four labels of this row.
        tvNickNameLabel?.layoutParams = layoutParams
        val tvNickName =
            holder?.getView<TextView>(R.id.tv_name)
        if (tvNickName != null) {
            tvNickName.text = entity?.realName
        }

        val tvMobileLabel =
            holder?.getView<TextView>(R.id.tv_mobile_label)
        tvMobileLabel?.layoutParams = layoutParams
        val tvMobile =
            holder?.getView<TextView>(R.id.tv_mobile)
        // For example, zone "44" and phone "7700" give "+44 7700"; an empty zone leaves only the
        // phone, and if both are empty an empty string goes to textNullValue.
        val sb = StringBuffer()
        // `!!` makes a non-null item at this position a precondition, since a null item throws
        // NullPointerException here.
        if (!TextUtils.isEmpty(entity!!.phoneZone)) {
            sb.append("+").append(entity.phoneZone).append(" ")
        }
        if (!TextUtils.isEmpty(entity.phone)) {
            sb.append(entity.phone)
        }
        tvMobile?.text = AppTools.textNullValue(sb.toString())

        val tvEmailLabel =
            holder?.getView<TextView>(R.id.tv_email_label)
        tvEmailLabel?.layoutParams = layoutParams
        val tvEmailValue =
            holder?.getView<TextView>(R.id.tv_email)
        tvEmailValue?.text = AppTools.textNullValue(entity.email)

        val tvNationLabel =
            holder?.getView<TextView>(R.id.tv_nation_label)
        tvNationLabel?.layoutParams = layoutParams
        val tvNationValue =
            holder?.getView<TextView>(R.id.tv_nation)
        tvNationValue?.text = AppTools.textNull(entity.countryName)

        val disassembleView =
            holder?.getView<TextView>(R.id.tv_authorization)
        disassembleView?.isSelected = entity.terminalAuthorizeToManager()
        disassembleView?.text = entity.terminalAuthorizeText()
        // The label shows only for userAuthority "1" or "0"; any other value, including null,
        // hides it.
        disassembleView?.visibility =
            if ("1".equals(entity.userAuthority) || "0".equals(entity.userAuthority))
                View.VISIBLE
            else
                View.GONE

        val ivChooseOption = holder?.getView<ImageView>(R.id.iv_choose_option)
        // The option icon appears only when a click listener is set, and a click reports the
        // position captured at bind time.
        ivChooseOption?.visibility = if (onClickViewListener != null) View.VISIBLE else View.GONE
        ivChooseOption?.setOnClickListener {
            onClickViewListener?.onClickView(position, R.id.iv_choose_option, ivChooseOption)
        }
    }

    override fun onCreateVH(parent: ViewGroup, type: Int): BaseViewHolder {
        // Inflated without attaching to parent, because RecyclerView attaches the row view itself.
        val itemView: View =
            LayoutInflater.from(context)
                .inflate(R.layout.item_terminal_authorize_list, parent, false)
        return BaseViewHolder(itemView);
    }
}
