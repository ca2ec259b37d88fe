/*
 * One method, called when the keyboard's action key submits the form.
 */
package group.flowbird.mpp.activities

/**
 * A form that the keyboard's action key can submit (see SubmitKeyListener).
 */
interface SubmitFormInterface {
    fun submitForm()
}
