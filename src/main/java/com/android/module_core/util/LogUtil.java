/*
 * Logging front end: d, i, w and e write to Android Log under LOG_TAG, while the http helpers go
 * through the orhanobut Logger for pretty-printed output. Each level method prints only when
 * IS_SHOW_LOG is false and the running mode from IAppConstant is at or below that method's level,
 * and it splits long messages into LEN-sized pieces. initLogCat sets IS_SHOW_LOG and registers the
 * Logger adapter that the http helpers need. Both the flag and the adapter use isDebug the same
 * way, so output appears only after initLogCat(false) or before any init.
 */
package com.android.module_core.util;

import android.util.Log;

import com.android.module_core.common.IAppConstant;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

public class LogUtil {
    public static final String LOG_TAG = "android_brirafen";
    public static final String LOG_TAG_JSON = "android_json_brirafen";
    /* 为true时不输出Log */
    private static boolean IS_SHOW_LOG = false;
    /**
     * 1详情 2代表提示 3代表警告 4代表错误级别
     */
    public static final int RUNNING_MODE_DEBUG = 1;
    /**
     * A message at level L prints only when RUNNING_MODE is at most L, so a higher mode silences
     * lower levels: mode 3 keeps w and e, and any mode above 4 silences all four.
     */
    public static final int RUNNING_MODE_INFO = 2;
    public static final int RUNNING_MODE_WRING = 3;
    public static final int RUNNING_MODE_ERROR = 4;
    /**
     * Maximum characters per Log call; longer messages are split so each piece stays within
     * logcat's per-entry size limit.
     */
    private static int LEN = 3072;


