// Stand-in for GSYVideoPlayer's player callback (com.shuyu.gsyvideoplayer, not served), with the event
// names the app's player screen handles.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {

    void onLoadingStart(String url, Object... objects);

    void onLoadingComplete(String url, Object... objects);

    void onClickSmallWindow(String url, Object... objects);

    void onQuitSmallWindow(String url, Object... objects);

    void onStarted(String url, Object... objects);

    void onClickBackFullscreen(String url, Object... objects);

    void onClickQuitFullscreen(String url, Object... objects);

    void onLockScreen(String url, Object... objects);

    void onUnlockScreen(String url, Object... objects);

    void onClickPlayNormalWindow(String url, Object... objects);

    void onClickStop(String url, Object... objects);

    void onClickInitSmallWindow(String url, Object... objects);

    void onClickScreenshot(String url, Object... objects);

    void onClickEnterFullscreen(String url, Object... objects);

    void onClickAutoFullscreen(String url, Object... objects);

    void onTouchSeekVolume(String url, Object... objects);

    void onTouchSeekPosition(String url, Object... objects);

    void onEndRestore(String url, Object... objects);

    void onClickStartPlay(String url, Object... objects);

    void onPlayPaused(String url, Object... objects);

    void onPlayResumed(String url, Object... objects);

    void onTouchSeekBrightness(String url, Object... objects);

    void onPlayError(String url, Object... objects);
}
