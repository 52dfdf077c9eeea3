/*
 * Robolectric tests for WhiteNoiseActivity's noise list and header, and for how the MusicPlayUtil
 * singleton handles a looping noise, a preview from a file path and a reminder clip. setUp gives
 * every ShadowMediaPlayer data source a 1000 ms length and no preparation delay, so the /sdcard
 * paths work although no such files exist. tearDown stops the preview, noise and music, because
 * the singleton outlives each test.
 */
package com.calvofen.tomatotime.noise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.activity.WhiteNoiseActivity;
import com.calvofen.tomatotime.utils.MusicPlayUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;

/**
 * WhiteNoiseActivity started by its intent: the preset groups and noises, a noise played and
 * stopped from its row and from the header, playback ended on leaving the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WhiteNoiseActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final MusicPlayUtil player = MusicPlayUtil.getInstance();

    @Before
    public void setUp() {
        // Applies to every data source, including the /sdcard paths the tests never create.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void tearDown() {
        player.stopFreeListenNoise();
        player.stopNoise();
        player.stopMusic();
    }

    @Test
    public void listsPresetNoisesAndPlaysOne() {
        // focus_min 25 is shown as "专注25分钟".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WhiteNoiseActivity.class).putExtra("focus_min", 25);
        ActivityController<WhiteNoiseActivity> controller = Robolectric.buildActivity(WhiteNoiseActivity.class, intent).setup();
        WhiteNoiseActivity activity = controller.get();
        ListView list = activity.findViewById(R.id.lv_survey_result_list);
        View header = activity.findViewById(R.id.fl_header_container);
        assertEquals("专注25分钟", ((TextView) activity.findViewById(R.id.tv_focus_time)).getText().toString());
        // 4 + 2 noises: a title and rows of three per group
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("自然之声", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("篝火", ((TextView) row.findViewById(R.id.cell_0).findViewById(R.id.tv_noise_name)).getText().toString());
        // Item 2 is the first group's second row: 篝火 alone in cell_0, with the empty cell_1 kept
        // INVISIBLE so the row keeps its layout.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.cell_1).getVisibility());
        assertEquals(View.GONE, header.getVisibility());

        // Item 1, cell_1 is the second noise of the first group, which plays noise_wave and shows
        // the header with its name.
        list.getAdapter().getView(1, null, list).findViewById(R.id.cell_1).performClick();
        assertTrue(MusicPlayUtil.getInstance().isPlayingCurrentNoise(R.raw.noise_wave, null));
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals("海浪", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());

        // Tapping the header while the noise plays pauses it.
        header.performClick();
        assertFalse(MusicPlayUtil.getInstance().isPlayingNoise());
        // Idling between the two taps lets the second tap through the click debounce.
        shadowOf(Looper.getMainLooper()).idle();
        header.performClick();
        assertTrue(MusicPlayUtil.getInstance().isPlayingCurrentNoise(R.raw.noise_wave, null));

        // Leaving the screen stops the noise.
        controller.pause().stop().destroy();
        assertFalse(MusicPlayUtil.getInstance().isPlayingNoise());
    }

    @Test
    public void noiseStoppedDuringAPreviewStaysStoppedAfterIt() {
        player.playNoise(app, R.raw.noise_wave);
        // Starting a preview pauses the playing noise.
        player.freeListenNoise("/sdcard/preview.mp3");
        player.stopNoise();
        // Stopping the preview must not resume a noise that was stopped while the preview ran.
        player.stopFreeListenNoise();
        assertFalse(player.isPlayingNoise());
    }

    @Test
    public void aPreviewStoppedWhilePreparingIsGoneForTheNextPreview() {
        player.freeListenNoise("/sdcard/a.mp3");
        // Stopped before the preview has finished preparing.
        player.stopFreeListenNoise();
        player.playNoise(app, R.raw.noise_wave);
        // a new preview pauses the noise, as the first one would have
        player.freeListenNoise("/sdcard/b.mp3");
        // The second preview paused the noise, so the first preview's stop did not leave its own
        // pause behind.
        assertFalse(player.isPlayingNoise());
    }

    @Test
    public void aPreviewThatCannotBeReadResumesTheNoise() {
        // setDataSource for this path will throw the given IOException.
        ShadowMediaPlayer.addException(DataSource.toDataSource("/sdcard/broken.mp3"), new IOException("unreadable"));
        player.playNoise(app, R.raw.noise_wave);
        player.freeListenNoise("/sdcard/broken.mp3");
        // A preview that fails to load gives the noise back, so it keeps playing.
        assertTrue(player.isPlayingNoise());
    }

    @Test
    public void aFinishedReminderIsReleasedWhenTheNextStarts() {
        AssetFileDescriptor clip = app.getResources().openRawResourceFd(R.raw.noise_wave);
        player.playReminder(clip);
        MediaPlayer first = player.getmMediaPlayer();
        // Two seconds is past the clip's 1000 ms length, so the first reminder has completed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        player.playReminder(clip);
        // Starting the next reminder releases the finished player, which ShadowMediaPlayer reports
        // as END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
    }
}
