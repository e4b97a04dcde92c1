/*
 * Lets the user choose and order home cards in two lists: enabled cards on top and disabled cards
 * below. The view model's layoutEnableState fills both adapters. Tapping a row's icon moves that
 * entity to the end of the other list, and dragging reorders rows within one list. The save icon
 * sends the top list's types, in their shown order, back to the view model. Pulling to refresh
 * reloads both lists from the view model and drops any unsaved changes.
 */
package com.brirafen.solar.ui.rescue.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.module_core.base.BaseActivity
import com.android.module_core.base.BaseRecyclerAdapter
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.android.module_core.util.ItemSpacesDecoration
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityCardEditBinding
import com.brirafen.solar.ui.rescue.model.entity.HomeLayoutEnableRootEntity
import com.brirafen.solar.ui.rescue.vm.NavHomeCardVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.ArrayList
import java.util.Collections

class CardEditActivity : BaseActivity<NavHomeCardVM, ActivityCardEditBinding>() {

    /**
     * Both lists use the same adapter class; only appendMode differs, and it picks the row icon.
     */
    private val topAdapter by lazy { CardListAdapter(this) }
    private val bottomAdapter by lazy { CardListAdapter(this) }

    override fun getLayoutId(): Int {
        return R.layout.activity_card_edit
    }

    override fun getViewModelId(): Int {
        return 10
    }

    override fun createInit() {
        setTvTitle(R.string.view_home_card_title)

        val spacing = DisplayUtil.dp2px(this, 5f)

        // Top rows show the remove icon and bottom rows show the append icon, because appendMode
        // is false here and true below.
        topAdapter.setAppendMode(false)
        baseDataBinding.recyclerTopView.addItemDecoration(
            ItemSpacesDecoration(0, spacing, 0, spacing)
        )
        baseDataBinding.recyclerTopView.layoutManager = LinearLayoutManager(this).apply { orientation = RecyclerView.VERTICAL }
        baseDataBinding.recyclerTopView.adapter = topAdapter

        bottomAdapter.setAppendMode(true)
        baseDataBinding.recyclerBottomView.addItemDecoration(
            ItemSpacesDecoration(0, spacing, 0, spacing)
        )
        baseDataBinding.recyclerBottomView.layoutManager = LinearLayoutManager(this).apply { orientation = RecyclerView.VERTICAL }
        baseDataBinding.recyclerBottomView.adapter = bottomAdapter

        // Each emission replaces the contents of both adapters, so any unsaved moves or reorders
        // are lost.
        baseViewModel.layoutEnableState.observe(this, { rootEntity ->
            topAdapter.resetData(rootEntity.enableTrue)
            bottomAdapter.resetData(rootEntity.enableFalse)
        })

        // Each list gets its own helper. DragCallback checks which RecyclerView it is serving, so
        // a row can never be dragged from one list into the other.
        val dragTopHelper = ItemTouchHelper(DragCallback())
        dragTopHelper.attachToRecyclerView(baseDataBinding.recyclerTopView)

        val dragBottomHelper = ItemTouchHelper(DragCallback())
        dragBottomHelper.attachToRecyclerView(baseDataBinding.recyclerBottomView)

        // This is the first load; its result reaches the adapters through the observer registered
        // above.
        baseViewModel.refreshLayoutEnable()
    }

    override fun initListener() {
        onRefreshComplete().setOnRefreshListener {
            baseViewModel.refreshLayoutEnable()
        }

        topAdapter.setOnClickViewListener { position, _, _ ->
            if (topAdapter.count > 1) {
                val dataEntity = topAdapter.getItem(position) as HomeLayoutEnableRootEntity
                // The entity is added to the bottom list before it is removed from the top one, so
                // it lands at the end of the bottom list.
                bottomAdapter.appendNotifyData(dataEntity)
                topAdapter.removeNotifyData(position)
            }
        }

        // The bottom list has no minimum, so every card can be enabled.
        bottomAdapter.setOnClickViewListener { position, _, _ ->
            val dataEntity = bottomAdapter.getItem(position) as HomeLayoutEnableRootEntity
            topAdapter.appendNotifyData(dataEntity)
            bottomAdapter.removeNotifyData(position)
        }

        setRight1Icon(R.mipmap.icon_list_edit_save) {
            // The types are sent in the top list's current order, including any drag reordering.
            baseViewModel.saveCardTypes(topAdapter.getSelectedTypes())
        }
    }

