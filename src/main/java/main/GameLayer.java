/*
 * Loads the tile layers of a set of maps from binary data files and draws one chosen map's layers
 * through a camera. createMapData reads every listed map's file into per-map arrays and loads the
 * images those maps use, keeping one copy per image number. setCurrentMapIndex chooses which
 * loaded map drawLayer and drawLayerBack read. drawLayer stores the graphics and camera in fields
 * that drawCell reads, so cell drawing only works inside a drawLayer call. Animated and moving
 * groups change their own type and cell arrays in place, so their progress advances once per
 * drawLayer call.
 */
package main;

import quadaRa.GUtil;
import quadaRa.Graphics;
import quadaRa.Image;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import tool.Camera;
import tool.Util;

public class GameLayer {
	/**
	 * Map numbers in load order; each number names a data file and selects a row of mapImageInfo,
	 * while its position is the map index used by every per-map array.
	 */
	protected byte[] allMap;
	protected short[][] mapinfo;
	/**
	 * Per map, modules of five shorts: a slot in the map's mapImageInfo row, then the source x, y,
	 * width and height handed to drawImage.
	 */
	protected short[][][] modulesdata;
	/**
	 * Per map, layer and group, a type code in byte 0 followed by state: type 1 keeps a frame
	 * index and a tick counter, type 2 column and row counts, type 3 columns, rows and a
	 * horizontal step.
	 */
	protected byte[][][][] maptype;
	/**
	 * Per map, layer, group and cell: module, transform, x, y, and for type 1 groups a fifth value
	 * giving how many draws the frame lasts.
	 */
	protected short[][][][][] mapdata;
	protected short[][][] fcollidedata;
	protected int backColor[];// 背景颜色
	protected byte currentMapType;
	protected byte currentMapIndex;

	protected Image[] images;

	private Camera camera;
	private Graphics graphics;
	private InputStream inputStream;
	private ByteArrayInputStream byteInputStream;
	private DataInputStream dataInputStream;
	private byte[] buff;
	private int cellWidth, cellHeight;
	/**
	 * Anchor passed with every cell draw.
	 */
	private final int layerTop = 20;
	/**
	 * One row per map number, turning a module's slot into an image number; those numbers index
	 * images, so they must stay below its 200 entries.
	 */
	private short[][] mapImageInfo = new short[][] {
			new short[] {10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,6,7,8,9,28,28,29},
			new short[] {10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,6,7,8,9,28,28,29,30},
			new short[] {10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,6,7,8,9,28,28,29,30},
			new short[] {10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,6,7,8,9,28,28,29,30},
			new short[] {31,32,33,34,35,36,37,38,39,40,41,42,43,44,45,46},
			new short[] {31,32,33,34,35,36,37,38,39,40,41,42,43,44,45,46},
			new short[] {31,32,33,34,35,36,37,38,39,40,41,42,43,44,45,46,53,54,55,56},
			new short[] {31,32,33,34,35,36,37,38,39,40,41,42,43,44,45,46,53,54,55,56},
			new short[] {47,48,49,50,51,52,53,54,55,56,57,58,59,60,61,62,63,20,21,22},
			new short[] {47,48,49,50,51,52,53,54,55,56,57,58,59,60,61,62,63},
			new short[] {47,48,49,50,51,52,53,54,55,56,57,58,59,60,61,62,63},
			new short[] {47,48,49,50,51,52,53,54,55,56,57,58,59,60,61,62,63},
			new short[] {64,65,66,67,68,69,70,71,72,73,74,75,76,77,78,79,80,81,43},
			new short[] {64,65,66,67,68,69,70,71,72,73,74,75,76,77,78,79,80,81,43},
			new short[] {64,65,66,67,68,69,70,71,72,73,74,75,76,77,78,79,80,81,43},
			new short[] {64,65,66,67,68,69,70,71,72,73,74,75,76,77,78,79,80,81,43},
			new short[] {82,83,84,85,86,87,88,89,90,91,92,93,94,95,96,97,98,99,35,100},
			new short[] {82,83,84,85,86,87,88,89,90,91,92,93,94,95,96,97,98,99,35,100,36},
			new short[] {82,83,84,85,86,87,88,89,90,91,92,93,94,95,96,97,98,99,35,100,36},
			new short[] {82,83,84,85,86,87,88,89,90,91,92,93,94,95,96,97,98,99,35,100,36},
			new short[] {130,131,132,133,134,135,136,137,138,139,140,141,142,143,144,145,146,147,148,149,150,151,152,153,154,155,93,96,97,20,22},
			new short[] {130,131,132,133,134,135,136,137,138,139,140,141,142,143,144,145,146,147,148,149,150,151,152,153,154,155,93,67,68,69,70,71,72,73,75,76,77,78},
			new short[] {130,131,132,133,134,135,136,137,138,139,140,141,142,143,144,145,146,147,148,149,150,151,152,153,154,155,93,96,97,116,43},
			new short[] {130,131,132,133,134,135,136,137,138,139,140,141,142,143,144,145,146,147,148,149,150,151,152,153,154,155,93,70,71,72,79},
			new short[] {110,111,112,113,114,115,116,117,118,119,120,121,122,123,124,125,126,127,128,129,91,92,68,20,21,100,56,79},
			new short[] {110,111,112,113,114,115,116,117,118,119,120,121,122,123,124,125,126,127,128,129,91,92,68,20,21,100,56},
			new short[] {110,111,112,113,114,115,116,117,118,119,120,121,122,123,124,125,126,127,128,129,91,92,68,20,21,100,56},
			new short[] {110,111,112,113,114,115,116,117,118,119,120,121,122,123,124,125,126,127,128,129,91,92,68,20,21,100,56}
	};


