/*
 * Shows one Bluetooth upgrade history record, passed in through the launching Intent, as two
 * vertical lists: grouped label and value pairs, and a log of version updates. start stores a
 * BleManagerHistoryEntity under EXTRA_ENTITY. createInit attaches both RecyclerViews to lazily
 * created adapters, then reads that extra back, fills each adapter and hides any list that ends up
 * with no rows. UpperGroupAdapter binds each group's optional title and a nested nine-span grid of
 * UpperItemAdapter rows, while UpdateLogAdapter binds one row per UpdateBluetoothLogDetail. All
 * adapters hold Any, so each bind casts its item to the type it expects.
 */
package com.brirafen.solar.ui.all.activity.mine

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.module_core.base.BaseActivity
import com.android.module_core.base.BaseRecyclerAdapter
import com.android.module_core.base.BaseViewModel
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.android.module_core.util.ItemSpacesDecoration
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityBleUpperHistoryBinding
import com.brirafen.solar.model.entity.BleManagerHistoryEntity
import com.brirafen.solar.model.entity.IUpperItem
import com.brirafen.solar.model.entity.IUpperListItem
import com.brirafen.solar.model.entity.UpdateBluetoothLogDetail
import java.io.Serializable

/**
 * 蓝牙升级版本历史记录界面
 */
class BleUpperHistoryActivity : BaseActivity<BaseViewModel, ActivityBleUpperHistoryBinding>() {

    /**
     * Opening the screen through start keeps the key used by putExtra equal to the one createInit
     * reads with getSerializableExtra.
     */
    companion object Launcher {
        const val EXTRA_ENTITY = "BleManagerHistoryEntity"

        fun getExtraKey(): String {
            return EXTRA_ENTITY
        }

        fun start(context: Context, historyEntity: BleManagerHistoryEntity) {
            val starter: Intent = Intent(context, BleUpperHistoryActivity::class.java).apply {
                // The entity is read back in createInit under this same key, so both sides must
                // keep using EXTRA_ENTITY.
                putExtra(getExtraKey(), historyEntity)
            }
            context.startActivity(starter)
        }
    }

