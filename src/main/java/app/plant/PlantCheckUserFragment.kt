/*
 * Shows a paged, searchable list of terminal users and lets one be picked before moving on. Loads
 * go through PlantManagerVM, and its userListData replaces the adapter's list on page 1 and
 * appends to it on later pages. Typed search text is debounced; pull to refresh, load more, the
 * IME search key and RxBus messages also trigger loads. The adapter keeps the selected user id in
 * a StringBuilder. Item clicks toggle that id, which also enables or disables the next button, and
 * the next button passes the id and its matching row to a hosting PlantBuildEditActivity.
 */
package app.plant

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.module_core.base.BaseFragment
import com.android.module_core.base.BaseRecyclerPagerAdapter
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.android.module_core.util.ImageUtils
import com.android.module_core.util.ItemSpacesDecoration
import com.android.module_core.util.rx.RxBus
import com.android.module_core.util.rx.RxLifecycleUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brirafen.solar.R
import com.brirafen.solar.databinding.FragmentPlantBuildCheckUserBinding
import com.brirafen.solar.model.entity.TerminalUserListEntity
import com.brirafen.solar.ui.all.activity.mine.TerminalEditActivity
import com.brirafen.solar.ui.rescue.activity.PlantBuildEditActivity
import com.brirafen.solar.ui.user.vm.PlantManagerVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.disposables.Disposable
import io.reactivex.Observable as ApiCall
import io.reactivex.Observer as RxObserver
import com.scwang.smart.refresh.layout.api.RefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers as MainScheduler
import java.util.concurrent.TimeUnit

/**
 * 选择用户列表界面
 *
 * @see com.brirafen.solar.R.layout.fragment_plant_build_check_user
 *
 */