	/**
	 * Out-of-range indexes are ignored and the previous map stays current.
	 */
	protected void setCurrentMapIndex(byte index) {
		if (index >= 0 && index < mapinfo.length) {
			currentMapIndex = index;
		}
	}

	/** 建立地图数据 */
	protected void createMapData(byte[] allMap) {
		this.allMap = allMap;
		// Every per-map array is sized to the number of maps so readFMapdata can fill each index;
		// a map whose file fails to read keeps null entries.
		mapinfo = new short[this.allMap.length][];
		backColor = new int[mapinfo.length];
		modulesdata = new short[mapinfo.length][][];
		maptype = new byte[mapinfo.length][][][];
		mapdata = new short[mapinfo.length][][][][];
		fcollidedata = new short[mapinfo.length][][];
		for (byte i = 0; i < mapinfo.length; i++) {
			readFMapdata("/mapScreen/data/" + this.allMap[i] + ".data", i);
		}
		images = new Image[200];
		for (byte i = 0; i < this.allMap.length; i++) {
			for (byte j = 0; j < mapImageInfo[this.allMap[i]].length; j++) {
				// Maps sharing an image number reuse the already loaded image instead of loading
				// it again.
				if (images[mapImageInfo[this.allMap[i]][j]] == null) {
					images[mapImageInfo[this.allMap[i]][j]] = Util.createImage("/mapScreen/image/" + mapImageInfo[this.allMap[i]][j] + ".png");
				}
			}
		}
	}

	/** 回收地图信息 */
	protected void cleanMapData() {
		// Recycles every loaded image, then drops the map arrays; backColor and currentMapIndex
		// are left as they are.
		if (images != null) {
			for (short i = 0; i < images.length; i++) {
				if (images[i] == null) {
					continue;
				}
				images[i].recycle();
				images[i] = null;
			}
			images = null;
		}
		mapinfo = null;
		modulesdata = null;
		maptype = null;
		mapdata = null;
		fcollidedata = null;
		allMap = null;
		currentMapType = -1;
	}

	/**
	 * Points the shared dataInputStream at a byte array so the reads that follow decode it as
	 * big-endian values.
	 */
	private void toolStartInputStream(byte b[]) {
		byteInputStream = null;
		dataInputStream = null;
		//读取数据
		byteInputStream = new ByteArrayInputStream(b);
		dataInputStream = new DataInputStream(byteInputStream);

	}

