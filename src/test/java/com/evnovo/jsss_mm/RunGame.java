package com.evnovo.jsss_mm;

import android.view.KeyEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game as a player would, with Robolectric as the host (see README):
 * the input comes from -Dgame.input (a file, or commands separated by ';'):
 *   tap X Y | press X Y | move X Y | release X Y | drag X1 Y1 X2 Y2 | key NAME (KeyEvent.KEYCODE_NAME)
 *   | button TEXT (a dialog's button, e.g. 是) | wait MS
 * Frames go to -Dgame.frames (default target/frames), the app's files are kept in -Dgame.files
 * (default device-files) between runs. It ends when the input ends or the game quits.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CapturingSurfaceView.class, qualifiers = "w800dp-h480dp-land-mdpi")
public class RunGame {

	public static void main(String[] args) {
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		Result r = new JUnitCore().run(RunGame.class);
		for (Failure f : r.getFailures()) {
			System.err.println(f.getTrace());
		}
		// Robolectric leaves its main thread running: end the JVM here
		System.exit(r.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws Exception {
		String input = System.getProperty("game.input", "wait 10000");
		File in = new File(input);
		String script = in.isFile() ? new String(Files.readAllBytes(in.toPath()), StandardCharsets.UTF_8) : input;
		File frames = new File(System.getProperty("game.frames", "target/frames"));
		frames.mkdirs();
		Device d = new Device(new File(System.getProperty("game.files", "device-files")));
		int n = 0;
		for (String line : script.split("[;\n]")) {
			String[] w = line.trim().split("\\s+");
			if (w[0].isEmpty() || w[0].startsWith("#")) {
				continue;
			}
			switch (w[0]) {
			case "tap": d.tap(i(w[1]), i(w[2])); break;
			case "press": d.press(i(w[1]), i(w[2])); break;
			case "move": d.move(i(w[1]), i(w[2])); break;
			case "release": d.release(i(w[1]), i(w[2])); break;
			case "drag": d.drag(i(w[1]), i(w[2]), i(w[3]), i(w[4])); break;
			case "key": d.key(KeyEvent.keyCodeFromString("KEYCODE_" + w[1])); break;
			case "button": // 是 on the exit dialog ends the process
				System.out.println(line.trim());
				d.keepFiles();
				if (!d.button(w[1])) {
					System.out.println("no such button");
				}
				continue;
			case "wait": d.waitMs(Long.parseLong(w[1])); break;
			default: System.out.println("unknown: " + line); continue;
			}
			d.waitMs(100);
			File png = new File(frames, String.format("frame-%03d.png", n++));
			d.savePng(png);
			d.keepFiles();
			System.out.println(line.trim() + " -> state " + d.state() + ", " + png);
			if (!d.running()) {
				System.out.println("the game's loop has ended");
				break;
			}
		}
		d.stop();
		System.out.println("input ended; frames posted " + d.screen.posted.get());
	}

	private static int i(String s) {
		return Integer.parseInt(s);
	}
}
