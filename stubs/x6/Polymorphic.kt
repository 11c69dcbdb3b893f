// Stand-in for the built-in serialization library's minified polymorphic serializer; a is its base class.
package x6

class d(val a: kotlin.jvm.internal.e_2)
