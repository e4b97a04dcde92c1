/*
 * Autocomplete field that looks up the typed text with SearchApi.searchTagsFiltered and shows the
 * reply's tag list as suggestions. Each request takes the next value of the inherited
 * latestSearchId. Its reply is used only if no later request has started and the reply is not
 * null; otherwise the current list stays as it is.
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

public class UserAutoCompleteTextView extends CommAutoCompleteTextView {

    public UserAutoCompleteTextView(Context context) {
        super(context);
    }

    public UserAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchApi searchApi = new SearchApi();

    public UserAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void timeReqDataSearch(String s, Long time) {
        // Example: if three queries issue ids 7, 8 and 9, only the reply carrying 9 reaches the
        // adapter, whatever order the replies arrive in.
        final int searchId = ++latestSearchId;
        Observable lifecycleObservable = (Observable) searchApi.searchTagsFiltered(s).as(RxLifecycleUtil.bindLifecycle());

        lifecycleObservable
                .subscribe(new HttpObserver<TagListBaseEntity>(new HttpObserver.Builder().setShowDialog(false)) {

                    @Override
                    public void onSuccess(TagListBaseEntity arrayList) {
                        if (searchId != latestSearchId) {
                            return;
                        }
                        if (arrayList != null) {
                            autoOptionAdapter.resetData(arrayList.getTagList());
                            timeReqDataSearchUI();
                        }
                    }
                });
    }

}
