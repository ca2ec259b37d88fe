/*
 * Ties a view binding to the fragment's view lifecycle. Subclasses inflate the binding, its root
 * becomes the fragment's view, and the binding is dropped once the view is destroyed.
 */
package group.flowbird.mpp.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class ViewBindingFragment : RepositoryAbstractFragment() {

    private var viewBinding: ViewBinding? = null

    /**
     * Non-null only between onCreateView and onDestroyView. A subclass may narrow it to the type of
     * its own binding.
     */
    protected open val binding: ViewBinding?
        get() = viewBinding

    protected abstract fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The binding is created after the base class's onCreateView. Its root, not the base
        // class's result, is returned.
        viewBinding = initViewBinding(inflater, container)
        return viewBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the field releases the destroyed view hierarchy. Reading the binding after this
        // gives null.
        viewBinding = null
    }

}
