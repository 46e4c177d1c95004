package app.video.core.item

/** A list entry that can be picked while its list is in copy or delete mode. */
open class SelectableItem {
    /**
     * A plain public field, so Java reads and writes it without accessors.
     */
    @JvmField var selected = false
}
