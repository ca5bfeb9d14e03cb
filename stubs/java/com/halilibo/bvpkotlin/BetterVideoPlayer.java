// Stands in for halilozercan's BetterVideoPlayer view (com.halilibo.bvpkotlin), which no registry
// here serves: a plain FrameLayout that records the source it is given and reports the player's
// steps to its callback (preparing, prepared, then started when auto-play is on; paused on pause)
// without decoding any video.
package com.halilibo.bvpkotlin;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BetterVideoPlayer extends FrameLayout {

    private VideoCallback callback;
    private boolean autoPlay;
    private Uri source;
    private boolean playing;

    public BetterVideoPlayer(Context context) {
        super(context);
    }

    public BetterVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(VideoCallback callback) {
        this.callback = callback;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setSource(Uri source) {
        this.source = source;
        if (callback != null) {
            callback.onPreparing(this);
            callback.onPrepared(this);
        }
        if (autoPlay) {
            playing = true;
            if (callback != null) callback.onStarted(this);
        }
    }

    public Uri getSource() {
        return source;
    }

    public void pause() {
        if (!playing) return;
        playing = false;
        if (callback != null) callback.onPaused(this);
    }
}
