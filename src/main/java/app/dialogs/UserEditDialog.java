/*
 * Shows a user detail dialog with avatar, name, masked phone, masked email and country, plus call,
 * edit, delete and password buttons. Each button hands the user and the dialog to a
 * UserActionListener. The nested Builder holds the context, listener, role and user, and the
 * constructor reads them once to fill the views. showDialog stores the built dialog so later calls
 * reuse it. Label widths and divider spacers are sized in code from measured text and window
 * width, and the call button appears only when ResourceMenuManager reports menus available and
 * grants the role's call permission.
 */
package app.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import app.permission.ResourceMenuManager;

import com.android.module_core.util.AppTools;
import com.android.module_core.util.DisplayUtil;
import com.android.module_core.util.ImageUtils;
import com.brirafen.solar.R;
import com.brirafen.solar.model.entity.TerminalUserListEntity;

import java.util.ArrayList;
import java.util.List;

public class UserEditDialog extends AppCompatDialog{

    public static class Builder {
        public Context context;
        public UserActionListener listener;
        public UserEditDialog dialog;
        /**
         * Stays 0 unless withRole is called; only the value 1 selects the seller call permission
         * below.
         */
        public int role = 0;
        /**
         * May stay null, in which case the constructor fills no user fields and attaches no button
         * listeners.
         */
        public TerminalUserListEntity user;

        public Builder(Context  context) {
            this.context = context;
        }

        public Builder withListener(UserActionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withRole(int role){
            this.role = role;
            return this;
        }

        public Builder withUser(TerminalUserListEntity user){
            this.user = user;
            return this;
        }

        /**
         * Returns the dialog stored by showDialog if there is one; otherwise it builds a new
         * dialog on every call without storing it.
         */
        public UserEditDialog createDialog() {
            return dialog == null ? new UserEditDialog(context, this) : dialog;
        }

        /**
         * Builds and stores the dialog on first use, then shows it only if it is not already
         * visible.
         */
        public UserEditDialog showDialog() {
            if (dialog == null)
                dialog = createDialog();
            if (!dialog.isShowing())
                dialog.show();
            return dialog;
        }
    }

    /**
     * Every method receives this dialog as a DialogInterface, and none of the click handlers
     * dismiss it, so closing it is up to the listener.
     */
    public interface UserActionListener{
        void onDelete(TerminalUserListEntity data, DialogInterface dialog);
        void onCall(TerminalUserListEntity data, DialogInterface dialog);
        void onEdit(TerminalUserListEntity data, DialogInterface dialog);

