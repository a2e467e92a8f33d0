/*
 * Singleton wrapper over Universal Image Loader. init sets up the global ImageLoader with its
 * default configuration and must run before display, which loads a URI into an ImageView.
 */
package com.bravivo.tuyida.common.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ImageLoaderHelper {

    private static final ImageLoaderHelper sInstance = new ImageLoaderHelper();

    public static ImageLoaderHelper getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
    }

    public void display(String uri, ImageView imageView) {
        ImageLoader.getInstance().displayImage(uri, imageView);
    }
}
