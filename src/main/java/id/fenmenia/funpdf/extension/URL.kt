/*
 * Extension functions on URL that construct an HtmlToPdf for each call and pass the URL and an
 * optional OutputStream or File destination to convert.
 */
package id.fenmenia.funpdf.extension

import id.fenmenia.funpdf.Config
import id.fenmenia.funpdf.HtmlToPdf
import java.io.File
import java.io.OutputStream
import java.net.URL

/**
 * The static type of the destination decides between this overload and the File one.
 */
fun URL.convertToPdf(
    output: OutputStream,
    executable: String = "",
    configuration: Config.() -> Unit = {}
) {
    HtmlToPdf(executable, configuration).convert(this, output)
}

fun URL.convertToPdf(
    output: File,
    executable: String = "",
    configuration: Config.() -> Unit = {}
) {
    HtmlToPdf(executable, configuration).convert(this, output)
}

fun URL.convertToPdf(
    executable: String = "",
    configuration: Config.() -> Unit = {}
) = HtmlToPdf(executable, configuration).convert(this)
