/*
 * Callback pair for the result of a remote image load: success or failure.
 */
package group.flowbird.mpp.views;

public interface RemoteImageViewListener {
    public void onImageLoaded();
    public void onImageLoadingFailed();
}
