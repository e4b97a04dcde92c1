/*
 * Lists the videos of one classification in a paged, pull-to-refresh list with a search bar and a
 * filter drawer. Every load goes through reloadVideos, which gathers the search text, the intent's
 * classify id, the filter map and the page, then hands them to the view model. Results come back
 * through videoListLiveData, whose observer replaces the list for page 1 and appends for any other
 * page. Refresh, search and filter confirm all load from the page that resetCurrent returns, while
 * load-more reuses the adapter's current page. Tapping a row opens the video player.
 */
package com.brirafen.solar.ui.rescue.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.module_core.base.BaseActivity
import com.android.module_core.base.BaseRecyclerPagerAdapter
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.android.module_core.util.ImageUtils
import com.android.module_core.util.ItemSpacesDecoration
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brirafen.solar.R
import com.brirafen.solar.custom.SearchToolSwitchView
import com.brirafen.solar.databinding.ActivityVideoListBinding
import com.brirafen.solar.model.entity.VideoListEntity
import com.brirafen.solar.ui.rescue.vm.SourceVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import drawer.DrawerMenuBaseDialog as DrawerBaseDialog
import popup.FilterPopup
import com.scwang.smart.refresh.layout.api.RefreshLayout

class VideoListActivity : BaseActivity<SourceVM, ActivityVideoListBinding>() {
    /**
     * Created on first use. Its filterMap feeds every load, and its search-checked state drives
     * the search bar flag.
     */
    private val filterPopup: FilterPopup by lazy { FilterPopup(this) }

    private val videoAdapter: VideoAdapter by lazy { VideoAdapter(this) }

    companion object {
        /**
         * The intent extra key for the classification id, which is read on every load.
         */
        const val CLASSIFY_ID = "classifyId"

        /**
         * isRefresh picks the page: the value resetCurrent returns for a fresh load, or
         * currentPage unchanged for load-more. isShowDialog is passed to the view model; it is
         * true for the first load, for search and for filter confirm, and false for pulls.
         */
        private fun reloadVideos(activity: VideoListActivity, isRefresh: Boolean, isShowDialog: Boolean) {
            val page = if (isRefresh) activity.videoAdapter.resetCurrent() else activity.videoAdapter.currentPage
            // This may be null when the extra is missing; it goes through AppTools.textNull before
            // the call.
            val classifyId = activity.intent.getStringExtra(CLASSIFY_ID)
            activity.baseViewModel.searchVideos(
                activity.baseDataBinding.searchBar.textValue, AppTools.textNull(classifyId), activity.filterPopup.filterMap, isShowDialog, page
            )
        }

        private fun onRefreshPull(activity: VideoListActivity, refreshLayout: RefreshLayout?) {
            reloadVideos(activity, true, false)
        }

        private fun onLoadMorePull(activity: VideoListActivity, refreshLayout: RefreshLayout?) {
            reloadVideos(activity, false, false)
        }

        /**
         * The nullable cast lets a null item reach PlayVideoActivity.start with a null name,
         * description and url.
         */
        private fun onVideoClick(activity: VideoListActivity, position: Int) {
            val source = activity.videoAdapter.getItem(position) as VideoListEntity?
            PlayVideoActivity.start(activity, source?.voidName, source?.describeText, source?.url)
        }
    }

    /**
     * Binds each VideoListEntity to the item_video_list layout, showing a cover image, a title and
     * a time.
     */
    class VideoAdapter(context: Context) : BaseRecyclerPagerAdapter<VideoListEntity, BaseViewHolder>(context) {
        override fun onCreateVH(group: ViewGroup?, viewType: Int): BaseViewHolder {
            val itemView = LayoutInflater.from(context).inflate(R.layout.item_video_list, group, false)
            return BaseViewHolder(itemView)
        }

        override fun onBindVH(holder: BaseViewHolder?, position: Int) {
            val entity = getItem(position) as VideoListEntity
            // Loads the cover with rounded corners and passes the default source icon for both
            // fallback image arguments.
            ImageUtils.GlideEngine.createGlideEngine().loadRoundUrl(
                context, holder?.getView(R.id.iv_logo), ImageView.ScaleType.FIT_CENTER, 1,
                entity.coverUrl,
                R.mipmap.icon_source_default, R.mipmap.icon_source_default
            )
            // The title goes through AppTools.textNullValue, and the modify time goes through
            // AppTools.parseDate before display.
            holder?.getView<TextView>(R.id.tv_title)?.text = AppTools.textNullValue(entity.voidName)
            holder?.getView<TextView>(R.id.tv_time)?.text = AppTools.parseDate(entity.modifyTime)
        }
    }

    override fun createInit() {
        setTvTitle(R.string.view_service_item_video)
        // The same 5 dp spacing, converted to pixels, goes to three of the decoration's four
        // arguments, with 0 for the second.
        val spacingInPixels = DisplayUtil.dp2px(this, 5f)
        baseDataBinding.recyclerView.addItemDecoration(ItemSpacesDecoration(spacingInPixels, 0, spacingInPixels, spacingInPixels))
        val mLayoutManager = LinearLayoutManager(this)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        baseDataBinding.recyclerView.layoutManager = mLayoutManager
        baseDataBinding.recyclerView.adapter = videoAdapter
        // For page 1 the response replaces the list; for any other page it is appended.
        baseViewModel.videoListLiveData.observe(this) { videoPageEntity ->
            if (1 == videoAdapter.currentPage) videoAdapter.resetData(videoPageEntity.dataList) else videoAdapter.addAllData(videoPageEntity.dataList)
        }
        // The initial load starts from a reset page and shows the loading dialog.
        reloadVideos(this, true, true)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_video_list
    }


    override fun getViewModelId(): Int {
        return 77
    }

    /**
     * Filter confirm and the search key both reload from a reset page with the dialog shown.
     * Dismissing the drawer updates the search bar flag.
     */
    override fun initListener() {
        filterPopup.setListener(object : DrawerBaseDialog.DrawerCallback {
            override fun onConfirm() {
                reloadVideos(this@VideoListActivity, true, true)
            }

            override fun onDismiss() {
                // The flag is set to the opposite of the popup's isSearchChecked.
                baseDataBinding.searchBar.setCheckSearchFlag(!filterPopup.isSearchChecked)
            }
        })
        baseDataBinding.searchBar.setOnSearchKeyListener(object : SearchToolSwitchView.OnSearchKeyListener {
            override fun onOpenSwitch() {
                filterPopup.show()
            }

            override fun onSearchKey(key: String?) {
                reloadVideos(this@VideoListActivity, true, true)
            }
        })
        // Pull to refresh restarts paging, and pull up loads with currentPage as it stands;
        // neither shows the dialog.
        baseDataBinding.refreshLayout.setOnRefreshListener { obj: RefreshLayout -> onRefreshPull(this@VideoListActivity, obj) }
        baseDataBinding.refreshLayout.setOnLoadMoreListener { obj: RefreshLayout -> onLoadMorePull(this@VideoListActivity, obj) }
        // Item clicks pass the adapter position to onVideoClick.
        videoAdapter.setOnItemClickListener { position: Int -> onVideoClick(this@VideoListActivity, position) }
    }

    /**
     * Returns the same refresh layout whose refresh and load-more listeners are set in
     * initListener.
     */
    override fun onRefreshComplete(): SmartRefreshLayout {
        return baseDataBinding.refreshLayout
    }
}
