/*
 * Decides whether a path names a video by its extension alone. The platform MIME map is asked
 * first, and the fixed extension list is used only when the map returns nothing.
 */
package com.android.module_core.util;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * 媒体文件类型判断（按文件扩展名）。
 */
public class MediaFileUtil {

    private MediaFileUtil() {
    }

    public static boolean isVideoFileType(String path) {
        if (path == null) {
            return false;
        }
        int dot = path.lastIndexOf('.');
        if (dot < 0) {
            return false;
        }
        // For "a/clip.MP4" this gives "mp4". A path ending in a dot gives an empty extension,
        // which no case of the switch accepts.
        String ext = path.substring(dot + 1).toLowerCase(Locale.ROOT);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (mime != null) {
            return mime.startsWith("video/");
        }
        switch (ext) {
            case "mp4": case "3gp": case "3gpp": case "mkv": case "webm": case "avi":
            case "mov": case "wmv": case "flv": case "m4v": case "ts": case "mpg": case "mpeg":
                return true;
            default:
                return false;
        }
    }
}
