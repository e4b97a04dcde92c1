/*
 * Applies values and listeners to views through static helpers callable from Java: texts, image
 * resources, circular images through the Glide engine wrapper, colors, and click or refresh events
 * passed to a DataForwarder. Each method acts at once on the view it receives and keeps no state.
 * Color lookups use the application context's resources rather than the view's own context.
 */
package com.android.module_core.binding.attribute

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.module_core.BaseApplication
import com.android.module_core.custom.AlignNBTextView
import com.android.module_core.util.ImageUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.callback.ValueForwarder as DataForwarder

object ViewAdapter {

    @JvmStatic
    fun loadText(textView: TextView, text: String?) {
        // A null text leaves what the view already shows instead of clearing it.
        if (text != null) textView.text = text
    }

    @JvmStatic
    fun loadNbText(textView: AlignNBTextView, text: String?) {
        if (text != null) textView.setTextValue(text)
    }

    @JvmStatic
    fun loadUrl(imageView: ImageView, resId: Int) {
        imageView.setImageResource(resId)
    }

    /**
     * 绑定圆形图片
     */
    @JvmStatic
    fun loadCircleUrl(imageView: ImageView, url: String?) { // 绑定图像素材控件
        ImageUtils.GlideEngine.createGlideEngine().loadCircleUrl(BaseApplication.getContext(), imageView,
            ImageView.ScaleType.CENTER_CROP, url)
    }

    /**
     * 点击事件绑定，将被点击控件的 id 传给 command
     */
    @JvmStatic
    fun onClick(view: View, command: DataForwarder) {
        view.setOnClickListener {
            // Dispatches the clicked view's id, so one forwarder bound to several views can tell
            // them apart by id.
            command.dispatch(it.id)
        }
    }

    /**
     * @param refreshLayout 刷新控件
     * @param commandRefresh 下拉刷新事件
     * @param commandLoad 上拉加载事件
     */
    @JvmStatic
    fun <T> onRefresh(
        refreshLayout: SmartRefreshLayout,
        commandRefresh: DataForwarder,
        commandLoad: DataForwarder,
    ) {
        // Each listener passes the refresh layout itself to its forwarder.
        refreshLayout.setOnRefreshListener {
            commandRefresh.dispatch(it)
        }
        refreshLayout.setOnLoadMoreListener {
            commandLoad.dispatch(it)
        }
    }

    @JvmStatic
    fun setBackground(view: View, resId: Int) {
        view.setBackgroundColor(BaseApplication.getContext().resources.getColor(resId))
    }

    /**
     * 文本颜色
     */
    @JvmStatic
    fun tvTextColor(textView: TextView, resId: Int) {
        textView.setTextColor(BaseApplication.getContext().resources.getColor(resId))
    }
}
