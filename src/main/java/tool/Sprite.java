/*
 * Holds a sprite's animation tables together with its position, motion, order and attack state.
 * setA and setC turn the current frame's attack or hit rectangle into a box mirrored by face and
 * lifted by z. draw walks the current frame's module placements in one of two data formats and
 * passes each one to drawModule, which mirrors it about x when the sprite faces left and maps it
 * to the screen through Camera.
 */
package tool;

import quadaRa.Graphics;
import quadaRa.Image;

/** 精灵基类：动画数据、位置、指令状态以及攻击框/受击框，由GameRole、GameWave、GameScriptRole继承 */
public class Sprite {
	public short name;//角色或波的ID
	public short actionName;//动作组ID
	public short moduleName;//切片组ID
	public byte dataType;//帧格式 0:{切片,翻转,x,y} 1:{切片,x,y,翻X,翻Y,缩放X,缩放Y,角度,透明度}
	public boolean isWave;

	public Image[] image;
	public short[][] modules;//{图片,x,y,w,h}
	public short[][][] frames;
	public short[][] atkRect;//{帧,x,y,w,h}
	public short[][] ctkRect;//{帧,x,y,w,h}
	public short[][][][] action;//[状态][子状态][步][帧,dx,dz,..]

	public byte currentState;
	public byte currentStateIndex;
	public int currentFrame;
	public int framesIndex;
	public int framesAtkRectIndex;
	public int framesCtkRectIndex;
	public boolean framePause;
	public boolean isUsed;
	public boolean isDrawSprite;

	public int x;
	public int y;
	public int z;//离地高度
	public int initZ;
	public boolean face;//true朝右
	public int v_x;
	public int v_y;
	public int v_z;

	public byte order;
	public byte oldOrder;
	public byte orderState;
	public int orderLoop;

	//抛物线
	public boolean isRunPaoWuXian;
	public boolean runFace;
	public boolean runPaoWuAction;
	public int noteX;
	public int noteY;
	public int noteZ;
	public int t;
	public int f;
	public int attackSpace;
	public int attackY;
	public int attackH;

	//攻击
	public byte attackType;
	public byte attackName;
	public byte[] currentAttackArray;
	public int currentAttackIndex;
	public boolean isAttacking;
	public boolean isAttacked;
	public boolean seriesAttack;
	public boolean beatPlayer;
	public short[] beatRole;

	//攻击框(红框)与受击框(绿框)，已减去高度z
	public boolean aAble;
	public int al;
	public int at;
	public int ar;
	public int ab;
	public int az;
	public boolean cAble;
	public int cl;
	public int ct;
	public int cr;
	public int cb;
	public int cz;

	public Sprite() {
	}

	/** 按当前帧的atkRect计算攻击框 */
	public void setA() {
		if (atkRect != null && framesAtkRectIndex >= 0 && framesAtkRectIndex < atkRect.length) {
			short[] r = atkRect[framesAtkRectIndex];
			// Mirrors the box about x: with x=100, r[1]=10 and r[3]=30, facing right gives
			// 110..140, and facing left gives left=100-10-30=60, so 60..90.
			int left = face ? x + r[1] : x - r[1] - r[3];
			int top = y - z + r[2];
			// min and max keep al<=ar even when a width is negative; left=110 with r[3]=-20 gives
			// 90..110.
			al = Math.min(left, left + r[3]);
			ar = Math.max(left, left + r[3]);
			at = Math.min(top, top + r[4]);
			ab = Math.max(top, top + r[4]);
			aAble = true;
		} else {
			// With no rectangle for this frame the box collapses to the foot point and is flagged
			// unusable.
			aAble = false;
			al = ar = x;
			at = ab = y - z;
		}
	}

