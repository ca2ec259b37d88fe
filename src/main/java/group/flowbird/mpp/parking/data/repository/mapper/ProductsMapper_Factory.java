/*
 * Dagger factory for ProductsMapper, which needs no dependencies. Each get() returns a new
 * instance, and create() returns a new factory.
 */
package group.flowbird.mpp.parking.data.repository.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProductsMapper_Factory implements Factory<ProductsMapper> {
  public ProductsMapper_Factory() {
  }

  @Override
  public ProductsMapper get() {
    // Nothing is cached, so each get() gives a separate mapper.
    return newInstance();
  }

  public static ProductsMapper_Factory create() {
    return new ProductsMapper_Factory();
  }

  public static ProductsMapper newInstance() {
    return new ProductsMapper();
  }
}
