/*
 * Shows the detail of one work order or warranty feedback and its message thread. The id and type
 * come from the launching Intent, and RepairListVM loads the detail and a paged message list,
 * which LiveData observers in createInit push into the views and four non-scrolling lists
 * (pictures, messages, edit history, handling steps). initListener wires clicks, pull-to-refresh,
 * load-more and keyboard height, and onResume reloads the detail each time the screen returns.
 * Text and uploaded file URLs go out through uploadFile, and the view model's text and image
 * LiveData put the new message at the top. The type extra switches between a warranty view with an
 * edit icon and a handling view with a handling log and an option popup.
 */
package com.brirafen.solar.ui.all.activity.mine

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.module_core.base.BaseRecyclerAdapter
import com.android.module_core.base.expand.BaseEasyActivity
import com.android.module_core.net.HttpObserver
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.android.module_core.util.ImageUtils
import com.android.module_core.util.ItemSpacesDecoration
import com.android.module_core.util.MediaFileUtil
import com.android.module_core.util.ToastUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brirafen.solar.R
import com.brirafen.solar.custom.pop.CommPopWindow
import com.brirafen.solar.databinding.ActivityRepairMessageBinding
import com.brirafen.solar.model.entity.FeedBackHandleLogEntity
import com.brirafen.solar.model.entity.FeedBackUpdateRecordEntity
import com.brirafen.solar.model.entity.FileResponseEntity
import com.brirafen.solar.model.entity.RepairMessageEntity
import com.brirafen.solar.ui.rescue.activity.DeviceNewActivity
import com.brirafen.solar.ui.rescue.activity.HandleListActivity
import com.brirafen.solar.ui.rescue.activity.HandleOrderActivity
import com.brirafen.solar.ui.rescue.activity.PlantDetailActivity
import com.brirafen.solar.vm.RepairListVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.download.cache.FileTransfer
import app.download.cache.KeyboardWatcher
import app.adapter.MediaSelectAdapter
import app.dialog.CheckAssignDialog
import dialog.ConfirmDialog
import com.example.zhouwei.library.CustomPopWindow
import java.io.File

/**
 * 工单信息
 */
class RepairMessageActivity : BaseEasyActivity<RepairListVM, ActivityRepairMessageBinding>() {
    /**
     * Holds the plant id from the most recent detail. It is a StringBuilder so the val can be
     * cleared and refilled on each reload, and openPlantDetail reads it at click time. It stays
     * empty until the first detail arrives, so a plant click before that does nothing.
     */
    private val plantIdBuilder by lazy { StringBuilder() }
    /**
     * Cleared and refilled with the creator user id on every detail load, in the same way as
     * plantIdBuilder.
     */
    private val createUserIdBuilder by lazy { StringBuilder() }
    /**
     * Attached pictures of the feedback. createInit turns its append cell off, so here it only
     * displays and previews.
     */
    private val pictureAdapter by lazy { MediaSelectAdapter(this@RepairMessageActivity) }
    /**
     * Message thread list. Its currentPage decides whether messageLiveData replaces or extends the
     * list, and loadData reads it to pick the page to request.
     */
    private val messageAdapter by lazy { MessageAdapter(this@RepairMessageActivity) }
    /**
     * Shows one row per update record of the order, rebuilt from the detail on every load.
     */
    private val editHistoryAdapter by lazy { EditHistoryAdapter(this@RepairMessageActivity) }

    /**
     * Timeline of handling log entries. It is only filled when the screen was opened with
     * handleType.
     */
    private val handleStepAdapter by lazy { HandleStepAdapter(this@RepairMessageActivity) }
    override fun getLayoutId(): Int {
        return R.layout.activity_repair_message
    }

    override fun getViewModelId(): Int {
        return 64
    }

