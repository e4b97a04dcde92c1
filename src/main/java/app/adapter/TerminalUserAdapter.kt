/*
 * Shows a pageable list of terminal users and, in edit mode, lets rows be picked either one at a
 * time or many at once. A single-choice pick is held as one id in selectedBuilder, and
 * multi-choice picks are held in selectedMap keyed by id. toggleSelection and selectAll write
 * these stores, and onBindVH reads both to draw the check icon. All label views share one fixed
 * width, measured at construction, so the values in each row line up.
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

/**
 * Description	:  终端用户的适配器
 *
 */
abstract class TerminalUserAdapter(context: Context):BaseRecyclerPagerAdapter<TerminalUserListEntity, BaseViewHolder>(context) {
    // 编辑状态
    var editMode=false
    // 设置名称和对应文字的宽度
    private var itemWidth:Int=0
    // 是否存在多选
    var multiSelect:Boolean=true
    // 单选时已选的id
    val selectedBuilder:StringBuilder by lazy { StringBuilder() }
    // 多选时已选的条目
    val selectedMap:MutableMap<String,TerminalUserListEntity> by lazy { HashMap<String,TerminalUserListEntity>() }

    override fun onCreateVH(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_terminal_list, parent, false))
    }

    init {
        // The width is the widest of the four label strings measured at text size 12, truncated to
        // Int, and is later applied to every label view.
        itemWidth=DisplayUtil.measureTextWidthMax(12f, *arrayOf(context.getString(R.string.view_mine_recommendations_mobile), context.getString(R.string.view_mine_parsonal_left_email), context.getString(R.string.view_mine_parsonal_edit_nation),context.getString(R.string.view_mine_user_time))).toInt()
    }

    fun selectAll(select:Boolean){
        // Does nothing outside edit mode or in single-choice mode; rows with an empty id are never
        // stored, and rows sharing an id collapse into one entry.
        if(editMode&&multiSelect){
            selectedMap.clear()
            if(select){
                for(item in mList){
                    val id= AppTools.textNull(item.id)
                    if(TextUtils.isEmpty(id)) continue
                    selectedMap[id]=item
                }
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Returns whether the row is selected after the toggle; outside edit mode, or for a row with
     * an empty id, it returns false and changes nothing.
     */
    fun toggleSelection(pos:Int):Boolean{
        if(editMode){
            val item= getItem(pos)
            val currentId=AppTools.textNull(item.id)
            if(TextUtils.isEmpty(currentId)){
                return false
            }
            if(multiSelect){
                if(selectedMap.containsKey(currentId)){
                    selectedMap.remove(currentId)
                }else{
                    selectedMap[currentId]=item
                }
                // In multi mode only this row changes, so refreshing a single item is enough.
                notifyItemChanged(pos)
                return selectedMap.containsKey(currentId)
            }else{
                // Single choice keeps at most one id: with "7" selected, tapping "9" stores "9"
                // and returns true, and tapping "9" again empties the builder and returns false.
                // The whole list is refreshed because the previously checked row also has to
                // redraw.
                val selectedId=selectedBuilder.toString()
                selectedBuilder.setLength(0)
                if(currentId!=selectedId){
                    selectedBuilder.append(currentId)
                }
                notifyDataSetChanged()
                return selectedBuilder.toString() == currentId
            }
        }
        return false
    }

    override fun onBindVH(holder: BaseViewHolder, position: Int) {
        val item = getItem(position)
        val widthParams = LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        val logoView = holder?.getView<ImageView>(R.id.iv_logo)
        // 头像
        ImageUtils.GlideEngine.createGlideEngine().loadCircleUrl(
            context,
            logoView,
            ImageView.ScaleType.CENTER_CROP,
            item?.headImg,
            R.mipmap.icon_mine_default,
            R.mipmap.icon_mine_default
        )
        // 姓名
        val nameLabelView=holder?.getView<TextView>(R.id.tv_name_label)
        nameLabelView?.layoutParams=widthParams
        val nameView=holder?.getView<TextView>(R.id.tv_name)
        if(item!=null&&item?.realName!=null&&nameView!=null){
            nameView.text=item?.realName
        }else{
            nameView?.text=""
        }
        // 手机
        val mobileLabelView=holder?.getView<TextView>(R.id.tv_mobile_label)
        mobileLabelView?.layoutParams=widthParams
        val mobileView=holder?.getView<TextView>(R.id.tv_mobile)
        val phoneSb=StringBuffer()
        // Builds "+zone number", so zone "86" with phone "12345" gives "+86 12345", and a zone
        // with no number leaves "+86 ".
        if(!TextUtils.isEmpty(item.phoneZone)){
            phoneSb.append("+")
            phoneSb.append(item.phoneZone)
            phoneSb.append(" ")
        }
        if(!TextUtils.isEmpty(item.phone)){
            phoneSb.append(item.phone)
        }
        mobileView?.text= AppTools.textNullValue(phoneSb.toString())
        // 邮箱
        val emailLabelView=holder?.getView<TextView>(R.id.tv_email_label)
        emailLabelView?.layoutParams=widthParams
        val emailView=holder?.getView<TextView>(R.id.tv_email)
        emailView?.text=AppTools.textNullValue(item.emailDesensitization)
        // 国家
        val nationLabelView=holder?.getView<TextView>(R.id.tv_nation_label)
        nationLabelView?.layoutParams=widthParams
        val nationView=holder?.getView<TextView>(R.id.tv_nation)
        nationView?.text=AppTools.textNull(item.countryName)
        // 选中状态
        // 判断是选中状态还是多选状态
        val userId=AppTools.textNull(item.id)
        val selectView=holder?.getView<ImageView>(R.id.iv_check)
        // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift when
        // edit mode changes.
        selectView?.visibility=if(editMode) View.VISIBLE else View.INVISIBLE
        // Both stores are checked, so the same binding works in single and multi mode.
        selectView?.isSelected=selectedBuilder.toString() == userId||selectedMap.containsKey(userId)
    }
}
