package ads.loader;

import org.cocos2dx.javascript.Await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.qmo.game.mpsdk.base.Ad;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import adinfo.parse.for_.SpManager;
import gameserver.AdEndpoints;

@RunWith(RobolectricTestRunner.class)
public class AdDataLoaderTest extends ServerTestBase {

    static JSONObject ad(int adid, int aid, int category, int table) throws Exception {
        return new JSONObject().put("adid", adid).put("aid", aid).put("category", category).put("table", table)
                .put("page", "p?x=1").put("icon", "a.png");
    }

    static String loadIcon(AdDataLoader loader) throws Exception {
        CompletableFuture<String> data = new CompletableFuture<>();
        loader.loadIconData(data::complete);
        return await(data);
    }

    static String loadSuggest(AdDataLoader loader) throws Exception {
        CompletableFuture<String> data = new CompletableFuture<>();
        loader.loadSuggestData(data::complete);
        return await(data);
    }

    static Object stored(String key) {
        return SpManager.SingletonHolder.INSTANCE.manager.get(key, "");
    }

    @Test
    public void iconListIsFetchedOnceKeptAndThenAnsweredFromTheStore() throws Exception {
        String served = new JSONArray().put(ad(5, 7, 3, 4)).toString();
        AdEndpoints.ads = new JSONArray(served);
        AdDataLoader loader = new AdDataLoader();

        assertEquals(served, loadIcon(loader));
        assertEquals(served, stored("MPSDKIconAdDatas"));
        AdEndpoints.ads = new JSONArray();
        assertEquals(served, loadIcon(loader));
        assertEquals(1, requests("/ad/mj02/advlist.json").size());
    }

    @Test
    public void suggestListIsDownloadedOnlyForANewVersion() throws Exception {
        AdEndpoints.suggests = new JSONArray().put(ad(1, 2, 0, 1));
        String first = AdEndpoints.suggests.toString();

        assertEquals(first, loadSuggest(new AdDataLoader()));
        assertEquals(first, stored("MPSDKSuggestAdDatas"));
        assertTrue(stored("MPSDKSuggestVer").toString().startsWith("suggest.json?v="));
        assertEquals(first, loadSuggest(new AdDataLoader()));
        assertEquals(1, requests("/ad/mj02/suggest.json").size());

        AdEndpoints.suggests = new JSONArray().put(ad(3, 4, 1, 1));
        assertEquals(AdEndpoints.suggests.toString(), loadSuggest(new AdDataLoader()));
        assertEquals(3, requests("/ad/mj02/version.json").size());
        assertEquals(2, requests("/ad/mj02/suggest.json").size());
    }

    @Test
    public void listsAnswerWithTheStoreWhenTheServerFails() throws Exception {
        AdEndpoints.ads = new JSONArray().put(ad(5, 7, 3, 4));
        AdEndpoints.suggests = new JSONArray().put(ad(1, 2, 0, 1));
        String icons = loadIcon(new AdDataLoader());
        String suggests = loadSuggest(new AdDataLoader());

        Await.serverDown();
        assertEquals(icons, loadIcon(new AdDataLoader()));
        assertEquals(suggests, loadSuggest(new AdDataLoader()));
    }

    @Test
    public void adsOfOneTypeAreConvertedLimitedReportedAndHandedOver() throws Exception {
        login("u1");
        AdEndpoints.ads = new JSONArray().put(ad(5, 7, 3, 4)).put(ad(6, 8, 2, 4)).put(ad(9, 10, 3, 4));
        AdDataLoader loader = new AdDataLoader();
        CompletableFuture<List<Ad>> got = new CompletableFuture<>();

        loader.loadIconData(new AdListCallback(loader, "video", true, 1, got::complete));

        List<Ad> ads = await(got);
        assertEquals(1, ads.size());
        assertEquals("5", ads.get(0).getAdid());
        assertEquals("p?x=1&type=link&adid=5&sgid=1001&gameid=7", ads.get(0).page);
        assertEquals("https://static-cdn.example/ad/images/a.png", ads.get(0).icon);
        assertTrue(awaitRequest("/showEvent2.action").endsWith("?gameId=1001&userid=u1&show_game_id=7&show_ad_id=5&param1=3"));
    }

    @Test
    public void filterKeepsTheTypesCategoriesAndNormalizesEachEntry() throws Exception {
        AdDataLoader loader = new AdDataLoader();
        JSONObject planned = ad(6, 8, 2, 4).put("icon", "http://cdn/b.png")
                .put("start_time", "1").put("end_time", "2").put("plan_number", "3");
        String raw = new JSONArray().put(ad(5, 7, 3, 4)).put(planned).toString();

        JSONArray banner = AdDataLoader.filterAds(loader, raw, "banner");
        assertEquals(1, banner.length());
        assertEquals("p?x=1", banner.getJSONObject(0).getString("page"));
        assertEquals("http://cdn/b.png", banner.getJSONObject(0).getString("icon"));
        assertNull(AdDataLoader.filterAds(loader, raw, "esa"));
        assertEquals(2, AdDataLoader.filterAds(loader, raw, "suggest").length());
        assertNull(AdDataLoader.filterAds(loader, "not json", "video"));

        // an ad already recorded has its table halved
        assertEquals(2, AdDataLoader.filterAds(loader, raw, "banner").getJSONObject(0).getInt("table"));
    }

    @Test
    public void withoutIncludeTableOnlyEntriesWithAPositiveTableRemain() throws Exception {
        String raw = new JSONArray().put(ad(5, 7, 3, 0)).put(ad(9, 10, 3, 4)).toString();
        CompletableFuture<List<Ad>> got = new CompletableFuture<>();

        new AdListCallback(new AdDataLoader(), "video", false, 0, got::complete).onData(raw);

        List<Ad> ads = await(got);
        assertEquals(1, ads.size());
        assertEquals("9", ads.get(0).getAdid());
    }
}
