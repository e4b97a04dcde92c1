/*
 * Shows a dialog in which the user searches for one terminal user by the typed text, sees that
 * user's avatar, name, phone, email and country, picks one of two mutually exclusive permission
 * options and submits the grant. A search runs from the typed text through searchTerminalUser and
 * loadTerminalUser to the API. The result goes to bindTerminalUser, which fills the user card and
 * stores the found user's id in userIdBuilder. Confirm sends that id together with the builder's
 * target userId and the selected type, and AuthorizeObserver then notifies the builder's listener
 * and dismisses. Confirm stays hidden and disabled until a user has been bound, and every new load
 * or failure clears the stored id.
 */
package app.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.android.module_core.net.HttpObserver;
import com.android.module_core.util.AppTools;
import com.android.module_core.util.DisplayUtil;
import com.android.module_core.util.ImageUtils;
import com.android.module_core.util.ToastUtil;
import com.android.module_core.util.rx.RxLifecycleUtil;
import com.brirafen.solar.R;
import com.brirafen.solar.model.entity.TerminalUserListEntity;
import com.brirafen.solar.ui.all.activity.mine.TerminalEditActivity;

import app.api3.UserApiService;

import filter.InputFilterFactory;

import app.permission.ResourceMenuManager;

/**
 * 授权
 */
public class AuthorizeDialog extends AppCompatDialog {
    public EditText searchInput;
    public ImageView avatarView;
    public TextView nameLabel, nameView;
    public TextView mobileLabel, mobileView;
    public TextView emailLabel, emailView;
    public TextView nationLabel, nationView;
    public LinearLayout seeOption, managerOption;
    public ImageView seeIcon, managerIcon;
    public TextView confirmButton;
    public TextView addUserButton;
    public LinearLayout userLayout;
    public TextView dataNoneView;
    /**
     * Client used for both the user search and the authorization request.
     */
    public UserApiService api = new UserApiService();
    /**
     * Id of the user currently shown in the card. It is cleared at the start of each load and on
     * failure, and onConfirmClick reads it as the user to authorize.
     */
    public StringBuilder userIdBuilder = new StringBuilder();

