/*
 * Centered dialog that cannot be cancelled, with an image banner, an optional title and message,
 * and either a left/right button pair or a single center button. VersionDialogBuilder stores all
 * texts, color resource ids, listeners and layout flags. The constructor reads them once to
 * configure the views, so values changed after the dialog is built have no effect. show() builds
 * the dialog on the first call and reuses it afterwards. Back presses and outside taps are both
 * disabled, so the dialog closes only when a button listener dismisses the DialogInterface it
 * receives.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.module_core.custom.AlignNBTextView;
import com.android.module_core.util.DisplayUtil;
import com.brirafen.solar.R;

import me.codeboy.android.aligntextview.AlignTextView;

public class VersionDialog extends Dialog {

    public VersionDialog(Context context, VersionDialogBuilder builder) {
        super(context, R.style.dialog_transparent);

        setContentView(R.layout.dialog_app_version);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        ImageView ivIcon = (ImageView) findViewById(R.id.icon_version);
        // The banner gets the window width minus 48dp on each side. Example: with a 1080px window
        // and 48dp equal to 144px, the width is 1080 - 288 = 792 and the height is 792 * 132 / 279
        // = 374.7, truncated to 374.
        int horizontalInterval = DisplayUtil.dp2px(getContext(), 48f);
        int imgWeight = DisplayUtil.getWindowWidth(getContext()) - horizontalInterval * 2;
        // image keeps a 279:132 width-to-height ratio
        int imgHeight = (int) (imgWeight * 132 * 1.0 / 279);
        // Only the computed height is applied, with MATCH_PARENT width, so the ratio holds only
        // when the parent's width equals the computed width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imgHeight);
        ivIcon.setLayoutParams(layoutParams);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        AlignNBTextView tvMessage = (AlignNBTextView) findViewById(R.id.tv_msg);
        LinearLayout layoutButton = (LinearLayout) findViewById(R.id.layout_button);
        TextView tvLeft = (TextView) findViewById(R.id.tv_left);
        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        TextView tvCenter = (TextView) findViewById(R.id.tv_center);
        // A null or empty title hides the title view. The title color is a color resource id, and
        // 0 keeps the layout's color.
        if (!TextUtils.isEmpty(VersionDialogBuilder.getTitle(builder))) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(VersionDialogBuilder.getTitle(builder));
            if (VersionDialogBuilder.getTitleColor(builder) != 0) {
                tvTitle.setTextColor(getContext().getResources().getColor(VersionDialogBuilder.getTitleColor(builder)));
            }
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(VersionDialogBuilder.getMessage(builder))) {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setTextValue(VersionDialogBuilder.getMessage(builder));
            // Only LEFT and CENTER are matched exactly; any other gravity, including combined
            // flags such as LEFT|CENTER_VERTICAL, falls through to right alignment. The builder
            // defaults to CENTER.
            if (Gravity.LEFT == VersionDialogBuilder.getGravity(builder)) {
                tvMessage.setAlign(AlignTextView.Align.ALIGN_LEFT);
            } else if (Gravity.CENTER == VersionDialogBuilder.getGravity(builder)) {
                tvMessage.setAlign(AlignTextView.Align.ALIGN_CENTER);
            } else {
                tvMessage.setAlign(AlignTextView.Align.ALIGN_RIGHT);
            }
            if (VersionDialogBuilder.getMessageColor(builder) != 0) {
                tvMessage.setTextColor(getContext().getResources().getColor(VersionDialogBuilder.getMessageColor(builder)));
            }
        } else {
            tvMessage.setVisibility(View.GONE);
        }

        // A button is shown only with non-empty text. A click handler is attached only when a
        // listener is given, so a button with text but no listener does nothing when tapped.
        if (!TextUtils.isEmpty(VersionDialogBuilder.getLeftText(builder))) {
            // Showing the button row here is overridden by the singleButton check below.
            layoutButton.setVisibility(View.VISIBLE);

            tvLeft.setVisibility(View.VISIBLE);
            tvLeft.setText(VersionDialogBuilder.getLeftText(builder));
            if (VersionDialogBuilder.getLeftColor(builder) != 0) {
                tvLeft.setTextColor(getContext().getResources().getColor(VersionDialogBuilder.getLeftColor(builder)));
            }
            if (VersionDialogBuilder.getLeftListener(builder) != null) {
                tvLeft.setOnClickListener(v -> onLeftClick(builder, v));
            }
        } else {
            tvLeft.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(VersionDialogBuilder.getRightText(builder))) {
            layoutButton.setVisibility(View.VISIBLE);

            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(VersionDialogBuilder.getRightText(builder));
            if (VersionDialogBuilder.getRightColor(builder) != 0) {
                tvRight.setTextColor(getContext().getResources().getColor(VersionDialogBuilder.getRightColor(builder)));
            }
            if (VersionDialogBuilder.getRightListener(builder) != null) {
                tvRight.setOnClickListener(v -> onRightClick(builder, v));
            }
        } else {
            tvRight.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(VersionDialogBuilder.getCenterText(builder))) {
            tvCenter.setVisibility(View.VISIBLE);
            tvCenter.setText(VersionDialogBuilder.getCenterText(builder));
            if (VersionDialogBuilder.getCenterColor(builder) != 0) {
                tvCenter.setTextColor(getContext().getResources().getColor(VersionDialogBuilder.getCenterColor(builder)));
            }
            if (VersionDialogBuilder.getCenterListener(builder) != null) {
                tvCenter.setOnClickListener(v -> onCenterClick(builder, v));
            }
        } else {
            tvCenter.setVisibility(View.GONE);
        }

        // singleButton decides the final layout and overrides the visibility set above. True shows
        // the center button and hides the pair even when no center text was set. False hides the
        // center button even when it has text, and shows the pair row even when both sides are
        // empty.
        if (VersionDialogBuilder.isSingleButton(builder)) {
            tvCenter.setVisibility(View.VISIBLE);
            layoutButton.setVisibility(View.GONE);
        } else {
            tvCenter.setVisibility(View.GONE);
            layoutButton.setVisibility(View.VISIBLE);
        }
        // Repeats the earlier call, so back presses still cannot cancel the dialog.
        setCancelable(false);
    }

    /**
     * Listeners receive this dialog and 0 as the which value whichever button was tapped; buttons
     * are told apart only by which listener runs.
     */
    private void onLeftClick(VersionDialogBuilder builder, View v) {
        VersionDialogBuilder.getLeftListener(builder).onClick(this, 0);
    }

    private void onRightClick(VersionDialogBuilder builder, View v) {
        VersionDialogBuilder.getRightListener(builder).onClick(this, 0);
    }

    /**
     * Reached only when a center listener was set, since the click handler is attached only then.
     */
    private void onCenterClick(VersionDialogBuilder builder, View v) {
        VersionDialogBuilder.getCenterListener(builder).onClick(this, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
        // Set again here along with the window size, so outside taps stay ignored once the window
        // exists.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Mutable holder for all dialog settings. Color fields are resource ids where 0 means unset,
     * and gravity defaults to CENTER.
     */
    public static class VersionDialogBuilder {
        public Context context;
        public String title;
        public String message;
        public String leftText;
        public int leftColor;
        public String rightText;
        public DialogInterface.OnClickListener leftListener;
        public DialogInterface.OnClickListener rightListener;
        public DialogInterface.OnClickListener centerListener;
        public String centerText;
        public int centerColor;
        public int gravity = Gravity.CENTER;
        public int rightColor;
        public int messageColor;
        public int titleColor;
        public boolean singleButton;

        public VersionDialog dialog;

        public VersionDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * These static getters are how the dialog constructor reads the builder's settings.
         */
        public static int getRightColor(VersionDialogBuilder builder) {
            return builder.rightColor;
        }

        public static DialogInterface.OnClickListener getRightListener(VersionDialogBuilder builder) {
            return builder.rightListener;
        }

        public static String getRightText(VersionDialogBuilder builder) {
            return builder.rightText;
        }

        public static String getLeftText(VersionDialogBuilder builder) {
            return builder.leftText;
        }

        public static int getLeftColor(VersionDialogBuilder builder) {
            return builder.leftColor;
        }

        public static DialogInterface.OnClickListener getLeftListener(VersionDialogBuilder builder) {
            return builder.leftListener;
        }

        public static DialogInterface.OnClickListener getCenterListener(VersionDialogBuilder builder) {
            return builder.centerListener;
        }

        public static String getCenterText(VersionDialogBuilder builder) {
            return builder.centerText;
        }

        public static int getCenterColor(VersionDialogBuilder builder) {
            return builder.centerColor;
        }

        public static boolean isSingleButton(VersionDialogBuilder builder) {
            return builder.singleButton;
        }

        public static int getGravity(VersionDialogBuilder builder) {
            return builder.gravity;
        }

        public static String getTitle(VersionDialogBuilder builder) {
            return builder.title;
        }

        public static int getTitleColor(VersionDialogBuilder builder) {
            return builder.titleColor;
        }

        public static String getMessage(VersionDialogBuilder builder) {
            return builder.message;
        }

        public static int getMessageColor(VersionDialogBuilder builder) {
            return builder.messageColor;
        }

        /**
         * Returns a new dialog unless show() has already stored one; calling create() directly
         * does not store its result.
         */
        public VersionDialog create() {
            return dialog == null ? new VersionDialog(context, this) : dialog;
        }

        public VersionDialog show() {
            if (dialog == null) {
                dialog = create();
            }
            // Calls made while the dialog is visible do nothing and return the same instance.
            if (!dialog.isShowing()) {
                dialog.show();
            }
            return dialog;
        }

        public VersionDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public VersionDialogBuilder setRightButton(String rightText,
                                                   DialogInterface.OnClickListener rightListener) {
            this.rightText = rightText;
            this.rightListener = rightListener;
            return this;
        }


        /**
         * Resolves the string resource at call time through the builder's context, then delegates
         * to the text version.
         */
        public VersionDialogBuilder setRightButton(int textId,
                                                   DialogInterface.OnClickListener rightListener) {
            return setRightButton(context.getString(textId), rightListener);
        }

        public VersionDialogBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public VersionDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public VersionDialogBuilder setLeftButton(String leftText,
                                                  DialogInterface.OnClickListener leftListener) {
            this.leftText = leftText;
            this.leftListener = leftListener;
            return this;
        }

        public VersionDialogBuilder setLeftButton(int textId,
                                                  DialogInterface.OnClickListener leftListener) {
            return setLeftButton(context.getString(textId), leftListener);
        }

        public VersionDialogBuilder setCenterButton(String centerText,
                                                    DialogInterface.OnClickListener centerListener) {
            this.centerText = centerText;
            this.centerListener = centerListener;
            return this;
        }

        public VersionDialogBuilder setCenterButton(int textId,
                                                    DialogInterface.OnClickListener centerListener) {
            return setCenterButton(context.getString(textId), centerListener);
        }

        /**
         * Chooses between the single center button and the left/right pair; the default, false,
         * shows the pair.
         */
        public VersionDialogBuilder setSingleButton(boolean b) {
            this.singleButton = b;
            return this;
        }
    }
}