	private void toolCloseInputStream() {
		try {
			dataInputStream.close();
			byteInputStream.close();
			dataInputStream = null;
			byteInputStream = null;
		} catch (IOException e) {
			GUtil.LogErr(e.toString());
		}

	}

	private void toolCloseFileStream() {
		if (inputStream != null) {
			try {
				inputStream.close();
			} catch (IOException e) {
				GUtil.LogErr(e.toString());
			}
			inputStream = null;
		}
	}

	// 读data文件
	private void readFMapdata(String filename, byte mapIndex) {
		int i, j, k, l;
		// The file starts with a four-byte length; readFully then takes exactly that many payload
		// bytes, for example a header of 1200 reads 1200 bytes, and a shorter file throws and is
		// logged.
		this.buff = new byte[4];

		try {
			// 读取文件
			inputStream = Util.getInputStream(filename);
			new DataInputStream(this.inputStream).readFully(buff);

			toolStartInputStream(buff);
			i = dataInputStream.readInt();
			toolCloseInputStream();
			this.buff = new byte[i];
			new DataInputStream(this.inputStream).readFully(buff);

		} catch (Exception e) {
			GUtil.LogErr(e.toString());
			toolCloseFileStream();
			return;
		}
		try {
			//MapInfo
			toolStartInputStream(buff);
			// Payload order: map info count and shorts, background color, modules, layer and group
			// types, cell records, then collision rectangles; each block must be read in exactly
			// this order.
			this.mapinfo[mapIndex] = new short[dataInputStream.readShort()];
			for (i = 0; i < mapinfo[mapIndex].length; i++) {
				this.mapinfo[mapIndex][i] = dataInputStream.readShort();
			}
			// 背景颜色
			backColor[mapIndex] = dataInputStream.readInt();

			//modulesInfo
			this.modulesdata[mapIndex] = new short[dataInputStream.readShort()][];
			for (i = 0; i < modulesdata[mapIndex].length; i++) {
				modulesdata[mapIndex][i] = new short[5];
				for (j = 0; j < modulesdata[mapIndex][i].length; j++) {
					modulesdata[mapIndex][i][j] = dataInputStream.readShort();
				}
			}
			//mapTypeInfo
			this.maptype[mapIndex] = new byte[dataInputStream.readShort()][][];
			for (i = 0; i < maptype[mapIndex].length; i++) {
				maptype[mapIndex][i] = new byte[dataInputStream.readShort()][];
				for (j = 0; j < maptype[mapIndex][i].length; j++) {
					byte type = dataInputStream.readByte();
					switch (type) {
					case 0:
						this.maptype[mapIndex][i][j] = new byte[1];
						this.maptype[mapIndex][i][j][0] = type;
						break;

					// Type 1 reads no extra bytes from the file; its frame index and tick counter
					// start at zero.
					case 1:
						this.maptype[mapIndex][i][j] = new byte[3];
						this.maptype[mapIndex][i][j][0] = type;
						this.maptype[mapIndex][i][j][1] = 0;
						this.maptype[mapIndex][i][j][2] = 0;
						break;

					case 2:
						this.maptype[mapIndex][i][j] = new byte[3];
						this.maptype[mapIndex][i][j][0] = type;
						for (k = 1; k < maptype[mapIndex][i][j].length; k++) {
							this.maptype[mapIndex][i][j][k] = dataInputStream.readByte();
						}
						break;
					case 3:
						this.maptype[mapIndex][i][j] = new byte[4];
						this.maptype[mapIndex][i][j][0] = type;
						for (k = 1; k < this.maptype[mapIndex][i][j].length; k++) {
							this.maptype[mapIndex][i][j][k] = dataInputStream.readByte();
						}
						break;
					default:

						break;
					}

				}
			}
			//mapData
			this.mapdata[mapIndex] = new short[this.maptype[mapIndex].length][][][];
			for (i = 0; i < mapdata[mapIndex].length; i++) {
				this.mapdata[mapIndex][i] = new short[maptype[mapIndex][i].length][][];
				for (j = 0; j < this.mapdata[mapIndex][i].length; j++) {
					this.mapdata[mapIndex][i][j] = new short[dataInputStream.readShort()][];
					for (k = 0; k < mapdata[mapIndex][i][j].length; k++) {
						//TYPE
						switch (maptype[mapIndex][i][j][0]) {
						case 0:
							this.mapdata[mapIndex][i][j][k] = new short[4];
							break;
						case 1:
							this.mapdata[mapIndex][i][j][k] = new short[5];
							break;
						case 2:
							this.mapdata[mapIndex][i][j][k] = new short[4];
							break;
						case 3:
							this.mapdata[mapIndex][i][j][k] = new short[4];
							break;
						}
						for (l = 0; l < this.mapdata[mapIndex][i][j][k].length; l++) {
							mapdata[mapIndex][i][j][k][l] = dataInputStream.readShort();
						}
					}
				}
			}
			//collideData
			this.fcollidedata[mapIndex] = new short[dataInputStream.readShort()][4];
			for (i = 0; i < this.fcollidedata[mapIndex].length; i++) {
				for (j = 0; j < this.fcollidedata[mapIndex][i].length; j++) {
					this.fcollidedata[mapIndex][i][j] = dataInputStream.readShort();
				}
			}

			toolCloseInputStream();
			this.inputStream.close();
			this.inputStream = null;
			this.buff = null;
		} catch (IOException e) {
			GUtil.LogErr(e.toString());
			toolCloseFileStream();
		}
	}

