/*
 * Paints one blurred circle, in a color picked at random from ColorTable, onto this view's own
 * surface and lets the user drag it. On ACTION_DOWN away from the edges it notifies the listener
 * set through setCustomLongPressListener and repaints the circle in its drag-shadow form. An
 * ACTION_MOVE of more than ten pixels starts a system drag with the same shadow and hides the
 * view. An ACTION_UP without a drag goes to the listener set through setCustomDoubleTapListener.
 * All canvas work pairs lockCanvas with unlockCanvasAndPost inside the shared lock, and it reads
 * the width, height and radius that onMeasure sets.
 */
package ins.android.disco.main;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;

@SuppressLint("NewApi")
public class Circle_TextureView extends TextureView implements TextureView.SurfaceTextureListener,  MainActivity.OnColorChangeRequestListener {

	public static final int STATE_NORMAL = 0;
	public static final int STATE_FULL_SCREEN = 1;

	private GestureDetector mGestureDetector;

	private OnCustomDoubleTapListener mDoubleTapListener;
	
	private OnCustomLongPressListener mCustomLongPressListener;

	private GestureListener mGestureListener;

	private Paint paint;

	private float width;

	private float height;

	/**
	 * Fraction of radius used as the blur mask size. Each drawCircle call raises it by 0.1, and
	 * once it passes 0.5 it restarts at 0.1, so successive redraws cycle through blur sizes.
	 */
	private float blurRadius = 0.2f;

	/**
	 * Half the measured width, or 140 when the width measures 0. The drawn circle's radius is half
	 * of this, and the touch edge margin is also half of it.
	 */
	private float radius;

	/**
	 * Hex string passed to Color.parseColor; every value assigned in this class comes from
	 * ColorTable.getColor.
	 */
	private String color;

	private float xCoordinate;

	private float yCoordinate;

	/**
	 * Position of the latest ACTION_DOWN; ACTION_MOVE measures its distance from here.
	 */
	private float originX;

	private float originY;

	/**
	 * Distance in pixels a move must exceed before a drag starts.
	 */
	private float ACTION_MOVE_THRESHOLD = 10;

	/**
	 * Set once a drag starts; while true, MOVE and UP events are ignored until
	 * setisDragDrop(false) clears it.
	 */
	private boolean isDragDrop;

	/**
	 * Records whether the latest ACTION_DOWN landed in the edge margin.
	 */
	private boolean outsideTouchArea;

	/**
	 * Serialises every lockCanvas/unlockCanvasAndPost pair. Java monitors are reentrant, so
	 * onColorChangeRequest can hold it while redrawCircle takes it again.
	 */
	private final Object lock = new Object();

	private Context context;
	
	
	/**
	 * Drag shadow that repeats the circle's look at 90% of the view size. For example, a 280x280
	 * view gives a 252x252 shadow with the touch point at (126, 126).
	 */
	private static class MyDragShadowBuilder extends View.DragShadowBuilder {
	    
		Circle_TextureView circle;
		
        public MyDragShadowBuilder(View v)
        {
        	super(v);
        	// The cast needs a Circle_TextureView; any other view throws ClassCastException here.
        	circle = (Circle_TextureView)v; 
        }
		
        // Defines a callback that sends the drag shadow dimensions and touch point back to the
        // system.
        @Override
        public void onProvideShadowMetrics (Point size, Point touch) {
            // Defines local variables
            int width, height;
            // Sets the width of the shadow to 90% of the width of the original View
            width = (int)(getView().getWidth() * 0.9);
            // Sets the height of the shadow to 90% of the height of the original View
            height = (int) (getView().getHeight() * 0.9);

            // Sets the size parameter's width and height values. These get back to the system
            // through the size parameter.
            size.set(width, height);
            // Sets the touch point's position to be in the middle of the drag shadow
            touch.set(width / 2, height / 2);
        }

        // Defines a callback that draws the drag shadow in a Canvas that the system constructs
        // from the dimensions passed in onProvideShadowMetrics().
        @Override
        public void onDrawShadow(Canvas canvas) {
            // Draws the blurred circle in the Canvas passed in from the system.
        	try{

        	    Paint paint = new Paint();
        	    
        	    int radius = (int) circle.getRadius();
        	    // With radius 140 this gives 126, so the circle sits at (126, 126), the middle of
        	    // a 252-pixel shadow. It is drawn with radius 63 and a blur of about 25.
        	    radius = (int) (radius * 0.9);
        	    
        	    // Clears the shadow canvas to fully transparent before drawing.
        	    canvas.drawColor(Color.BLACK, PorterDuff.Mode.CLEAR);
        	    
        	    // Puts the view on a software layer, the rendering path on which BlurMaskFilter is
        	    // applied.
        	    circle.setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
        	    
    			paint.setColor(Color.parseColor(circle.getColor()));
    			paint.setAntiAlias(true);
    			// SOLID keeps the circle's inside opaque and adds a blurred halo outside it, 20%
    			// of the scaled radius wide.
    			paint.setMaskFilter(new BlurMaskFilter(radius * 0.2f, BlurMaskFilter.Blur.SOLID));
    			canvas.drawCircle(radius, radius, radius * 0.5f, paint);
    			
        	}
        	catch(Exception e)
        	{
        		
        	}

        }
    }
	
