/*
 * Keeps an ordered list of local media paths for a picker grid and tracks, for each path, the
 * remote URL it has received after upload. addFile or addPath append a path and register it in
 * urlMap with an empty value, which means "not uploaded yet". setFileUrl, setFileUrlByPath,
 * setUrlIfPresent and setCachedValue later fill in that value, but only for paths that are already
 * registered. When showAppend is on, an add-button cell of view type 0 follows the media cells
 * until maxCount is reached. The pending and URL queries read data and urlMap together, so a path
 * must be added before its URL is set.
 */
package app.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.android.module_core.base.BaseRecyclerAdapter
import com.android.module_core.util.AppTools
import com.android.module_core.util.ImageUtils
import com.android.module_core.util.MediaFileUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brirafen.solar.R
import java.io.File

/**
 *  图片选择适配器，带默认item
 */
class MediaSelectAdapter(context: Context) : BaseRecyclerAdapter<String, BaseViewHolder>(context) {

    /**
     * Maps each added path to its uploaded URL, where an empty string marks a path still waiting
     * for upload; adding the same path again resets its value to empty.
     */
    val urlMap:MutableMap<String,String>by lazy { HashMap<String, String>() }
    /**
     * 是否显示添加图标
     */
    var showAppend:Boolean=true

    /**
     * 最大的条目数量
     */
    var maxCount:Int=3

    /**
     * 增加一项
     */
    fun addFile(file: File){
        // Once count reaches maxCount, further adds are dropped without notice; with maxCount 3
        // and three items, a fourth file is ignored.
        if(count>=maxCount){
            return
        }
        // Only existing files are added, keyed by absolutePath, so later URL lookups must use that
        // same absolute form.
        if(file.exists()){
            this.data.add(file.absolutePath)
            urlMap[file.absolutePath]=""
            notifyDataSetChanged()
        }
    }

    fun addPath(filePath: String){
        if(count>=maxCount){
            return
        }
        // The path is stored exactly as given, with no existence check; if it is relative,
        // setFileUrlByPath cannot match it, because that lookup uses the absolute form.
        if(TextUtils.isEmpty(filePath)){
            return
        }
        this.data.add(filePath)
        urlMap[filePath]=""
        notifyDataSetChanged()
    }

    fun setCachedValue(filePath:String,value:String?){
        // A null value is ignored, but an empty string is stored and turns the path back into a
        // pending one.
        if(urlMap.containsKey(filePath)&&value!=null){
            urlMap.put(filePath,value)
        }
    }

    /**
     * 为文件设置url，在上传后使用，然后调用[getUrls]返回数据，对上传的进行处理
     */
    fun setFileUrl(file: File,url:String){
        // Empty URLs are ignored, so an upload result never clears an entry; files that were never
        // added are ignored too.
        if(TextUtils.isEmpty(url)){
            return
        }
        if(urlMap.containsKey(file.absolutePath)){
            urlMap[file.absolutePath]=url
        }
    }

    /**
     * With maxCount 3 and showAppend on, 0 items give 1 cell (the add button), 2 items give 3
     * cells and 3 items give 3 cells with no add button; with showAppend off, the count is capped
     * at maxCount.
     */
    override fun getItemCount(): Int {
        if(showAppend){
            if(count==0){
                return 1
            }
            if(this.count>=maxCount){
                return count
            }else{
                return count+1
            }
        }
        if(this.count<=this.maxCount){
            return count
        }else{
            return  maxCount
        }
    }

    override fun getItemViewType(position: Int): Int {
        if(showAppend){
            if(count==0){
                return 0
            }
            // With count 2 and maxCount 3, positions 0 and 1 are media cells (type 1) and position
            // 2 is the add button (type 0); the position!=count-1 test is already implied by
            // position>=count.
            if (count < maxCount) {
                // 当前条目数量小于最大数量时，最后一个是添加按钮
                // 最后一个，返回0
                if(position!=count-1&&position>=count){
                    return 0
                }
            }
            return 1
        }else{
            return 1
        }
    }

    private fun deleteItem(pos:Int, view:View){
        // The path is read before removal, because afterwards the position no longer refers to it.
        val path = getItem(pos)
        removeNotifyData(pos)
        // The same path can appear in data more than once, so its URL entry is dropped only when
        // no copy is left.
        if(!this.data.contains(path)){
            urlMap.remove(path)
        }
    }