    public static void initLogCat(boolean isDebug) {
        // The flag starts as false, so d, i, w and e print even before this runs; passing true
        // silences them.
        IS_SHOW_LOG = isDebug;
        // The Logger box shows no thread line and no method stack, and its output goes under
        // LOG_TAG_JSON.
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .methodCount(0)
                .methodOffset(0)
                .tag(LOG_TAG_JSON)
                .build();

        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // The adapter accepts messages only when isDebug was false, matching IS_SHOW_LOG.
                return !isDebug;
            }
        });
    }


    public static void d(String msg) {
        if (!IS_SHOW_LOG) {
            if (msg == null) {
                return;
            }
            // Debug is the lowest level, so any mode above 1 drops it.
            if (IAppConstant.Companion.getRUNNING_MODE() > RUNNING_MODE_DEBUG)
                return;
            if (msg.length() > LEN) {
                // 当输入的长度大于LEN时，就对其进行切分；
                int chunkCount = msg.length() / LEN; // 要分多少组
                // Ceiling division: 7000 chars gives 7000/3072 = 2 with remainder 856, so 3 chunks
                // (0-3072, 3072-6144, 6144-7000); exactly 6144 chars gives 2.
                chunkCount = msg.length() % LEN == 0 ? chunkCount : chunkCount + 1;

                for (int i = 0; i < chunkCount; i++) {
                    String chunk = "";
                    if (i == chunkCount - 1) {
                        // The last chunk takes the rest of the string, so the final partial piece
                        // is not cut off by a fixed end index.
                        chunk = msg.substring(i * LEN); // 最后一组长度不超过LEN
                    } else {
                        chunk = msg.substring(i * LEN, (i + 1) * LEN);
                    }
                    Log.d(LOG_TAG, chunk);
                }
            } else {
                Log.d(LOG_TAG, msg);
            }
        }
    }

    public static void d(String msg, Throwable tr) {
        if (!IS_SHOW_LOG) {
            if (msg == null) {
                return;
            }
            if (IAppConstant.Companion.getRUNNING_MODE() > RUNNING_MODE_DEBUG)
                return;
            if (msg.length() > LEN) {
                // 当输入的长度大于LEN时，就对其进行切分；
                int chunkCount = msg.length() / LEN; // 要分多少组
                chunkCount = msg.length() % LEN == 0 ? chunkCount : chunkCount + 1;

                for (int i = 0; i < chunkCount; i++) {
                    String chunk = "";
                    if (i == chunkCount - 1) {
                        chunk = msg.substring(i * LEN); // 最后一组长度不超过LEN
                    } else {
                        chunk = msg.substring(i * LEN, (i + 1) * LEN);
                    }
                    // The throwable is attached only to the last chunk, so its stack trace prints
                    // once, after the whole message.
                    Log.d(LOG_TAG, chunk, i == chunkCount - 1 ? tr : null);
                }
            } else {
                Log.d(LOG_TAG, msg, tr);
            }
        }
    }

    public static void e(String msg) {
        if (!IS_SHOW_LOG) {
            if (msg == null) {
                return;
            }
            // Error is level 4, so it is dropped only when the mode exceeds 4.
            if (IAppConstant.Companion.getRUNNING_MODE() > RUNNING_MODE_ERROR)
                return;
            if (msg.length() > LEN) {
                // 当输入的长度大于LEN时，就对其进行切分；
                int chunkCount = msg.length() / LEN; // 要分多少组
                chunkCount = msg.length() % LEN == 0 ? chunkCount : chunkCount + 1;

                for (int i = 0; i < chunkCount; i++) {
                    String chunk = "";
                    if (i == chunkCount - 1) {
                        chunk = msg.substring(i * LEN); // 最后一组长度不超过LEN
                    } else {
                        chunk = msg.substring(i * LEN, (i + 1) * LEN);
                    }
                    Log.e(LOG_TAG, chunk);
                }
            } else {
                Log.e(LOG_TAG, msg);
            }
        }
    }

    public static void e(String msg, Throwable tr) {
        if (!IS_SHOW_LOG) {
            if (msg == null) {
                return;
            }
            if (IAppConstant.Companion.getRUNNING_MODE() > RUNNING_MODE_ERROR)
                return;
            if (msg.length() > LEN) {
                // 当输入的长度大于LEN时，就对其进行切分；
                int chunkCount = msg.length() / LEN; // 要分多少组
                chunkCount = msg.length() % LEN == 0 ? chunkCount : chunkCount + 1;

                for (int i = 0; i < chunkCount; i++) {
                    String chunk = "";
                    if (i == chunkCount - 1) {
                        chunk = msg.substring(i * LEN); // 最后一组长度不超过LEN
                    } else {
                        chunk = msg.substring(i * LEN, (i + 1) * LEN);
                    }
                    Log.e(LOG_TAG, chunk, i == chunkCount - 1 ? tr : null);
                }
            } else {
                Log.e(LOG_TAG, msg, tr);
            }
        }
    }

    public static void i(String msg) {
        if (!IS_SHOW_LOG) {
            if (msg == null) {
                return;
            }
            // Info prints only in modes 1 and 2.
            if (IAppConstant.Companion.getRUNNING_MODE() > RUNNING_MODE_INFO)
                return;
            if (msg.length() > LEN) {
                // 当输入的长度大于LEN时，就对其进行切分；
                int chunkCount = msg.length() / LEN; // 要分多少组
                chunkCount = msg.length() % LEN == 0 ? chunkCount : chunkCount + 1;

                for (int i = 0; i < chunkCount; i++) {
                    String chunk = "";
                    if (i == chunkCount - 1) {
                        chunk = msg.substring(i * LEN); // 最后一组长度不超过LEN
                    } else {
                        chunk = msg.substring(i * LEN, (i + 1) * LEN);
                    }
                    Log.i(LOG_TAG, chunk);
                }
            } else {
                Log.i(LOG_TAG, msg);
            }
        }
    }

    public static void i(String msg, Throwable tr) {
        if (!IS_SHOW_LOG) {
            if (msg == null) {
                return;
            }
            if (IAppConstant.Companion.getRUNNING_MODE() > RUNNING_MODE_INFO)
                return;
            if (msg.length() > LEN) {
                // 当输入的长度大于LEN时，就对其进行切分；
                int chunkCount = msg.length() / LEN; // 要分多少组
                chunkCount = msg.length() % LEN == 0 ? chunkCount : chunkCount + 1;

                for (int i = 0; i < chunkCount; i++) {
                    String chunk = "";
                    if (i == chunkCount - 1) {
                        chunk = msg.substring(i * LEN); // 最后一组长度不超过LEN
                    } else {
                        chunk = msg.substring(i * LEN, (i + 1) * LEN);
                    }
                    Log.i(LOG_TAG, chunk, i == chunkCount - 1 ? tr : null);
                }
            } else {
                Log.i(LOG_TAG, msg, tr);
            }
        }
    }

    public static void w(String msg) {
        if (!IS_SHOW_LOG) {
            if (msg == null) {
                return;
            }
            // Warnings print in modes up to 3.
            if (IAppConstant.Companion.getRUNNING_MODE() > RUNNING_MODE_WRING)
                return;
            if (msg.length() > LEN) {
                // 当输入的长度大于LEN时，就对其进行切分；
                int chunkCount = msg.length() / LEN; // 要分多少组
                chunkCount = msg.length() % LEN == 0 ? chunkCount : chunkCount + 1;

                for (int i = 0; i < chunkCount; i++) {
                    String chunk = "";
                    if (i == chunkCount - 1) {
                        chunk = msg.substring(i * LEN); // 最后一组长度不超过LEN
                    } else {
                        chunk = msg.substring(i * LEN, (i + 1) * LEN);
                    }
                    Log.w(LOG_TAG, chunk);
                }
            } else {
                Log.w(LOG_TAG, msg);
            }
        }
    }

    public static void w(String msg, Throwable tr) {
        if (!IS_SHOW_LOG) {
            if (msg == null) {
                return;
            }
            if (IAppConstant.Companion.getRUNNING_MODE() > RUNNING_MODE_WRING)
                return;
            if (msg.length() > LEN) {
                // 当输入的长度大于LEN时，就对其进行切分；
                int chunkCount = msg.length() / LEN; // 要分多少组
                chunkCount = msg.length() % LEN == 0 ? chunkCount : chunkCount + 1;

                for (int i = 0; i < chunkCount; i++) {
                    String chunk = "";
                    if (i == chunkCount - 1) {
                        chunk = msg.substring(i * LEN); // 最后一组长度不超过LEN
                    } else {
                        chunk = msg.substring(i * LEN, (i + 1) * LEN);
                    }
                    Log.w(LOG_TAG, chunk, i == chunkCount - 1 ? tr : null);
                }
            } else {
                Log.w(LOG_TAG, msg, tr);
            }
        }
    }


    /**
     * Logger.json pretty-prints through the adapter added in initLogCat; the RUNNING_MODE filter
     * and LEN splitting do not apply here.
     */
    public static void httpResponseJson(String json) {
        if(!IS_SHOW_LOG){
            if (json == null) {
                return;
            }
            Logger.json(json);
        }
    }

    public static void httpResponseJsonError(String json) {
        if(!IS_SHOW_LOG){
            if (json == null) {
                return;
            }
            // Error-priority Logger output, gated the same way as httpResponseJson.
            Logger.e(json);
        }
    }

    public static void httpRequestText(String strUrl) {
        if(!IS_SHOW_LOG){
            if (strUrl == null) {
                return;
            }
            // Debug-priority Logger output of the request URL text.
            Logger.d(strUrl);
        }
    }


}