    override fun onRefreshComplete(): SmartRefreshLayout {
        return baseDataBinding.refreshLayout
    }

    class CardListAdapter(context: Context) : BaseRecyclerAdapter<Any?, BaseViewHolder>(context) {

        private var appendMode: Boolean = false

        /**
         * Entities with a null type are skipped. For three cards where one has a null type, the
         * result has two entries.
         */
        fun getSelectedTypes(): List<Int> {
            val types: MutableList<Int> = ArrayList()
            // The unchecked cast expects every item to be a HomeLayoutEnableRootEntity; any other
            // item would throw ClassCastException while iterating.
            for (rootEntity in data as Iterable<HomeLayoutEnableRootEntity>) {
                if (rootEntity.type != null) {
                    rootEntity.type?.let { types.add(it) }
                }
            }
            return types
        }

        fun setAppendMode(appendMode: Boolean) {
            this.appendMode = appendMode
        }

        override fun onCreateVH(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_card_list, parent, false)
            return BaseViewHolder(view)
        }

        override fun onBindVH(holder: BaseViewHolder, position: Int) {
            val dataEntity = getItem(position) as HomeLayoutEnableRootEntity
            val tvName = holder?.getView<TextView>(R.id.tv_name)
            tvName?.text = AppTools.textNull(dataEntity.name)
            val ivAppend = holder?.getView<ImageView>(R.id.iv_append)
            val resId = if (appendMode) R.mipmap.icon_list_append else R.mipmap.icon_list_remove
            ivAppend?.setImageResource(resId)
            ivAppend?.setOnClickListener {
                // The position is read when the click happens, not at bind time, because rows
                // shift after moves and drags without being rebound. NO_POSITION, which occurs
                // while a layout is pending, is ignored.
                val currentPosition = holder.adapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    onClickViewListener?.onClickView(currentPosition, R.id.iv_append, null)
                }
            }
        }
    }

    // Vertical reordering within each list; a list holding a single card cannot be dragged.
    private inner class DragCallback : ItemTouchHelper.Callback() {

        /**
         * Only up and down drags are allowed; the swipe flags are always 0.
         */
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            return if (recyclerView == baseDataBinding.recyclerTopView) {
                makeMovementFlags(if (topAdapter.count <= 1) 0 else ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
            } else {
                makeMovementFlags(if (bottomAdapter.count <= 1) 0 else ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
            }
        }

        /**
         * Swiping is disabled by the zero swipe flags, so this is never called.
         */
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

        }

        /**
         * The helper calls this each time the dragged row passes a neighbour, so swapping adjacent
         * entries walks the item one step at a time. For example, a drag from 0 to 2 swaps (0,1)
         * and then (1,2).
         */
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            if (recyclerView == baseDataBinding.recyclerTopView) {
                val fromPosition: Int = viewHolder.adapterPosition
                val toPosition: Int = target.adapterPosition
                Collections.swap(topAdapter.data, fromPosition, toPosition)
                topAdapter.notifyItemMoved(fromPosition, toPosition)
            } else {
                val fromPosition: Int = viewHolder.adapterPosition
                val toPosition: Int = target.adapterPosition
                Collections.swap(bottomAdapter.data, fromPosition, toPosition)
                bottomAdapter.notifyItemMoved(fromPosition, toPosition)
            }

            // Returning true tells ItemTouchHelper that the move was applied to the data.
            return true
        }
    }
}
