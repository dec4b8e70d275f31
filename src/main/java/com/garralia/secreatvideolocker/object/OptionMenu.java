package com.garralia.secreatvideolocker.object;

/**
 * One menu row: its title and its icon resource.
 */
public class OptionMenu {

    public String title;
    public int resource;

    public OptionMenu(String title, int resource) {
        this.title = title;
        this.resource = resource;
    }
}
