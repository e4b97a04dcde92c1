/*
 * Declares a view that adds a LinearLayout container in init. It also holds keyed maps of
 * TextViews, ViewGroups and ProtocolPackageRootEntity objects, pending value and label maps,
 * caches and flags. The class itself declares only this state and no methods.
 */
package com.brirafen.solar.ui.rescue.custom.data

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.cache.KeyedCacheStore
import com.android.module_core.custom.shape.HFrameLayout
import com.brirafen.solar.model.entity.ProtocolPackageRootEntity
import com.google.gson.Gson

class RealTimeDataLayoutView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HFrameLayout(context, attrs, defStyleAttr) {
    /**
     * LinearLayout defaults to horizontal orientation, so its children line up in a row unless the
     * orientation is changed.
     */
    private val frameContent by lazy {
        LinearLayout(context)
    }
    private val dataLayoutUtil by lazy {
        KeyedCacheStore()
    }

    init {
        frameContent.layoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(frameContent)
    }

    private val deviceSnValue by lazy {
        StringBuilder()
    }
    /**
     * Each key maps to a list, so one key can update several TextViews.
     */
    private val textValueMap by lazy {
        HashMap<String, MutableList<TextView>>()
    }
    private val showAlgorithmMap by lazy {
        HashMap<String, MutableList<ViewGroup>>()
    }
    /**
     * Stays -1 until some index is assigned.
     */
    var currentIndex = -1
    private val deviceProtocolMap by lazy {
        HashMap<String, ProtocolPackageRootEntity>()
    }
    /**
     * The internal fields from here down are readable and writable by any code in the same module.
     */
    internal val pendingValues = HashMap<Any?, Any?>()
    internal val pendingLabels = HashMap<Any?, Any?>()
    internal var autoRefresh = true
    private val gson by lazy { Gson() }
    internal val algorithmCache = HashMap<Any?, Any?>()
    internal val labelCache = HashMap<Any?, Any?>()
    internal var visibleByDefault = true
}
