/*
 * Shows a paged list of BLE package entries loaded through BleManagerVM, filtered by the drawer's
 * date range and the search bar's text, and downloads an entry's file into a disk cache. Refresh,
 * search, filter confirm and RxBus code 1000 all call loadData with isRefresh true, which calls
 * resetCurrent on the adapter before the view model request; load-more keeps the adapter's current
 * page. The rootLiveData observer replaces the list when the adapter's currentPage is 1 and
 * appends otherwise, so loadData and the observer share the adapter's page counter. Download
 * callbacks write each row's progress state, and on success they store the file path and notify
 * PackageBleInfoActivity over RxBus.
 */
package ble.upper.list

import app.adapter.BlePackageUpperAdapter
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.module_core.base.BaseFragment
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.android.module_core.util.FileUtils
import com.android.module_core.util.ItemSpacesDecoration
import com.android.module_core.util.LogUtil
import com.android.module_core.util.ToastUtil
import com.android.module_core.util.rx.RxBus
import com.android.module_core.util.rx.RxLifecycleUtil
import com.brirafen.solar.R
import com.brirafen.solar.custom.SearchToolSwitchView
import com.brirafen.solar.databinding.FragmentPackageUpperListBinding
import com.brirafen.solar.model.entity.BleManagerEntity
import com.brirafen.solar.model.entity.BleManagerRootEntity
import com.brirafen.solar.ui.all.activity.mine.PackageBleInfoActivity
import com.brirafen.solar.vm.BleManagerVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import drawer.DrawerMenuBaseDialog as DrawerBaseDialog
import app.download.cache.CacheDownloader
import app.drawer.BleDeviceDateDrawer
import app.ble.BleManagerDownRepository
import java.io.File

class PackageUpperListFragment:BaseFragment<BleManagerVM, FragmentPackageUpperListBinding>() {

    /**
     * Lazy because requireActivity only works once the fragment is attached; the drawer supplies
     * the filter map for loadData and the default-range check for the search bar flag.
     */
    private val filterDialog :BleDeviceDateDrawer by lazy {
        BleDeviceDateDrawer(requireActivity())
    }

    private val listAdapter: BlePackageUpperAdapter by lazy {
        BlePackageUpperAdapter(requireActivity())
    }

    override fun getLayoutId(): Int {
        return  R.layout.fragment_package_upper_list
    }

    override fun getViewModelId(): Int {
        return 9
    }

    override fun initListener() {
        this.filterDialog.setListener( object :DrawerBaseDialog.DrawerCallback{
            override fun onConfirm() {
                loadData(true)
            }

            override fun onDismiss() {
                // After the drawer closes, the search bar flag is set whenever the range differs
                // from the default, so it shows whether a date filter is active.
                baseDataBinding.searchBar.setCheckSearchFlag(!filterDialog.isDefaultRange())
            }
        })

        baseDataBinding.searchBar.setOnSearchKeyListener(object :SearchToolSwitchView.OnSearchKeyListener{
            override fun onOpenSwitch() {
                filterDialog.show()
            }

            override fun onSearchKey(keyword: String?) {
                // The keyword argument is not used here; loadData reads the text from the search
                // bar itself.
                loadData(true)
            }
        })

        baseDataBinding.refreshLayout.setOnRefreshListener{onRefreshAction(it)}
        baseDataBinding.refreshLayout.setOnLoadMoreListener{onLoadMoreAction(it)}
        listAdapter.setOnItemClickListener{onItemClickAction(it)}
        listAdapter.setOnClickViewListener{ position, type, view -> onDownloadClickAction(position,type,view)}
    }

