/*
 * Extension functions that each build a fresh HtmlToPdf from the executable and configuration
 * lambda, then pass the receiver File and any destination to the matching convert overload.
 */
package id.fenmenia.funpdf.extension

import id.fenmenia.funpdf.Config
import id.fenmenia.funpdf.HtmlToPdf
import java.io.File
import java.io.OutputStream

fun File.convertToPdf(
    output: OutputStream,
    executable: String = "",
    configuration: Config.() -> Unit = {}
) {
    HtmlToPdf(executable, configuration).convert(this, output)
}

fun File.convertToPdf(
    output: File,
    executable: String = "",
    configuration: Config.() -> Unit = {}
) {
    HtmlToPdf(executable, configuration).convert(this, output)
}

/**
 * With no destination given, this returns whatever the single-argument convert yields.
 */
fun File.convertToPdf(
    executable: String = "",
    configuration: Config.() -> Unit = {}
) = HtmlToPdf(executable, configuration).convert(this)
