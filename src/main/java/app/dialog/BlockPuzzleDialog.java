/*
 * Shows a slider puzzle captcha in a dialog and reports a pass result to a listener when the
 * server accepts the slide. BlockPuzzleBuilder.fetchCaptcha requests a first puzzle and stores its
 * two base64 images, token and secret key. It then creates and shows the dialog, whose constructor
 * copies those four values. Each drag result from DragImageView goes to verifyPoint, which checks
 * the slide ratio with the server. A pass encrypts the token and point for VerifyListener and
 * closes the dialog, while a rejection, an error or the refresh button calls loadCaptcha to
 * replace all four values with a new puzzle.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.android.module_core.net.HttpObserver;
import com.android.module_core.util.AESUtil;
import com.android.module_core.util.DisplayUtil;
import com.android.module_core.util.ImageUtils;
import com.android.module_core.util.rx.RxLifecycleUtil;
import com.brirafen.solar.R;
import com.brirafen.solar.custom.DragImageView;
import com.brirafen.solar.model.entity.BlockReqRootEntity;
import com.brirafen.solar.model.entity.Point;

import app.api3.VerificationApi;

/**
 * 滑块验证码弹框
 */
public class BlockPuzzleDialog extends Dialog {

    private DragImageView dragView;

    private String originalImage;

    private String jigsawImage;

    /**
     * The token and secretKey belong to the puzzle on screen. loadCaptcha replaces both together
     * with the images, and verifyPoint sends them back, so a check refers to the last loaded
     * puzzle.
     */
    private String token;

    private String secretKey;

    private Context context;

    private BlockPuzzleBuilder builder;

    private VerificationApi captchaRepository = new VerificationApi();

    private BlockPuzzleDialog(Context paramContext, BlockPuzzleBuilder builder) {
        super(paramContext, R.style.dialog_transparent);
        this.builder = builder;
        this.context = builder.context;
        setContentView(R.layout.dialog_block_puzzle);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Casting the context to Activity means the builder must be given an Activity; any other
        // Context throws ClassCastException here.
        Display mDisplay = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width is the display width less 25 dp on each side, and it overrides the
        // MATCH_PARENT width set just above. For a 1080 px display where 25 dp is 75 px, the
        // dialog is 1080 - 150 = 930 px wide.
        int dialogWidth15 = DisplayUtil.dp2px(paramContext, 25.0f);
        lp.width = mDisplay.getWidth() - dialogWidth15 * 2;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(false);
        // The puzzle data is copied from the builder once, so later changes to the builder fields
        // do not reach this dialog.
        originalImage = builder.originalImageBase64;
        jigsawImage = builder.jigsawImageBase64;
        token = builder.tokenValue;
        secretKey = builder.secretKeyValue;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The placeholder drawable is loaded first and then replaced at once with the decoded
        // puzzle images from the builder.
        initDragView();
        // The view gets true for setSBUnMove here and after each successful reload, and false
        // after a failed one.
        dragView.setUp(ImageUtils.GlideEngine.createGlideEngine().base64ToBitmap(originalImage), ImageUtils.GlideEngine.createGlideEngine().base64ToBitmap(jigsawImage));
        dragView.setSBUnMove(true);
        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
        findViewById(R.id.iv_refresh).setOnClickListener(this::onRefreshClick);
        // Every drag result reported by the view triggers a server check.
        dragView.setDragListenner(this::onDragChanged);
    }

