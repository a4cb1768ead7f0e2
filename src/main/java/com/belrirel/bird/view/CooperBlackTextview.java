/*
 * TextView that is always selected and, when inflated from XML at runtime, takes its typeface from
 * the CooperBlack.otf asset; every constructor routes through init.
 */
package com.belrirel.bird.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.belrirel.bird.R;

/**
 * 支持字体
 *
 */
public class CooperBlackTextview extends TextView {

	public CooperBlackTextview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	public CooperBlackTextview(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public CooperBlackTextview(Context context) {
		super(context);
		init(null);
	}

	private void init(AttributeSet attrs) {
		// Selected state lets a marquee ellipsize scroll without the view holding focus.
		setSelected(true);

		// Skipped in the layout editor and for the code-only constructor, so those keep the
		// default typeface.
		if (!isInEditMode() && attrs != null) {
			TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
					R.styleable.MyTextView);

			String fontName = typedArray.getString(0);

			// Both branches apply the same asset font, whatever index 0 holds.
			if (fontName != null) {
				Typeface myTypeface = Typeface.createFromAsset(getContext()
						.getAssets(), "CooperBlack.otf");
				setTypeface(myTypeface);
			} else {
				Typeface myTypeface = Typeface.createFromAsset(getContext()
						.getAssets(), "CooperBlack.otf");
				setTypeface(myTypeface);
			}
			// Recycled only after the attribute is read.
			typedArray.recycle();
		}
	}
}
