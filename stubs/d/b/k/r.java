// Stand-in for the support library's helpers: a reflective call and starts-with.
package d.b.k;

public class r {

    public static Object a(Object target, String method, Class<?>[] types, Object[] args) {
        try {
            return target.getClass().getMethod(method, types).invoke(target, args);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public static boolean a(String text, String prefix, boolean ignoreCase, int mask) {
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }
}
