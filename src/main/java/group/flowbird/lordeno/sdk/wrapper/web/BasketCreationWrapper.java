/*
 * Request body holder that Gson serializes as a single media member.
 */
package group.flowbird.lordeno.sdk.wrapper.web;

class BasketCreationWrapper {
    private Media media;

    BasketCreationWrapper(Media media) {
        this.media = media;
    }
}
