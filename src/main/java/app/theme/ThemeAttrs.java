/*
 * Holds a fixed table of nine integer theme attribute resource ids in one public array, filled
 * once when the class is first loaded.
 */
package app.theme;

public final class ThemeAttrs {
	// Theme attribute resource ids
	public static final int[] attrIds;

	static
	{
		int _len = 9;		
		attrIds = new int[_len];
		
		attrIds[0] = 2130968764;
		attrIds[1] = 2130968765;
		attrIds[2] = 2130968766;
		attrIds[3] = 2130968767;
		attrIds[4] = 2130968768;
		attrIds[5] = 2130968769;
		attrIds[6] = 2130968770;
		attrIds[7] = 2130968771;
		attrIds[8] = 2130968772;

	}
}
