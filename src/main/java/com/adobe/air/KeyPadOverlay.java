/*
 * Builds an on-screen pad of five image keys over a FrameLayout and turns touches on them into
 * key-down and key-up status events sent through an AdBridgeContext. The constructor creates the
 * keys and reads the screen height. KeyViewAdd must run before any touch can hit a key, because it
 * sizes the keys from that height, places them in the layout's bottom corners and fills mKeyList.
 * onTouchEvent hit-tests mKeyList, records which pointer holds each key and calls
 * KeyView.updateView, which resizes the key and queues its event. KeyViewRemove takes the keys
 * back out of the layout and empties the list.
 */
package com.adobe.air;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import ads.airbridge.AdBridgeContext;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class KeyPadOverlay {

	/**
	 * The five keys are built once in the constructor and reused each time the pad is added again.
	 */
	private KeyView mKS, mKD, mKU, mKT,mKZ;

	/**
	 * Keys currently on screen, in the order onTouchEvent hit-tests them; it is empty before
	 * KeyViewAdd and after KeyViewRemove.
	 */
	public List<KeyView> mKeyList = new ArrayList<KeyPadOverlay.KeyView>();

	/**
	 * Guards KeyViewAdd and KeyViewRemove, so a repeated add or remove call does nothing.
	 */
	public boolean isEnable = false;
	
	/**
	 * Pixel height of the default display when the overlay was built; key size and spacing are
	 * derived from it.
	 */
	private int screen_h;

	private FrameLayout mLayout;
	
	protected AdBridgeContext ctx;

	// One thread sends the key events, so the script gets them in the order the keys moved.
	private final ExecutorService events = Executors.newSingleThreadExecutor();

	public KeyPadOverlay(AdBridgeContext mAc, FrameLayout layout) {
		ctx=mAc;
		
		mLayout = layout;

		// Each key pairs a code, sent as the event text, with a drawable looked up by name in the
		// app package; getIdentifier returns 0 when no drawable has that name.
		mKD = new KeyView(mAc.getActivity().getApplicationContext(), KEYValue.KEYCODE_1,
				mAc.getActivity().getApplicationContext().getResources().getIdentifier("left","drawable",
						mAc.getActivity().getApplicationContext().getPackageName()));
		mKU =  new KeyView(mAc.getActivity().getApplicationContext(), 50,
				mAc.getActivity().getApplicationContext().getResources().getIdentifier("right","drawable",
						mAc.getActivity().getApplicationContext().getPackageName()));
		mKS = new KeyView(mAc.getActivity().getApplicationContext(), 51,
				mAc.getActivity().getApplicationContext().getResources().getIdentifier("jump","drawable",
						mAc.getActivity().getApplicationContext().getPackageName()));
		mKT = new KeyView(mAc.getActivity().getApplicationContext(), 52,
				mAc.getActivity().getApplicationContext().getResources().getIdentifier("tou","drawable",
						mAc.getActivity().getApplicationContext().getPackageName()));
		mKZ =  new KeyView(mAc.getActivity().getApplicationContext(), 53,
				mAc.getActivity().getApplicationContext().getResources().getIdentifier("acc","drawable",
						mAc.getActivity().getApplicationContext().getPackageName()));

		WindowManager wManager = (WindowManager) mAc.getActivity()
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		Display display = wManager.getDefaultDisplay();

		display.getMetrics(dm);
		
		 screen_h = dm.heightPixels;
 
		
	}

	public void KeyViewAdd() {

		if (!isEnable) {

			mKeyList.clear();
			// Worked example: on a screen 1080 pixels high, key_w is 180 and key_gap is 41, so the
			// second key in a row sits 180 + 41 + 10 = 231 pixels from the edge.
			int key_w = screen_h/6;
			int key_gap = screen_h/26;
	

			

			// Two keys go side by side in the bottom-right corner. Three go in the bottom-left:
			// two along the bottom edge and one stacked above the corner key.
			mLayout.addView(mKU, RightBottomParams(key_w, key_w, 10, 10));
			mKeyList.add(mKU);
			mLayout.addView(mKD, RightBottomParams(key_w, key_w, (key_w+key_gap)*1 + 10, 10));
			mKeyList.add(mKD);
			
			mLayout.addView(mKT, LeftBottomParams(key_w, key_w, 10, (key_w+key_gap)*1 + 10));
			mKeyList.add(mKT);
			
			mLayout.addView(mKS, LeftBottomParams(key_w, key_w, 10,10));
			mKeyList.add(mKS);
			mLayout.addView(mKZ, LeftBottomParams(key_w, key_w, (key_w+key_gap)*1 + 10,10));
			mKeyList.add(mKZ);
			
				

			
			isEnable = true;
		}
		return;
	}

	public static FrameLayout.LayoutParams CenterBottomParams(int w, int h,
			int coordinateX, int coordinateY) {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);

		params.bottomMargin = coordinateY;

		params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

		return (params);
	}

	/**
	 * The margins offset the view from the parent's left and bottom edges, so coordinateY counts
	 * upward from the bottom.
	 */
	public static FrameLayout.LayoutParams LeftBottomParams(int w, int h,
			int coordinateX, int coordinateY) {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);

		params.leftMargin = coordinateX;
		params.bottomMargin = coordinateY;

		params.gravity = Gravity.LEFT | Gravity.BOTTOM;

		return (params);
	}

	public static FrameLayout.LayoutParams RightBottomParams(int w, int h,
			int coordinateX, int coordinateY) {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);

		params.rightMargin = coordinateX;
		params.bottomMargin = coordinateY;

		params.gravity = Gravity.RIGHT | Gravity.BOTTOM;

		return (params);
	}
	/**
	 * Returns true only when the event pressed, released or moved over a key, so the caller can
	 * tell whether the overlay used it.
	 */
	public boolean onTouchEvent(MotionEvent event) {		
		boolean ret = false;

		int action = event.getAction();
		// The pointer index comes from the action's high bits. For plain ACTION_DOWN, ACTION_UP
		// and ACTION_MOVE those bits are zero, so index 0 is used.
		int point_id = action >> MotionEvent.ACTION_POINTER_ID_SHIFT;
		// An index at or beyond the pointer count skips the event and returns false.
		if (point_id < event.getPointerCount()) {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_POINTER_DOWN:
			case MotionEvent.ACTION_DOWN: 
				int point_x = (int) event.getX(point_id);
				int point_y = (int) event.getY(point_id);

				// The first key whose bounds strictly contain the point wins; a touch exactly on
				// an edge misses every key.
				for (int j = 0; j < mKeyList.size(); j++) {
					KeyView mV = mKeyList.get(j);
					final int x0 = mV.getLeft();
					final int x1 = mV.getRight();
					final int y0 = mV.getTop();
					final int y1 = mV.getBottom();
					if ((point_x > x0) && (point_x < x1)
							&& (point_y > y0) && (point_y < y1)) {
						mV.setClick(true);
						mV.touchpart_x = point_x;
						mV.touchpart_y = point_y;
						// Storing the pointer index lets ACTION_POINTER_UP release this key when
						// that same pointer lifts.
						mV.point_Id = point_id;
						mV.updateView();
						ret = true;
						break;
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				// the last finger lifted: release the first key still held
				for (int j = 0; j < mKeyList.size(); j++) {
					KeyView mV = mKeyList.get(j);
					if ( mV.point_Id != -1 ) {
						mV.setClick(false);
						mV.updateView();
						mV.point_Id = -1;
						ret = true;
						
						break;
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// A move only reports whether pointer 0 is over a key; it neither presses nor
				// releases any key.
				point_x = (int) event.getX(point_id);
				point_y = (int) event.getY(point_id);

				for (int j = 0; j < mKeyList.size(); j++) {
					KeyView mV = mKeyList.get(j);
					final int x0 = mV.getLeft();
					final int x1 = mV.getRight();
					final int y0 = mV.getTop();
					final int y1 = mV.getBottom();
					if ((point_x > x0) && (point_x < x1)
							&& (point_y > y0) && (point_y < y1)) {
						ret = true;
						break;
					}
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// Releases the key whose stored pointer index matches the lifting pointer; if no
				// key matches, ret stays false.
				for (int j = 0; j < mKeyList.size(); j++) {
					KeyView mV = mKeyList.get(j);
					if ( mV.point_Id == point_id ){
						mV.setClick(false);
						mV.updateView();
						mV.point_Id = -1;
						ret = true;
						
						break;
					}
				}
				break;
			}

		}

		return ret;
	}

	public void KeyViewRemove() {
		if (isEnable) {

			isEnable = false;

			// Each listed key is removed from the layout before the list is cleared, so a later
			// KeyViewAdd can add the same views again.
			for (int j = 0; j < mKeyList.size(); j++) {
				KeyView mV = mKeyList.get(j);
				mLayout.removeView(mV);
			}
			mKeyList.clear();

		}
		return;
	}

	public static final class KEYValue {
		public static final int KEYCODE_1 = 49;
		public static final int KEYCODE_A = 65;
		public static final int KEYCODE_LEFT = 37;
		public static final int KEYCODE_RIGHT = 39;
		public static final int KEYCODE_UP = 38;
		public static final int KEYCODE_DOWN = 40;
		public static final int KEYCODE_SPACE = 32;
		public static final int KEYCODE_SHIFT = 16;
	}

	/**
	 * A key view whose background is its image. setClick must be called before updateView, because
	 * updateView reads isClick to choose between press and release.
	 */
	public class KeyView extends FrameLayout {

		private boolean isClick = false;

		
		public int mKeyCode = -1;
		
		public int mKeyIcon = -1;
		
		public int point_Id = -1;
		
		public float touchpart_x; 
		
		public float touchpart_y;
		

		public KeyView(Context act, int key_code,int key_icon) {
			super(act);
			mKeyCode = key_code;
			mKeyIcon = key_icon;
			setBackgroundResource(mKeyIcon);
		}

	
		public void updateView() {
			// The key code as a string is the payload of both the down and the up event.
			final String strkeyCode = String.valueOf(mKeyCode);

			int Inflate_pixels = 4;
	
			if (isClick) {

				FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
				// Pressing grows the layout params by 4 pixels each way and releasing shrinks them
				// by 4, so a press followed by a release restores the size.
				layoutParams.width += Inflate_pixels;
				layoutParams.height += Inflate_pixels;
				setLayoutParams(layoutParams);
				if (ctx != null) {
					
					// The event is sent on the events thread so the touch handler does not wait on the
					// dispatch.
					events.execute(new Runnable() {
						public void run() {
							ctx.dispatchStatusEventAsync("KeyDownEvent",strkeyCode);
							Log.i("key event ", "mKeyCode: KEYDOWN "+ mKeyCode);
						};
					});
				} else
					Log.i("key event ", "Get the FREContext Error");
				// isClick is reset here, so a later updateView call with no setClick(true) in
				// between takes the release branch.
				isClick = false;

			} else {

				FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
				layoutParams.width -= Inflate_pixels;
				layoutParams.height -= Inflate_pixels;
				setLayoutParams(layoutParams);
				if (ctx != null) {
				
					events.execute(new Runnable() {
						public void run() {
								ctx.dispatchStatusEventAsync("KeyUpEvent",
										strkeyCode);
						};
					});
				}
			}

		}

		public void setClick(boolean isClick) {
			this.isClick = isClick;
		}
	}

}
