/*
 * Declares no members, so it can act only as a shared supertype for subclasses.
 */
package group.flowbird.mpp.model.models

abstract class CardFormRespModel {

}
