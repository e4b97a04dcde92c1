/*
 * Builds a questionnaire dialog with a fixed aspect ratio, whose size and inner margins are worked
 * out from the window width. It shows a message and reports the next button and an optional
 * drop-down menu to a listener. Back and outside touches cannot close it, and the listener
 * receives the dialog so it can dismiss it. QuestionnaireBuilder collects the message, the menu
 * items and the listener, builds the dialog once, and shows it only when its context is an
 * Activity that is not finishing.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.android.module_core.util.DisplayUtil;
import com.brirafen.solar.R;
import com.brirafen.solar.custom.pop.CommPopWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 问卷调查
 */
public class QuestionnaireDialog extends AppCompatDialog {

    /**
     * onItemChosen gets the index of the chosen drop-down menu entry; onConfirm is called from the
     * next button.
     */
    public interface QuestionnaireListener {

        void onItemChosen(DialogInterface dialog, int position);

        void onConfirm(DialogInterface dialog);
    }

    /**
     * All sizes are set in the constructor, so builder values must be set before the first
     * showDialog. The box is 75% of the window width, capped at 400dp, and its height follows a
     * 1290:1048 ratio. With a 1080px window and 400dp equal to 1200px, w = 810 and h = 810 * 1290
     * / 1048 = 997.
     */
    private QuestionnaireDialog(Context context, QuestionnaireBuilder builder) {
        super(context, R.style.dialog_transparent);
        setContentView(R.layout.dialog_questionnaire_window);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        int w = (int) (DisplayUtil.getWindowWidth(context) * 0.75F);
        w = Math.min(w, DisplayUtil.dp2px(context, 400.0F));
        int h = (int) (w * 1290.0F / 1048.0F);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
        RelativeLayout layoutRoot = findViewById(R.id.layout_window);
        layoutRoot.setLayoutParams(params);
        // The next button is 80% of the box width, 648px in the example above.
        float nextWidth = w * 0.8F;
        params = new LinearLayout.LayoutParams((int) nextWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = DisplayUtil.dp2px(context, 15.0F);
        TextView tvNext = findViewById(R.id.tv_next);
        tvNext.setLayoutParams(params);
        ImageView imageView = findViewById(R.id.iv_dialog_close);
        // The close/menu icon is a 25dp square on the right, with a top margin of 7% of the box
        // height: 997 * 0.07 = 69px.
        int unit = DisplayUtil.dp2px(context, 25.0F);
        RelativeLayout.LayoutParams paramsEx = new RelativeLayout.LayoutParams(unit, unit);
        paramsEx.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        int vMargin = (int) (h * 0.07F);
        paramsEx.topMargin = vMargin;
        imageView.setLayoutParams(paramsEx);
        LinearLayout linearLayout = findViewById(R.id.layout_content);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The content area starts at 35% of the height (348px), has side margins of 10% of the
        // width (81px), and ends at the icon's top margin.
        vMargin = (int) (h * 0.35F);
        params1.topMargin = vMargin;
        vMargin = (int) (w * 0.1F);
        params1.leftMargin = vMargin;
        params1.rightMargin = vMargin;
        params1.bottomMargin = paramsEx.topMargin;
        linearLayout.setLayoutParams(params1);
        TextView tvTitle = findViewById(R.id.tv_title);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The title sits at 25% of the height (249px) and is indented 32% of the width (259px).
        vMargin = (int) (h * 0.25F);
        params2.topMargin = vMargin;
        vMargin = (int) (w * 0.32F);
        params2.leftMargin = vMargin;
        tvTitle.setLayoutParams(params2);
        TextView tvMsg = findViewById(R.id.tv_message);
        // A SpannableString message wins when set; otherwise the text of messageBuilder is shown.
        if (null != QuestionnaireBuilder.getMessage(builder)) {
            tvMsg.setText(QuestionnaireBuilder.getMessage(builder));
        } else {
            tvMsg.setText(QuestionnaireBuilder.getMessageBuilder(builder).toString());
        }
        // Line spacing is chosen by how much of the available height the text is expected to fill
        float gap = DisplayUtil.dp2px(context, 13.0F);
        // Estimates characters per line by taking each glyph as 13dp wide. At 3px per dp, gap =
        // 39px and 648 / 39 gives 16.
        int maxLineCount = (int) (nextWidth / gap);
        // Integer division: a 100-character message gives 100 / 16 = 6 lines.
        int lineCount = tvMsg.getText().length() / maxLineCount;
        unit = DisplayUtil.dp2px(context, 5.0F);
        // Compares the estimated lines with how many fit in 58% of the height. In the example, 997
        // * 0.58 / 39 truncates to 14, so scale = 6 / 14, about 0.43.
        float scale = (lineCount * 1.0F) / (int) (h * 0.58F / gap);
        // The fullest text is tested first and gets the tightest spacing. The other bands go from
        // emptiest to fullest, so 0.43 falls in the first of them and gets 3 units (15px at 3px
        // per dp), and 0.75 to 0.9 gets 1 unit.
        if (scale >= 0.9F) {
            tvMsg.setLineSpacing(unit * 0.5F, 1.0F);
        } else if (scale <= 0.55F) {
            tvMsg.setLineSpacing(unit * 3.0F, 1.0F);
        } else if (scale <= 0.65F) {
            tvMsg.setLineSpacing(unit * 2.0F, 1.0F);
        } else if (scale <= 0.75F) {
            tvMsg.setLineSpacing(unit * 1.2F, 1.0F);
        } else {
            tvMsg.setLineSpacing(unit * 1.0F, 1.0F);
        }
        // With no menu items the icon is INVISIBLE, keeping its layout space, and gets no click
        // listener.
        imageView.setVisibility(QuestionnaireBuilder.getItems(builder).isEmpty() ? View.INVISIBLE : View.VISIBLE);
        if (!QuestionnaireBuilder.getItems(builder).isEmpty()) {
            imageView.setOnClickListener(v -> showPopup(context, builder, imageView, v));
        }
        findViewById(R.id.tv_next).setOnClickListener(v -> onNextClick(builder, v));
    }

    /**
     * 弹出更多列表菜单
     */
    private void showPopup(Context context, QuestionnaireBuilder builder, ImageView imageView, View view) {
        // Shows the builder's menu items in a popup anchored below the icon.
        new CommPopWindow.Builder(context).resetData(QuestionnaireBuilder.getItems(builder))
                .setOnChooseItemListener((position, popWindow) -> onChooseItem(builder, position, popWindow))
                .showAsDropDown(imageView);
    }

    /**
     * Closes only the popup before notifying; the dialog stays open.
     */
    private void onChooseItem(QuestionnaireBuilder builder, int position, com.example.zhouwei.library.CustomPopWindow popWindow) {
        popWindow.dissmiss();
        if (null != QuestionnaireBuilder.getCallback(builder)) {
            QuestionnaireBuilder.getCallback(builder).onItemChosen(this, position);
        }
    }

    /**
     * Does not dismiss the dialog; that is left to the listener.
     */
    private void onNextClick(QuestionnaireBuilder builder, View view) {
        if (null != QuestionnaireBuilder.getCallback(builder)) {
            QuestionnaireBuilder.getCallback(builder).onConfirm(this);
        }
    }

    /**
     * The window fills the screen, and the sized box laid out in the constructor sits inside it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = LinearLayout.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        setCanceledOnTouchOutside(false);
    }

    public static class QuestionnaireBuilder {

        private SpannableString message;
        private StringBuilder messageBuilder = new StringBuilder();

        /**
         * Menu entries passed unchanged to CommPopWindow; they also decide whether the icon is
         * shown.
         */
        private List items = new ArrayList<>();
        /**
         * 回调
         */
        private QuestionnaireListener callback;

        private Context context;
        private QuestionnaireDialog dialog;

        public QuestionnaireBuilder(Context context) {
            this.context = context;
        }

        private static SpannableString getMessage(QuestionnaireBuilder builder) {
            return builder.message;
        }

        private static StringBuilder getMessageBuilder(QuestionnaireBuilder builder) {
            return builder.messageBuilder;
        }

        private static QuestionnaireListener getCallback(QuestionnaireBuilder builder) {
            return builder.callback;
        }

        private static List getItems(QuestionnaireBuilder builder) {
            return builder.items;
        }

        /**
         * Reuses an existing dialog, so message and items set after the first show do not change
         * the layout.
         */
        private QuestionnaireDialog createDialog() {
            return (dialog == null) ? new QuestionnaireDialog(context, this) : dialog;
        }

        /**
         * Takes precedence over messageBuilder when not null.
         */
        public QuestionnaireBuilder setMessage(SpannableString message) {
            this.message = message;
            return this;
        }

        public QuestionnaireBuilder setCallback(QuestionnaireListener callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Clears first; null or empty input leaves no items, which hides the menu icon if the
         * dialog has not been built yet.
         */
        public QuestionnaireBuilder setItems(List items) {
            this.items.clear();
            if (null != items && !items.isEmpty()) {
                this.items.addAll(items);
            }
            return this;
        }

        /**
         * The dialog is built even when the context is not an Activity, but it is shown only for
         * an Activity that is not finishing. Any exception from show() is caught and ignored, and
         * the dialog is returned in every case.
         */
        public QuestionnaireDialog showDialog() {
            if (dialog == null) {
                dialog = createDialog();
            }
            try {
                if (context instanceof Activity && !((Activity) context).isFinishing()) {
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                }
            } catch (Exception e) {
            }
            return dialog;
        }
    }

}
