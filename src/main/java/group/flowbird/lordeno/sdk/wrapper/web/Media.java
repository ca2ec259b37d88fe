/*
 * Media description nested in request bodies; Gson writes its private fields under their field
 * names, so renaming a field changes the request JSON.
 */
package group.flowbird.lordeno.sdk.wrapper.web;

class Media {
    private String mediaId;
    private String mediaType;
    private String[] datablocks;
    private String operatorId;

    Media(String mediaId, String mediaType, String[] datablocks, String operatorId) {
        this.mediaId = mediaId;
        this.mediaType = mediaType;
        this.datablocks = datablocks;
        this.operatorId = operatorId;
    }
}