    /**
     * Runs once at setup. If the type extra is missing, warrantyType is the default, so the screen
     * falls back to the warranty layout with follow and feedback rows hidden.
     */
    override fun createInit() {
        val id = intent.getStringExtra(EXTRA_ID)
        val type = intent.getIntExtra(
            RepairListActivity.typeExtraKey,
            RepairListActivity.warrantyType
        )

        val titleStringId =
            if (RepairListActivity.warrantyType == type) R.string.view_mine_warranty_title else R.string.view_order_detail_title
        setTvTitle(getString(titleStringId))
        // The ops-record label goes through AppTools.textMaxLineEllipsize with a limit of 25
        // before it is shown.
        baseDataBinding.tvHistoryLabel.text = AppTools.textMaxLineEllipsize(getString(R.string.view_order_ops_record), 25)
        // Primary and secondary progress get the same app color, so full and partial stars look
        // alike.
        baseDataBinding.ratingBar.progressTintList =
            ColorStateList.valueOf(ContextCompat.getColor(this, R.color.baseAppColor))
        baseDataBinding.ratingBar.secondaryProgressTintList =
            ColorStateList.valueOf(ContextCompat.getColor(this, R.color.baseAppColor))

        pictureAdapter.showAppend = false
        // Three-column grid with vertical scrolling turned off. The outer refresh layout does the
        // scrolling, so updatePictureGridHeight has to size this grid to fit all rows.
        val pictureLayoutManager = object : GridLayoutManager(this, 3) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        pictureLayoutManager.orientation = RecyclerView.VERTICAL
        // Base spacing of 5dp in pixels. The picture grid uses 2x and 3x of it (10dp and 15dp),
        // the message list 2x, and the edit list 1x.
        val spaces = DisplayUtil.dp2px(this, 5f)
        baseDataBinding.recyclerView.addItemDecoration(
            ItemSpacesDecoration(0, spaces * 2, spaces * 3, 0)
        )
        baseDataBinding.recyclerView.layoutManager = pictureLayoutManager
        baseDataBinding.recyclerView.adapter = pictureAdapter

        // Non-scrolling linear list, so every message row is laid out inside the page's own
        // scroll.
        val layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        layoutManager.orientation = RecyclerView.VERTICAL
        baseDataBinding.recyclerMessageView.addItemDecoration(
            ItemSpacesDecoration(0, 0, 0, spaces * 2)
        )
        baseDataBinding.recyclerMessageView.layoutManager = layoutManager
        baseDataBinding.recyclerMessageView.adapter = messageAdapter

        // Follow and feedback rows only make sense for handled orders. A warranty entry hides
        // both.
        val followVisibility =
            if (RepairListActivity.warrantyType == type) View.GONE else View.VISIBLE
        baseDataBinding.layoutFollow.visibility = followVisibility

        val feedVisibility =
            if (RepairListActivity.warrantyType == type) View.GONE else View.VISIBLE
        baseDataBinding.layoutFeedback.visibility = feedVisibility

        val editLayoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        editLayoutManager.orientation = RecyclerView.VERTICAL
        baseDataBinding.recyclerEditView.addItemDecoration(ItemSpacesDecoration(spaces))
        baseDataBinding.recyclerEditView.layoutManager = editLayoutManager
        baseDataBinding.recyclerEditView.adapter = editHistoryAdapter
        // The empty placeholder text is wrapped in angle brackets. The report and message
        // placeholders below use the same format.
        baseDataBinding.tvEditNone.text = "<${getString(R.string.view_order_list_empty)}>"

        val reportLayoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        reportLayoutManager.orientation = RecyclerView.VERTICAL
        baseDataBinding.recyclerReportView.layoutManager = reportLayoutManager
        baseDataBinding.recyclerReportView.adapter = handleStepAdapter
        baseDataBinding.tvReportNone.text = "<${getString(R.string.view_order_list_empty)}>"

        baseDataBinding.tvMessageNone.text = "<${getString(R.string.view_order_list_empty)}>"

        // Fires after a text message is sent. It clears the input and puts the new message first,
        // then shows either the list or the placeholder depending on the count. The same toggle is
        // repeated in each message observer.
        baseViewModel.textLiveData.observe(this) {
            baseDataBinding.evContent.setText("")
            messageAdapter.appendFirstNotifyData(it)
            // Re-applies the picture grid height, which depends only on pictureAdapter's item
            // count.
            updatePictureGridHeight()
            baseDataBinding.tvMessageNone.visibility =
                if (messageAdapter.count == 0) View.VISIBLE else View.GONE
            baseDataBinding.recyclerMessageView.visibility =
                if (messageAdapter.count == 0) View.GONE else View.VISIBLE
        }
        // Same as the text case but for an uploaded file message. The input box is left alone
        // because it was not used to send.
        baseViewModel.imageLiveData.observe(this) {
            messageAdapter.appendFirstNotifyData(it)
            updatePictureGridHeight()
            baseDataBinding.tvMessageNone.visibility =
                if (messageAdapter.count == 0) View.VISIBLE else View.GONE
            baseDataBinding.recyclerMessageView.visibility =
                if (messageAdapter.count == 0) View.GONE else View.VISIBLE
        }
        // Page 1 replaces the whole list, for example after a refresh reset the counter. Any later
        // page is appended to the rows already shown.
        baseViewModel.messageLiveData.observe(this) {
            if (1 == messageAdapter.currentPage) {
                messageAdapter.resetData(it)
            } else {
                messageAdapter.addAllData(it)
            }
            updatePictureGridHeight()
            baseDataBinding.tvMessageNone.visibility =
                if (messageAdapter.count == 0) View.VISIBLE else View.GONE
            baseDataBinding.recyclerMessageView.visibility =
                if (messageAdapter.count == 0) View.GONE else View.VISIBLE
        }

        // Fixed width of the location row: the address label measured at size 12 plus 56dp. It is
        // measured once here, not on every detail update, and the window width is read once in the
        // same way.
        val equipmentAddressKey =
            DisplayUtil.measureTextWidth(12f, getString(R.string.view_mine_equipment_address))
        val layoutLocationWidth = DisplayUtil.dp2px(this, (56f)) + equipmentAddressKey
        val windowWidth = DisplayUtil.getWindowWidth(this)
        // Runs on every detail load: onResume, refresh, acceptance and assignment. Every view
        // below is therefore set from the new entity each time rather than added to.
        baseViewModel.entityLiveData.observe(this) {
            // Nullable fields become strings here because PopChooseListener takes non-null values
            // for them.
            val detailId = AppTools.textNull(it.id)
            val responsibleId = AppTools.textNull(it.responsibleUserName)
            val responsiblePhoneZone = AppTools.textNull(it.responsibleUserPhoneZone)
            val responsiblePhone = AppTools.textNull(it.responsibleUserPhone)
            // Edit history is replaced from the detail. The open/close toggle is hidden when there
            // are no records, and the placeholder is shown instead.
            editHistoryAdapter.resetData(it.feedBackUpdateRecordVOS)
            baseDataBinding.tvEditOptionOpen.visibility =
                if (editHistoryAdapter.count == 0) View.GONE else View.VISIBLE
            baseDataBinding.tvEditNone.visibility =
                if (editHistoryAdapter.count == 0) View.VISIBLE else View.GONE

            // Only the handling view shows the handling log.
            if (RepairListActivity.handleType == type) {
                baseDataBinding.layoutOperationIn.visibility = View.VISIBLE
                // setLogText runs before resetData so that rows bound by the refresh already read
                // the current id.
                handleStepAdapter.setLogText(it.id)
                handleStepAdapter.resetData(it.handleLogVOS)
                baseDataBinding.tvReportOptionOpen.visibility =
                    if (handleStepAdapter.count == 0) View.GONE else View.VISIBLE
                baseDataBinding.tvReportNone.visibility =
                    if (handleStepAdapter.count == 0) View.VISIBLE else View.GONE
                baseDataBinding.layoutHandleIn.visibility = View.VISIBLE
            }

            // Acceptance, message and rating sections each follow a flag on the entity. They are
            // re-evaluated on every load, so a section can appear or vanish after a status change.
            val acceptanceVisibility =
                if (it.canDisplayAcceptanceButton()) View.VISIBLE else View.GONE
            baseDataBinding.layoutAcceptance.visibility = acceptanceVisibility

            val messageVisibility = if (it.canMessageButton()) View.VISIBLE else View.GONE
            baseDataBinding.frameMessage.visibility = messageVisibility

            val ratingVisibility = if (it.canRatingLayoutFlag()) View.VISIBLE else View.GONE
            baseDataBinding.layoutRating.visibility = ratingVisibility
            if (it.canRatingLayoutFlag()) {
                // The avatar loads as a circle, with the default mine icon used both as
                // placeholder and on error.
                ImageUtils.GlideEngine.createGlideEngine().loadCircleUrl(
                    this,
                    baseDataBinding.ivLogo,
                    ImageView.ScaleType.FIT_CENTER,
                    it.responsibleAvatarUrl,
                    R.mipmap.icon_mine_default,
                    R.mipmap.icon_mine_default
                )

                baseDataBinding.tvName.text = it.textResponsibleUserName()
                // The score text goes through BigDecimal and toInt, which drops the fraction.
                // "4.5" gives progress 4, while tvScore below shows the raw "4.5".
                baseDataBinding.ratingBar.progress = AppTools.textToBigDecimal(it.evaluateTotal).toInt()

                // Builds "respond:N quality:N efficiency:N" with localized labels, each score
                // truncated to an integer the same way as the total.
                val ratingText = StringBuffer()
                val respond = AppTools.textToBigDecimal(it.evaluateRespond).toInt()
                val quality = AppTools.textToBigDecimal(it.evaluateQuality).toInt()
                val efficient = AppTools.textToBigDecimal(it.evaluateEfficient).toInt()
                ratingText.append("${getString(R.string.view_order_comment_respond)}:")
                    .append(respond).append(" ")
                    .append("${getString(R.string.view_order_comment_quality)}:")
                    .append(quality).append(" ")
                    .append("${getString(R.string.view_order_comment_efficiency)}:")
                    .append(efficient)
                baseDataBinding.tvRatingText.text = ratingText.toString()

                baseDataBinding.tvScore.text = AppTools.textNull(it.evaluateTotal)
            }

            val deviceSn = AppTools.textNull(it.deviceSn)
            val typeCode = AppTools.textNull(it.typeCode)
            val deviceType = AppTools.textNull(it.deviceType)
            // Only the exact string "true" enables device navigation. A null, empty or "TRUE"
            // value counts as false and leads to the toast in openDeviceNew.
            val forward = "true" == it.forward

            baseDataBinding.tvDevSn.text = deviceSn
            // The serial number can be selected for copying and also opens the device page on
            // click.
            baseDataBinding.tvDevSn.setTextIsSelectable(true)
            baseDataBinding.tvDevSn.setOnClickListener {
                openDeviceNew(forward, deviceSn, deviceType, typeCode)
            }

            baseDataBinding.tvTitle.text = AppTools.textNullValue(it.subject)
            // Both builders are emptied before appending, so a value from an earlier detail never
            // sticks to the new one.
            plantIdBuilder.setLength(0)
            plantIdBuilder.append(AppTools.textNull(it.plantId))
            createUserIdBuilder.setLength(0)
            createUserIdBuilder.append(AppTools.textNull(it.createUserId))
            baseDataBinding.tvPlantValue.text = AppTools.textNullValue(it.plantName)
            baseDataBinding.tvTitleStatus.text = it.handleStatusValue()
            // canHandleStatusTextColor has to return a string that Color.parseColor accepts, such
            // as "#RRGGBB".
            val color = Color.parseColor(it.canHandleStatusTextColor())
            baseDataBinding.tvTitleStatus.setTextColor(color)

            baseDataBinding.tvFollow.text = AppTools.textNullValue(it.responsibleUserName)
            // The picture list changed, so the grid height is recomputed right after.
            pictureAdapter.resetData(it.getFedBackFileList())

            updatePictureGridHeight()

            baseDataBinding.tvLabel.text = AppTools.textNull(it.description)
            // The description title shows if there is either text or at least one picture. The
            // text view and the grid are then hidden on their own when their part is empty.
            val labelVisibility =
                if (TextUtils.isEmpty(it.description) && pictureAdapter.count == 0) View.GONE else View.VISIBLE
            baseDataBinding.tvLabelTitle.visibility = labelVisibility

            val labelContentVisibility =
                if (TextUtils.isEmpty(it.description)) View.GONE else View.VISIBLE
            baseDataBinding.tvLabel.visibility = labelContentVisibility

            val recyclerViewVisibility =
                if (pictureAdapter.count == 0) View.GONE else View.VISIBLE
            baseDataBinding.recyclerView.visibility = recyclerViewVisibility

            // The divider copies the title's visibility, so it must be set after tvLabelTitle
            // above.
            val labelLinerVisibility = baseDataBinding.tvLabelTitle.visibility
            baseDataBinding.viewLabelTitleLine.visibility = labelLinerVisibility

            val notes = AppTools.textNull(it.notes)
            baseDataBinding.tvNoteLabel.setText(notes)

            // Notes title, text and divider all hide together when the notes are empty.
            val noteVisibility = if (TextUtils.isEmpty(notes)) View.GONE else View.VISIBLE
            baseDataBinding.tvNoteTitle.visibility = noteVisibility
            baseDataBinding.tvNoteLabel.visibility = noteVisibility

            val noteLinerVisibility = if (TextUtils.isEmpty(notes)) View.GONE else View.VISIBLE
            baseDataBinding.viewNoteLabelLiner.visibility = noteLinerVisibility

            // Location row is hidden with its divider when the value is empty.
            val locationValue = it.getLocationValue()
            baseDataBinding.tvLocation.hint = getString(R.string.view_mine_equipment_address)
            baseDataBinding.tvLocation.setText(locationValue)
            baseDataBinding.layoutLocation.visibility =
                if (TextUtils.isEmpty(locationValue)) View.GONE else View.VISIBLE
            baseDataBinding.viewLocationLiner.visibility =
                if (TextUtils.isEmpty(locationValue)) View.GONE else View.VISIBLE
            // If the fixed part plus the address text (measured at 13) is wider than the window,
            // the text is left-aligned, otherwise right-aligned. For example, with window 1080px,
            // fixed 300px and text 900px, the sum is 1200 > 1080, so LEFT.
            val layoutGravity =
                if (layoutLocationWidth + DisplayUtil.measureTextWidth(
                        13f,
                        locationValue
                    ) > windowWidth
                ) Gravity.LEFT else Gravity.RIGHT
            baseDataBinding.tvLocation.gravity = layoutGravity

            baseDataBinding.tvFeedback.text = AppTools.textNullValue(it.userName)
            baseDataBinding.tvTime.text =
                AppTools.parseConciseDate(it.createTime, "yyyy.MM.dd HH:mm:ss")
            // The message and content frames take layout params computed by the entity from its
            // handle/close state.
            baseDataBinding.frameMessage.layoutParams = it.canHandleCloseLayoutMessageParams()
            baseDataBinding.frameContent.layoutParams = it.canHandleCloseLayoutContentParams()
            if (RepairListActivity.handleType == type) {
                // Handle is added before assign, and PopChooseListener acts on the tapped
                // position: 0 opens HandleOrderActivity, 1 opens the assign dialog.
                val optionList: MutableList<String> = ArrayList()
                if (it.canShould()) {
                    val handleOption = getString(R.string.view_order_deal_title)
                    optionList.add(handleOption)
                }
                if (it.canAssign()) {
                    val assignOption = getString(R.string.view_mine_feedback_assign)
                    optionList.add(assignOption)
                }
                // The more-icon is only set when at least one option applies.
                if (optionList.isNotEmpty()) {
                    setRight1Icon(R.mipmap.icon_more_list) {
                        showOptionPopup(
                            optionList,
                            id,
                            responsibleId,
                            responsiblePhoneZone,
                            responsiblePhone,
                            detailId,
                            type
                        )
                    }
                }
            } else {
                // In the warranty view, an editable entry gets an edit icon that opens the report
                // form for this id.
                if (it.canEditButton()) {
                    setRight1Icon(R.mipmap.icon_edit_device_list) {
                        openNegativeReport(id)
                    }
                }
            }
        }
    }