    private void initDragView() {
        dragView = findViewById(R.id.dragView);
        Bitmap bitmap = ImageUtils.GlideEngine.createGlideEngine().getBitmap(getContext(), R.drawable.bg_default);
        dragView.setUp(bitmap, bitmap);
        dragView.setSBUnMove(false);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onRefreshClick(View v) {
        loadCaptcha();
    }

    private void onDragChanged(double verifyRatio) {
        verifyPoint(verifyRatio);
    }

    private void verifyPoint(double verifyRatio) {
        // The point carries the slide ratio as x and a fixed 5 as y. It is serialized to JSON only
        // for the pass data, while the server check is sent the raw ratio.
        Point point = new Point(verifyRatio, 5);
        point.setY(5);
        point.setX(verifyRatio);
        String passDataJson = new com.google.gson.Gson().toJson(point);
        captchaRepository.checkBlockPuzzle(token, secretKey, verifyRatio).as(RxLifecycleUtil.bindLifecycle()).subscribe(new HttpObserver<BlockReqRootEntity>() {
            @Override
            public void onSuccess(BlockReqRootEntity entity) {
                // On a pass, the listener receives the token and the point JSON joined by "---"
                // and AES-encoded with this puzzle's secret key. The boolean handed over is true
                // in this branch, and the view is reset before the dialog is dismissed.
                if (entity.isSuccess()) {
                    if (builder != null && builder.listener != null) {
                        String passData = token + "---" + passDataJson;
                        builder.listener.onVerified(entity.isSuccess(), AESUtil.encode(passData, secretKey));
                    }
                    dragView.reset();
                    BlockPuzzleDialog.this.dismiss();
                } else {
                    // A rejected slide resets the view and loads a fresh puzzle, so the old token
                    // is not sent again.
                    dragView.reset();
                    loadCaptcha();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Network or server errors are handled the same way as a rejected slide.
                dragView.reset();
                loadCaptcha();
            }
        });
    }

    /**
     * Fetches a new puzzle, and only when isBlockSuccess holds does it replace the images, token
     * and key and set up the view. Otherwise the old data stays and setSBUnMove(false) is applied.
     */
    private void loadCaptcha() {
        captchaRepository.getBlockPuzzle().as(RxLifecycleUtil.bindLifecycle()).subscribe(new HttpObserver<BlockReqRootEntity>() {
            @Override
            public void onSuccess(BlockReqRootEntity entity) {
                if (entity.isBlockSuccess()) {
                    originalImage = entity.getRepData().getOriginalImageBase64();
                    jigsawImage = entity.getRepData().getJigsawImageBase64();
                    token = entity.getRepData().getToken();
                    secretKey = entity.getRepData().getSecretKey();
                    dragView.setUp(ImageUtils.GlideEngine.createGlideEngine().base64ToBitmap(originalImage), ImageUtils.GlideEngine.createGlideEngine().base64ToBitmap(jigsawImage));
                    dragView.setSBUnMove(true);
                } else {
                    dragView.setSBUnMove(false);
                }
            }

            @Override
            public void onError(int code, String msg) {
                dragView.setSBUnMove(false);
            }
        });
    }

    /**
     * Collects the first puzzle and the listener. fetchCaptcha is the only path that shows the
     * dialog, since show is private.
     */
    public static class BlockPuzzleBuilder {
        Context context;
        BlockPuzzleDialog dialog;

        String originalImageBase64;

        String jigsawImageBase64;

        String tokenValue;

        String secretKeyValue;

        VerifyListener listener;

        public BlockPuzzleBuilder(Context con) {
            this.context = con;
        }

        /**
         * Returns a new dialog while none is stored. Only show stores the result, so calling this
         * directly builds a separate instance each time.
         */
        public BlockPuzzleDialog createDialog() {
            if (dialog == null) {
                return new BlockPuzzleDialog(context, this);
            }
            return dialog;
        }

        public BlockPuzzleBuilder setListener(VerifyListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Stores the dialog on first use and shows it only if it is not already visible, so
         * repeated fetches reuse one dialog.
         */
        private BlockPuzzleDialog show() {
            if (dialog == null) {
                dialog = createDialog();
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
            return dialog;
        }

        /**
         * Fills the builder fields before calling show, because the dialog constructor copies
         * them. Only onSuccess is overridden, and nothing is shown when isBlockSuccess is false.
         * Once a dialog is stored, a later fetch updates these fields, but that dialog keeps the
         * values it copied.
         */
        public void fetchCaptcha() {
            new VerificationApi().getBlockPuzzle().as(RxLifecycleUtil.bindLifecycle())
                    .subscribe(new HttpObserver<BlockReqRootEntity>() {
                        @Override
                        public void onSuccess(BlockReqRootEntity entity) {
                            if (entity.isBlockSuccess()) {
                                originalImageBase64 = entity.getRepData().getOriginalImageBase64();
                                jigsawImageBase64 = entity.getRepData().getJigsawImageBase64();
                                tokenValue = entity.getRepData().getToken();
                                secretKeyValue = entity.getRepData().getSecretKey();
                                BlockPuzzleBuilder.this.show();
                            }
                        }
                    });
        }
    }

    /**
     * Receives the result of an accepted slide, together with the encoded pass data built in
     * verifyPoint.
     */
    public interface VerifyListener {
        void onVerified(boolean verified, String passData);
    }
}
