/*
 * Checks that the OAID listener passes the supplier's OAID to its callback only when support is
 * reported and a supplier is given.
 */
package app.oaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bun.miitmdid.interfaces.IdSupplier;
import com.qmo.game.mpsdk.utils.MpsdkNativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OaidListenerTest {

    @Test
    public void listenerPassesTheIdOrNothingWithoutSupplier() {
        List<String> got = new ArrayList<>();
        OaidListener listener = OaidListener.OaidListenerHolder.INSTANCE.listener;
        // The callback wraps the list's add, so every id the listener forwards ends up in got.
        listener.callback = new MpsdkNativeUtils.OaidHandler(got::add);
        // Unsupported and with no supplier: nothing is expected to be forwarded.
        listener.OnSupport(false, null);
        assertTrue(got.isEmpty());
        listener.OnSupport(true, new IdSupplier() {
            public String getOAID() { return "oaid-1"; }
            public String getVAID() { return null; }
            public String getAAID() { return null; }
        });
        // Only the OAID is forwarded; the null VAID and AAID are not added.
        assertEquals(List.of("oaid-1"), got);
    }
}
