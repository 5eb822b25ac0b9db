package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipe-to-dismiss helper of a list, set as the list's touch listener: swiping an item to the left
 * slides its content aside and shows the buttons behind it (111111 removes the item with an
 * animation, 222222 checks it; the second only in MODE_LIST). A touch elsewhere slides it back.
 * An item's root must be a ViewGroup whose last child is the row's content.
 */
public class ListItemController implements View.OnTouchListener {
	public static final int MODE_LIST = 1;
	public static final int ANIMATED_REMOVE_MODE = 1;
	/** The listener of the list whose item was opened last. */
	static ListSelectionListener listener;
	private final ListSelectionListener ownListener;
	final ListView listView;
	int mode = MODE_LIST;
	int removeMode = ANIMATED_REMOVE_MODE;
	final long animationDuration;
	int dismissRefCount;
	final List pendingDismisses = new ArrayList();
	int touchedPosition;
	int openedPosition = ListView.INVALID_POSITION;
	int itemPosition = ListView.INVALID_POSITION;
	View itemView;
	ViewGroup container;
	View primaryView;
	View secondaryView;
	boolean actionEnabled;
	/** True while an item stands open. */
	boolean itemOpen;
	final View.OnTouchListener touchHandler = this;
	/** null while an item slides open: the list then waits. */
	View.OnTouchListener currentTouchHandler = this;
	private final int touchSlop;
	private float downX;
	private float downY;
	private boolean swiping;

	public ListItemController(ListView listView, ListSelectionListener listener) {
		this.listView = listView;
		ownListener = listener;
		touchSlop = ViewConfiguration.get(listView.getContext()).getScaledTouchSlop();
		animationDuration = listView.getResources().getInteger(android.R.integer.config_shortAnimTime);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (currentTouchHandler != touchHandler) {
			return true;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			swiping = false;
			if (itemOpen) {
				close();
				return true;
			}
			downX = event.getX();
			downY = event.getY();
			itemPosition = listView.pointToPosition((int) downX, (int) downY);
			boolean isItem = itemPosition >= listView.getHeaderViewsCount()
					&& itemPosition < listView.getCount() - listView.getFooterViewsCount();
			itemView = isItem ? listView.getChildAt(itemPosition - listView.getFirstVisiblePosition()) : null;
			return false;
		case MotionEvent.ACTION_MOVE:
			float dx = downX - event.getX();
			if (!swiping && itemView instanceof ViewGroup && dx > touchSlop && dx > Math.abs(event.getY() - downY)) {
				swiping = true;
				listView.requestDisallowInterceptTouchEvent(true);
				MotionEvent cancel = MotionEvent.obtain(event);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				listView.onTouchEvent(cancel);
				cancel.recycle();
				open();
			}
			return swiping;
		default:
			return swiping;
		}
	}

	private void open() {
		listener = ownListener;
		container = (ViewGroup) itemView;
		LinearLayout buttons = new LinearLayout(listView.getContext());
		buttons.setGravity(Gravity.RIGHT);
		int width = (int) (80 * listView.getResources().getDisplayMetrics().density);
		if (mode == MODE_LIST) {
			secondaryView = addButton(buttons, 222222, "选中", Color.GRAY, width);
		}
		primaryView = addButton(buttons, 111111, "删除", Color.RED, width);
		container.addView(buttons, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		openedPosition = itemPosition;
		actionEnabled = true;
		currentTouchHandler = null;
		content(container).animate().translationX(-width * buttons.getChildCount()).setDuration(animationDuration)
				.setListener(new TouchRestoreListener(this));
	}

	private static View addButton(LinearLayout buttons, int id, String text, int color, int width) {
		Button button = new Button(buttons.getContext());
		button.setId(id);
		button.setText(text);
		button.setTextColor(Color.WHITE);
		button.setBackgroundColor(color);
		buttons.addView(button, width, ViewGroup.LayoutParams.MATCH_PARENT);
		return button;
	}

	private void close() {
		actionEnabled = false;
		openedPosition = ListView.INVALID_POSITION;
		content(container).animate().translationX(0).setDuration(animationDuration)
				.setListener(new RemoveChildrenListener(this));
	}

	/** Slides the open item's content out, then DismissAnimationListener folds the item away. */
	void animateRemove(View view, int position) {
		dismissRefCount++;
		itemOpen = false;
		openedPosition = ListView.INVALID_POSITION;
		content((ViewGroup) view).animate().translationX(-view.getWidth()).setDuration(animationDuration)
				.setListener(new DismissAnimationListener(this, view, view.getHeight(), position, view.getLayoutParams()));
	}

	private static View content(ViewGroup item) {
		return item.getChildAt(item.getChildCount() - 1);
	}
}
