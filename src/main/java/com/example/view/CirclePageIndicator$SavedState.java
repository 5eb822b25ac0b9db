package com.example.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import unnamed.SavedStateCreator;

/**
 * The state CirclePageIndicator saves: the page whose dot is filled.
 */
public class CirclePageIndicator$SavedState extends View.BaseSavedState {
	public static final Parcelable.Creator CREATOR = new SavedStateCreator();
	int currentPage;

	public CirclePageIndicator$SavedState(Parcelable superState) {
		super(superState);
	}

	public CirclePageIndicator$SavedState(Parcel in, ClassLoader loader) {
		super(in, loader);
		currentPage = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(currentPage);
	}
}
