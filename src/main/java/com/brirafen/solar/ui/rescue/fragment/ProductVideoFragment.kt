/*
 * Shows a paged, pull-to-refresh list of videos filtered either by a class id or by a device type
 * and serial, and lets each row be downloaded and played. Filters set through the factory go into
 * loadPage, the view model's videoListLiveData answers, and VideoAdapter gives every received item
 * its own OkDownload task before showing it. The row button starts, cancels or plays that task
 * depending on StatusUtil. Download broadcasts reach statusReceiver, which toggles the loading
 * indicator and asks scheduleNotify for a delayed redraw of the list, so progress text stays
 * current.
 */
package com.brirafen.solar.ui.rescue.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.download.cache.FileTransfer
import app.json.DownloadExecutor
import app.permission.DownloadBroadcastListener
import com.android.module_core.base.BaseRecyclerPagerAdapter
import com.android.module_core.base.expand.BaseEasyFragment
import com.android.module_core.dialog.CommAlertDialog
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.android.module_core.util.FileUtils
import com.android.module_core.util.ImageUtils
import com.android.module_core.util.ItemSpacesDecoration
import com.android.module_core.util.ToastUtil
import com.android.module_core.util.rx.RxLifecycleUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brirafen.solar.R
import com.brirafen.solar.databinding.FragmentProductVideoBinding
import com.brirafen.solar.model.entity.VideoListEntity
import com.brirafen.solar.ui.rescue.activity.PlayVideoActivity
import com.brirafen.solar.ui.rescue.vm.SourceVM
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.StatusUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.io.File
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

class ProductVideoFragment : BaseEasyFragment<SourceVM, FragmentProductVideoBinding>() {
    private val adapter by lazy {
        VideoAdapter(requireActivity())
    }
    /**
     * 调度任务的订阅对象
     */
    private var disposable: Disposable? = null
    /**
     * The three filter builders are emptied and refilled by the setters, never replaced, and
     * loadPage reads them with toString, so an unset filter is sent as an empty string.
     */
    private val classIdBuilder by lazy {
        StringBuilder()
    }
    private val deviceTypeBuilder by lazy {
        StringBuilder()
    }
    private val deviceSnBuilder by lazy {
        StringBuilder()
    }

