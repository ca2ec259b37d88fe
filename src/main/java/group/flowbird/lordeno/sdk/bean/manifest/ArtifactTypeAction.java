package group.flowbird.lordeno.sdk.bean.manifest;

/**
 * A callback that receives one JSON string for an artifact type.
 */
public interface ArtifactTypeAction {
    void execute(String json);
}
