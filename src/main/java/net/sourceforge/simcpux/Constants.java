package net.sourceforge.simcpux;

/**
 * App-wide flags shared between screens.
 */
public class Constants {

    /** Health articles have been fetched and cached ("informations" in SharedPreferenceTempSave). */
    public static boolean hasInformations = false;

    /** The home screen should reload its data on its next resume. */
    public static boolean needRefesh = false;

    /** Name of the exercise task chosen on the home screen. */
    public static String YUNDONG_SHI;
}
