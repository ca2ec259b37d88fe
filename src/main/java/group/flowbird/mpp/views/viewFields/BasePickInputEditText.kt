/*
 * An edit text that acts as a single-choice picker. Focus is turned off and every touch is
 * consumed, so the keyboard never opens. A tap instead opens a dialog listing titles for
 * listOfSelection. Choosing an item updates selectedValue, which pushes the display text through
 * setSelectedText, and selectedIndex. It then notifies onSelectionListener and clears the error.
 * Subclasses decide the titles and how a value is displayed.
 */
package group.flowbird.mpp.views.viewFields

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.app.AlertDialog

import group.flowbird.mpp.R
import group.flowbird.mpp.ticketSearch.ListPickInputField
import group.flowbird.mpp.translation.model.MEditText

abstract class BasePickInputEditText<Value> : MEditText {

    /**
     * Every assignment, including null, refreshes the shown text through the subclass.
     */
    var selectedValue: Value? = null
        set(value) {
            field = value
            setSelectedText(value)
        }

    var onSelectionListener: OnBaseSelectionListener<Value>? = null
    private var onCancelSelectListener: OnCancelSelectListener? = null
    var listOfSelection: Array<Value>? = null
    /**
     * Stays -1 until a dialog choice. It is not updated when selectedValue is assigned directly.
     */
    var selectedIndex = -1

    var mainColor = 0

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    private fun setupTouchListener() {
        setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                showPickerDialog()
            }
            // Returning true consumes every touch event, so no cursor or keyboard appears.
            // Reacting only to ACTION_UP opens the dialog once per tap.
            true
        }
    }

    private fun disableFocus() {
        this.isFocusable = false
        this.isFocusableInTouchMode = false
    }

    protected abstract fun getListOfTitles(values: Array<Value>): Array<String>

    protected abstract fun setSelectedText(value: Value?)


    private fun showPickerDialog() {
        val dialogTitle = hint
        val values = listOfSelection
        // With no selection list set, a tap does nothing.
        if (values != null) {
            val builder = AlertDialog.Builder(context).setTitle(dialogTitle)
            // Titles must line up by index with values, because the clicked position indexes
            // values.
            val listOfTitles = getListOfTitles(values)
            val adapter =
                ListPickInputField.SingleChoiceAdapter(
                    context,
                    R.layout.select_dialog_singlechoice_picker,
                    R.id.text1,
                    listOfTitles,
                    mainColor
                )
            builder.setSingleChoiceItems(
                adapter,
                values.indexOf(selectedValue)
            ) { dialog, which ->
                try {
                    // If the position is out of range, the previous selection is kept, but the
                    // listener below still fires with it.
                    selectedValue = values[which]
                    selectedIndex = which
                } catch (ignore: IndexOutOfBoundsException) {
                }

                onSelectionListener?.onSelect(selectedValue)
                dialog.dismiss()
                error = null
            }.setOnCancelListener {
                // Cancelling through back or an outside tap leaves the selection unchanged.
                onCancelSelectListener?.onCancelSelect()
            }.show()

        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Reapplied on every layout pass, so focus stays off and the listener stays installed.
        disableFocus()
        setupTouchListener()
    }

    interface OnBaseSelectionListener<Value> {
        fun onSelect(value: Value?)

    }


    fun setOnCancelSelectListener(onCancelSelectListener: OnCancelSelectListener) {
        this.onCancelSelectListener = onCancelSelectListener
    }

    fun interface OnCancelSelectListener {
        fun onCancelSelect()
    }

}
