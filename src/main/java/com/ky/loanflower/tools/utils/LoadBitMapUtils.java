/*
 * Loads images into ImageViews with Glide, rounding all four corners with an 8-pixel radius.
 * getIntance keeps one shared instance and replaces it whenever it is asked for a different
 * activity, so the shared instance belongs to the activity of the latest call.
 */
package com.ky.loanflower.tools.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class LoadBitMapUtils {

    private Activity context;
    private static LoadBitMapUtils loadBitMapUtils = null;

    public LoadBitMapUtils(Activity context) {
        this.context = context;
    }

    public static LoadBitMapUtils getIntance(Activity context){
        // Activities are compared by reference, and the static field keeps the last activity
        // reachable until it is replaced.
        if (loadBitMapUtils == null || loadBitMapUtils.context != context){
            loadBitMapUtils = new LoadBitMapUtils(context);
        }
        return loadBitMapUtils;
    }



    public void loadBitmap(String url,ImageView imageView){

        // The arguments are radius 8, margin 0 and every corner; Glide.with(activity) ties the
        // request to that activity's lifecycle.
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(
                new RoundedCornersTransformation(8, 0, RoundedCornersTransformation.CornerType.ALL))
        ).into(imageView);
    }

}