    /**
     * Reads the same extras as createInit, with the same warrantyType default.
     */
    override fun initListener() {
        val id = intent.getStringExtra(EXTRA_ID)
        val type = intent.getIntExtra(
            RepairListActivity.typeExtraKey,
            RepairListActivity.warrantyType
        )
        // Sets the bottom spacer to the keyboard height so the input row sits above the keyboard.
        // This is skipped while bottomSizeEnabled is false, that is while the assign dialog is
        // open.
        KeyboardWatcher(this).build().setListener(object : KeyboardWatcher.KeyboardListener {
            override fun onKeyboardHeight(keyboardHeight: Int) {
                if (bottomSizeEnabled) {
                    val layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        keyboardHeight
                    )
                    baseDataBinding.ivBottom.layoutParams = layoutParams
                }
            }
        })
        baseDataBinding.ivSend.setOnClickListener { sendMessage(id, it) }
        baseDataBinding.ivSource.setOnClickListener { onSourceClick(it) }
        baseDataBinding.refreshLayout.setOnRefreshListener { onRefreshLoad(id, type, it) }
        baseDataBinding.refreshLayout.setOnLoadMoreListener { onLoadMore(it) }
        pictureAdapter.setOnItemClickListener { position: Int -> previewPicture(position) }

        baseDataBinding.tvPlantValue.setOnClickListener { openPlantDetail(it) }
        // Both collapsible sections start closed. The toggle's isSelected state is the open flag,
        // and its text shows the action that the next tap will perform.
        baseDataBinding.tvEditOptionOpen.isSelected = false
        baseDataBinding.recyclerEditView.visibility = View.GONE
        val open = getString(if (baseDataBinding.tvEditOptionOpen.isSelected) R.string.view_order_list_close
        else R.string.view_order_list_open)
        baseDataBinding.tvEditOptionOpen.text = open
        baseDataBinding.tvEditOptionOpen.setOnClickListener { toggleEditOptions(it) }

