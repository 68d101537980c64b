package quadaRa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The engine rules that every touch and every draw pass through. */
public class GUtilTest {

    @Test
    public void touchIsScaledFromDeviceToGameSpace() {
        GUtil.DevelopW = 800;
        GUtil.DevelopH = 480;
        GUtil.DeviceW = 1600;
        GUtil.DeviceH = 960;
        assertEquals(200, GUtil.getGameX(400f));
        assertEquals(479, GUtil.getGameY(959f));
    }

    @Test
    public void boxesThatShareAnEdgeCollideAndApartOnesDoNot() {
        // the canvas 800x480 against an image: drawn only when they meet
        assertTrue(GUtil.crashAble(0, 0, 800, 480, 800, 100, 10, 10));
        assertTrue(GUtil.crashAble(0, 0, 800, 480, -10, 470, 10, 10));
        assertFalse(GUtil.crashAble(0, 0, 800, 480, 801, 100, 10, 10));
        assertFalse(GUtil.crashAble(0, 0, 800, 480, 100, -11, 10, 10));
    }
}
