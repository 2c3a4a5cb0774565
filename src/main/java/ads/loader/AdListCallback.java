package ads.loader;

import com.qmo.game.mpsdk.base.Ad;
import com.qmo.game.mpsdk.base.OnGetAdListListener;

import java.util.ArrayList;

import org.json.JSONArray;

import adinfo.parse.core.HttpClient;
import ads.callback.ListCallback;
import adinfo.parse.for_.SdkLog;

/**
 * Filters the raw list for one ad type, converts it to Ad objects, reports them as shown and hands
 * them to the listener.
 */
public class AdListCallback implements ListCallback {

    public final AdDataLoader loader;
    public final String type;
    public final boolean includeTable;
    public final int limit;
    public final OnGetAdListListener listener;

    public AdListCallback(AdDataLoader loader, String type, boolean includeTable, int limit, OnGetAdListListener listener) {
        this.loader = loader;
        this.type = type;
        this.includeTable = includeTable;
        this.limit = limit;
        this.listener = listener;
    }

    @Override
    public void onData(String response) {
        SdkLog.logInfo("ad", "getAdList adDatas===>" + response);
        JSONArray adArray = AdDataLoader.filterAds(loader, response, type);
        if (!includeTable) {
            // Without includeTable, entries also pass through filterByTable on the "table" field.
            adArray = HttpClient.filterByTable(adArray, "table");
        }
        ArrayList<Ad> adList = new ArrayList<>();
        // filterAds returns null when nothing matches; the listener then gets an empty list.
        if (adArray != null && adArray.length() != 0) {
            int length = adArray.length();
            for (int i = 0; i < length; i++) {
                // optJSONObject gives null for non-object entries, which are skipped.
                Ad ad = loader.parseAd(adArray.optJSONObject(i));
                if (ad != null) {
                    // a positive limit caps the number of entries taken
                    if (limit > 0 && adList.size() >= limit) {
                        break;
                    }
                    adList.add(ad);
                }
            }
        }
        // Show events are reported before the listener runs; listener must be non-null.
        AdReporter.ReporterHolder.INSTANCE.reporter.reportShowEvents(adList);
        listener.onResult(adList);
    }
}
