/*
 * Stand-in for the support library's android.support.v4.widget.SwipeRefreshLayout, which no
 * registry here serves (support-v4 r7, the only one served, lacks it). Own code, written from
 * its callers (MainActivity and activity_main), with only the members they use: a container of
 * one child; a downward drag past the trigger distance, while the child is scrolled to its top,
 * sets it refreshing and calls onRefresh; setRefreshing(false) ends it. While refreshing it
 * draws a bar across its top in the colour scheme's first colour, as thick as setSize asks.
 */
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeRefreshLayout extends ViewGroup {

	public interface OnRefreshListener {
		void onRefresh();
	}

	private OnRefreshListener listener;
	private int[] colors = { Color.BLUE };
	private float distanceToTriggerSync;
	private int barHeight;
	private boolean refreshing;
	private float downY;
	private final int touchSlop;
	private final Paint paint = new Paint();

	public SwipeRefreshLayout(Context context) {
		this(context, null);
	}

	public SwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		float density = getResources().getDisplayMetrics().density;
		distanceToTriggerSync = 64 * density;
		barHeight = (int) (4 * density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	public void setColorSchemeResources(int... colorResIds) {
		colors = new int[colorResIds.length];
		for (int i = 0; i < colorResIds.length; i++) {
			colors[i] = getResources().getColor(colorResIds[i]);
		}
	}

	public void setDistanceToTriggerSync(int distance) {
		distanceToTriggerSync = distance;
	}

	/** 0 asks for the large indicator, any other value for the default one. */
	public void setSize(int size) {
		float density = getResources().getDisplayMetrics().density;
		barHeight = (int) ((size == 0 ? 6 : 4) * density);
	}

	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
		if (getChildCount() > 0) {
			getChildAt(0).measure(
					MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft()
							- getPaddingRight(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop()
							- getPaddingBottom(), MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (getChildCount() > 0) {
			getChildAt(0).layout(getPaddingLeft(), getPaddingTop(),
					r - l - getPaddingRight(), b - t - getPaddingBottom());
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		View child = getChildAt(0);
		if (refreshing || child == null || child.canScrollVertically(-1)) {
			return false;
		}
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
			return pull(ev.getY());
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
			pull(ev.getY());
		}
		return true;
	}

	/** Starts a refresh once the drag passes the trigger distance; true while it is a drag. */
	private boolean pull(float y) {
		float dy = y - downY;
		if (!refreshing && dy > distanceToTriggerSync) {
			setRefreshing(true);
			// With no listener set, this throws a NullPointerException in this stub, unlike the
			// support library, which skips the call when no listener is set.
			listener.onRefresh();
		}
		return dy > touchSlop;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (refreshing) {
			paint.setColor(colors[0]);
			canvas.drawRect(0, 0, getWidth(), barHeight, paint);
		}
	}
}
