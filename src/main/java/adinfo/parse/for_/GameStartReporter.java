/*
 * Runs on its own thread when started and reports, for each package with cached ad-click data,
 * event 999006 to EventReporter if HttpClient.isClickValid accepts that package and its click
 * time. It does nothing unless MpsdkNativeUtils already holds a non-empty game ID and open ID.
 * After a package is reported, its cache entry is deleted through SpManager, so it is reported at
 * most once. Packages whose click is not accepted stay cached for a later run.
 */
package adinfo.parse.for_;

import android.util.Log;

import com.qmo.game.mpsdk.utils.MpsdkNativeUtils;

import java.util.Map;
import java.util.Set;

import adinfo.parse.core.HttpClient;

public final class GameStartReporter extends Thread {
    @Override
    public void run() {
        String gameId = MpsdkNativeUtils.gameId;
        String openId = MpsdkNativeUtils.openId;
        try {
            Log.i("MpsdkNativeUtils", "mpsdk--reportEvent999006---在游戏启动时调用了");
            // Both IDs must be non-empty. Otherwise the thread logs and exits without reading the
            // cache.
            if (gameId == null || gameId.isEmpty() || openId == null || openId.isEmpty() ) {
                Log.i("MpsdkNativeUtils", "mpsdk--reportEvent999006---gameid|openid|adObj is null. gameId=" + gameId + " ,openId=" + openId );
                return;
            }
            // Maps each package name to its stored fields "param1", "param2" and "clickTime".
            Map<String, Map<String, String>> adObjInfos = SpManager.SingletonHolder.INSTANCE.manager.getAdInfos();
            if (adObjInfos == null || adObjInfos.isEmpty()) {
                return;
            }
            Set<String> keys = adObjInfos.keySet();

            for (String pkg : keys) {
                // 根据包名获取缓存的点击信息，拿到待上报的参数 param1和param2
                Map<String, String> map = adObjInfos.get(pkg);
                long clickTime = 0;
                String param1 = "", param2 = "";
                // A missing or empty field becomes "" or 0. A non-numeric clickTime makes
                // Long.valueOf throw, and the outer catch then ends the whole loop, skipping every
                // remaining package.
                if (map != null && !map.isEmpty()) {
                    param1 = (map.get("param1") == null || map.get("param1").isEmpty()) ? "" : map.get("param1");
                    param2 = (map.get("param2") == null || map.get("param2").isEmpty()) ? "" : map.get("param2");
                    if (map.get("clickTime") != null && !map.get("clickTime").isEmpty()) {
                        clickTime = Long.valueOf(map.get("clickTime"));
                    } else {
                        clickTime = 0;
                    }
                }

                Log.i("MpsdkNativeUtils", "pkg=" + pkg + " , clickTime=" + clickTime);
                // The cache entry is removed only after reportEvent returns without throwing.
                if (HttpClient.isClickValid(pkg, clickTime)) {
                    EventReporter.ReportManagerHolder.INSTANCE.manager.reportEvent(openId, gameId, 999006, param1, param2);
                    /*
                     * 删除该包名的点击缓存
                     */
                    SpManager.SingletonHolder.INSTANCE.manager.deleteAdInfo(pkg);
                }
            }

        } catch (Exception ignored) {

        }
    }
}
