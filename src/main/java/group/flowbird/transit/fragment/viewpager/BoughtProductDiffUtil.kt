/*
 * Compares old and new lists of in-progress ticket rows for a RecyclerView update. Active tickets
 * are matched by data block id and operator id and compared by remainingTime, while every other
 * row counts as the same item as any other non-active row. When an active ticket's formatted
 * remaining time text changes, getChangePayload builds a Bundle with the total span (FULL_TIME)
 * and the progress value (TIME_REST). Otherwise it only sets SKIP_UPDATE, so the binder can leave
 * the row untouched.
 */
package group.flowbird.transit.fragment.viewpager

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.DiffUtil
import group.flowbird.transit.utils.DateUtil
import group.flowbird.transit.utils.getRestProgressTime

@StabilityInferred(parameters = 0)
class BoughtProductDiffUtil(private val oldList: List<InProgressTicketViewData>,
                            private val newList: List<InProgressTicketViewData>,
                            private val formatRemainingTime: (Int) -> String) : DiffUtil.Callback() {

    companion object {
        const val TIME_REST = "TIME_CURRENT"
        const val SKIP_UPDATE = "SKIP_UPDATE"
        const val FULL_TIME = "FULL_TIME"
    }

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Non-active rows give null on both sides and so always match, which means DiffUtil asks
        // for a payload only for two active tickets and the casts below hold.
        return (oldList[oldItemPosition] as? ActiveTicketData)?.remainingTime == (newList[newItemPosition] as? ActiveTicketData)?.remainingTime
    }

    /**
     * Any pair where both rows are not active tickets counts as the same item, and a pair mixing an
     * active ticket with another row never does.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        return if (oldItem is ActiveTicketData && newItem is ActiveTicketData) {
            oldItem.boughtProduct.dataBlock?.dataBlockId == newItem.boughtProduct.dataBlock?.dataBlockId
                    && oldItem.boughtProduct.dataBlock?.dataBlockOperatorId == newItem.boughtProduct.dataBlock?.dataBlockOperatorId
        } else
            oldItem !is ActiveTicketData && newItem !is ActiveTicketData
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        // Safe to cast only because areItemsTheSame rejects mixed pairs and areContentsTheSame
        // accepts every non-active pair.
        val oldItem = oldList[oldItemPosition] as ActiveTicketData
        val newItem = newList[newItemPosition] as ActiveTicketData
        val diffBundle = Bundle()

        val remainingTimeOld = formatRemainingTime(oldItem.remainingTime)
        val remainingTimeNew = formatRemainingTime(newItem.remainingTime)

        // Compares formatted text rather than raw seconds, so a change the display would not show
        // still yields SKIP_UPDATE.
        if (remainingTimeOld != remainingTimeNew) {

            newItem.boughtProduct.dataBlock?.dataBlockContent?.dataBlockData?.let { dataBlock ->
                dataBlock.endDate?.let { end ->

                    dataBlock.startDate?.let { start ->
                        val timeLine: Long = (DateUtil.parseFullDate(end) - DateUtil.parseFullDate(start)) / 1000L
                        diffBundle.putInt(FULL_TIME, timeLine.toInt())
                        diffBundle.putInt(TIME_REST, getRestProgressTime(end, start))

                    } ?: dataBlock.activationDate?.let {
                        // With no start date, the activation date serves as the start of the span.
                        val timeLine: Long = (DateUtil.parseFullDate(end) - DateUtil.parseFullDate(it)) / 1000L
                        diffBundle.putInt(FULL_TIME, timeLine.toInt())
                        diffBundle.putInt(TIME_REST, getRestProgressTime(end, it))
                    }
                }
                    ?: run {
                        // Runs when there is no end date; FULL_TIME is 0 and TIME_REST is the time
                        // elapsed since the start or activation date.
                        dataBlock.startDate?.let { start ->
                            diffBundle.putInt(FULL_TIME, 0)
                            diffBundle.putInt(TIME_REST, ((DateUtil.getCurrentTimeUTCLong() - DateUtil.parseFullDate(start)) / 1000L).toInt())
                        } ?: dataBlock.activationDate?.let { activation ->
                            diffBundle.putInt(FULL_TIME, 0)
                            diffBundle.putInt(TIME_REST, ((DateUtil.getCurrentTimeUTCLong() - DateUtil.parseFullDate(activation)) / 1000L).toInt())
                        }
                    }

            }

        } else {
            diffBundle.putBoolean(SKIP_UPDATE, true)
        }

        // The bundle stays empty when the time text changed but no usable dates exist; a null
        // payload then asks for a full rebind.
        return if (diffBundle.isEmpty) {
            null
        } else {
            diffBundle
        }
    }
}
