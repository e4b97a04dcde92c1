/*
 * Autocomplete field that queries SearchApi.searchTagsPaged with the typed text and shows the
 * reply's data list as suggestions. Only onSuccess is handled, and only for the newest request:
 * each call to timeReqDataSearch bumps the inherited latestSearchId and keeps its own copy, which
 * the callback compares before touching the adapter.
 */
package com.brirafen.solar.ui.rescue.custom.drawer.edit;

import android.content.Context;
import android.util.AttributeSet;

import app.api.SearchApi;

import com.android.module_core.net.HttpObserver;
import com.android.module_core.util.rx.RxLifecycleUtil;
import com.brirafen.solar.custom.auto.api.CommAutoCompleteTextView;
import com.brirafen.solar.ui.rescue.model.entity.TagListBaseEntity;

import io.reactivex.Observable;

public class PlantAutoCompleteTextView extends CommAutoCompleteTextView {

    public PlantAutoCompleteTextView(Context context) {
        super(context);
    }

    public PlantAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchApi searchApi = new SearchApi();

    public PlantAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void timeReqDataSearch(String s, Long time) {
        // Captured as a final local so the callback sees the id of this request, while
        // latestSearchId keeps moving as the user types.
        final int searchId = ++latestSearchId;
        Observable lifecycleObservable = (Observable)
                searchApi.searchTagsPaged(s).as(RxLifecycleUtil.bindLifecycle());

        lifecycleObservable
                .subscribe(new HttpObserver<TagListBaseEntity>(new HttpObserver.Builder().setShowDialog(false)) {

                    @Override
                    public void onSuccess(TagListBaseEntity arrayList) {
                        if (searchId != latestSearchId) {
                            return;
                        }
                        // Reads getDataList, where the tag searches in OrgAutoCompleteTextView and
                        // UserAutoCompleteTextView read getTagList.
                        autoOptionAdapter.resetData(arrayList.getDataList());
                        timeReqDataSearchUI();
                    }
                });
    }

}
