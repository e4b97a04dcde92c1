/*
 * Shows a paged list of messages of one type, with the type and title taken from the launching
 * Intent. Loads go through loadData, which takes the page number from the adapter and asks the
 * view model for it. The view model's messageList LiveData then replaces the adapter's data when
 * the current page is 1, or appends to it otherwise. Two RxBus streams keyed by the class name
 * drive updates: one marks a single message read, the other reloads from the first page.
 */
package com.brirafen.solar.ui.all.activity.mine

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.module_core.base.BaseActivity
import com.android.module_core.base.BaseRecyclerPagerAdapter
import com.android.module_core.dialog.CommAlertDialog
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.android.module_core.util.ItemSpacesDecoration
import com.android.module_core.util.rx.RxBus
import com.android.module_core.util.rx.RxLifecycleUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityMessageListBinding
import com.brirafen.solar.model.entity.MessageListEntity
import com.brirafen.solar.ui.rescue.activity.MessageDetailActivity
import com.brirafen.solar.vm.MessageListVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class MessageListActivity : BaseActivity<MessageListVM, ActivityMessageListBinding>() {
    private val adapterLazy = lazy { MessageListAdapter(this) }
    private val adapter: MessageListAdapter
        get() = adapterLazy.value
    /**
     * A refresh resets the adapter's page counter and requests whatever resetCurrent returns,
     * while load-more requests the adapter's current page. isShow goes straight to the view model:
     * it is true on the first load and false for pull gestures.
     */
    private fun loadData(isRefresh: Boolean, isShow: Boolean) {
        val type: String = AppTools.textNull(this.intent.getStringExtra(MESSAGE_TYPE_KEY))
        val pageNum = if (isRefresh) {
            this.adapter.resetCurrent()
        } else {
            this.adapter.currentPage
        }
        this.baseViewModel.loadMessagePage(type, pageNum, isShow)
    }


    override fun createInit() {
        val viewBus = RxBus.getInstance()
            .toObservable(
                MessageListActivity::class.java.simpleName,
                String::class.java
            ).compose(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle(this))


        // Each event carries a message id, and the adapter sets that item's readFlag to 0 so its
        // unread marker hides.
        viewBus.subscribe(
            { data -> if (data != null) { adapter.markAsRead(data) } })

        // A second stream on the same key with code 100 reloads from the first page, passing false
        // for the show flag.
        val refreshBus = RxBus.getInstance()
            .toObservable(
                MessageListActivity::class.java.simpleName,
                100,
                String::class.java
            ).compose(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle(this))
        refreshBus.subscribe({
            var isReset:Boolean=true
            var  isLoading:Boolean=false
            loadData(isReset,isLoading)
        })
        this.adapter.setEmptyView(baseDataBinding.llNoDataShow)

        val spacePx = DisplayUtil.dp2px(this.applicationContext, 6.0f)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        this.baseDataBinding.recyclerView.addItemDecoration(ItemSpacesDecoration(spacePx, 0, spacePx, 0))
        this.baseDataBinding.recyclerView.layoutManager = layoutManager
        this.baseDataBinding.recyclerView.adapter = this.adapter
        // Page 1 means a fresh load, so the list is replaced, and any later page is appended. The
        // selected state of layoutMessage reflects whether the adapter holds any items.
        this.baseViewModel.messageList.observe(this, MessageListObserver(fun(list: List<MessageListEntity>?) {
            val pageNum = this.adapter.currentPage
            if (1 == pageNum) {
                this.adapter.resetData(list)
            } else {
                this.adapter.addAllData(list)
            }
            this.baseDataBinding.layoutMessage.isSelected = this.adapter.count > 0
        }))
        // The initial load resets to the first page and passes true for the show flag.
        loadData(true, true)
    }

    override fun initListener() {
        val type = AppTools.textNull(this.intent.getStringExtra(MESSAGE_TYPE_KEY))
        // The toolbar icon asks for confirmation, then marks all messages of this screen's type as
        // read through the view model.
        setRight1Icon(R.mipmap.icon_message_clear, { _ ->
            CommAlertDialog.Builder(this)
                .setTitle(R.string.view_wifi_config_reminder)
                .setMessage(R.string.view_mine_message_allRead)
                .setCancelButton(R.string.view_module_cancel) { dialog, _ ->
                    dialog.dismiss()
                }.setConfirmButton(R.string.view_module_enter) { dialog, _ ->
                    dialog.dismiss()
                    this.baseViewModel.markMessageTypeRead(type)
                }.show()
        })
        // Opens the detail screen for the tapped item's id. The cast assumes each adapter item is
        // a MessageListEntity.
        this.adapter.setOnItemClickListener { position: Int ->
            MessageDetailActivity.start(this, 0, (this.adapter.getItem(position) as MessageListEntity).id)
        }
        this.baseDataBinding.refreshLayout.setOnRefreshListener {
            this.loadData(true, false)
        }
        this.baseDataBinding.refreshLayout.setOnLoadMoreListener {
            this.loadData(false, false)
        }
        this.baseDataBinding.layoutResetTop.resetScrollRecyclerview(this.baseDataBinding.recyclerView)
    }

    // data-binding variable id of the view model
    override fun getViewModelId(): Int = 32

    override fun onRefreshComplete(): SmartRefreshLayout = this.baseDataBinding.refreshLayout

    override fun getLayoutId(): Int = R.layout.activity_message_list

    override fun onUiLayout() {
        // Uses the title extra, falling back to the default reminder string from resources.
        val title: String = AppTools.textNullValue(this.intent.getStringExtra(TITLE_KEY), getString(R.string.view_myself_page_message_reminder))
        setTvTitle(title)
    }

    /**
     * Paged adapter that stores items as Any?; binding and markAsRead cast them to
     * MessageListEntity.
     */
    private class MessageListAdapter(context: Context) : BaseRecyclerPagerAdapter<Any?, BaseViewHolder>(context) {
        override fun onCreateVH(parent: ViewGroup, viewType: Int): BaseViewHolder = BaseViewHolder(
            LayoutInflater.from(this.context).inflate(R.layout.item_list_message, parent, false)
        )
        override fun onBindVH(holder: BaseViewHolder, position: Int) {
            val messageEnt: MessageListEntity? = this.getItem(position) as MessageListEntity?
            val tvRead: TextView? = holder?.getView(R.id.tv_read)
            // A readFlag of 1 shows the unread marker. Any other value, or a null item, makes it
            // INVISIBLE, so it still takes up layout space.
            tvRead?.visibility = if (messageEnt != null && 1 == messageEnt.readFlag) { View.VISIBLE } else { View.INVISIBLE }
            val tvTitle: TextView? = holder?.getView(R.id.tv_title)
            tvTitle?.text = AppTools.textNull(messageEnt?.templateTopic)
            val tvTime: TextView? = holder?.getView(R.id.tv_time)
            tvTime?.text = AppTools.parseDate(messageEnt!!.createTime)
            val topLiner: View? = holder?.getView(R.id.view_top_liner)
            // The divider is hidden only on the last row, for example position 9 when there are 10
            // items.
            topLiner?.visibility = if(position == this.count -1 ) View.INVISIBLE else View.VISIBLE

        }

        /**
         * Sets readFlag to 0 on the first item whose id matches and redraws the whole list. It
         * stops after one match and does nothing if no item matches.
         */
        fun markAsRead(messageId: String) {
            val contentList = this.data as List<MessageListEntity>
            for (messVO in contentList) {
                if (messageId == messVO.id) {
                    messVO.readFlag = 0
                    this.notifyDataSetChanged()
                    break
                }
            }
        }
    }

    companion object {
        val MESSAGE_TYPE_KEY = "message_type"
        val TYPE_FIRST = "C0001"
        val TYPE_SECOND = "C0002"
        val TYPE_THIRD = "C0003"
        val TYPE_FOURTH = "C0004"
        val TITLE_KEY = "title"

        /**
         * Puts the message type and title into the Intent extras that loadData and onUiLayout
         * read.
         */
        fun start(context: Context, messageType: String, title: String) {
            val intent = Intent(context, MessageListActivity::class.java)
            intent.putExtra(MESSAGE_TYPE_KEY, messageType)
            intent.putExtra(TITLE_KEY, title)
            context.startActivity(intent)
        }
    }
}
