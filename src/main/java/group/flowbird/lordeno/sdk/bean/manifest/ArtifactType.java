/*
 * Names the kinds of artifact a manifest can hold and maps each kind's text form back to its
 * constant.
 */
package group.flowbird.lordeno.sdk.bean.manifest;

public enum ArtifactType {
    DEVICE_MANAGER("DM.Params"),
    UNKNOWN_TYPE("UNKNOWN_TYPE");

    private String text;

    ArtifactType(String text) {
        this.text = text;
    }

    public static class Factory {
        /**
         * Matching ignores case, so "dm.params" gives DEVICE_MANAGER; null or unknown text gives
         * UNKNOWN_TYPE.
         */
        public static ArtifactType getType(String text) {
            for (ArtifactType type : ArtifactType.values()) {
                if (type.text.equalsIgnoreCase(text)) {
                    return type;
                }
            }

            return ArtifactType.UNKNOWN_TYPE;
        }
    }
}
