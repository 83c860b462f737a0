/*
 * A title bar with a back button, a right image button, right text, a title with an optional
 * drop-down icon and a bottom divider, set up from XML attributes in init and changed later
 * through setters. In alpha mode it starts transparent with no title, and setCurrentAlpha
 * crossfades between a transparent state and a filled state. Both states use image, color and
 * background resources that the *InAlphaMode setters must store first; each of those setters does
 * nothing unless alphaMode was set in XML. The right control is either the image button or the
 * text, chosen by right-text mode, and click listeners go to whichever is active.
 */
package com.talvotia.shenglala.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvotia.shenglala.R;

/**自定义标题栏
 */
public class TopGuideBar extends LinearLayout {
	private Context mContext;
	private TextView mTvTitle;
	private TextView mTvRightText;
	private ImageButton mBtnBack;
	private ImageButton mBtnRight;
	private CharSequence mTitle;
	private View mView;
	private View mViewDividerBottom;
	private View mViewTitle;
	/**
	 * mResIdCur is shown above half alpha and mResIdOri below; all four ids stay 0 until the
	 * alpha-mode setters run.
	 */
	private int mResIdOri;
	private int mResIdCur;
	/**
	 * mResBackOri is shown above half alpha; mResBackCur is shown below half and right after
	 * setBackBtnImageInAlphaMode.
	 */
	private int mResBackOri;
	private int mResBackCur;
	private ImageView mIvDropDown;
	/**
	 * Read once from XML; no setter changes it.
	 */
	private boolean mAlphaMode;
	private boolean mRightTextMode;
	/**
	 * Background color resource from XML, or 0; reused when setCurrentAlpha fills the bar.
	 */
	private int mBgColorResId;
	private int mTitleColor;
	/**
	 * Stored by setTitleColrInAlphaMode; a nonzero value keeps the title shown while transparent.
	 */
	private int mTitleColorOri;
	private int mBgResOri;

	public TopGuideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	/**
	 * Attributes apply in order and later ones win: stewardMode's white background is cleared by
	 * alphaMode, and both are overridden by bgColor; titleColor overrides the steward title color.
	 */
	private void init(Context context, AttributeSet attrs) {
		this.mContext = context;
		mView = LayoutInflater.from(context).inflate(R.layout.top_guide_bar, this);
		mTvTitle = (TextView) mView.findViewById(R.id.tv_title);
		mBtnBack = (ImageButton) mView.findViewById(R.id.btn_back);
		mBtnRight = (ImageButton) mView.findViewById(R.id.btn_right);
		mViewTitle = mView.findViewById(R.id.ll_title);
		mIvDropDown = (ImageView) mView.findViewById(R.id.iv_drop_down);
		mTvRightText = (TextView) mView.findViewById(R.id.tv_right_text);
		mViewDividerBottom = findViewById(R.id.divider_bottom);
		mIvDropDown.setVisibility(GONE);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TopGuideBar);
		mTitle = a.getText(R.styleable.TopGuideBar_titleText);
		int resId;
		if (mTitle != null) {
			mTvTitle.setText(mTitle);
		}
		// in-XML available start
		boolean leftBtnVisible;
		boolean rightBtnVisible;
		// Both buttons default to visible when the attribute is absent.
		leftBtnVisible = a.getBoolean(R.styleable.TopGuideBar_leftBtnVisible, true);
		mBtnBack.setVisibility(leftBtnVisible ? VISIBLE : GONE);
		rightBtnVisible = a.getBoolean(R.styleable.TopGuideBar_rightBtnVisible, true);
		mBtnRight.setVisibility(rightBtnVisible ? VISIBLE : GONE);
		resId = a.getResourceId(R.styleable.TopGuideBar_rightBtnImage, 0);
		if (resId != 0) {
			mBtnRight.setImageResource(resId);
		}
		// right text mode
		mRightTextMode = a.getBoolean(R.styleable.TopGuideBar_rightTextMode, false);
		// Right-text mode hides the image button even if rightBtnVisible is true.
		if (mRightTextMode) {
			mTvRightText.setVisibility(VISIBLE);
			mBtnRight.setVisibility(View.GONE);
			resId = a.getResourceId(R.styleable.TopGuideBar_rightBtnText, 0);
			if (resId != 0) {
				mTvRightText.setText(getResources().getString(resId));
			}
		}
		// in-xml available end

