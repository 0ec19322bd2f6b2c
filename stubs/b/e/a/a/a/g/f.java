// Stand-in for the X5 engine's SSL error.
package b.e.a.a.a.g;

public interface f {
}
