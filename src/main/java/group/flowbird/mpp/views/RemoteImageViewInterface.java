/*
 * Contract for a view that loads an image from a URL, falls back to a default resource, and
 * reports outcomes to a RemoteImageViewListener; loading can be cancelled or reset to the default.
 */
package group.flowbird.mpp.views;

public interface RemoteImageViewInterface {

    public void setListener(RemoteImageViewListener listener);
    public void setDefaultImageResource(int resourceId);
    public void setDefaultImageResource(int resourceId, boolean isRound);
    public void resetImageToDefault();
    public void startLoading(String url, boolean skipCache);
    public void startLoading(String url, boolean skipCache, String checksum);
    public void startLoading(String url, boolean skipCache, String checksum, boolean isRound);
    public void cancelLoading();
}
