/*
 * Shows an explanation for a data label, built entirely from intent extras that start() writes
 * under the companion's keys.
 */
package com.brirafen.solar.ui.all.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.android.module_core.base.BaseActivity
import com.android.module_core.base.BaseViewModel
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityDataLabelBinding

/**
 * 数据标签的解释
 */
class DataLabelActivity : BaseActivity<BaseViewModel, ActivityDataLabelBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_data_label

    override fun getViewModelId(): Int = 16

    override fun initListener() {

    }

    override fun createInit() {
        // A missing title leaves the screen's default title unchanged.
        intent.getStringExtra(TITLE_KEY) ?.let {
            setTvTitle(it)
        }
        val labelTitle = intent.getStringExtra(LABEL_TITLE_KEY)
        // Hidden with GONE when the extra is null or empty, so the content moves up into its
        // space.
        baseDataBinding.tvLabelTitle.visibility=if (!TextUtils.isEmpty(labelTitle)) View.VISIBLE else View.GONE
        labelTitle?.let{
            baseDataBinding.tvLabelTitle.text = labelTitle
        }
        val labelContent=intent.getStringExtra(LABEL_CONTENT_KEY)
        // Empty content leaves the layout's own text in place; otherwise two ideographic spaces
        // indent the first line.
        if(!TextUtils.isEmpty(labelContent)){
            val sb = StringBuffer()
            sb.append("\u3000\u3000").append(labelContent)
            baseDataBinding.tvContent.text=sb.toString()
        }

    }


    companion object{
        private val TITLE_KEY="title"
        private val LABEL_TITLE_KEY="label_title"
        private val LABEL_CONTENT_KEY="label_content"

        fun getLabelContentKey():String{
            return LABEL_CONTENT_KEY;
        }

        fun getLabelTitleKey():String{
            return LABEL_TITLE_KEY;
        }

        fun getTitleKey():String{
            return TITLE_KEY;
        }

        /**
         * Null arguments are simply not put, so createInit sees a missing extra and falls back as
         * above. No NEW_TASK flag is added, so the caller's context should be an activity.
         */
        fun start(context: Context, title:String?,labelTitle:String?,labelContent:String?){
            val intent = Intent(context, DataLabelActivity::class.java)
            title?.let {
                intent.putExtra(getTitleKey(),title)
            }
            labelTitle?.let {
                intent.putExtra(getLabelTitleKey(),labelTitle)
            }
            labelContent?.let {
                intent.putExtra(getLabelContentKey(),labelContent)
            }
            context.startActivity(intent)
        }

    }


}
