/*
 * Shows a product catalogue screen with four parts: a left list of sources, a main vertical list
 * of product groups (each holding a two-column grid of products), a scrolling tab strip of group
 * names, and a pop-up grid of the same names. createInit starts loading with loadSources, and the
 * first source returned triggers loadListByPrimaryId. The resulting groups arrive through
 * listLiveData and are filtered in showProductList, which hands one list to the tab strip, the
 * group list and the pop-up grid. An index therefore means the same group in all three, and
 * currentPosition carries that index between scrolling, tab clicks and pop-up clicks. Tapping a
 * product opens ProductCheckHomeActivity.
 */
package com.brirafen.solar.ui.rescue.activity

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.module_core.base.BaseActivity
import com.android.module_core.base.BaseRecyclerAdapter
import com.android.module_core.base.BaseRecyclerPagerAdapter
import com.android.module_core.util.AppTools
import com.android.module_core.util.DisplayUtil
import com.android.module_core.util.ImageUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brirafen.solar.R
import com.brirafen.solar.databinding.ActivityCheckProductBinding
import com.brirafen.solar.model.entity.ProductClassEntity
import com.brirafen.solar.model.entity.ProductClassRootEntity
import com.brirafen.solar.ui.rescue.model.entity.ProductSourceEntity
import com.brirafen.solar.ui.rescue.vm.SourceVM
import com.google.android.flexbox.FlexboxLayoutManager

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class ProductCheckActivity : BaseActivity<SourceVM, ActivityCheckProductBinding>() {

    /**
     * tabAdapter fills the pop-up grid, sourceAdapter the left column and groupAdapter the main
     * list. They are lazy, so each is built on first use in createInit.
     */
    private val tabAdapter by lazy { ProductTabAdapter(this) }
    private val sourceAdapter by lazy { ProductSourceAdapter(this) }
    private val groupAdapter by lazy { ProductGroupAdapter(this) }

    /**
     * 当前选择的项
     */
    private var currentPosition = 0


    override fun getLayoutId(): Int {
        return R.layout.activity_check_product
    }

    override fun getViewModelId(): Int {
        return 59
    }

    /**
     * Each RecyclerView gets its layout manager and adapter before any LiveData is observed, so
     * data that arrives can be drawn at once. loadSources is called last, after every observer is
     * registered.
     */
    override fun createInit() {
        setTvTitle(R.string.view_product_info_title)
        val layoutManager0 = LinearLayoutManager(this)
        layoutManager0.orientation = LinearLayoutManager.VERTICAL
        baseDataBinding.recyclerLeftView.layoutManager = layoutManager0
        baseDataBinding.recyclerLeftView.adapter = sourceAdapter

        val layoutManager1 = LinearLayoutManager(this)
        layoutManager1.orientation = LinearLayoutManager.VERTICAL
        baseDataBinding.recyclerMainView.layoutManager = layoutManager1
        baseDataBinding.recyclerMainView.adapter = groupAdapter

        val layoutManager = object : FlexboxLayoutManager(this) {
            // The adapter's empty row brings plain ViewGroup params; the base class would turn them
            // into RecyclerView ones, which the flexbox layout casts to FlexItem.
            override fun generateLayoutParams(lp: ViewGroup.LayoutParams) = LayoutParams(lp)
        }
        // In the flexbox library these values are FlexDirection.ROW, JustifyContent.FLEX_START and
        // FlexWrap.WRAP, so the names flow left to right and wrap onto new lines.
        layoutManager.flexDirection = 0
        layoutManager.justifyContent = 0
        layoutManager.flexWrap = 1
        baseDataBinding.recyclerPopView.layoutManager = layoutManager
        baseDataBinding.recyclerPopView.adapter = tabAdapter

        // The left column's highlight is set only here, never by the click handler, and the !!
        // makes a null id throw.
        baseViewModel.primaryIdLiveData.observe(this) {
            sourceAdapter.setSearchId(it!!)
        }
        baseViewModel.listLiveData.observe(this) {
            this.showProductList(it)
        }
        // When a non-empty source list arrives, the first source's groups are requested and its
        // name shown as the pop-up title. An empty list leaves the groups already on screen as
        // they were.
        baseViewModel.dataListLiveData.observe(this) {
            sourceAdapter.resetData(it)
            if (sourceAdapter.count > 0) {
                val entity = sourceAdapter.getItem(0) as ProductSourceEntity
                val primId: String = AppTools.textNull(entity.id)
                // The groups for this id come back through listLiveData and are drawn by
                // showProductList.
                baseViewModel.loadListByPrimaryId(primId)
                baseDataBinding.tvPopTitle.text = AppTools.textNull(entity.name)
            }
        }

        //请求数据
        baseViewModel.loadSources()
    }


    override fun initListener() {
        // A click only requests that source's groups and renames the pop-up. The row highlight
        // changes only if primaryIdLiveData later emits the id.
        sourceAdapter.setOnItemClickListener {
            val entity = sourceAdapter.getItem(it) as ProductSourceEntity
            val primId: String = AppTools.textNull(entity.id)
            baseViewModel.loadListByPrimaryId(primId)
            baseDataBinding.tvPopTitle.text = AppTools.textNull(entity.name)
        }
        baseDataBinding.recyclerMainView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // The first visible group row becomes the selected tab, because row i and tab i hold
            // the same group. The result can be -1 (RecyclerView.NO_POSITION) when no row is
            // visible.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = baseDataBinding.recyclerMainView.layoutManager as LinearLayoutManager
                val position= layoutManager.findFirstVisibleItemPosition()
                baseDataBinding.indicator.onPageSelected(position)
                // Rebuilding the navigator's titles makes the new selection's colour show.
                baseDataBinding.indicator.navigator.notifyDataSetChanged()
                currentPosition = position
            }
        })
        baseDataBinding.ivOpen.setOnClickListener {
            // Before showing the pop-up, the group now at the top of the main list is highlighted
            // in it. The bounds check skips this when currentPosition is past the end of the list.
            if (currentPosition < tabAdapter.count) {
                val entity = tabAdapter.getItem(currentPosition) as ProductClassRootEntity
                tabAdapter.setSearchId(entity.id)
            }
            baseDataBinding.layoutPop.visibility = View.VISIBLE
        }
        baseDataBinding.ivClose.setOnClickListener {
            baseDataBinding.layoutPop.visibility = View.GONE
        }
        // Picking a name in the pop-up closes it, selects the same index in the tab strip, and
        // scrolls the main list so that group's row sits at the top with no offset.
        tabAdapter.setOnItemClickListener {
            baseDataBinding.layoutPop.visibility = View.GONE
            currentPosition = it
            baseDataBinding.indicator.onPageSelected(currentPosition)
            baseDataBinding.indicator.navigator.notifyDataSetChanged()
            (baseDataBinding.recyclerMainView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(currentPosition, 0);

        }
    }


    /**
     * This runs before child views get the touch. On finger-up it hides the pop-up when
     * isShouldRange reports true for layoutNotDown. super is still called, so the touch reaches
     * its views as usual.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (null != ev && MotionEvent.ACTION_UP == ev.action) {
            if (isShouldRange(baseDataBinding.layoutNotDown, ev)) {
                baseDataBinding.layoutPop.visibility = View.GONE
            }
        }
        return super.dispatchTouchEvent(ev)
    }


    /**
     * A null or empty list gives an empty dataSource. The strip then has no tabs, all adapters are
     * cleared and ivOpen is hidden.
     */
    private fun showProductList(productList: List<ProductClassRootEntity>?) {
        //初始化数据
        val dataSource: MutableList<ProductClassRootEntity> = ArrayList()
        if (null != productList) {
            if (productList.isNotEmpty()) {
                for (entity in productList) {
                    //非空的才添加
                    if (entity.isNotEmpty()) {
                        dataSource.add(entity)
                    }
                }
            }
        }

        // A new navigator is built on each call. It reads dataSource through the closure, so its
        // tab count and titles follow this call's list.
        val textLeftRightPadding = DisplayUtil.dp2px(this, 15f)
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isAdjustMode = false
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return dataSource.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = 2
                indicator.setColors(resources?.getColor(R.color.baseAppColor))
                indicator.lineHeight = DisplayUtil.sp2px(this@ProductCheckActivity, 2f).toFloat()
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(this@ProductCheckActivity)
                colorTransitionPagerTitleView.setPadding(
                    textLeftRightPadding,
                    0,
                    textLeftRightPadding,
                    0
                )
                colorTransitionPagerTitleView.paint.isFakeBoldText = true
                colorTransitionPagerTitleView.normalColor = Color.parseColor("#333333")
                colorTransitionPagerTitleView.selectedColor = Color.parseColor("#FF8850")
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                val entity = dataSource[index]
                colorTransitionPagerTitleView.text = AppTools.textNull(entity?.name)
                // A tab click does what a pop-up pick does, minus closing the pop-up. It sets the
                // shared index, moves the indicator and brings the group row to the top.
                colorTransitionPagerTitleView.setOnClickListener {
                    currentPosition = index
                    baseDataBinding.indicator.onPageSelected(currentPosition)
                    commonNavigator.notifyDataSetChanged()
                    (baseDataBinding.recyclerMainView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(currentPosition, 0);

                }
                return colorTransitionPagerTitleView
            }

        }
        // The same dataSource goes to the strip, the group list and the pop-up, which keeps their
        // indexes aligned.
        baseDataBinding.indicator.navigator = commonNavigator
        groupAdapter.resetData(dataSource)
        // The pop-up opener shows only from four groups up: with 3 groups it is GONE, with 4 it is
        // VISIBLE.
        baseDataBinding.ivOpen.visibility =
                if (groupAdapter.count < 4) View.GONE else View.VISIBLE
        tabAdapter.resetData(dataSource)
    }


    /**
     * Lays out group names as plain TextViews for the flexbox pop-up, colouring the one whose id
     * was last passed to setSearchId.
     */
    class ProductTabAdapter(context: Context) : BaseRecyclerPagerAdapter<ProductClassRootEntity, BaseViewHolder>(context) {
        val queryBuilder by lazy { StringBuilder() }

        /**
         * The builder is cleared first, so a null or empty id leaves only an empty builder. That
         * matches just an entity whose id equals the empty text. Every row is then redrawn.
         */
        fun setSearchId(id: String?) {
            queryBuilder.setLength(0)
            if (!TextUtils.isEmpty(id)) {
                queryBuilder.append(id)
            }
            notifyDataSetChanged()
        }


        /**
         * Rows whose itemView is not a TextView are left as they are.
         */
        override fun onBindVH(holder: BaseViewHolder?, position: Int) {
            val entity = getItem(position) as ProductClassRootEntity

            if (holder?.itemView is TextView) {
                val textView = holder?.itemView as TextView
                textView.text = AppTools.textNull(entity.name)
                val color = if (queryBuilder.toString().equals(entity.id)) {
                    context.resources.getColor(R.color.baseAppColor)
                } else {
                    context.resources.getColor(R.color.color_333333)
                }

                textView.setTextColor(color)


            }
        }

        override fun onCreateVH(parent: ViewGroup?, viewType: Int): BaseViewHolder {
            val textView = TextView(context);
            textView.textSize = 12f
            textView.setTextColor(context.resources.getColor(R.color.color_333333))
            val padding: Int = DisplayUtil.dp2px(context, 5F)
            // Side padding is twice the top and bottom padding: if dp2px returns 15, the sides get
            // 30.
            val horizontal = padding * 2
            textView.setPadding(horizontal, padding, horizontal, padding)
            return BaseViewHolder(textView)
        }
    }

    /**
     * Binds one row per group: its title plus a nested two-column grid of that group's products.
     */
    class ProductGroupAdapter(context: Context) : BaseRecyclerPagerAdapter<ProductClassRootEntity, BaseViewHolder>(context) {

        override fun onBindVH(holder: BaseViewHolder?, position: Int) {
            val entity = getItem(position) as ProductClassRootEntity
            val titleView = holder?.getView<TextView>(R.id.tv_title)
            if (null != titleView) {
                titleView.text = AppTools.textNull(entity.name)
            }
            // groupMap keeps one item adapter per group id. A recycled row showing a group seen
            // before reuses its adapter, and groups whose ids read the same share one.
            val primId: String = AppTools.textNull(entity.id)

            val recyclerView = holder?.getView<RecyclerView>(R.id.recycler_view)
            val adapter = if (groupMap.containsKey(primId)) {
                groupMap[primId]
            } else {
                val adapter = ProductItemAdapter(context)
                groupMap[primId] = adapter
                adapter
            }
            adapter?.let { adp ->
                adp.resetData(entity.childDropdownOption)
                adp.setOnItemClickListener { index ->
                    val entity = adp.getItem(index) as ProductClassEntity
                    ProductCheckHomeActivity.start(context, entity)
                }
            }
            // A new two-column grid manager is attached on each bind, since a recycled row may
            // still hold another group's manager.
            val layoutManager = GridLayoutManager(context, 2)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            recyclerView?.layoutManager = layoutManager
            recyclerView?.adapter = adapter
        }

        override fun onCreateVH(parent: ViewGroup?, viewType: Int): BaseViewHolder {
            val inflate =
                LayoutInflater.from(context).inflate(R.layout.item_product_title_group, parent, false)
            return BaseViewHolder(inflate)
        }

        /**
         * Entries are never removed, so adapters stay in the map across source switches and
         * reloads.
         */
        val groupMap by lazy { HashMap<String, ProductItemAdapter>() }


    }

    /**
     * Binds one product tile: a rounded image loaded from imgUrl, with icon_load_default as both
     * placeholder and error image, plus the product name.
     */
    class ProductItemAdapter(context: Context) : BaseRecyclerAdapter<ProductClassEntity, BaseViewHolder>(context) {

        override fun onBindVH(holder: BaseViewHolder?, position: Int) {
            val entity = getItem(position) as ProductClassEntity
            val imageLogoView = holder?.getView<ImageView>(R.id.iv_logo)
            ImageUtils.GlideEngine.createGlideEngine().loadRoundUrl(
                context, imageLogoView,
                ImageView.ScaleType.FIT_CENTER, 1, entity.imgUrl,
                R.mipmap.icon_load_default, R.mipmap.icon_load_default
            )
            val titleView = holder?.getView<TextView>(R.id.tv_name)
            if (null != titleView) {
                titleView.text = AppTools.textNull(entity.name)
            }
        }

        override fun onCreateVH(parent: ViewGroup?, viewType: Int): BaseViewHolder {
            val inflate = LayoutInflater.from(context).inflate(R.layout.item_list_product, null)
            return BaseViewHolder(inflate)
        }

    }

    /**
     * Builds the left column of sources as full-width rows 40dp high. The selected row is white
     * with app-coloured text; the rest use baseBgColor with 333333 text.
     */
    class ProductSourceAdapter(context: Context) : BaseRecyclerAdapter<ProductSourceEntity, BaseViewHolder>(context) {
        private val queryBuilder by lazy { StringBuilder() }

        /**
         * Works like ProductTabAdapter.setSearchId: it clears the builder, keeps a non-empty id
         * and redraws every row.
         */
        fun setSearchId(id: String) {
            queryBuilder.setLength(0)
            if (!TextUtils.isEmpty(id)) {
                queryBuilder.append(id)
            }
            notifyDataSetChanged()
        }

        override fun onBindVH(holder: BaseViewHolder?, position: Int) {
            if (holder?.itemView is TextView) {
                val entity = getItem(position) as ProductSourceEntity
                val textView = holder?.itemView as TextView
                textView.text = AppTools.textNullValue(entity.name)
                // The same id comparison picks both the background and the text colour, so the two
                // always change together.
                val color = if (queryBuilder.toString().equals(entity.id)) {
                    context.resources.getColor(R.color.white)
                } else {
                    context.resources.getColor(R.color.baseBgColor)
                }
                textView.setBackgroundColor(color)

                val textColor = if (queryBuilder.toString().equals(entity.id)) {
                    context.resources.getColor(R.color.baseAppColor)
                } else {
                    context.resources.getColor(R.color.color_333333)
                }
                textView.setTextColor(textColor)
            }
        }

        override fun onCreateVH(parent: ViewGroup?, viewType: Int): BaseViewHolder {
            val textView = TextView(context);
            val height: Int = DisplayUtil.dp2px(context, 40F)
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so each row spans the column's width.
            val params = RecyclerView.LayoutParams(-1, height)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            textView.gravity = Gravity.CENTER
            textView.setLayoutParams(params)
            return BaseViewHolder(textView)
        }
    }


}
