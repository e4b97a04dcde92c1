package com.brirafen.solar.custom.auto.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.android.module_core.util.AppTools;
import com.android.module_core.util.DisplayUtil;
import com.android.module_core.util.rx.RxLifecycleUtil;
import com.brirafen.solar.R;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class CommAutoCompleteTextView<T> extends AppCompatAutoCompleteTextView {
    private static final long TIME_DOWN = 300L;
    protected AutoOptionAdapter<T> autoOptionAdapter = new AutoOptionAdapter<>(getContext());
    private OnChooseItemListener onChooseItemListener;
    private OnContentDeleteListener onDeleteListener;
    private View.OnFocusChangeListener onFocusChangeListener;
    protected boolean closeDrawableSpace;
    /** The number of the newest search; a response to an older one is dropped. */
    protected volatile int latestSearchId;

    public abstract void timeReqDataSearch(String strChar, Long time);

    public CommAutoCompleteTextView(@NotNull Context context) {
        super(context);
        initView();
    }

    public CommAutoCompleteTextView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CommAutoCompleteTextView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private TextWatcher textWatcher = new TextWatcher() {
        private String regEx = "[^\\u0000-\\uFFFF]";
        private Pattern pattern = Pattern.compile(regEx, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (closeDrawableSpace && s.toString().contains(" ") || s.toString().contains("\n")) {
                patternRegEx(s.toString().replace(" ", "").replace("\n", ""));
            } else if (!TextUtils.isEmpty(s.toString()) && pattern.matcher(s.toString()).find()) {
                patternRegEx(s.toString());
            }
            dispatchTimeReqDataSearchDown(CommAutoCompleteTextView.this, getText().toString(), TIME_DOWN);
        }

        private void patternRegEx(String strChar) {
            if (!TextUtils.isEmpty(strChar)) {
                Matcher matcher = pattern.matcher(strChar);
                if (matcher.find()) {
                    strChar = Pattern.compile(regEx).matcher(strChar).replaceAll(" ").trim();
                    setCurrentValue(strChar);
                } else {
                    setCurrentValue(strChar);
                }
            }
        }
    };
    private boolean nextDefaultFlag = true;
    private Drawable closeDrawable, nextDrawable;
    private int closeDrawableWidth, closeDrawableHeight, nextDrawableWidth, nextDrawableHeight;

    private void initView() {
        setCompoundDrawablePadding(paddingToInt());
        setNextDefaultFlag(true);
        setThreshold(0);
        setAdapter(autoOptionAdapter);
        addTextChangedListener(textWatcher);
        autoOptionAdapter.setOnItemClickListener(position -> {
            AppTools.closeKeyboard((Activity) getContext());
            clearFocus();
            T data = autoOptionAdapter.getItem(position);
            if (data instanceof String) {
                setText((String) autoOptionAdapter.getItem(position));
            } else if (data instanceof IAutoEntity) {
                setText(((IAutoEntity) autoOptionAdapter.getItem(position)).getChooseText());
            }
            if (onChooseItemListener != null) {
                onChooseItemListener.onChooseItem(position, data);
            }
        });
        setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                timeReqDataSearchDown(AppTools.textNull(getText().toString()), 0L);
            }
            if (onFocusChangeListener != null) {
                onFocusChangeListener.onFocusChange(v, hasFocus);
            }
        });
    }

    private void showCloseDrawable() {
        if (closeDrawable == null) {
            closeDrawable = getResources().getDrawable(R.mipmap.delete_icon, null);
            // 内置尺寸
            closeDrawableHeight = closeDrawableWidth = DisplayUtil.dp2px(getContext(), 16);
            if (closeDrawableWidth == 0) closeDrawableWidth = getWidth();
            if (closeDrawableHeight == 0) closeDrawableHeight = getHeight();
            closeDrawable.setBounds(0, 0, closeDrawableWidth, closeDrawableHeight);
        }
        setCompoundDrawables(getDrawableLeftSrc(), null, closeDrawable, null);
    }

    private void showNextDrawable() {
        if (nextDrawable == null) {
            nextDrawable = getResources().getDrawable(R.mipmap.icon_open_down, null);
            // 内置尺寸
            if (nextDrawableWidth == 0) {
                nextDrawableWidth = nextDrawable.getIntrinsicWidth();
            }
            if (nextDrawableHeight == 0) {
                nextDrawableHeight = nextDrawable.getIntrinsicHeight();
            }
            nextDrawable.setBounds(0, 0, nextDrawableWidth, nextDrawableHeight);
        }
        setCompoundDrawables(getDrawableLeftSrc(), null, nextDrawable, null);
    }

    private Disposable timeReqSearchPlantDisposable = null;
    private Disposable timeRefreshSearchPlantDisposable = null;

    private void timeReqDataSearchDown(final String strChar, Long time) {
        if (timeReqSearchPlantDisposable != null && !timeReqSearchPlantDisposable.isDisposed()) {
            timeReqSearchPlantDisposable.dispose();
        }
        timeReqSearchPlantDisposable = null;
        Observable.timer(time, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLifecycleUtil.bindLifecycle())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onError(@NotNull Throwable e) {
                    }

                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                        setTimeReqDisposable(CommAutoCompleteTextView.this, d);
                    }

                    @Override
                    public void onNext(@NotNull Long aLong) {
                    }

                    @Override
                    public void onComplete() {
                        if (isFocused())
                            timeReqDataSearch(strChar, time);
                        else dismissDropDown();
                    }
                });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timeRefreshSearchPlantDisposable != null && !timeRefreshSearchPlantDisposable.isDisposed()) {
            timeRefreshSearchPlantDisposable.dispose();
        }
        timeRefreshSearchPlantDisposable = null;
    }

    public void timeReqDataSearchUI() {
        if (timeRefreshSearchPlantDisposable != null && !timeRefreshSearchPlantDisposable.isDisposed()) {
            timeRefreshSearchPlantDisposable.dispose();
        }
        timeRefreshSearchPlantDisposable = null;
        Observable.timer(TIME_DOWN, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLifecycleUtil.bindLifecycle())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onError(@NotNull Throwable e) {
                    }

                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                        setTimeRefreshDisposable(CommAutoCompleteTextView.this, d);
                    }

                    @Override
                    public void onNext(@NotNull Long aLong) {
                    }

                    @Override
                    public void onComplete() {
                        if (isFocused()) {
                            if (!autoOptionAdapter.isEmpty()) {
                                setDropDownHeight(DisplayUtil.dp2px(getContext(), 140));
                                showDropDown();
                            }
                        } else {
                            dismissDropDown();
                        }
                    }
                });
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        if (isEnabled()) {
            if (text.length() > 0) {
                showCloseDrawable();
            } else {
                if (nextDefaultFlag) {
                    showNextDrawable();
                } else {
                    setCompoundDrawables(getDrawableLeftSrc(), null, null, null);
                }
            }
        } else {
            setCompoundDrawables(getDrawableLeftSrc(), null, null, null);
        }
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

    public Drawable getDrawableLeftSrc() {
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (null != closeDrawable && getText().length() > 0 && isEnabled()) {
            float eventX = event.getX();
            float eventY = event.getY();
            int width = closeDrawable.getBounds().width();
            boolean isTouchClose;
            int viewWidth = getWidth();
            int viewHeight = getHeight();
            int viewLeft = viewWidth - width - getPaddingRight();
            int viewRight = viewWidth;
            // Touch coordinates are relative to this view, so the top edge is 0
            int viewTop = 0;
            int viewBottom = viewHeight;
            isTouchClose = eventX > viewLeft && eventX < viewRight && eventY > viewTop && eventY < viewBottom;
            if (isTouchClose) {
                if (onDeleteListener != null) {
                    onDeleteListener.onDelete();
                }
                setText("");
                clearFocus();
                return false;
            }
        }
        return super.onTouchEvent(event);
    }


    public int paddingToInt() {
        return DisplayUtil.dp2px(getContext(), 10);
    }

    /**
     * Set input content
     */
    public void setCurrentValue(String inverterModel) {
        setText(AppTools.textNull(inverterModel));
        setSelection(getText().length());
    }

    public static void setTimeReqDisposable(CommAutoCompleteTextView commonAutoCompleteTextView, Disposable disposable) {
        commonAutoCompleteTextView.timeReqSearchPlantDisposable = disposable;
    }

    public static void setTimeRefreshDisposable(CommAutoCompleteTextView commonAutoCompleteTextView, Disposable disposable) {
        commonAutoCompleteTextView.timeRefreshSearchPlantDisposable = disposable;
    }

    public static void dispatchTimeReqDataSearchDown(CommAutoCompleteTextView commonAutoCompleteTextView, String strChar, Long time) {
        commonAutoCompleteTextView.timeReqDataSearchDown(strChar, time);
    }

    // The default icon displays, true is displayed, false is not displayed, default true
    public void setNextDefaultFlag(boolean nextDefaultFlag) {
        this.nextDefaultFlag = nextDefaultFlag;
        if (isEnabled()) {
            if (getText().length() > 0) {
                showCloseDrawable();
            } else {
                if (nextDefaultFlag) {
                    showNextDrawable();
                } else {
                    setCompoundDrawables(getDrawableLeftSrc(), null, null, null);
                }
            }
        } else {
            setCompoundDrawables(getDrawableLeftSrc(), null, null, null);
        }
    }

    public interface OnChooseItemListener<T> {
        void onChooseItem(int index, T data);
    }

    public void setOnChooseItemListener(OnChooseItemListener onChooseItemListener) {
        this.onChooseItemListener = onChooseItemListener;
    }

    public interface OnContentDeleteListener {
        void onDelete();
    }

    public void setOnContentDeleteListener(OnContentDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }


    public void setOnChooseFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
        this.onFocusChangeListener = onFocusChangeListener;
    }
}
