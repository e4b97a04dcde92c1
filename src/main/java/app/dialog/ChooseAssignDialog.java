/*
 * Lists sale users for choosing a responsible person, with a delayed name filter.
 * ChooseAssignBuilder fetches the users with an empty keyword, stores them, and only then builds
 * and shows the dialog, because the constructor loads its two adapters from the stored list. One
 * recycler view shows the full list while the search box is empty, and the other shows filter
 * results while it has text. Choosing a row in either one marks it with a check icon and passes
 * the position, the user and this dialog to the builder's listener, so the listener can dismiss
 * the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.module_core.base.BaseRecyclerPagerAdapter;
import com.android.module_core.net.HttpObserver;
import com.android.module_core.util.AppTools;
import com.android.module_core.util.rx.RxLifecycleUtil;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brirafen.solar.R;
import com.brirafen.solar.model.entity.SaleUserEntity;
import com.brirafen.solar.model.entity.SaleUserRootEntity;

import app.api3.RepairApi;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 选择分配用户
 */
public class ChooseAssignDialog extends Dialog {

    /**
     * Backs the search recycler view, and filter results replace its data. The field initializer
     * runs after the Dialog super constructor, so getContext() already has a context here.
     */
    ChooseAssignAdapter adapter = new ChooseAssignAdapter(getContext());
    /**
     * The pending filter timer; each keystroke cancels it and replaces it.
     */
    Disposable disposable = null;

    public interface OnItemChooseListener {
        void onItemChoose(int position, SaleUserEntity user, DialogInterface dialog);
    }

