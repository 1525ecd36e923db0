/*
 * Plain holder for the latest and the minimum supported app version strings.
 */
package vc.ucic.data.structures;

public class AppVersionData {
    public String latestVersion;
    public String minVersion;
}
