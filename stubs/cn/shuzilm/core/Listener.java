// Stand-in for the device-id SDK (cn.shuzilm.core), which is not served: the callback that receives the
// device id that a query produced.
package cn.shuzilm.core;

public interface Listener {
    void handler(String result);
}
