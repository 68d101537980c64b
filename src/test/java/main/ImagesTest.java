package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.junit.Test;

/**
 * Every image the game loads from its start through the first tutorial fight is in the assets
 * (GameTestBase fails a test when the engine logs an asset it could not open).
 */
public class ImagesTest extends GameTestBase {

	@Test
	public void everyImageTheGameLoadsThroughItsStartAndATutorialFightOpens() throws Exception {
		toMenu();// logo, loading 0 (most images), intro cartoon, menu
		device.tap(400, 300);// a new game: loading 1, the tutorial fight
		waitState(8, 30000);
		int[][] taps = { { 400, 240 }, { 95, 385 }, { 734, 414 }, { 688, 307 } };// dialog, stick, attack, skill
		int[] n = { 0 };
		assertTrue("first lesson not played", device.waitUntil(() -> {
			int[] t = taps[n[0]++ % taps.length];
			device.tap(t[0], t[1]);
			device.waitMs(200);
			return logic.teach.teachState[0] == 1;
		}, 30000));

		// an image that opens has a bitmap when its file decodes
		List<Path> pngs;
		try (Stream<Path> files = Files.walk(Paths.get("src/main/assets/gameResource"))) {
			pngs = files.filter(f -> f.toString().endsWith(".png")).collect(Collectors.toList());
		}
		for (Path p : pngs) {
			assertNotNull("does not decode: " + p, BitmapFactory.decodeFile(p.toString()));
		}
		// digit strips are cut into ten equal cells (GameCanvas.drawInterfaceNums, drawHitNums)
		for (String strip : new String[] { "nums/0.png", "fight/hit/0.png", "fight/hit/1.png" }) {
			assertEquals(strip, 0, BitmapFactory.decodeFile("src/main/assets/gameResource/" + strip).getWidth() % 10);
		}
	}
}
