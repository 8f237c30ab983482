package rtl2.whitelabel.core.start.data

/**
 * An entry a start page row can show (feed item, person, clip, placeholder).
 */
interface Teaser
