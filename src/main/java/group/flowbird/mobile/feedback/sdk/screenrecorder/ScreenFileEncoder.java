/*
 * Wraps a MediaRecorder that encodes frames drawn on its input surface into a file. start must run
 * first: it configures and starts the recorder, and only after that does getSurface return
 * something to draw on. stop ends the recording and releases the recorder, and calling it again
 * does nothing.
 */
package group.flowbird.mobile.feedback.sdk.screenrecorder;

import android.media.MediaRecorder;
import android.view.Surface;

import java.io.File;
import java.io.IOException;

/**
 * Records what is drawn on its surface into an MPEG-4 (H.264) file.
 */
public class ScreenFileEncoder {
    private final File file;
    private final int width;
    private final int height;
    private MediaRecorder recorder;

    public ScreenFileEncoder(File file, int width, int height) {
        this.file = file;
        this.width = width;
        this.height = height;
    }

    public void start() {
        recorder = new MediaRecorder();
        // MediaRecorder needs this order: video source before output format, output format before
        // encoder and size settings, and prepare before start.
        recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        recorder.setVideoSize(width, height);
        recorder.setVideoFrameRate(30);
        // The bit rate grows with pixel count, at 4 bits per pixel per second; for example, 1280
        // by 720 gives 3,686,400 bits per second.
        recorder.setVideoEncodingBitRate(width * height * 4);
        recorder.setOutputFile(file.getAbsolutePath());
        try {
            recorder.prepare();
        } catch (IOException e) {
            recorder.release();
            recorder = null;
            throw new IllegalStateException("Screen encoder could not be prepared", e);
        }
        recorder.start();
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Surface getSurface() {
        return recorder.getSurface();
    }

    public void stop() {
        if (recorder != null) {
            recorder.stop();
            recorder.release();
            recorder = null;
        }
    }
}
