/*
 * Operations a player adapter exposes: load media, play, pause, seek, reset, release and a
 * prepared notification.
 */
package com.calvofen.tomatotime.manager;

public interface PlayerAdapterListener {
    boolean isPlaying();
    void play();
    void reset();
    void pause();
    void loadMedia(String resourceId);
    void release();
    void seekTo(int position);
    void mediaPreparedCompleted();
}
