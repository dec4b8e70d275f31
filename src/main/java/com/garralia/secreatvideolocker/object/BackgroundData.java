package com.garralia.secreatvideolocker.object;

/**
 * One background tile: a url (a drawable index or Base64 image data) and a type that marks the
 * saved choice.
 */
public class BackgroundData {

    private String url;
    private String type;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
