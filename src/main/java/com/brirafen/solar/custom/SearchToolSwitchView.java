/*
 * Shows a search field with a switch icon, whose views come from a layout inflated in
 * onFinishInflate. init stores the hint and text from XML attributes in two buffers, and
 * onFinishInflate applies them once the child views exist. The keyboard search action closes the
 * keyboard and reports the typed text to OnSearchKeyListener.onSearchKey, while a tap on the icon
 * calls onOpenSwitch. Methods that use evValue or ivSearch depend on inflation having finished.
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
import android.widget.ImageView;

import com.android.module_core.util.ActivityManager;
import com.android.module_core.util.AppTools;
import com.brirafen.solar.R;

public class SearchToolSwitchView extends FrameLayout {

    private ImageView ivSearch;
    private EditText evValue;

    /**
     * These buffers hold XML values until the child views exist; init clears each one before
     * appending, so only the value read last is kept.
     */
    private StringBuffer searchHintValue = new StringBuffer();
    private StringBuffer searchTextValue = new StringBuffer();
    private OnSearchKeyListener onSearchKeyListener;

    /**
     * The framework calls onFinishInflate only when the view is inflated from XML, so a view
     * created with this constructor has no evValue or ivSearch until that method runs.
     */
    public SearchToolSwitchView(Context context) {
        super(context);
        init(null);
    }

    public SearchToolSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {

        if(attrs!=null){
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.searchBar);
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

        // Null or empty values are skipped and leave the current hint or text in place; with both
        // XML buffers empty nothing changes.
        if(!TextUtils.isEmpty(hint)){
            evValue.setHint(hint);
        }

        if(!TextUtils.isEmpty(text)){
            evValue.setText(text);
        }
    }
    /**
     * 设置显示信息
     * @param hint
     * @param textId
     */
    public void notifyUiLayout(int hint,int textId){
        // Both ids are resolved before the call, so each must name an existing string resource,
        // otherwise getString throws Resources.NotFoundException.
        notifyUiLayout(getContext().getResources().getString(hint),getContext().getResources().getString(textId));
    }
    /**
     * 设置显示信息
     * @param hint
     */
    public void notifyUiLayout(String hint){

        if(!TextUtils.isEmpty(hint)){
            evValue.setHint(hint);
        }

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The layout is inflated with this view as its root, so its views become children of this
        // FrameLayout and findViewById below finds them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_switch_search,this);
        evValue = findViewById(R.id.ev_value);
        evValue.setOnEditorActionListener((v, actionId, event) -> {

            // Only the search action is consumed; returning false for other actions lets the
            // EditText handle them as usual.
            if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                // The keyboard is closed through the top activity from ActivityManager before the
                // listener runs.
                AppTools.closeKeyboard(ActivityManager.getInstance().getTopActivity());
                if(onSearchKeyListener!=null){
                    onSearchKeyListener.onSearchKey(evValue.getText().toString());
                }
                return true;
            }
            return false;
        });



        ivSearch = findViewById(R.id.iv_switch);
        ivSearch.setOnClickListener(v -> {
            if(onSearchKeyListener!=null){
                onSearchKeyListener.onOpenSwitch();
            }
        });

        // The XML hint and text are applied only here, because evValue did not exist when init
        // ran.
        notifyUiLayout(searchHintValue.toString(),searchTextValue.toString());
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setSearchVisibility(int visibility){
        ivSearch.setVisibility(visibility);
    }

    public void setText(String value){
        evValue.setText(AppTools.textNull(value));
    }

    public void setOnSearchKeyListener(OnSearchKeyListener onSearchKeyListener) {
        this.onSearchKeyListener = onSearchKeyListener;
    }

    public void setCheckSearchFlag(boolean flag){
        // Sets the icon's selected state, which a state-list drawable on it can react to.
        ivSearch.setSelected(flag);
    }

    public interface OnSearchKeyListener{
        void onSearchKey(String key);
        void onOpenSwitch();
    }
}
