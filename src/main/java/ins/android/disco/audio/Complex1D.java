/*
 * Holds two public double arrays, x and y, which stay null until a caller assigns them.
 */
package ins.android.disco.audio;

public class Complex1D {
	
	public double[] x;
	public double[] y;
	
	public Complex1D()
	{
	}
	

}