    override fun createInit() {
        setTvTitle(R.string.view_ble_history_info)

        val padding = DisplayUtil.dp2px(this, 5f)

        // The decoration is added here only once, in createInit, so the outer list's spacing does
        // not stack.
        baseDataBinding.recyclerDeviceView.addItemDecoration(ItemSpacesDecoration(0, padding, 0, padding))
        val linearManager = LinearLayoutManager(this)
        linearManager.orientation = RecyclerView.VERTICAL
        baseDataBinding.recyclerDeviceView.layoutManager = linearManager
        // The first access to the lazy groupAdapter here creates it with this activity as its
        // Context.
        baseDataBinding.recyclerDeviceView.adapter = groupAdapter

        baseDataBinding.recyclerLogView.addItemDecoration(ItemSpacesDecoration(0, padding, 0, padding))
        val linearLogManager = LinearLayoutManager(this)
        linearLogManager.orientation = RecyclerView.VERTICAL
        baseDataBinding.recyclerLogView.layoutManager = linearLogManager
        baseDataBinding.recyclerLogView.adapter = logAdapter

        // If the extra is missing or is not a BleManagerHistoryEntity, both adapters stay empty
        // and both lists keep the visibility the layout gives them.
        val historyEntity: Serializable? = intent.getSerializableExtra(EXTRA_ENTITY)
        if (null != historyEntity && historyEntity is BleManagerHistoryEntity) {
            groupAdapter.resetData(historyEntity.getUpperItemList())
            // Visibility is set after resetData so that count reflects the new rows; for example,
            // zero groups gives GONE.
            baseDataBinding.recyclerDeviceView.visibility = if (groupAdapter.count > 0) View.VISIBLE else View.GONE

            logAdapter.resetData(historyEntity.getUpdateVersionLogList())
            baseDataBinding.recyclerLogView.visibility = if (logAdapter.count > 0) View.VISIBLE else View.GONE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ble_upper_history
    }

    override fun getViewModelId(): Int {
        return 8
    }

    override fun initListener() {

    }

    /**
     * Both adapters are lazy, so they are built on first use in createInit, when the activity can
     * serve as their Context.
     */
    private val groupAdapter: UpperGroupAdapter by lazy { UpperGroupAdapter(this) }
    private val logAdapter: UpdateLogAdapter by lazy { UpdateLogAdapter(this) }

    class UpperGroupAdapter(context: Context) : BaseRecyclerAdapter<Any, BaseViewHolder>(context) {

        override fun onCreateVH(group: ViewGroup?, position: Int): BaseViewHolder {
            return BaseViewHolder(LayoutInflater.from(context!!).inflate(R.layout.item_ble_upper_group, group, false))
        }

        override fun onBindVH(holder: BaseViewHolder?, position: Int) {
            // Every row must implement IUpperListItem, or this cast throws.
            val listItem: IUpperListItem = getItem(position) as IUpperListItem
            val title = AppTools.textNull(listItem.title)
            holder?.getView<TextView>(R.id.tv_title)?.apply {
                text = title
                // The title passes through AppTools.textNull first, and an empty result hides the
                // title view so the group shows only its grid.
                visibility = if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
            }
            // Each bind builds a fresh UpperItemAdapter, so a recycled holder shows this
            // position's items rather than the previous ones.
            val itemAdapter = UpperItemAdapter(context!!)
            itemAdapter.resetData(listItem.upperItemList)
            holder?.getView<RecyclerView>(R.id.recycler_device_view)?.apply {
                val padding = DisplayUtil.dp2px(this@UpperGroupAdapter.context, 5f)
                // Holders are recycled, so the decoration is added only when none exists yet;
                // without this check every rebind would add another spacing.
                if (itemDecorationCount == 0) addItemDecoration(ItemSpacesDecoration(0, padding, 0, padding))
                // The grid has 9 spans, and GroupSpanSizeLookup gives alternate items 5 and 4 of
                // them, so two items share each row.
                val gridLayoutManager = GridLayoutManager(this@UpperGroupAdapter.context, 9)
                gridLayoutManager.spanSizeLookup = GroupSpanSizeLookup()
                gridLayoutManager.orientation = RecyclerView.VERTICAL
                layoutManager = gridLayoutManager
                adapter = itemAdapter
            }
        }

        class GroupSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Even positions take 5 spans and odd positions take 4, so positions 0 and 1 fill
                // the first row (5 + 4 = 9) and positions 2 and 3 fill the next.
                return if (position % 2 == 0) 5 else 4
            }
        }

    }

    class UpperItemAdapter(context: Context) : BaseRecyclerAdapter<Any, BaseViewHolder>(context) {

        override fun onCreateVH(group: ViewGroup?, position: Int): BaseViewHolder {
            return BaseViewHolder(LayoutInflater.from(context!!).inflate(R.layout.item_ble_upper_list, group, false))
        }

        override fun onBindVH(holder: BaseViewHolder?, position: Int) {
            // Every row must implement IUpperItem, or this cast throws.
            val item: IUpperItem = getItem(position) as IUpperItem
            holder?.getView<TextView>(R.id.tv_label)?.apply {
                text = AppTools.textNullValue(item.label)
            }
            holder?.getView<TextView>(R.id.tv_value)?.apply {
                // The item's textColor is applied as a color int, so each value can carry its own
                // color.
                setTextColor(item.textColor)
                text = AppTools.textNullValue(item.value)
            }
        }

    }

    class UpdateLogAdapter(context: Context) : BaseRecyclerAdapter<Any, BaseViewHolder>(context) {
        override fun onCreateVH(group: ViewGroup?, position: Int): BaseViewHolder {
            return BaseViewHolder(
                LayoutInflater.from(context!!)
                    .inflate(R.layout.item_ble_log_upper_list, group, false)
            )
        }

        override fun onBindVH(holder: BaseViewHolder?, position: Int) {
            // Every row must be an UpdateBluetoothLogDetail, or this cast throws.
            val item = getItem(position) as UpdateBluetoothLogDetail

            holder?.getView<TextView>(R.id.tv_version_label)?.apply {
                text = item.useTypeToLabel()
            }
            holder?.getView<TextView>(R.id.tv_version)?.apply {
                text = AppTools.textNullValue(item.version)
            }
            holder?.getView<TextView>(R.id.tv_state)?.apply {
                text = item.isUpperSuccessValue()
                // The enabled flag carries the upgrade outcome, so the layout can style the state
                // text by its enabled state.
                isEnabled = item.isUpperSuccess()
            }
        }
    }

}
