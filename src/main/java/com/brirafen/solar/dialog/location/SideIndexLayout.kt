/*
 * A list screen with an alphabetical side index. Once inflated, it joins a RecyclerView, a
 * section-header decoration and a side letter bar, all driven by one LinearLayoutManager. setData
 * can sort the items, pushes them to the bar, the decoration and the adapter, and rebuilds a map
 * that searchItems scans by substring. Item clicks and setCheckedValue report back through
 * OnCheckSideListener. Call setData before searchItems, because the map only holds what the last
 * setData put there.
 */
package com.brirafen.solar.dialog.location

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.picker.ChooseItemAdapter
import app.picker.IChooseEntity
import picker.SectionItemDecoration
import com.android.module_core.common.IAppConstant
import com.android.module_core.common.MyPreference
import com.android.module_core.util.AppTools
import com.brirafen.solar.R
import java.util.Locale

/**
 *  @describe           排序引导布局
 */
class SideIndexLayout<T> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**选择的字典数据源*/
    private val searchKeyValueMap: HashMap<String, T> by lazy {
        // Cleared and refilled on every setData, so it holds only the last list. Items that
        // produce the same key overwrite each other, so search returns one of them.
        hashMapOf()
    }
    private val recyclerView: RecyclerView by lazy {
        // These lazy lookups work only after onFinishInflate has inflated layout_side_index into
        // this view, so no view property may be read before then.
        findViewById(R.id.recycler_view)
    }
    private val tvLabel: TextView by lazy {
        findViewById(R.id.tv_label)
    }
    private val sideBar: SideIndexBar<T> by lazy {
        findViewById(R.id.side_bar)
    }

    /**数据适配器*/
    private val chooseSideAdapter by lazy {
        ChooseItemAdapter(context)
    }

    /***数据分组*/
    private val sectionItemDecoration by lazy {
        SectionItemDecoration(context)
    }

    /** 列表管理*/
    private val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

    /**选中回调函数*/
    var onCheckSideListener: OnCheckSideListener? = null

    private fun onSideLetterChanged(c: String) {
        chooseSideAdapter.scrollToSideLetter(c, layoutManager)
    }

    /**
     * If selectItem returns null, no callback fires. The key is the item itself for a String, or
     * chooseValue() for anything else, which is cast to IChooseEntity.
     */
    private fun onItemClicked(position: Int) {
        // 1,更新当前的选中状态
        val startEntityBase = chooseSideAdapter.selectItem(position) ?: return
        val key = if (startEntityBase is String) {
            startEntityBase
        } else {
            (startEntityBase as IChooseEntity).chooseValue()
        }
        this.onCheckSideListener?.onChecked(startEntityBase, position, AppTools.textNull(key))
    }

    fun initViews() {
        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(true)
        // Index 0 puts the section decoration first among the RecyclerView's decorations.
        recyclerView.addItemDecoration(sectionItemDecoration, 0)
        recyclerView.adapter = chooseSideAdapter
        // 设置右侧SideBar触摸监听
        sideBar.setTextView(tvLabel)
        sideBar.setOnTouchingLetterChangedListener { onSideLetterChanged(it) }
        // 点击Item(根据自己的业务需求进行相关的更改)
        chooseSideAdapter.setOnItemClickListener { position -> onItemClicked(position) }
    }

    /**
     * 更新界面数据源
     * @param dataList          数据源
     * @param isLocSortCompare  是否按照首字母升序排序
     * @param isSortBar         是否显示分组条
     */
    fun setData(
        dataList: MutableList<Any?>?,
        isLocSortCompare: Boolean, isSortBar: Boolean, isSideBar: Boolean
    ) {
        // The sort changes the caller's list in place, and that same list object is then handed to
        // the bar, the decoration and the adapter.
        if (dataList != null && dataList.size > 0 && isLocSortCompare) {
            dataList.sortWith(LetterComparator())
        }
        if (isSortBar) {
            // Letters are rebuilt only when isSortBar and isSideBar are both true. The section
            // decoration gets the data whenever isSortBar alone is true.
            if (isSideBar) {
                // 1.离线更新数据源(根据当前的数据源匹配对应的字母-会更新到右侧字母显示栏)
                sideBar.updateLetters(true, dataList)
            }
            // 2.更新当前的数据源显示
            sectionItemDecoration.setData(dataList)
        }
        // 3.将当前的数据源就行逐一对比更新
        chooseSideAdapter.resetData(dataList)
        // 4.滚动到最顶端
        chooseSideAdapter.scrollToTop(layoutManager)
        // 5.更新搜索数据源
        searchKeyValueMap.clear()
        // String items are keyed by their converterToSpell form and IChooseEntity items by
        // chooseLabel(). Null items, other types and empty keys are skipped.
        if (dataList != null && dataList.size > 0) {
            for (item in dataList) {
                if (item is String) {
                    if (!TextUtils.isEmpty(item)) {
                        if (!TextUtils.isEmpty(item)) {
                            val key: String = AppTools.converterToSpell(item)
                            this.searchKeyValueMap.put(key, item as T)
                        }
                    }
                } else if (item is IChooseEntity) {
                    val chooseName: String = item.chooseLabel()
                    if (!TextUtils.isEmpty(chooseName)) {
                        searchKeyValueMap.put(chooseName, item as T)
                    }
                }
            }
        }
    }

    /**
     * 滚动到选中位置的item
     */
    fun scrollToCheckedItem() {
        chooseSideAdapter.scrollToSelected(layoutManager)
    }

    /**
     * 获取选中的数据
     */
    val checkItemEntity: T?
        get() {
            val item = chooseSideAdapter.getSelectedItem()
            // Because T is erased, this cast is unchecked: any non-null selected item comes back
            // as-is, and nothing selected gives null.
            return item as? T
        }

    /**
     * 获取数据数量
     */
    val count: Int
        get() = chooseSideAdapter.getCount()


    /**
     * 设置选中值
     * @param codeValue 选中的key
     */
    fun setCheckedValue(codeValue: String, isResultListener: Boolean?) {
        this.chooseSideAdapter.scrollToCode(codeValue, layoutManager)
        // A null flag counts as false. The reported position and item are read back from the
        // adapter after scrollToCode, not worked out here.
        if (isResultListener != null && isResultListener) {
            val position = chooseSideAdapter.getSelectedPosition()
            val selectedItem = chooseSideAdapter.getItem(position)
            this.onCheckSideListener?.onChecked(selectedItem, position, AppTools.textNull(codeValue))
        }
    }

    /**
     * 查询
     * @param searchKey 查询的名称
     */
    fun searchItems(searchKey: String): List<T> {
        val list = arrayListOf<T>()
        // An empty query returns an empty list at once rather than every item.
        if (TextUtils.isEmpty(searchKey)) {
            return list
        }
        val lang: String = MyPreference.getInstance().getLang()
        // In Chinese mode the match is case-sensitive. Otherwise both sides are lowercased with
        // the default locale, so "ber" matches a key "Berlin". Result order follows HashMap
        // iteration, not list order.
        if (IAppConstant.LANG_CHINESE == lang) {
            for ((key, value) in searchKeyValueMap) {
                if (key.contains(searchKey)) {
                    list.add(value)
                }
            }
        } else {
            val key = searchKey.lowercase(Locale.getDefault())
            for ((key1, value) in searchKeyValueMap) {
                if (key1.lowercase(Locale.getDefault()).contains(key)) {
                    list.add(value)
                }
            }
        }
        return list
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // 2,实例化布局
        LayoutInflater.from(context).inflate(R.layout.layout_side_index, this)
        // 3,初始化布局
        initViews()
    }

    /**
     * A - Z 排序比较
     */
    internal class LetterComparator : Comparator<Any?> {
        /**
         * A String and an entity, or any null, compare as 0. Since sortWith is a stable sort, such
         * pairs keep their original relative order.
         */
        override fun compare(o1: Any?, o2: Any?): Int {
            if (o1 is IChooseEntity && o2 is IChooseEntity) {
                return o1.chooseLetterValue().compareTo(((o2 as IChooseEntity).chooseLetterValue()))
            } else if (o1 is String && o2 is String) {
                val entity1 = AppTools.converterToSpellValue(o1)
                val entity2 = AppTools.converterToSpellValue(o2)
                return entity1.compareTo((entity2))
            }
            return 0
        }
    }


    /**
     * As a fun interface, the listener can be set with a Kotlin lambda.
     */
    fun interface OnCheckSideListener {
        /**
         * 选中数据
         * @param checkItem     选择的数据
         * @param position      选择数据的位置
         * @param key           选择数据Key值
         */
        fun onChecked(checkItem: Any?, position: Int, key: String)
    }

}
