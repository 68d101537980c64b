package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;
import com.evnovo.jsss_mm.Device;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVibrator;
import tool.Music;

/** Issue 9: the settings switch the music and the vibration off and on. */
public class SettingsTest extends GameTestBase {
	@Test
	public void musicAndVibrationSwitchOffAndOn() {
		toMenu();
		MediaPlayer menuMusic = (MediaPlayer) Device.getField(logic.music, Music.class, "player");
		assertTrue("menu music plays", menuMusic.isPlaying());
		ShadowVibrator vibrator = shadowOf((Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE));
		ShadowVibrator.reset(); // forget the intro's shakes

		device.tap(126, 36);
		waitState(16, 3000);
		assertTrue(device.waitUntil(() -> logic.helpSetOpened, 3000));
		device.waitMs(200);
		device.tap(280, 240);
		device.tap(520, 240);
		assertTrue("music stops", device.waitUntil(() -> !menuMusic.isPlaying(), 1000));
		device.waitMs(300);
		assertFalse("no vibration when off", vibrator.isVibrating());

		device.tap(280, 240);
		device.tap(520, 240);
		assertTrue("music plays again", device.waitUntil(menuMusic::isPlaying, 1000));
		assertTrue("the switch vibrates", device.waitUntil(vibrator::isVibrating, 1000));
		assertEquals(1000, vibrator.getMilliseconds());
		device.tap(736, 37);
		waitState(5, 3000);
	}
}
