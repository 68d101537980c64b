/*
 * Stores records in memory and saves them to one file. openRecordStore loads every record into a
 * list; addRecord, setRecord and getRecord work on that list with ids starting at 1;
 * closeRecordStore writes the list back. The file holds a record count, then a length and the
 * bytes for each record. Changes reach the disk only through closeRecordStore.
 */
package quadaRa;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/** 记录存储(仿J2ME RMS)：记录号从1开始，每个存储保存为应用私有目录下的"名称.rms"文件 */
public class RecordStore {
	private final File file;
	private final ArrayList<byte[]> records = new ArrayList<byte[]>();

	private RecordStore(File file) {
		this.file = file;
	}

	/**
	 * 打开存储。不存在(或读不出)时，createIfNecessary为真则新建空存储，否则返回null
	 */
	public static RecordStore openRecordStore(String name, boolean createIfNecessary) {
		RecordStore rs = new RecordStore(new File(GActivity.getContextInstance().getFilesDir(), name + ".rms"));
		if (rs.file.exists()) {
			try {
				DataInputStream in = new DataInputStream(new FileInputStream(rs.file));
				try {
					int num = in.readInt();
					for (int i = 0; i < num; i++) {
						byte[] data = new byte[in.readInt()];
						in.readFully(data);
						rs.records.add(data);
					}
				} finally {
					in.close();
				}
				return rs;
			} catch (Exception e) {
				// A truncated or unreadable file is treated as missing: partly read records are
				// dropped, and an empty store is returned only when createIfNecessary is true.
				rs.records.clear();
			}
		}
		return createIfNecessary ? rs : null;
	}

	/** 添加一条记录(复制数据)，返回记录号 */
	public int addRecord(byte[] data, int offset, int numBytes) {
		records.add(copy(data, offset, numBytes));
		// The new id equals the list size, so the third record added returns 3.
		return records.size();
	}

	/** 替换记录id的数据(复制)，记录号无效时抛出异常 */
	public void setRecord(int id, byte[] data, int offset, int numBytes) {
		// An id of 0, or one past the end, throws IndexOutOfBoundsException from ArrayList.
		records.set(id - 1, copy(data, offset, numBytes));
	}

	/** 返回记录id的数据副本，记录号无效时抛出异常 */
	public byte[] getRecord(int id) {
		return records.get(id - 1).clone();
	}

	/** 写入文件并关闭 */
	public void closeRecordStore() {
		// Writes to a .tmp file first and then renames it over the store, so a failed write leaves
		// the previous file as it was; on failure the temp file is deleted and the error is only
		// printed.
		File tmp = new File(file.getPath() + ".tmp");
		try {
			DataOutputStream out = new DataOutputStream(new FileOutputStream(tmp));
			try {
				out.writeInt(records.size());
				for (byte[] data : records) {
					out.writeInt(data.length);
					out.write(data);
				}
			} finally {
				out.close();
			}
			if (!tmp.renameTo(file)) {
				throw new IOException("rename failed");
			}
		} catch (Exception e) {
			tmp.delete();
			System.out.println("save store error");
		}
	}

	private static byte[] copy(byte[] data, int offset, int numBytes) {
		byte[] b = new byte[numBytes];
		// Copying keeps later changes to the caller's array out of the store.
		System.arraycopy(data, offset, b, 0, numBytes);
		return b;
	}
}
