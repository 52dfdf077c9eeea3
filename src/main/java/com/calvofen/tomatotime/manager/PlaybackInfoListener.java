/*
 * Callbacks through which a player reports duration, position, state changes and completion.
 */
package com.calvofen.tomatotime.manager;

public interface PlaybackInfoListener {
    void onDurationChanged(int duration);
    void onPositionChanged(int position);
    void onStateChanged(int state);
    void onPlaybackCompleted();
}
