/*
 * Shows a list of product PDF documents, filtered either by a class id or by a device type and
 * serial number, and opens a chosen document in PDFActivity. The factory setters fill three
 * StringBuilder filters, so they must run before the first load. loadData sends these filters to
 * SourceVM when the pager page is first shown or pulled to refresh. createInit observes
 * productMainLiveData and passes each result's list to the adapter. Tapping an item's view button
 * downloads the file through CacheDownloader, with a loading indicator shown in between, and then
 * starts PDFActivity with the title and the local file path.
 */
package alarm

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.module_core.base.BaseFragment
import com.android.module_core.base.BaseRecyclerPagerAdapter
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.android.module_core.util.ImageUtils
import com.android.module_core.util.ItemSpacesDecoration
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brirafen.solar.R
import com.brirafen.solar.databinding.FragmentPreProductListBinding
import com.brirafen.solar.ui.all.activity.mine.PDFActivity
import com.brirafen.solar.ui.rescue.model.entity.ProductPDFEntity
import com.brirafen.solar.ui.rescue.vm.SourceVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.download.cache.CacheDownloader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.io.File

@Suppress("NOTHING_TO_INLINE")
class PreProductListFragment : BaseFragment<SourceVM, FragmentPreProductListBinding>() {
    /**
     * Pull-to-refresh repeats the first-show request with whatever filters the setters stored.
     */
    private inline fun onRefresh(view: PreProductListFragment, refreshLayout: RefreshLayout) {
        view.loadData()
    }

    private inline fun openPdf(view: PreProductListFragment, position: Int, viewId: Int, itemView: View?) {
        // The cast expects every adapter row to be a ProductPDFEntity; the position comes from the
        // click listener set in onBindVH.
        val item = view.adapter.getItem(position) as ProductPDFEntity
        val cacheDownloader = CacheDownloader()
        cacheDownloader.download(item.url, null, "", false, object : CacheDownloader.DownloadCallback {
            override fun onStart(fileId: String) {
                view.showLoading()
            }

            override fun onError(fileId: String) {
            }

            // The download can finish after the fragment is detached, and requireActivity would
            // then throw, so the result is dropped in that case.
            override fun onSuccess(file: File, fileId: String) {
                if (!view.isAdded) return
                val intent = Intent(view.requireActivity(), PDFActivity::class.java)
                intent.putExtra(PDFActivity.getExtraTitleKey(), AppTools.textNull(item.name))
                intent.putExtra(PDFActivity.getExtraFilePathKey(), AppTools.textNull(file.absolutePath))
                view.startActivity(intent)
            }

            // This closes the loading indicator that onStart opened.
            override fun onFinish(fileId: String) {
                view.dismissLoading()
            }
        })
    }

    private inline fun loadData() {
        // An unset filter is sent as an empty string, so a fragment made by create(classId) sends
        // "" for both the device type and the serial number.
        baseViewModel.loadProductMain(classIdBuilder.toString(), deviceTypeBuilder.toString(), deviceSnBuilder.toString(), 1)
    }

