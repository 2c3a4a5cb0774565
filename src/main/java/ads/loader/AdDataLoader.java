package ads.loader;

import com.qmo.game.mpsdk.base.Ad;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adinfo.parse.core.HttpClient;
import ads.callback.IconCallback;
import ads.callback.ListCallback;
import adinfo.parse.for_.ConfigLoader;
import adinfo.parse.for_.HttpCallback;
import adinfo.parse.for_.SdkLog;
import adinfo.parse.for_.SpManager;

/**
 * Loads icon and suggest ad lists and caches the raw JSON strings in SpManager, so callers get the
 * last stored data when the network fails.
 */
public class AdDataLoader {
    public String iconAdData = "";
    public String suggestData = "";
    public boolean iconLoaded = false;
    public boolean suggestLoaded = false;

    public AdDataLoader() {
    }

    /**
     * 加载icon类型广告数据，已加载过则直接回调本地缓存数据，否则从网络加载，如果网络加载成功
     * 则更新本地数据
     */
    public void loadIconData(final IconCallback callback) {
        // 读取本地缓存数据
        iconAdData =  SpManager.SingletonHolder.INSTANCE.manager.get("MPSDKIconAdDatas", "").toString();
        // After the first network attempt, whatever its outcome, every call answers from the cache
        // with no request. Calls made before that first response arrives each start their own
        // request.
        if (iconLoaded) {
            if(callback != null) {
                callback.onData(iconAdData);
            }
            return;
        }
        String path = new StringBuffer("https://static-cdn.example").append("/ad/").append(ConfigLoader.getGamePath()).append("/advlist.json").toString();
        SdkLog.logInfo("ad", "loadIconData-url--" + path);
        HttpClient.get(path, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                SdkLog.logInfo("ad", "loadIconData-response--" + response);
                // An empty response still marks loading done and passes on the cached data, which
                // is "" on a first run.
                if (response == null || response.isEmpty()) {
                    SdkLog.logInfo("ad", "loadIconData--response is null");
                    iconLoaded = true;
                    if (callback != null) {
                        callback.onData(iconAdData);
                    }
                    return;
                }
                iconAdData = response;
                // Stored before iconLoaded is set, so later calls, which reread the cache, see
                // this response.
                SpManager.SingletonHolder.INSTANCE.manager.put("MPSDKIconAdDatas", response);
                iconLoaded = true;
                if (callback != null) {
                    callback.onData(iconAdData);
                }
            }

            @Override
            public void onFailure(String error) {
                iconLoaded = true;
                if (callback != null) {
                    callback.onData(iconAdData);
                }
                SdkLog.logInfo("ad", "loadIconData-error--" + error);
            }
        });
    }

    /**
     * Maps one JSON entry to an Ad; optString gives "" for any absent key, so only a null object
     * yields null.
     */
    public final Ad parseAd(JSONObject object) {
        if (object == null) {
            return null;
        }
        Ad ad = new Ad();
        ad.setAdid(object.optString("adid"));
        ad.setAdImage(object.optString("ad_image"));
        ad.setAid(object.optString("aid"));
        ad.setAppId(object.optString("appid"));
        ad.setAtlasConfig(object.optString("atlas_config"));
        ad.setAtlasPhoto(object.optString("atlas_photo"));
        ad.setAudi(object.optString("audi"));
        ad.setBanner(object.optString("banner"));
        ad.setButtonText(object.optString("button"));
        ad.setCategory(object.optString("category"));
        ad.setCityHide(object.optString("city_hide"));
        ad.setCityShow(object.optString("city_show"));
        ad.setClassify(object.optString("classify"));
        ad.setCoins(object.optString("coins"));
        ad.setCount(object.optString("count"));
        ad.setDescription(object.optString("description"));
        ad.setDownloadUrl(object.optString("download_url"));
        ad.setEndTime(object.optString("end_time"));
        ad.setIcon(object.optString("icon"));
        ad.setId(object.optString("id"));
        ad.setImage(object.optString("image"));
        ad.setIsBold(object.optString("is_bold"));
        ad.setJumpUrl(object.optString("jump_url"));
        ad.setOnlySevenDayShow(object.optString("only_seven_day_show"));
        ad.setOpenTimes(object.optString("openTimes"));
        ad.setPage(object.optString("page"));
        ad.setPlanNumber(object.optString("plan_number"));
        ad.setPlatform(object.optString("platform"));
        ad.setSex(object.optString("sex"));
        ad.setShowPosition(object.optString("show_position"));
        ad.setSort(object.optString("sort"));
        ad.setStartTime(object.optString("start_time"));
        ad.setTable(object.optString("table"));
        ad.setTitle(object.optString("title"));
        ad.setTitleBg(object.optString("title_bg"));
        ad.setDefaultPointsNumber(object.optString("default_points_number"));
        ad.setVideoAddress(object.optString("video_address"));
        ad.setMd5(object.optString("md5"));
        ad.setVideoImage(object.optString("video_image"));
        ad.setPointsNumber(object.optString("points_number"));
        ad.setGenderTag(object.optString("gender_tag"));
        return ad;
    }


    /**
     * Fetches version.json first and downloads the list only when its "ver" differs from the
     * stored MPSDKSuggestVer; every early exit answers with the cached data.
     */
    public void loadSuggestData(final ListCallback callback) {
        suggestData = SpManager.SingletonHolder.INSTANCE.manager.get("MPSDKSuggestAdDatas", "").toString();
        if (suggestLoaded) {
            // 如果第一次加载已完成，直接返回本地缓存数据
            if(callback != null) {
                callback.onData(suggestData);
            }
            return;
        }
        // 获取远端推荐列表的版本号
        String path = new StringBuffer("https://static-cdn.example").append("/ad/").append(ConfigLoader.getGamePath()).append("/version.json").toString();
        SdkLog.logInfo("ad", "loadSuggestData-url--" + path);
        HttpClient.get(path, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                SdkLog.logInfo("ad", "loadSuggestData--version--response--" + response);
                if (response == null || response.isEmpty()) {
                    SdkLog.logInfo("ad", "loadSuggestData--version--response is null");
                    if (callback != null) {
                        callback.onData(suggestData);
                    }
                    return;
                }
                try {
                    JSONObject object = new JSONObject(response);
                    // getString throws when "ver" is missing, which reaches the catch below and
                    // returns the cached data.
                    String ver = object.getString("ver");
                    if (ver == null || ver.isEmpty()) {
                        SdkLog.logInfo("ad", "检查推荐列表版本失败，服务器返回错误");
                        if (callback != null) {
                            callback.onData(suggestData);
                        }
                        return;
                    }
                    if (ver.equals(SpManager.SingletonHolder.INSTANCE.manager.get("MPSDKSuggestVer", "").toString())) {
                        SdkLog.logInfo("ad", "线上推荐列表版本和本地一致，无需更新");
                        if (callback != null) {
                            callback.onData(suggestData);
                        }
                        return;
                    }
                    // The version string becomes the last path segment of the list URL.
                    StringBuffer stringBuffer = new StringBuffer("https://static-cdn.example");
                    stringBuffer.append(File.separator).append("ad")
                            .append(File.separator)
                            .append(ConfigLoader.getGamePath())
                            .append(File.separator)
                            .append(ver);
                    String suggestUrl = stringBuffer.toString();
                    // Loading the new list and answering the callback are left to
                    // SuggestAdCallback, which receives ver.
                    HttpClient.get(suggestUrl, new SuggestAdCallback(AdDataLoader.this, callback, ver));
                } catch (JSONException e) {
                    if (callback != null) {
                        callback.onData(suggestData);
                    }

                }
            }

            @Override
            public void onFailure(String error) {
                SdkLog.logInfo("ad", "loadSuggestData-error--" + error);
                if(callback != null) {
                    callback.onData(suggestData);
                }
                suggestLoaded = true;
            }
        });
    }

    /**
     * Keeps entries whose integer "category" matches type: banner and icon 2, video 3, excitation
     * 12, esa 14, suggest 0 to 4; any other type keeps every entry. Returns null when nothing
     * matches or the input is not a JSON array. An entry without an integer category ends the
     * loop, and the entries gathered so far are returned.
     */
    public static JSONArray filterAds(AdDataLoader loader, String response, String type) {
        JSONArray adList = null;
        try {
            JSONArray adArray = new JSONArray(response);
            int adArrayLength = adArray.length();
            for (int i = 0; i < adArrayLength; i++) {
                JSONObject adObject = adArray.getJSONObject(i);
                int adCategory = adObject.getInt("category");
                if ("banner".equals(type) && adCategory != 2) {
                    continue;
                }
                if ("icon".equals(type) && adCategory != 2) {
                    continue;
                }
                if ("video".equals(type) && adCategory != 3) {
                    continue;
                }
                if ("excitation".equals(type) && adCategory != 12) {
                    continue;
                }
                if ("esa".equals(type) && adCategory != 14) {
                    continue;
                }
                if ("suggest".equals(type) && adCategory != 2 && adCategory != 0 && adCategory != 1 && adCategory != 3 && adCategory != 4) {
                    continue;
                }

                if (adList == null) {
                    adList = new JSONArray();
                }

                // normalizeAd changes the parsed entry in place and returns that same object.
                JSONObject normalizedAd = loader.normalizeAd(adObject);
                adList.put(normalizedAd);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return adList;
    }

    public final JSONObject prefixUrl(JSONObject object, String key, String path) {
        if (object.isNull(key)) {
            return object;
        }
        String value = object.optString(key);
        if (value.isEmpty()) {
            return object;
        }
        if (value.startsWith("http")) {
            return object;
        }
        StringBuilder builder = new StringBuilder("https://static-cdn.example").append(path).append(value);
        try {
            object.put(key, builder.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Rewrites page, image URLs and table of one entry, mutating the passed object.
     */
    public final JSONObject normalizeAd(JSONObject object) {
        String startTime = null;
        String endTime = null;
        String planNumber = null;
        try {
            // getString throws on the first missing key, leaving that field and the later ones
            // null, which sends the entry into the page rewrite below.
            startTime = object.getString("start_time");
            endTime = object.getString("end_time");
            planNumber = object.getString("plan_number");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (startTime == null || startTime.isEmpty()
                || endTime == null || endTime.isEmpty()
                || planNumber == null || planNumber.isEmpty()) {
            try {
                // Appends link parameters to page, using "&" when it already has a query. Example:
                // "p?x=1" with adid 5 and aid 7 gives "p?x=1&type=link&adid=5&sgid=" plus the
                // channel id plus "&gameid=7". A non-integer adid or aid aborts this and page
                // stays unchanged.
                String jumpUrl = object.getString("page");
                String adid = object.getInt("adid") + "";
                String aid = object.getInt("aid") + "";
                jumpUrl = jumpUrl + (jumpUrl.indexOf("?") == -1 ? "?" : "&");
                jumpUrl += "type="
                        + "link"
                        + "&adid=" + adid
                        + "&sgid=" + ConfigLoader.getChannelId()
                        + "&gameid=" + aid;
                object.put("page", jumpUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // 处理ad_image, icon, image, banner, atlas_photo, atlas_config(atlas), title_bg(bgtext)
        prefixUrl(object, "ad_image", "/ad/images/");
        prefixUrl(object, "icon", "/ad/images/");
        prefixUrl(object, "image", "/ad/images/");
        prefixUrl(object, "banner", "/ad/images/");
        prefixUrl(object, "atlas_photo", "/atlas/");
        prefixUrl(object, "atlas_config", "/atlas/");
        prefixUrl(object, "title_bg", "/bgtext/");

        // 判断广告表Table并更新
        try {
            int adId = object.getInt("adid");
            int currentAdTable = object.getInt("table");
            // When recordAdClick returns false, table is halved with integer division, so 5
            // becomes 2. A missing or non-integer adid or table leaves table as is.
            if (!SpManager.SingletonHolder.INSTANCE.manager.recordAdClick(adId)) {
                object.put("table", currentAdTable / 2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object;

    }

    /**
     * Enum holder gives one shared loader for all callers.
     */
    public enum AdDataLoaderHolder {
        INSTANCE;
        public AdDataLoader loader = new AdDataLoader();
    }

}