		// btn back listener 
		if (leftBtnVisible) {
			mBtnBack.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mContext instanceof Activity) {
						((Activity) mContext).finish();
					}
				}
			});
		}

		boolean stewardMode = a.getBoolean(R.styleable.TopGuideBar_stewardMode, false);
		if (!stewardMode) {

			setBackGroundColor(R.color.white);
		} else {
			mTvTitle.setTextColor(getResources().getColor(R.color.color_333333));
		}

		// alphaMode,default is false
		mAlphaMode = a.getBoolean(R.styleable.TopGuideBar_alphaMode, false);
		// Clears the title text but keeps mTitle so setCurrentAlpha can restore it.
		if (mAlphaMode) {
			setAlphaMode();
		}
		boolean chooseMode = a.getBoolean(R.styleable.TopGuideBar_chooseMode, false);
		if (chooseMode) {
			mTvRightText.setTextSize(14);
			mTvRightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_drop_down_black, 0);
			mTvRightText.setCompoundDrawablePadding(mContext.getResources().getDimensionPixelSize(R.dimen.drawable_padding));
		}

		// Applied after alpha mode, so a bgColor in XML makes an alpha-mode bar start filled.
		mBgColorResId = a.getResourceId(R.styleable.TopGuideBar_bgColor, 0);
		if (mBgColorResId != 0) {
			setBackgroundResource(mBgColorResId);
		}
		mTitleColor = a.getResourceId(R.styleable.TopGuideBar_titleColor, 0);
		if (mTitleColor != 0) {
			mTvTitle.setTextColor(mContext.getResources().getColor(mTitleColor));
		}

		int rightTextColor = a.getResourceId(R.styleable.TopGuideBar_rightTextColor, 0);
		if (rightTextColor != 0 && mTvRightText != null) {
			mTvRightText.setTextColor(mContext.getResources().getColor(rightTextColor));
		}
		// Recycled after the last read.
		a.recycle();
	}

	// 标题栏透明模式 
	private void setAlphaMode() {
		setBackgroundResource(0);
		mBtnRight.setBackgroundResource(0);
		mBtnBack.setImageResource(R.drawable.btn_back_normal);
		mTvTitle.setText("");
		mViewDividerBottom.setVisibility(GONE);
	}

	public void setCurrentAlpha(float currentAlpha) {
		if (mAlphaMode) {
			// Input runs from 0 to 1 and is split at 0.5. Above it, the bar's alpha is (a-0.5)*2,
			// so 0.75 gives 0.5 and 1.0 gives 1. Below it, the bar and its children get 1-2a, so
			// 0.25 gives 0.5 and 0 gives 1. At exactly 0.5 the else branch gives 0.
			if (currentAlpha > 0.5) {
				// dark to light alpha
				mViewDividerBottom.setVisibility(View.VISIBLE);
				mBtnBack.setImageResource(mResBackOri);
				mBtnBack.setAlpha(1.0f);

				mBtnRight.setImageResource(mResIdCur);
				mBtnRight.setAlpha(1.0f);
				if (mTitle != null) {
					mTvTitle.setText(mTitle);
					if (mTitleColor != 0) {
						mTvTitle.setTextColor(getResources().getColor(mTitleColor));
					}
				}
				mTvTitle.setAlpha(1.0f);
				// Falls back to R.color.main when no bgColor was set.
				setBackGroundColor(mBgColorResId > 0 ? mBgColorResId : R.color.main);
				setAlpha((currentAlpha - 0.5f) * 2);
			} else {
				// light to dark alpha
				setAlpha(1.0f - currentAlpha * 2);
				setBackgroundColor(Color.TRANSPARENT);
				// Restores the background stored by setBgResInAlphaMode, or clears it when none
				// was stored.
				setBackgroundResource(mBgResOri > 0 ? mBgResOri : 0);
				mViewDividerBottom.setVisibility(View.GONE);
				mBtnBack.setImageResource(mResBackCur);
				mBtnBack.setAlpha(1.0f - currentAlpha * 2);
				
				mBtnRight.setImageResource(mResIdOri);
				mBtnRight.setAlpha(1.0f - currentAlpha * 2);
				mTvTitle.setAlpha(1.0f - currentAlpha * 2);
				// The title stays visible in the transparent state only when
				// setTitleColrInAlphaMode stored a color.
				if (mTitleColorOri > 0) {
					mTvTitle.setText(mTitle);
					mTvTitle.setTextColor(getResources().getColor(mTitleColorOri));
				} else {
				mTvTitle.setText("");
				}
			}
		}
	}

	/**设置左右按钮是否显示
	 * @param leftBtnVisible
	 * @param rightBtnVisible
	 */
	public void setBtnVisibility(boolean leftBtnVisible, boolean rightBtnVisible) {
		mBtnBack.setVisibility(leftBtnVisible ? View.VISIBLE : View.GONE);
		mBtnRight.setVisibility(rightBtnVisible ? View.VISIBLE : View.GONE);
		// Toggles the right text together with the image button, whatever the mode.
		mTvRightText.setVisibility(rightBtnVisible ? View.VISIBLE : View.GONE);
	}

	public TextView getRightTextView() {
		return mTvRightText;
	}

	public void setBtnBackVisibility(boolean backBtnVisible) {
		mBtnBack.setVisibility(backBtnVisible ? View.VISIBLE : View.GONE);
	}
	
	public void setBtnRightVisibility(int visbility) {
		mBtnRight.setVisibility(visbility);
	}
	
	public void setBtnRightTextVisibility(int visibility){
		mTvRightText.setVisibility(visibility);
	}	
	//设置下拉图标
	public void setDropDownImage(int drawbleId){
		mIvDropDown.setImageResource(drawbleId); 
	}

	//能点击标题
	public void setDropDownMode(OnClickListener dropDownClickListener) {
		mIvDropDown.setVisibility(View.VISIBLE);
		// Makes the whole title container clickable.
		mViewTitle.setOnClickListener(dropDownClickListener);
	}

	//设置标题
	public void setTitle(CharSequence title) {
		// In alpha mode the title is only stored, and shown once setCurrentAlpha passes 0.5.
		mTitle = title;
		if (!mAlphaMode) {
			mTvTitle.setText(title);
		}
	}
	
	public void setTitleInAlphaMode(CharSequence title){
		if (mAlphaMode) {
			mTitle = title;
			mTvTitle.setText(title);
		}
	}
	//设置右上角按钮
	public void setRightBtnImage(int resId) {
		mBtnRight.setImageResource(resId);
	}
	
	public void setRightBtnImage(Drawable drawable) {
		mBtnRight.setImageDrawable(drawable);
	}

	public ImageButton getRightBtnImage() {
		return mBtnRight;
	}
	
	public void setRightBtnImageInAlphaMode(int resIdOri, int resIdCur) {
		if (mAlphaMode) {
			this.mResIdCur = resIdCur;
			this.mResIdOri = resIdOri;
		}
	}

	public void setBackBtnImageInAlphaMode(int resIdOri, int resIdCur) {
		if (mAlphaMode) {
			this.mResBackOri = resIdOri;
			this.mResBackCur = resIdCur;
			// Shows the below-half image at once, matching the starting transparent state.
			mBtnBack.setImageResource(resIdCur);
		}
	}
	public void setBgResInAlphaMode(int bgResOri) {
		if (mAlphaMode) {
			mBgResOri = bgResOri;
			this.setBackgroundResource(bgResOri);
		}
	}
	
	public void setTitleColrInAlphaMode(int titleColrInAlphaMode) {
		if (mAlphaMode) {
			mTitleColorOri = titleColrInAlphaMode;
			mTvTitle.setTextColor(getResources().getColor(titleColrInAlphaMode));
		}
	}
	
	public void setRightTextMode() {
		mRightTextMode = true;
		mTvRightText.setVisibility(VISIBLE);
		mBtnRight.setVisibility(View.GONE);
	}
	public void setRightBtnText(int resId) {
		mTvRightText.setVisibility(VISIBLE);
		mTvRightText.setText(resId);
	}
	public void setRightBtnText(CharSequence text) {
		mTvRightText.setVisibility(VISIBLE);
		mTvRightText.setText(text);
	}
	public void setBackBtnClickListener(OnClickListener onClickListener) {
		mBtnBack.setOnClickListener(onClickListener);
	}
	public void setBackBtnImage(int resId) {
		mBtnBack.setImageResource(resId);
	}
	
	public void setRightBtnClickListener(OnClickListener onClickListener) {
		// The listener goes to whichever view is active at the time of the call, so calling
		// setRightTextMode later does not move it.
		if (mRightTextMode) {
			mTvRightText.setOnClickListener(onClickListener);
		} else {
			mBtnRight.setOnClickListener(onClickListener);
		}
	}
	public void setRightBtnLongClickListener( OnLongClickListener longClickListener) {
		if (mRightTextMode) {
			mTvRightText.setOnLongClickListener(longClickListener);
		} else {
			mBtnRight.setOnLongClickListener(longClickListener);
		}
	}
	public TextView getBtnRightText(){
		// Reading this also makes the text visible.
		mTvRightText.setVisibility(VISIBLE);
		return mTvRightText;
	}

	//标题右侧显示图标
	public void setTitleRightDrawable(int resIdRight) {
		Drawable drawableright = getResources().getDrawable(resIdRight);
		mTvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null,  
				drawableright, null);
	}
	
	public void setTitleRightDrawable(Bitmap bitmap){
	    BitmapDrawable drawableright = new BitmapDrawable(getResources(), bitmap);
        mTvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null,  
                drawableright, null);
    }

	public void setRightTextColor(int rightTextColor) {
		// Takes a color value directly, unlike setTitleColor and setBackGroundColor, which resolve
		// resource ids.
		mTvRightText.setTextColor(rightTextColor);
	}
	public void setBottomLineVisibility(boolean isVisibility) {
		mViewDividerBottom.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * Takes a color resource id, not a color value.
	 */
	public void setBackGroundColor(int resColor) {
		this.setBackgroundColor(mContext.getResources().getColor(resColor));
	}

	public void setTitleColor(int color) {
		mTvTitle.setTextColor(getResources().getColor(color));
	}
}
