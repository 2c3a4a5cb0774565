/*
 * Carries one version-control answer in public fields that callers read directly and fill through
 * the setters; only level has a getter. The location sits in the nested IpArea. toString prints
 * most fields but leaves out ipArea, pkgBlackList and both report settings.
 */
package com.qmo.game.mpsdk.base;

/**
 * Version-control result: the limit level (0 strongest, 2 weakest) and the values the server sent
 * with it.
 */
public class VerConfig {
    /**
     * No range check exists: setLevel stores any int, so values outside 0 to 2 pass through
     * unchanged.
     */
    public int level;
    public IpArea ipArea;
    public String ipAddr;
    public String serverTime;
    public int checkCheating;
    public String codeVer;
    public String status;
    public String timeLimit;
    public String pkgBlackList;
    public String reportPkgOnceDaily;
    public String reportPkgOnceUser;
    /**
     * Stored as plain text, and toString prints it in full, so a large payload makes a long log
     * line.
     */
    public String verConfigJsonData;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setIpArea(IpArea ipArea) {
        this.ipArea = ipArea;
    }

    public void setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public void setCheckCheating(int checkCheating) {
        this.checkCheating = checkCheating;
    }

    public void setCodeVer(String codeVer) {
        this.codeVer = codeVer;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    public void setPkgBlackList(String pkgBlackList) {
        this.pkgBlackList = pkgBlackList;
    }

    public void setReportPkgOnceDaily(String reportPkgOnceDaily) {
        this.reportPkgOnceDaily = reportPkgOnceDaily;
    }

    public void setReportPkgOnceUser(String reportPkgOnceUser) {
        this.reportPkgOnceUser = reportPkgOnceUser;
    }

    public void setVerConfigJsonData(String verConfigJsonData) {
        this.verConfigJsonData = verConfigJsonData;
    }

    @Override
    public String toString() {
        // Null string fields print as the word null, because string concatenation turns a null
        // reference into that text.
        return "VerConfig{level=" + level + ", codeVer=" + codeVer + ", status=" + status + ", timeLimit=" + timeLimit
                + ", ipAddr=" + ipAddr + ", serverTime=" + serverTime + ", checkCheating=" + checkCheating
                + ", verConfigJsonData=" + verConfigJsonData + "}";
    }

    /**
     * An inner, non-static class: each IpArea belongs to a VerConfig instance and is created as
     * config.new IpArea().
     */
    public class IpArea {
        public String country;
        public String province;
        public String city;

        public void setCountry(String country) {
            this.country = country;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }
}
