// Stand-ins for the built-in serialization library's minified serializer classes.
package B6

import z6.g_2
import z6.h_2
import z6.i_2

class x_2(val c: List<Annotation>)

class V_2(val e: List<String>, private val elements: List<g_2>) { fun i(index: Int) = elements[index] }

object g0_2 { val b: g_2 = h_2("kotlin.String", i_2("STRING"), emptyList(), emptyList()) }
