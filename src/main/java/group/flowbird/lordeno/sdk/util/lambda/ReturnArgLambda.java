/*
 * Callback taking no arguments that produces a value of type T.
 */
package group.flowbird.lordeno.sdk.util.lambda;

public interface ReturnArgLambda<T> {
    T execute();
}