	/** 画多帧cell */
	private void drawAnimationCell(byte[] maptype, short[][] mapdata) {
		// Draws only the current frame; with three cells of duration 2 the frames shown are
		// 0,0,1,1,2,2,0 and so on.
		drawCell(mapdata[maptype[1]][0], mapdata[maptype[1]][2], mapdata[maptype[1]][3], layerTop, mapdata[maptype[1]][1]);
		// The tick counter and frame index live in the group's type array, so the animation state
		// persists between draws.
		if (++maptype[2] == mapdata[maptype[1]][4]) {
			maptype[2] = 0;
			if (++maptype[1] > mapdata.length - 1) {
				maptype[1] = 0;
			}
		}
	}

	/** 画单帧的cell */
	private void drawNormalCell(short[][] mapdata) {
		for (int i = 0; i < mapdata.length; i++) {
			drawCell(mapdata[i][0], mapdata[i][2], mapdata[i][3], layerTop, mapdata[i][1]);
		}
	}

	/** 画tilecell */
	private void drawTileCell(byte maptype[], short[][] mapdata) {
		// Repeats each cell over a grid of columns by rows, stepping by the module size.
		for (int i = 0; i < mapdata.length; i++) {
			// For transforms 4 to 7 width and height swap, so a 16 by 8 module with transform 5
			// steps 8 across and 16 down.
			cellWidth = getModuleW(mapdata[i][1], modulesdata[currentMapIndex][mapdata[i][0]][3], modulesdata[currentMapIndex][mapdata[i][0]][4]);
			cellHeight = getModuleH(mapdata[i][1], modulesdata[currentMapIndex][mapdata[i][0]][3], modulesdata[currentMapIndex][mapdata[i][0]][4]);
			for (int j = 0; j < maptype[2]; j++) {
				for (int j2 = 0; j2 < maptype[1]; j2++) {
					drawCell(mapdata[i][0], cellWidth * j2 + mapdata[i][2], cellHeight * j + mapdata[i][3], layerTop, mapdata[i][1]);
				}
			}
		}
	}

