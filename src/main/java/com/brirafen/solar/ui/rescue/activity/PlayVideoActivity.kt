/*
 * Plays one video from a URL in the player view and shows its title and description, all three
 * read from Intent extras that the companion's start writes. createInit makes sure the cache
 * directory exists, sets the player up to cache while playing, starts playback and then registers
 * this activity for player events. Of those events, only onPlayError does anything: it shows a
 * toast. Fullscreen works by changing the requested screen orientation; onConfigurationChanged
 * then resizes the player and records the result in isFullscreen, which the fullscreen and back
 * buttons read. The player is released in onDestroy.
 */
package com.brirafen.solar.ui.rescue.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.widget.LinearLayout
import com.android.module_core.base.BaseActivity
import com.android.module_core.base.BaseViewModel
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.android.module_core.util.FileUtils
import com.android.module_core.util.ToastUtil
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityVideoPlayBinding
import java.io.File
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack as VideoPlayCallback

class PlayVideoActivity : BaseActivity<BaseViewModel, ActivityVideoPlayBinding>(), VideoPlayCallback {
    /**
     * Set only in onConfigurationChanged, so it reflects the last orientation this activity
     * handled; it starts false, which means portrait.
     */
    private var isFullscreen = false
    override fun onLoadingStart(url: String?, vararg objects: Any?) {
    }
    override fun onLoadingComplete(url: String?, vararg objects: Any?) {
    }
    override fun onClickSmallWindow(url: String?, vararg objects: Any?) {
    }
    override fun onQuitSmallWindow(url: String?, vararg objects: Any?) {
    }
    override fun onStarted(url: String?, vararg objects: Any?) {
    }
    override fun onClickBackFullscreen(url: String?, vararg objects: Any?) {
    }
    override fun onClickQuitFullscreen(url: String?, vararg objects: Any?) {
    }
    override fun onLockScreen(url: String?, vararg objects: Any?) {
    }
    override fun onUnlockScreen(url: String?, vararg objects: Any?) {
    }
    override fun onClickPlayNormalWindow(url: String?, vararg objects: Any?) {
    }
    override fun onClickStop(url: String?, vararg objects: Any?) {
    }
    override fun onClickInitSmallWindow(url: String?, vararg objects: Any?) {
    }
    override fun onClickScreenshot(url: String?, vararg objects: Any?) {
    }
    override fun onClickEnterFullscreen(url: String?, vararg objects: Any?) {
    }
    override fun onClickAutoFullscreen(url: String?, vararg objects: Any?) {
    }
    override fun onTouchSeekVolume(url: String?, vararg objects: Any?) {
    }
    override fun onTouchSeekPosition(url: String?, vararg objects: Any?) {
    }
    override fun onEndRestore(url: String?, vararg objects: Any?) {
    }
    override fun onClickStartPlay(url: String?, vararg objects: Any?) {
    }
    override fun onPlayPaused(url: String?, vararg objects: Any?) {
    }
    override fun onPlayResumed(url: String?, vararg objects: Any?) {
    }

    override fun onTouchSeekBrightness(url: String?, vararg objects: Any?) {
    }
    /**
     * The only player callback with behaviour; every other callback is an empty override.
     */
    override fun onPlayError(url: String?, vararg objects: Any?) {
        ToastUtil.showShort(R.string.view_device_comm_send_fail)
    }
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // In landscape the player fills its parent in both directions, so the video takes the
        // whole screen.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            baseDataBinding.bannerVideo.layoutParams = params
            isFullscreen = true
        } else {
            //竖屏时视频高度按 375:238 的宽高比计算
            val videoHeight = DisplayUtil.getWindowWidth(this) * 238F / 375F
            // Worked example: a window width of 1080 px gives 1080 × 238 / 375 = 685.44, which
            // toInt truncates to a height of 685 px.
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                videoHeight.toInt()
            )
            baseDataBinding.bannerVideo.layoutParams = params
            isFullscreen = false
        }

    }

    /**
     * Only requests the opposite orientation and leaves isFullscreen unchanged; the flag and the
     * player size are updated later, when the orientation change arrives in
     * onConfigurationChanged.
     */
    private fun toggleOrientation() {
        if (isFullscreen) {
            //方向设置为竖直方向
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            //方向设置为横屏
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Releases the player's resources when the activity is destroyed.
        baseDataBinding.bannerVideo.release()
    }
    override fun getViewModelId(): Int {
        return 57
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_video_play
    }

    override fun createInit() {
        // Reads the extras that start writes under the companion keys.
        val url = intent.getStringExtra(FILE_URL_KEY)
        val fileCachePath =
            FileUtils.getDiskCacheRootDir() + File.separator + FileUtils.FILE_CACHE_ZIP_OUT
        // Creates the cache directory, including missing parents, before it is handed to the
        // player.
        val cacheDir = File(fileCachePath).apply {
            if (!exists()) {
                mkdirs()
            }
        }
        // The arguments are the URL, caching during playback turned on, the cache directory, no
        // extra request headers and a title.
        baseDataBinding.bannerVideo.setUpLazy(
            url, true, cacheDir,
            null, ""
        )
        baseDataBinding.bannerVideo.startPlayLogic()
        baseDataBinding.bannerVideo.setVideoAllCallBack(this)

        val videoTitle = intent.getStringExtra(TITLE_KEY)
        // Title and description extras may be absent, so both go through textNullValue before
        // being shown.
        baseDataBinding.tvTitle.text = AppTools.textNullValue(videoTitle)

        val videoContent = intent.getStringExtra(DESC_KEY)
        baseDataBinding.tvContent.text = AppTools.textNullValue(videoContent)
    }

    override fun initListener() {
        // The fullscreen button rotates the whole activity instead of using a separate player
        // window.
        baseDataBinding.bannerVideo.fullscreenButton.setOnClickListener {
            toggleOrientation()
        }

        // In landscape, back returns to portrait first; only in portrait does it close the
        // activity.
        baseDataBinding.bannerVideo.backButton.setOnClickListener {
            if (isFullscreen) {
                toggleOrientation()
            } else finish()
        }

    }


    companion object {
        val TITLE_KEY = "title"
        val FILE_URL_KEY = "file_url"
        val DESC_KEY = "desc"
        /**
         * The three extras are passed through textNull before being written.
         */
        fun start(context: Context, title: String?, desc: String?, fileUrl: String?) {
            val intent = Intent(context, PlayVideoActivity::class.java)
            intent.putExtra(TITLE_KEY, AppTools.textNull(title))
            intent.putExtra(DESC_KEY, AppTools.textNull(desc))
            intent.putExtra(FILE_URL_KEY, AppTools.textNull(fileUrl))
            context.startActivity(intent)
        }
    }
}
