// Stand-in for the uCrop API of PictureSelector's uCrop fork (com.yalantis.ucrop, not served). There is
// no crop screen here: start() cuts the largest centred area of the chosen aspect ratio out of the
// source image, writes it as JPEG to the destination and returns it to the fragment's
// onActivityResult (RESULT_OK, the destination under MediaStore.EXTRA_OUTPUT), as the crop screen
// would when the user accepts the default frame.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class UCrop {

    private final Uri source;
    private final Uri destination;
    private Options options = new Options();

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    @SuppressWarnings("deprecation")
    public void start(Context context, Fragment fragment, int requestCode) {
        Intent data = new Intent();
        int resultCode;
        try {
            crop(context);
            data.putExtra(MediaStore.EXTRA_OUTPUT, destination);
            resultCode = Activity.RESULT_OK;
        } catch (Exception e) {
            data.putExtra("com.yalantis.ucrop.Error", e);
            resultCode = 96;
        }
        int code = resultCode;
        new Handler(Looper.getMainLooper()).post(() -> fragment.onActivityResult(requestCode, code, data));
    }

    private void crop(Context context) throws Exception {
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new IllegalArgumentException("not an image: " + source);
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (options.ratioX > 0 && options.ratioY > 0) {
            float ratio = options.ratioX / options.ratioY;
            if (w / (float) h > ratio) {
                w = Math.round(h * ratio);
            } else {
                h = Math.round(w / ratio);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, w, h);
        try (OutputStream out = context.getContentResolver().openOutputStream(destination)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    public static class Options {
        private float ratioX;
        private float ratioY;
        private boolean forbidCropGifWebp;
        private int statusBarColor;

        public void isForbidCropGifWebp(boolean forbid) {
            this.forbidCropGifWebp = forbid;
        }

        public void withAspectRatio(float x, float y) {
            this.ratioX = x;
            this.ratioY = y;
        }

        public void setStatusBarColor(int color) {
            this.statusBarColor = color;
        }
    }
}
