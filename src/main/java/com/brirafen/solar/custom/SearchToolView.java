/*
 * Shows a search field beside a tappable search label, with the views inflated in onFinishInflate.
 * The attribute constructor copies the hint and the label text from XML into two buffers, and
 * onFinishInflate applies them to the EditText hint and the label once the views exist. Both the
 * keyboard search action and a tap on the label pass the current text to
 * OnSearchKeyListener.onSearchKey; only the keyboard path closes the keyboard first.
 */
package com.brirafen.solar.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.module_core.util.ActivityManager;
import com.android.module_core.util.AppTools;
import com.brirafen.solar.R;

public class SearchToolView extends FrameLayout {


    private TextView tvSearch;
    private EditText evValue;

    private StringBuffer searchHintValue = new StringBuffer();
    private StringBuffer searchTextValue = new StringBuffer();
    private OnSearchKeyListener onSearchKeyListener;

    /**
     * No attributes are read, so both buffers stay empty and the hint and label keep their
     * inflated defaults.
     */
    public SearchToolView(Context context) {
        super(context);
    }

    public SearchToolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each buffer is cleared before it is filled and is left empty when its attribute is
        // missing or empty.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.searchBar);
        String searchHint = ta.getString(R.styleable.searchBar_searchHint);
        searchHintValue.setLength(0);
        if(!TextUtils.isEmpty(searchHint)){
            searchHintValue.append(searchHint);
        }

        String searchText = ta.getString(R.styleable.searchBar_searchText);
        searchTextValue.setLength(0);
        if(!TextUtils.isEmpty(searchText)){
            searchTextValue.append(searchText);
        }
        ta.recycle();
    }

    public String getTextValue(){
        return evValue.getText().toString();
    }

    /**
     * 设置显示信息
     * @param hint
     * @param text
     */
    public void notifyUiLayout(String hint,String text){

        // Here text goes to the label tvSearch, not to the field; null or empty values are skipped
        // and leave the current hint or label as it is.
        if(!TextUtils.isEmpty(hint)){
            evValue.setHint(hint);
        }

        if(!TextUtils.isEmpty(text)){
            tvSearch.setText(text);
        }
    }
    /**
     * 设置显示信息
     * @param hint
     * @param textId
     */
    public void notifyUiLayout(int hint,int textId){
        // Both ids must name existing string resources, because getString throws
        // Resources.NotFoundException otherwise.
        notifyUiLayout(getContext().getResources().getString(hint),getContext().getResources().getString(textId));
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_search,this);
        evValue = findViewById(R.id.ev_value);
        evValue.setOnEditorActionListener((v, actionId, event) -> {

            // Only the search action is consumed; any other action returns false so the EditText
            // handles it as usual.
            if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                AppTools.closeKeyboard(ActivityManager.getInstance().getTopActivity());
                if(onSearchKeyListener!=null){
                    onSearchKeyListener.onSearchKey(evValue.getText().toString());
                }
                return true;
            }
            return false;
        });

        tvSearch = findViewById(R.id.tv_search);
        // A tap on the label reports the current text without closing the keyboard.
        tvSearch.setOnClickListener(v -> {
            if(onSearchKeyListener!=null){
                onSearchKeyListener.onSearchKey(evValue.getText().toString());
            }
        });

        // The stored XML values are applied only now, because tvSearch and evValue did not exist
        // when the constructor ran.
        notifyUiLayout(searchHintValue.toString(),searchTextValue.toString());
    }

    public void setOnSearchKeyListener(OnSearchKeyListener onSearchKeyListener) {
        this.onSearchKeyListener = onSearchKeyListener;
    }

    public interface OnSearchKeyListener{
        void onSearchKey(String key);
    }
}
