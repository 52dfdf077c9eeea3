/*
 * Process-wide audio helper built on three separate MediaPlayer slots: one-off or looping reminder
 * and ring clips, a looping background noise, and a looping preview of a noise. Starting anything
 * in a slot first releases whatever that slot held, so each slot plays one sound at a time. A
 * preview pauses the background noise, and stopping the preview resumes it. The id or path of the
 * noise last started is kept so callers can ask whether that same noise is still playing.
 */
package com.calvofen.tomatotime.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;

/**
 * @Description: 音频播放工具类
 */
public class MusicPlayUtil {
    /**
     * mMediaPlayer serves reminders and rings, mNoiseMediaPlayer the background noise, and
     * mFreeListenerMediaPlayer the preview; each is null when its slot is empty.
     */
    private MediaPlayer mMediaPlayer, mNoiseMediaPlayer, mFreeListenerMediaPlayer;
    private static MusicPlayUtil instance = null;
    /**
     * Only one of these two holds a non-default value after a successful play: a resource play
     * records the id and clears the path, a path play does the reverse.
     */
    private int mCurrentResId = DEFAULT_RES_ID;
    private String mCurrentPath = DEFAULT_CURRENT_PATH;

    private MusicPlayUtil() {
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static MusicPlayUtil getInstance() {
        if (instance == null) {
            synchronized (MusicPlayUtil.class) {
                if (instance == null) {
                    instance = new MusicPlayUtil();
                }
            }
        }
        return instance;
    }

    public MediaPlayer getmMediaPlayer() {
        return mMediaPlayer;
    }

    /**
     * Matches on either key but ignores the defaults. After playNoise(ctx, 5), a call with (5,
     * null) returns true, while (-1, null) returns false even though both values equal the stored
     * defaults.
     */
    public boolean isPlayingCurrentNoise(int resId, String path) {
        if (mNoiseMediaPlayer != null && mNoiseMediaPlayer.isPlaying()) {
            if ((resId == mCurrentResId && resId != DEFAULT_RES_ID) || (TextUtils.equals(path, mCurrentPath) && !TextUtils.equals(path, DEFAULT_CURRENT_PATH))) {
                return true;
            }
        }

        return false;
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    public boolean isPlayingNoise() {
        return mNoiseMediaPlayer != null && mNoiseMediaPlayer.isPlaying();
    }

    /**
     * When a preview player already exists the call only toggles it between paused and playing,
     * and the path argument is ignored. Otherwise the main noise is paused and a new looping
     * preview is created.
     */
    public void freeListenNoise(String path) {
        if (mFreeListenerMediaPlayer != null) {
            if (mFreeListenerMediaPlayer.isPlaying()) {
                mFreeListenerMediaPlayer.pause();
            } else {
                mFreeListenerMediaPlayer.start();
            }
            return;
        }

        if (mNoiseMediaPlayer != null && mNoiseMediaPlayer.isPlaying()) {
            mNoiseMediaPlayer.pause();
        }

        // An empty path returns here after the main noise has already been paused.
        if (TextUtils.isEmpty(path)) {
            return;
        }

        try {
            mFreeListenerMediaPlayer = new MediaPlayer();
            mFreeListenerMediaPlayer.setDataSource(path);
            mFreeListenerMediaPlayer.setLooping(true);
            // prepareAsync returns at once, so playback begins in the onPrepared callback rather
            // than here.
            mFreeListenerMediaPlayer.prepareAsync();
            mFreeListenerMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (mp == null) {
                        return;
                    }

                    mp.start();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // A preview that cannot be read ends as a stopped one: released, the main noise resumed.
            stopFreeListenNoise();
        }
    }

    /**
     * 播放噪音
     *
     * @param path 路径
     */
    public void playNoise(Context context, String path) {
        // The current noise, playing or paused, is released before the new one is created.
        stopNoise();

        // prepare() blocks until the file is ready, so playback starts before this method returns.
        if (TextUtils.isEmpty(path)) {
            return;
        }

        try {
            mNoiseMediaPlayer = new MediaPlayer();
            mNoiseMediaPlayer.setDataSource(path);
            mNoiseMediaPlayer.setLooping(true);
            mNoiseMediaPlayer.prepare();
            mNoiseMediaPlayer.start();
            // The path is recorded and the id cleared only after start succeeds, so
            // isPlayingCurrentNoise matches this noise by path alone.
            mCurrentPath = path;
            mCurrentResId = DEFAULT_RES_ID;
        } catch (Exception e) {
            e.printStackTrace();
            // The player that failed is released rather than kept.
            stopNoise();
        }
    }

    /**
     * 播放资源中的噪音
     *
     * @param resId 音频资源id
     */
    public void playNoise(Context context, int resId) {
        stopNoise();

        try {
            // MediaPlayer.create returns an already prepared player, or null when the resource
            // cannot be loaded; that null is checked below.
            mNoiseMediaPlayer = MediaPlayer.create(context, resId);
            mCurrentResId = resId;
            mCurrentPath = DEFAULT_CURRENT_PATH;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mNoiseMediaPlayer != null) {
            mNoiseMediaPlayer.setLooping(true);
            mNoiseMediaPlayer.start();
        }
    }

    /**
     * 播放提醒音频
     *
     * @param audioRes 音频
     */
    public void playReminder(AssetFileDescriptor audioRes) {
        // Plays the clip exactly once.
        playReminder(audioRes, 1);
    }

    /**
     * 播放提醒音
     *
     * @param audioRes 音频
     * @param count    播放次数
     */
    public void playReminder(AssetFileDescriptor audioRes, int count) {
        startResCount(audioRes, count);
    }

    /**
     * 停止噪音
     */
    public void stopNoise() {
        // A playing player is stopped; any player, also one paused by a preview, is released.
        if (mNoiseMediaPlayer != null) {
            if (mNoiseMediaPlayer.isPlaying()) {
                mNoiseMediaPlayer.stop();
            }
            mNoiseMediaPlayer.release();
            mNoiseMediaPlayer = null;
        }
    }

    /**
     * 停止试听噪音，并继续播放噪音
     */
    public void stopFreeListenNoise() {
        // Releases the preview, playing, paused or still preparing; the main noise is then resumed
        // whether or not it had been paused.
        if (mFreeListenerMediaPlayer != null) {
            if (mFreeListenerMediaPlayer.isPlaying()) {
                mFreeListenerMediaPlayer.stop();
            }
            mFreeListenerMediaPlayer.release();
            mFreeListenerMediaPlayer = null;
        }

        if (mNoiseMediaPlayer != null) {
            mNoiseMediaPlayer.start();
        }
    }

    public void stopMusic() {
        // A finished clip is not playing, but is released all the same.
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Shares the reminder slot, so it stops any reminder or ring that is still playing and plays
     * this clip once.
     */
    public void startRes(AssetFileDescriptor audioRes) {
        stopMusic();
        if (audioRes != null) {
            try {
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setDataSource(audioRes.getFileDescriptor(), audioRes.getStartOffset(), audioRes.getLength());
                mMediaPlayer.prepare();
                mMediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The counter sits in a one-element array so the anonymous listener can change it. With count
     * 3, completions 1 and 2 restart the clip and completion 3 ends it, giving three plays; a
     * count of 1 or less plays once.
     */
    public void startResCount(AssetFileDescriptor audioRes, final int count) {
        stopMusic();
        final int[] completions = new int[]{0};
        if (audioRes != null) {
            try {
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setDataSource(audioRes.getFileDescriptor(), audioRes.getStartOffset(), audioRes.getLength());
                mMediaPlayer.prepare();
                mMediaPlayer.start();
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        completions[0]++;
                        if (completions[0] < count) {
                            mMediaPlayer.start();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The ring loops until stopMusic or another clip replaces it; create returns null on failure,
     * which leaves the slot empty.
     */
    public void startRing(Uri uri, Context context) {
        stopMusic();
        if (uri != null) {
            try {
                this.mMediaPlayer = MediaPlayer.create(context, uri);
                if (mMediaPlayer != null) {
                    mMediaPlayer.setLooping(true);
                    mMediaPlayer.start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取系统默认铃声
     */
    public Uri getSystemDefaultRingtoneUri(Context context) {
        // Returns the ringtone the user set as default, which can be null when none is set.
        return RingtoneManager.getActualDefaultRingtoneUri(context,
                RingtoneManager.TYPE_RINGTONE);
    }

    /**
     * Sentinels meaning no resource id or no path has been recorded for the current noise.
     */
    public static final int DEFAULT_RES_ID = -1;
    public static final String DEFAULT_CURRENT_PATH = null;
}
