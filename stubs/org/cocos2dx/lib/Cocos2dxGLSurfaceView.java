// Stand-in for the Cocos2d-x engine's game view: only what the game's activity uses. No renderer, no GL drawing.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;

/**
 * Unlike the Cocos2d-x view, this one has no renderer or native engine behind it, so nothing is
 * drawn.
 */
public class Cocos2dxGLSurfaceView extends GLSurfaceView {
	private static Cocos2dxGLSurfaceView sInstance;
	private onKeyBackTapInterface mKeyBackTapListener;

	public interface onKeyBackTapInterface {
		void onKeyBackTap();
	}

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
		setFocusableInTouchMode(true);
		sInstance = this;
	}

	public static Cocos2dxGLSurfaceView getInstance() {
		return sInstance;
	}

	public void addKeyBackTapEventListener(onKeyBackTapInterface listener) {
		mKeyBackTapListener = listener;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && mKeyBackTapListener != null) {
			mKeyBackTapListener.onKeyBackTap();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
