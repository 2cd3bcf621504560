// Stand-in for the ExoPlayer video view of com.jarvanmo.exoplayerview (JitPack, not served): renders a player's video into a TextureView and hands back-key presses to its listener.
package com.jarvanmo.exoplayerview.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * No controller with a back button is drawn here, so the listener is reached only by a back key
 * event sent to this view, which Android delivers only while it holds key focus.
 */
public class ExoVideoView extends FrameLayout {
    private final TextureView textureView;
    private SimpleExoPlayer player;
    private ExoClickListener backListener;

    public ExoVideoView(Context context) {
        this(context, null);
    }

    public ExoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayer(SimpleExoPlayer player) {
        if (this.player != null) this.player.clearVideoTextureView(textureView);
        this.player = player;
        if (player != null) player.setVideoTextureView(textureView);
    }

    public void setBackListener(ExoClickListener listener) {
        backListener = listener;
    }

    public void pause() {
        if (player != null) player.setPlayWhenReady(false);
    }

    public void resume() {
        if (player != null) player.setPlayWhenReady(true);
    }

    public void releasePlayer() {
        if (player != null) {
            player.clearVideoTextureView(textureView);
            player.release();
            player = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && backListener != null) {
            boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            return backListener.onClick(this, landscape);
        }
        return super.onKeyDown(keyCode, event);
    }
}
