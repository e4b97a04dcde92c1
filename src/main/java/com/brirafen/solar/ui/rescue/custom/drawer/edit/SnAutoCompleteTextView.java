/*
 * Autocomplete field for device serial numbers: each query goes to
 * ElectricitySearchApi.searchDeviceSn with the filter in searchText, the typed text and
 * deviceTypeIbFlag, and the reply's data list replaces the suggestions. Both extra values are read
 * as each request is built, so setSearchText and setDeviceTypeIBFlag affect only requests made
 * after they are called. Replies to superseded requests are dropped by comparing their id with the
 * inherited latestSearchId.
 */
package com.brirafen.solar.ui.rescue.custom.drawer.edit;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.android.module_core.net.HttpObserver;
import com.android.module_core.util.rx.RxLifecycleUtil;
import com.brirafen.solar.custom.auto.api.CommAutoCompleteTextView;
import com.brirafen.solar.model.entity.SearchSNRootEntity;

import app.api3.ElectricitySearchApi;

import io.reactivex.Observable;

public class SnAutoCompleteTextView extends CommAutoCompleteTextView {

    public SnAutoCompleteTextView(Context context) {
        super(context);
    }

    public SnAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ElectricitySearchApi searchApi = new ElectricitySearchApi();
    public StringBuilder searchText = new StringBuilder();
    /**
     * Starts false and stays so until setDeviceTypeIBFlag is called, and is passed unchanged as
     * the third search argument.
     */
    public boolean deviceTypeIbFlag = false;

    public SnAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Clears first, so null or empty input yields an empty filter string.
     */
    public void setSearchText(String text) {
        searchText.setLength(0);
        if (!TextUtils.isEmpty(text)) {
            searchText.append(text);
        }
    }

    public void setDeviceTypeIBFlag(boolean deviceTypeIBFlag) {
        this.deviceTypeIbFlag = deviceTypeIBFlag;
    }

    @Override
    public void timeReqDataSearch(String s, Long time) {
        final int searchId = ++latestSearchId;
        Observable lifecycleObservable = (Observable) searchApi.searchDeviceSn(searchText.toString(), s, deviceTypeIbFlag)
                .as(RxLifecycleUtil.bindLifecycle());

        lifecycleObservable
                .subscribe(new HttpObserver<SearchSNRootEntity>(new HttpObserver.Builder().setShowDialog(false)) {

                    @Override
                    public void onSuccess(SearchSNRootEntity snSearchRootEntity) {
                        if (searchId != latestSearchId) {
                            return;
                        }
                        autoOptionAdapter.resetData(snSearchRootEntity.getDataList());
                        timeReqDataSearchUI();
                    }

                });
    }

}