    /**
     * Any action other than the start action hides the loading indicator, including progress and
     * complete.
     */
    private val statusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (DownloadBroadcastListener.startAction == intent?.action) {
                showLoading()
            } else {
                dismissLoading()
            }
            // A list refresh is scheduled while some row's task is RUNNING, and on every complete
            // broadcast. Start and complete broadcasts refresh at once; progress and other
            // actions wait 300 ms.
            if (adapter.hasRunningTask() || DownloadBroadcastListener.completeAction == intent?.action) {
                // Example: a progress broadcast while one row is RUNNING waits 300 ms, and a
                // complete broadcast redraws after 0 ms.
                val downTime =
                    if (DownloadBroadcastListener.startAction != intent?.action && DownloadBroadcastListener.completeAction != intent?.action) 300L else 0L
                scheduleNotify(downTime)
            }
        }
    }

    /**
     * Debounces redraws: disposing the pending timer first means a burst of progress broadcasts
     * arriving within 300 ms of each other ends in a single notifyDataSetChanged once they stop.
     */
    private fun scheduleNotify(downTime: Long) {
        //先取消任务
        disposable?.dispose()
        disposable = null
        // Observable.timer emits one value, 0L, after the delay, and the result is delivered on
        // the main thread so the adapter is touched there.
        Observable.timer(downTime, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(RxLifecycleUtil.bindLifecycle())
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                    // The new subscription is kept so the next call can cancel it before it fires.
                    disposable = d
                }

                override fun onNext(t: Any) {
                    notifyAdapter(t as Long)
                }

                override fun onError(e: Throwable) {}
                override fun onComplete() {
                }

                private fun notifyAdapter(timeDelay: Long) {
                    // The delay value is not used; each row is rebound, which makes onBindVH
                    // re-read the task status and progress.
                    adapter.notifyDataSetChanged()
                }
            })
    }

    /**
     * Null and empty both leave the builder empty; the same rule holds for the two setters below.
     */
    fun setClassId(classId: String?) {
        classIdBuilder.setLength(0)
        if (!TextUtils.isEmpty(classId)) {
            classIdBuilder.append(classId)
        }
    }

    fun setDeviceType(deviceType: String?) {
        deviceTypeBuilder.setLength(0)
        if (!TextUtils.isEmpty(deviceType)) {
            deviceTypeBuilder.append(deviceType)
        }
    }

    fun setDeviceSn(deviceSn: String?) {
        deviceSnBuilder.setLength(0)
        if (!TextUtils.isEmpty(deviceSn)) {
            deviceSnBuilder.append(deviceSn)
        }
    }

    override fun onRefreshComplete(): SmartRefreshLayout {
        return baseDataBinding.refreshLayout
    }

    override fun onViewPagerFirstShow() {
        // The first load uses loadPage's defaults: page counter reset and the loading dialog
        // shown.
        loadPage()
    }

    override fun getLayoutId() = R.layout.fragment_product_video
    override fun getViewModelId() = 48

    override fun createInit() {
        //添加间隔
        val dp2px = DisplayUtil.dp2px(requireActivity(), 5F)
        baseDataBinding.recyclerView.addItemDecoration(ItemSpacesDecoration(dp2px))
        //适配器
        val layoutManager = LinearLayoutManager(requireActivity())
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        baseDataBinding.recyclerView.layoutManager = layoutManager
        baseDataBinding.recyclerView.adapter = adapter
        // When the adapter reports page 1 the list is replaced, otherwise the result is appended;
        // either way the adapter attaches a download task to every item.
        baseViewModel.videoListLiveData.observe(this) {
            if (1 == adapter.currentPage) {
                adapter.resetData(it.dataList)
            } else {
                adapter.addAllData(it.dataList)
            }
        }
        // The download listener's start, progress and complete actions are added here, so those
        // broadcasts reach statusReceiver.
        val intentFilter = IntentFilter(Intent.ACTION_BOOT_COMPLETED)
        intentFilter.addAction(DownloadBroadcastListener.startAction)
        intentFilter.addAction(DownloadBroadcastListener.progressAction)
        intentFilter.addAction(DownloadBroadcastListener.completeAction)
        registerReceiver(statusReceiver, intentFilter)
    }

    override fun initListener() {
        baseDataBinding.refreshLayout.setOnRefreshListener { refreshLayout ->
            onRefreshAction(
                refreshLayout
            )
        }
        baseDataBinding.refreshLayout.setOnLoadMoreListener { refreshLayout ->
            onLoadMoreAction(
                refreshLayout
            )
        }
        adapter.setOnItemClickListener { position -> openVideo(position) }
        adapter.setOnClickViewListener { position, viewId, data ->
            onItemViewClick(
                position,
                viewId,
                data
            )
        }
    }

    override fun onDetach() {
        super.onDetach()
        requireActivity().unregisterReceiver(statusReceiver)
    }

    private fun onRefreshAction(refreshLayout: RefreshLayout) {
        // Pull-to-refresh resets the page counter but shows no dialog, since the refresh header
        // already shows activity.
        loadPage(true, false)
    }

    private fun onLoadMoreAction(refreshLayout: RefreshLayout) {
        // Load-more reuses the adapter's current page counter unchanged.
        loadPage(false, false)
    }

    /**
     * 打开视频播放器
     */
    private fun openVideo(position: Int) {
        // Plays the downloaded file when its task is COMPLETED and the file is still on disk; in
        // every other case the player gets the remote dataContext address instead.
        val item = adapter.getItem(position) as VideoListEntity
        val status = StatusUtil.getStatus(item.task)
        if (StatusUtil.Status.COMPLETED == status) {
            val file = item.task.file
            if (null != file && file.exists()) {
                PlayVideoActivity.start(requireActivity(), item.name, item.dataDesc, file.absolutePath)
                return
            }
        }
        PlayVideoActivity.start(requireActivity(), item.name, item.dataDesc, item.dataContext)
    }

    /**
     * 列表item内部点击事件
     */
    private fun onItemViewClick(position: Int, viewId: Int, view: View?) {
        // Only the download button is handled; its click arrives through the adapter with a null
        // view.
        if (R.id.tv_down == viewId) {
            val item = adapter.getItem(position) as VideoListEntity
            val task = item.task
            if (null == task) {
                return
            }
            val status = StatusUtil.getStatus(task)
            // A completed task whose file has been deleted does nothing here, unlike a row click,
            // which falls back to the remote address.
            if (StatusUtil.Status.COMPLETED == status) {
                val file = task.file
                if (null != file && file.exists()) {
                    PlayVideoActivity.start(requireActivity(), item.name, item.dataDesc, file.absolutePath)
                }
                return
            }
            // A second tap on a running download cancels it; the next bind then shows whatever
            // status StatusUtil reports.
            if (StatusUtil.Status.RUNNING == status) {
                task.cancel()
                return
            }
            // For a task that is neither completed nor running, the content length is fetched
            // first so the confirmation dialog can state the download size.
            FileTransfer.create().fetchContentLength(item.url,
                object : FileTransfer.LengthCallback {
                    override fun onSubscribe() {
                        showLoading()
                    }

                    override fun onLength(totalLength: Long) {
                        CommAlertDialog.Builder(requireActivity())
                            .setTitle(R.string.view_bt_up_download_title)
                            .setMessage(item.messageValue(totalLength))
                            .setMessageGravity(Gravity.LEFT)
                            .setConfirmButton(R.string.view_module_enter) { dialog, _ ->
                                dialog?.dismiss()
                                // execute runs the download on the calling thread, so it is handed
                                // to the shared executor; the DownloadBroadcastListener's
                                // broadcasts are what drive statusReceiver.
                                DownloadExecutor.getInstance().getExecutor().execute {
                                    task.execute(DownloadBroadcastListener())
                                }
                            }
                            .setCancelButton(R.string.view_module_cancel) { dialog, _ ->
                                dialog?.dismiss()
                            }
                            .show()
                    }

                    override fun onComplete() {
                        dismissLoading()
                    }

                    // onComplete follows and hides the loading indicator.
                    override fun onError() {
                        ToastUtil.showShort(R.string.view_app_net_error)
                    }
                })
        }
    }

    /**
     * 加载视频列表
     */
    private fun loadPage(isRefresh: Boolean = true, isShowDialog: Boolean = true) {
        // A refresh takes its page number from resetCurrent, while load-more sends the adapter's
        // current page; the response observer then uses the same counter to choose replace or
        // append.
        var currentPage = 0
        if (isRefresh) {
            currentPage = adapter.resetCurrent()
        } else {
            currentPage = adapter.currentPage
        }
        baseViewModel.loadVideoList(
            classIdBuilder.toString(),
            deviceTypeBuilder.toString(),
            deviceSnBuilder.toString(),
            isShowDialog,
            currentPage
        )
    }

    /**
     * Wraps the base pager adapter so each item gets a DownloadTask before it is stored, and
     * renders per-row download state from OkDownload's status and breakpoint info.
     */
    class VideoAdapter(context: Context) : BaseRecyclerPagerAdapter<VideoListEntity, BaseViewHolder>(context) {

        /**
         * Tasks are built with the index inside this page's list, not the row's position in the
         * whole adapter.
         */
        override fun addAllData(list: List<VideoListEntity>?) {
            if (!list.isNullOrEmpty()) {
                val size = list.size
                for (i in 0 until size) {
                    val item = list[i]
                    item.task = buildDownloadTask(i, item)
                }
            }
            super.addAllData(list)
        }

        /**
         * Same as addAllData, but the base class replaces the current rows.
         */
        override fun resetData(list: List<VideoListEntity>?) {
            if (!list.isNullOrEmpty()) {
                val size = list.size
                for (i in 0 until size) {
                    val item = list[i]
                    item.task = buildDownloadTask(i, item)
                }
            }
            super.resetData(list)
        }

        override fun onCreateVH(group: ViewGroup?, viewType: Int): BaseViewHolder {
            val itemView = LayoutInflater.from(context).inflate(R.layout.item_video_list, group, false)
            return BaseViewHolder(itemView)
        }

        @SuppressLint("SetTextI18n")
        override fun onBindVH(holder: BaseViewHolder?, position: Int) {
            // The time text below turns every space of the parsed date into a line break, so date
            // and time stack on two lines.
            val item = getItem(position) as VideoListEntity
            //封面
            var iv_logo = holder?.getView<ImageView>(R.id.iv_logo)
            ImageUtils.GlideEngine.createGlideEngine().loadRoundUrl(
                context, iv_logo,
                ImageView.ScaleType.FIT_CENTER,
                1,
                item.coverUrl,
                R.mipmap.icon_load_default,
                R.mipmap.icon_load_default
            )
            //标题
            var tv_title = holder?.getView<TextView>(R.id.tv_title)
            tv_title?.text = AppTools.textNullValue(item.name)
            //发布时间
            var tv_time = holder?.getView<TextView>(R.id.tv_time)
            var createTime = AppTools.parseDate(item.createTime)
            createTime = createTime.replace(" ", "\n")
            tv_time?.text = AppTools.textNullValue(createTime)
            //下载
            val tv_down = holder?.getView<TextView>(R.id.tv_down)
            // The directory and file name here are computed the same way as in buildDownloadTask,
            // so getCurrentInfo finds the breakpoint info of this row's task.
            val status = StatusUtil.getStatus(item.task)
            val fileDirectory = FileUtils.getDiskCacheRootDir() + File.separator + FileUtils.FILE_CACHE_ZIP_OUT
            val downloadUrl = AppTools.textNull(item.dataContext)
            val fileName = FileUtils.buildLocFileName(downloadUrl, AppTools.textNull(item.id))
            var info = StatusUtil.getCurrentInfo(downloadUrl, fileDirectory, fileName)
            // IDLE shows the pause label, COMPLETED the play label, RUNNING a percentage, and
            // UNKNOWN or any other status the download label.
            if (StatusUtil.Status.IDLE == status) {
                tv_down?.text = context.getString(R.string.view_download_pause)
            } else if (StatusUtil.Status.UNKNOWN == status) {
                tv_down?.text = context.getString(R.string.view_bt_up_download_title)
            } else if (StatusUtil.Status.RUNNING == status) {
                if (null != info) {
                    val current = AppTools.textToBigDecimal(info.totalOffset)
                    val total = AppTools.textToBigDecimal(info.totalLength)
                    if (total.compareTo(BigDecimal.ZERO) > 0) {
                        // The ratio is rounded half-up to two decimals before scaling, so progress
                        // moves in whole percent: offset 1234 of 5000 gives 0.2468, then 0.25,
                        // then 25%.
                        val a = current.divide(total, 2, BigDecimal.ROUND_HALF_UP)
                            .multiply(BigDecimal(100))
                            .setScale(2, BigDecimal.ROUND_DOWN)
                            .toInt()
                        tv_down?.text = "$a%"
                    } else {
                        // A non-positive total length, or missing info on the next branch, is
                        // shown as 0%.
                        tv_down?.text = "0%"
                    }
                } else {
                    tv_down?.text = "0%"
                }
            } else if (StatusUtil.Status.COMPLETED == status) {
                tv_down?.text = context.getString(R.string.view_video_play)
            } else {
                tv_down?.text = context.getString(R.string.view_bt_up_download_title)
            }
            // The listener is set again on every bind so it always carries the row's current
            // position.
            tv_down?.setOnClickListener { view ->
                onDownloadClick(position, view)
            }
        }

        private fun onDownloadClick(position: Int, view: View) {
            // Forwards as if it were an item view click with the download button's id, which is
            // the only id onItemViewClick acts on.
            onClickViewListener?.onClickView(position, R.id.tv_down, null)
        }

        /**
         * 创建下载任务
         */
        fun buildDownloadTask(position: Int, entity: VideoListEntity): DownloadTask {
            // The cache folder is created on demand so the task has a parent directory to write
            // into.
            val fileDirectory = FileUtils.getDiskCacheRootDir() + File.separator + FileUtils.FILE_CACHE_ZIP_OUT
            val parentFile = File(fileDirectory)
            if (!parentFile.exists()) {
                parentFile.mkdirs()
            }
            val downloadUrl = AppTools.textNull(entity.dataContext)
            // The local name is built from the download address and the item id, so the same video
            // maps to the same file on every rebuild of the list.
            val fileName = FileUtils.buildLocFileName(downloadUrl, AppTools.textNull(entity.id))
            //通过Builder创建一个新的下载任务
            val builder = DownloadTask.Builder(downloadUrl, parentFile)
                .setPreAllocateLength(false)//在获取资源长度后设置是否需要为文件预分配长度
                .setFilename(fileName)
                .setConnectionCount(1)
                .setAutoCallbackToUIThread(true)//是否在主线程通知调用者
                .setMinIntervalMillisCallbackProcess(500)//通知调用者回调间隔时间
                .setPassIfAlreadyCompleted(false)//如果文件已经下载完成，再次下载时，是否忽略下载
                .setSyncBufferIntervalMillis(300)//缓冲区同步间隔（毫秒）
            // The task is tagged with the page index as key and the item id as value.
            return builder.build()
                .addTag(position, AppTools.textNull(entity.id))
        }

        /**
         * Scans rows in order and stops at the first RUNNING task; statusReceiver uses this to
         * decide whether a progress broadcast is worth a redraw.
         */
        fun hasRunningTask(): Boolean {
            var result = false
            for (entity in data) {
                val status = StatusUtil.getStatus(entity.task)
                if (StatusUtil.Status.RUNNING == status) {
                    result = true
                    break
                }
            }
            return result
        }
    }

    companion object Factory {
        /**
         * Only the class filter is set; the device filters stay empty strings.
         */
        fun createByClassId(classId: String): ProductVideoFragment {
            val productVideoFragment = ProductVideoFragment()
            productVideoFragment.setClassId(classId)
            return productVideoFragment
        }

        /**
         * Only the device filters are set; null or empty values are stored as empty strings.
         */
        fun createByDevice(deviceType: String?, deviceSn: String?): ProductVideoFragment {
            val productVideoFragment = ProductVideoFragment()
            productVideoFragment.setDeviceType(deviceType)
            productVideoFragment.setDeviceSn(deviceSn)
            return productVideoFragment
        }
    }
}
