/*
 * Builds a bottom-anchored location picker with up to three nested levels, where each lower level
 * lists the children fetched from ApiRepository for the code chosen one level up.
 * LocationPickerBuilder collects the title, preset codes and names, the deepest level to pick and
 * the callbacks. load() or loadWithPreselect() fetches the list for the starting level, stores it
 * in the builder and calls show(), which constructs the dialog once and caches it. The builder's
 * code and name buffers are shared state: the dialog's pick handlers overwrite them as the user
 * moves down the levels, and the result callback reads them back. A search box filters whichever
 * level list is visible into a separate result list, and picking a result checks the same value in
 * that level list.
 */
package com.brirafen.solar.dialog.location;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.StringRes;

import app.api3.ApiRepository;
import app.picker.IChooseEntity;

import com.android.module_core.net.HttpObserver;
import com.android.module_core.util.DisplayUtil;
import com.android.module_core.util.rx.RxLifecycleUtil;
import com.brirafen.solar.R;
import com.brirafen.solar.model.entity.LocationItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers two modes chosen by builder.preloaded. In tab mode each level has a header text that
 * switches to its list. In single-list mode one flat list reports taps through onSingleChecked.
 */
public class LocationPickerDialog extends Dialog {


    /**
     * 选中某一项回调
     */
    public interface LocationSelectCallback{
        /**
         * Receives the tapped object, its position and this dialog. Only onSingleChecked calls it,
         * and only when the builder's loaded flag is false.
         */
        void onSideSelected(Object obj, int position, DialogInterface dialog);
    }

    public interface LocationResultCallback{
        /**
         * Codes and names arrive ordered from the first level to the third, with "" for levels not
         * picked. The level argument is 1, 2 or 3 for a pick on the first, second or third list.
         */
        void onResult(String code1, String name1, String code2, String name2, String code3, String name3, int level, DialogInterface dialog);
        /**
         * A pick on the first list passes the picked object. Picks on the second and third lists
         * pass the item checked in the first list instead. Single-list mode passes the tapped
         * object.
         */
        void onItemChosen(Object obj , DialogInterface dialog);
    }

