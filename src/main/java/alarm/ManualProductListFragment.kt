/*
 * Shows a vertical list of product PDF entries loaded through SourceVM, and opens a chosen entry
 * in PDFActivity after downloading it. A fragment is built either with a class id or with a device
 * type and serial number. Those values are kept in three string builders and passed to
 * loadProductMain on the first view-pager display and on each pull-to-refresh. Each emission of
 * productMainLiveData replaces the adapter's contents. Tapping an item's see-cache view goes
 * through the adapter's click listener to onItemClick, which starts a cache download; its callback
 * shows loading, hides it on finish, and launches the viewer on success.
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
import app.download.cache.CacheDownloader
import com.android.module_core.base.BaseFragment
import com.android.module_core.base.BaseRecyclerPagerAdapter
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.android.module_core.util.ImageUtils
import com.android.module_core.util.ItemSpacesDecoration
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brirafen.solar.R
import com.brirafen.solar.databinding.FragmentManualProductListBinding
import com.brirafen.solar.ui.all.activity.mine.PDFActivity
import com.brirafen.solar.ui.rescue.model.entity.ProductPDFEntity
import com.brirafen.solar.ui.rescue.vm.SourceVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.io.File

class ManualProductListFragment : BaseFragment<SourceVM,FragmentManualProductListBinding>() {

    /**
     * The adapter is created lazily on first access, which happens in createInit or initListener
     * while the fragment is attached. requireActivity would throw an IllegalStateException before
     * that.
     */
    val adapter by lazy {
        ProductPdfAdapter(requireActivity())
    }

    companion object{
        /**
         * Only the class id is set here, so the device type and serial stay empty.
         */
        fun newInstance(classId:String):ManualProductListFragment{
            val f = ManualProductListFragment()
            f.setClassId(classId)
            return f
        }

        /**
         * Either value may be null; the setters turn null into an empty string.
         */
        fun newInstanceByDevice(deviceType:String?,deviceSn:String?):ManualProductListFragment{
            val f = ManualProductListFragment()
            f.setDeviceType(deviceType)
            f.setDeviceSn(deviceSn)
            return f
        }
    }

    /**
     * The builders hold the request values, so requestData always passes non-null strings. For
     * example, newInstance("7") leads to loadProductMain("7", "", "", 2).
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

    private fun requestData(){
        baseViewModel.loadProductMain(classIdBuilder.toString(),deviceTypeBuilder.toString(),deviceSnBuilder.toString(),2)
    }

    /**
     * setLength(0) runs first, so a null or empty argument clears any earlier value instead of
     * keeping it.
     */
    fun setClassId(classId: String?){
        classIdBuilder.setLength(0)
        if(!TextUtils.isEmpty(classId)){
            classIdBuilder.append(classId)
        }
    }

    fun setDeviceSn(deviceSn: String?){
        deviceSnBuilder.setLength(0)
        if(!TextUtils.isEmpty(deviceSn)){
            deviceSnBuilder.append(deviceSn)
        }
    }

    fun setDeviceType(deviceType: String?){
        deviceTypeBuilder.setLength(0)
        if(!TextUtils.isEmpty(deviceType)){
            deviceTypeBuilder.append(deviceType)
        }
    }

    override fun createInit() {
        val px5 = DisplayUtil.dp2px(requireActivity(),5f)
        baseDataBinding.recyclerView.addItemDecoration(ItemSpacesDecoration(px5))
        val linearLayoutManager= LinearLayoutManager(requireActivity())
        linearLayoutManager.orientation= LinearLayoutManager.VERTICAL
        baseDataBinding.recyclerView.layoutManager = linearLayoutManager
        baseDataBinding.recyclerView.adapter = adapter

        // The observer is tied to this fragment's lifecycle. Each emission replaces the whole list
        // with productIntroduceExtraUrlSaveVOSList rather than appending to it.
        baseViewModel.productMainLiveData.observe(this){
            adapter.resetData(it.productIntroduceExtraUrlSaveVOSList)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_manual_product_list
    }

    override fun getViewModelId(): Int {
        return 58
    }

    override fun initListener() {
        // A refresh repeats the request with the same stored ids. onRefreshComplete hands this
        // same layout back to the base class.
        baseDataBinding.refreshLayout.setOnRefreshListener {
            requestData()
        }

        // The adapter reports a position, a view id and a view; only the position is used
        // downstream.
        adapter.setOnClickViewListener{ position, id, v ->
            onItemClick(position,id,v)
        }
    }

    private fun onItemClick(position: Int,id:Int,v:View?){
        // The cast assumes every adapter item is a ProductPDFEntity.
        val entity = adapter.getItem(position) as ProductPDFEntity
        // The callback keeps a reference to this fragment and the tapped entity, so it can drive
        // the loading state and start the viewer when the file arrives.
        CacheDownloader().download(entity.url,null,"",false,PdfDownloadCallback(this,entity))
    }

    /**
     * onSuccess calls requireActivity, so it returns early when the fragment is no longer attached
     * when the download completes.
     */
    private class PdfDownloadCallback(val fragment: ManualProductListFragment,val entity: ProductPDFEntity?):CacheDownloader.DownloadCallback{
        override fun onError(fileId: String) {

        }

        override fun onFinish(fileId: String) {
            // onFinish hides the loading indicator that onStart showed.
            fragment.dismissLoading()
        }

        override fun onStart(fileId: String) {
            fragment.showLoading()
        }

        override fun onSuccess(file: File, fileId: String) {
            if (!fragment.isAdded) return
            val intent=Intent(fragment.requireActivity(), PDFActivity::class.java)
            // The entity is nullable here, so its name goes through textNull before becoming the
            // viewer's title extra.
            intent.putExtra(PDFActivity.getExtraTitleKey(), AppTools.textNull(entity?.name))
            intent.putExtra(PDFActivity.getExtraFilePathKey(), AppTools.textNull(file.absolutePath))
            fragment.startActivity(intent)
        }
    }

    override fun onRefreshComplete(): SmartRefreshLayout? {
        return baseDataBinding.refreshLayout
    }

    /**
     * The first load waits until the fragment is first shown in its pager, not when its view is
     * created.
     */
    override fun onViewPagerFirstShow() {
        requestData()
    }

    class ProductPdfAdapter(context: Context):BaseRecyclerPagerAdapter<ProductPDFEntity, BaseViewHolder>(context){
        /**
         * Each row binds the product image, title, nation icon and language name, with the default
         * placeholder used for both images.
         */
        override fun onBindVH(holder: BaseViewHolder?, position: Int) {
            val entity = getItem(position) as ProductPDFEntity
            val seeCacheView = holder?.getView<TextView>(R.id.tv_see_cache)
            val ivIcon = holder?.getView<ImageView>(R.id.iv_icon)
            ImageUtils.GlideEngine.createGlideEngine()
                .loadRoundUrl(context,ivIcon,
                    ImageView.ScaleType.FIT_CENTER,1,entity.imgUrl,R.mipmap.icon_load_default,R.mipmap.icon_load_default)

            val tvTitle = holder?.getView<TextView>(R.id.tv_title)
            tvTitle?.text = AppTools.textNull(entity.name)

            val ivNation = holder?.getView<ImageView>(R.id.iv_nation)
            ImageUtils.GlideEngine.createGlideEngine()
                .loadRoundUrl(context,ivNation,
                    ImageView.ScaleType.FIT_CENTER,1,entity.iconUrl,R.mipmap.icon_load_default,R.mipmap.icon_load_default)

            val tvLang = holder?.getView<TextView>(R.id.tv_lang)
            tvLang?.text = AppTools.textNull(entity.langName)
            // The listener is set again on every bind, so the captured position always matches the
            // entity currently in that row.
            seeCacheView?.setOnClickListener {
                onSeeCacheClick(position,it)
            }
        }

        private fun onSeeCacheClick(position: Int,v:View){
            // Reports the tv_see_cache id and a null view; the fragment uses only the position.
            onClickViewListener?.onClickView(position,R.id.tv_see_cache,null)
        }

        override fun onCreateVH(viewGroup: ViewGroup?, viewType: Int): BaseViewHolder {
            val itemView = LayoutInflater.from(context).inflate(R.layout.item_product_pdf,viewGroup,false)
            return BaseViewHolder(itemView)
        }

    }

}