    private ChooseAssignDialog(Context context, ChooseAssignBuilder builder) {
        super(context, R.style.dialog_transparent);
        setContentView(R.layout.dialog_choose_assign_list);
        findViewById(R.id.iv_close).setOnClickListener(view -> onCloseClick(view));

        TextView tvEmpty = findViewById(R.id.tv_empty);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // This local adapter shadows the field and drives the full list; the lambda on the next
        // line captures this local one, not the field.
        ChooseAssignAdapter adapter = new ChooseAssignAdapter(context);
        adapter.setEmptyView(tvEmpty);
        adapter.setOnItemClickListener(position -> onAdapterItemClick(adapter, builder, position));
        // Both adapters start with the same fetched users; the search list keeps this full content
        // until the first filter result replaces it.
        adapter.resetData(ChooseAssignBuilder.getDialogFrom(builder));
        LinearLayoutManager tempLayoutManager = new LinearLayoutManager(context);
        tempLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(tempLayoutManager);
        recyclerView.setAdapter(adapter);
        RecyclerView searchRecyclerView = findViewById(R.id.recycler_choose_view);
        this.adapter.setEmptyView(tvEmpty);
        this.adapter.setOnItemClickListener(position -> onChooseItemClick(builder, position));
        this.adapter.resetData(ChooseAssignBuilder.getDialogFrom(builder));
        LinearLayoutManager searchLayoutManager = new LinearLayoutManager(context);
        searchLayoutManager.setOrientation(RecyclerView.VERTICAL);
        searchRecyclerView.setLayoutManager(searchLayoutManager);
        searchRecyclerView.setAdapter(this.adapter);

        final EditText textView = findViewById(R.id.ev_value);
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text brings the full list back. Otherwise the full list is made INVISIBLE
                // rather than GONE, so it keeps its space while the search list shows.
                if (s.length() == 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    searchRecyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.INVISIBLE);
                    searchRecyclerView.setVisibility(View.VISIBLE);
                }
                // This runs even for empty text, but filterUsers leaves the search adapter
                // unchanged when the value is empty.
                filterUsers(ChooseAssignBuilder.getDialogFrom(builder), s.toString());
            }
        });
    }

    /**
     * Delays filtering by cancelling any pending timer and starting a new 300 ms one, so fast
     * typing filters only once. Typing "a" then "ab" within 300 ms disposes the "a" timer, and
     * only "ab" is matched. A row matches when its real name contains the value, case-sensitively:
     * "an" matches "Dan" but not "AN". If nothing matches, the search adapter is reset to an empty
     * list; an empty value or an empty user list leaves it untouched.
     */
    private void filterUsers(List<SaleUserEntity> list, String value) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Cleared here and set again in onSubscribe, which the new subscription calls with its
        // handle.
        disposable = null;
        // Observable.timer emits on RxJava's computation scheduler, so observeOn moves completion
        // to the main thread before the adapter is touched.
        Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLifecycleUtil.bindLifecycle())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long unit) {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    // The timer emits a single value and then completes, so filtering is done
                    // once, on completion.
                    @Override
                    public void onComplete() {
                        if (!TextUtils.isEmpty(value) && null != list && list.size() > 0) {
                            List<SaleUserEntity> result = new ArrayList<>();
                            for (SaleUserEntity user : list) {
                                String text = AppTools.textNull(user.getRealName());
                                // Any name equal to the value also contains it, so in effect the
                                // test is a substring match on non-empty names.
                                if (!TextUtils.isEmpty(text) && (value.equals(text) || text.contains(value))) {
                                    result.add(user);
                                }
                            }
                            adapter.resetData(result);
                        }
                    }
                });
    }

    /**
     * Uses the full-list adapter passed in, so the position is an index into the full user list.
     */
    private void onAdapterItemClick(ChooseAssignAdapter adapter, ChooseAssignBuilder builder, int position) {
        adapter.selectPosition(position);
        SaleUserEntity item = (SaleUserEntity) adapter.getItem(position);
        if (null != builder.listener) {
            builder.listener.onItemChoose(position, item, this);
        }
    }

    /**
     * The position here is an index into the filtered results, not the full list. Result 0 may be
     * the fifth user in the full list, and the listener receives the filtered index.
     */
    private void onChooseItemClick(ChooseAssignBuilder builder, int position) {
        this.adapter.selectPosition(position);
        SaleUserEntity item = (SaleUserEntity) adapter.getItem(position);
        if (null != builder.listener) {
            builder.listener.onItemChoose(position, item, this);
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Full width, content height, centred. Unlike CheckAssignDialog, a touch outside closes this
     * one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Marks a single chosen row by position with a check icon drawn on the right.
     */
    private static class ChooseAssignAdapter extends BaseRecyclerPagerAdapter<SaleUserEntity, BaseViewHolder> {

        private Drawable checkDrawable;
        /**
         * -1 means no row is checked.
         */
        private int selectedPosition = -1;

        public ChooseAssignAdapter(Context context) {
            super(context);
            Resources resources = context.getResources();
            // Bounds are set once here because setCompoundDrawables draws with the drawable's
            // existing bounds and does not apply intrinsic size itself.
            checkDrawable = resources.getDrawable(R.mipmap.check_icon_choose);
            checkDrawable.setBounds(0, 0, checkDrawable.getIntrinsicWidth(),
                    checkDrawable.getIntrinsicHeight());
        }

        /**
         * Rebinds every row so the previous check is cleared. Selection is stored by position, so
         * after new data is loaded the check stays on whatever user now sits at that index.
         */
        public void selectPosition(int position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }

        @Override
        public BaseViewHolder onCreateVH(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_choose_comm,
                    parent, false);
            return new BaseViewHolder(view);
        }

        @Override
        public void onBindVH(BaseViewHolder holder, int position) {
            SaleUserEntity item = getItem(position);
            TextView tvContent = holder.getView(R.id.tv_content);
            tvContent.setText(item.chooseItemValue());

            // The drawable is cleared on unselected rows because recycled views may still carry
            // the check from an earlier bind.
            if (selectedPosition == position) {
                tvContent.setCompoundDrawables(null, null, checkDrawable, null);
            } else {
                tvContent.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    /**
     * Holds the fetched users and the listener, and creates the dialog only after the fetch
     * succeeds.
     */
    public static class ChooseAssignBuilder {
        /**
         * 选项
         */
        private List<SaleUserEntity> items = new ArrayList<>();

        private Context context;

        public OnItemChooseListener listener;

        private ChooseAssignDialog dialog;

        public ChooseAssignBuilder(Context context) {
            this.context = context;
        }

        /**
         * Returns the builder's own list, not a copy, so later addItems calls change what this
         * returns.
         */
        private static List<SaleUserEntity> getDialogFrom(ChooseAssignBuilder builder) {
            return builder.items;
        }

        /**
         * These static helpers let the anonymous success observer below reach the builder's
         * private methods.
         */
        private static ChooseAssignBuilder appendItems(ChooseAssignBuilder builder, List<SaleUserEntity> items) {
            return builder.addItems(items);
        }

        private static ChooseAssignDialog showDialogFrom(ChooseAssignBuilder builder) {
            return builder.showDialog();
        }

        /**
         * Reuses an existing dialog, so the constructor that loads the adapters runs once per
         * builder.
         */
        private ChooseAssignDialog createDialog() {
            return (dialog == null) ? new ChooseAssignDialog(context, this) : dialog;
        }

        /**
         * Replaces the previous items, so a repeated request does not add its users to the list
         * again. Null or empty input leaves the list empty.
         */
        private ChooseAssignBuilder addItems(List<SaleUserEntity> items) {
            this.items.clear();
            if (null != items && items.size() > 0) {
                this.items.addAll(items);
            }
            return this;
        }

        public ChooseAssignBuilder setListener(OnItemChooseListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Only reached from the success handler in requestSaleUsers. A visible dialog is returned
         * without calling show() again.
         */
        private ChooseAssignDialog showDialog() {
            if (null == dialog) {
                dialog = createDialog();
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
            return dialog;
        }

        /**
         * Fetches users with an empty keyword; the text box filters them locally afterwards.
         */
        public void requestSaleUsers() {
            RepairApi api = new RepairApi();
            api.searchSaleUsersByKeyword("")
                    .as(RxLifecycleUtil.bindLifecycle())
                    .subscribe(new HttpObserver<SaleUserRootEntity>() {
                        @Override
                        public void onSuccess(SaleUserRootEntity data) {
                            // The items must be stored before showDialogFrom builds the dialog,
                            // because the constructor reads them right away to fill both adapters.
                            ChooseAssignBuilder.appendItems(ChooseAssignBuilder.this, data.getDataList());
                            showDialogFrom(ChooseAssignBuilder.this);
                        }
                    });
        }
    }

}