        baseDataBinding.tvReportOptionOpen.isSelected = false
        baseDataBinding.recyclerReportView.visibility = View.GONE
        val reportOpen = getString(
            if (baseDataBinding.tvReportOptionOpen.isSelected) R.string.view_order_list_close
            else R.string.view_order_list_open
        )
        baseDataBinding.tvReportOptionOpen.text = reportOpen
        baseDataBinding.tvReportOptionOpen.setOnClickListener { toggleReportOptions(it) }
        baseDataBinding.tvAcceptance.setOnClickListener {
            showAcceptanceDialog(
                id,
                type,
                it
            )
        }
        // Link-style label that opens the full handling list for this order.
        baseDataBinding.tvHandleNext.text = ">>" + getString(R.string.view_order_title_detail)
        baseDataBinding.tvHandleNext.setOnClickListener { openHandleList(id, it) }
    }

    /**
     * Blank input is ignored. The text itself is the content sent, with a null third argument. The
     * input is cleared in the textLiveData observer, not here.
     */
    private fun sendMessage(id: String?, view: View) {
        if (TextUtils.isEmpty(baseDataBinding.evContent.text.toString())) {
            return
        }
        baseViewModel.uploadFile(id, baseDataBinding.evContent.text.toString(), null)
    }

    /**
     * The confirm dialog shows the order id. Only on confirm is the acceptance sent.
     */
    private fun showAcceptanceDialog(id: String?, type: Int, view: View) {
        val detailId = AppTools.textNull(id)
        ConfirmDialog.Builder(this)
            .setContent(detailId)
            .setOnConfirm({
                submitAcceptance(detailId, type)
            }).show()
    }

    /** Accepting sends the review (examiner status 1: accepted), then reloads the detail. */
    private fun submitAcceptance(id: String, type: Int) {
        // On success it reloads the detail through the same call as onResume, so the entity
        // observer updates status and hides the acceptance section if its flag changed.
        baseViewModel.repository.reviewFeedback(id, "", 1).`as`(baseViewModel.bindLifecycle())
            .subscribe(object : HttpObserver<Any?>() {
                override fun onSuccess(o: Any?) {
                    baseViewModel.loadDetailWithScope(id, type)
                }
            })
    }

    private fun openHandleList(id: String?, view: View) {
        HandleListActivity.start(this, id)
    }

    private fun onSourceClick(view: View) {
        openVideoAndPhoto()
    }

    /**
     * Pull-to-refresh reloads the detail when there is an id, and always restarts the message list
     * from the first page without a dialog.
     */
    private fun onRefreshLoad(id: String?, type: Int, it: RefreshLayout?) {
        if (id != null) {
            baseViewModel.loadDetailWithScope(id, type)
        }
        loadData(true, false)
    }

    /**
     * Asks for messageAdapter.currentPage as it stands, and the observer appends the result.
     */
    private fun onLoadMore(it: RefreshLayout?) {
        loadData(false, false)
    }

    /**
     * Copies the adapter's URLs into a new ArrayList and opens the preview at the tapped index.
     */
    private fun previewPicture(position: Int) {
        val list = ArrayList<String>()
        list.addAll(pictureAdapter.data)
        PicturePreActivity.start(this@RepairMessageActivity, position, list)
    }

    /**
     * Does nothing until a detail has supplied a non-empty plant id.
     */
    private fun openPlantDetail(view: View) {
        if (!TextUtils.isEmpty(plantIdBuilder.toString())) {
            PlantDetailActivity.start(this@RepairMessageActivity, plantIdBuilder.toString())
        }
    }

    /**
     * Flips the open flag, then updates label and list visibility from the new state.
     */
    private fun toggleEditOptions(view: View) {
        baseDataBinding.tvEditOptionOpen.isSelected = !baseDataBinding.tvEditOptionOpen.isSelected
        val open = getString(if (baseDataBinding.tvEditOptionOpen.isSelected) R.string.view_order_list_close
        else R.string.view_order_list_open)
        baseDataBinding.tvEditOptionOpen.text = open
        baseDataBinding.recyclerEditView.visibility =
            if (baseDataBinding.tvEditOptionOpen.isSelected) View.VISIBLE else View.GONE
    }

    private fun toggleReportOptions(view: View) {
        baseDataBinding.tvReportOptionOpen.isSelected = !baseDataBinding.tvReportOptionOpen.isSelected
        val open = getString(
            if (baseDataBinding.tvReportOptionOpen.isSelected) R.string.view_order_list_close
            else R.string.view_order_list_open
        )
        baseDataBinding.tvReportOptionOpen.text = open
        baseDataBinding.recyclerReportView.visibility =
            if (baseDataBinding.tvReportOptionOpen.isSelected) View.VISIBLE else View.GONE
    }


    /**
     * Gives the base class the refresh layout of this screen.
     */
    override fun onRefreshComplete(): SmartRefreshLayout {
        return baseDataBinding.refreshLayout
    }

    /**
     * Reloads the detail every time the screen comes back, for example from HandleOrderActivity or
     * the report form, so status and buttons are current. The message list is not reloaded here.
     */
    override fun onResume() {
        super.onResume()
        val id = intent.getStringExtra(EXTRA_ID)
        val type = intent.getIntExtra(
            com.brirafen.solar.ui.all.activity.mine.RepairListActivity.typeExtraKey,
            com.brirafen.solar.ui.all.activity.mine.RepairListActivity.warrantyType
        )
        if (id != null) {
            baseViewModel.loadDetailWithScope(id, type)
        }
    }

    /**
     * Initial data request: first message page, no loading dialog.
     */
    override fun onUiReqData() {
        loadData()
    }

    /**
     * Sizes the non-scrolling picture grid so that all of its rows are shown.
     */
    fun updatePictureGridHeight() {
        val itemHeight = DisplayUtil.dp2px(this, 86f)
        // Rounds the row count up. Seven pictures give 7 % 3 = 1, so 7 / 3 + 1 = 3 rows and a
        // height of 3 × 86dp. Zero pictures give a height of 0.
        val rows =
            if (pictureAdapter.itemCount % 3 == 0) pictureAdapter.itemCount / 3 else pictureAdapter.itemCount / 3 + 1
        // The new LinearLayout.LayoutParams replace the old ones, so the grid's parent must be a
        // LinearLayout and any earlier margins are dropped.
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight * rows)
        baseDataBinding.recyclerView.layoutParams = layoutParams
    }

    override fun upFile(fileType: Int, file: File?) {
        val id = intent.getStringExtra(EXTRA_ID)
        // fileType 1 is sent as "video". Any other value is sent as "img".
        val mediaType = if (1 == fileType) "video" else "img"
        // One file is uploaded at a time. Only onUploaded sends a message, with the uploaded URL.
        // onUploadedList is left empty here.
        FileTransfer.create().compressAndUpload(file, object : FileTransfer.UploadListener {
            override fun onUploaded(data: FileResponseEntity?) {
                baseViewModel.uploadFile(id, data!!.fileUrl, null, mediaType)
            }

            override fun onUploadedList(dataList: List<*>?) {
            }
        })
    }

    /**
     * A refresh uses the page returned by resetCurrent, so paging starts over, while load-more
     * keeps currentPage. The id is passed on even when null.
     */
    fun loadData(isRefresh: Boolean = true, isShowDialog: Boolean = false) {
        val id = intent.getStringExtra(EXTRA_ID)
        val page = if (isRefresh) messageAdapter.resetCurrent() else messageAdapter.currentPage
        baseViewModel.loadMessageList(id, page, isShowDialog)
    }

    /**
     * Turned off while the assign dialog is showing so keyboard height changes do not resize the
     * bottom spacer, and turned back on when the dialog closes.
     */
    private var bottomSizeEnabled = true
    /**
     * Nested, not inner, so it holds the activity explicitly and uses it for navigation, the
     * keyboard flag and the reload after assignment. The remaining fields are what the popup was
     * built with.
     */
    class PopChooseListener(
        private val activity: com.brirafen.solar.ui.all.activity.mine.RepairMessageActivity,
        private val id: String?,
        private val responsibleId: String,
        private val responsiblePhoneZone: String,
        private val responsiblePhone: String,
        private val detailId: String,
        private val type: Int
    ) : CommPopWindow.OnChooseItemListener {
        override fun onChoose(position: Int, customPopWindow: CustomPopWindow) {
            // The popup is dismissed before navigating or opening the dialog.
            customPopWindow.dismiss()
            when (position) {
                0 -> {
                    HandleOrderActivity.start(
                        activity, id,
                        responsibleId, responsiblePhoneZone, responsiblePhone
                    )
                }
                1 -> {
                    // Keyboard resizing is paused before the dialog shows and resumed in its
                    // dismiss listener, so the two stay paired.
                    activity.bottomSizeEnabled = false
                    CheckAssignDialog.CheckAssignBuilder(activity)
                        .setAssignIdResource(R.string.view_mine_feedback_assign)
                        .setRemark(detailId)
                        .setCallback {
                            // After a successful assignment the detail is reloaded, but only when
                            // the id exists.
                            id?.let { activity.baseViewModel.loadDetailWithScope(it, type) }
                        }.showDialog().setOnDismissListener {
                            activity.bottomSizeEnabled = true
                        }
                }
            }
        }
    }

    /**
     * The options appear as a drop-down under the title bar's right icon, the same icon that
     * setRight1Icon set.
     */
    private fun showOptionPopup(
        optionList: MutableList<String>,
        id: String?,
        responsibleId: String,
        responsiblePhoneZone: String,
        responsiblePhone: String,
        detailId: String,
        type: Int
    ) {
        CommPopWindow.Builder(this)
            .resetData(optionList)
            .setOnChooseItemListener(
                PopChooseListener(
                    this, id, responsibleId, responsiblePhoneZone,
                    responsiblePhone, detailId, type
                )
            )
            .showAsDropDown(baseDataBinding.layoutTitleGroup.ivTitleRight)
    }

    private fun openDeviceNew(
        forward: Boolean,
        deviceSn: String,
        deviceType: String,
        typeCode: String
    ) {
        // Only devices marked forward open the device page. Otherwise a long toast explains why.
        if (forward) {
            DeviceNewActivity.start(
                this@RepairMessageActivity, deviceSn, deviceType, typeCode
            )
        } else {
            ToastUtil.showLong(R.string.view_order_sn_tip)
        }
    }

    private fun openNegativeReport(id: String?) {
        NegativeReportActivity.startWithReportId(this, id)
    }

    /**
     * Two row types: 0 for text and 1 for file. An item that is missing falls back to the file
     * type.
     */
    class MessageAdapter(context: Context) :
        BaseRecyclerAdapter<RepairMessageEntity, BaseViewHolder>(context) {

        override fun getItemViewType(position: Int): Int {
            val entity = getItem(position) ?: return 1
            return if (entity.showContentType() == 0) 0 else 1
        }

        override fun onCreateVH(group: ViewGroup?, viewType: Int): BaseViewHolder {
            if (viewType == 0) {
                val view = LayoutInflater.from(context).inflate(
                    R.layout.item_repair_message_text, group, false
                )
                return BaseViewHolder(view)
            } else {
                val view = LayoutInflater.from(context).inflate(
                    R.layout.item_repair_message_file, group, false
                )
                return BaseViewHolder(view)
            }
        }

        /**
         * Both layouts get name, time and the selected state from nowMessageType. Only the body
         * differs between the two branches.
         */
        override fun onBindVH(holder: BaseViewHolder?, position: Int) {
            val viewType = getItemViewType(position)
            if (viewType == 0) {
                val entity = getItem(position)
                holder?.getView<TextView>(R.id.tv_name)?.text = entity?.showName()
                holder?.getView<TextView>(R.id.tv_time)?.text =
                    entity?.showTimeValue()
                holder?.getView<LinearLayout>(R.id.layout_content)?.isSelected =
                    (true == entity?.nowMessageType())
                holder?.getView<TextView>(R.id.tv_message)?.text =
                    AppTools.textNull(entity?.content)
            } else {
                val entity = getItem(position)
                holder?.getView<TextView>(R.id.tv_name)?.text = entity?.showName()
                holder?.getView<TextView>(R.id.tv_time)?.text =
                    entity?.showTimeValue()
                holder?.getView<LinearLayout>(R.id.layout_content)?.isSelected =
                    (true == entity?.nowMessageType())
                // For a file message, content holds the file URL. Videos show a screenshot with
                // the file-type badge, and anything else loads as a rounded image with the default
                // message icon.
                val fileUrl = entity?.content
                if (MediaFileUtil.isVideoFileType(fileUrl)) {
                    val imageView = holder?.getView<ImageView>(R.id.iv_logo)
                    holder?.getView<ImageView>(R.id.iv_file_type)?.visibility =
                        View.VISIBLE
                    ImageUtils.GlideEngine.createGlideEngine().loadVideoScreenshot(
                        context, entity?.content, imageView
                    )
                    // The click listener is set on every bind, so a recycled holder always opens
                    // the entity it now shows.
                    holder?.getView<FrameLayout>(R.id.layout_file)
                        ?.setOnClickListener { view ->
                            previewVideoFile(entity, view)
                        }
                } else {
                    val imageView = holder?.getView<ImageView>(R.id.iv_logo)
                    holder?.getView<ImageView>(R.id.iv_file_type)?.visibility =
                        View.GONE
                    ImageUtils.GlideEngine.createGlideEngine().loadRoundUrl(
                        context, imageView, ImageView.ScaleType.CENTER_CROP,
                        1, entity?.content,
                        R.mipmap.icon_msg_default, R.mipmap.icon_msg_default
                    )
                    holder?.getView<FrameLayout>(R.id.layout_file)
                        ?.setOnClickListener { view ->
                            previewImageFile(entity, view)
                        }
                }
            }
        }

        /**
         * Images and videos both open the single-item preview with the content URL.
         */
        private fun previewImageFile(entity: RepairMessageEntity?, view: View) {
            PicturePreActivity.startSingle(context, entity?.content)
        }

        private fun previewVideoFile(entity: RepairMessageEntity?, view: View) {
            PicturePreActivity.startSingle(context, entity?.content)
        }

    }

    /**
     * One row per update record, with its text taken from logValue.
     */
    class EditHistoryAdapter(context: Context) :
        BaseRecyclerAdapter<FeedBackUpdateRecordEntity, BaseViewHolder>(context) {

        override fun onCreateVH(group: ViewGroup?, viewType: Int): BaseViewHolder {
            val view = LayoutInflater.from(context).inflate(
                R.layout.item_edit_history, group, false
            )
            return BaseViewHolder(view)
        }

        override fun onBindVH(holder: BaseViewHolder?, position: Int) {
            val entity = getItem(position)
            holder?.getView<TextView>(R.id.tv_content)?.text = entity?.logValue()
        }

    }

    /**
     * Vertical timeline. The first row hides its top line, and the last row hides its bottom line
     * and has its thumb selected. With three rows, row 0 has no top line, row 2 has no bottom
     * line, and row 1 has both.
     */
    class HandleStepAdapter(context: Context) :
        BaseRecyclerAdapter<FeedBackHandleLogEntity, BaseViewHolder>(context) {

        /**
         * Holds the order id for getTwoTextSpan. setLogText clears it each time, so an empty or
         * null id leaves it empty.
         */
        private val logBuffer by lazy { StringBuffer() }

        fun setLogText(id: String?) {
            logBuffer.setLength(0)
            if (!TextUtils.isEmpty(id)) {
                logBuffer.append(id)
            }
        }

        override fun onCreateVH(group: ViewGroup?, viewType: Int): BaseViewHolder {
            val view = LayoutInflater.from(context).inflate(
                R.layout.item_step_history, group, false
            )
            return BaseViewHolder(view)
        }

        override fun onBindVH(holder: BaseViewHolder?, position: Int) {
            val entity = getItem(position)
            holder?.getView<TextView>(R.id.tv_time)?.text = entity?.timeValue()
            holder?.getView<View>(R.id.view_top_liner)?.visibility =
                if (position == 0) View.INVISIBLE else View.VISIBLE
            holder?.getView<ImageView>(R.id.iv_thumb)?.isSelected =
                position == count - 1
            holder?.getView<View>(R.id.view_bottom_liner)?.visibility =
                if (position == count - 1) View.INVISIBLE else View.VISIBLE
            val mFollowStatusTextView = holder?.getView<TextView>(R.id.tv_log)
            mFollowStatusTextView?.text = entity?.getFirstYellowContentTextSpan()
            val context = context
            // The second line is built from the entity and the stored id, and may contain
            // clickable spans.
            val twoTextSpan = entity?.getTwoTextSpan(context, logBuffer.toString())
            val mDealStatusTextView = holder?.getView<TextView>(R.id.tv_log_state)
            mDealStatusTextView?.text = twoTextSpan
            // A transparent highlight hides the tap flash, and LinkMovementMethod makes the spans
            // respond to taps.
            mDealStatusTextView?.highlightColor = context.resources.getColor(R.color.transparent)
            mDealStatusTextView?.movementMethod = LinkMovementMethod.getInstance()
            // The state line is hidden when the built span is empty.
            mDealStatusTextView?.visibility =
                if (twoTextSpan?.isEmpty()!!) View.GONE else View.VISIBLE

            val mTvStatus = holder?.getView<TextView>(R.id.tv_status)
            mTvStatus?.text = entity?.handleStatusValue()
        }
    }

    /**
     * Builds the launch Intent with the order id under EXTRA_ID and the type under
     * RepairListActivity's key, the two extras that createInit, initListener and onResume read.
     */
    companion object Navigator {
        const val EXTRA_ID = "id"
        fun getExtraKey(): String {
            return EXTRA_ID
        }

        fun start(context: Context, id: String, type: Int) {
            val starter = Intent(context, com.brirafen.solar.ui.all.activity.mine.RepairMessageActivity::class.java)
            starter.putExtra(EXTRA_ID, id)
            starter.putExtra(
                com.brirafen.solar.ui.all.activity.mine.RepairListActivity.typeExtraKey, type
            )
            context.startActivity(starter)
        }
    }
}
