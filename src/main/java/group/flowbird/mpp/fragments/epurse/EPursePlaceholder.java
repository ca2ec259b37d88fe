/*
 * Declares an empty public class with no fields or methods, so it holds no state or behavior.
 */
package group.flowbird.mpp.fragments.epurse;

public class EPursePlaceholder {

}
