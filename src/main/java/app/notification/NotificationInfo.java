/*
 * Declares a notification as eight string getters covering identity, text, links, image and color;
 * even color is a string.
 */
package app.notification;

    public interface NotificationInfo {
        String getTag();
        String getTopic();
        String getTitle();
        String getBody();
        String getDeeplink();
        String getImageUrl();
    
        String getColor();
    
        String getBranchIOLink();
    
}
