// Stand-in for VideoProcessor's progress callback (yellowcath VideoProcessor, not served).
package com.hw.videoprocessor.util;

public interface VideoProgressListener {

    void onProgress(float progress);
}
