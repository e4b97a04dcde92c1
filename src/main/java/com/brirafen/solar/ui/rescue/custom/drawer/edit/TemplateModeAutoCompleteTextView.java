/*
 * Autocomplete field for template modes: each query calls TaskApiService.getTemplateModeList with
 * the typed text and a fixed second argument of 1, and the reply's data list becomes the
 * suggestions. The inherited latestSearchId counter lets only the newest request update the
 * adapter, and a null reply is ignored.
 */
package com.brirafen.solar.ui.rescue.custom.drawer.edit;

import android.content.Context;
import android.util.AttributeSet;

import com.android.module_core.net.HttpObserver;
import com.android.module_core.util.rx.RxLifecycleUtil;
import com.brirafen.solar.custom.auto.api.CommAutoCompleteTextView;
import com.brirafen.solar.model.entity.TemplateModeRootEntity;

import app.api3.TaskApiService;

import io.reactivex.Observable;

public class TemplateModeAutoCompleteTextView extends CommAutoCompleteTextView {

    public TemplateModeAutoCompleteTextView(Context context) {
        super(context);
    }

    public TemplateModeAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskApiService searchApi = new TaskApiService();

    public TemplateModeAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void timeReqDataSearch(String s, Long time) {
        // The id is taken before the request is sent, so any newer query raises the counter past
        // it.
        final int searchId = ++latestSearchId;
        Observable lifecycleObservable = (Observable) searchApi.getTemplateModeList(s, 1).as(RxLifecycleUtil.bindLifecycle());

        lifecycleObservable
                .subscribe(new HttpObserver<TemplateModeRootEntity>(new HttpObserver.Builder().setShowDialog(false)) {
                    @Override
                    public void onSuccess(TemplateModeRootEntity templateModeEntity) {
                        if (searchId != latestSearchId) {
                            return;
                        }
                        // With a null body neither the adapter nor timeReqDataSearchUI is touched,
                        // so the previous suggestions stay.
                        if (templateModeEntity != null) {
                            autoOptionAdapter.resetData(templateModeEntity.getDataList());
                            timeReqDataSearchUI();
                        }
                    }
                });
    }

}