    /**
     * 构造函数
     */
    private LocationPickerDialog(Context context, LocationPickerBuilder builder) {
        super(context, R.style.dialog_style_fullscreen);
        setContentView(R.layout.dialog_choose_side);

        findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);
        TextView tvTitle = findViewById(R.id.tv_title);
        // An empty builder title, after setTitle with null or "", falls back to the default choose
        // string.
        tvTitle.setText(builder.title.length() == 0 ? context.getResources().getString(R.string.view_dev_comm_choose) : builder.title.toString());
        TextView tvCheck1 = findViewById(R.id.tv_check1);
        TextView tvCheck2 = findViewById(R.id.tv_check2);
        TextView tvCheck3 = findViewById(R.id.tv_check3);
        SideIndexLayout sideIndexLayout1 = findViewById(R.id.side_index_layout1);
        SideIndexLayout sideIndexLayout2 = findViewById(R.id.side_index_layout2);
        SideIndexLayout sideIndexLayout3 = findViewById(R.id.side_index_layout3);
        // load() sets preloaded to true before show(), so its dialogs use tabs.
        // loadWithPreselect() sets it to false, and a dialog from createDialog() without either
        // load also has it false, so both get the single list.
        if(builder.preloaded){
            // A tab loads its list only if that list is empty. Otherwise it just switches to it,
            // so switching tabs keeps lists loaded earlier.
            tvCheck1.setOnClickListener(v->{
                loadProvinces(sideIndexLayout1, tvCheck1, tvCheck2, sideIndexLayout2, tvCheck3, sideIndexLayout3, builder, v);
            });
            tvCheck2.setOnClickListener(v->{
                loadCities(sideIndexLayout2, tvCheck1, sideIndexLayout1, tvCheck2, tvCheck3, sideIndexLayout3, builder, v);
            });

            tvCheck3.setOnClickListener(v->{
                loadDistricts(sideIndexLayout3, tvCheck1, sideIndexLayout1, tvCheck2, sideIndexLayout2, tvCheck3, builder, v);
            });

            sideIndexLayout1.setOnCheckSideListener((eventObj, position, letter)->{
                onProvinceChecked(tvCheck1, builder, tvCheck2, sideIndexLayout2, tvCheck3, sideIndexLayout3, sideIndexLayout1, eventObj, position, letter);
            });
            sideIndexLayout2.setOnCheckSideListener((eventObj, position, letter)->{
                onCityChecked(tvCheck2, builder, tvCheck3, sideIndexLayout3, tvCheck1, sideIndexLayout1, sideIndexLayout2, eventObj, position, letter);
            });
            sideIndexLayout3.setOnCheckSideListener((eventObj, position, letter)->{
                onDistrictChecked(builder, sideIndexLayout1, eventObj, position, letter);
            });
            // This chain picks the starting level from which preset codes are non-empty, capped by
            // builder.level. builder.items already holds the list load() fetched for that same
            // level. For example, first and second codes set with level 3 land in the second-level
            // branch, and items are the children of firstCode.
            if(builder.firstCode.length() == 0 && builder.secondCode.length() == 0 && builder.thirdCode.length() == 0){
                //没有默认值
                tvCheck1.setVisibility(View.VISIBLE);
                tvCheck2.setVisibility(View.GONE);
                tvCheck3.setVisibility(View.GONE);
                sideIndexLayout1.setVisibility(View.VISIBLE);
                sideIndexLayout2.setVisibility(View.GONE);
                sideIndexLayout3.setVisibility(View.GONE);
                sideIndexLayout1.setData(builder.items, builder.firstEnabled, builder.secondEnabled, builder.thirdEnabled);
                sideIndexLayout1.setCheckedValue(builder.firstCode.toString(), false);
              }else if(builder.firstCode.length() != 0 && builder.secondCode.length() != 0 && builder.thirdCode.length() != 0){
                //第三级有默认值
                if(builder.level == 1){
                    //只显示第一级
                    tvCheck1.setVisibility(View.GONE);
                    tvCheck2.setVisibility(View.GONE);
                    tvCheck3.setVisibility(View.GONE);

                    sideIndexLayout1.setVisibility(View.VISIBLE);
                    sideIndexLayout2.setVisibility(View.GONE);
                    sideIndexLayout3.setVisibility(View.GONE);
                    tvCheck1.setText(builder.firstName.toString());
                    // Makes the first list the visible one and colours the tabs, even though they
                    // stay hidden here.
                    applyLevel(getContext(), 1, tvCheck1, sideIndexLayout1, tvCheck2, sideIndexLayout2, tvCheck3, sideIndexLayout3);

                    sideIndexLayout1.setData(builder.items, builder.firstEnabled, builder.secondEnabled, builder.thirdEnabled);
                    sideIndexLayout1.setCheckedValue(builder.firstCode.toString(), false);
                }else if(builder.level == 2){
                    //显示第1,2级
                    tvCheck1.setVisibility(View.VISIBLE);
                    tvCheck2.setVisibility(View.VISIBLE);
                    tvCheck3.setVisibility(View.GONE);

                    sideIndexLayout1.setVisibility(View.GONE);
                    sideIndexLayout2.setVisibility(View.VISIBLE);
                    sideIndexLayout3.setVisibility(View.GONE);
                    tvCheck1.setText(builder.firstName.toString());
                    tvCheck2.setText(builder.secondName.toString());
                    applyLevel(getContext(), 2, tvCheck1, sideIndexLayout1, tvCheck2, sideIndexLayout2, tvCheck3, sideIndexLayout3);
                    // Here items are the children of firstCode, matching the level-2 request in
                    // load().
                    sideIndexLayout2.setData(builder.items, builder.firstEnabled, builder.secondEnabled, builder.thirdEnabled);
                    sideIndexLayout2.setCheckedValue(builder.secondCode.toString(), false);
                }else{
                    //显示1,2,3级
                    tvCheck1.setVisibility(View.VISIBLE);
                    tvCheck2.setVisibility(View.VISIBLE);
                    tvCheck3.setVisibility(View.VISIBLE);

                    sideIndexLayout1.setVisibility(View.GONE);
                    sideIndexLayout2.setVisibility(View.GONE);
                    sideIndexLayout3.setVisibility(View.VISIBLE);
                    tvCheck1.setText(builder.firstName.toString());
                    tvCheck2.setText(builder.secondName.toString());
                    tvCheck3.setText(builder.thirdName.toString());
                    applyLevel(getContext(), 3, tvCheck1, sideIndexLayout1, tvCheck2, sideIndexLayout2, tvCheck3, sideIndexLayout3);
                    // Here items are the children of secondCode, matching the level-3 request in
                    // load().
                    sideIndexLayout3.setData(builder.items, builder.firstEnabled, builder.secondEnabled, builder.thirdEnabled);
                    sideIndexLayout3.setCheckedValue(builder.thirdCode.toString(), false);
                }
            }else if(builder.firstCode.length() != 0 && builder.secondCode.length() != 0){
                //第二级有默认值
                if(builder.level == 1){
                    //只显示第一级
                    tvCheck1.setVisibility(View.GONE);
                    tvCheck2.setVisibility(View.GONE);
                    tvCheck3.setVisibility(View.GONE);

                    sideIndexLayout1.setVisibility(View.VISIBLE);
                    sideIndexLayout2.setVisibility(View.GONE);
                    sideIndexLayout3.setVisibility(View.GONE);
                    tvCheck1.setText(builder.firstName.toString());
                    applyLevel(getContext(), 1, tvCheck1, sideIndexLayout1, tvCheck2, sideIndexLayout2, tvCheck3, sideIndexLayout3);

                    sideIndexLayout1.setData(builder.items, builder.firstEnabled, builder.secondEnabled, builder.thirdEnabled);
                    sideIndexLayout1.setCheckedValue(builder.firstCode.toString(), false);
                }else{
                    //显示第1,2级
                    tvCheck1.setVisibility(View.VISIBLE);
                    tvCheck2.setVisibility(View.VISIBLE);
                    tvCheck3.setVisibility(View.GONE);

                    sideIndexLayout1.setVisibility(View.GONE);
                    sideIndexLayout2.setVisibility(View.VISIBLE);
                    sideIndexLayout3.setVisibility(View.GONE);
                    tvCheck1.setText(builder.firstName.toString());
                    tvCheck2.setText(builder.secondName.toString());
                    applyLevel(getContext(), 2, tvCheck1, sideIndexLayout1, tvCheck2, sideIndexLayout2, tvCheck3, sideIndexLayout3);
                    sideIndexLayout2.setData(builder.items, builder.firstEnabled, builder.secondEnabled, builder.thirdEnabled);
                    sideIndexLayout2.setCheckedValue(builder.secondCode.toString(), false);
                }
            }else if(builder.firstCode.length() != 0){
                //第一级有默认值
                tvCheck1.setVisibility(View.VISIBLE);
                tvCheck2.setVisibility(View.GONE);
                tvCheck3.setVisibility(View.GONE);
                sideIndexLayout1.setVisibility(View.VISIBLE);
                sideIndexLayout2.setVisibility(View.GONE);
                sideIndexLayout3.setVisibility(View.GONE);
                tvCheck1.setText(builder.firstName.toString());
                applyLevel(getContext(), 1, tvCheck1, sideIndexLayout1, tvCheck2, sideIndexLayout2, tvCheck3, sideIndexLayout3);
                sideIndexLayout1.setData(builder.items, builder.firstEnabled, builder.secondEnabled, builder.thirdEnabled);
                sideIndexLayout1.setCheckedValue(builder.firstCode.toString(), false);
            }
        }else{
            // In single-list mode the only list is the first one with tabs hidden. Taps skip the
            // level cascade and go to onSingleChecked.
            tvCheck1.setVisibility(View.GONE);
            tvCheck2.setVisibility(View.GONE);
            tvCheck3.setVisibility(View.GONE);
            sideIndexLayout1.setVisibility(View.VISIBLE);
            sideIndexLayout2.setVisibility(View.GONE);
            sideIndexLayout3.setVisibility(View.GONE);
            sideIndexLayout1.setData(builder.items, builder.firstEnabled, builder.secondEnabled, builder.thirdEnabled);
            sideIndexLayout1.setCheckedValue(builder.firstCode.toString(), false);
            sideIndexLayout1.setOnCheckSideListener((eventObj, position, letter)->{
                onSingleChecked(builder, eventObj, position, letter);
            });
        }



