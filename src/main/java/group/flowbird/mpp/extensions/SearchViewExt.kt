package group.flowbird.mpp.extensions

import androidx.appcompat.widget.SearchView

/**
 * SearchView's extension function to provide a welcomed API to the SearchBar's
 * text change.
 * - [onTextChange] The function to manage text change events.
 */
fun SearchView.onQueryTextChangedListener(onTextChange: (String) -> Unit) {
    // This replaces any query listener already set on the view.
    this.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
        // Returning false leaves submit handling to the SearchView's default behaviour.
        override fun onQueryTextSubmit(query: String?): Boolean = false

        override fun onQueryTextChange(newText: String?): Boolean {
            // While the view is iconified, changes are consumed but not forwarded, so the callback
            // only sees text typed in the expanded field.
            if (this@onQueryTextChangedListener.isIconified) {
                return true
            }
            // A null text reaches the callback as an empty string.
            onTextChange(newText.orEmpty())
            return true
        }
    })
}
