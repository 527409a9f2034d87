/*
 * Holds one mutable static switch, true by default, shared process-wide.
 */
package app.retweet.ui;

public class AppFlags {
    public static boolean enabled = true;
}
