/*
 * Mirrors the device screen into an encoder's input surface through Android's media projection
 * API. A Builder collects a context plus the result code and data of a screen-capture permission
 * request, and the constructor looks up the projection service and the screen density. setEncoder
 * must be called before start, which starts the encoder and then creates a virtual display sized
 * to the encoder that draws into its surface. stop releases the encoder, projection and display,
 * clearing each.
 */
package group.flowbird.mobile.feedback.sdk.screenrecorder;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;

@TargetApi(21)
public class ScreenProjector {
    private final MediaProjectionManager projectionManager;
    private final int resultCode;
    private final Intent resultData;
    private MediaProjection mediaProjection;
    private VirtualDisplay virtualDisplay;
    private ScreenFileEncoder encoder;
    /**
     * Stays -1 only until the constructor replaces it with the screen density, which becomes the
     * virtual display's dpi.
     */
    private int densityDpi = -1;

    public ScreenProjector(Builder b) {
        Context context = b.context;
        this.resultCode = b.resultCode;
        this.resultData = b.resultData;
        projectionManager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        //初始化屏幕密度
        this.densityDpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * Unset builder fields stay 0 and null, and both values are passed unchanged to
     * getMediaProjection.
     */
    public static class Builder {
        private final Context context;
        private int resultCode;
        private Intent resultData;

        public Builder(Context context) {
            this.context = context;
        }

        public ScreenProjector build() {
            return new ScreenProjector(this);
        }

        public Builder setResultCode(int resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        public Builder setResultData(Intent resultData) {
            this.resultData = resultData;
            return this;
        }
    }

    final void setEncoder(ScreenFileEncoder encoder) {
        this.encoder = encoder;
    }

    final void start() {
        if (encoder == null) {
            throw new RuntimeException("Screen encoder must be set before calling start!");
        }
        // The encoder is already running when the projection is requested, so if no projection is
        // returned, no virtual display is created.
        encoder.start();
        mediaProjection = projectionManager.getMediaProjection(this.resultCode, this.resultData);
        if (mediaProjection != null) {
            virtualDisplay = mediaProjection.createVirtualDisplay(
                    "FeedBackSDK",
                    encoder.getWidth(),
                    encoder.getHeight(),
                    densityDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION,
                    encoder.getSurface(),
                    null,
                    null
            );
        }
    }

    /**
     * 释放编码器,释放录屏源
     */
    final void stop() {
        if (encoder != null) {
            encoder.stop();
            // Clearing the encoder makes a later start throw until setEncoder is called again.
            encoder = null;
        }
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
        // Every resource is null-checked and cleared, so repeating stop, or calling it before
        // start, does nothing further.
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
    }
}
