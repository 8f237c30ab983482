/*
 * Callback contract with one method per header panel action.
 */
package app.action;

/**
 * Receives the choices made in the web header's options panel.
 */
public interface HeaderController {

    void onShare();

    void onRefresh();

    void onBack();
}
