/*
 * Compresses a video file to a target bitrate on an IO thread while a dialog shows percentage
 * progress, then reports the resulting file through OnVideoCompressListener. Compression starts as
 * soon as the dialog is constructed, not when it is shown. The Builder's show() first skips all of
 * this for files of about 20 MB or less and hands the original straight to the listener. Progress
 * is posted to the main thread through a Handler, and results arrive on the main thread through
 * RxJava. If compression throws, the original file goes to onSuccess; onError receives the
 * original when the stream itself fails.
 */
package com.android.module_core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import com.android.module_core.R;
import com.android.module_core.util.FileUtils;
import com.android.module_core.util.LogUtil;
import com.android.module_core.util.rx.RxLifecycleUtil;

import com.hw.videoprocessor.VideoProcessor;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;


import java.io.File;


import org.jetbrains.annotations.NotNull;

public class VideoCompressDialog extends Dialog {

    private VideoCompressDialog(Context context, Builder builder) {
        super(context, R.style.dialog_transparent);
        setContentView(R.layout.dialog_video_compress);

        TextView tipTv = findViewById(R.id.tip_Tv);

        Handler mainHandler = new Handler(Looper.getMainLooper());

        // The path is read once here, so resetFilePath after the dialog exists does not change
        // which file is compressed. The listener, by contrast, is read from the builder each time
        // a callback fires.
        File fileSource = new File(builder.filePathValue.toString());
        LogUtil.d("压缩前大小：" + FileUtils.getTotalCacheSize(fileSource));
        // A missing source file is filtered out, so the stream completes with no value: no
        // listener call, no dismiss, and the progress text stays unchanged.
        Observable.just(fileSource)
                .filter(file -> file.exists())
                .subscribeOn(Schedulers.io())
                .map(file -> {
                    long compressStartTime = System.currentTimeMillis();
                    // Output goes into a fixed subfolder of the disk cache root, created if
                    // absent, under a file name that buildFileName derives from the source.
                    String fileOutputDir = FileUtils.getDiskCacheRootDir() + File.separator + FileUtils.FILE_CACHE_ZIP_OUT;
                    File output = new File(fileOutputDir);
                    if (!output.exists()) {
                        output.mkdirs();
                    }
                    String fileOutputPath = fileOutputDir + File.separator + FileUtils.buildFileName(file);
                    File videoCompressFile = null;
                    MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
                    // Any exception from setDataSource or from processing returns the source file
                    // itself, which then reaches onSuccess as if compression had finished. The
                    // retriever is released in finally either way.
                    try {
                        metaRetriever.setDataSource(file.getAbsolutePath());
                        VideoProcessor.processor(builder.context)
                                .input(Uri.fromFile(file))//原视频
                                .output(fileOutputPath)//保存视频到该路径下
                                .bitrate(900_000)//压缩目标视频码率,按实际情况调节
                                .progressListener(progress -> {
                                    // Progress arrives off the main thread, so the text update is
                                    // posted. The cast truncates, so 0.473 shows as 47%.
                                    mainHandler.post(() -> {
                                        tipTv.setText(String.format("%1$s", (int) (progress * 100)) + "%");
                                    });
                                }).process();
                    } catch (Exception e) {
                        //压缩失败
                        return file;
                    } finally {
                        metaRetriever.release();
                    }
                    long compressFinishTime = System.currentTimeMillis();
                    // Elapsed time in whole seconds by integer division; for example, 2500 ms logs
                    // as 2S.
                    long differTime = (compressFinishTime - compressStartTime) / 1000;
                    videoCompressFile = new File(fileOutputPath);

                    LogUtil.d("压缩后：" + differTime + "S");
                    LogUtil.d("压缩后大小：" + FileUtils.getTotalCacheSize(videoCompressFile));
                    return videoCompressFile;
                }).observeOn(AndroidSchedulers.mainThread())
                .as(RxLifecycleUtil.bindLifecycle())
                .subscribe(new Observer<File>() {
                    // Keeps the subscription handle in the disposable field.
                    @Override
                    public void onSubscribe(@NotNull Disposable v) {
                        disposable = v;
                    }

                    @Override
                    public void onComplete() {

                    }

                    // Pending progress posts are removed first, so none can overwrite the text
                    // after completion. Then the listener gets the output, or the source after a
                    // caught failure, and the dialog is dismissed.
                    @Override
                    public void onNext(@NotNull File file) {
                        mainHandler.removeCallbacksAndMessages(null);
                        if (disposable != null && disposable.isDisposed()) {
                            disposable.dispose();
                            disposable = null;
                        }
                        if (null != builder.compressListener) {
                            builder.compressListener.onSuccess(file);
                        }
                        dismiss();
                    }

                    // Passes the source file rather than any partial output, and the dialog is not
                    // dismissed here.
                    @Override
                    public void onError(@NotNull Throwable t) {
                        if (null != builder.compressListener) {
                            builder.compressListener.onError(fileSource);
                        }
                    }
                });
    }

    /**
     * Assigned from onSubscribe, which can run while the constructor is still executing.
     */
    private Disposable disposable;

    public static class Builder {

        private Context context;

        /**
         * Mutable path holder; resetFilePath clears it and leaves it empty for a null or empty
         * argument.
         */
        private StringBuffer filePathValue = new StringBuffer();

        private OnVideoCompressListener compressListener;//视频压缩监听器

        /**
         * Cached by show(); create() returns it when present but does not store a new one.
         */
        private VideoCompressDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }


        /**
         * Building a new dialog immediately starts compressing the current path, so each call made
         * without a cached dialog begins a separate compression.
         */
        public VideoCompressDialog create() {
            if (dialog == null) {
                return new VideoCompressDialog(context, this);
            }
            return dialog;
        }

        /***
         * 更新文件路径
         * @param filePath
         * @return
         */
        public Builder resetFilePath(String filePath) {
            // Cleared first, so a null or empty argument leaves the path empty instead of keeping
            // the old one.
            filePathValue.setLength(0);
            if (!TextUtils.isEmpty(filePath)) {
                filePathValue.append(filePath);
            }
            return this;
        }

        /***
         * 更新监听器
         * @param v
         * @return
         */
        public Builder resetOnVideoCompressListener(OnVideoCompressListener v) {
            // Takes effect even for a dialog already compressing, since callbacks read this field
            // when they fire.
            this.compressListener = v;
            return this;
        }

        /**
         * Order matters. The size shortcut runs before any dialog exists. The dialog is then
         * created, which starts compression, before the existence check, and a missing file
         * returns the dialog without showing it.
         */
        public VideoCompressDialog show() {
            File file = new File(filePathValue.toString());
            // The size is divided by 1024*1024 to compare in megabytes. A 15 MB file, for example,
            // calls onSuccess with the original and returns null. Without a listener the shortcut
            // does not apply and the file is compressed.
            if (FileUtils.getFolderSize(file) / (1024 * 1024) <= 20) {
                if (null != this.compressListener) {
                    this.compressListener.onSuccess(file);
                    return null;
                }
            }
            if (dialog == null) {
                dialog = create();
            }

            if (!file.exists()) {
                return dialog;
            }

            // A cached dialog that is already visible is not shown again, and its compression is
            // not restarted.
            if (!dialog.isShowing()) {
                dialog.show();
            }
            return dialog;
        }

    }


    /**
     * 视频压缩监听器
     */
    public interface OnVideoCompressListener {
        /**
         * 压缩结束后调用，返回结果视频文件
         */
        void onSuccess(File file);


        /**
         * 压缩失败后调用，返回原视频文件
         */
        void onError(File file);
    }

}
