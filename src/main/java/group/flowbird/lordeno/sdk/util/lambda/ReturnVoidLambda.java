/*
 * Callback taking no arguments and returning nothing; it is run for its effect.
 */
package group.flowbird.lordeno.sdk.util.lambda;

public interface ReturnVoidLambda {
    void execute();
}
