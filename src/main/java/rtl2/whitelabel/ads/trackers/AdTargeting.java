/*
 * Supplies two targeting strings through getPlc and getSiteZone; AdTracker.buildZenvotorUrl takes
 * it as input.
 */
package rtl2.whitelabel.ads.trackers;

public interface AdTargeting {
  
  String getPlc();
    
  String getSiteZone();
}
