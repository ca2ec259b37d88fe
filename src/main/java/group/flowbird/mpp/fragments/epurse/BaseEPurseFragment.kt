/*
 * Gives e-purse screens one EPurseViewModel, shared through the activity and built from an
 * injected map of view-model providers, and shows its call errors as failure messages.
 */
package group.flowbird.mpp.fragments.epurse

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.di.StateViewModelFactory
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.viewModel.epurse.EPurseViewModel
import group.flowbird.mpp.views.ManagedAbstractFragment
import javax.inject.Inject
import javax.inject.Provider

abstract class BaseEPurseFragment : ManagedAbstractFragment() {

    @Inject
    lateinit var viewModels: MutableMap<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>

    /**
     * The store comes from the activity, so every fragment of this type on that activity gets the
     * same view model.
     */
    private val viewModelLazy = createViewModelLazy(
        EPurseViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = { StateViewModelFactory(viewModels, activity as AppCompatActivity) }
    )
    protected val viewModel: EPurseViewModel by viewModelLazy

    override fun onAttach(context: Context) {
        // Fills viewModels, which the factory reads when viewModel is first used, so this must run
        // before that.
        ApplicationParkeon.rootComponent?.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tying the observer to the view's lifecycle stops delivery once the view is destroyed.
        viewModel.callError.observe(viewLifecycleOwner, ::showCallError)
    }

    private fun showCallError(parkeonApiError: ParkeonApiError) {
        displayFailResponseErrorMessage(parkeonApiError.messageId)
    }
}
