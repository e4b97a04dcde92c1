/*
 * Converts between dp, sp and px with the context's display metrics, reads screen and status bar
 * sizes, and measures text widths. Text measuring converts a dp size to px through the application
 * context and measures with a new Paint. The max variants measure each string and keep the widest,
 * optionally capped.
 */
package com.android.module_core.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;

import com.android.module_core.BaseApplication;

import java.util.Arrays;
import java.util.List;

public class DisplayUtil {

    /**
     * Screen height in px minus needDp converted to px. With a height of 1920, density 3 and
     * needDp 56, the result is 1920 - 168 = 1752.
     */
    public static int computeViewHeight(Context context, int needDp) {
        int windowHeight = getWindowHeight(context);
        return windowHeight - dp2px(context, needDp);
    }

    public static int computeViewWidth(Context context, int needDp) {
        int windowWidth = getWindowWidth(context);
        return windowWidth - dp2px(context, needDp);
    }

    /**
     * Adding 0.5 before truncating rounds positive values to the nearest integer. For example,
     * 10dp at density 2.75 gives 27.5 + 0.5, which becomes 28.
     */
    public static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // When the system dimension is not found, the id is 0 and the height falls back to 24dp
        // converted with the system metrics.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        } else {
            result = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, Resources.getSystem().getDisplayMetrics());
        }
        return result;
    }

    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Null or blank input returns 0. A string without spaces is measured whole; otherwise the
     * untrimmed string is split on single spaces and the widest piece wins. Empty pieces measure
     * 0.
     */
    public static float measureTextSpaceWidthMax(float textSizeDP, String params) {
        if (TextUtils.isEmpty(params)) {
            return 0;
        }
        String trim = params.trim();
        if (TextUtils.isEmpty(trim)) {
            return 0;
        }
        if (trim.indexOf(" ") == -1) {
            return measureTextWidth(textSizeDP, params);
        } else {
            return measureTextWidthMax(textSizeDP, params.split(" "));
        }
    }

    public static float measureTextWidth(float textSizeDP, String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        // A new Paint with the default typeface is created on every call, with its text size in
        // px.
        Paint paint = new Paint();
        int textSize = DisplayUtil.dp2px(BaseApplication.Companion.getContext(), textSizeDP);
        paint.setTextSize(textSize);
        return paint.measureText(text);
    }

    public static float measureTextWidthMax(float textSizeDP, String... texts) {
        if (texts == null || texts.length == 0) {
            return 0;
        }
        return measureTextWidthMax(textSizeDP, Arrays.asList(texts));
    }

    public static float measureTextWidthMax(float textSizeDP, List<String> texts) {
        if (texts == null || texts.size() == 0) {
            return 0;
        }
        // Starting at 0 means the result is never negative, and null or empty entries contribute
        // 0.
        float max = 0;
        for (String text : texts) {
            float measureWidth = measureTextWidth(textSizeDP, text);
            if (measureWidth > max) {
                max = measureWidth;
            }
        }
        return max;
    }

    public static float measureTextWidthMax(float textSizeDP, float compareSize, String... texts) {
        return measureTextWidthMax(textSizeDP, compareSize, Arrays.asList(texts));
    }

    public static float measureTextWidthMax(float textSizeDP, float compareSize, List<String> texts) {
        if (texts == null || texts.size() == 0) {
            return 0;
        }
        float max = 0;
        for (String text : texts) {
            float measureWidth = measureTextWidth(textSizeDP, text);
            if (measureWidth > max) {
                max = measureWidth;
            }
        }
        // Caps the widest width at compareSize. A widest width of 320 with a compareSize of 250
        // returns 250.
        return Math.min(max, compareSize);
    }

    /**
     * 根据手机分辨率从px(像素)转成dp值
     */
    public static int px2dp(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Inverse of dp2px with the same rounding. 28px at density 2.75 is about 10.18, plus 0.5,
        // which becomes 10.
        return (int) (px / scale + 0.5f);
    }

    /**
     * 根据手机分辨率将sp(scaled pixels, 会根据用户的字体大小偏好来缩放, 设置里的字体大小)值转成px值
     */
    public static float sp2px(Context context, float spValue) {
        // scaledDensity includes the user's font size setting. Unlike dp2px, the result is not
        // rounded.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return spValue * fontScale;
    }
}
