/*
 * Supplies random hex color strings from a fixed list; circles take their color from here at
 * creation and on each color change request.
 */
package ins.android.disco.main;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class ColorTable {
	
	/**
	 * Must equal the list length, now 110 entries. A smaller list would make getColor throw
	 * IndexOutOfBoundsException, and a larger one would leave the extra entries unreachable.
	 */
	private static final int COLOR_TABLE_SIZE = 110;

	/**
	 * Some strings, such as #9966FF and #CCFFFF, appear twice, so they are picked twice as often
	 * as the rest.
	 */
	public static List<String> COLOR_TABLE = Arrays.asList("#0000CC" , "#006666" , "#006699", "#0099CC" , "#0066CC" , "#0033CC", "#0000FF", "#3333FF" ,

			"#669999", "#009999", "#33CCCC" , "#00CCFF", "#0099FF" , "#0066FF" , "#3366FF" , "#3333CC", "#339966" , "#00CC99" , "#00FFCC",

			"#00FFFF", "#33CCFF" , "#3399FF" , "#6699FF" , "#6666FF" , "#6600FF" , "#6600CC" , "#339933" ,"#00CC66" , "#00FF99" , "#66FFCC" ,

			"#66FFFF" , "#66CCFF" , "#99CCFF" , "#9999FF" , "#9966FF" , "#9933FF" , "#9900FF" , "#00CC00" , "#00FF00" , "#66FF99" , "#99FFCC" ,

			"#CCFFFF" , "#CCCCFF" , "#CC99FF" , "#9966FF" , "#9933FF" , "#9900FF" , "#00CC00" , "#00FF00" , "#66FF99" , "#99FFCC" , "#CCFFFF" ,

			"#CCCCFF" , "#CC99FF" , "#CC66FF" , "#CC33FF" , "#CC00FF" , "#9900CC" ,
			
			"#009933" , "#33CC33" , "#66FF66" , "#99FF99" , "#CCFFCC" ,"#FFFFFF" ,  

			"#FFCCFF" , "#FF99FF" , "#FF66FF" , "#FF00FF" , "#CC00CC",

			"#009900" , "#66FF33" , "#99FF66" , "#CCFF99" , "#FFFFCC", "#FFCCCC" ,

			"#FF99CC" , "#FF66CC" , "#FF33CC" , "#CC0099", 

			"#99FF33" , "#CCFF66" , "#FFFF99" , "#FFCC99" , "#FF9999" , "#FF6699" , "#FF3399",

			"#CC3399" , "#990099" , "#99CC00" , "#CCFF33" , "#FFFF66" , "#FFCC66" , "#FF9966", 

			"#FF6666" , "#FF0066" , "#CC6699" , "#CCCC00" , "#FFFF00" , "#FFCC00" , 

			"#FF9933" , "#FF6600" , "#FF5050" , "#CC0066" , "#CC9900" , "#FF9900" , 

			"#CC6600" , "#FF3300" , "#FF0000" , "#CC0000" , "#CC3300"); 

	
	
	/**
	 * Draws a uniform index from 0 to 109 with a fresh Random each call and returns that entry.
	 */
	public static String getColor()	{
		return COLOR_TABLE.get(new Random().nextInt(COLOR_TABLE_SIZE));
	}

}
