/*
 * Keeps game data in a RecordStore of numbered records and offers array, random-number,
 * resource-loading, overlap-test and trigonometry helpers, all as static methods. openStore must
 * run first, because every write and read goes through the static store field. Each write encodes
 * a value to bytes and replaces one record with them. Each getter calls readData, which refills
 * the shared data, bis and dis fields, and then decodes from them, so calls that interleave
 * overwrite each other's buffers. The resource loaders read big-endian shorts from files named by
 * prefixing ResName.
 */
package tool;

import quadaRa.GUtil;
import quadaRa.Image;
import quadaRa.RecordStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class Util {
	public static final String ResName = "gameResource"; 
	/**
	 * Null until openStore assigns it; the write methods catch the exception a null store causes
	 * and only print a message.
	 */
	public static RecordStore store;
	static DataInputStream dis;
	static ByteArrayInputStream bis;
	/**
	 * Shared scratch buffer: readData, writeIntsData and openStore each assign a new array here,
	 * so it only holds the last read record until one of the others runs.
	 */
	static byte[] data;	
	private static double dou_temp;
	private static int int_temp;

	static final Random rand = new Random(System.currentTimeMillis());
	
	/*** 存储操作  **/
	/**
	 * 写入byte数据
	 * @param arg：要写入的数据
	 * @param recond：记录索引
	 */
	public static void writeByteData(final byte arg, final int recond) {
		final byte[] b = new byte[1];
		b[0] = arg;
		try {
			// Replaces the record at index recond with a single byte; any failure is only printed,
			// so callers cannot tell it happened.
			store.setRecord(recond, b, 0, 1);
		} catch (final Exception e) {
			System.out.println("write byte error");
		}
	} 
	
	/**
	 * 写入多个byte数据
	 * @param arg
	 * @param recond
	 */
	public static void writeBytesData(final byte[] arg, final int recond) {
		try {
			store.setRecord(recond, arg, 0, arg.length);
		} catch (final Exception e) {
			System.out.println("write bytes error");
		}
	} 
	
	/**
	 * 写入int数据
	 * @param arg
	 * @param recond
	 */
	public static void writeIntData(int arg, int recond) {
		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		final DataOutputStream dos = new DataOutputStream(baos);
		try {
			dos.writeInt(arg);
			dos.flush();
			// writeInt stores 4 big-endian bytes, the layout getIntData reads back with readInt.
			store.setRecord(recond, baos.toByteArray(), 0, baos.toByteArray().length);
		} catch (final Exception e) {
			System.out.println("write int error");
		}
	} 
	
	/**
	 * 写入多个int数据
	 * @param arg
	 * @param recond
	 * @param number 
	 */
	public static void writeIntsData(final int[] arg, final int recond, final int number) {
		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		final DataOutputStream dos = new DataOutputStream(baos);
		// Packs the first number ints big-endian by hand, 4 bytes each, the same layout
		// getIntsData decodes; 0x01020304 becomes bytes 1, 2, 3, 4. If number exceeds arg.length,
		// the index exception is caught and printed.
		Util.data = new byte[number * 4];
		try {
			for (int i=0; i<number; i++) {
				Util.data[i*4] = (byte) (arg[i] >>> 24); 
				Util.data[i*4 + 1] = (byte) (arg[i] >>> 16); 
				Util.data[i*4 + 2] = (byte) (arg[i] >>> 8); 
				Util.data[i*4 + 3] = (byte) (arg[i]);
			}
			Util.writeBytesData(Util.data, recond);
		} catch (final Exception e) {
			System.out.println("write ints error");
		}
	} 
	
	/**
	 * 写入String数据
	 * @param arg
	 * @param recond
	 */
	public static void writeStringData(final String arg, final int recond) {
		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		final DataOutputStream dos = new DataOutputStream(baos);
		try {
			// writeUTF prefixes a 2-byte length before the modified UTF-8 bytes, which is what
			// readUTF in getStringData expects.
			dos.writeUTF(arg);
			dos.flush();
			store.setRecord(recond, baos.toByteArray(), 0, baos.toByteArray().length);
		} catch (final Exception e) {
			System.out.println("write String error");
		}
	} 
	
	/**
	 * 写入Boolean数据
	 * @param arg
	 * @param recond
	 */
	public static void writeBooleanData(final boolean arg, final int recond) {
		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		final DataOutputStream dos = new DataOutputStream(baos);
		try {
			// The record becomes one byte, 1 for true and 0 for false.
			dos.writeBoolean(arg);
			dos.flush();
			store.setRecord(recond, baos.toByteArray(), 0, baos.toByteArray().length);
		} catch (final Exception e) {
			System.out.println("write boolean error");
		}
	} 
	
	/**
	 * 读取数据
	 * @param recond 记录索引
	 */
	public static void readData(final int recond) {
      // Every getter reads through the shared data, bis and dis fields set here. Each call
      // overwrites them; a record that can't be read leaves them null.
      try {
    	  Util.data = null;
    	  Util.bis = null;
    	  Util.dis = null;
    	  Util.data = Util.store.getRecord(recond);
    	  Util.bis = new ByteArrayInputStream(Util.data);   
    	  Util.dis = new DataInputStream(Util.bis);   
    	  
      }catch(final Exception e){
    	  System.out.println("read data error");
      }
	}
	
	public static byte getByteData(final int recond) {
		Util.readData(recond);
		return Util.data == null ? 0 : Util.data[0];
	}
	
	public static byte[] getBytesData(final int recond) {
		Util.readData(recond);
		// Returns the shared buffer itself, or null when the record could not be read.
		return Util.data;
	}
	
	public static int getIntData(final int recond) {
		Util.readData(recond);
		int re = 0;
		try {
			// A failed read (dis null) or a record shorter than 4 bytes both end in a caught
			// exception, so 0 is returned and cannot be told apart from a stored 0.
			re = Util.dis.readInt();
		} catch (final Exception e) {
		}
		return re;
	}
	
	public static int[] getIntsData(final int recond, final int lenth) {
		Util.readData(recond);
		int[] re = new int[lenth];
		try {
			for (int i=0; i<lenth; i++) {
				// Masking each byte with 0xff stops sign extension; without it a byte 0xFF would
				// become -1 and set every higher bit of the int.
				re[i] = ((Util.data[i * 4] & 0xff) << 24) | ((Util.data[i * 4 + 1] & 0xff) << 16) |
						((Util.data[i * 4 + 2] & 0xff) << 8) | (Util.data[i * 4 + 3] & 0xff);
			}
		} catch (final Exception e) {
			// Any failure, including null data or a record shorter than lenth*4 bytes, yields null
			// rather than a partly filled array.
			re = null;
			System.out.println("get ints data error");
		}
		return re;
	}
	
	public static String getStringData(final int recond) {
		Util.readData(recond);
		String re = null;
		try {
			// Returns null if the record could not be read or decoded.
			re = Util.dis.readUTF();
		} catch (final Exception e) {
			System.out.println("get String data error");
		}
		return re;
	}
	
	public static boolean getBooleanData(final int recond) {
		Util.readData(recond);
		boolean re = false;
		try {
			// Returns false if the record could not be read or decoded.
			re = Util.dis.readBoolean();
		} catch (final Exception e) {
			System.out.println("get boolean data error");
		}
		return re;
	}
	
	public static byte openStore(final String name, final int recond) {
		boolean isNull = false;
		// Opens without creating; the code treats a null result as meaning the store does not
		// exist yet.
		Util.store = RecordStore.openRecordStore(name, false);
		if (Util.store == null) {
			Util.store = RecordStore.openRecordStore(name, true);	//没有则直接创建一个
			Util.data = new byte[1];
			Util.data[0] = 0;
			// Fills a new store with recond one-byte zero records so that later setRecord calls
			// have records to replace.
			for (int i=0; i<recond; i++) {
				Util.store.addRecord(Util.data, 0, Util.data.length);
			}
			isNull = true;
			if (Util.store != null) {
				System.out.println("Creat a new store");
			} else {
				System.out.println("Creat new store error");
			}
		}
		return isNull?(byte)(Util.store!=null?1:2):0;	//为0表示读档,1为创建存档成功,2为创建存档失败
	}
	
	public static void closeStore() {
		try {
    		// The store reference is not cleared after closing, and exceptions here are swallowed.
    		if ( Util.store != null ) {
    			Util.store.closeRecordStore();
    		}
			Util.data = null;
	    	if ( Util.dis != null ) {
	    		Util.dis.close();
	    		Util.dis = null;
	    	}
	    	if ( Util.bis != null ) {
	    		Util.bis.close();
	    		Util.bis = null;
	    	}
    	} catch (final Exception ex ){}
	}
	/******************* 存储完  ***********************/
	
	/**
	 * 从数组中删除一个byte并返回数组
	 * @param t 要删除的byte
	 * @param arr 要被删除的byte的数组
	 * @return
	 */
	public static byte[] removeByteFromArray(final byte t, final byte[] arr) {
		// The result is always one element shorter than arr. Only the first match is removed, e.g.
		// 5 from {3,5,7} gives {3,7}; if t is absent, a zero-filled array is returned. The byte
		// counter limits this to arrays of at most 127 elements.
		final byte[] temp = new byte[arr.length - 1];
		for (byte i = 0; i < arr.length; i++) {
			if (t == arr[i]) {
				for (byte j = 0; j < i; j++) {
					temp[j] = arr[j];
				}
				for (byte j = (byte) (i + 1); j < arr.length; j++) {
					temp[j - 1] = arr[j];
				}
				return temp;
			}
		}
		return temp;
	}
	
	public static int[] removeIntArray(int a, int[] arr) {
		// Drops the element at index a, e.g. a=1 on {10,20,30} gives {10,30}.
		int[] temp = new int[arr.length - 1];
		for (int i =0; i<a; i++) {
			temp[i] = arr[i];
		}
		for (int i=a+1; i<arr.length; i++) {
			temp[i-1] = arr[i];
		}
		return temp;
	}
	
	
	public static byte[] removeByteArray(int a, byte[] arr) {
		byte[] temp = new byte[arr.length - 1];
		for (int i =0; i<a; i++) {
			temp[i] = arr[i];
		}
		for (int i=a+1; i<arr.length; i++) {
			temp[i-1] = arr[i];
		}
		return temp;
	}
	
	/**
	 * 向数组加入一个byte并返回新的数组
	 * @param t
	 * @param arr
	 * @return
	 */
	public static byte[] addByteToArray(final byte t, final byte[] arr) {
		// Copies arr and puts t in the new last slot; arr must not be null.
		final byte[] temp = new byte[arr.length + 1];
		System.arraycopy(arr, 0, temp, 0, arr.length);		
		temp[temp.length - 1] = t;
		return temp;
	}
	
	/**
	 * 向数组加入一个int并返回新的数组
	 * @param t
	 * @param arr
	 * @return
	 */
	public static int[] addIntToArray(final int t, final int[] arr) {
		final int[] temp = new int[arr.length + 1];
		System.arraycopy(arr, 0, temp, 0, arr.length);		
		temp[temp.length - 1] = t;
		return temp;
	}
	
	/**
	 * 向数组加入一个short并返回新的数组
	 * @param t
	 * @param arr
	 * @return
	 */
	public static short[] addShortToArray(final short t, final short[] arr) {
		final short[] temp = new short[arr.length + 1];
		System.arraycopy(arr, 0, temp, 0, arr.length);		
		temp[temp.length - 1] = t;
		return temp;
	}
	
	/**
	 * 把第二个数组接到第一个数组后面并返回新的数组(第一个数组可为null)
	 * @param arr
	 * @param add
	 * @return
	 */
	public static short[] arrayAppend(final short[] arr, final short[] add) {
		// Only arr may be null; add must not be, since its length is read directly.
		int len = 0;
		if (arr != null) {
			len = arr.length;
		}
		final short[] temp = new short[add.length + len];
		if (arr != null) {
			System.arraycopy(arr, 0, temp, 0, arr.length);
		}
		System.arraycopy(add, 0, temp, len, add.length);
		return temp;
	}
	
	/**
	 * 从数组中删除一个short并返回数组
	 * @param t 要删除的short
	 * @param arr 要被删除的short的数组
	 * @return
	 */
	public static short[] removeShortFromArray(final short t, final short[] arr) {
		// Same contract as removeByteFromArray, with a short counter.
		final short[] temp = new short[arr.length - 1];
		for (short i = 0; i < arr.length; i++) {
			if (t == arr[i]) {
				for (short j = 0; j < i; j++) {
					temp[j] = arr[j];
				}
				for (short j = (short) (i + 1); j < arr.length; j++) {
					temp[j - 1] = arr[j];
				}
				return temp;
			}
		}
		return temp;
	}
	
	/**
	 * 查看数组中有没有相同的byte
	 * @param t byte
	 * @param arr 要查找的数组
	 * @return byte实际放在数组的哪一个位置(第一个位置是0, 没有找到返回-1)
	 */
	public static byte haveNumInByteArray(final byte t, final byte[] arr) {
		// Returns the index of the first match, or -1 when arr is null or holds no match.
		if (arr != null) {
			for (byte i = 0; i < arr.length; i++) {
				if (t == arr[i]) {
					return i;
				}
			}
		}
		return -1;
	}
	
	/**
	 * 查看数组中有没有相同的short
	 * @param t short
	 * @param arr 要查找的数组
	 * @return short实际放在数组的哪一个位置(第一个位置是0, 没有找到返回-1)
	 */
	public static short haveNumInShortArray(final short t, final short[] arr) {
		if (arr != null) {
			for (short i = 0; i < arr.length; i++) {
				if (t == arr[i]) {
					return i;
				}
			}
		}
		return -1;
	}
	
	/**
	 * 查找第一项等于id的矩形(至少5项)的下标
	 * @param id 要查找的值
	 * @param rects 矩形数组
	 * @return 下标, 没有找到返回-1
	 */
	public static int getACtkRectIndex(final int id, final short[][] rects) {
		// A negative id returns -1 at once; rows that are null or shorter than 5 entries are
		// skipped.
		if (id >= 0 && rects != null && rects.length > 0) {
			for (short i = 0; i < rects.length; i++) {
				if (rects[i] != null && rects[i].length >= 5 && rects[i][0] == id) {
					return i;
				}
			}
		}
		return -1;
	}
	
	/**
	 * 判断坐标是否可以开始绘制战斗界面
	 * @param y 单位(英雄或怪物)当前坐标
	 * @param bandTop 当前视窗坐标
	 * @return boolean
	 */
	public static boolean isCanDrawFight(final int y, final int bandTop) {
		boolean re = false;
		// The window is half-open: with bandTop=100, positions 100 through 119 return true.
		if (y >= bandTop && y < bandTop + 20) {
			re = true;
		}
		
		return re;
	}
	
	/**
	 * 返回0到maxNum-1之间的随机数
	 * @param maxNum
	 * @return
	 */
	public static final int getARandomInt(final int maxNum) {
		final int temp = rand.nextInt();
		// Clearing the sign bit makes the value non-negative before the modulo: nextInt -1 becomes
		// 0x7fffffff, and with maxNum 10 that gives 7. maxNum 0 throws ArithmeticException.
		return (temp & 0x7fffffff) % maxNum;
	}
	
	/**
	 * 返回一个随机数
	 * @param min 起始前项
	 * @param max 结束后项
	 * @return
	 */
	public static final int getARandomInt(final int min, final int max) {
		final int temp = rand.nextInt();
		// Both ends are inclusive: with min 3 and max 5 the modulo is by 3, giving 3, 4 or 5.
		return (temp & 0x7fffffff) % (max - min+1) + min;
	}	
	
	/**
	 * For positive vol this returns the quotient only when arr divides evenly (12,4 gives 3; 13,4
	 * gives 0). For negative vol it returns arr/vol+1 (7,-2 gives -2). A vol of 0 throws.
	 */
	public static int getHangNum(final int arr, final int vol) {
		int re = 0;
		if (vol > 0) {
			if (arr % vol == 0) {
				re = arr / vol;
			} else {
				re = 0;
			}
		} else {
			re = (arr / vol) + 1;
		}
		return re;
		
	}
	
	/**
	 * 取得一个图片
	 * @param s
	 * @return
	 */
	public static Image createImage(final String s) {
		// Builds an absolute path by prefixing "/" and ResName to s.
		return Image.createImage("/" + Util.ResName + s, 1);
	}
	
	private static void readAll(final InputStream is, final byte[] b) throws IOException {
		int off = 0;
		int n;
		// Loops because read may return fewer bytes than asked; if the stream ends early, the rest
		// of b stays zero and later decodes as zero shorts.
		while (off < b.length && (n = is.read(b, off, b.length - off)) > 0) {
			off += n;
		}
	}
	
	public static InputStream getInputStream(final String s) {
		// Unlike createImage, no leading "/" is added to the name.
		return GUtil.getResourceAsStream(Util.ResName + s);
	}
	
	public static Image[] createImages(final String s, final int len) {
		final Image[] img = new Image[len];
		for (int i=0; i<len; i++) {
			// Loads s/0.png through s/(len-1).png in order.
			img[i] = Util.createImage(s + "/" + i + ".png");
		}
		return img;
	}
	
	public static short[][] readerModules(final int len, final String s) {
		return Util.getPlanarArray(len, 5, s);
	}
	public static short[][] readerAtkRects(final int len, final String s) {
		return Util.getPlanarArray(len, 5, s);
	}
	public static short[][] readerCtkRects(final int len, final String s) {
		return Util.getPlanarArray(len, 5, s);
	}
	public static short[][][] readerFrames(
			final int len, final String s, final String s2, final byte type) {
		// Type 0 gives 4 shorts per row, any other type 9.
		return Util.getThreeDimensionalArray(len, type == 0?4:9, s, s2);
	}
	public static short[][][] readerActions(final int len, final String s, final String s2) {
		return Util.getThreeDimensionalArray(len, 4, s, s2);
	}
	
	public static short[][][] getThreeDimensionalArray(final int len, final int vol, final String s, final String s2) {

		final short[][][] mm = new short[len][][];
		InputStream is = null;
		ByteArrayInputStream bais = null;
		DataInputStream dis = null;
		try {
			is = Util.getInputStream(s);
			// The first resource supplies len row counts as shorts, taken from the start of a
			// len*4-byte buffer; their sum sizes the second read.
			byte[] result = new byte[len * 4];
			Util.readAll(is, result);
			bais = new ByteArrayInputStream(result);
			dis = new DataInputStream(bais);
			short temp[] = new short[len];
			int count = 0;
			for ( int i=0; i<len; i++) {
				temp[i] = dis.readShort();
				count += temp[i];
			}
			dis.close();						
			dis = null;
			bais.close();
			bais = null;		
			is.close();
			result = null;
			is = null;
			
			result = new byte[count * 4 * vol];
			is = Util.getInputStream(s2);
			Util.readAll(is, result);
			bais = new ByteArrayInputStream(result);
			dis = new DataInputStream(bais);
			for ( int i=0; i<mm.length; i++) {
				// Rows are read in sequence: counts {2,1} with vol 4 give a 2x4 then a 1x4 table,
				// 12 shorts in all. On an exception the stack trace is printed and entries not yet
				// built stay null.
				mm[i] = new short[temp[i]][vol];
				for (int j=0; j<temp[i]; j++) {
					for (int k=0; k<vol; k++) {
						mm[i][j][k] = dis.readShort();
					}
				}
			}
			dis.close();						
			dis = null;
			bais.close();
			bais = null;		
			is.close();
			result = null;
			is = null;
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return mm;
	}
	public static short[][] getPlanarArray(final int len, final int vol, final String s) {

		short[][] mm = null;
		try {
			// Reads len rows of vol big-endian shorts. A failure before the array is allocated
			// returns null; a later failure returns the array only partly filled.
			final byte[] result = new byte[len * vol * 4];
			final InputStream is = Util.getInputStream(s);
			Util.readAll(is, result);
			final ByteArrayInputStream bais = new ByteArrayInputStream(result);
			final DataInputStream dis = new DataInputStream(bais);
			mm = new short[len][vol];
			for (int i=0; i<len; i++) {
				for (int j=0; j<vol; j++) {
					mm[i][j] = dis.readShort();
				}
			}											
			dis.close();
			bais.close();
			is.close();
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return mm;
	}	

	public static int[] getEffectPosition(
			final int x1, final int y1, final int x2, final int y2,
			final int x3, final int y3, final int x4, final int y4	) {
		// After sorting, index 1 and 2 are the second and third smallest values, so the point is
		// picked between them, inclusive: x values 0,10,20,30 give an x from 10 to 20.
		final int[] temp_x = getSmallArray(new int[]{x1, x2, x3, x4});
		final int[] temp_y = getSmallArray(new int[]{y1, y2, y3, y4});
		final int[] returnXY = new int[2];
		returnXY[0] = Util.getARandomInt(temp_x[1], temp_x[2]);
		returnXY[1] = Util.getARandomInt(temp_y[1], temp_y[2]);
		return returnXY;
	}
	
	public static int[] getSmallArray(final int[] a) {
		// Bubble sort, ascending and in place; the same array is returned. The byte counters limit
		// it to at most 127 elements.
		for (byte i = 0; i < a.length; i++) {
			for (byte j = 0; j < a.length - i; j++) {
				if ((j + 1) < a.length) {
					if (a[j + 1] < a[j]) {
						final int temp = a[j + 1];
						a[j + 1] = a[j];
						a[j] = temp;
					}
				}
			}
		}
		return a;
	} 
	
	public static final boolean crashAble(final int start1, final int end1, final int start2, final int end2) {
		// The arguments are two ranges, start1..end1 and start2..end2; true when they overlap. The
		// comparisons are strict, so ranges that only touch do not count.
		if (start1 < end2 && end1 > start2 ) {
			return true;
		}
		
		return false;
	}
	
	public static final boolean crashAble(
					final int startX1, final int startY1, final int endX1, final int endY1, 
					final int startX2, final int startY2, final int endX2, final int endY2){
		// Each box runs from its start to its end corner; both axes must overlap strictly, so
		// (0,0,10,10) and (10,0,20,10) only touch and return false.
		if (	startX1 < endX2 && endX1 > startX2 && startY1 < endY2 && endY1 > startY2 ) {
			return true;
		}
		
		return false;
	}
	
	public static void gameGC() {
		// Asks the VM for a collection, then yields so other threads can run.
		System.gc();
		Thread.yield();
	}
	public static int Limit(final int v_, final int minV, final int maxV) {
		// Clamps v_ into minV..maxV, e.g. Limit(15,0,10) gives 10.
		return (v_ > maxV? maxV:(v_ < minV? minV:v_));
	}
	
	public static double sin(final double x) {
		return Math.sin(x);
	}
	
	public static double cos(final double x) {
		return Math.cos(x);
	}
	
	public static double sqrt(final double value) {
		return Math.sqrt(value);
	}
	
	public static double pow(final double n, final int i) {
		dou_temp = Math.pow(n, i);
		return Util.dou_temp;
	}
	
	public static int pow(final int n, final int i) {
		// The cast truncates the double result toward zero; results beyond int range saturate to
		// Integer.MAX_VALUE or MIN_VALUE.
		int_temp = (int) Math.pow(n, i);
		return Util.int_temp;
	}
	
	public static double atan(final double x) {
		double re;
		if (Math.abs(x) <= 1) {
			// Rational approximation: x=1 gives 1/1.28, about 0.781, against the exact 0.785. For
			// larger |x| the value is built from ±π/2 instead.
			re = x / (1 + 0.28 * pow(x, 2));
		} else {
			re = -x /(pow(x, 2) + 0.28);
			if (x < -1) {
				re += -Math.PI/2;
			} else {
				re += Math.PI/2;
			}
		}
		return re;
	}
	
	public static double acos(final double x) {
		// Uses acos(x) = atan(sqrt(1-x²)/x): x=0.5 gives atan(1.732), about 1.043. For x in (0,1]
		// the result lies between 0 and π/2, and negative x gives a negative angle.
		return atan(sqrt(1 - pow(x, 2))/x);
	}



}