        EditText edtSearch = findViewById(R.id.ev_value);
        SideIndexLayout sideIndexLayoutSearch = findViewById(R.id.search_layout);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable item) {
                // Only one level list is visible at a time, so the first visible one in order 1,
                // 2, 3 supplies the matches. The first enabled flag is forced to true for the
                // result list.
                if(sideIndexLayout1.getVisibility() == View.VISIBLE){
                    List<Object> datas = sideIndexLayout1.searchItems(item.toString());
                    sideIndexLayoutSearch.setData(datas, true, builder.secondEnabled, builder.thirdEnabled);
                }else if(sideIndexLayout2.getVisibility() == View.VISIBLE){
                    List<Object> datas = sideIndexLayout2.searchItems(item.toString());
                    sideIndexLayoutSearch.setData(datas, true, builder.secondEnabled, builder.thirdEnabled);
                }else if(sideIndexLayout3.getVisibility() == View.VISIBLE){
                    List<Object> datas = sideIndexLayout3.searchItems(item.toString());
                    sideIndexLayoutSearch.setData(datas, true, builder.secondEnabled, builder.thirdEnabled);
                }
                // Reads the field's current text rather than the Editable. Clearing the text
                // therefore hides the result list again.
                sideIndexLayoutSearch.setVisibility(edtSearch.getText().length() == 0 ? View.GONE : View.VISIBLE);
            }
        };



        sideIndexLayoutSearch.setOnCheckSideListener((eventObj, position, letter)->{
            Object retValue;
            //取出搜索结果中选中项的值
            if(eventObj instanceof String){
                retValue = eventObj;
            }else{
                IChooseEntity chooseEntity = (IChooseEntity) eventObj;
                retValue = chooseEntity.chooseValue();
            }
            if(sideIndexLayout1.getVisibility() == View.VISIBLE){
                // Passes true as the second argument, where the constructor's default selections
                // pass false.
                sideIndexLayout1.setCheckedValue((String) retValue, true);
            }else if(sideIndexLayout2.getVisibility() == View.VISIBLE){
                sideIndexLayout2.setCheckedValue((String) retValue, true);
            }else if(sideIndexLayout3.getVisibility() == View.VISIBLE){
                sideIndexLayout3.setCheckedValue((String) retValue, true);
            }
            // Clearing the field runs afterTextChanged again while the watcher is attached, and
            // that hides the result list.
            edtSearch.setText("");
        });

        // The watcher is attached each time the dialog shows and detached here on dismiss, so a
        // cached dialog shown again searches as well.
        setOnShowListener((dialog)-> edtSearch.addTextChangedListener(textWatcher));
        setOnDismissListener((dialog)->{
            edtSearch.removeTextChangedListener(textWatcher);
        });
    }

    /**
     * Only dismisses. The builder keeps the dialog, so a later show() reuses it with its lists and
     * selections intact.
     */
    private void onCancelClick(View v){
        dismiss();
    }



    /**
     * Reuses the first list if it already has entries and scrolls to its checked item. Otherwise
     * it fetches the top-level locations, fills the list, switches to level 1 and re-checks
     * firstCode. A null or empty response changes nothing.
     */
    private void loadProvinces(SideIndexLayout provincesView, TextView textProvince, TextView textCity, SideIndexLayout cityLayout, TextView textDistrict, SideIndexLayout districtLayout, LocationPickerBuilder builder, View v){
        if(provincesView.getCount() > 0){
            applyLevel(getContext(), 1, textProvince, provincesView, textCity, cityLayout, textDistrict, districtLayout);
            provincesView.scrollToCheckedItem();
            return;
        }

        ApiRepository httpProxy = new ApiRepository();
        httpProxy.getAllLocations()
                .as(RxLifecycleUtil.bindLifecycle())
                .subscribe((HttpObserver) new HttpObserver<List<Object>>() {
                    @Override
                    public void onSuccess(List<Object> items) {
                        // With no items the view stays on whatever level was showing before the
                        // tap.
                        if(items != null && items.size() > 0){
                            provincesView.setData(items, builder.firstEnabled, builder.secondEnabled, builder.thirdEnabled);
                            applyLevel(getContext(), 1, textProvince, provincesView, textCity, cityLayout, textDistrict, districtLayout);
                            provincesView.setCheckedValue(builder.firstCode.toString(), false);
                        }
                    }
                });
    }

    /**
     * Reuses the second list if it is filled. Otherwise it fetches the children of the current
     * firstCode, fills the list, switches to level 2 and re-checks secondCode. Unlike
     * loadProvinces, it applies the response without checking for an empty list.
     */
    private void loadCities(SideIndexLayout cityLayout, TextView textProvince, SideIndexLayout provinceLayout, TextView textCity, TextView textDistrct, SideIndexLayout districtLayout, LocationPickerBuilder builder, View v){
        if(cityLayout.getCount() > 0){
            applyLevel(getContext(), 2, textProvince, provinceLayout, textCity, cityLayout, textDistrct, districtLayout);
            cityLayout.scrollToCheckedItem();
            return;
        }

        ApiRepository httpProxy = new ApiRepository();
        httpProxy.getLocationChildren(builder.firstCode.toString())
                .as(RxLifecycleUtil.bindLifecycle())
                .subscribe((HttpObserver) new HttpObserver<List<Object>>() {
                    @Override
                    public void onSuccess(List<Object> items) {
                        cityLayout.setData(items, builder.firstEnabled, builder.secondEnabled, builder.thirdEnabled);
                        applyLevel(getContext(), 2, textProvince, provinceLayout, textCity, cityLayout, textDistrct, districtLayout);
                        cityLayout.setCheckedValue(builder.secondCode.toString(), false);
                    }
                });

    }

    /**
     * Reuses the third list if it is filled, without scrolling. Otherwise it fetches the children
     * of secondCode, switches to level 3 and re-checks thirdCode.
     */
    private void loadDistricts(SideIndexLayout districtLayout, TextView textProvince, SideIndexLayout provinceLayout, TextView textCity, SideIndexLayout cityLayout, TextView textDistrict, LocationPickerBuilder builder, View v){
        if(districtLayout.getCount() > 0){
            applyLevel(getContext(), 3, textProvince, provinceLayout, textCity, cityLayout, textDistrict, districtLayout);
            return;
        }

        ApiRepository httpProxy = new ApiRepository();
        httpProxy.getLocationChildren(builder.secondCode.toString())
                .as(RxLifecycleUtil.bindLifecycle())
                .subscribe((HttpObserver) new HttpObserver<List<Object>>() {
                    @Override
                    public void onSuccess(List<Object> items) {
                        districtLayout.setData(items, builder.firstEnabled, builder.secondEnabled, builder.thirdEnabled);
                        applyLevel(getContext(), 3, textProvince, provinceLayout, textCity, cityLayout, textDistrict, districtLayout);
                        districtLayout.setCheckedValue(builder.thirdCode.toString(), false);
                    }
                });
    }





    //=======================处理对话框尺寸和显示位置============
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 获取Window对象
        Window window = getWindow();
        // 设置窗口动画
        window.setWindowAnimations(com.android.module_core.R.style.pop_anim_style);
        // 获取LayoutParams对象
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The cast truncates, so a window height of 2001 px gives 0.85 × 2001 = 1700.85, which
        // becomes 1700 px. Width spans the screen and gravity pins the sheet to the bottom.
        params.height = (int) (DisplayUtil.getWindowHeight(getContext()) * 0.85f);
        // 设置Dialog在底部显示
        params.gravity = Gravity.BOTTOM;
        // 应用LayoutParams
        window.setAttributes(params);
        //设置点击其他区域关闭窗口
        setCanceledOnTouchOutside(true);
    }


    /**
     * Ignores events that are not IChooseEntity. A new first-level pick clears all six buffers,
     * because deeper codes belonged to the old parent. It then stores the new code and name,
     * empties the second and third lists and their tabs, and moves to level 2 before deciding
     * whether to report.
     */
    private void onProvinceChecked(TextView tvCheck1, LocationPickerBuilder builder, TextView tvCheck2, SideIndexLayout sideIndexLayout2, TextView tvCheck3, SideIndexLayout sideIndexLayout3, SideIndexLayout sideIndexLayout1, Object eventObj, int position, String letter) {
        if(eventObj instanceof IChooseEntity){
            IChooseEntity chooseEntity = (IChooseEntity) eventObj;
            tvCheck1.setText(chooseEntity.chooseLabel());
            //保存选择结果，主要是编码
            builder.firstCode.setLength(0);
            builder.firstName.setLength(0);
            builder.secondCode.setLength(0);
            builder.secondName.setLength(0);
            builder.thirdCode.setLength(0);
            builder.thirdName.setLength(0);
            builder.firstCode.append(chooseEntity.chooseValue());
            builder.firstName.append(chooseEntity.chooseLabel());
            tvCheck2.setText("");
            sideIndexLayout2.setData(null, true, true ,true);
            tvCheck3.setText("");
            sideIndexLayout3.setData(null, true, true ,true);
            showLevels(getContext(), 2, tvCheck1, sideIndexLayout1, tvCheck2, sideIndexLayout2, tvCheck3, sideIndexLayout3);
            // With level 1 the pick is final. Deeper levels are reported as "".
            if(builder.level == 1){
                //只选中第1级
                if(builder.resultCallback != null){
                    builder.resultCallback.onResult(builder.firstCode.toString(), builder.firstName.toString(),
                            "",
                            "",
                            "",
                            "", 1, this);
                }
                if(builder.resultCallback != null){
                    builder.resultCallback.onItemChosen(eventObj, this);
                }
            }else{
                // If the entity says it has a next level, its children fill the second list with
                // every enabled flag true, and nothing is reported until a deeper pick. Otherwise
                // the result goes out at once, and the second and third buffers are already empty
                // from the clearing above.
                if(chooseEntity.canResultNext()){
                    //还有下一级需要获取
                    ApiRepository httpProxy = new ApiRepository();
                    httpProxy.getLocationChildren(chooseEntity.chooseValue())
                            .as(RxLifecycleUtil.bindLifecycle())
                            .subscribe((HttpObserver) new HttpObserver<List<Object>>() {
                                @Override
                                public void onSuccess(List<Object> items) {
                                    sideIndexLayout2.setData(items, true, true, true);
                                }
                            });
                }else{
                    //将选定值回传
                    if(builder.resultCallback != null){
                        builder.resultCallback.onResult(builder.firstCode.toString(), builder.firstName.toString(),
                                builder.secondCode.toString(),
                                builder.secondName.toString(),
                                builder.thirdCode.toString(),
                                builder.thirdName.toString(), 1, this);
                    }
                    if(builder.resultCallback != null){
                        builder.resultCallback.onItemChosen(eventObj, this);
                    }
                }
            }
        }
    }

    /**
     * Works like onProvinceChecked one level down. It keeps the first code and name, clears only
     * the second and third buffers, and moves to level 3.
     */
    private void onCityChecked(TextView tvCheck2, LocationPickerBuilder builder, TextView tvCheck3, SideIndexLayout sideIndexLayout3, TextView tvCheck1, SideIndexLayout sideIndexLayout1, SideIndexLayout sideIndexLayout2, Object eventObj, int position, String letter) {
        if(eventObj instanceof IChooseEntity){
            IChooseEntity chooseEntity = (IChooseEntity) eventObj;
            tvCheck2.setText(chooseEntity.chooseLabel());
            builder.secondCode.setLength(0);
            builder.secondName.setLength(0);
            builder.thirdCode.setLength(0);
            builder.thirdName.setLength(0);
            builder.secondCode.append(chooseEntity.chooseValue());
            builder.secondName.append(chooseEntity.chooseLabel());
            tvCheck3.setText("");
            sideIndexLayout3.setData(null, true, true ,true);
            showLevels(getContext(), 3, tvCheck1, sideIndexLayout1, tvCheck2, sideIndexLayout2, tvCheck3, sideIndexLayout3);
            if(builder.level == 2){
                //只选中第2级
                if(builder.resultCallback != null){
                    builder.resultCallback.onResult(builder.firstCode.toString(), builder.firstName.toString(),
                            builder.secondCode.toString(),
                            builder.secondName.toString(),
                            "",
                            "", 2, this);
                }
                if(builder.resultCallback != null){
                    // The first list's checked item must be a LocationItemEntity, or this cast
                    // throws ClassCastException.
                    LocationItemEntity locationItemEntity = (LocationItemEntity) sideIndexLayout1.getCheckItemEntity();
                    builder.resultCallback.onItemChosen(locationItemEntity, this);
                }
            }else{
                // When there is a next level, the picked item's children fill the third list and
                // the result waits for onDistrictChecked. Otherwise it reports now with level 2
                // and an empty third code.
                if(chooseEntity.canResultNext()){
                    //还有下一级需要获取
                    ApiRepository httpProxy = new ApiRepository();
                    httpProxy.getLocationChildren(chooseEntity.chooseValue())
                            .as(RxLifecycleUtil.bindLifecycle())
                            .subscribe((HttpObserver) new HttpObserver<List<Object>>() {
                                @Override
                                public void onSuccess(List<Object> items) {
                                    sideIndexLayout3.setData(items, true, true, true);
                                }
                            });
                }else{
                    //将选定值回传
                    if(builder.resultCallback != null){
                        builder.resultCallback.onResult(builder.firstCode.toString(), builder.firstName.toString(),
                                builder.secondCode.toString(),
                                builder.secondName.toString(),
                                builder.thirdCode.toString(),
                                builder.thirdName.toString(), 2, this);
                    }
                    if(builder.resultCallback != null){
                        LocationItemEntity locationItemEntity = (LocationItemEntity) sideIndexLayout1.getCheckItemEntity();
                        builder.resultCallback.onItemChosen(locationItemEntity, this);
                    }
                }
            }
        }
    }

    /**
     * Expects an IChooseEntity; any other event type throws ClassCastException here. A third-level
     * pick is always final: it stores the third code and name and reports all three levels with
     * level 3.
     */
    private void onDistrictChecked(LocationPickerBuilder builder, SideIndexLayout sideIndexLayout1, Object eventObj, int position, String letter) {
        IChooseEntity chooseEntity = (IChooseEntity) eventObj;
        builder.thirdCode.setLength(0);
        builder.thirdName.setLength(0);
        builder.thirdCode.append(chooseEntity.chooseValue());
        builder.thirdName.append(chooseEntity.chooseLabel());
        if(builder.resultCallback != null){
            builder.resultCallback.onResult(builder.firstCode.toString(), builder.firstName.toString(),
                    builder.secondCode.toString(),
                    builder.secondName.toString(),
                    builder.thirdCode.toString(),
                    builder.thirdName.toString(), 3, this);
        }
        if(builder.resultCallback != null){
            // As in onCityChecked, the object reported is the first list's checked item, not the
            // third-level entity.
            LocationItemEntity locationItemEntity = (LocationItemEntity) sideIndexLayout1.getCheckItemEntity();
            builder.resultCallback.onItemChosen(locationItemEntity, this);
        }
    }

    /**
     * The loaded flag is set only by loadWithPreselect(). Those dialogs report through
     * onItemChosen, and other single-list dialogs report through selectCallback with the position.
     */
    private void onSingleChecked(LocationPickerBuilder builder, Object eventObj, int position, String letter) {
        if(builder.loaded){
            if(builder.resultCallback != null){

                builder.resultCallback.onItemChosen(eventObj, LocationPickerDialog.this);
            }
        }else{
            if(builder.selectCallback != null){
                builder.selectCallback.onSideSelected(eventObj, position, LocationPickerDialog.this);
            }
        }
    }

    /**
     * Exactly the list matching level is made visible. A level outside 1 to 3 hides all three
     * lists. The active tab gets the app colour in its text, and in its hint when it is tab 2 or
     * 3. At level 1, tabs 2 and 3 use the hint colour when empty and the normal colour when
     * filled, so a cleared city tab looks like an unfilled field.
     */
    private void applyLevel(Context context, int level, TextView textProvince, SideIndexLayout provinceLayout, TextView textCity, SideIndexLayout cityLayout, TextView textDistrict, SideIndexLayout districtLayout) {
        provinceLayout.setVisibility(1 == level ? View.VISIBLE : View.GONE);
        cityLayout.setVisibility(2 == level ? View.VISIBLE : View.GONE);
        districtLayout.setVisibility(3 == level ? View.VISIBLE : View.GONE);
        textCity.setHintTextColor(context.getResources().getColor(2 == level ? R.color.baseAppColor : R.color.baseHintColor));
        textDistrict.setHintTextColor(context.getResources().getColor(3 == level ? R.color.baseAppColor : R.color.baseHintColor));
        if(1 == level){
            textProvince.setTextColor(context.getResources().getColor(R.color.baseAppColor));
            textCity.setTextColor(context.getResources().getColor(TextUtils.isEmpty(textCity.getText().toString()) ? R.color.baseHintColor : R.color.color_333333));
            textDistrict.setTextColor(context.getResources().getColor(TextUtils.isEmpty(textDistrict.getText().toString()) ? R.color.baseHintColor: R.color.color_333333));
        }else if(2 == level){
            textProvince.setTextColor(context.getResources().getColor(R.color.color_333333));
            textCity.setTextColor(context.getResources().getColor(R.color.baseAppColor));
            textDistrict.setTextColor(context.getResources().getColor(R.color.color_333333));
        }else if(3 == level){
            textProvince.setTextColor(context.getResources().getColor(R.color.color_333333));
            textCity.setTextColor(context.getResources().getColor(R.color.color_333333));
            textDistrict.setTextColor(context.getResources().getColor(R.color.baseAppColor));
        }
    }

    /**
     * Adds tab visibility to applyLevel: every tab up to level is shown. For example, level 2
     * shows tabs 1 and 2, hides tab 3 and shows only the second list.
     */
    private void showLevels(Context context, int level, TextView tvCheck1, SideIndexLayout sideIndexLayout1, TextView tvCheck2, SideIndexLayout sideIndexLayout2, TextView tvCheck3, SideIndexLayout sideIndexLayout3){
        applyLevel(context, level, tvCheck1, sideIndexLayout1, tvCheck2, sideIndexLayout2, tvCheck3, sideIndexLayout3);
        tvCheck1.setVisibility(level >= 1 ? View.VISIBLE : View.GONE);
        tvCheck2.setVisibility(level >= 2 ? View.VISIBLE : View.GONE);
        tvCheck3.setVisibility(level >= 3 ? View.VISIBLE : View.GONE);
        sideIndexLayout1.setVisibility(1 == level ? View.VISIBLE : View.GONE);
        sideIndexLayout2.setVisibility(2 == level ? View.VISIBLE : View.GONE);
        sideIndexLayout3.setVisibility(3 == level ? View.VISIBLE : View.GONE);
    }

    /**
     * 构建类
     */
    public static class LocationPickerBuilder{
        /**
         * Set by show() on first use and never cleared. Later load() calls therefore show the same
         * dialog without running its constructor again.
         */
        private LocationPickerDialog dialog;
        private Context context;
        private LocationSelectCallback selectCallback;
        private LocationResultCallback resultCallback;
        /**
         * Set by load() on success; chooses tab mode in the constructor.
         */
        private boolean preloaded;
        /**
         * Set only by loadWithPreselect(); routes single-list taps to resultCallback.onItemChosen
         * instead of selectCallback.
         */
        private boolean loaded;
        /**
         * Each of the three flags is passed to every setData of the level lists, except where a
         * handler passes true explicitly.
         */
        private boolean firstEnabled = true;
        private boolean secondEnabled = true;
        private boolean thirdEnabled = true;
        /**
         * Empty means the constructor falls back to the default title.
         */
        private StringBuffer title;
        /**
         * Holds the list for the starting level, which the constructor reads once when the dialog
         * is built.
         */
        private List<Object> items;
        /**
         * Deepest level the user must pick, from 1 to 3; the default of 3 allows all three.
         */
        private int level;
        /**
         * These six buffers hold both the presets and the live selection. The dialog's pick
         * handlers clear and append to them in place.
         */
        private StringBuffer firstCode;
        private StringBuffer firstName;
        private StringBuffer secondCode;
        private StringBuffer secondName;
        private StringBuffer thirdCode;
        private StringBuffer thirdName;
        public LocationPickerBuilder(Context context){
            this.context = context;
            title = new StringBuffer();
            items = new ArrayList<>();
            level = 3;
            firstCode = new StringBuffer();
            firstName = new StringBuffer();
            secondCode = new StringBuffer();
            secondName = new StringBuffer();
            thirdCode = new StringBuffer();
            thirdName = new StringBuffer();
        }

        public LocationPickerBuilder setTitleRes(@StringRes int resStr){
            setTitle(context.getString(resStr));
            return this;
        }

        /**
         * Null or empty input clears the title so that the default one is used.
         */
        public LocationPickerBuilder setTitle(String title) {
            this.title.setLength(0);
            if(!TextUtils.isEmpty(title)){
                this.title.append(title);
            }
            return this;
        }
        /**
         * Copies the entries into the builder's own list. A null or empty argument leaves it empty
         * rather than null.
         */
        public LocationPickerBuilder setItems(List<Object> items) {
            this.items.clear();
            if(items != null && items.size() > 0){
                this.items.addAll(items);
            }
            return this;
        }
        /**
         * Null or empty input clears the code. Each of the three code setters behaves the same
         * way.
         */
        public LocationPickerBuilder setFirstCode(String firstCode) {
            this.firstCode.setLength(0);
            if(!TextUtils.isEmpty(firstCode)){
                this.firstCode.append(firstCode);
            }
            return this;
        }

        public LocationPickerBuilder setSecondCode(String secondCode) {
            this.secondCode.setLength(0);
            if(!TextUtils.isEmpty(secondCode)){
                this.secondCode.append(secondCode);
            }
            return this;
        }

        public LocationPickerBuilder setThirdCode(String thirdCode) {
            this.thirdCode.setLength(0);
            if(!TextUtils.isEmpty(thirdCode)){
                this.thirdCode.append(thirdCode);
            }
            return this;
        }

        /**
         * Writes the same buffer as setFirstCode. loadWithPreselect() uses it to fill the code
         * found by name.
         */
        public LocationPickerBuilder setFirstId(String id){
            firstCode.setLength(0);
            if(!TextUtils.isEmpty(id)){
                firstCode.append(id);
            }
            return this;
        }

        /**
         * Each name setter clears its buffer first and skips null or empty input.
         */
        public LocationPickerBuilder setFirstName(String name){
            firstName.setLength(0);
            if(!TextUtils.isEmpty(name)){
                firstName.append(name);
            }
            return this;
        }

        public LocationPickerBuilder setSecondName(String name){
            secondName.setLength(0);
            if(!TextUtils.isEmpty(name)){
                secondName.append(name);
            }
            return this;
        }

        public LocationPickerBuilder setThirdName(String name){
            thirdName.setLength(0);
            if(!TextUtils.isEmpty(name)){
                thirdName.append(name);
            }
            return this;
        }

        public LocationPickerBuilder setSelectCallback(LocationSelectCallback selectCallback){
            this.selectCallback = selectCallback;
            return this;
        }
        public LocationPickerBuilder setResultCallback(LocationResultCallback resultCallback){
            this.resultCallback = resultCallback;
            return this;
        }
        /**
         * Values outside 1 to 3 are ignored. For example, setLevel(0) or setLevel(4) keeps the
         * previous level.
         */
        public LocationPickerBuilder setLevel(int level){
            if(level > 0 && level <= 3){
                this.level = level;
            }
            return this;
        }

        /**
         * Fetches the list for the level the constructor will start on, following the same code
         * and level branches. On success it marks preloaded, stores the items and shows the
         * dialog. The items must arrive before show() because the constructor reads them. A
         * combination matching no branch, such as only a third code, sends no request and shows
         * nothing.
         */
        public void load(){
            if(firstCode.length() == 0 && secondCode.length() == 0 && thirdCode.length() == 0){
                //什么都没有则加载所有的省份
                ApiRepository httpProxy = new ApiRepository();
                httpProxy.getAllLocations()
                        .as(RxLifecycleUtil.bindLifecycle())
                        .subscribe((HttpObserver) new HttpObserver<List<Object>>() {
                            @Override
                            public void onSuccess(List<Object> items) {
                                // Top-level fetches show the dialog only for a non-empty response.
                                // The child fetches further down show it even when the list is
                                // empty or null.
                                if(items != null && items.size() > 0){
                                    preloaded = true;
                                    setItems(items);
                                    show();
                                }
                            }
                        });
            }else if(firstCode.length() != 0 && secondCode.length() != 0 && thirdCode.length() != 0){
                //第三级有默认值
                if(level == 1){
                    ApiRepository httpProxy = new ApiRepository();
                    httpProxy.getAllLocations()
                            .as(RxLifecycleUtil.bindLifecycle())
                            .subscribe((HttpObserver) new HttpObserver<List<Object>>() {
                                @Override
                                public void onSuccess(List<Object> items) {
                                    if(items != null && items.size() > 0){
                                        preloaded = true;
                                        setItems(items);
                                        show();
                                    }
                                }
                            });
                }else if(level == 2){
                    // The level-2 list comes from the children of the preset first code.
                    ApiRepository httpProxy = new ApiRepository();
                    httpProxy.getLocationChildren(firstCode.toString())
                            .as(RxLifecycleUtil.bindLifecycle())
                            .subscribe((HttpObserver) new HttpObserver<List<Object>>() {
                                @Override
                                public void onSuccess(List<Object> items) {
                                    preloaded = true;
                                    setItems(items);
                                    show();
                                }
                            });
                }else{
                    // Level 3 (the default) starts on the third list, made of the children of the
                    // preset second code.
                    ApiRepository httpProxy = new ApiRepository();
                    httpProxy.getLocationChildren(secondCode.toString())
                            .as(RxLifecycleUtil.bindLifecycle())
                            .subscribe((HttpObserver) new HttpObserver<List<Object>>() {
                                @Override
                                public void onSuccess(List<Object> items) {
                                    preloaded = true;
                                    setItems(items);
                                    show();
                                }
                            });
                }

            }else if(firstCode.length() != 0 && secondCode.length() != 0){
                //第二级有默认值
                if(level == 1){
                    ApiRepository httpProxy = new ApiRepository();
                    httpProxy.getAllLocations()
                            .as(RxLifecycleUtil.bindLifecycle())
                            .subscribe((HttpObserver) new HttpObserver<List<Object>>() {
                                @Override
                                public void onSuccess(List<Object> items) {
                                    if(items != null && items.size() > 0){
                                        preloaded = true;
                                        setItems(items);
                                        show();
                                    }
                                }
                            });
                }else{
                    // With first and second codes and a level of 2 or 3, the dialog starts on
                    // level 2, so the children of the first code are fetched.
                    ApiRepository httpProxy = new ApiRepository();
                    httpProxy.getLocationChildren(firstCode.toString())
                            .as(RxLifecycleUtil.bindLifecycle())
                            .subscribe((HttpObserver) new HttpObserver<List<Object>>() {
                                @Override
                                public void onSuccess(List<Object> items) {
                                    preloaded = true;
                                    setItems(items);
                                    show();
                                }
                            });
                }
            }else if(firstCode.length() != 0){
                //第一级有默认值
                ApiRepository httpProxy = new ApiRepository();
                // With only a first code set, the dialog starts on the first list.
                httpProxy.getAllLocations()
                        .as(RxLifecycleUtil.bindLifecycle())
                        .subscribe((HttpObserver) new HttpObserver<List<Object>>() {
                            @Override
                            public void onSuccess(List<Object> items) {
                                if(items != null && items.size() > 0){
                                    preloaded = true;
                                    setItems(items);
                                    show();
                                }
                            }
                        });
            }
        }

        /**
         * Forces level 1 and single-list mode with loaded set, so a tap reports through
         * onItemChosen. If only a first name is preset, it finds the code by exact name. For
         * example, with items A (id "a1") and B (id "b2") and first name "B", the first code
         * becomes "b2" and B is checked.
         */
        public void loadWithPreselect(){
            level = 1;
            //只加载第一级数据；只有名称时，按名称找出对应的编码以便默认选中
            ApiRepository httpProxy = new ApiRepository();
            httpProxy.getAllLocations()
                    .as(RxLifecycleUtil.bindLifecycle())
                    .subscribe((HttpObserver) new HttpObserver<List<Object>>() {
                        @Override
                        public void onSuccess(List<Object> items) {
                            if(items != null && items.size() > 0){
                                preloaded = false;
                                loaded = true;
                                setItems(items);
                                // Runs only when the code is empty and a name is present. The
                                // first exact match wins, and no match leaves the code empty.
                                // Every item must be a LocationItemEntity, or the cast throws.
                                if(TextUtils.isEmpty(firstCode.toString()) && !TextUtils.isEmpty(firstName.toString())){
                                    for(Object eventObj1 : items){
                                        LocationItemEntity entity = (LocationItemEntity) eventObj1;
                                        String name = entity.getName();
                                        if(firstName.toString().equals(name)){
                                            setFirstId(entity.getId());
                                            break;
                                        }
                                    }
                                }
                                show();
                            }
                        }
                    });
        }

        /**
         * Does not store the new dialog, so calling it twice before show() builds two separate
         * dialogs. Only show() caches one.
         */
        public LocationPickerDialog createDialog(){
            if(dialog == null){
                return new LocationPickerDialog(context, this);
            }else{
                return dialog;
            }
        }

        /**
         * Builds and caches the dialog on first call. Dialog.show() runs only if it is not already
         * showing, so repeated loads do not show it twice.
         */
        public LocationPickerDialog show(){
            if(dialog == null){
                dialog = createDialog();
            }
            if(!dialog.isShowing()){
                dialog.show();
            }
            return dialog;
        }
    }
}
