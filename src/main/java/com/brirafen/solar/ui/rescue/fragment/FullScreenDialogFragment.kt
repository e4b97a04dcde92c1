/*
 * Full-screen landscape dialog that borrows an existing chart view and later gives it back.
 * newInstance stores the chart and a listener in plain fields. When the view is created, the chart
 * is detached from its current parent and placed in this dialog's container at landscape size. The
 * back button reverses this: it empties the container and resets the chart to portrait size. It
 * then hands the chart to the listener, restores portrait orientation and dismisses.
 */
package com.brirafen.solar.ui.rescue.fragment

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.android.module_core.util.DisplayUtil
import com.brirafen.solar.R
import com.brirafen.solar.ui.rescue.custom.chart.CommChartLayoutView

class FullScreenDialogFragment private constructor() : DialogFragment() {

    private var contentLayout: FrameLayout? = null
    private var chartView : CommChartLayoutView? = null
    private var fullScreenListener : FullScreenListener? = null

    /**
     * The private constructor makes this the only way to build the fragment. Both values live only
     * in fields, not in arguments, so a recreated fragment has them null and every ?. call on them
     * does nothing.
     */
    companion object factory {
        fun newInstance(chartView: CommChartLayoutView, fullScreenListener: FullScreenListener): FullScreenDialogFragment {
            return FullScreenDialogFragment().apply {
                setChartView(chartView = chartView)
                setFullScreenListener(fullScreenListener = fullScreenListener)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogFragmentStyle)
        activity?.requestedOrientation = SCREEN_ORIENTATION_LANDSCAPE
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return LayoutInflater.from(context).inflate(R.layout.fragment_full_screen_dialog, container, false)
    }


    /**
     * Forces the dialog window to fill the screen. This is done once the window exists and its
     * attributes can be changed.
     */
    override fun onResume() {
        super.onResume()
        dialog?.window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }?.also {
            // The modified attributes are assigned back so the window applies the new size.
            dialog?.window?.attributes = it
        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back and outside touches cannot close the dialog, so leaving goes through the back
        // button, which restores the chart.
        isCancelable = false
        chartView?.setOrientation(CommChartLayoutView.ScreenOrientation.LANDSCAPE_SCREEN)
        contentLayout = view.findViewById(R.id.fragment_content)
        // The container is cleared first so only the moved chart ends up in it.
        contentLayout?.removeAllViews()

        // Move the chart from its current parent into the full-screen container
        if(chartView?.parent != null && chartView?.parent is ViewGroup){
            val parent  = chartView?.parent as ViewGroup

            // A view can have only one parent, so the chart must leave its old parent before
            // addView.
            parent.removeView(chartView)

            // The chart height is three quarters of the window width; a 1920-pixel width gives
            // 1440 pixels.
            val height = DisplayUtil.getWindowWidth(requireActivity()) * 0.75f
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height.toInt())
            // The size is set on the inner chart view, not on the chart layout itself.
            chartView?.getAAChartView()?.layoutParams = params
            contentLayout?.addView(chartView)

        }


        // Without the back button no restore handler is installed.
        val fullBackView = view.findViewById<ImageView?>(R.id.iv_full_back) ?: return
        fullBackView.setOnClickListener {

            // Emptying the container detaches the chart, leaving it parentless for the listener to
            // re-add.
            contentLayout?.removeAllViews()
            chartView?.setOrientation(CommChartLayoutView.ScreenOrientation.VERTICAL_SCREEN)
            // The portrait height is fixed at 240 dp, converted to pixels.
            val height = DisplayUtil.dp2px(requireActivity(), 240f)
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            chartView?.getAAChartView()?.layoutParams = params
            chartView?.let { fullScreenListener?.onChartRestored(it) }
            activity?.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
            dismiss()
        }

    }


    fun setChartView(chartView: CommChartLayoutView) {
        this.chartView = chartView
    }

    fun setFullScreenListener(fullScreenListener: FullScreenListener) {
        this.fullScreenListener = fullScreenListener
    }

    interface  FullScreenListener{
        fun onChartRestored(chartView: CommChartLayoutView)
    }

}
