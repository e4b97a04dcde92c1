/*
 * Supplies device-model suggestions to the shared debounced autocomplete field. Each search that
 * the base class fires calls the model search API, and only a reply to the newest search replaces
 * the adapter's rows and schedules the dropdown refresh.
 */
package com.brirafen.solar.custom.auto;

import android.content.Context;
import android.util.AttributeSet;

import com.android.module_core.net.HttpObserver;
import com.android.module_core.util.rx.RxLifecycleUtil;
import com.brirafen.solar.custom.auto.api.CommAutoCompleteTextView;
import com.brirafen.solar.model.entity.DeviceSearchRootEntity;

import app.api3.ElectricitySearchApi;

public class DeviceModelAutoCompleteTextView extends CommAutoCompleteTextView {
    private ElectricitySearchApi navHomeDao = new ElectricitySearchApi();

    public DeviceModelAutoCompleteTextView(Context context) {
        super(context);
    }

    public DeviceModelAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeviceModelAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void timeReqDataSearch(String strChar, Long time) {
        // Bumping the shared counter before the request marks this search as newest. For example,
        // with searches 1 and 2 in flight, the reply to 1 sees latestSearchId 2 and is dropped.
        final int searchId = ++latestSearchId;
        navHomeDao.searchDevicesByModel(strChar)
                .as(RxLifecycleUtil.bindLifecycle())
                .subscribe(new HttpObserver<DeviceSearchRootEntity>(new HttpObserver.Builder().setShowDialog(false)) {
                    @Override
                    public void onSuccess(DeviceSearchRootEntity deviceSearchRootEntity) {
                        if (searchId != latestSearchId) {
                            return;
                        }
                        // Rows are reset first because timeReqDataSearchUI shows the dropdown only
                        // when the adapter is non-empty.
                        autoOptionAdapter.resetData(deviceSearchRootEntity.getDataList());
                        timeReqDataSearchUI();
                    }
                });
    }
}
