// Stand-in for the Kotlin standard library's minified collection helpers.
package X5

object q_2 { fun <T> x0(list: Collection<T>): List<T> = ArrayList(list) }
