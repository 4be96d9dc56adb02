/*
 * Extension functions on String, each creating a new HtmlToPdf from the executable and
 * configuration lambda and passing the string, plus any destination, to the convert overload for
 * String.
 */
package id.fenmenia.funpdf.extension

import id.fenmenia.funpdf.Config
import id.fenmenia.funpdf.HtmlToPdf
import java.io.File
import java.io.OutputStream

fun String.convertToPdf(
    output: OutputStream,
    executable: String = "",
    configuration: Config.() -> Unit = {}
) {
    HtmlToPdf(executable, configuration).convert(this, output)
}

fun String.convertToPdf(
    output: File,
    executable: String = "",
    configuration: Config.() -> Unit = {}
) {
    HtmlToPdf(executable, configuration).convert(this, output)
}

/**
 * This returns the result of convert directly.
 */
fun String.convertToPdf(
    executable: String = "",
    configuration: Config.() -> Unit = {}
) = HtmlToPdf(executable, configuration).convert(this)
