// Stand-in for NBZxing-Scan's ImgparseHelper (com.ailiwean.core, JitPack only): decodes a QR code or
// barcode in a picture with zxing core.
package com.ailiwean.core.helper;

import android.graphics.Bitmap;

import com.ailiwean.core.Result;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

public class ImgparseHelper {

    private ImgparseHelper() {
    }

    /**
     * @return the decoded text, or null when the bitmap is null or holds no readable code
     */
    public static Result parseBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            com.google.zxing.Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            return new Result(result.getText());
        } catch (Exception e) {
            return null;
        }
    }
}
