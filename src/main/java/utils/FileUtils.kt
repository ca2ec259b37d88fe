package utils

/**
 * The last segment of a file path, e.g. "/storage/tickets/ticket.pdf" gives "ticket.pdf".
 */
fun String.getFileNameFromFilePath(): String = substringAfterLast('/')
