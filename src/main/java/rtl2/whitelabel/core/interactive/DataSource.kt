package rtl2.whitelabel.core.interactive

/**
 * What a result view shows for a user's answer to an interactive item (poll, quiz, swiper, ...).
 */
interface DataSource
