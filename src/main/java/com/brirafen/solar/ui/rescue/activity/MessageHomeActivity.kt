/*
 * Shows four message categories as rows, each opening MessageListActivity with a type constant and
 * the row's visible label as its title. Every onResume asks the view model to refresh notice
 * flags, so they are reloaded after returning from a list.
 */
package com.brirafen.solar.ui.rescue.activity

import com.android.module_core.base.BaseActivity
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityMessageHomeBinding
import com.brirafen.solar.ui.all.activity.mine.MessageListActivity
import com.brirafen.solar.vm.MessageListVM

class MessageHomeActivity : BaseActivity<MessageListVM, ActivityMessageHomeBinding>() {

    override fun getViewModelId() = 31
    override fun getLayoutId() = R.layout.activity_message_home

    override fun createInit() {
        setTvTitle(R.string.view_mine_message_title)
    }

    override fun initListener() {
        // The title passed on is the label's current text, so the list heading matches whatever
        // the row shows.
        baseDataBinding.layoutOptionSystem.setOnClickListener {
            MessageListActivity.start(
                this,
                MessageListActivity.TYPE_FIRST,
                baseDataBinding.tvOptionSystem.text.toString()
            )
        }
        baseDataBinding.layoutOptionDevice.setOnClickListener {
            MessageListActivity.start(
                this,
                MessageListActivity.TYPE_SECOND,
                baseDataBinding.tvOptionDevice.text.toString()
            )
        }
        // The task row passes TYPE_FOURTH and the message row TYPE_THIRD, so type order differs
        // from row order.
        baseDataBinding.layoutOptionTask.setOnClickListener {
            MessageListActivity.start(
                this,
                MessageListActivity.TYPE_FOURTH,
                baseDataBinding.tvOptionTask.text.toString()
            )
        }
        baseDataBinding.layoutOptionMessage.setOnClickListener {
            MessageListActivity.start(
                this,
                MessageListActivity.TYPE_THIRD,
                baseDataBinding.tvOptionMessage.text.toString()
            )
        }
    }

    /**
     * Runs on every return to this screen, not only on first creation.
     */
    override fun onResume() {
        super.onResume()
        baseViewModel.refreshNoticeFlags()
    }
}
