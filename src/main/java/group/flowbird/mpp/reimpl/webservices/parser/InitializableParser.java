/*
 * A parser whose initializer can be chosen at runtime by passing its class.
 */
package group.flowbird.mpp.reimpl.webservices.parser;

public interface InitializableParser<TBusinessObject> extends Parser<TBusinessObject> {
	public void setInitializer(Class<?> initializerClass);
}
