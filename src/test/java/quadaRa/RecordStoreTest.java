package quadaRa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import tool.Util;

/** The save: records written through tool.Util as GameLogic saves them, read back after the store is closed. */
@RunWith(RobolectricTestRunner.class)
public class RecordStoreTest {

	@Test
	public void recordsSurviveACloseAndReopen() throws Exception {
		// the store lives in the app's files; GActivity caches the app context it reads them from
		Field context = GActivity.class.getDeclaredField("context");
		context.setAccessible(true);
		context.set(null, RuntimeEnvironment.getApplication());

		assertNull(RecordStore.openRecordStore("save", false));
		assertEquals(1, Util.openStore("save", 3));// new: 3 records
		byte[] states = { 2, 1, 0 };
		Util.writeBytesData(states, 1);
		states[0] = 9;// the store keeps its own copy
		Util.writeIntsData(new int[] { -1, 70000 }, 2, 2);
		Util.writeIntData(123456, 3);
		Util.closeStore();

		assertEquals(0, Util.openStore("save", 3));// existing: read
		assertArrayEquals(new byte[] { 2, 1, 0 }, Util.getBytesData(1));
		assertArrayEquals(new int[] { -1, 70000 }, Util.getIntsData(2, 2));
		// no record 4: nothing is read, not the last record's stream
		assertEquals(0, Util.getIntData(4));
		assertEquals(0, Util.getByteData(4));
		assertEquals(123456, Util.getIntData(3));
		Util.closeStore();
	}
}
