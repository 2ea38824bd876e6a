/**
 * Holds static theme colours. The named getters always read index 0 of their 4-entry arrays, and
 * activeTheme is not read by any code here. palettes gathers five 9-entry gradients: gray, orange,
 * pink, purple and blue. Code indexes it by Chat.themeIndex, so only theme values 0 to 4 are
 * valid. In each gradient, entries 0 to 7 run light, darker and back to light and are painted as
 * stripes by SelectorWidget. Entry 8 is a much darker shade. bevelColors is a public 8-entry
 * gradient whose values match the fixed shades SelectorWidget uses when focused.
 */
public final class ColorPalette {

    public static int activeTheme = 0;

    // Color groups of 4 entries; the getters below use the first entry.

    private static int[] backgroundColors = {
        0xA4D1E3, 0xAAEEB9, 0xEFA9DF, 0xC4CAD3
    };

    private static int[] fieldFillColors = {
        0xD7EAF1, 0xDDFFED, 0xFFDDEF, 0xEAEBF1
    };

    private static int[] accentColors = {
        0x8297FF, 0x6ACF94, 0xD068A5, 0x9196A7
    };

    private static int[] borderColors = {
        0xFFFFFF, 0xFFFFFF, 0xFFFFFF, 0xFFFFFF
    };

    private static int[] headerColors = {
        0x5383B9, 0x51986F, 0xB0396C, 0x686A81
    };

    public static int[] bevelColors = {
        0xE9FCED, 0xF5FEF7, 0xE3FBE7, 0xCEF8D6,
        0xB6F5C2, 0xCBF8D3, 0xDBFAE1, 0xE9FCED
    };

    private static int[] paletteGray   = { 0xE8E8E8, 0xD9D9D9, 0xC8C8C8, 0xB3B3B3, 0xC5C5C5, 0xD2D2D2, 0xDEDEDE, 0xE8E8E8, 0x6C6C6C };
    private static int[] paletteOrange = { 0xFFD1A1, 0xFFBE8A, 0xFFAD6F, 0xFF9951, 0xFFA96C, 0xFFB680, 0xFFC891, 0xFFD1A1, 0xDD7504 };
    private static int[] palettePink   = { 0xF7BAC2, 0xF5B0B7, 0xF296A2, 0xF28994, 0xF296A2, 0xF5A4AC, 0xF5B0B7, 0xF7BAC2, 0xA86B72 };
    private static int[] palettePurple = { 0xDCC8EE, 0xD8BFEB, 0xC9A9E4, 0xC49EE1, 0xC9A9E4, 0xD2B4E8, 0xD8BFEB, 0xDCC8EE, 0x826E91 };
    private static int[] paletteBlue   = { 0xB0DCFF, 0xA3D1FF, 0x83C5FF, 0x73BAFF, 0x83C5FF, 0x94CAFF, 0xA3D1FF, 0xB0DCFF, 0x4684C0 };

    /**
     * These getters always return the first entry, whatever the theme.
     */
    public static int getHeaderColor()    { return headerColors[0]; }
    public static int getBackgroundColor(){ return backgroundColors[0]; }
    public static int getAccentColor()    { return accentColors[0]; }
    public static int getBorderColor()    { return borderColors[0]; }
    public static int getFieldFillColor()      { return fieldFillColors[0]; }

    // 2D array of all 5 gradient palettes, indexed by Chat.themeIndex
    public static int[][] palettes = {
        paletteGray, paletteOrange, palettePink, palettePurple, paletteBlue
    };
}
