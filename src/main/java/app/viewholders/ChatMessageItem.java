/*
 * Declares ChatMessageItem as an ItemAdapter subclass with no members of its own.
 */
package app.viewholders;

import rtl2.whitelabel.common.recyclerv2.ItemAdapter;

public final class ChatMessageItem extends ItemAdapter {
}