	/** 按当前帧的ctkRect计算受击框 */
	public void setC() {
		if (ctkRect != null && framesCtkRectIndex >= 0 && framesCtkRectIndex < ctkRect.length) {
			short[] r = ctkRect[framesCtkRectIndex];
			// Uses the same mirroring and normalising as setA.
			int left = face ? x + r[1] : x - r[1] - r[3];
			int top = y - z + r[2];
			cl = Math.min(left, left + r[3]);
			cr = Math.max(left, left + r[3]);
			ct = Math.min(top, top + r[4]);
			cb = Math.max(top, top + r[4]);
			cAble = true;
		} else {
			cAble = false;
			cl = cr = x;
			ct = cb = y - z;
		}
	}

	/** 绘制当前帧 */
	public void draw(Graphics g, Camera c) {
		// Each row of the frame places one module; its layout depends on dataType.
		short[][] fr = frames[framesIndex];
		for (int i = 0; i < fr.length; i++) {
			if (dataType == 0) {
				// Format 0 carries only the transform code, so the scaling, angle and alpha
				// arguments are zero.
				drawModule(g, c, true, fr[i][0], fr[i][1], x, fr[i][2], y + fr[i][3] - z, face, 0, 0, 0f, 0f, 0f, 0);
			} else if (dataType == 1) {
				// Scale and alpha are stored as percentages: 150 becomes 1.5f, and an alpha of 50
				// becomes 50*255/100=127.
				drawModule(g, c, false, fr[i][0], 0, x, fr[i][1], y + fr[i][2] - z, face,
						fr[i][3], fr[i][4], fr[i][5] / 100.0f, fr[i][6] / 100.0f, fr[i][7], fr[i][8] * 255 / 100);
			}
		}
	}

	/**
	 * 绘制一个切片。isFrame为真时按翻转码trans绘制；否则按翻X/翻Y、缩放、角度和透明度绘制。
	 * 朝左时以x为轴镜像。
	 */
	public void drawModule(Graphics g, Camera c, boolean isFrame, int moduleIndex, int trans, int x, int xx, int y,
			boolean face, int flipX, int flipY, float scaleX, float scaleY, float angle, int alpha) {
		int imgID = modules[moduleIndex][0];
		int cutX = modules[moduleIndex][1];
		int cutY = modules[moduleIndex][2];
		int cutW = modules[moduleIndex][3];
		int cutH = modules[moduleIndex][4];
		// A module whose image index is out of range or not loaded is skipped.
		if (imgID < 0 || imgID >= image.length || image[imgID] == null) {
			return;
		}
		if (isFrame) {
			if (face) {
				g.drawRegion(image[imgID], cutX, cutY, cutW, cutH, trans, c.getX(x + xx), c.getY(y));
			} else {
				// Facing left, codes below 4 get bit 2 toggled and the others get bit 1 (0 becomes
				// 2, 5 becomes 4), and the drawn width is taken as cutW or cutH to match, so the
				// module ends at x-xx.
				g.drawRegion(image[imgID], cutX, cutY, cutW, cutH, trans < 4 ? trans ^ 2 : trans ^ 1,
						c.getX(x - xx - (trans < 4 ? cutW : cutH)), c.getY(y));
			}
		} else {
			// The previous alpha is restored afterwards so it does not carry over to later draws.
			int oldAlpha = g.getAlpha();
			g.setAlpha(alpha);
			if (face) {
				g.drawImage(image[imgID], cutX, cutY, cutW, cutH, c.getX(x + xx), c.getY(y), flipX, flipY, scaleX, scaleY,
						c.getX(x + xx), c.getY(y), angle, c.getX(x + xx), c.getY(y));
			} else {
				// Facing left, flipX 0 becomes 1 and any other value becomes 0, the angle is
				// negated, and the pivot moves to x-xx.
				g.drawImage(image[imgID], cutX, cutY, cutW, cutH, c.getX(x - xx - cutW), c.getY(y), flipX == 0 ? 1 : 0, flipY,
						scaleX, scaleY, c.getX(x - xx), c.getY(y), -angle, c.getX(x - xx), c.getY(y));
			}
			g.setAlpha(oldAlpha);
		}
	}
}
