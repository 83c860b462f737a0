/*
 * A GifImageView that reads defaultImage, image and radius from XML. setImage with a resource id
 * falls back to the default image when the id is 0. The URL loaders hand the URL to ImageUtil,
 * using a rounded load when the radius is nonzero. They fall back to the XML image resource when
 * the URL is empty.
 */
package com.talvotia.shenglala.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.talvotia.shenglala.R;
import com.talvotia.shenglala.util.ImageUtil;

import pl.droidsonroids.gif.GifImageView;

public class SxgImageView extends GifImageView {

	private int mImageResId;
	private boolean customImage;
	private int defaltImage;
	private int radius;

	public SxgImageView(Context context) {
		this(context, null);
	}
	
	public SxgImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public SxgImageView(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs);
	}
	
	private void init(Context context, AttributeSet attrs) {
		// Each attribute reads as 0 when it is absent, and 0 means "none" in the checks below.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SxgImageView);
		defaltImage = typedArray.getResourceId(R.styleable.SxgImageView_defaultImage, 0);
		mImageResId = typedArray.getResourceId(R.styleable.SxgImageView_image, 0);
		radius = typedArray.getDimensionPixelSize(R.styleable.SxgImageView_radius, 0);
		typedArray.recycle();
		setImage(mImageResId);
	}
	
	public void setImage(int resId) {
		// When both the given id and the default are 0, the view keeps whatever drawable it
		// already has.
		if (0 == resId) {
			if (0 != defaltImage) {
				setImageResource(defaltImage);
			}
		} else {
			setImageResource(resId);
		}
	}


	public void setImage(String url) {
		if (TextUtils.isEmpty(url)) {
			// A null or empty URL shows the XML image resource, or failing that the default image.
			setImage(mImageResId);
		} else {
			if(radius==0){
				ImageUtil.loadNormalImage(url, this);
			}else {
				ImageUtil.loadRoundImage(url, this, getRadiusDp());
			}
		}
	}

	/** The XML radius in dp, the unit of ImageUtil.loadRoundImage. */
	private int getRadiusDp() {
		// Example: a radius of 24 px at density 3.0 gives 8.
		return Math.round(radius / getResources().getDisplayMetrics().density);
	}

	/**
	 * Same as setImage(String), except that unrounded images go through loadBigImage.
	 */
	public void setBigImage(String url){
		if (TextUtils.isEmpty(url)) {
			setImage(mImageResId);
		} else {
			if(radius==0){
				ImageUtil.loadBigImage(url, this);
			}else {
				ImageUtil.loadRoundImage(url, this, getRadiusDp());
			}
		}
	}

}
