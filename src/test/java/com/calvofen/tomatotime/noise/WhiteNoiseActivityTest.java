package com.calvofen.tomatotime.noise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.activity.WhiteNoiseActivity;
import com.calvofen.tomatotime.utils.MusicPlayUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * WhiteNoiseActivity started by its intent: the preset groups and noises, a noise played and
 * stopped from its row and from the header, playback ended on leaving the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WhiteNoiseActivityTest {

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void listsPresetNoisesAndPlaysOne() {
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
        assertEquals(View.INVISIBLE, row.findViewById(R.id.cell_1).getVisibility());
        assertEquals(View.GONE, header.getVisibility());

        list.getAdapter().getView(1, null, list).findViewById(R.id.cell_1).performClick();
        assertTrue(MusicPlayUtil.getInstance().isPlayingCurrentNoise(R.raw.noise_wave, null));
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals("海浪", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());

        header.performClick();
        assertFalse(MusicPlayUtil.getInstance().isPlayingNoise());
        shadowOf(Looper.getMainLooper()).idle();
        header.performClick();
        assertTrue(MusicPlayUtil.getInstance().isPlayingCurrentNoise(R.raw.noise_wave, null));

        controller.pause().stop().destroy();
        assertFalse(MusicPlayUtil.getInstance().isPlayingNoise());
    }
}
