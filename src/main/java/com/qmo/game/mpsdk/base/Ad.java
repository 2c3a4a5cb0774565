package com.qmo.game.mpsdk.base;

/**
 * One entry of an ad list, filled by AdDataLoader.parseAd from the server's JSON.
 */
public class Ad {
    public String adid;
    public String adImage;
    public String aid;
    public String appId;
    public String atlasConfig;
    public String atlasPhoto;
    public String audi;
    public String banner;
    public String buttonText;
    public String category;
    public String cityHide;
    public String cityShow;
    public String classify;
    public String coins;
    public String count;
    public String description;
    public String downloadUrl;
    public String endTime;
    public String icon;
    public String id;
    public String image;
    public String isBold;
    public String jumpUrl;
    public String onlySevenDayShow;
    public String openTimes;
    public String page;
    public String planNumber;
    public String platform;
    public String sex;
    public String showPosition;
    public String sort;
    public String startTime;
    public String table;
    public String title;
    public String titleBg;
    public String defaultPointsNumber;
    public String videoAddress;
    public String md5;
    public String videoImage;
    public String pointsNumber;
    public String genderTag;

    public String getAdid() {
        return adid;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public void setAdImage(String adImage) {
        this.adImage = adImage;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAtlasConfig(String atlasConfig) {
        this.atlasConfig = atlasConfig;
    }

    public void setAtlasPhoto(String atlasPhoto) {
        this.atlasPhoto = atlasPhoto;
    }

    public void setAudi(String audi) {
        this.audi = audi;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCityHide(String cityHide) {
        this.cityHide = cityHide;
    }

    public void setCityShow(String cityShow) {
        this.cityShow = cityShow;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsBold(String isBold) {
        this.isBold = isBold;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setOnlySevenDayShow(String onlySevenDayShow) {
        this.onlySevenDayShow = onlySevenDayShow;
    }

    public void setOpenTimes(String openTimes) {
        this.openTimes = openTimes;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPlanNumber(String planNumber) {
        this.planNumber = planNumber;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setShowPosition(String showPosition) {
        this.showPosition = showPosition;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleBg(String titleBg) {
        this.titleBg = titleBg;
    }

    public void setDefaultPointsNumber(String defaultPointsNumber) {
        this.defaultPointsNumber = defaultPointsNumber;
    }

    public void setVideoAddress(String videoAddress) {
        this.videoAddress = videoAddress;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    public void setPointsNumber(String pointsNumber) {
        this.pointsNumber = pointsNumber;
    }

    public void setGenderTag(String genderTag) {
        this.genderTag = genderTag;
    }
}