class PlantCheckUserFragment
    : BaseFragment<PlantManagerVM, FragmentPlantBuildCheckUserBinding>() {

    // Built on first access, because requireActivity only works once the fragment is attached.
    private val adapterLazy = lazy { CheckUserAdapter(requireActivity()) }

    private val adapter: CheckUserAdapter
        get() = adapterLazy.value

    // The pending debounced search timer, replaced on each edit.
    private var disposable: Disposable? = null

    /**
     * 文本变化监听器
     */
    private val searchWatcher = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // Each edit restarts the delay, so a search runs only after typing pauses.
            scheduleSearch()
        }

    }

    /**
     * 更新下一步按鈕，當選中項爲 null 時禁用按鈕
     */
    private fun updateNextButton(position: Int) {
        // getItem may yield null. updateSearchText then gets a null id and returns false without
        // changing the selection.
        val item = adapter.getItem(position) as TerminalUserListEntity?
        baseDataBinding.tvNext.isEnabled = adapter.updateSearchText(item?.id)
    }

    // ---------------------------------------------------------------
    // Helper Lambda
    // ---------------------------------------------------------------

    /**
     * 從 RxBus/Observable 訪問消息的處理
     */
    private fun onRxBusObserved(message: String) {
        // The message content is ignored; any post triggers a refresh load with the default flags.
        loadUsers()
    }

    private fun onNextClick(v: View?) {
        (activity as? PlantBuildEditActivity)?.run {

            val users = this@PlantCheckUserFragment.adapter
            // Sends the selected id plus the first loaded row with that id, or null when no row in
            // the current list matches, for example after a new search has dropped it. Nothing
            // happens unless the host is a PlantBuildEditActivity.
            onUserIdLoaded(users.getSearchText(), users.data.find { it?.id == users.getSearchText() })

        }

    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        loadUsers()
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        // Keeps the adapter's current page instead of resetting it, and shows no dialog.
        loadUsers(isRefresh = false, isShowDialog = false)
    }

    private fun onSearchAction(v: TextView, action: Int, keyEvent: KeyEvent?): Boolean {
        // Both branches return false, so the event is left unconsumed. Only the search action
        // closes the keyboard and reloads.
        return if (EditorInfo.IME_ACTION_SEARCH == action) {
            requireActivity().run {
                AppTools.closeKeyboard(this)
            }

            this@PlantCheckUserFragment.loadUsers()

            false
        } else {

            false
        }
    }

    private fun onAddClick(v: View?) {
        startActivity(TerminalEditActivity::class.java)
    }

    /**
     * 加載用戶
     */
    private fun loadUsers(isRefresh: Boolean = true,
                          isShowDialog: Boolean = false,
                          inputFlag: Boolean = false) {
        // A refresh takes its page from resetCurrent and a load-more from getCurrentPage. The
        // userListData observer then replaces the list when the page is 1 and appends otherwise.
        val getCurrent = if (isRefresh) adapter.resetCurrent() else adapter.getCurrentPage()
        // Every load sends the current search text, including refresh and load more.
        val userName = baseDataBinding.evUserValue.textValue
        baseViewModel.searchTerminalUsers(isShowDialog, userName, getCurrent, inputFlag)
    }

    /**
     * 安排延遲執行搜索任務
     */
    private fun scheduleSearch(downTime: Long = 300) {
        // Cancelling the previous timer makes this a debounce: typing "abc" quickly starts three
        // timers, but only the last one completes, 300 ms after "c".
        disposable?.dispose()

        disposable = null
        // The timer emits once and then completes. The load runs in onComplete on the main thread,
        // and it is the only path that passes inputFlag true.
        ApiCall
            .timer(downTime, TimeUnit.MILLISECONDS)
            .observeOn(MainScheduler.mainThread())
            .`as`(RxLifecycleUtil.bindLifecycle<Long>())
            .subscribe(object : RxObserver<Long> {

                override fun onSubscribe(d: Disposable) {
                    // Storing the new subscription lets the next edit cancel it.
                    disposable = d
                }

                override fun onComplete() {
                    loadUsers(isRefresh = true, isShowDialog = false, inputFlag = true)
                }

                override fun onNext(t: Long) {}

                override fun onError(e: Throwable) {}

            })
    }

    // ---------------------------------------------------------------
    // Overriding 復寫
    // ---------------------------------------------------------------

    override fun getLayoutId(): Int {
        return R.layout.fragment_plant_build_check_user
    }

    override fun getViewModelId(): Int {
        return 54
    }

    override fun initListener() {
        // Disabled until an item click selects a user.
        baseDataBinding.tvNext.isEnabled = false
        // Each click toggles the selection and sets the button state from the result.
        adapter.setOnItemClickListener(this::updateNextButton)
        baseDataBinding.run {
            tvNext.setOnClickListener(this@PlantCheckUserFragment::onNextClick)
            refreshLayout.setOnRefreshListener(this@PlantCheckUserFragment::onRefresh)
            refreshLayout.setOnLoadMoreListener(this@PlantCheckUserFragment::onLoadMore)
            evUserValue.setOnEditorActionListener(this@PlantCheckUserFragment::onSearchAction)
            ivAppend.setOnClickListener(this@PlantCheckUserFragment::onAddClick)
        }
        // Removed again in onDetach.
        baseDataBinding.evUserValue.addTextChangedListener(searchWatcher)
    }

    override fun createInit() {
        // Listens on the RxBus channel named by this class's simple name, so any String posted
        // there reloads the list.
        RxBus.getInstance()
            .toObservable(PlantCheckUserFragment::class
                .java.simpleName, String::class.java)
            .compose(RxLifecycleUtil.scheduler())
            .`as`(RxLifecycleUtil.bindLifecycle<String>(this))
            .subscribe(this::onRxBusObserved)


        // With 5 dp as the unit, items get 4 units horizontally and 3 units vertically; if 5 dp
        // converts to 10 px, that is 40 px and 30 px.
        val padding = DisplayUtil.dp2px(requireActivity(), 5f)
        val horizontalPadding = padding * 4
        val verticalPadding = padding * 3
        baseDataBinding.recyclerView.addItemDecoration(ItemSpacesDecoration(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding))
        val manager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        baseDataBinding.recyclerView.layoutManager = manager
        baseDataBinding.recyclerView.adapter = adapter
        // sharedPlantListData always replaces the list, whatever page is current.
        baseViewModel.sharedPlantListData.observe(this, FunctionObserver { value -> adapter.resetData(value as List<TerminalUserListEntity?>?) })
        // The page test below matches loadUsers' paging: page 1 replaces the list, and any later
        // page appends to it.
        baseViewModel.userListData.observe(this, FunctionObserver { value ->

            if (1 == adapter.getCurrentPage()) {

                adapter.resetData(value as List<TerminalUserListEntity?>?)
            } else {

                adapter.addAllData(value as List<TerminalUserListEntity?>?)
            }
        })
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with addTextChangedListener in initListener.
        baseDataBinding.evUserValue.removeTextChangedListener(searchWatcher)
    }

    override fun onRefreshComplete(): SmartRefreshLayout {
        // Gives the base fragment the refresh layout to finish.
        return baseDataBinding.refreshLayout
    }

    /**
     * 懒加载请求网络
     */
    override fun onViewPagerFirstShow() {
        // The first load runs when the page first becomes visible, with a loading dialog and
        // without the typed-input flag.
        loadUsers(isRefresh = true, isShowDialog = true, inputFlag = false)
    }

    // Binds user rows and holds the single selected user id in textBuilder; an empty builder means
    // nothing is selected.
    private class CheckUserAdapter
    (context: Context)
        : BaseRecyclerPagerAdapter<TerminalUserListEntity, BaseViewHolder>(context) {

        private val textBuilderLazy = lazy { StringBuilder() }

        private val textBuilder: StringBuilder
            get() = textBuilderLazy.value

        var labelWidth = 0

        init {
            val getTexts = arrayOf(context.getString(R.string.view_mine_parsonal_name),
                context.getString(R.string.view_mine_recommendations_mobile),
                context.getString(R.string.view_mine_parsonal_left_email),
                context.getString(R.string.view_mine_parsonal_edit_nation))
            // Measured once from the four label texts at size 12, so every row's label column gets
            // the same width and the values line up.
            this.labelWidth = DisplayUtil.measureTextWidthMax(12f, *getTexts).toInt()
        }

        override fun onCreateVH(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val itemView = LayoutInflater.from(context).inflate(R.layout.item_plant_check_user, parent, false)
            return BaseViewHolder(itemView)
        }

        override fun onBindVH(vh: BaseViewHolder, position: Int) {

            // The row may be null, and each field below tolerates that.
            val udOrNull = getItem(position) as TerminalUserListEntity?
            val layoutParams = LinearLayout.LayoutParams(labelWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

            /*head_img*/
            val ivLogo = vh?.run {
                getView<ImageView>(R.id.iv_logo)
            }

            ImageUtils.GlideEngine
                .createGlideEngine()
                .loadCircleUrl(context,
                    ivLogo,
                    ImageView.ScaleType.CENTER_CROP,
                    udOrNull?.headImg,
                    R.mipmap.icon_mine_default, R.mipmap.icon_mine_default)

            val tvNameLabel = vh?.run {
                getView<TextView>(R.id.tv_name_label)
            }
            val tvName = vh?.run {
                getView<TextView>(R.id.tv_name)
            }

            // Apply Layout Params
            tvNameLabel?.apply {
                this.layoutParams = layoutParams
            }

            // Name
            tvName?.text = ""
            // The clear just above keeps a recycled view from showing the previous row's name when
            // this row has no realName.
            udOrNull?.run {
                val name = realName
                if (name != null) {
                    tvName?.apply {
                        text = name
                    }
                }
            }

            val tvMobileLabel = vh?.run {
                getView<TextView>(R.id.tv_mobile_label)
            }

            tvMobileLabel?.layoutParams = layoutParams

            val tvMobile = vh?.run {
                getView<TextView>(R.id.tv_mobile)
            }

            // Dashes and plus signs are stripped from both parts, and the zone gets one leading
            // plus, so zone "+86" and phone "138-0000" show as "+86 1380000".
            val phoneZone = AppTools.textNull(udOrNull?.phoneZone).replace("-", "").replace("+", "")
            val phone = AppTools.textNull(udOrNull?.phone).replace("-", "").replace("+", "")

            if (TextUtils.isEmpty(phoneZone) || TextUtils.isEmpty(phone)) {
                tvMobile?.apply {
                    text = AppTools.textNullValue("")
                }
            } else {
                tvMobile?.apply {
                    text = "+$phoneZone $phone"
                }

            }

            val tvEmailLabel = vh?.run {
                getView<TextView>(R.id.tv_email_label)
            }

            tvEmailLabel?.layoutParams = layoutParams
            val tvEmail = vh?.run {
                getView<TextView>(R.id.tv_email)
            }

            tvEmail?.apply {
                text = AppTools.textNullValue(udOrNull?.email)
            }

            val tvNationLabel = vh?.run {
                getView<TextView>(R.id.tv_nation_label)
            }

            tvNationLabel?.layoutParams = layoutParams
            val tvNation = vh?.run {
                getView<TextView>(R.id.tv_nation)
            }

            tvNation?.apply {
                text = AppTools.textNull(udOrNull?.countryName)
            }

            // Set Selected
            vh?.run {

                getView<ImageView>(R.id.iv_check)?.apply {
                    // Only the row whose id equals the stored selection is checked.
                    // notifyDataSetChanged in updateSearchText rebinds all rows, so the old check
                    // clears.
                    isSelected = textBuilder.toString() == udOrNull?.id
                }
            }

        }

        /**
         * 切換選中的用戶 id，返回當前是否有選中項
         */
        fun updateSearchText(userId: String?): Boolean {

            // An empty or null id returns false and leaves the current selection untouched.
            if (TextUtils.isEmpty(userId)) {
                return false
            }

            // Works as a toggle: with "a" selected, passing "a" clears the selection and returns
            // false, while passing "b" replaces it and returns true.
            val oldUserId = textBuilder.toString()
            textBuilder.setLength(0)
            if (oldUserId != userId) {
                textBuilder.append(userId)
            }
            notifyDataSetChanged()

            return textBuilder.isNotEmpty()
        }

        fun getSearchText(): String {
            // Returns the selected user id, or an empty string when none is selected.
            return textBuilder.toString()
        }


    }

}
