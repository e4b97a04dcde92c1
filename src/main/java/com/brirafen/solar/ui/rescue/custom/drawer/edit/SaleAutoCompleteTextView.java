/*
 * Autocomplete field for sales users: each query from the base class goes to
 * ElectricitySearchApi.searchSaleUsers together with the filter held in searchText, and the
 * reply's data list replaces the suggestions. setSearchText must be called before the request it
 * should affect, because the buffer is read when each request is built, not when the reply
 * arrives.
 */
package com.brirafen.solar.ui.rescue.custom.drawer.edit;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.android.module_core.net.HttpObserver;
import com.android.module_core.util.rx.RxLifecycleUtil;
import com.brirafen.solar.custom.auto.api.CommAutoCompleteTextView;
import com.brirafen.solar.model.entity.SaleUserRootEntity;

import app.api3.ElectricitySearchApi;

import io.reactivex.Observable;

public class SaleAutoCompleteTextView extends CommAutoCompleteTextView {

    public SaleAutoCompleteTextView(Context context) {
        super(context);
    }

    public SaleAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ElectricitySearchApi searchApi = new ElectricitySearchApi();
    public StringBuilder searchText = new StringBuilder();

    public SaleAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Clears before appending, so passing null or an empty string removes the filter and an empty
     * string is sent.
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
        Observable lifecycleObservable = (Observable) searchApi.searchSaleUsers(searchText.toString(),s).as(RxLifecycleUtil.bindLifecycle());

        lifecycleObservable
                .subscribe(new HttpObserver<SaleUserRootEntity>(new HttpObserver.Builder().setShowDialog(false)) {

                    @Override
                    public void onSuccess(SaleUserRootEntity saleUserEntity) {
                        // Stale-reply guard: only the reply whose id still equals latestSearchId
                        // may reset the adapter.
                        if (searchId != latestSearchId) {
                            return;
                        }
                        autoOptionAdapter.resetData(saleUserEntity.getDataList());
                        timeReqDataSearchUI();
                    }

                });
    }
}
