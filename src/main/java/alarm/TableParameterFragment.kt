/*
 * Builds a parameter screen with an optional read-time header above one CommGroupParameterLayout
 * per GroupRoleEntity, stacked into fragmentContent. setDataTime and setGroupList return the
 * fragment so calls can be chained, and they must run before createInit, because createInit reads
 * the time and the groups only once when it builds the views. An empty time hides the header,
 * collapses it to a 10dp spacer and adds no click handler. A non-empty time shows a 30dp header
 * with an icon, and tapping it opens a one-button reminder dialog.
 */
package alarm

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.parameter.DeviceParamCache
import app.parameter.GroupRoleEntity
import com.android.module_core.base.BaseFragment
import com.android.module_core.base.BaseViewModel
import com.android.module_core.dialog.CommAlertDialog
import com.android.module_core.util.DisplayUtil
import com.brirafen.solar.R
import com.brirafen.solar.custom.parameter.CommGroupParameterLayout
import com.brirafen.solar.databinding.FragmentTableParameterBinding

@Suppress("NOTHING_TO_INLINE")
class TableParameterFragment : BaseFragment<BaseViewModel, FragmentTableParameterBinding>() {
    /**
     * The dialog has only a centre button, and it just dismisses the dialog.
     */
    private inline fun onTimeClick(view: TableParameterFragment, view1: View?) {
        val builder = CommAlertDialog.Builder(view.requireActivity())
        builder.setTitle(R.string.view_wifi_config_reminder)
        builder.setMessage(R.string.view_param_setting_read_tip)
            .setCenterButton(R.string.view_button_i_see) { dialog, which ->
                if (dialog != null) {
                    dialog.dismiss()
                }
            }
        builder.show()
    }

    val groups: MutableList<GroupRoleEntity> by lazy {
        mutableListOf()
    }
    private val dataTimeBuilder: StringBuilder by lazy {
        StringBuilder()
    }

    fun setDataTime(dataTime: String?): TableParameterFragment {
        dataTimeBuilder.setLength(0)
        if (!TextUtils.isEmpty(dataTime)) dataTimeBuilder.append(dataTime)
        return this
    }

    /**
     * Clears first, so repeated calls replace the groups rather than add to them.
     */
    fun setGroupList(groupList: List<GroupRoleEntity>): TableParameterFragment {
        groups.clear()
        if (groupList.size > 0) groups.addAll(groupList)
        return this
    }

    override fun createInit() {
        // setCompoundDrawables draws with the drawable's own bounds, so the intrinsic size is set
        // here; without bounds the icon would not appear.
        val resources = resources.getDrawable(R.mipmap.icon_reset_password_change)
        val width = resources.intrinsicWidth
        val height = resources.intrinsicHeight
        resources.setBounds(0, 0, width, height)

        baseDataBinding.tvTime.setCompoundDrawables(null, null, if (TextUtils.isEmpty(dataTimeBuilder.toString())) null else resources, null)
        // The label is set even when no time is given, for example "label：" followed by nothing,
        // but the view is hidden in that case.
        baseDataBinding.tvTime.text = getString(R.string.view_param_setting_read).plus("：").plus(dataTimeBuilder)
        // INVISIBLE rather than GONE keeps the view in the layout, so its 10dp height still leaves
        // a top gap above the groups.
        baseDataBinding.tvTime.visibility = if (!TextUtils.isEmpty(dataTimeBuilder.toString())) View.VISIBLE else View.INVISIBLE

        if (!TextUtils.isEmpty(dataTimeBuilder.toString())) baseDataBinding.tvTime.setOnClickListener { view ->
            onTimeClick(this, view)
        }

        val itemSpaces: Int = DisplayUtil.dp2px(requireActivity(), 10F)
        //读取时间
        if (TextUtils.isEmpty(dataTimeBuilder.toString())) {
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemSpaces)
            baseDataBinding.tvTime.layoutParams = layoutParams
        } else {
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtil.dp2px(requireActivity(), 30F))
            baseDataBinding.tvTime.layoutParams = layoutParams
        }

        //组布局
        for (i in 0 until groups.size) {
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.bottomMargin = itemSpaces
            val groupRole = groups[i]
            // For each group the control state is refreshed before its layout is filled from the
            // GroupRoleEntity.
            DeviceParamCache.refreshControlState(groupRole.paramName)
            val commGroup = CommGroupParameterLayout(requireActivity())
            commGroup.addChildDataToGroupView(groupRole)
            commGroup.layoutParams = layoutParams
            baseDataBinding.fragmentContent.addView(commGroup)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_table_parameter
    }

    override fun getViewModelId(): Int {
        return 75
    }

    override fun initListener() {

    }
}
