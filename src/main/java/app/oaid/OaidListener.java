/*
 * Receives the identifier result from the device identifier library, turns null OAID, VAID and
 * AAID values into "", logs them, and forwards them to the callback, passing udid and vid always
 * as "". The enum holder gives one shared listener, and callback must be set before the result
 * arrives for it to be delivered.
 */
package app.oaid;

import android.util.Log;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.qmo.game.mpsdk.utils.MpsdkNativeUtils.OaidHandler;

/**
 * 中文描述 :获取oaid
 */
public class OaidListener implements IIdentifierListener {

    /**
     * A non-null value must be an MpsdkNativeUtils.OaidHandler, since OnSupport casts to it; any
     * other implementation throws ClassCastException there.
     */
    public OaidCallback callback;

    @Override
    public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
        // A null supplier returns before the callback, so a caller waiting for the result is never
        // notified.
        if (idSupplier == null) {
            return;
        }
        String oaid = idSupplier.getOAID() == null ? "" : idSupplier.getOAID();
        String vaid = idSupplier.getVAID() == null ? "" : idSupplier.getVAID();
        String aaid = idSupplier.getAAID() == null ? "" : idSupplier.getAAID();
        String udid = "";
        String vid = "";

        StringBuilder builder = new StringBuilder();
        builder.append("support: ").append(isSupport ? "true" : "false").append("\n");
        builder.append("OAID: ").append(oaid).append("\n");
        builder.append("VAID: ").append(vaid).append("\n");
        builder.append("AAID: ").append(aaid).append("\n");
        Log.d(OaidListener.class.getSimpleName(), "msa oaid: " + builder.toString());
        if (callback != null) {
            ((OaidHandler) callback).onOaidResult(isSupport, oaid, vaid, aaid, udid, vid);
        }
    }

    public enum OaidListenerHolder {
        INSTANCE;

        public OaidListener listener = new OaidListener();
    }

    /**
     * 结果回调，实际由 MpsdkNativeUtils.OaidHandler 实现
     */
    public interface OaidCallback {
    }
}
