/*
 * Thin wrappers over Picasso that load an image from a Uri or a URL string into an ImageView,
 * showing a placeholder drawable until the load finishes.
 */
package com.taldera.zhiyuan.client.util;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.taldera.zhiyuan.client.R;
import com.squareup.picasso.Picasso;

public class ImageLoader {

    public static void display(Context context, Uri uri, ImageView imageView) {

        display(context, uri, imageView, R.drawable.default_image);
    }

    public static void display(Context context, Uri uri, ImageView imageView, int id) {
        // Picasso.with returns the shared instance; the string overloads reach this call through
        // FormatUtils.toUri, and default_image is the placeholder when none is given.
        Picasso.with(context).load(uri).placeholder(id).into(imageView);

    }

    public static void display(Context context, String url, ImageView imageView) {

        display(context, FormatUtils.toUri(url), imageView);
    }

    public static void display(Context context, String url, ImageView imageView, int id) {

        display(context, FormatUtils.toUri(url), imageView, id);
    }

}