	/** 画movetile */
	private void drawMoveTileCell(byte[] maptype, short[][] mapdata) {
		for (int i = 0; i < mapdata.length; i++) {
			cellWidth = getModuleW(mapdata[i][1], modulesdata[currentMapIndex][mapdata[i][0]][3], modulesdata[currentMapIndex][mapdata[i][0]][4]);
			cellHeight = getModuleH(mapdata[i][1], modulesdata[currentMapIndex][mapdata[i][0]][3], modulesdata[currentMapIndex][mapdata[i][0]][4]);
			// Moves the cell's stored x by the step on every draw, so the scroll position persists
			// in mapdata.
			mapdata[i][2] += maptype[3];
			if (maptype[3] < 0) {
				// After one full cell width the offset returns to 0; with width 32 and step -4, x
				// runs 0, -4 … -28, then -32 becomes 0 before drawing.
				mapdata[i][2] = mapdata[i][2] <= -cellWidth ? 0 : mapdata[i][2];
			} else if (maptype[3] > 0) {
				mapdata[i][2] = mapdata[i][2] >= cellWidth ? 0 : mapdata[i][2];
			}
			for (int j = 0; j < maptype[2]; j++) {
				for (int j2 = 0; j2 < maptype[1]; j2++) {
					drawCell(mapdata[i][0], cellWidth * j2 + mapdata[i][2], cellHeight * j + mapdata[i][3], layerTop, mapdata[i][1]);
				}
			}
		}
	}

	/** 根据cell有无变化选择的获取w或h */
	private short getModuleW(int transform, short moduleW, short moduleH) {
		// Transforms 4 to 7 report the module height as the width; all others keep the width.
		switch (transform) {
		case 4:
		case 5:
		case 6:
		case 7:
			return moduleH;
		default:
			return moduleW;
		}
	}

	/** 根据cell有无变化选择的获取w或h */
	private short getModuleH(int transform, short moduleW, short moduleH) {
		// Mirror of getModuleW for the height.
		switch (transform) {
		case 4:
		case 5:
		case 6:
		case 7:
			return moduleW;
		default:
			return moduleH;
		}
	}

	private void drawCell(int module, int x, int y, int anchor, int transform) {
		// The module's slot picks the image through the current map's row of mapImageInfo; y is
		// first raised by the distance of mapinfo element 1 from 480, so 600 and 360 both subtract
		// 120.
		graphics.drawImage(images[mapImageInfo[allMap[currentMapIndex]][modulesdata[currentMapIndex][module][0]]], modulesdata[currentMapIndex][module][1], modulesdata[currentMapIndex][module][2], modulesdata[currentMapIndex][module][3], modulesdata[currentMapIndex][module][4], transform, camera.getX(x), camera.getY(y - Math.abs(mapinfo[currentMapIndex][1] - 480)), anchor);
	}

	/** 画图层 */
	protected void drawLayer(Graphics g, Camera camera, byte type, boolean isDrawBackColor) {
		// Kept in fields because drawCell reads them rather than taking parameters.
		this.graphics = g;
		this.camera = camera;
		if (isDrawBackColor) {
			// The background is drawn even when type is out of range.
			drawLayerBack(this.graphics);
		}
		if (!(type >= 0 && type < maptype[currentMapIndex].length)) {
			return;
		}

		for (int i = 0; i < maptype[currentMapIndex][type].length; i++) {
			// Groups with a type code other than 0 to 3 are skipped.
			switch (maptype[currentMapIndex][type][i][0]) {
			case 0:
				drawNormalCell(mapdata[currentMapIndex][type][i]);
				break;
			case 1:
				drawAnimationCell(maptype[currentMapIndex][type][i], mapdata[currentMapIndex][type][i]);
				break;
			case 2:
				drawTileCell(maptype[currentMapIndex][type][i], mapdata[currentMapIndex][type][i]);
				break;
			case 3:
				drawMoveTileCell(maptype[currentMapIndex][type][i], mapdata[currentMapIndex][type][i]);
				break;
			}
		}
	}

	/** 画背景颜色 */
	protected void drawLayerBack(Graphics g) {
		// An index outside the loaded maps draws no background.
		if (!(currentMapIndex >= 0 && currentMapIndex < backColor.length)) {
			return;
		}
		g.setColor(backColor[currentMapIndex]);
		// Fills a fixed 800 by 480 area regardless of the map's size.
		g.fillRect(0, 0, 800, 480);
	}
}
