/*
 * getVersions returns the list field itself: null when nothing filled it, and open to change in
 * place.
 */
package com.pritalio.walkingsteptracker.bean;

import java.util.List;

/**
 * The published versions of the app.
 */
public class VersionBean {
    private List<VersionConfigBean> versions;

    public List<VersionConfigBean> getVersions() {
        return versions;
    }
}
