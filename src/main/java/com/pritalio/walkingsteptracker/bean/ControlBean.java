/*
 * supporttimes has no setter, so an instance that nothing filled returns 0.
 */
package com.pritalio.walkingsteptracker.bean;

/**
 * Control settings of one channel and version: how many videos unlock the app.
 */
public class ControlBean {
    private int supporttimes;

    public int getSupporttimes() {
        return supporttimes;
    }
}
