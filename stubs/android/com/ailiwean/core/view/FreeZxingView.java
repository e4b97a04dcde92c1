// Stand-in for NBZxing-Scan's FreeZxingView (com.ailiwean.core, JitPack only). There is no camera here:
// the view is an empty dark frame that follows the activity's lifecycle (synchLifeStart); results come
// from picture decoding (ImgparseHelper) and are handed to resultBack().
package com.ailiwean.core.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.ailiwean.core.Result;

public abstract class FreeZxingView extends FrameLayout implements DefaultLifecycleObserver {

    private boolean lightOn;

    public FreeZxingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
    }

    /**
     * Ties onResume/onPause/onDestroy of this view to the owner's lifecycle.
     */
    public void synchLifeStart(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(this);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        onResume();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        onPause();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** Flash light on/off (no camera here: only the requested state is kept). */
    public void lightOperator(boolean on) {
        lightOn = on;
    }

    public boolean isLightOn() {
        return lightOn;
    }

    public abstract void resultBack(Result result);

    /**
     * Handler on a worker looper for decoding work; enable(false) makes it drop decode messages
     * (handleMessage), posted runnables still run.
     */
    public static class BusHandler extends Handler {
        private final FreeZxingView view;
        private boolean enabled = true;

        public BusHandler(FreeZxingView view, Looper looper) {
            super(looper);
            this.view = view;
        }

        public void enable(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (enabled && msg.obj instanceof Result) {
                Result result = (Result) msg.obj;
                view.post(() -> view.resultBack(result));
            }
        }
    }
}
