/*
 * Callback an adapter invokes once its ad SDK has finished initializing.
 */
package adSDK.ptAdapter.base;

public interface IAdapterInitializationListener {
    void onInitialized();
}
