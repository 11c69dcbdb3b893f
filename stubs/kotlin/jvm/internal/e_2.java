// Stand-in for the Kotlin runtime's minified class reference; c() is the simple name.
package kotlin.jvm.internal;

public class e_2 {
    private final Class<?> type;

    public e_2(Class<?> type) { this.type = type; }

    public String c() { return type.getSimpleName(); }
}
