/*
 * Provides a vertical counter with a title, a non-editable amount field, and plus and minus
 * buttons that step the amount within a min–max range. Changes are reported as (code, amount)
 * pairs. setData shows the starting value as both text and hint and, unless the view is read-only,
 * installs a text watcher and button handlers. Each click only rewrites the text. The watcher then
 * clears out-of-range values, toggles the buttons at the bounds and notifies the listener. Because
 * empty text reads as the hint, clearing falls back to the starting value. updateData sets a
 * one-shot flag so that a value pushed in from outside is not reported back.
 */
package group.flowbird.transit.customview

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import lordeno.response.model.Parameters
import lordeno.response.model.options.NumberOption
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.NumberPlusMinusViewBinding
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class NumberPlusMinusView constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs), ParameterUpdate {
    private var numberTicketsListener: ((Pair<String, Int>) -> Unit)? = null
    override var viewCode: String? = null
    /**
     * A one-shot flag set by updateData; the watcher skips its next listener call and then resets
     * the flag.
     */
    private var suppressNotify: Boolean = false

    private val uiParamsPresenter: UiParamsPresenter by lazy {
        UiParamsPresenter()
    }

    private val binding: NumberPlusMinusViewBinding = NumberPlusMinusViewBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Empty text falls back to the hint, which setData sets to the starting value. For example,
     * with hint "2" and cleared text, this returns 2.
     */
    internal fun readAmount(): Int {
        return if (binding.tvAmount.text.toString().isEmpty()){
            binding.tvAmount.hint.toString().toInt()
        }else{
            binding.tvAmount.text.toString().toInt()
        }
    }

    internal fun clearAmount(){
        binding.tvAmount.setText("")
    }

    private fun updateButton(btn: AppCompatImageView, isEnabled: Boolean, image: Int){
        btn.isEnabled = isEnabled
        btn.setImageResource(image)
    }

    internal fun setDecreaseEnabled(isEnabled: Boolean){
        updateButton(
            binding.btnDecreaseNumber,
            isEnabled,
            if (isEnabled) R.drawable.ic_minus_circle_active else R.drawable.ic_minus_circle_inactive
        )
    }

    internal fun setIncreaseEnabled(isEnabled: Boolean){
        updateButton(
            binding.btnIncreaseNumber,
            isEnabled,
            if (isEnabled) R.drawable.ic_plus_circle_active else R.drawable.ic_plus_circle_inactive
        )
    }

    /**
     * With min 1 and max 5, stepping from 4 to 5 disables plus and enables minus. A value such as
     * 6 is cleared. clearAmount re-enters this watcher with empty text, which skips the range
     * checks and notifies with the hint fallback.
     */
    private fun addTextWatcher(min: Int, max: Int, code : String?){
        val editText = binding.tvAmount
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s != null && !s.isBlank()) {
                    val stringToInt = s.toString().toInt()
                    if ( stringToInt < min) clearAmount()
                    else if (stringToInt > max) clearAmount()
                    else if (stringToInt == min) {
                        setDecreaseEnabled(false)
                        if (stringToInt < max) setIncreaseEnabled(true)
                    } else if (stringToInt == max) {
                        setIncreaseEnabled(false)
                        if (stringToInt > min) setDecreaseEnabled(true)
                    } else{
                        if(!binding.btnDecreaseNumber.isEnabled) {
                            setDecreaseEnabled(true)
                        }
                        if (!binding.btnIncreaseNumber.isEnabled) {
                            setIncreaseEnabled(true)
                        }
                    }
                }
                // Notification runs for blank text as well and reports the hint value. No call is
                // made when code is null.
                if (!suppressNotify){
                    code?.let { numberTicketsListener?.invoke(Pair(code, readAmount())) }
                } else {
                    suppressNotify = false
                }

            }
        })
    }

    val amount : Int
        get() = readAmount()

    /**
     * The buttons only change the text; the watcher enforces the bounds and sends the
     * notification.
     */
    private fun decrement(view: View){
        setAmount(readAmount() - 1)
    }

    private fun increment(view: View){
        setAmount(readAmount() + 1)
    }

    private fun setAmount(amount: Int) {
        binding.tvAmount.setText(amount.toString())
    }

    private fun setTitle(title: String){
        binding.viewTitle.text = title
    }

    init {
        orientation = VERTICAL
        binding.viewTitle.applyTextColor(
            uiParamsPresenter.getUiParams().textActionColor
        )
    }

    fun setData(min: Int, max: Int, value: Int, title: String?, code : String? = null, dataReadOnly: Boolean = false){
        title?.let { setTitle(it) }
        viewCode = code
        // The value is set before addTextWatcher runs, so the starting value is not reported to
        // the listener.
        setAmount(value)
        binding.tvAmount.hint = value.toString()
        // The field is disabled, so the amount changes only through the buttons or updateData.
        binding.tvAmount.isEnabled = false

        if (dataReadOnly) {
               // In read-only mode both buttons are disabled and no watcher or click handlers are
               // installed.
               setIncreaseEnabled(false)
               setDecreaseEnabled(false)
        } else {
               addTextWatcher(min, max, code)
               // Sets the initial button states at the bounds; after this, the watcher updates
               // them on each text change.
               if (min == value) setDecreaseEnabled(false)
               if (max == value) setIncreaseEnabled(false)
               binding.btnDecreaseNumber.setOnClickListener(::decrement)
               binding.btnIncreaseNumber.setOnClickListener(::increment)
        }
    }

    /**
     * Setting the text fires the watcher, which applies the range rules but skips notification
     * because of the flag. The value comes from pair.second, with the option default and then "1"
     * as fallbacks.
     */
    override fun updateData(pair: Pair<Parameters, String>){
        suppressNotify = true

        val options = pair.first.getOptions { NumberOption(it) }

        binding.tvAmount.setText(pair.second ?: options?.defaultValue ?: "1")
    }

    fun setNumberTicketsViewListener(func: (Pair<String, Int>) -> Unit) {
        numberTicketsListener = func
    }
}
