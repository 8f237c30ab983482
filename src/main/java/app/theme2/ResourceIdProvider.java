/*
 * A single-method contract that exposes one int resource id.
 */
package app.theme2;

public interface ResourceIdProvider {
    int getResourceId();
}
