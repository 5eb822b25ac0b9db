/*
 * Parcelable creator that rebuilds the indicator's saved state from a parcel and makes arrays of
 * that state type.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.view.CirclePageIndicator;

public class SavedStateCreator implements
			Parcelable.Creator
	{
		public CirclePageIndicator.SavedState createState(Parcel in)
		{
			return new CirclePageIndicator.SavedState(in, null);
		}

		public CirclePageIndicator.SavedState[] newStateArray(int size)
		{
			return new CirclePageIndicator.SavedState[size];
		}

		/**
		 * The untyped overrides delegate to the typed helpers, so both give the same objects.
		 */
		@Override
		public Object createFromParcel(Parcel in)
		{
			return createState(in);
		}

		/**
		 * Returns a real SavedState array, so callers can cast it to
		 * CirclePageIndicator.SavedState[].
		 */
		@Override
		public Object[] newArray(int size)
		{
			return newStateArray(size);
		}
	}
