/*
 * Autocomplete field that looks up the typed text with SearchApi.searchTags and shows the tag list
 * of the reply as suggestions. Requests are numbered through the inherited latestSearchId so that
 * a slower, older reply cannot replace the list of a newer query. Request failures are left to
 * HttpObserver, since only onSuccess is overridden.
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

public class OrgAutoCompleteTextView extends CommAutoCompleteTextView {
    public OrgAutoCompleteTextView(Context context) {
        super(context);
    }

    public OrgAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchApi searchApi = new SearchApi();

    public OrgAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void timeReqDataSearch(String s, Long time) {
        final int searchId = ++latestSearchId;
        // The stream passes through RxLifecycleUtil.bindLifecycle() and is cast to a raw
        // Observable so that the typed HttpObserver can subscribe to it.
        Observable lifecycleObservable = (Observable) searchApi.searchTags(s).as(RxLifecycleUtil.bindLifecycle());

        lifecycleObservable
                .subscribe(new HttpObserver<TagListBaseEntity>(new HttpObserver.Builder().setShowDialog(false)) {

                    @Override
                    public void onSuccess(TagListBaseEntity arrayList) {
                        if (searchId != latestSearchId) {
                            return;
                        }
                        // A null body leaves the current suggestions and UI untouched.
                        if (arrayList != null) {
                            autoOptionAdapter.resetData(arrayList.getTagList());
                            timeReqDataSearchUI();
                        }
                    }
                });
    }

}
