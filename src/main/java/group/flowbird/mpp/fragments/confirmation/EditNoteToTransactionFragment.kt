/*
 * Lets the user edit the note attached to an order. onCreate reads the required order id and the
 * current note from arguments built by createArguments, and onViewCreated fills the input and
 * wires the done and delete buttons. Done compares the typed text with the stored note and then
 * goes back, deletes or saves. Both requests are asynchronous Retrofit calls. On success they
 * update the account repository's note, emit it on currentTransactionNote, broadcast
 * ON_NOTE_UPDATED with the order id and go back. Otherwise they show an API error message.
 */
package group.flowbird.mpp.fragments.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.NoteToTransactionFragmentBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.model.order.Note
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EditNoteToTransactionFragment : HeaderAbstractFragment() {
    /**
     * Assigned only in onCreate and only when arguments exist; reading them without arguments
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var orderId: String;
    private lateinit var noteText: String;

    override val headerStringResId: Int
        get() = R.string.note_empty_field_message

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): NoteToTransactionFragmentBinding {
        return NoteToTransactionFragmentBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing order id fails at once because every request needs it, while a missing
            // note becomes an empty string, meaning no note yet.
            orderId = it.getString("orderIdForNote") ?: throw IllegalArgumentException("No OrderId");
            noteText = it.getString("com.parkeon-mpp.androidapp.note_text") ?: "";
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes any items added by super, so this screen shows no menu entries.
        menu.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        noteBinding.run {
            (activity as AbstractActivity?)?.setDefaultToolbar(toolbar.root)
            showNoteText(noteText)

            noteEditDoneButton.root.background = null
            noteEditDoneButton.button.run {
                this.text = getTranslatedString(R.string.note_added_confirm_button_title)
                applyMainThemeButtonBackground(this, uiParams)
                setOnClickListener{
                    val newNote = noteTextInputField.editText?.text.toString()
                    // Text left unchanged goes back without a request, and an empty field with no
                    // prior note also takes this branch. Emptying an existing note deletes it
                    // instead of saving an empty note.
                    if (newNote == noteText) {
                        activity?.onBackPressed()
                    } else if (newNote == "") {
                        deleteNote()
                    } else {
                        saveNote(newNote)
                    }
                }
                applyTextColor(this, uiParams.primaryButton100)
            }

            noteEditDeleteButton.root.run {
                background = null
                // The delete button shows only when a note already exists, and its background and
                // listener are set only in that case.
                visibility = if (noteText.isNotEmpty()) View.VISIBLE else View.GONE
                noteEditDeleteButton.button.run {
                    this.text = getTranslatedString(R.string.note_delete_button_title)
                    if (noteEditDeleteButton.root.visibility == View.VISIBLE) {
                        applyMainThemeButtonBackground(this, uiParams)
                        setOnClickListener{
                            deleteNote()
                        }
                    }
                    applyTextColor(this, uiParams.primaryButton100)
                }
            }

            showSoftKeyboard(noteTextInputField)
        }
    }

    private fun saveNote(noteText: String) {
        displayProgressDialog()
        Rest.createOrUpdateNote(orderId, Note(noteText)).enqueue(object : Callback<Note> {
            override fun onResponse(call: Call<Note>, response: Response<Note>) {
                hideProgressDialog()
                // Tracked on every response, unsuccessful ones included.
                trackEvent(getString(R.string.firebase_analytics_categpry_user), getString(R.string.firebase_analytics_action_add_note_to_parking_session), null, null)
                if (response.isSuccessful) {
                    // The parameter shadows the field, so the qualified name is needed to store
                    // the saved text on the fragment.
                    this@EditNoteToTransactionFragment.noteText = noteText
                    // Repository state is updated before the ON_NOTE_UPDATED broadcast.
                    repository.accountRepository.orderConfirmation?.note = this@EditNoteToTransactionFragment.noteText
                    repository.accountRepository.currentTransactionNote.onNext(this@EditNoteToTransactionFragment.noteText)
                    NotificationCenter.notify(NotificationCenter.ON_NOTE_UPDATED, orderId)
                    activity?.onBackPressed()
                } else {
                    displayMessage(getApiErrorMessageResID(response.code()))
                }
            }

            override fun onFailure(call: Call<Note>, t: Throwable) {
                onError(t)
            }
        })
    }

    private fun deleteNote() {
        // The field is cleared before the request. If it fails, the field stays empty while
        // noteText keeps the old value.
        showNoteText("")
        displayProgressDialog()
        Rest.deleteNote(orderId).enqueue(object : Callback<Void?> {
            override fun onResponse(call: Call<Void?>, response: Response<Void?>) {
                hideProgressDialog()
                if (response.isSuccessful) {
                    noteText = ""
                    repository.accountRepository.orderConfirmation?.note = this@EditNoteToTransactionFragment.noteText
                    repository.accountRepository.currentTransactionNote.onNext(noteText)
                    NotificationCenter.notify(NotificationCenter.ON_NOTE_UPDATED, orderId)
                    activity?.onBackPressed()
                } else {
                    displayMessage(getApiErrorMessageResID(response.code()))
                }
            }

            override fun onFailure(call: Call<Void?>, t: Throwable) {
                onError(t)
            }
        })
    }

    /**
     * Casts the binding produced by initViewBinding back to this screen's type.
     */
    private val noteBinding: NoteToTransactionFragmentBinding get() = binding as NoteToTransactionFragmentBinding

    private fun showNoteText(text: String) {
        noteBinding.run {
            this.noteTextInputField.editText?.setText(text)
            // Puts the cursor at the end of the text, for example at index 3 for "abc".
            this.noteTextInputField.editText?.setSelection(text.length)
        }
    }

    companion object {
        @JvmStatic
        fun createArguments(orderId: String, noteTxt: String?): Bundle {
            return Bundle().apply {
                putString("orderIdForNote", orderId)
                putString("com.parkeon-mpp.androidapp.note_text", noteTxt)
            }
        }
    }
}
