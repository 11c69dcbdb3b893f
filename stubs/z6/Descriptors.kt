// Stand-ins for the built-in serialization library's minified descriptor classes.
package z6

class a_2 {
    var b: List<Annotation> = emptyList()
    val names = ArrayList<String>()
    val descriptors = ArrayList<g_2>()

    companion object { fun a(builder: a_2, name: String, descriptor: g_2) = builder.run { names += name; descriptors += descriptor } }
}

interface g_2 { fun a(): String }

class h_2(val name: String, val kind: i_2, val f: List<String>, val g: List<g_2>) : g_2 { override fun a() = name }

class i_2(val name: String) { companion object { val b = i_2("CONTEXTUAL") } }
