/*
 * Pager adapter that turns each Picture's URL into a center-cropped image page, one page per
 * picture in its current list.
 */
package com.taldera.zhiyuan.client.ui.module.airport.vip;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.taldera.zhiyuan.client.util.FormatUtils;
import com.taldera.zhiyuan.client.util.ImageLoader;
import com.taldera.zhiyuan.client.airport.Picture;
import com.taldera.zhiyuan.client.ui.adapter.BasePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class VipRoomImageAdapter extends BasePagerAdapter {
    /**
     * Starts empty, so getCount returns 0 until setImages supplies pictures.
     */
    private List<Picture> images = new ArrayList<Picture>();

    @Override
    public View createPage(ViewGroup container, int position) {
        ImageView img = new ImageView(container.getContext());
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The pager asks only for positions below getCount(), so the get cannot go out of range.
        Uri imageUri = FormatUtils.toUri(images.get(position).getUrl());
        ImageLoader.display(container.getContext(), imageUri, img);
        return img;
    }

    public void setImages(List<Picture> images) {
        // A null list is ignored and the previous pictures stay. Otherwise the caller's list is
        // kept by reference, not copied, and the pager is told to refresh.
        if (null != images) {
            this.images = images;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return null == images ? 0 : images.size();
    }
}