    /**
     * The adapter is created lazily, so requireActivity is first called from createInit, when the
     * fragment is already attached.
     */
    private val adapter: ProductPdfAdapter by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        ProductPdfAdapter(requireActivity())
    }
    /**
     * The factory fills these right after construction; each setter clears its builder and then
     * appends, so null or empty input leaves "" rather than "null".
     */
    private val classIdBuilder: StringBuilder by lazy { StringBuilder() }
    private val deviceTypeBuilder: StringBuilder by lazy { StringBuilder() }
    private val deviceSnBuilder: StringBuilder by lazy { StringBuilder() }

    fun setClassId(classId: String?) {
        classIdBuilder.setLength(0)
        if (!TextUtils.isEmpty(classId)) classIdBuilder.append(classId)
    }

    fun setDeviceType(deviceType: String?) {
        deviceTypeBuilder.setLength(0)
        if (!TextUtils.isEmpty(deviceType)) deviceTypeBuilder.append(deviceType)
    }

    fun setDeviceSn(deviceSn: String?) {
        deviceSnBuilder.setLength(0)
        if (!TextUtils.isEmpty(deviceSn)) deviceSnBuilder.append(deviceSn)
    }

    override fun createInit() {
        val itemSpaces: Int = DisplayUtil.dp2px(requireActivity(), 5F)
        baseDataBinding.recyclerView.addItemDecoration(ItemSpacesDecoration(itemSpaces))

        val llManager = LinearLayoutManager(requireActivity())
        llManager.orientation = LinearLayoutManager.VERTICAL
        baseDataBinding.recyclerView.layoutManager = llManager
        baseDataBinding.recyclerView.adapter = adapter

        val productMainLiveData = baseViewModel.productMainLiveData
        // The fragment is the lifecycle owner, and each emission's
        // productIntroduceExtraUrlSaveVOSList is handed to adapter.resetData.
        productMainLiveData.observe(this) {
            adapter.resetData(it.productIntroduceExtraUrlSaveVOSList)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_pre_product_list
    }

    override fun getViewModelId(): Int {
        return 58
    }

    override fun initListener() {
        baseDataBinding.refreshLayout.setOnRefreshListener { refreshLayout -> onRefresh(this, refreshLayout) }
        adapter.setOnClickViewListener { position, viewId, itemView -> openPdf(this, position, viewId, itemView) }
    }

    override fun onRefreshComplete(): SmartRefreshLayout {
        return baseDataBinding.refreshLayout
    }

    /**
     * Loading waits until the page is first shown in the pager, not until createInit.
     */
    override fun onViewPagerFirstShow() {
        loadData()
    }

    class ProductPdfAdapter(context: Context) : BaseRecyclerPagerAdapter<ProductPDFEntity, BaseViewHolder>(context) {
        override fun onCreateVH(group: ViewGroup?, viewType: Int): BaseViewHolder {
            val view: View = LayoutInflater.from(context).inflate(R.layout.item_product_pdf, group, false)
            return BaseViewHolder(view)
        }

        override fun onBindVH(holder: BaseViewHolder?, position: Int) {
            val item = getItem(position) as ProductPDFEntity

            val ivIcon = holder?.getView<ImageView>(R.id.iv_icon)
            // The image and the nation icon both use icon_load_default as their placeholder and
            // error image.
            ImageUtils.GlideEngine.createGlideEngine().loadRoundUrl(context, ivIcon, ImageView.ScaleType.FIT_CENTER, 1, item.imgUrl, R.mipmap.icon_load_default, R.mipmap.icon_load_default)

            val tvTitle = holder?.getView<TextView>(R.id.tv_title)
            tvTitle?.text = AppTools.textNull(item.name)

            val ivNation = holder?.getView<ImageView>(R.id.iv_nation)
            ImageUtils.GlideEngine.createGlideEngine().loadRoundUrl(context, ivNation, ImageView.ScaleType.FIT_CENTER, 1, item.iconUrl, R.mipmap.icon_load_default, R.mipmap.icon_load_default)

            val tsLang = holder?.getView<TextView>(R.id.tv_lang)
            tsLang?.text = AppTools.textNull(item.langName)

            val tvSeeCache = holder?.getView<TextView>(R.id.tv_see_cache)
            // The listener is set again on every bind and captures that bind's position; it passes
            // a null itemView, so openPdf never receives a view.
            tvSeeCache?.setOnClickListener {
                if (onClickViewListener != null) onClickViewListener.onClickView(position, R.id.tv_see_cache, null)
            }
        }
    }

    companion object Factory {
        /**
         * This leaves the device type and serial number empty, and the other overload leaves the
         * class id empty.
         */
        fun create(classId: String): PreProductListFragment {
            val fragment = PreProductListFragment()
            fragment.setClassId(classId)
            return fragment
        }

        fun create(deviceType: String?, deviceSn: String?): PreProductListFragment {
            val fragment = PreProductListFragment()
            fragment.setDeviceType(deviceType)
            fragment.setDeviceSn(deviceSn)
            return fragment
        }
    }
}
