// Stand-in for NBZxing-Scan's NBZxingView (com.ailiwean.core, JitPack only): the scan view of style 1;
// see FreeZxingView (no camera, results from picture decoding).
package com.ailiwean.core.view.style1;

import android.content.Context;
import android.util.AttributeSet;

import com.ailiwean.core.view.FreeZxingView;

public abstract class NBZxingView extends FreeZxingView {

    public NBZxingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
