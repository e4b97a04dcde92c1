/*
 * Holds the LiveData state for a message screen and fills it from network calls: a page of
 * messages, one message's detail, four read-flag values and a product item. Each load method
 * passes its Rx call through bindLifecycle() and subscribes with an HttpObserver, whose onSuccess
 * writes the result into the matching LiveData for observers to pick up. Loading a detail and
 * marking a message type read also post to RxBus under MessageListActivity's simple class name as
 * the tag. Demo users skip the mark-read request entirely.
 */
package com.brirafen.solar.vm

import android.view.View
import androidx.lifecycle.MutableLiveData
import app.api.ProductApi
import app.api3.MessageApi
import app.download.cache.UserSession
import com.android.module_core.base.BaseViewModel
import com.android.module_core.net.HttpObserver
import com.android.module_core.util.AppTools
import com.android.module_core.util.ToastUtil
import com.android.module_core.util.rx.RxBus
import com.brirafen.solar.R
import com.brirafen.solar.model.entity.DataMessageEntity
import com.brirafen.solar.model.entity.MessageListEntity
import com.brirafen.solar.model.entity.MessageListRootEntity
import com.brirafen.solar.ui.all.activity.mine.MessageListActivity
import com.brirafen.solar.ui.rescue.model.entity.ProductItemEntity

class MessageListVM : BaseViewModel() {
    /**
     * Nullable on purpose: a null response or a response without dataList sets null here rather
     * than leaving the old list.
     */
    val messageList: MutableLiveData<List<MessageListEntity>?> by lazy { MutableLiveData() }
    /**
     * The four read-flag fields are typed Any and start as View.INVISIBLE, so they hold whatever
     * the DataMessageEntity visibility methods return and stay INVISIBLE until refreshNoticeFlags
     * succeeds.
     */
    val systemNoticeReadFlagData: MutableLiveData<Any> by lazy {
        MutableLiveData(View.INVISIBLE)
    }
    val deviceNoticeReadFlagLiveData: MutableLiveData<Any> by lazy {
        MutableLiveData(View.INVISIBLE)
    }
    val pendNoticeReadFlagLiveData: MutableLiveData<Any> by lazy {
        MutableLiveData(View.INVISIBLE)
    }
    val otherNoticeReadFlagLiveData: MutableLiveData<Any> by lazy {
        MutableLiveData(View.INVISIBLE)
    }
    val detail: MutableLiveData<MessageListEntity> by lazy { MutableLiveData() }
    val productItem: MutableLiveData<ProductItemEntity> by lazy { MutableLiveData() }
    /**
     * Only loadProductItem uses this ProductApi; every message call goes through messageService.
     */
    private val messageRepository: ProductApi by lazy { ProductApi() }
    val messageService: MessageApi by lazy { MessageApi() }

    /**
     * showDialog is forwarded to the HttpObserver builder, so callers decide per page whether a
     * loading dialog appears.
     */
    fun loadMessagePage(messageType: String, page: Int, showDialog: Boolean) {
        messageService.getMessageList(messageType, page).`as`(bindLifecycle())
            .subscribe(object :
                HttpObserver<MessageListRootEntity>(HttpObserver.Builder().setShowDialog(showDialog)) {
                override fun onSuccess(response: MessageListRootEntity?) {
                    this@MessageListVM.messageList.value = response?.dataList
                    // response?.isEmpty() is null when the response is null, so onRefreshComplete
                    // can receive null as well as true or false.
                    onRefreshComplete(response?.isEmpty())
                }

                override fun onComplete() {
                    super.onComplete()
                    // super.onComplete() runs first, so HttpObserver's own completion handling
                    // precedes the argument-free onRefreshComplete.
                    onRefreshComplete()
                }
            })
    }

    fun loadMessageDetail(id: String?) {
        messageService.getMessageDetail(id).`as`(bindLifecycle())
            .subscribe(object : HttpObserver<MessageListEntity>() {
                public override fun onSuccess(response: MessageListEntity?) {
                    // The id is posted before the null check, so subscribers to this tag get it
                    // even when the body is null; AppTools.textNull is applied because id may be
                    // null.
                    RxBus.getInstance().post(MessageListActivity::class.java.simpleName, AppTools.textNull(id))
                    if (response != null) {
                        detail.value = response
                    }
                }
            })
    }

    fun refreshNoticeFlags() {
        messageService.getDataMessages().`as`(bindLifecycle()).subscribe(object :
            HttpObserver<DataMessageEntity>(HttpObserver.Builder().setShowDialog(false)) {
            public override fun onSuccess(response: DataMessageEntity?) {
                // Each flag is guarded separately, but all depend on the same response, so a null
                // response leaves all four flags unchanged.
                if (response != null) {
                    systemNoticeReadFlagData.value = response.systemNoticeReadFlagVisible()
                }
                if (response != null) {
                    deviceNoticeReadFlagLiveData.value = response.deviceNoticeReadFlagVisible()
                }
                if (response != null) {
                    pendNoticeReadFlagLiveData.value = response.pendNoticeReadFlagVisible()
                }
                if (response != null) {
                    otherNoticeReadFlagLiveData.value = response.otherNoticeReadFlagVisible()
                }
            }
        })
    }

    fun loadProductItem(id: String?, optionId: String?, optionChildId: String?) {
        // The three ids go to fetchProductItem in the same order they arrive; a null response
        // keeps the previous productItem.
        messageRepository.fetchProductItem(id, optionId, optionChildId).`as`(bindLifecycle())
            .subscribe(object : HttpObserver<ProductItemEntity>() {
                public override fun onSuccess(response: ProductItemEntity?) {
                    if (response != null) {
                        productItem.value = response
                    }
                }
            })
    }

    fun markMessageTypeRead(messageType: String?) {
        // Returning here means demo users get no request, no toast and no RxBus event.
        if (UserSession.isDemoUser()) {
            return
        }
        messageService.getMessageFlag(messageType).`as`(bindLifecycle())
            .subscribe(object : HttpObserver<Any>() {
                public override fun onSuccess(response: Any?) {
                    ToastUtil.showShort(R.string.view_setting_success)
                    // Uses the same RxBus tag as loadMessageDetail but posts the arguments 100 and
                    // an empty string instead of an id.
                    RxBus.getInstance().post(MessageListActivity::class.java.simpleName, 100, "")
                }
            })
    }
}
