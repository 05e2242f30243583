/*
 * title and imageId are fixed at construction, while selected, progress and locked are public
 * fields that callers change in place. imageId holds a drawable resource id, as PartsTest compares
 * it with R.drawable values. The constructor checks none of its five arguments.
 */
package com.pritalio.walkingsteptracker.bean;

/**
 * One item of the video list: its title and image, and its selection, progress and lock state.
 */
public class VideoListBean {
    public final String title;
    public final int imageId;
    public boolean selected;
    public int progress;
    public boolean locked;

    public VideoListBean(String title, int imageId, boolean selected, int progress, boolean locked) {
        this.title = title;
        this.imageId = imageId;
        this.selected = selected;
        this.progress = progress;
        this.locked = locked;
    }
}
