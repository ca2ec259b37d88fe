/*
 * Lists the card brands a payment service provider accepts and sends the one picked on to card
 * registration. The provider comes from the fragment arguments, and PaymentProviderFactory turns
 * it into the card list that fills a RecyclerView. A tap on a row copies the incoming arguments,
 * adds the chosen CardType and asks the CardRegistrationNavigation host to open registration.
 */
package group.flowbird.mpp.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.CardRegistrationNavigation
import group.flowbird.mpp.databinding.BankCardTypeItemBinding
import group.flowbird.mpp.databinding.ChooseCardTypeBinding
import group.flowbird.mpp.enumeration.CardType
import group.flowbird.mpp.fragments.creditCard.CreditCardFragment
import group.flowbird.mpp.model.card.PaymentProviderFactory
import group.flowbird.mpp.model.pojo.payment.PaymentServiceProvider
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.ChooseCardFragmentSetter

/**
 * For providers whose form needs the card brand first: lists the brands the provider accepts and
 * opens the card registration form with the one chosen.
 */
class ChooseCardTypeFragment : ScreenTrackAbstractFragment() {

    private val chooseBinding: ChooseCardTypeBinding
        get() = binding as ChooseCardTypeBinding

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        ChooseCardTypeBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AbstractActivity)?.setDefaultToolbar(chooseBinding.toolbar.root, true)
        ChooseCardFragmentSetter().setParams(binding, uiParams)

        val serviceProvider = arguments?.getParcelable<PaymentServiceProvider>(CreditCardFragment.KEY_PAYMENT_SERVICE_PROVIDER)
        // Without a provider argument the list is empty, so no rows show; null entries in the
        // provider's cards are dropped below.
        val cards = serviceProvider?.let { PaymentProviderFactory.create(view.context.applicationContext, it).cards }.orEmpty()
        with(chooseBinding) {
            chooseCardTitle.text = getTranslatedString(R.string.account_payment_credit_card)
            cardsTypeRecyclerView.layoutManager = LinearLayoutManager(view.context)
            cardsTypeRecyclerView.adapter = CardTypeAdapter(cards.filterNotNull())
        }
    }

    /**
     * Does nothing when the host activity is not a CardRegistrationNavigation.
     */
    private fun onCardTypeChosen(cardType: CardType) {
        // Copying the bundle keeps every incoming argument, the provider included, and leaves this
        // fragment's own arguments unchanged.
        val arguments = Bundle(arguments ?: Bundle()).apply {
            putSerializable(CreditCardFragment.KEY_CHOSEN_CARD_TYPE, cardType)
        }
        (activity as? CardRegistrationNavigation)?.goToCardRegistration(arguments)
    }

    private inner class CardTypeAdapter(private val cards: List<CardType>) : RecyclerView.Adapter<CardTypeHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            CardTypeHolder(BankCardTypeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = cards.size

        override fun onBindViewHolder(holder: CardTypeHolder, position: Int) {
            val cardType = cards[position]
            with(holder.itemBinding) {
                title.text = cardType.displayName
                // Rows are recycled, so the radio is cleared on every bind; otherwise a checked
                // state would carry over to another brand.
                radioSelector.isChecked = false
                root.setOnClickListener {
                    radioSelector.isChecked = true
                    onCardTypeChosen(cardType)
                }
                // Routing the radio's click to the row makes both targets run the same selection.
                radioSelector.setOnClickListener { root.performClick() }
            }
        }
    }

    private class CardTypeHolder(val itemBinding: BankCardTypeItemBinding) : RecyclerView.ViewHolder(itemBinding.root)
}