    override fun onCreateVH(parent: ViewGroup, viewType: Int): BaseViewHolder {
        if(0 == viewType){
            return BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_append_default, parent, false))
        }else{
            return BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_append_default_edit, parent, false))
        }
    }

    override fun onBindVH(holder: BaseViewHolder?, position: Int) {
        // Only media cells are bound here; the add-button layout is inflated with no data bound to
        // it.
        if (1 == getItemViewType(position)) {
            val item = getItem(position)
            convertEdit(holder, item, position)
        }
    }

    /**
     * 设置文件url
     */
    fun setFileUrlByPath(filePath: String,url:String){
        setFileUrl(File(filePath),url)
    }

    /**
     * 设置路径url
     */
    fun setUrlIfPresent(filePath: String,url:String){
        // Works like setFileUrlByPath but keys on the path exactly as given, which matches entries
        // added through addPath.
        if(TextUtils.isEmpty(filePath))return
        if(TextUtils.isEmpty(url))return
        if(urlMap.containsKey(filePath)){
            urlMap[filePath]=url
        }
    }

    private fun convertEdit(holder: BaseViewHolder?, path: String, pos: Int) {
        // 加载本地path图片，用glide
        if(MediaFileUtil.isVideoFileType(path)){
            ImageUtils.GlideEngine.createGlideEngine().loadVideoScreenshot(context,path, holder?.getView(R.id.iv_logo))
        }else{
            ImageUtils.GlideEngine.createGlideEngine().loadUrl( context,holder?.getView(R.id.iv_logo), ImageView.ScaleType.CENTER_CROP,path)
        }
        val deleteView = holder?.getView<ImageView>(R.id.iv_delete)
        // The delete icon follows showAppend, so a grid without the add button also offers no
        // removal.
        deleteView?.visibility = if(showAppend) View.VISIBLE else View.GONE
        deleteView?.setOnClickListener{view->
            deleteItem(pos,view)
        }
        val fileTypeLogo=holder?.getView<ImageView>(R.id.iv_file_type)
        fileTypeLogo?.visibility=if(MediaFileUtil.isVideoFileType(path)) View.VISIBLE else View.GONE
    }

    /**
     * 查找践行缓存的视频
     */
    fun findVideoWithoutUrl():String{
        // Walks urlMap rather than data, so when several videos are pending, the one returned
        // follows HashMap iteration order, not display order; an empty string means none.
        if(urlMap.isEmpty())return ""
        val keys=urlMap.keys
        for(key in keys){
            val value=urlMap[key]
            if(MediaFileUtil.isVideoFileType(key)&&TextUtils.isEmpty(value)){
                return key
            }
        }
        return ""
    }

    /**
     * 是否包含视频
     */
    fun containsVideo():Boolean{
        if(count==0)return false
        for(item in this.data){
            if(MediaFileUtil.isVideoFileType(item)){
                return true
            }
        }
        return false
    }

    /**
     * 查找待上传的视频
     */
    fun findPendingVideo():String{
        if(urlMap.isEmpty())return ""
        // The first pass prefers a pending video in display order, and the second falls back to
        // the first pending item of any type; for example, [pending image, pending video] returns
        // the video.
        for(item in this.data){
            if(TextUtils.isEmpty(item))continue
            if(!urlMap.containsKey(item))continue
            val value=urlMap[item]
            if(TextUtils.isEmpty(value)&&MediaFileUtil.isVideoFileType(item)){
                return item
            }
        }
        for(item in this.data){
            if(TextUtils.isEmpty(item))continue
            if(!urlMap.containsKey(item))continue
            val value=urlMap[item]
            if(TextUtils.isEmpty(value)){
                return item
            }
        }
        return ""
    }


    /**
     * 获取需要上传的path
     */
    fun getPendingFiles():List<File>{
        val files = mutableListOf<File>()
        for(item in this.data){
            if(TextUtils.isEmpty(item))continue
            if(!urlMap.containsKey(item))continue
            val value=urlMap[item]
            // Pending paths whose file no longer exists are skipped, so the result can be shorter
            // than the number of pending entries.
            if(TextUtils.isEmpty(value)){
                val file=File(item)
                if(file.exists()){
                    files.add(file)
                }
            }
        }
        return files
    }

    /**
     * 获取文件列表，封面图
     */
    fun getFiles():List<File>{
        val files = mutableListOf<File>()
        for(item in this.data){
            var url = item
            // For a video with a non-empty mapped value, that value replaces the local path;
            // images always keep their original path.
            if(MediaFileUtil.isVideoFileType(url)){
                if(urlMap.containsKey(item)){
                    val cover=urlMap[url]
                    if(!TextUtils.isEmpty(cover)){
                        url=cover!!
                    }
                }
            }
            files.add(File(url))
        }
        return files
    }

    /**
     * 获取文件
     * 路径或云端链接
     */
    fun getUrls():List<String>{
        val files = mutableListOf<String>()
        for(item in this.data){
            // Only items with a non-empty mapped URL are returned, in display order, so pending
            // items are left out.
            if(TextUtils.isEmpty(item))continue
            if(!urlMap.containsKey(item)){
                continue
            }
            var url = urlMap[item]
            if(TextUtils.isEmpty(url)){
                continue
            }
            url= AppTools.textNull(url)
            files.add(url)
        }
        return files
    }
}
