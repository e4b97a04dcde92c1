/*
 * Shows a full-screen, swipeable preview of image or video URLs in a banner. The companion's
 * launchers put the URL list and a start index into the Intent. createInit reads them back, sets
 * the start page, gives the list to the adapter and shows a "page/total" title. The adapter picks
 * a video or image layout for each URL. One shared player field holds the most recently bound
 * video. That player is released when an image is bound or when the activity pauses.
 */
package com.brirafen.solar.ui.all.activity.mine

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.android.module_core.base.BaseActivity
import com.android.module_core.base.BaseViewModel
import com.android.module_core.util.ActivityManager
import com.android.module_core.util.FileUtils
import com.android.module_core.util.ImageUtils
import com.android.module_core.util.MediaFileUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityPicturePreBinding
import com.luck.picture.lib.photoview.PhotoView
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.listener.OnPageChangeListener
import java.io.File
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager

/***
 * @explain 图片预览 （兼容视频预览
 */
@SuppressLint("SetTextI18n")
class PicturePreActivity : BaseActivity<BaseViewModel, ActivityPicturePreBinding>() {
    /**
     * These keys are used both to write the extras in the launchers and to read them in
     * createInit, so they must stay identical.
     */
    companion object{
        private val positionKey = "item_position"
        private val listKey = "item_list"
        val pictureListKey get() = listKey
        val pictureIndexKey get() = positionKey
        /**
         * 外部统一调用方法
         */
        fun start(context: Context, position: Int, list: ArrayList<String>){
            // The index is not checked against the list size here; it goes to the banner as its
            // start position.
            context.startActivity(Intent(context, PicturePreActivity::class.java).also {
                it.putStringArrayListExtra(pictureListKey, list)
                it.putExtra(pictureIndexKey, position)
            })
        }
        /**
         * 外部统一调用方法
         */
        fun startSingle(context: Context, url: String?){
            // A null or empty URL returns before anything is launched, so the non-null assertion
            // below cannot fail.
            if(TextUtils.isEmpty(url)) return
            val list = arrayListOf<String>()
            list.add(url!!)
            context.startActivity(Intent(context, PicturePreActivity::class.java).also {
                it.putStringArrayListExtra(pictureListKey, list)
                it.putExtra(pictureIndexKey, 0)
            })
        }
    }
    override fun getLayoutId(): Int = R.layout.activity_picture_pre
    override fun getViewModelId(): Int = 21
    /**
     * The adapter is built on this empty list; the real URLs arrive through setDatas in
     * createInit.
     */
    private val pictureList by lazy { arrayListOf<String>() }
    private val adapter by lazy { MediaBannerAdapter(pictureList) }
    override fun createInit() {
        getImmersionBar()?.reset()?.fitsSystemWindows(true)?.statusBarDarkFont(false)
            ?.barColor(R.color.baseTitleColor)?.init()
        // 视频预览配置播放器管理类
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
        // A missing or empty list skips all setup, leaving the banner without an adapter and the
        // title unset.
        intent.getStringArrayListExtra(pictureListKey)?.takeIf { it.size > 0 }?.let { list ->
            val pictureIndex = intent.getIntExtra(pictureIndexKey, 0)
            // The start page and data are set before the adapter is attached below.
            baseDataBinding.banner.setStartPosition(pictureIndex)
            adapter.setDatas(list)
            baseDataBinding.banner.addBannerLifecycleObserver(this)
                .addOnPageChangeListener(object : OnPageChangeListener {
                    override fun onPageSelected(position: Int) {
                        // Banner positions start at 0, so the title adds one: page 2 of a 5-item
                        // list reads "3/5".
                        setTvTitle("${position + 1}/${list.size}")
                    }
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }
                    override fun onPageScrollStateChanged(state: Int) {
                    }
                })
            baseDataBinding.banner.adapter = adapter
            // The title is set once here because the listener only runs on later page changes;
            // index 0 with 3 items shows "1/3".
            setTvTitle("${pictureIndex + 1}/${list.size}")
        }
    }

    override fun onPause() {
        super.onPause()
        // 界面失去焦点时释放视频
        adapter.releaseVideo()
    }

    override fun initListener() {
    }

    class MediaBannerAdapter(dataList: List<String>):
        BannerAdapter<String, BaseViewHolder>(dataList) {
        /**
         * A single reference: binding another video replaces it, so only the most recent player
         * can be released.
         */
        private var videoPlayer: StandardGSYVideoPlayer? = null

        @SuppressLint("InflateParams")
        override fun onCreateHolder(
            parent: ViewGroup?,
            viewType: Int
        ): BaseViewHolder = when(viewType){
            0 -> BaseViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.layout_baner_video, parent, false))
            else -> BaseViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.layout_baner_image, parent, false))
        }

        /**
         * View type 0 (video layout) for URLs that MediaFileUtil treats as video, 1 (image layout)
         * for everything else; onCreateHolder relies on these two values.
         */
        override fun getItemViewType(position: Int): Int
            = if (!MediaFileUtil.isVideoFileType(getData(position))) 1 else 0

        override fun onBindView(holder: BaseViewHolder?, data: String?, position: Int, size: Int) =
            bindItem(holder, data,position,size)

        fun bindItem(holder: BaseViewHolder?, item: String?, position: Int, size: Int) {
            if (MediaFileUtil.isVideoFileType(item)) {
                videoPlayer = holder?.getView(R.id.banner_video)
                // Video cache goes into a subdirectory of the disk cache root, created on first
                // use if it is missing.
                val videoCachePath = FileUtils.getDiskCacheRootDir() + File.separator +
                        FileUtils.FILE_CACHE_ZIP_OUT
                val videoCacheDir = File(videoCachePath)
                if(!videoCacheDir.exists()) videoCacheDir.mkdirs()
                // 配置视频播放数据
                videoPlayer?.setUpLazy(item, true, videoCacheDir, null, "")
                // The top bar, back and fullscreen buttons are hidden and touch gestures are
                // disabled, so the page swipe stays with the banner.
                videoPlayer?.findViewById<LinearLayout>(R.id.layout_top)?.visibility = View.GONE
                videoPlayer?.backButton?.visibility = View.GONE
                videoPlayer?.fullscreenButton?.visibility = View.GONE
                // The player is not released when audio focus is lost; release happens only
                // through releaseVideo.
                videoPlayer?.setReleaseWhenLossAudio(false)
                videoPlayer?.isAutoFullWithSize = false
                videoPlayer?.setIsTouchWiget(false)
                // 开始播放
                videoPlayer?.startPlayLogic()
            } else {
                // Binding an image page stops any video that is still playing before the picture
                // loads.
                releaseVideo()
                val photoView: PhotoView? = holder?.getView(R.id.banner_image)
                // Glide gets the current top activity as context, not the holder's view context.
                ImageUtils.GlideEngine.createGlideEngine().loadUrl(ActivityManager.getInstance().topActivity,
                    photoView,ImageView.ScaleType.FIT_CENTER,item)
            }
        }

        /**
         * 释放资源
         */
        fun releaseVideo() {
            videoPlayer?.release()
        }
    }
}
