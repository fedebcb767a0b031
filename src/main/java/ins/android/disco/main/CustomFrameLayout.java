/*
 * A FrameLayout that can be switched to intercept every touch event, so none reach its children
 * while the flag is set.
 */
package ins.android.disco.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class CustomFrameLayout extends FrameLayout {

	/**
	 * When true, every touch event stops at this layout.
	 */
	private boolean disablePassEventToChildren;
	
	public CustomFrameLayout(Context context , AttributeSet attrs) {
		super(context , attrs);
		
	    
	    
	}

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
 
    	// Returning true sends this and later events of the gesture to this layout's own
    	// onTouchEvent instead of to its children.
    	return disablePassEventToChildren ? true : super.onInterceptTouchEvent(ev);
 
    }
	
	public boolean isDisablePassEventToChildren() {
		return disablePassEventToChildren;
	}

	public void setDisablePassEventToChildren(boolean disablePassEventToChildren) {
		this.disablePassEventToChildren = disablePassEventToChildren;
	}

	
}
