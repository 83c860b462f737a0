/*
 * An AlertDialog that builds its own content in onCreate, showing a spinner, a message and,
 * optionally, a sub-message. Which layout it uses depends on the withSubMessage flag. The static
 * show helpers only create and configure a dialog, so callers still have to call show() on the
 * result. A message set before onCreate is held in mMessage and applied once the views exist.
 * setSubMessage only has an effect after onCreate and only in the sub-message layout.
 */
package com.talvotia.shenglala.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvotia.shenglala.R;

/**
 * Progress dialog with a spinner, a message and an optional sub-message.
 */
public class SpinnerProgressDialog extends AlertDialog {

	private Context mContext;

	private TextView mMessageView;
	private TextView mSubMessageView;
	private CharSequence mMessage;
	private boolean mWithSubMessage = false;

	public SpinnerProgressDialog(Context context) {
		super(context);
		mContext = context;
	}

	public SpinnerProgressDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
	}

	/**
	 * This is the only constructor that applies the spinnerdialog style and can turn on the
	 * sub-message layout. The other two leave that flag false.
	 */
	public SpinnerProgressDialog(Context context, boolean withSubMessage) {
		super(context, R.style.spinnerdialog);
		mContext = context;
		mWithSubMessage = withSubMessage;
	}

	public static SpinnerProgressDialog show(Context context, CharSequence title,
			CharSequence message) {
		return show(context, title, message, false);
	}

	public static SpinnerProgressDialog show(Context context, CharSequence title,
			CharSequence message, boolean cancelable) {
		// The short overloads both end in the six-argument show, with no sub-message and no cancel
		// listener.
		return show(context, title, message, false, cancelable, null);
	}

	public static SpinnerProgressDialog show(Context context, CharSequence title,
			CharSequence message, boolean withSubMessage, boolean cancelable) {
		return show(context, title, message, withSubMessage, cancelable, null);
	}

	public static SpinnerProgressDialog show(Context context, CharSequence title,
			CharSequence message, boolean withSubMessage, boolean cancelable,
			OnCancelListener cancelListener) {
		SpinnerProgressDialog dialog = new SpinnerProgressDialog(context, withSubMessage);
		dialog.setTitle(title);

		// A null message leaves mMessage null, so onCreate skips setMessage.
		if (message != null)
			dialog.setMessage(message);

		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(cancelListener);
		return dialog;
	}

	/**
	 * Runs when the dialog is first shown, which is why text set before that point is buffered.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		if (mWithSubMessage) {
			setContentView(R.layout.spinner_progress_with_submessage);
			mSubMessageView = (TextView) findViewById(R.id.submessage);
		} else {
			setContentView(R.layout.spinner_progress);
			// With no message, the message view is hidden and the spinner is made visible on its
			// next frame through post.
			if (TextUtils.isEmpty(mMessage)) {
				findViewById(R.id.message).setVisibility(View.GONE);
				final ProgressBar iv = (ProgressBar) this.findViewById(R.id.loading_circle);
				iv.post(new Runnable() {
					@Override
					public void run() {
						iv.setVisibility(View.VISIBLE);
					}
				});
				setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {

					}
				});
			}
		}

		// Looked up after either layout, so both layouts supply a message view.
		mMessageView = (TextView) findViewById(R.id.message);

		if (mMessage != null)
			setMessage(mMessage);
	}

	@Override
	public void setMessage(CharSequence message) {
		// Before onCreate the text is stored in mMessage. After that it goes straight to the view,
		// and mMessage is no longer updated.
		if (mMessageView != null)
			mMessageView.setText(message);
		else
			mMessage = message;
	}

	public CharSequence getMessage() {
		// Once the view exists, its text is the current message.
		if (mMessageView != null)
			return mMessageView.getText();

		return mMessage;
	}

	public void setSubMessage(CharSequence message) {
		if (mSubMessageView != null)
			mSubMessageView.setText(message);
	}

	private Animation mAdAnim;
}
