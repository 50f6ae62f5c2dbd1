/*
 * Where a full-screen ad helper stands: nothing loaded, loading, loaded, or showing.
 */
package adSDK.common;

public enum E_AdState {
    None,
    Loading,
    Loaded,
    Showing
}
