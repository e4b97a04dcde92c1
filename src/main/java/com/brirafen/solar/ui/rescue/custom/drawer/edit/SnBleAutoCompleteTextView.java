/*
 * Autocomplete field that sends only the typed text to ElectricitySearchApi.searchSnByKeywords,
 * with no extra filter, and shows the reply's data list as suggestions. Each request records the
 * id it took from the inherited latestSearchId. Its reply is applied only if that id is still the
 * latest, so out-of-order replies cannot show results for older text.
 */
package com.brirafen.solar.ui.rescue.custom.drawer.edit;

import android.content.Context;
import android.util.AttributeSet;

import com.android.module_core.net.HttpObserver;
import com.android.module_core.util.rx.RxLifecycleUtil;
import com.brirafen.solar.custom.auto.api.CommAutoCompleteTextView;
import com.brirafen.solar.model.entity.SearchSNRootEntity;

import app.api3.ElectricitySearchApi;

import io.reactivex.Observable;

public class SnBleAutoCompleteTextView extends CommAutoCompleteTextView {

    public SnBleAutoCompleteTextView(Context context) {
        super(context);
    }

    public SnBleAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ElectricitySearchApi searchApi = new ElectricitySearchApi();

    public SnBleAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    @Override
    public void timeReqDataSearch(String s, Long time) {
        final int searchId = ++latestSearchId;
        // The request passes through RxLifecycleUtil.bindLifecycle() before subscribing, and the
        // raw cast lets HttpObserver subscribe to the converted result.
        Observable lifecycleObservable = (Observable) searchApi.searchSnByKeywords(s).as(RxLifecycleUtil.bindLifecycle());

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
