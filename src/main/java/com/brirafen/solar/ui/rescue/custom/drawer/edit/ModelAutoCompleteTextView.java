/*
 * Autocomplete field whose queries go to ElectricitySearchApi.searchDevicesByTypeAndModel, with a
 * second filter value kept in searchText through setSearchText. Each reply replaces the inherited
 * adapter's data, but only when it belongs to the latest request, as tracked by the inherited
 * latestSearchId counter.
 */
package com.brirafen.solar.ui.rescue.custom.drawer.edit;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.android.module_core.net.HttpObserver;
import com.android.module_core.util.rx.RxLifecycleUtil;
import com.brirafen.solar.custom.auto.api.CommAutoCompleteTextView;
import com.brirafen.solar.model.entity.DeviceSearchRootEntity;

import app.api3.ElectricitySearchApi;

import io.reactivex.Observable;

public class ModelAutoCompleteTextView extends CommAutoCompleteTextView {

    public ModelAutoCompleteTextView(Context context) {
        super(context);
    }

    public ModelAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ElectricitySearchApi searchApi = new ElectricitySearchApi();
    public StringBuilder searchText = new StringBuilder();

    public ModelAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces rather than appends: the buffer is cleared first, so null or empty input leaves it
     * empty and a later request sends an empty string.
     */
    public void setSearchText(String text) {
        searchText.setLength(0);
        if (!TextUtils.isEmpty(text)) {
            searchText.append(text);
        }
    }

    @Override
    public void timeReqDataSearch(String s, Long time) {
        final int searchId = ++latestSearchId;
        // searchText is the first argument and the typed text s the second, which is the reverse
        // of the order used in AliasAutoCompleteTextView.
        Observable lifecycleObservable = (Observable) searchApi
                .searchDevicesByTypeAndModel(searchText.toString(), s)
                .as(RxLifecycleUtil.bindLifecycle());

        lifecycleObservable
                .subscribe(new HttpObserver<DeviceSearchRootEntity>(new HttpObserver.Builder().setShowDialog(false)) {

                    @Override
                    public void onSuccess(DeviceSearchRootEntity deviceSearchEntity) {
                        // A reply whose id is no longer the latest belongs to an older query and
                        // is discarded.
                        if (searchId != latestSearchId) {
                            return;
                        }
                        autoOptionAdapter.resetData(deviceSearchEntity.getDataList());
                        timeReqDataSearchUI();
                    }
                });
    }

}
