/*
 * Callback contract for reporting sent, received and updated chat messages and changes in chat
 * pause status.
 */
package app.chat;

import rtl2.whitelabel.core.sockets.models.MessageModel;

public interface ChatCallbacks {

    public void onMessageSent(MessageModel sentMessage);

    public void onTextReceived(String keyboardAction);
    public void onStatusChanged(String message, boolean chatPaused);
    void onMessageUpdated(MessageModel message);
}
