/*
 * This is a getter-only holder, and nothing in the class assigns its fields, so an unfilled
 * instance returns 0 or null from every getter. versionCode is an int, the same type
 * AppUtils.getVersionCode returns. apkSize and apk_md5 describe the file at downloadUrl. No
 * updateStatus value other than 1 is given a meaning here.
 */
package com.pritalio.walkingsteptracker.bean;

/**
 * One published version: where its APK is, its MD5 and what changed. updateStatus 1 forces the
 * update.
 */
public class VersionConfigBean {
    private int versionCode;
    private String versionName;
    private String uploadTime;
    private String downloadUrl;
    private String modifyContent;
    private long apkSize;
    private String apk_md5;
    private int updateStatus;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getModifyContent() {
        return modifyContent;
    }

    public long getApkSize() {
        return apkSize;
    }

    public String getApk_md5() {
        return apk_md5;
    }

    public int getUpdateStatus() {
        return updateStatus;
    }
}
