/*
 * Wraps one looping MediaPlayer. createMusic releases any previous player, then loads the asset
 * found under Util.ResName plus the given path, applies the stored volume and prepares the player
 * without starting it. playMusic starts it only while isOpen is true, and musicPlay pauses it when
 * isOpen is false. setVolume stores its level so that later tracks also use it.
 */
package tool;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import quadaRa.GUtil;

/** 背景音乐: one looping MediaPlayer on a track from the assets. */
public class Music {
	public boolean isOpen;
	public String musicStr;// 当前曲目,没有时为null
	private MediaPlayer player;
	private float volume = 1f;

	/** 载入曲目(不播放), s 如 "/music/0.mp3" */
	public void createMusic(final String s) {
		// Releasing first means at most one player exists at a time.
		this.close();
		try {
			final AssetFileDescriptor afd = GUtil.getAssetManager().openFd(Util.ResName + s);
			this.player = new MediaPlayer();
			try {
				this.player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			} finally {
				// The descriptor is closed even when setDataSource throws.
				afd.close();
			}
			this.player.setLooping(true);
			this.player.setVolume(this.volume, this.volume);
			this.player.prepare();
			this.musicStr = s;
		} catch (final Exception e) {
			GUtil.LogErr(e.toString());
			// On any failure the half-built player is released and musicStr is set back to null,
			// so playMusic then does nothing.
			this.close();
		}
	}

	/** 关闭时暂停 */
	public void musicPlay() {
		if (!this.isOpen) {
			this.pauseMusic();
		}
	}

	/** 打开时播放 */
	public void playMusic() {
		if (this.isOpen && (this.player != null) && !this.player.isPlaying()) {
			this.player.start();
		}
	}

	public void pauseMusic() {
		if ((this.player != null) && this.player.isPlaying()) {
			this.player.pause();
		}
	}

	/** 音量 0..100 */
	public void setVolume(final int v) {
		// 50 becomes 0.5f, applied to both channels.
		this.volume = v / 100f;
		if (this.player != null) {
			this.player.setVolume(this.volume, this.volume);
		}
	}

	public void close() {
		if (this.player != null) {
			this.player.release();
			this.player = null;
		}
		this.musicStr = null;
	}
}
