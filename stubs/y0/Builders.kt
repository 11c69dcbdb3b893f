// Stand-in for the built-in serialization library's minified descriptor factory.
package y0

import z6.g_2
import z6.h_2
import z6.i_2

object f_2 {
    fun c(name: String, kind: i_2, vararg descriptors: g_2): g_2 = h_2(name, kind, descriptors.indices.map { "$it" }, descriptors.toList())
}
