/*
 * Shows one upgrade package taken from the BleManagerEntity intent extra: its option rows fill a
 * RecyclerView, and a delete button appears only while BleManagerDownRepository still holds that
 * package's file id. createInit lists the entity's options at once and asks BleManagerVM for the
 * detail by id. When the view model reports completion, a 1000 event goes to
 * PackageUpperListFragment. Code-1000 events posted under this class's simple name re-check the
 * stored state. A confirmed delete clears the record and file, sends 1001 with the file id to both
 * list fragments, then closes.
 */
package com.brirafen.solar.ui.all.activity.mine

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.module_core.base.BaseActivity
import com.android.module_core.base.BaseRecyclerAdapter
import com.android.module_core.dialog.CommAlertDialog
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.android.module_core.util.rx.RxBus
import com.android.module_core.util.rx.RxLifecycleUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityPackageUpperInfoBinding
import com.brirafen.solar.model.entity.BleManagerEntity
import com.brirafen.solar.model.entity.BleOptionEntity
import com.brirafen.solar.vm.BleManagerVM
import app.ble.BleManagerDownRepository
import ble.upper.list.PackageDownListFragment
import ble.upper.list.PackageUpperListFragment
import java.io.File
import me.codeboy.android.aligntextview.AlignTextView

class PackageBleInfoActivity : BaseActivity<BleManagerVM, ActivityPackageUpperInfoBinding>() {


    private val versionAdapter by lazy { VersionInfoAdapter(this) }
    /**
     * One repository instance serves both the RxBus handler and the delete dialog, so every exists
     * and deleteByFileId call goes through it.
     */
    private val repository by lazy { BleManagerDownRepository() }


    companion object {
        /**
         * A null entity adds no extra, so the entity checks in createInit and initListener fail
         * and the screen opens with an empty list and no delete handler.
         */
        fun start(context: Context, entity: BleManagerEntity?) {
            context.startActivity(Intent(context, PackageBleInfoActivity::class.java).apply {
                entity?.let { putExtra(EntityKey, it) }
            })
        }

        /**
         * The same key is used to write the extra here and to read it back in createInit, the
         * RxBus handler and initListener, so all four must stay in step.
         */
        val EntityKey = "ble_manager_entity"
    }


    override fun getViewModelId(): Int = 8

    override fun getLayoutId(): Int = R.layout.activity_package_upper_info

    override fun createInit() {
        setTvTitle(R.string.view_bt_up_version_detail)


        // Refresh the delete button whenever the downloaded package state changes
        RxBus.getInstance().toObservable(
            PackageBleInfoActivity::class.java.simpleName,
            1000, String::class.java
        ).compose(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle(this)).subscribe {

                // The entity is read again from the intent on each event instead of being kept in
                // a field, so the handler works from whatever the intent currently carries.
                intent.getSerializableExtra(EntityKey).let {
                    if (it != null && it is BleManagerEntity) {
                        val fileId = AppTools.textNull(it.fileId)
                        val exists = repository.exists(fileId)
                        baseDataBinding.tvDelete.visibility = if (exists) View.VISIBLE else View.GONE
                    }
                }
            }



        // 布局管理器、适配器
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        baseDataBinding.recyclerView.layoutManager = layoutManager
        baseDataBinding.recyclerView.adapter = versionAdapter



        // The empty payload with code 1000 matches the code this screen itself listens for under
        // its own name.
        baseViewModel.completeLiveData.observe(this) {
            RxBus.getInstance().post(
                PackageUpperListFragment::class.java.simpleName,
                1000, ""
            )
        }

        intent.getSerializableExtra(EntityKey).let { entity ->
            if (entity != null && entity is BleManagerEntity) {

                // Rows come from the passed entity straight away, so the list is filled before
                // fetchDetail finishes.
                versionAdapter.resetData(entity.getBlePackageEntityList())

                baseViewModel.fetchDetail(entity.id)

            }
        }


    }

