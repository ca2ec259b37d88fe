/*
 * Enumerates three control states: closed, park mode and reservation mode.
 */
package group.flowbird.mpp.views

enum class BottomSheetControlsState {
  CLOSED,
  PARK_MODE,
  RESERVATION_MODE,
}
