/*
 * Autocomplete field that sends each query from the base class to DeviceListApi.searchDeviceSn,
 * together with the current contents of searchText, and loads the reply into the inherited
 * suggestion adapter. Each request takes a fresh number from latestSearchId. A reply is used only
 * if no newer request has started since it was sent.
 */
package com.brirafen.solar.ui.rescue.custom.drawer.edit;

import android.content.Context;
import android.util.AttributeSet;

import com.android.module_core.net.HttpObserver;
import com.android.module_core.util.rx.RxLifecycleUtil;
import com.brirafen.solar.custom.auto.api.CommAutoCompleteTextView;
import com.brirafen.solar.model.entity.DeviceSnSearchRootEntity;

import app.api3.DeviceListApi;

import io.reactivex.Observable;

public class AliasAutoCompleteTextView extends CommAutoCompleteTextView {

    public AliasAutoCompleteTextView(Context context) {
        super(context);
    }

    public AliasAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeviceListApi searchApi = new DeviceListApi();
    /**
     * No setter here, so callers write into this public buffer directly, and it is read when each
     * request is built.
     */
    public StringBuilder searchText = new StringBuilder();

    public AliasAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void timeReqDataSearch(String s, Long time) {
        final int searchId = ++latestSearchId;
        Observable lifecycleObservable = (Observable)
                searchApi.searchDeviceSn(s, searchText.toString())
                        .as(RxLifecycleUtil.bindLifecycle());

        lifecycleObservable
                .subscribe(new HttpObserver<DeviceSnSearchRootEntity>(new HttpObserver.Builder().setShowDialog(false)) {

                    @Override
                    public void onSuccess(DeviceSnSearchRootEntity snSearchRootEntity) {
                        // Drops stale replies: if queries "ab" and "abc" take ids 5 and 6, a late
                        // reply for 5 meets latestSearchId 6 and is ignored, so it cannot
                        // overwrite the newer list.
                        if (searchId != latestSearchId) {
                            return;
                        }
                        autoOptionAdapter.resetData(snSearchRootEntity.getDataList());
                        timeReqDataSearchUI();
                    }

                });
    }

}
