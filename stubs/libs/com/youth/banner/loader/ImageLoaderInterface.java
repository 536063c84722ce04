// Stand-in for Banner's com.youth.banner.loader.ImageLoaderInterface (the library is not served here): makes
// the view of a banner page and loads an image into it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T view);

    T createImageView(Context context);
}
