package group.flowbird.mpp.model.customer

// Replaces an existing operator-less entry with the same id and class, then appends the new media.
fun CustomerModel.addMedia(customerMedia: CustomerMedia) {
    val medias = this.medias?.toMutableList() ?: mutableListOf()
    // Only the first match is removed; entries carrying an operatorId are never replaced, so
    // duplicates can accumulate.
    medias.firstOrNull { it.mediaId == customerMedia.mediaId && it.mediaClass == customerMedia.mediaClass && it.operatorId == null }?.let { medias.remove(it) }
    medias.add(customerMedia)
    this.medias = medias
}

/**
 * Uses data-class equality, so every field must match, not just the id.
 */
fun CustomerModel.isMediaAlreadyAdded(customerMedia: CustomerMedia) = medias?.firstOrNull { it == customerMedia } != null

fun CustomerModel.setMaasActive(isEnabled: Boolean) {
    // Creates the reminder model on first use so enabling never fails on a null mpp.
    val mpp = mpp ?: MppReminderModel()
    mpp.isMaasActive = isEnabled
    this.mpp = mpp
}

fun CustomerModel.isMaasActive() = mpp?.isMaasActive ?: false
