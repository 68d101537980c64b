/*
 * Checks the settings through the Android objects behind them, seen through Robolectric: the
 * MediaPlayer in Music's private player field, the SoundPool in Sound's private pool field, and
 * the shadow vibrator. The test opens settings from the menu and turns music and vibration off,
 * then checks that nothing plays, clicks or vibrates. It then turns both back on and checks that
 * they work again.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;
import com.evnovo.jsss_mm.Device;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowVibrator;
import tool.Music;
import tool.Sound;

/** The music, the sound effects and the vibration follow the settings. */
public class SettingsTest extends GameTestBase {
	@Test
	public void musicSoundAndVibrationSwitchOffAndOn() {
		toMenu();
		// The same player instance is watched across both toggles.
		MediaPlayer menuMusic = (MediaPlayer) Device.getField(logic.music, Music.class, "player");
		assertEquals("/music/0.mp3", logic.music.musicStr);
		assertTrue("menu music plays", menuMusic.isPlaying());
		ShadowVibrator vibrator = shadowOf((Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE));
		// Clearing the earlier shakes means isVibrating reflects only the switch taps below.
		ShadowVibrator.reset(); // forget the intro's shakes
		// This is the baseline count, and every later sound assertion is relative to it.
		int sounds = soundsPlayed();

		device.tap(126, 36);
		waitState(16, 3000);
		// Opening settings adds exactly one played sound.
		assertEquals("the button's click", sounds + 1, soundsPlayed());
		assertTrue(device.waitUntil(() -> logic.helpSetOpened, 3000));
		device.waitMs(200);
		device.tap(280, 240);
		device.tap(520, 240);
		assertTrue("music stops", device.waitUntil(() -> !menuMusic.isPlaying(), 1000));
		// The extra wait gives a late vibration or click time to show before the checks.
		device.waitMs(300);
		assertFalse("no vibration when off", vibrator.isVibrating());
		// The count stays at one over the baseline, so the taps on the switches clicked nothing
		// while sound was off.
		assertEquals("no clicks when off", sounds + 1, soundsPlayed());

		device.tap(280, 240);
		device.tap(520, 240);
		assertTrue("music plays again", device.waitUntil(menuMusic::isPlaying, 1000));
		assertTrue("the switch vibrates", device.waitUntil(vibrator::isVibrating, 1000));
		// Switching vibration back on vibrates once for 1000 ms.
		assertEquals(1000, vibrator.getMilliseconds());
		device.tap(736, 37);
		waitState(5, 3000);
		// With sound back on, the close button's click raises the count past the baseline plus
		// one.
		assertTrue("clicks again", soundsPlayed() > sounds + 1);
	}

	private int soundsPlayed() {
		// playedSounds is a private list in ShadowSoundPool, reached through Shadow.extract and
		// reflection. Its size is the number of plays recorded.
		SoundPool pool = (SoundPool) Device.getField(logic.sound, Sound.class, "pool");
		return ((List<?>) Device.getField(Shadow.extract(pool), ShadowSoundPool.class, "playedSounds")).size();
	}
}
