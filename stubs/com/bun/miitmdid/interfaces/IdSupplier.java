// Stand-in for the MSA OAID SDK's identifier supplier (a device service that can't be had here).
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();
}
