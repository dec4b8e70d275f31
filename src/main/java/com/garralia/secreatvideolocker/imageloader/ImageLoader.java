package com.garralia.secreatvideolocker.imageloader;

import android.content.Context;

/**
 * The background grid's image loader. The adapter only constructs it, and sets its images itself.
 */
public class ImageLoader {

    public ImageLoader(Context context) {
    }
}
