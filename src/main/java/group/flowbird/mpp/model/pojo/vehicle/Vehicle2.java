/*
 * Declares an empty public class with no fields or methods of its own.
 */
package group.flowbird.mpp.model.pojo.vehicle;

public class Vehicle2 {
}