    override fun initListener() {
        intent.getSerializableExtra(EntityKey).let { entity ->
            if (entity != null && entity is BleManagerEntity) {
                val fileId = AppTools.textNull(entity.fileId)
                // The initial visibility is set here so the button reflects the stored state
                // before any RxBus event arrives.
                val exists = repository.exists(fileId)
                baseDataBinding.tvDelete.visibility = if (exists) View.VISIBLE else View.GONE
                baseDataBinding.tvDelete.setOnClickListener {
                    CommAlertDialog.Builder(this)
                        .setTitle(R.string.view_wifi_config_reminder)
                        .setMessage(R.string.view_instruction_task_delete_tip)
                        .setConfirmButton(R.string.view_module_enter) { dialog, _ ->
                            dialog.dismiss()
                            // The record is removed before the file, and the file is deleted only
                            // if present. The exists check below is then asked again, so the
                            // button follows what the repository reports after the removal.
                            repository.deleteByFileId(fileId)
                            val file = File(AppTools.textNull(entity.downFilePath))
                            if (file.exists()) {
                                file.delete()
                            }
                            val exists2 = repository.exists(fileId)
                            baseDataBinding.tvDelete.visibility = if (exists2) View.VISIBLE else View.GONE

                            // The same 1001 code and file id go to both list fragments so each can
                            // react to this package's removal. finish runs only after both posts.
                            RxBus.getInstance().post(
                                PackageUpperListFragment::class.java.simpleName,
                                1001, fileId
                            )
                            RxBus.getInstance().post(
                                PackageDownListFragment::class.java.simpleName,
                                1001, fileId
                            )
                            finish()
                        }
                        .setCancelButton(R.string.view_module_cancel) { dialog, _ -> dialog.dismiss() }.show()
                }
            }
        }
    }

    /**
     * Gives every row's title the same fixed width so the value column starts at one offset across
     * all rows.
     */
    private class VersionInfoAdapter(
        context: Context
    ) : BaseRecyclerAdapter<BleOptionEntity, BaseViewHolder>(context) {


        override fun onCreateVH(parent: ViewGroup?, viewType: Int): BaseViewHolder {

            val inflate: View = LayoutInflater.from(context).inflate(R.layout.item_ble_version_info, parent, false)
            // Width is the widest of the five label strings measured at size 12, plus 10dp. For
            // example, a widest label of 90px plus 30px of padding gives 120px.
            val measureTextWidthMax = DisplayUtil.measureTextWidthMax(
                12f, *arrayOf(
                    context.getString(R.string.view_bt_up_push_name),
                    context.getString(R.string.view_bt_up_push_type),
                    context.getString(R.string.view_bt_up_push_number),
                    context.getString(R.string.view_time_create),
                    context.getString(R.string.view_bt_up_version_content)
                )
            ) + DisplayUtil.dp2px(context, 10f)
            // Caps the width at 150sp in pixels. If the measure is 500px and 150sp converts to
            // 450px, 450 is used. This runs once per created holder, not on each bind.
            val min = Math.min(measureTextWidthMax, DisplayUtil.sp2px(context, 150f))


            val tvTitle: TextView? = inflate.findViewById(R.id.tv_title)
            tvTitle?.layoutParams = LinearLayout.LayoutParams(min.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)


            return BaseViewHolder(inflate)
        }

        override fun onBindVH(holder: BaseViewHolder?, position: Int) {

            val entity = getItem(position) as BleOptionEntity

            val tvTitle: TextView? = holder?.getView(R.id.tv_title)
            tvTitle?.text = AppTools.textNullValue(entity.label)


            // Values show in an AlignTextView set to left alignment, with AppTools.textNullValue
            // applied first, like the label.
            val tvContent: AlignTextView? = holder?.getView(R.id.tv_value)
            val textNull = AppTools.textNullValue(entity.value)
            tvContent?.text = textNull
            tvContent?.setAlign(AlignTextView.Align.ALIGN_LEFT)

        }
    }

}
