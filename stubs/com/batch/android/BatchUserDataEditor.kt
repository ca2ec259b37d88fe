// Stand-in for the Batch SDK's user data editor (com.batch.android), which no registry serves. User
// data is not rebuilt: edits are accepted and dropped.
package com.batch.android

class BatchUserDataEditor internal constructor() {
    fun setRegion(region: String?): BatchUserDataEditor = this

    fun setLanguage(language: String?): BatchUserDataEditor = this

    fun setIdentifier(identifier: String?): BatchUserDataEditor = this

    /** Nothing is sent. */
    fun save() {
    }
}