    override fun createInit() {
        // Code 1000: reload the list without a loading dialog
        RxBus.getInstance().toObservable(
            PackageUpperListFragment::class.java.simpleName,
            1000,
            String::class.java
        ).compose(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle(this))
            .subscribe { t -> run { loadData(true, false)
            } }


        // Code 1001: reset the download state of the item with the given file id
        RxBus.getInstance().toObservable(
            PackageUpperListFragment::class.java.simpleName,
            1001,
            String::class.java
        ).compose(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle(this))
            .subscribe {
                // The posted string is passed as the file id, and state 0 is the same value
                // onError writes for a failed download.
                var  fileUrl = it
                listAdapter.updateStateByFileId(fileUrl,0)
            }

        // Spacing of 5dp is applied on all four sides of each row.
        var itemSpacing = DisplayUtil.dp2px(requireActivity(), 5f)
        baseDataBinding.recyclerView.addItemDecoration(ItemSpacesDecoration(itemSpacing,itemSpacing,itemSpacing,itemSpacing))
        var manager: LinearLayoutManager = LinearLayoutManager(requireActivity())
        manager.orientation = LinearLayoutManager.VERTICAL
        baseDataBinding.recyclerView.layoutManager = manager
        baseDataBinding.recyclerView.adapter = listAdapter

        baseViewModel.rootLiveData.observe(
            this,
            Observer<BleManagerRootEntity> { rootEntity ->
                    if (1 == listAdapter.currentPage) {
                        // A request made for page 1 replaces the whole list, so refreshing drops
                        // rows that belonged to later pages.
                        listAdapter.resetData(rootEntity.dataList)
                    } else {
                        listAdapter.addAllData(rootEntity.dataList)
                    }
                }
        )
    }

    private fun onRefreshAction(it: RefreshLayout) {
        loadData(true)
    }

    private fun onLoadMoreAction(it: RefreshLayout) {
        loadData(false)
    }


    private fun onItemClickAction(position: Int) {
        var item = listAdapter.getItem(position) as BleManagerEntity
        PackageBleInfoActivity.start(requireActivity(),item)
    }

    private fun onDownloadClickAction(position: Int, type: Int, view: View) {

        var item = listAdapter.getItem(position) as BleManagerEntity
        // Rows whose checkCanDownButton returns false ignore the click, and no download starts.
        if(false == item.checkCanDownButton()) return

        var  cacheDir = FileUtils.getDiskCacheRootDir()+ File.separator+FileUtils.FILE_CACHE_BLE_UPPER
        var  mediaCache = File(cacheDir)
        // The cache folder is created on first use; any later download reuses it.
        if (mediaCache?.exists() == false) {
            mediaCache.mkdirs()
        }
        var saveFileName = AppTools.textNull(item.fileId)
        // The row is named by its file id, and the captured position tells each callback which row
        // to update: state 1 with progress while downloading (0 at start), 2 with 100 on success,
        // and 0 with 0 on error.
        CacheDownloader().download(item.fileUrl,mediaCache,saveFileName,true,object :CacheDownloader.DownloadCallback{
            override fun onError(fileId: String) {
                listAdapter.updateItemProgress(position,0, 0)
            }

            override fun onProgress(progress: Int, fileId: String) {
                listAdapter.updateItemProgress(position,1, progress)
            }

            override fun onFinish(fileId: String) {

            }

            override fun onSuccess(file: File, fileId: String) {
                LogUtil.d("成功。。。"+fileId)
                ToastUtil.showShort(R.string.view_file_down_success)
                listAdapter.updateItemProgress(position,2,100)
                var  dbRepository =BleManagerDownRepository()
                // The saved absolute path is tied to the entry before the info screen is told,
                // through code 1000, to reload.
                dbRepository.saveDownload(file.absolutePath,item)
                RxBus.getInstance().post(
                    PackageBleInfoActivity::class.java.simpleName,
                    1000, ""
                )
            }

            override fun onStart(fileId: String) {
                  LogUtil.d("开始下载。。。"+fileId)
                listAdapter.updateItemProgress(position,1, 0)

            }
        })

    }


    /**
     * Only the RxBus code 1000 path passes isShowDialog as false; every other caller shows the
     * loading dialog.
     */
    private fun loadData(isRefresh: Boolean, isShowDialog: Boolean = true) {
        if(isRefresh){
            // A refresh resets the scroll-to-top helper and the adapter paging, so the request
            // below asks for the first page again.
            baseDataBinding.layoutResetTop.resetMoveToViewBottom()
            listAdapter.resetCurrent()
        }
        // The drawer's map must really be a TreeMap; any other map type makes this cast throw
        // ClassCastException.
        baseViewModel.loadBleManagerList(filterDialog.getMap() as java.util.TreeMap<String, Any>,baseDataBinding.searchBar.getTextValue(),listAdapter.currentPage,isShowDialog)
    }

    override fun onRefreshComplete(): SmartRefreshLayout {
        return baseDataBinding.refreshLayout
    }

    override fun onViewPagerAutoShow() {
            // Loading happens automatically only when the list is empty, so showing the page again
            // keeps the rows already loaded.
            if(listAdapter.getCount() == 0){
                loadData(true)
            }
    }



}
