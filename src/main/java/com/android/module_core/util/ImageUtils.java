/*
 * Image loading helpers for the picture selector library's ImageEngine and for app screens, all
 * held in the nested GlideEngine singleton. Callers get the one instance from createGlideEngine
 * and then call a load method. Each load method sets the ImageView's scale type, builds Glide
 * RequestOptions (placeholder, error, crop or corner transforms, cache policy) and hands the
 * request to Glide, which fetches and displays asynchronously. Most ImageEngine overrides delegate
 * to loadUrl, so the library's views share one default icon and cache policy. Two helpers decode
 * bitmaps synchronously, from base64 text or from a drawable resource.
 */
package com.android.module_core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.android.module_core.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Outer holder with no members of its own; all behaviour lives in GlideEngine.
 */
public class ImageUtils {

    /**
     * Lazily created singleton with a private constructor, so createGlideEngine is the only way to
     * obtain it; it keeps no per-request state, so one instance serves every caller.
     */
    public static final class GlideEngine implements ImageEngine {
        /**
         * Assigned once by createGlideEngine and reused afterwards.
         */
        private static GlideEngine instance;

        private GlideEngine() {
        }

        /**
         * 创建GlideEngine
         */
        public static GlideEngine createGlideEngine() {
            // Double-checked locking: the outer test skips the lock once the instance exists, and
            // the inner test under the class lock stops two threads that both saw null from each
            // creating an instance.
            if (instance == null) {
                synchronized (GlideEngine.class) {
                    if (instance == null) {
                        instance = new GlideEngine();
                    }
                }
            }
            return instance;
        }

        /**
         * 根据base64字符串 转换成 bitmap
         *
         * @param base64 base64
         * @return bitmap
         */
        public Bitmap base64ToBitmap(String base64) {
            if (TextUtils.isEmpty(base64)) {
                return null;
            }
            // Removes a PNG data-URI prefix if present so only the base64 payload is decoded;
            // prefixes for other image types are not removed.
            String replace = base64.replace("data:image/png;base64,", "");
            // Base64.decode throws IllegalArgumentException on malformed input.
            byte[] buffer = Base64.decode(replace, Base64.DEFAULT);
            // BitmapFactory returns null when the bytes are not a decodable image, so callers must
            // handle null here as well as for empty input.
            return BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
        }

        /**
         * 获取bitmap
         *
         * @param context
         * @param resId   资源id
         * @return 将资源文件转成bitmap
         */
        public Bitmap getBitmap(Context context, int resId) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            TypedValue value = new TypedValue();
            try {
                // Opening the raw resource fills value with the density of the resource bucket it
                // resolved to; the stream is closed at once because only that metadata is needed,
                // and a failure on close is ignored.
                context.getResources().openRawResource(resId, value).close();
            } catch (IOException ignored) {
            }
            // Setting the target density to the source density, with inScaled false, makes the
            // decoder return the bitmap at its stored pixel size with no density scaling.
            options.inTargetDensity = value.density;
            options.inScaled = false;
            return BitmapFactory.decodeResource(context.getResources(), resId, options);
        }

