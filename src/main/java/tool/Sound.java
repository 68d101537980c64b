/*
 * Builds a SoundPool of at most 8 streams and loads count wav assets by index into soundIds.
 * player plays an index once at full volume, and only while isOpen is true and the pool exists.
 */
package tool;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import quadaRa.GUtil;

/** 音效: the effects /sound/0.wav .. /sound/(count-1).wav in one SoundPool. */
public class Sound {
	public boolean isOpen;
	private SoundPool pool;
	private int[] soundIds;

	public void createSound(final int count) {
		this.pool = new SoundPool.Builder().setMaxStreams(8).build();
		this.soundIds = new int[count];
		for (int i = 0; i < count; i++) {
			try {
				final AssetFileDescriptor afd = GUtil.getAssetManager().openFd(Util.ResName + "/sound/" + i + ".wav");
				// An asset that fails to open is logged, and its slot keeps the default 0.
				this.soundIds[i] = this.pool.load(afd, 1);
				afd.close();
			} catch (final Exception e) {
				GUtil.LogErr(e.toString());
			}
		}
	}

	/** 播放一次音效 id */
	public void player(final int id) {
		if (this.isOpen && (this.pool != null)) {
			// Priority 1, loop 0 (no repeat), rate 1.
			this.pool.play(this.soundIds[id], 1f, 1f, 1, 0, 1f);
		}
	}

	public void close() {
		if (this.pool != null) {
			this.pool.release();
			this.pool = null;
		}
	}
}
