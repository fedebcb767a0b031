/*
 * Shows a guide screen with four icons and labels in a font from the assets. Each icon is sized as
 * a square of one seventh of the screen height. Its button handler records in shared preferences
 * that the guide was seen, then replaces this screen with MainActivity.
 */
package ins.android.disco.main;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class GuideActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.guide_activity_layout);
	    
	    Display display = getWindowManager().getDefaultDisplay();
	    Point size = new Point();
	    // Fills size with the display's width and height in pixels.
	    display.getSize(size);


	    ImageView iv1 = findViewById(R.id.iv_guide_1);
	    ImageView iv2 = findViewById(R.id.iv_guide_2);
	    ImageView iv3 = findViewById(R.id.iv_guide_3);
	    ImageView iv4 = findViewById(R.id.iv_guide_4);

	    TextView tv1 = findViewById(R.id.tv_guide_1);
	    TextView tv2 = findViewById(R.id.tv_guide_2);
	    TextView tv3 = findViewById(R.id.tv_guide_3_1);
	    TextView tv4 = findViewById(R.id.tv_guide_3_2);
	    TextView tv5 = findViewById(R.id.tv_guide_4);
	    
	    Button btGotIt = findViewById(R.id.bt_got_it);
	    
        // Loads the font file from the assets folder; it is applied to every label and to the
        // button.
        Typeface font = Typeface.createFromAsset(getAssets(), "Aaargh.ttf");

        tv1.setTypeface(font);
        tv2.setTypeface(font);
        tv3.setTypeface(font);
        tv4.setTypeface(font);
        tv5.setTypeface(font);
        btGotIt.setTypeface(font);
	   
	    // Example: a 1920-pixel-tall display gives 274-pixel icons, set as both width and height
	    // so each stays square.
	    int iv_height = size.y/7;
	    Log.v("", "iv_height = " + iv_height);
	    
	    iv1.getLayoutParams().height = iv_height;
        iv1.getLayoutParams().width = iv_height;
        
	    iv2.getLayoutParams().height = iv_height;
        iv2.getLayoutParams().width = iv_height;

        
	    iv3.getLayoutParams().height = iv_height;
        iv3.getLayoutParams().width = iv_height;

        
	    iv4.getLayoutParams().height = iv_height;
        iv4.getLayoutParams().width = iv_height;
	    
        
        
        
	}

	/**
	 * Public with a single View parameter, so a layout's onClick attribute can name it. It stores
	 * IS-FIRST=OK in the private preferences file is-first. commit writes synchronously before
	 * MainActivity starts, and finish removes the guide from the back stack.
	 */
	public void gotoMainActivity(View v)
	{
		  SharedPreferences sharedPref = getSharedPreferences("is-first", MODE_PRIVATE);
		  SharedPreferences.Editor editor = sharedPref.edit();
		  editor.putString("IS-FIRST", "OK");
		  editor.commit();
		  
	   	  Intent  intent = new Intent(this,MainActivity.class);
	   	  startActivity(intent);
	   	  finish();
	}
	/**
	 * Converts density-independent pixels to pixels with the current display metrics; at density
	 * 2.0, 10 dp gives 20.0 px.
	 */
	public float convertDpToPx(int dp)
	{
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}
}
