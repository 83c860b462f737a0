/*
 * A page holder for the convenientbanner library: createView makes one centre-cropped ImageView
 * for a page, and UpdateUI loads the banner's picture into it through ImageUtil.
 */
package com.talvotia.shenglala.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.talvotia.shenglala.ui.bean.TKBannerInfo;
import com.talvotia.shenglala.util.ImageUtil;

/**
 * A banner page: the banner's picture.
 */
public class LocalImageHolderView implements Holder<TKBannerInfo> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, TKBannerInfo data) {
        // Draws into the view that createView made, so createView must run first on this holder.
        ImageUtil.loadBanner(data.getPic(), imageView);
    }
}