	/**
	 * Repaints the view's own surface with the drag-shadow geometry: centered at (0.9r, 0.9r)
	 * instead of the view center. On touch-down the view therefore shows what will be dragged.
	 * lockCanvas returns null while no surface exists; the resulting exception is caught and
	 * printed.
	 */
	private void maskChosen() {
		try {
	    	
		    Canvas canvas = lockCanvas();
		    Paint paint = new Paint();
		    
		    int radius = (int) getRadius();
		    radius = (int) (radius * 0.9);
		    
		    canvas.drawColor(Color.BLACK, PorterDuff.Mode.CLEAR);
		    
		    this.setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
		    
			paint.setColor(Color.parseColor(getColor()));
			paint.setAntiAlias(true);
			paint.setMaskFilter(new BlurMaskFilter(radius * 0.2f, BlurMaskFilter.Blur.SOLID));
			canvas.drawCircle(radius, radius, radius * 0.5f, paint);
			
			unlockCanvasAndPost(canvas);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	/**
	 * Callbacks for mGestureDetector. Only onDoubleTap claims the event; the other callbacks
	 * return the default result.
	 */
	public class GestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onDown(MotionEvent e) {
		    if(outsideTouchArea)
		    	return super.onDown(e);
		    else
		    	return super.onDown(e);
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
		    Log.v("CIRCLE", "onSingleTapUp");
			return super.onSingleTapUp(e);
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
		    return true;
		}

		@Override
		public void onShowPress(MotionEvent e) {
		    super.onShowPress(e);
		}
		

	}

    /**
     * Draws one frame through drawCircle, so every call also moves blurRadius one step.
     */
    public synchronized void redrawCircle()
    {
    	 synchronized(lock)
    	    {
    	    	try {
    				Canvas canvas = lockCanvas();
    				drawCircle(canvas);
    				unlockCanvasAndPost(canvas);
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
    	    }	
    }

	public Circle_TextureView(Context context) {
        super(context);
    }

    /**
     * Constructor used when the view is inflated from a layout. It installs the touch logic, picks
     * a random color, makes this view its own surface listener and marks it non-opaque so
     * transparent pixels show what lies beneath.
     */
    public Circle_TextureView(Context context, AttributeSet attrs) {
        super(context,attrs);
        paint = new Paint();
        
        mGestureListener = new GestureListener();
        mGestureDetector = new GestureDetector(context, mGestureListener, null, true);
    	
    	this.setOnTouchListener(new OnTouchListener() {
		    
    		public boolean onTouch(View v, MotionEvent event) {
    			
    			if(event.getAction() == MotionEvent.ACTION_DOWN)
    			{
    				originX = event.getX();
    				originY = event.getY();
    				
    				// Touches near the edge are treated as outside the circle
    				if((originX < (radius/2)) || (originX > (getWidth() - (radius/2))) || (originY < (radius/2)) || (originY > (getHeight() - (radius/2))))
    				{
    					// Example: with radius 140 in a 280-pixel view the margin is 70, so a down
    					// at x=50 counts as outside. The method then returns false before
    					// notifying any listener or redrawing.
    					outsideTouchArea = true;
    					return false;
    				}
    				else
    					outsideTouchArea = false;

                    // The listener is told before the mask is painted.
                    if(mCustomLongPressListener != null)
                    {
                        mCustomLongPressListener.onEvent(Circle_TextureView.this);
                    }
    				
    				synchronized(lock)
    				{
    					maskChosen();
    				}
    				
    			}
    			
	        	if(event.getAction() == MotionEvent.ACTION_MOVE && isDragDrop == false)
	    		{
	    			Log.v("CIRCLE","ACTION MOVE");
	    			
	    			float eventX = event.getX();
	    			float eventY = event.getY();
	    			
	    			// The square root of a square is the absolute difference, so distance is the
	    			// straight-line distance. A move from (100,100) to (106,108) gives 10, which
	    			// does not exceed the threshold; one pixel more starts the drag.
	    			float differX = (float) Math.sqrt((eventX - originX) * (eventX - originX));
	    			float differY = (float) Math.sqrt((eventY - originY) * (eventY - originY));
	    			
	    			float distance = (float) Math.sqrt(differX*differX + differY*differY);
	    			
	    			Log.v("CIRCLE","Distance = " + distance);
	    					
	    			if(distance > ACTION_MOVE_THRESHOLD)
		    		{
						synchronized (lock) {

							// The ClipData is empty. The view itself is passed as the drag's local
							// state, so a drop target can get it from DragEvent.getLocalState.
							ClipData data = ClipData.newPlainText("", "");

							DragShadowBuilder shadowBuilder = new MyDragShadowBuilder(
									Circle_TextureView.this);

							boolean ret = Circle_TextureView.this.startDrag(data,
									shadowBuilder, Circle_TextureView.this, 0);
							// The view is hidden and the flag set only when the system accepted
							// the drag.
							if (ret) {
								Circle_TextureView.this.setVisibility(View.GONE);
								isDragDrop = true;
							}
						}
		    		}
	    		}

    			if(event.getAction() == MotionEvent.ACTION_UP && isDragDrop == false)
    			{

    				Log.v("CIRCLE","ACTION_UP");

    				// The inside flag tells the listener whether the matching down landed outside
    				// the edge margin.
    				if (outsideTouchArea) {
    					if (mDoubleTapListener != null)
							mDoubleTapListener.onEvent(Circle_TextureView.this, false, event);
       				}
   				else
   				{
   					if (mDoubleTapListener != null)
   						mDoubleTapListener.onEvent(Circle_TextureView.this, true, event);
   				}
   				}
    			
    			// All other cases report the event as consumed.
    			return true;

    		}

		});
        
	    color = ColorTable.getColor();
			
		setSurfaceTextureListener(this);
		// Non-opaque so the cleared, transparent parts of the surface show the views behind it.
		setOpaque(false);
    }

	/**
	 * Clears the canvas, advances blurRadius, and draws a circle at the view center with half of
	 * radius. Example: width 280 gives radius 140, a circle of radius 70 at (140,140), and a blur
	 * of about 42 on the first draw. Any exception, such as a null canvas, is swallowed.
	 */
	public void drawCircle(Canvas canvas) {
		try {
		    
			canvas.drawColor(Color.BLACK, PorterDuff.Mode.CLEAR);

		    blurRadius = blurRadius + 0.1f;

		    if(blurRadius > 0.5f)
		    	blurRadius = 0.1f;

			paint.setColor(Color.parseColor(color));
			paint.setAntiAlias(true);
			paint.setMaskFilter(new BlurMaskFilter(radius * blurRadius,
					BlurMaskFilter.Blur.SOLID));
			canvas.drawCircle(width / 2, height / 2, radius * 0.5f, paint);

		} catch (Exception e) {
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		width = getMeasuredWidth();
		height = getMeasuredHeight();
		
		// A width of 0 would make radius and every size derived from it zero, so 140 is used
		// instead.
		radius = width/2;
      	if(radius == 0)
      	{
      		radius = 140;
      	}
	}

	/**
	 * inside is true when the down that began the gesture lay outside the edge margin.
	 */
	public static interface OnCustomDoubleTapListener {

		public void onEvent(Circle_TextureView view, boolean inside, MotionEvent event);
	}

	public void setCustomDoubleTapListener(OnCustomDoubleTapListener eventListener) {
		this.mDoubleTapListener = eventListener;
	}

	/**
	 * Fires on every ACTION_DOWN that lands outside the edge margin.
	 */
	public static interface OnCustomLongPressListener {

		public void onEvent(Circle_TextureView view);
	}

	public void setCustomLongPressListener(OnCustomLongPressListener eventListener) {
		this.mCustomLongPressListener = eventListener;
	}
	
    
    public void setxCoordinate(float xCoordinate) {
		this.xCoordinate = xCoordinate;
	}
    
    public void setyCoordinate(float yCoordinate) {
		this.yCoordinate = yCoordinate;
	}
    
    public float getxCoordinate() {
		return xCoordinate;
	}
    
    public float getyCoordinate() {
		return yCoordinate;
	}
    
    


	/**
	 * Draws the first frame once a surface exists; before that lockCanvas has nothing to lock.
	 */
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width,
			int height) {
		Log.i("Circle-TextureView", "onSurfaceTextureAvailable");
		 
			synchronized(lock)
		    {
		    	try {
					Canvas canvas = lockCanvas();
					drawCircle(canvas);
					unlockCanvasAndPost(canvas);
				} catch (Exception e) {
					e.printStackTrace();
				}
		    }

	}


	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		return false;
	}

	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width,
			int height) {

	}

	public void onSurfaceTextureUpdated(SurfaceTexture surface) {
	}

	public float getRadius() {
		return radius;
	}

	public void setRadius(float radius) {
		this.radius = radius;
	}

	/**
	 * Passing false makes MOVE and UP events count again after a drag.
	 */
	public void setisDragDrop(boolean isDragDrop)
	{
		this.isDragDrop = isDragDrop;
	}


/**
 * Picks a new random color and repaints the circle at once, holding the lock for both steps.
 */
@Override
public void onColorChangeRequest() {

    synchronized(lock)
    {
		setColor(ColorTable.getColor());
		redrawCircle();
    }
}

	
	
}