        /**
         * 用Glide加载图片
         *
         * @param context   上下文
         * @param url       图片路径
         * @param imageView 要显示在哪个imageView
         */
        @Override
        public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
            // Passes the view's current scale type, so loadUrl leaves it unchanged; an empty URL
            // clears the view.
            loadUrl(context, imageView, imageView.getScaleType(), url);
        }

        /**
         * 加载图片列表图片
         *
         * @param context
         * @param url
         * @param imageView
         */
        @Override
        public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
            // Grid cells are decoded at 200x200 and center-cropped whatever the view size, which
            // keeps memory per cell fixed; no error image is set.
            Glide.with(context)
                    .load(url)
                    .override(200, 200)
                    .centerCrop()
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.picture_image_placeholder))
                    .into(imageView);
        }

        /**
         * 加载相册目录
         *
         * @param context
         * @param url
         * @param imageView
         */
        @Override
        public void loadAlbumCover(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
            // Album covers get the same default icon and no-disk-cache policy as loadImage.
            loadUrl(context, imageView, imageView.getScaleType(), url);
        }

        /**
         * 加载gif
         *
         * @param context
         * @param url
         * @param imageView
         */
        public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
            // asGif makes Glide decode the source as an animated GIF.
            Glide.with(context).asGif().load(url).into(imageView);
        }

        /**
         * 加载第一帧gif
         *
         * @param context   上下文对象
         * @param url       gif资源
         * @param imageView 显示的imageView
         */
        public void loadAsGifFirstImage(@NonNull Context context, @NonNull Integer url, @NonNull ImageView imageView) {
            // asBitmap decodes a single static bitmap, so an animated GIF resource shows only its
            // first frame.
            Glide.with(context).asBitmap().load(url).into(imageView);
        }

        /**
         * 加载长图
         *
         * @param context
         * @param url
         * @param imageView
         * @param sumWidth
         */
        public void loadAutoLinerLayoutImage(Context context, String url, ImageView imageView, final int sumWidth) {
            // The 0.6 thumbnail request loads a smaller preview first, so setResource can run
            // twice, once for the preview and once for the full image; each run recomputes the
            // height from that bitmap's own aspect ratio.
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .thumbnail(0.6f)
                    .into(new ImageViewTarget(imageView) {
                        // The raw ImageViewTarget hands over an Object; this bridge casts it and
                        // forwards it to the Bitmap overload below.
                        @Override
                        public void setResource(Object resource) {
                            setResource((Bitmap) resource);
                        }

                        public void setResource(Bitmap resource) {
                            if (resource != null) {
                                imageView.setImageBitmap(resource);
                                //宽度还是相片的宽度
                                int width = resource.getWidth();
                                //高度是根据比例来生成的。
                                int i = resource.getHeight();
                                // Height keeps the image's aspect ratio at the given width:
                                // sumWidth 1080 with a 500x1000 bitmap gives 1080*1000/500 = 2160.
                                // Multiplying by 1.0 makes the division floating point, so the
                                // ratio is truncated only at the final cast.
                                int height = (int) (sumWidth * i * 1.0 / width);
                                // -1 is MATCH_PARENT, so the view spans its parent's width while
                                // the height is fixed at the computed value; these are
                                // LinearLayout params, matching a LinearLayout parent.
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, height);
                                imageView.setLayoutParams(params);
                            }
                        }
                    });
        }

        /**
         * 加载网络圆形图片
         */
        public void loadCircleUrl(Context context, ImageView imageView, ScaleType scaleType, String url) {
            // Passes 0 as both the placeholder and the error resource id.
            loadCircleUrl(context, imageView, scaleType, url, 0, 0);
        }

        /**
         * 加载图片（可指定加载中以及加载失败图片），设置固定缩放类型，（圆形）
         *
         * @param context   上下文
         * @param imageView 显示哪个
         * @param scaleType 缩放类型
         * @param url       网址
         */
        public void loadCircleUrl(Context context, ImageView imageView, ScaleType scaleType, String url, int placeholder, int error) {
            imageView.setScaleType(scaleType);
            // circleCrop makes Glide crop the image to a circle before display;
            // DiskCacheStrategy.NONE stores nothing on disk, so each fresh load fetches the URL
            // again.
            RequestOptions options = new RequestOptions()
                    .fallback(placeholder).placeholder(placeholder)
                    .error(error).circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE);

            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }

        /**
         * 加载资源图片，设置固定缩放类型，（圆角）
         *
         * @param context   上下文
         * @param url       图片id
         * @param scaleType 缩放类型
         * @param imageView 显示哪个
         */
        public void loadImage(Context context, Integer url, ImageView.ScaleType scaleType, ImageView imageView) {
            // Uses a default corner radius of 1 dp.
            loadImage(context, url, scaleType, 1, imageView);
        }

        /**
         * 加载资源图片，设置固定缩放类型，（圆角）
         *
         * @param context   上下文
         * @param url       图片id
         * @param imageview 显示哪个
         * @param scaleType 缩放类型
         * @param angle     圆角角度
         */
        public void loadImage(Context context, Integer url, ImageView.ScaleType scaleType, int angle, ImageView imageview) {
            imageview.setScaleType(scaleType);
            // angle is taken as dp and converted to pixels by DisplayUtil.dp2px before
            // RoundedCorners uses it as the radius.
            int dp2px = DisplayUtil.dp2px(context, angle);
            // Only rounded corners are applied here, with no center crop, unlike loadRoundUrl.
            RequestOptions options = new RequestOptions()
                    .transforms(new RoundedCorners(dp2px))
                    .diskCacheStrategy(DiskCacheStrategy.NONE);

            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageview);
        }

        /**
         * 加载gif
         *
         * @param context
         * @param url
         * @param imageView
         */
        public void loadAsGifImage(@NonNull Context context, @NonNull Integer url, @NonNull ImageView imageView) {
            Glide.with(context).asGif().load(url).into(imageView);
        }

        /**
         * 加载图片（使用默认的加载中以及加载失败图片），设置固定缩放类型
         *
         * @param context   上下文
         * @param imageView 显示哪个
         * @param scaleType 缩放类型
         * @param url       网址
         */
        public void loadUrl(Context context, ImageView imageView, ScaleType scaleType, String url) {
            // The scale type is set before the empty check, so it also applies when the view is
            // only cleared.
            imageView.setScaleType(scaleType);
            if (TextUtils.isEmpty(url)) {
                // Resource id 0 clears the image, so a reused view such as a list row does not
                // keep its previous picture.
                imageView.setImageResource(0);
                return;
            }
            // The same default icon serves while loading, on error, and as the fallback for a null
            // model.
            RequestOptions options = new RequestOptions()
                    .fallback(R.mipmap.icon_load_default)
                    .placeholder(R.mipmap.icon_load_default)
                    .error(R.mipmap.icon_load_default)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);

            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }

        /**
         * 加载图片（可指定加载中以及加载失败图片），设置固定缩放类型
         *
         * @param context   上下文
         * @param imageView 显示哪个
         * @param scaleType 缩放类型
         * @param url       网址
         */
        public void loadUrl(Context context, ImageView imageView, ScaleType scaleType, String url, int placeholder, int error) {
            imageView.setScaleType(scaleType);
            if (TextUtils.isEmpty(url)) {
                // An empty URL shows the error image here, whereas the overload without ids clears
                // the view.
                imageView.setImageResource(error);
                return;
            }
            RequestOptions options = new RequestOptions()
                    .fallback(placeholder).placeholder(placeholder)
                    .error(error)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);

            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }

        /**
         * 加载网络圆角图片
         *
         * @param context   上下文
         * @param imageview 显示哪个
         * @param scaleType 缩放类型
         * @param angle     圆角角度
         * @param url       网址
         */
        public void loadRoundUrl(Context context, ImageView imageview, ScaleType scaleType, int angle, String url, int placeholder, int error) {
            imageview.setScaleType(scaleType);
            if (TextUtils.isEmpty(url)) {
                // An empty URL shows the placeholder here, not the error image.
                imageview.setImageResource(placeholder);
                return;
            }
            int dp2px = DisplayUtil.dp2px(context, angle);
            // CenterCrop runs before RoundedCorners so the corners are cut on the already-cropped
            // image; in the other order the crop would trim the rounded edges away.
            RequestOptions options = new RequestOptions()
                    .fallback(placeholder).placeholder(placeholder)
                    .error(error)
                    .transforms(new CenterCrop(), new RoundedCorners(dp2px))
                    .diskCacheStrategy(DiskCacheStrategy.NONE);

            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageview);
        }

        /**
         * 加载网络圆角图片
         *
         * @param context   上下文
         * @param imageview 显示哪个
         * @param scaleType 缩放类型
         * @param angle     圆角角度
         * @param url       网址
         */
        public void loadRoundUrl(Context context, ImageView imageview, ScaleType scaleType, int angle, String url) {
            // Passes 0 as both the placeholder and the error resource id.
            loadRoundUrl(context, imageview, scaleType, angle, url, 0, 0);
        }

        /**
         * 加载网络图片（圆角，居中剪裁）
         *
         * @param context   上下文
         * @param imageview 显示哪个
         * @param scaleType 缩放类型
         * @param url       网址
         */
        public void loadCoverRoundUrl(Context context, ImageView imageview, ScaleType scaleType, int angle, String url) {
            imageview.setScaleType(scaleType);
            if (TextUtils.isEmpty(url)) {
                imageview.setImageResource(0);
                return;
            }
            // skipMemoryCache together with DiskCacheStrategy.ALL keeps results on disk only, so
            // repeat loads decode from disk instead of reusing a bitmap held in memory. frame
            // takes microseconds, so 1000000 selects the frame one second into a video source.
            int rid = DisplayUtil.dp2px(context, angle);
            //跳帧
            RequestOptions options = new RequestOptions()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .frame(1000000)
                    .transforms(new CenterCrop(), new RoundedCorners(rid));

            // These options apply to this single request only.
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageview);
        }

        /**
         * 加载网络圆角图片
         *
         * @param context   上下文
         * @param url       网址
         * @param imageview 显示哪个
         */
        public void loadFolderImage(Context context, String url, ImageView imageview) {
            // Decodes at 180x180 scaled by sizeMultiplier 0.5, so about 90x90 pixels,
            // center-cropped, then wraps the bitmap in a RoundedBitmapDrawable instead of rounding
            // it with a Glide transform.
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .override(180, 180)
                    .centerCrop()
                    .sizeMultiplier(0.5f)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.picture_image_placeholder))
                    .into(new BitmapImageViewTarget(imageview) {
                        @Override
                        public void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            // The radius is 8 pixels, not converted from dp, so the rounding looks
                            // smaller on denser screens.
                            circularBitmapDrawable.setCornerRadius(8F);
                            imageview.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }

        /**
         * 加载网络图片
         *
         * @param context
         * @param imageView
         * @param placeholder
         * @param error
         */
        @Override
        public void loadImage(Context context, ImageView imageView, String url, int placeholder, int error) {
            // placeholder and error are not passed on; loadUrl applies its fixed default icon for
            // both.
            loadUrl(context, imageView, imageView.getScaleType(), url);
        }

        /**
         * 加载第一帧
         *
         * @param context   上下文
         * @param url       视频/网络视频地址
         * @param imageView 显示哪个ImageView
         */
        public void loadVideoScreenshot(final Context context, String url, ImageView imageView) {
            // 用Glide加载视频的第一帧
            BaseRequestOptions mOptions = RequestOptions.frameOf(0);
            // frameOf(0) asks for the frame at time 0, the first frame. This transformation
            // returns the frame unchanged; its updateDiskCacheKey feeds the package name plus a
            // fixed suffix into Glide's disk cache key.
            mOptions.transform(new BitmapTransformation() {
                @Override
                public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                    return toTransform;
                }

                @Override
                public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
                    try {
                        // getBytes with a Charset argument throws no checked exception; the catch
                        // only prints anything unexpected.
                        messageDigest.update((context.getPackageName() + "RotateTransform").getBytes(StandardCharsets.UTF_8));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            });
            Glide.with(context)
                    .load(url)
                    .apply(mOptions)
                    .into(imageView);
        }

        @Override
        public void pauseRequests(Context context) {

        }

        @Override
        public void resumeRequests(Context context) {

        }
    }
}