    /**
     * Binds all views, lays out the label column, wires the click handlers and, if the builder
     * carries preset search text, starts a search at once. It runs from the builder's buildDialog.
     */
    public AuthorizeDialog(Context context, AuthorizeDialogBuilder builder) {
        super(context, R.style.dialog_transparent);
        setContentView(R.layout.dialog_plant_authorize);
        searchInput = findViewById(R.id.ev_value);
        searchInput.setFilters(new InputFilter[]{InputFilterFactory.InputFilterHolder.maxLength(50)});
        avatarView = findViewById(R.id.iv_logo);
        nameLabel = findViewById(R.id.tv_name_label);
        nameView = findViewById(R.id.tv_name);
        mobileLabel = findViewById(R.id.tv_mobile_label);
        mobileView = findViewById(R.id.tv_mobile);
        emailLabel = findViewById(R.id.tv_email_label);
        emailView = findViewById(R.id.tv_email);
        nationLabel = findViewById(R.id.tv_nation_label);
        nationView = findViewById(R.id.tv_nation);
        seeOption = findViewById(R.id.tv_check_see);
        seeIcon = findViewById(R.id.iv_see);
        managerOption = findViewById(R.id.tv_check_manager);
        managerIcon = findViewById(R.id.iv_manager);
        confirmButton = findViewById(R.id.tv_confirm);
        addUserButton = findViewById(R.id.tv_none);
        userLayout = findViewById(R.id.layout_user);
        dataNoneView = findViewById(R.id.tv_data_none);
        // The empty-result tip is the reminder string, a full-width colon, then the input hint,
        // joined into one line.
        StringBuffer dataNoneTip = new StringBuffer();
        dataNoneTip.append(context.getString(R.string.view_wifi_config_reminder)).append("：");
        dataNoneTip.append(context.getString(R.string.view_service_auth_input_tip));
        dataNoneView.setText(dataNoneTip.toString());
        // Measures the widest of four label strings at size 12, so that every label column gets
        // the same fixed width and the values beside them line up.
        int nameWidth = (int) DisplayUtil.measureTextWidthMax(12.0F, new String[]{
                context.getString(R.string.view_mine_recommendations_mobile),
                context.getString(R.string.view_mine_parsonal_left_email),
                context.getString(R.string.view_mine_parsonal_edit_nation),
                context.getString(R.string.view_mine_user_time)});
        // One LayoutParams instance is shared by all four labels, so they all get the same width.
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(nameWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        nameLabel.setLayoutParams(nameParams);
        mobileLabel.setLayoutParams(nameParams);
        emailLabel.setLayoutParams(nameParams);
        nationLabel.setLayoutParams(nameParams);
        // Neither option starts selected, so getSelectedAuthType returns -1 until the user taps
        // one. The icons mirror the options' selected state.
        seeOption.setSelected(false);
        managerOption.setSelected(false);
        seeIcon.setSelected(seeOption.isSelected());
        managerIcon.setSelected(managerOption.isSelected());
        // Confirm is hidden and disabled until bindTerminalUser receives a user. The add-user
        // button follows the menu permission check.
        confirmButton.setEnabled(false);
        confirmButton.setVisibility(View.GONE);
        updateAddUserVisibility(true);
        seeOption.setOnClickListener(this::onSeeOptionClick);
        managerOption.setOnClickListener(this::onManagerOptionClick);
        searchInput.setOnEditorActionListener(this::onSearchEditorAction);
        findViewById(R.id.tv_search).setOnClickListener(this::onSearchClick);
        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
        confirmButton.setOnClickListener(view -> onConfirmClick(builder, view));
        addUserButton.setOnClickListener(this::onAddClick);
        // builder.searchText is empty unless it was filled before construction. When it is set,
        // the field is prefilled and the search is sent without waiting for a tap.
        if (!TextUtils.isEmpty(builder.searchText.toString())) {
            searchInput.setText(builder.searchText.toString());
            searchTerminalUser();
        }
    }

    /**
     * Works like a radio button: choosing view rights deselects manage rights, and both icons are
     * resynced from the options.
     */
    public final void onSeeOptionClick(View view) {
        seeOption.setSelected(true);
        managerOption.setSelected(false);
        seeIcon.setSelected(seeOption.isSelected());
        managerIcon.setSelected(managerOption.isSelected());
    }

    /**
     * Mirror of onSeeOptionClick, selecting manage rights and clearing view rights.
     */
    public final void onManagerOptionClick(View view) {
        seeOption.setSelected(false);
        managerOption.setSelected(true);
        seeIcon.setSelected(seeOption.isSelected());
        managerIcon.setSelected(managerOption.isSelected());
    }

    /**
     * Consumes only the keyboard's search action by returning true. Any other action returns
     * false, so the default editor handling still runs.
     */
    public final boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            searchTerminalUser();
            return true;
        }
        return false;
    }

    public final void onSearchClick(View view) {
        searchTerminalUser();
    }

    public final void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Refuses to send without a chosen type (-1). Otherwise it posts the builder's target id, the
     * bound user's id and the type (0 view, 1 manage).
     */
    public final void onConfirmClick(AuthorizeDialogBuilder builder, View view) {
        int authType = getSelectedAuthType();
        if (-1 == authType) {
            ToastUtil.showShort(R.string.view_check_permissions_tip);
            return;
        }
        api.getTerminalUserList(builder.userId.toString(), userIdBuilder.toString(), authType)
                .as(RxLifecycleUtil.bindLifecycle())
                .subscribe(new AuthorizeObserver(this, builder));
    }

    public final void onAddClick(View view) {
        // Opens the terminal user editor with the fixed arguments "C" and null, so a missing user
        // can be created.
        TerminalEditActivity.Companion.start(getContext(), "C", null);
    }

    /**
     * 查询用户
     */
    public final void searchTerminalUser() {
        // An empty field only shows the input hint toast, and no request is made.
        if (TextUtils.isEmpty(searchInput.getText().toString())) {
            ToastUtil.showShort(R.string.view_service_auth_place);
            return;
        }
        // Passes false, so the field text is not rewritten. loadTerminalUser sends the field's
        // current text either way.
        loadTerminalUser(false, searchInput.getText().toString());
    }

    /**
     * When isSearch is true, searchKey is written into the field first. The request always uses
     * the field's text. An empty key clears the stored id and disables confirm, but sends nothing
     * and leaves the other views as they are.
     */
    public void loadTerminalUser(boolean isSearch, String searchKey) {
        // Dropping the old id and disabling confirm before the request means the previous user
        // can't be submitted while a new search is in flight.
        userIdBuilder.setLength(0);
        confirmButton.setEnabled(false);
        if (isSearch) {
            searchInput.setText(searchKey);
        }
        if (!TextUtils.isEmpty(searchKey)) {
            api.searchTerminalUsers(searchInput.getText().toString())
                    .as(RxLifecycleUtil.bindLifecycle())
                    .subscribe(new HttpObserver<TerminalUserListEntity>() {
                        @Override
                        public void onSuccess(TerminalUserListEntity entity) {
                            // Passes the field text back, and bindTerminalUser writes it into the
                            // field again.
                            bindTerminalUser(searchInput.getText().toString(), entity);
                        }

                        @Override
                        public void onError(int code, String message) {
                            // A failed search leaves the same state as an empty result: the card
                            // is hidden, the tip is shown, no id is stored, confirm is hidden and
                            // add-user is offered.
                            userLayout.setVisibility(View.GONE);
                            dataNoneView.setVisibility(View.VISIBLE);
                            userIdBuilder.setLength(0);
                            confirmButton.setEnabled(false);
                            confirmButton.setVisibility(View.GONE);
                            updateAddUserVisibility(true);
                        }
                    });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stretches the window to full width and content height and centres it. Taps outside the
        // window do not dismiss it.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        window.setAttributes(params);
        setCanceledOnTouchOutside(false);
    }

    /**
     * With show set, the add-user button appears only when menu data is available and includes the
     * "auth_user_add" entry. With show false it is always hidden.
     */
    public final void updateAddUserVisibility(boolean show) {
        if (show) {
            if (ResourceMenuManager.Companion.getInstance().isMenuAvailable() && ResourceMenuManager.Companion.getInstance().hasMenu("auth_user_add")) {
                addUserButton.setVisibility(View.VISIBLE);
            } else {
                addUserButton.setVisibility(View.GONE);
            }
        } else {
            addUserButton.setVisibility(View.GONE);
        }
    }

    /**
     * 权限类型：0 查看，1 管理，-1 未选择
     */
    public final int getSelectedAuthType() {
        // The view option is checked first. The click handlers and bindTerminalUser never leave
        // both options selected, so the order only matters as a tiebreak.
        if (seeOption.isSelected()) {
            return 0;
        }
        if (managerOption.isSelected()) {
            return 1;
        }
        return -1;
    }

    /**
     * Fills the card from entity, or switches to the empty state when entity is null. Both
     * branches reset the stored id before deciding what it holds.
     */
    public void bindTerminalUser(String searchKey, TerminalUserListEntity entity) {
        searchInput.setText(AppTools.textNull(searchKey));
        if (null != entity) {
            userLayout.setVisibility(View.VISIBLE);
            dataNoneView.setVisibility(View.GONE);
            // Each newly bound user starts with no permission chosen, so confirm asks again
            // instead of reusing the last choice.
            seeOption.setSelected(false);
            managerOption.setSelected(false);
            seeIcon.setSelected(seeOption.isSelected());
            managerIcon.setSelected(managerOption.isSelected());
            confirmButton.setEnabled(true);
            confirmButton.setVisibility(View.VISIBLE);
            // The add-user button is hidden while a user is shown, because it is only offered in
            // the empty state.
            updateAddUserVisibility(false);
            userIdBuilder.setLength(0);
            // The id is stored only when it is non-empty. Otherwise userIdBuilder stays cleared
            // and confirm sends an empty id.
            if (!TextUtils.isEmpty(entity.getUserId())) {
                userIdBuilder.append(AppTools.textNull(entity.getUserId()));
            }
            // Loads the avatar as a centre-cropped circle, with the default mine icon used both as
            // the placeholder and on error.
            ImageUtils.GlideEngine.createGlideEngine().loadCircleUrl(getContext(), avatarView, ImageView.ScaleType.CENTER_CROP, entity.getHeadImg(), R.mipmap.icon_mine_default, R.mipmap.icon_mine_default);
            // Builds the phone text. Zone "1" with phone "5550100" gives "+1 5550100", phone alone
            // gives "5550100", and zone alone gives "+1".
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(entity.getPhoneZone())) {
                builder.append("+");
                builder.append(entity.getPhoneZone());
            }
            if (!TextUtils.isEmpty(entity.getPhone())) {
                if (!TextUtils.isEmpty(entity.getPhoneZone())) {
                    builder.append(" ");
                }
                builder.append(entity.getPhone());
            }
            mobileView.setText(AppTools.textNullValue(builder.toString()));
            nameView.setText(AppTools.textNullValue(entity.getRealName()));
            emailView.setText(AppTools.textNullValue(entity.getEmail()));
            nationView.setText(AppTools.textNullValue(entity.getCountryName()));
        } else {
            userIdBuilder.setLength(0);
            userLayout.setVisibility(View.GONE);
            dataNoneView.setVisibility(View.VISIBLE);
            userIdBuilder.setLength(0);
            confirmButton.setEnabled(false);
            confirmButton.setVisibility(View.GONE);
            updateAddUserVisibility(true);
        }
    }

    /**
     * Carries the target user id, optional preset search text and the listener into the dialog,
     * and caches the dialog after the first showDialog call.
     */
    public static class AuthorizeDialogBuilder {
        public Context context;
        public StringBuilder userId = new StringBuilder();
        public StringBuilder searchText = new StringBuilder();
        public AuthorizeDialog dialog;
        public OnAuthorizeListener listener;

        public AuthorizeDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * Returns the cached dialog when one exists. Otherwise it constructs a new one without
         * caching it; only showDialog stores the instance.
         */
        public AuthorizeDialog buildDialog() {
            return null == dialog ? new AuthorizeDialog(context, this) : dialog;
        }

        public AuthorizeDialogBuilder setListener(OnAuthorizeListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Clears first, then appends only a non-empty value, so null or "" leaves the id empty.
         */
        public AuthorizeDialogBuilder setUserId(String userId) {
            this.userId.setLength(0);
            if (!TextUtils.isEmpty(userId)) {
                this.userId.append(userId);
            }
            return this;
        }

        /**
         * Reuses the cached dialog and calls show only when it is not already visible, so repeated
         * calls don't stack windows.
         */
        public AuthorizeDialog showDialog() {
            if (null == dialog) {
                dialog = buildDialog();
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
            return dialog;
        }
    }

    /**
     * Called by AuthorizeObserver after the authorization request succeeds.
     */
    public interface OnAuthorizeListener {
        void onAuthorized();
    }
}
