package id.fenmenia.funpdf

/**
 * Options for wkhtmltopdf; null keeps its default, A4 Portrait.
 */
class Config {
    var pageSize: String? = null
    var orientation: String? = null
}
