/*
 * Gives each note category a type string, title and icon, and turns a type string back into its
 * category.
 */
package group.flowbird.mpp.model

import group.flowbird.mpp.R

enum class NoteCategory(val type: String, val titleId: Int, val iconId: Int) {

    PRIVATE("private", R.string.note_type_private_label, R.drawable.ic_user_my_acc),
    SERVICE("service", R.string.note_type_service_label, R.drawable.ic_note_service_category);

    override fun toString(): String {
        return type
    }

    companion object {
        @JvmStatic
        fun getByTypeId(typeId: String?): NoteCategory {
            // Matching is case-sensitive; null or unknown ids fall back to PRIVATE, never null.
            return values().find { it.type == typeId } ?: PRIVATE
        }
    }
}
