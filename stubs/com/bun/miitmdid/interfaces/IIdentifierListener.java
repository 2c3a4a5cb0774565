// Stand-in for the MSA OAID SDK's listener interface (a device service that can't be had here).
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier idSupplier);
}