        void onPassword(TerminalUserListEntity data, DialogInterface dialog);
    }
    public UserEditDialog(Context context, Builder builder){
        super(context, R.style.dialog_transparent);
        this.setContentView(R.layout.dialog_user_edit);
        // Divider spacers share the width left beside the fixed-size buttons
        int linerWidth = (int)  ((DisplayUtil.getWindowWidth(getContext()) - DisplayUtil.dp2px(getContext(), 284))/3.0F);
        // Example: a 1080px window, with 284dp equal to 852px, leaves 228px, so each spacer is
        // 76px wide; all three spacers share this params object with height 0.
        LinearLayout.LayoutParams linerParams=new LinearLayout.LayoutParams(linerWidth,0);
        findViewById(R.id.iv_liner1).setLayoutParams(linerParams);
        findViewById(R.id.iv_liner2).setLayoutParams(linerParams);
        findViewById(R.id.iv_liner3).setLayoutParams(linerParams);
        ImageView userImg = findViewById(R.id.iv_logo);
        TextView tvNameLabel = findViewById(R.id.tv_name_label);
        TextView tvName = findViewById(R.id.tv_name);
        TextView tvMobileLabel = findViewById(R.id.tv_mobile_label);
        TextView tvMobile = findViewById(R.id.tv_mobile);
        TextView tvEmailLabel = findViewById(R.id.tv_email_label);
        TextView tvEmail = findViewById(R.id.tv_email);
        TextView tvCountryLabel = findViewById(R.id.tv_country_label);
        TextView tvCountry = findViewById(R.id.tv_country);
        // Without a user, the fields keep their layout text and the four buttons get no click
        // listeners.
        if (builder.user != null){
            ImageUtils.GlideEngine.createGlideEngine().loadCircleUrl(getContext(),userImg,ImageView.ScaleType.CENTER_CROP,builder.user.getHeadImg(), R.mipmap.icon_mine_default, R.mipmap.icon_mine_default);
            tvName.setText(AppTools.textNullValue(builder.user.getRealName()));
            // Example: zone 44 and masked number 7****123 give +44 7****123. With no zone, the
            // number stands alone without a space; with no number, only +44 remains.
            StringBuilder phone = new StringBuilder();
            if (!TextUtils.isEmpty(builder.user.getPhoneZone())){
                phone.append("+").append(builder.user.getPhoneZone());
            }
            if (!TextUtils.isEmpty(builder.user.getPhoneDesensitization())){
                if (phone.length() > 0) {
                    phone.append(" ");
                }
                phone.append(builder.user.getPhoneDesensitization());
            }
            tvMobile.setText(AppTools.textNullValue(phone.toString()));
            // Email and country are set only when non-empty; otherwise the layout's own text
            // stays.
            if (!TextUtils.isEmpty(builder.user.getEmailDesensitization())){
                tvEmail.setText(builder.user.getEmailDesensitization());
            }
            if (!TextUtils.isEmpty(builder.user.getCountryName())) {
                tvCountry.setText(AppTools.textNullValue(builder.user.getCountryName()));
            }
            findViewById(R.id.iv_call).setOnClickListener(v -> onCallClick(builder,v));
            findViewById(R.id.iv_edit).setOnClickListener(v -> onEditClick(builder,v));
            findViewById(R.id.iv_delete).setOnClickListener(v -> onDeleteClick(builder,v));
            findViewById(R.id.iv_password).setOnClickListener(v -> onPasswordClick(builder,v));
        }
        // All labels get the width of the widest one
        List<String> textList = new ArrayList<>();
        textList.add(tvNameLabel.getText().toString());
        textList.add(tvMobileLabel.getText().toString());
        textList.add(tvEmailLabel.getText().toString());
        textList.add(tvCountryLabel.getText().toString());
        // Example: a widest label of 60 becomes 87 after the 1.45 factor, and the int cast drops
        // any fraction.
        int copyWidth = (int) (DisplayUtil.measureTextWidthMax(12,textList.toArray(new String[]{})) * 1.45f);
        // -2 is WRAP_CONTENT for the height, and the four labels share this one params object.
        LinearLayout.LayoutParams copyParams=new LinearLayout.LayoutParams(copyWidth,-2);
        tvNameLabel.setLayoutParams(copyParams);
        tvMobileLabel.setLayoutParams(copyParams);
        tvEmailLabel.setLayoutParams(copyParams);
        tvCountryLabel.setLayoutParams(copyParams);
        ImageView ivCall = findViewById(R.id.iv_call);
        View iv_liner1 = findViewById(R.id.iv_liner1);
        // The call button is shown only when the menu permission grants it
        String permission = builder.role == 1 ? "call_seller" : "call_user";
        // If menus are not available or the permission is missing, the button and the first
        // divider are hidden together. The click listener set above stays attached either way.
        if (ResourceMenuManager.Companion.getInstance().isMenuAvailable()){
            if (ResourceMenuManager.Companion.getInstance().hasMenu(permission)){
                ivCall.setVisibility(View.VISIBLE);
                iv_liner1.setVisibility(View.VISIBLE);
            }
            else{
                ivCall.setVisibility(View.GONE);
                iv_liner1.setVisibility(View.GONE);
            }
        }
        else{
            ivCall.setVisibility(View.GONE);
            iv_liner1.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes the window to full width and content height, centers it, and lets a touch outside the
     * dialog cancel it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width =  WindowManager.LayoutParams.MATCH_PARENT;
        params.height =  WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Each handler rechecks the listener and user at click time and passes this dialog, so the
     * listener can dismiss it.
     */
    public final void onCallClick(Builder builder ,View view){
        if (builder.listener != null && builder.user != null)
            builder.listener.onCall(builder.user, this);
    }

    public final void onEditClick(Builder builder ,View view){
        if (builder.listener != null && builder.user != null)
            builder.listener.onEdit(builder.user, this);
    }

    public final void onDeleteClick(Builder builder ,View view){
        if (builder.listener != null && builder.user != null)
            builder.listener.onDelete(builder.user, this);
    }

    public final void onPasswordClick(Builder builder ,View view){
        if (builder.listener != null && builder.user != null)
            builder.listener.onPassword(builder.user, this);
    }
}
