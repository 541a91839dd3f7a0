package event

/**
 * A file or a group of files was selected or cleared in a file list.
 */
class FileSelectEvent
