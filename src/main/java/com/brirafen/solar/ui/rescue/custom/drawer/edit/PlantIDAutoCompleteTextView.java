/*
 * Autocomplete field for plants: typed text goes to SearchApi.searchPlants and the reply's data
 * list becomes the suggestions, with older replies dropped by the inherited latestSearchId check.
 * Separately, it keeps a plant id string in plantIdText, written by setPlantIDValue and read by
 * getPlantId. The search never reads that id, so callers must set it themselves.
 */
package com.brirafen.solar.ui.rescue.custom.drawer.edit;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import app.api.SearchApi;

import com.android.module_core.net.HttpObserver;
import com.android.module_core.util.rx.RxLifecycleUtil;
import com.brirafen.solar.custom.auto.api.CommAutoCompleteTextView;
import com.brirafen.solar.model.entity.PlantSearchRootEntity;

import io.reactivex.Observable;

public class PlantIDAutoCompleteTextView extends CommAutoCompleteTextView {

    public PlantIDAutoCompleteTextView(Context context) {
        super(context);
    }

    public PlantIDAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchApi searchApi = new SearchApi();
    /**
     * Kept in a single StringBuffer that is cleared and refilled, so getPlantId returns a new
     * String built from its current contents.
     */
    public StringBuffer plantIdText = new StringBuffer();

    public PlantIDAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getPlantId() {
        return plantIdText.toString();
    }

    /**
     * Null or empty input clears the id, and getPlantId then returns an empty string rather than
     * null.
     */
    public void setPlantIDValue(String text) {
        plantIdText.setLength(0);
        if (!TextUtils.isEmpty(text)) {
            plantIdText.append(text);
        }
    }

    @Override
    public void timeReqDataSearch(String s, Long time) {
        final int searchId = ++latestSearchId;
        Observable lifecycleObservable = (Observable) searchApi.searchPlants(s).as(RxLifecycleUtil.bindLifecycle());
        lifecycleObservable.subscribe(new HttpObserver<PlantSearchRootEntity>(new HttpObserver.Builder().setShowDialog(false)) {

            @Override
            public void onSuccess(PlantSearchRootEntity plantSearchRootEntity) {
                if (searchId != latestSearchId) {
                    return;
                }
                autoOptionAdapter.resetData(plantSearchRootEntity.getDataList());
                timeReqDataSearchUI();
            }
        });
    }

}
