/*
 * Wraps a ConvenientBanner inflated from item_banner and exposes it as one view. setBanner binds
 * the TKBannerInfo list as pages, using LocalImageHolderView holders. It then starts auto-turning,
 * sets the page indicator, makes the pages loop and sends page clicks to a BannerListener.
 * stopBanner halts the auto-turning, so a later setBanner call is needed to restart it.
 */
package com.talvotia.shenglala.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.talvotia.shenglala.R;
import com.talvotia.shenglala.ui.bean.TKBannerInfo;

import java.util.List;

public class BannerView extends LinearLayout {
    private ConvenientBanner convenientBanner;
    private Context mContext;

    public BannerView(Context context) {
        this(context, null);
    }

    /**
     * Every constructor ends here, so initView runs once per instance. The three-argument form
     * drops defStyleAttr.
     */
    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    private void initView() {
        // With a null root, the inflated view's own layout params are not applied. addView sets
        // full width and content height instead.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_banner, null);
        convenientBanner = view.findViewById(R.id.convenientBanner);
        addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    /**
     * The listener must not be null, because every page click calls it directly with the page
     * position. The 4000 passed to startTurning is the interval between automatic page turns,
     * which the library takes as milliseconds.
     */
    public void setBanner(List<TKBannerInfo> banners, BannerListener listener) {
        convenientBanner.setPages(
                new CBViewHolderCreator<LocalImageHolderView>() {
                    @Override
                    public LocalImageHolderView createHolder() {
                        return new LocalImageHolderView();
                    }
                }, banners).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .startTurning(4000)
                .setPageIndicator(new int[]{R.drawable.indexd_image_normal, R.drawable.indexd_image_select})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                       listener.onBannerClick(position);
                    }
                }).setCanLoop(true);
    }

    public void stopBanner(){
        convenientBanner.stopTurning();
    }

    public interface BannerListener {
        void onBannerClick(int position);
    }
}
