/*
 * Request body holder serialized by Gson as a single media member.
 */
package group.flowbird.lordeno.sdk.wrapper.web;

class GetDataBlockRequestBodyWrapper {
    Media media;

    GetDataBlockRequestBodyWrapper(Media media) {
        this.media = media;
    }
}
