/*
 * Shows the progress of a remote upgrade for the id passed in the launching intent. A timer asks
 * the view model to load data. Entities posted on RxBus are written into remoteUpperLiveData. The
 * LiveData observer redraws the status icon and text, both progress bars, both times and a grid of
 * label/value items. Polling stops once a response reports isRunStop, and pull-to-refresh starts
 * it again.
 */
package com.brirafen.solar.ui.rescue.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.android.module_core.base.BaseActivity
import com.android.module_core.base.BaseRecyclerAdapter
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.android.module_core.util.ItemSpacesDecoration
import com.android.module_core.util.rx.RxBus
import com.android.module_core.util.rx.RxLifecycleUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityRemoteUpperBinding
import com.brirafen.solar.model.entity.IRemoteUpperItem
import com.brirafen.solar.model.entity.RemoteUpperListEntity
import com.brirafen.solar.vm.BleManagerVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class RemoteUpperActivity :
    BaseActivity<BleManagerVM, ActivityRemoteUpperBinding>() {

    /**
     * Handle of the running poll, kept so that a restart or a stop response can dispose of it.
     */
    private var disposable: Disposable? = null

    /**
     * Disposes any earlier poll and then subscribes to an interval that ticks every downTime
     * seconds. With the default of 30, loads happen at 0 s (from onSubscribe, with the dialog),
     * then silently at 30 s, 60 s and so on. The subscription is also bound to the activity
     * lifecycle.
     */
    fun startPolling(downTime: Long = 30L) {
        disposable?.dispose()
        disposable = null
        Observable.interval(downTime, downTime, TimeUnit.SECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(RxLifecycleUtil.bindLifecycle(this))
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    // The handle is captured here because the result of subscribe is not kept, so
                    // this is the only reference that isRunStop and a restart can dispose.
                    disposable = d
                    loadData(true)
                }

                override fun onNext(t: Long) {
                    loadData()
                }

                // An error ends the interval, and no further loads happen until startPolling is
                // called again.
                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
    }

    val adapter: UpperItemAdapter by lazy { UpperItemAdapter(this) }

    private fun loadData(isShowDialog: Boolean = false) {
        // The id is read from the intent on every load, under the same key that launch writes.
        val id = intent.getStringExtra(extraId)
        baseViewModel.loadRemoteUpper(AppTools.textNull(id), isShowDialog)
    }

    override fun createInit() {

        setTvTitle(R.string.view_bt_up_process_title)

        // Receives entities posted under this class's simple name with code 1001. Non-null ones go
        // straight into the LiveData, so pushed results render through the same observer as loaded
        // ones.
        RxBus.getInstance()
            .toObservable(
                RemoteUpperActivity::class.java.simpleName,
                1001,
                RemoteUpperListEntity::class.java
            )
            .compose(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle(this))
            .subscribe(object : Consumer<RemoteUpperListEntity> {
                override fun accept(t: RemoteUpperListEntity?) {
                    if (t != null) {
                        baseViewModel.remoteUpperLiveData.setValue(t)
                    }
                }
            })

        val space = DisplayUtil.dp2px(this, 5f)
        baseDataBinding.recyclerView.addItemDecoration(
            ItemSpacesDecoration(
                0,
                space,
                0,
                space
            )
        )
        // Nine spans combined with UpperSpanLookup give a width of 5 or 4 per item, so each row
        // holds two items that fill it exactly.
        val manager = GridLayoutManager(this, 9)
        manager.spanSizeLookup = UpperSpanLookup()
        baseDataBinding.recyclerView.layoutManager = manager
        baseDataBinding.recyclerView.adapter = adapter

        val liveData = baseViewModel.remoteUpperLiveData

        liveData.observe(this) { response ->
            baseDataBinding.layoutUpperStatus.visibility = View.VISIBLE

            // This only stops further loads; the rest of this block still renders the final
            // response.
            if (response.isRunStop()) {
                disposable?.dispose()
                disposable = null
            }

            val titleValue = response.titleValue()
            baseDataBinding.tvTitle.text = titleValue
            // The title row is hidden when the title text is null or empty.
            baseDataBinding.tvTitle.visibility =
                if (TextUtils.isEmpty(titleValue)) View.GONE else View.VISIBLE

            adapter.resetData(response.getUpperItemList())

            baseDataBinding.ivState.setImageResource(response.upperResInt())
            baseDataBinding.tvStatus.text = response.upperStatusListValue()

            baseDataBinding.progressView.progress = response.downPercentValueInt()
            baseDataBinding.tvDownProgress.text = response.downPercentValue()

            baseDataBinding.progressInstallView.progress = response.installPercentValueInt()
            baseDataBinding.tvInstallProgress.text = response.installPercentValue()

            baseDataBinding.tvDownTime.text = response.downTimeValue()
            baseDataBinding.tvInstallTime.text = response.installTimeValue()
        }

        startPolling()
    }

    override fun getViewModelId(): Int = 8

    override fun getLayoutId(): Int = R.layout.activity_remote_upper

    override fun initListener() {

        // Restarting the poll triggers an immediate load with the dialog and restarts the 30 s
        // schedule from now.
        baseDataBinding.refreshLayout.setOnRefreshListener { refresh -> startPolling() }

        val extra = intent.getStringExtra(extraId)
        setRightTextColor(R.color.baseAppColor)
        setRightText(R.string.view_remoteUp_logs) { _ ->
            RemoteUpperLogListActivity.start(this, AppTools.textNull(extra))
        }
    }

    override fun onRefreshComplete(): SmartRefreshLayout {
        return baseDataBinding.refreshLayout
    }

    class UpperSpanLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // Even positions take 5 of 9 spans and odd positions take 4. For example, position 0
            // gets 5 and position 1 gets 4, which fills one row, and position 2 starts the next
            // row.
            return if (position % 2 == 0) {
                5
            } else {
                4
            }
        }
    }

    class UpperItemAdapter(context: Context) :
        BaseRecyclerAdapter<IRemoteUpperItem, BaseViewHolder>(context) {

        override fun onBindVH(holder: BaseViewHolder?, position: Int) {
            val item = getItem(position) as IRemoteUpperItem
            holder?.getView<TextView>(R.id.tv_label)?.text =
                AppTools.textNullValue(item.label)
            // The value text is made selectable so the user can copy it.
            holder?.getView<TextView>(R.id.tv_value)?.setTextIsSelectable(true)
            holder?.getView<TextView>(R.id.tv_value)?.text =
                AppTools.textNullValue(item.value)
        }

        override fun onCreateVH(parent: ViewGroup?, viewType: Int): BaseViewHolder {
            val view: View =
                LayoutInflater.from(context).inflate(R.layout.item_ble_upper_list, parent, false)
            return BaseViewHolder(view)
        }

    }

    companion object {
        val extraId = "id"

        /**
         * Puts the id under extraId, the key that loadData and initListener read back.
         */
        fun launch(context: Context, id: String) {
            val intent = Intent(context, RemoteUpperActivity::class.java)
            intent.putExtra(extraId, id)
            context.startActivity(intent)
        }
    }
}
